/*
 * Wires the address screen's views to a BAddressActivity. bind finds the list view by id and
 * stores it in the activity's rvAddress field, then gives the back view and the add-address view
 * debounced click listeners that both forward to onViewClicked. The returned InnerUnbinder keeps
 * references to those two clickable views so that unbind can remove their listeners and null the
 * field, and it can be used only once.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAddressActivity$$ViewBinder<T extends BAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view with a listener can be recorded on it as
    // that view is bound.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout; the
    // string only names this binding in that error.
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'");
    target.rvAddress = finder.castView(view, R.id.rv_address, "field 'rvAddress'");
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
    unbinder.tvAddAddressView = view;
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

  protected static class InnerUnbinder<T extends BAddressActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvAddAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvAddress = null;

      llytBackView.setOnClickListener(null);
      tvAddAddressView.setOnClickListener(null);

    }
  }
}
