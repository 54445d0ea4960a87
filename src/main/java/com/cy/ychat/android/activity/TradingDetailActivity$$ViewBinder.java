/*
 * Binds the trading detail screen's seven display views to the activity's fields and wires two
 * click targets: the back bar to onViewClicked and the detail view to detail. Every lookup is a
 * required lookup by id, so the layout must contain all nine ids. The unbinder remembers both
 * clicked views, so unbind can drop their listeners after nulling the fields. It may run only
 * once.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class TradingDetailActivity$$ViewBinder<T extends TradingDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // These seven views are bound only as fields and none gets a listener, so unbind just nulls
    // them.
    target.tv_bianhao = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bianhao, "field 'tv_bianhao'"), R.id.tv_bianhao, "field 'tv_bianhao'");
    target.tv_type = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    target.tv_date = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_shuoming = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_shuoming, "field 'tv_shuoming'"), R.id.tv_shuoming, "field 'tv_shuoming'");
    target.tv_jine = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_jine, "field 'tv_jine'"), R.id.tv_jine, "field 'tv_jine'");
    target.tv_leixing = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'"), R.id.tv_leixing, "field 'tv_leixing'");
    target.ll_detail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'"), R.id.ll_detail, "field 'll_detail'");
    View view;
    // The back bar is looked up only for its click handler, so no field is set and only the
    // unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Tapping the view with id detail calls the activity's package-private detail method.
    view = finder.findRequiredView(source, R.id.detail, "method 'detail'");
    unbinder.detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TradingDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View detailView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws if called again, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_bianhao = null;
      target.tv_type = null;
      target.tv_date = null;
      target.tv_shuoming = null;
      target.tv_jine = null;
      target.tv_leixing = null;
      target.ll_detail = null;
      // Removing the listeners drops the anonymous classes' captured reference to the activity.
      backView.setOnClickListener(null);
      detailView.setOnClickListener(null);
    }
  }
}
