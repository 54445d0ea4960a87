/*
 * Wires BMuteActivity's views into its fields for ButterKnife and routes clicks on the back row
 * and the two time rows to onViewClicked. bind looks up each required view by id, casts it and
 * assigns it to the target. It records the three clickable views in an InnerUnbinder. That
 * unbinder later clears their listeners and nulls every bound field, and it may run only once per
 * bind.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BMuteActivity$$ViewBinder<T extends BMuteActivity> implements ViewBinder<T> {
  /**
   * All eight ids must exist under source, or findRequiredView fails. The quoted strings only name
   * the field or method for that failure message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Stored so unbind can remove this view's click listener. Views without listeners are not
    // stored in the unbinder.
    unbinder.llytBackView = view;
    // All three click listeners forward to the same onViewClicked, which tells them apart by view
    // id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swMute = finder.castView(finder.findRequiredView(source, R.id.sw_mute, "field 'swMute'"), R.id.sw_mute, "field 'swMute'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.flyt_start_time, "field 'flytStartTime' and method 'onViewClicked'");
    target.flytStartTime = finder.castView(view, R.id.flyt_start_time, "field 'flytStartTime'");
    unbinder.flytStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.flyt_end_time, "field 'flytEndTime' and method 'onViewClicked'");
    target.flytEndTime = finder.castView(view, R.id.flyt_end_time, "field 'flytEndTime'");
    unbinder.flytEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytTime = finder.castView(finder.findRequiredView(source, R.id.llyt_time, "field 'llytTime'"), R.id.llyt_time, "field 'llytTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends BMuteActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytStartTimeView;

    View flytEndTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners through the stored views before nulling the fields, so the released
     * views no longer call back into the activity.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.swMute = null;
      target.tvMsg = null;
      target.tvStartTime = null;
      flytStartTimeView.setOnClickListener(null);
      target.flytStartTime = null;
      target.tvEndTime = null;
      flytEndTimeView.setOnClickListener(null);
      target.flytEndTime = null;
      target.llytTime = null;
    }
  }
}
