/*
 * Binds the payment-password management screen's three clickable views into the activity's fields
 * and sends each of their clicks to onViewClicked. bind finds, casts and assigns each view, then
 * keeps it in the unbinder so its click listener can be removed later. unbind clears the listeners
 * and nulls the fields; a second call throws.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BPayPwdManageActivity$$ViewBinder<T extends BPayPwdManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and the method in that error.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // ButterKnife's debouncing listener ignores a repeat tap that comes before the previous one is
    // handled, so a double tap won't start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The change and forgot rows share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.flyt_change_pay_pwd, "field 'flytChangePayPwd' and method 'onViewClicked'");
    target.flytChangePayPwd = finder.castView(view, R.id.flyt_change_pay_pwd, "field 'flytChangePayPwd'");
    unbinder.flytChangePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_forgot_pay_pwd, "field 'flytForgotPayPwd' and method 'onViewClicked'");
    target.flytForgotPayPwd = finder.castView(view, R.id.flyt_forgot_pay_pwd, "field 'flytForgotPayPwd'");
    unbinder.flytForgotPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory so a subclass binder can supply a subclass unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BPayPwdManageActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytChangePayPwdView;

    View flytForgotPayPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, so a second unbind fails here instead
      // of with a NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This needs the three views saved by bind; for each one it removes the listener first, then
     * nulls the matching field.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      flytChangePayPwdView.setOnClickListener(null);
      target.flytChangePayPwd = null;
      flytForgotPayPwdView.setOnClickListener(null);
      target.flytForgotPayPwd = null;
    }
  }
}
