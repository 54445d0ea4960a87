/*
 * Binds the account privacy screen's views to the activity and sends clicks on the back row, the
 * blacklist row and the cancellation row to the same onViewClicked, which tells them apart by view
 * id. Each clickable view is saved in the unbinder so unbind can remove its listener; the
 * cancellation row gets a listener but has no field.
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

public class BPrivateActivity$$ViewBinder<T extends BPrivateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that clickable views can be stored in it as they are found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    // view is reused for each clickable lookup, and its value is copied into the unbinder before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.viewLlytBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swBlock = finder.castView(finder.findRequiredView(source, R.id.sw_block, "field 'swBlock'"), R.id.sw_block, "field 'swBlock'");
    view = finder.findRequiredView(source, R.id.flyt_black_list, "field 'flytBlackList' and method 'onViewClicked'");
    target.flytBlackList = finder.castView(view, R.id.flyt_black_list, "field 'flytBlackList'");
    unbinder.viewFlytBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the click handler; the activity declares no field for this view.
    view = finder.findRequiredView(source, R.id.flyt_cancellation, "method 'onViewClicked'");
    unbinder.viewFlytCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BPrivateActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    View viewFlytBlackList;

    View viewFlytCancellation;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four fields and detaches the three click listeners.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      viewLlytBack.setOnClickListener(null);
      target.llytBack = null;
      target.swBlock = null;
      viewFlytBlackList.setOnClickListener(null);
      target.flytBlackList = null;
      viewFlytCancellation.setOnClickListener(null);
    }
  }
}
