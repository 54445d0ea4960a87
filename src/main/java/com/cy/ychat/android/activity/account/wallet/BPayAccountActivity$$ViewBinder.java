/*
 * Connects the pay account screen's views to a BPayAccountActivity. The back row, flytWx and
 * flytAlipay are stored on the target and get debouncing click listeners that forward to
 * onViewClicked. The two account labels are only stored. The clickable views are kept on an
 * InnerUnbinder, whose unbind removes the three listeners and nulls all five target fields, and
 * can run only once.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BPayAccountActivity$$ViewBinder<T extends BPayAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvWx has no listener, so only the field is assigned.
    target.tvWx = finder.castView(finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'"), R.id.tv_wx, "field 'tvWx'");
    // findRequiredView fails with this description if flyt_wx is missing; the same view both fills
    // flytWx and receives a listener.
    view = finder.findRequiredView(source, R.id.flyt_wx, "field 'flytWx' and method 'onViewClicked'");
    target.flytWx = finder.castView(view, R.id.flyt_wx, "field 'flytWx'");
    unbinder.flytWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlipay = finder.castView(finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'"), R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.flyt_alipay, "field 'flytAlipay' and method 'onViewClicked'");
    target.flytAlipay = finder.castView(view, R.id.flyt_alipay, "field 'flytAlipay'");
    unbinder.flytAlipayView = view;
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

  protected static class InnerUnbinder<T extends BPayAccountActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytWxView;

    View flytAlipayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the listeners and the five fields that bind set, in the same order they were bound.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvWx = null;
      flytWxView.setOnClickListener(null);
      target.flytWx = null;
      target.tvAlipay = null;
      flytAlipayView.setOnClickListener(null);
      target.flytAlipay = null;
    }
  }
}
