/*
 * Connects the pay management screen's views to a BPayManageActivity. The back row, the record
 * frame and the payment password frame are each found as required views and stored on the target.
 * Each also gets a debouncing click listener that forwards to onViewClicked. Each view is kept on
 * an InnerUnbinder so unbind can remove the three listeners and null the three fields; a second
 * unbind call throws.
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

public class BPayManageActivity$$ViewBinder<T extends BPayManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when llyt_back is absent, which stops
    // binding before the later views are reached.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_record, "field 'flytRecord' and method 'onViewClicked'");
    target.flytRecord = finder.castView(view, R.id.flyt_record, "field 'flytRecord'");
    unbinder.flytRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_pay_pwd, "field 'flytPayPwd' and method 'onViewClicked'");
    target.flytPayPwd = finder.castView(view, R.id.flyt_pay_pwd, "field 'flytPayPwd'");
    unbinder.flytPayPwdView = view;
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

  protected static class InnerUnbinder<T extends BPayManageActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytRecordView;

    View flytPayPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removing the listeners stops the views from calling back into the activity once it is
     * unbound.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      flytRecordView.setOnClickListener(null);
      target.flytRecord = null;
      flytPayPwdView.setOnClickListener(null);
      target.flytPayPwd = null;
    }
  }
}
