/*
 * Binds BShopFragment's product list, refresh layout and category grid from an inflated view, and
 * returns an unbinder that clears them again. bind finds each required view by id, casts it and
 * stores it directly in the fragment's package-visible fields. The unbinder keeps the fragment
 * until unbind nulls those fields, and it allows only one unbind.
 */
package com.cy.ychat.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BMyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BShopFragment$$ViewBinder<T extends BShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife raises when the id is absent
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.product_rv, "field 'productRv'");
    target.productRv = (RecyclerView) finder.castView(view, R.id.product_rv, "field 'productRv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (BMyGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that does the actual clearing. The final unbind() calls it once with the
     * stored target.
     */
    protected void unbind(T target) {
      target.productRv = null;
      target.refreshLayout = null;
      target.gridView = null;
    }
  }
}
