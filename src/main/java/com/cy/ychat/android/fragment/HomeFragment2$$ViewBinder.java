/*
 * Binds the second home fragment's tab layout, pager and grid to its fields, wires the cart click,
 * and returns an unbinder that reverses it. bind finds each required view by id in source, casts
 * it and assigns it to the target. The cart view is kept only in the unbinder so its listener can
 * be detached. unbind may run once: it nulls the three view fields, removes the cart listener and
 * drops the target, and a second call throws.
 */
package com.cy.ychat.android.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BMyGridView;
import com.flyco.tablayout.CommonTabLayout;

public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder viewBinding = createUnbinder(target);
        // A missing id or a wrong view type produces an error naming the field from this
        // description string.
        target.tabLayout = ((CommonTabLayout) (finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'")));
        target.viewpager = ((ViewPager) (finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'")));
        target.gridView = ((BMyGridView) (finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'")));
        View view = finder.findRequiredView(source, R.id.tv_cart, "method \'onCartClick\'");
        viewBinding.tvCart = view;
        // Repeat taps that arrive before the previous click is handled are dropped, so onCartClick
        // runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onCartClick();
            }
        });
        return viewBinding;
    }

    /**
     * A protected hook that lets a subclass binder supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T fragment) {
        return new InnerUnbinder<T>(fragment);
    }

    protected static class InnerUnbinder<T extends HomeFragment2> implements Unbinder {
        View tvCart;
        private T target;

        protected InnerUnbinder(T target) {
            super();
            this.target = target;
        }

        public final void unbind() {
            // target becomes null after the first unbind, so calling again is an error rather than
            // a no-op.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.unbind(this.target);
            this.target = null;
        }

        protected void unbind(T fragment) {
            fragment.tabLayout = null;
            fragment.viewpager = null;
            fragment.gridView = null;
            // Detaching the listener releases its reference to the fragment.
            this.tvCart.setOnClickListener(null);
        }
    }
}
