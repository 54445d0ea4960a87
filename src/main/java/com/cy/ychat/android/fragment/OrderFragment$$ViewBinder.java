/*
 * Looks up the order fragment's RecyclerView and SmartRefreshLayout by id in the source view and
 * casts them into the fragment's fields. It returns an unbinder that nulls both, and that unbinder
 * can be used once.
 */
package com.cy.ychat.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds OrderFragment's order list and refresh layout by id and returns the unbinder that clears them.
 */
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a missing rvOrder or refreshLayout id throws during bind
    // rather than later.
    view = finder.findRequiredView(source, R.id.rvOrder, "field 'rvOrder'");
    target.rvOrder = (RecyclerView) finder.castView(view, R.id.rvOrder, "field 'rvOrder'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rvOrder = null;
      target.refreshLayout = null;
      // Cleared last, so a second unbind throws at the check above.
      target = null;
    }
  }
}
