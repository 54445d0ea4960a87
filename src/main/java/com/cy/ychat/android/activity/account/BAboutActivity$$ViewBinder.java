/*
 * Binds the about screen's back layout and version text to BAboutActivity fields and wires three
 * click targets. The back layout calls onViewClicked, and two frame layouts call agreement and
 * yonghu. The two frame layouts are looked up only for their clicks and are stored in no field on
 * the activity. The returned unbinder keeps the three clickable views, removes their listeners on
 * unbind, nulls the two fields, and rejects a second unbind.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAboutActivity$$ViewBinder<T extends BAboutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The no-argument handler is called, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // Routing goes by id: flyt_forgot_pay_pwd calls agreement and flyt_change_pay_pwd calls
    // yonghu, so these ids must stay in step with the layout.
    view = finder.findRequiredView(source, R.id.flyt_forgot_pay_pwd, "method 'agreement'");
    unbinder.flytForgotPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agreement();
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_change_pay_pwd, "method 'yonghu'");
    unbinder.flytChangePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yonghu();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BAboutActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytForgotPayPwdView;

    View flytChangePayPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvVersion = null;
      flytForgotPayPwdView.setOnClickListener(null);
      flytChangePayPwdView.setOnClickListener(null);
    }
  }
}
