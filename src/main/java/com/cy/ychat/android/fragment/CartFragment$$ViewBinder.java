/*
 * Wires CartFragment's views with ButterKnife: bind looks up each required view in the inflated
 * layout by id, casts it into the fragment's fields, and attaches debounced click listeners that
 * all forward to onViewClicked. The returned InnerUnbinder keeps the views that carry listeners so
 * that unbind can detach them and null the fields. It may run only once per bind.
 */
package com.cy.ychat.android.fragment;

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

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, so every view here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_cart, "field 'rvCart'");
    target.rvCart = finder.castView(view, R.id.rv_cart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'");
    target.tvSumPrice = finder.castView(view, R.id.tv_sum_price, "field 'tvSumPrice'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll'");
    target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // Kept on the unbinder because tv_address carries a listener that must be removed at unbind,
    // not just a field to null.
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select-all container has no field on the fragment; it is bound only for its click, so
    // only the unbinder holds it.
    view = finder.findRequiredView(source, R.id.cl_select_all, "method 'onViewClicked'");
    unbinder.clSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clearCart, "method 'onViewClicked'");
    unbinder.tvClearCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartFragment> implements Unbinder {
    private T target;

    View tvAddressView;

    View clSelectAllView;

    View tvClearCartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvCart = null;
      target.tvSumPrice = null;
      target.refreshLayout = null;
      target.ivSelectAll = null;
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      clSelectAllView.setOnClickListener(null);
      tvClearCartView.setOnClickListener(null);
    }
  }
}
