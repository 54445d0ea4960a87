/*
 * Binds the home fragment's views to its fields, wires the cart click, and returns an unbinder
 * that undoes both. bind looks up each required view by id inside source, casts it to the field's
 * type and stores it on the target. The cart view is not stored on the fragment; it is kept in the
 * unbinder so its listener can be removed later. The unbinder works only once: unbind nulls the
 * four view fields, clears the cart listener and forgets the target, and a second call throws.
 */
package com.cy.ychat.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BMyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder viewBinding = createUnbinder(target);
        // If the id is missing or the view has the wrong type, the description string names the
        // field in the resulting error.
        target.scrollAd = ((AutoScrollViewPager) (finder.castView(finder.findRequiredView(source, R.id.scroll_ad, "field 'scrollAd'"), R.id.scroll_ad, "field 'scrollAd'")));
        target.productRv = ((RecyclerView) (finder.castView(finder.findRequiredView(source, R.id.product_rv, "field 'productRv'"), R.id.product_rv, "field 'productRv'")));
        target.refreshLayout = ((SmartRefreshLayout) (finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'")));
        target.gridView = ((BMyGridView) (finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'")));
        View view = finder.findRequiredView(source, R.id.tv_cart, "method 'onCartClick'");
        viewBinding.tvCart = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled, so one double tap does not open the cart twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onCartClick();
            }
        });
        return viewBinding;
    }

    /**
     * A protected hook, so a subclass binder can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T fragment) {
        return new InnerUnbinder<T>(fragment);
    }

    protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
        View tvCart;
        private T target;

        protected InnerUnbinder(T target) {
            super();
            this.target = target;
        }

        public final void unbind() {
            // target is null only after a previous unbind, which makes a repeated call fail loudly
            // instead of silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.unbind(this.target);
            this.target = null;
        }

        protected void unbind(T fragment) {
            fragment.scrollAd = null;
            fragment.productRv = null;
            fragment.refreshLayout = null;
            fragment.gridView = null;
            // Removing the listener releases the anonymous listener's reference to the fragment.
            this.tvCart.setOnClickListener(null);
        }
    }
}
