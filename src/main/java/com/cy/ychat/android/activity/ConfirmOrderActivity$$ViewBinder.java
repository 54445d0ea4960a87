/*
 * Wires ConfirmOrderActivity's layout to its fields and click handler through ButterKnife. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. It then attaches a debouncing click listener to three clickable views, and all three
 * forward to the same onViewClicked. The returned InnerUnbinder keeps those three views so that
 * unbind can later null the six view fields and detach the listeners; it can be used once.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // missing any of these views stops binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress'");
        target.tvChooseAddress = finder.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ev_remark, "field 'evRemark'");
        target.evRemark = finder.castView(view, R.id.ev_remark, "field 'evRemark'");
        // The three clickable views share one handler, which tells them apart by view id; each is
        // kept on the unbinder because the activity has no field that holds it.
        view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
        unbinder.llytBack = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, which keeps a fast double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cl_choose_address, "method 'onViewClicked'");
        unbinder.clChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
        unbinder.tvSubmitOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return an InnerUnbinder subtype that clears
     * extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target and the views that carry listeners until unbind; a null target marks the
     * bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
        private T target;

        View llytBack;

        View clChooseAddress;

        View tvSubmitOrder;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is set to null after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the view fields so the activity no longer references its views, then removes the
         * listeners so the views no longer reach the target through the anonymous listeners.
         */
        protected void unbind(T target) {
            target.tvChooseAddress = null;

            target.tvName = null;

            target.tvAddress = null;

            target.tvPhone = null;

            target.tvPrice = null;

            target.evRemark = null;

            llytBack.setOnClickListener(null);

            clChooseAddress.setOnClickListener(null);

            tvSubmitOrder.setOnClickListener(null);

        }
    }
}
