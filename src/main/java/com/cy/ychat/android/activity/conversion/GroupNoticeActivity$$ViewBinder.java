/*
 * Binds the group notice screen's views to the activity's fields through ButterKnife and routes
 * the back and edit views to the activity's onViewClicked. bind looks up each required view in
 * source by resource id, casts it to the field's type and assigns it to target. For the two
 * clickable views it also keeps the view in the unbinder, so that unbind can detach their
 * listeners after the target's fields are cleared. The returned unbinder works once: unbind nulls
 * its target, so a second call throws IllegalStateException.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupNoticeActivity$$ViewBinder<T extends GroupNoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GroupNoticeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Kept apart from target.llytBack because unbind clears that field but still needs the view to
    // remove its listener.
    unbinder.llytBackView = view;
    // The debouncing listener swallows a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    unbinder.tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.edtNotice = finder.castView(finder.findRequiredView(source, R.id.edt_notice, "field 'edtNotice'"), R.id.edt_notice, "field 'edtNotice'");
    target.flytEditHistory = finder.castView(finder.findRequiredView(source, R.id.flyt_edit_history, "field 'flytEditHistory'"), R.id.flyt_edit_history, "field 'flytEditHistory'");
    return unbinder;
  }

  /**
   * Factory for the unbinder that bind fills in; a subclass can override it to return its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupNoticeActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is non-null only between construction and the first unbind, so this check catches a
      // repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views no longer hold a callback
     * into the activity.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      tvEditView.setOnClickListener(null);
      target.tvEdit = null;
      target.rivAvatar = null;
      target.tvName = null;
      target.tvTime = null;
      target.edtNotice = null;
      target.flytEditHistory = null;
    }
  }
}
