/*
 * Binds the cart screen's views to fields of a BCartActivity and wires up its clicks. bind looks
 * up each view by id, casts it into the target's field, and attaches a debouncing listener that
 * sends clicks on the address label, select-all row, clear-cart button and back button to the
 * target's onViewClicked. bind returns an InnerUnbinder that holds those four clickable views. A
 * later unbind nulls the fields and detaches the listeners. The target's layout must already be
 * set when bind runs, because every lookup is required.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BCartActivity$$ViewBinder<T extends BCartActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so
    // binding stops at the first view the layout lacks.
    view = finder.findRequiredView(source, R.id.rv_cart, "field 'rvCart'");
    target.rvCart = (RecyclerView) finder.castView(view, R.id.rv_cart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'");
    target.tvSumPrice = (TextView) finder.castView(view, R.id.tv_sum_price, "field 'tvSumPrice'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll'");
    target.ivSelectAll = (ImageView) finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The address label is both a field and a click source, so the view is also kept in the
    // unbinder so its listener can be removed later.
    unbinder.addressView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // delivered, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_select_all, "method 'onViewClicked'");
    unbinder.selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clearCart, "method 'onViewClicked'");
    unbinder.clearCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BCartActivity> implements Unbinder {
    private T target;

    View addressView;

    View selectAllView;

    View clearCartView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws instead of touching fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rvCart = null;
      target.tvSumPrice = null;
      target.refreshLayout = null;
      target.ivSelectAll = null;
      // Removing the listeners drops the anonymous classes that hold the activity, so the views no
      // longer reference it through them.
      addressView.setOnClickListener(null);
      target.tvAddress = null;

      selectAllView.setOnClickListener(null);
      clearCartView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
