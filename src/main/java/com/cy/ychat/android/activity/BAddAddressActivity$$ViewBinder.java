/*
 * Connects BAddAddressActivity's view fields and click handlers to its layout, and undoes that
 * connection later. bind looks up each view by id through the Finder, casts it into the matching
 * target field, and attaches debounced listeners to the back, submit and choose-address views, all
 * of which call the target's onViewClicked. The returned InnerUnbinder keeps those three views so
 * unbind can detach their listeners and null the target's fields; it must be called at most once.
 */
package com.cy.ychat.android.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAddAddressActivity$$ViewBinder<T extends BAddAddressActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each click view can be stored on it as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not present in source, putting the description
        // string into its error; castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.ev_name, "field 'evName'");
        target.evName = finder.castView(view, R.id.ev_name, "field 'evName'");
        view = finder.findRequiredView(source, R.id.ev_phone, "field 'evPhone'");
        target.evPhone = finder.castView(view, R.id.ev_phone, "field 'evPhone'");
        view = finder.findRequiredView(source, R.id.ev_province, "field 'evProvince'");
        target.evProvince = finder.castView(view, R.id.ev_province, "field 'evProvince'");
        view = finder.findRequiredView(source, R.id.ev_city, "field 'evCity'");
        target.evCity = finder.castView(view, R.id.ev_city, "field 'evCity'");
        view = finder.findRequiredView(source, R.id.ev_area, "field 'evArea'");
        target.evArea = finder.castView(view, R.id.ev_area, "field 'evArea'");
        view = finder.findRequiredView(source, R.id.ev_street, "field 'evStreet'");
        target.evStreet = finder.castView(view, R.id.ev_street, "field 'evStreet'");
        view = finder.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress'");
        target.tvChooseAddress = finder.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'");
        view = finder.findRequiredView(source, R.id.ev_address, "field 'evAddress'");
        target.evAddress = finder.castView(view, R.id.ev_address, "field 'evAddress'");
        view = finder.findRequiredView(source, R.id.sw_default, "field 'swDefault'");
        target.swDefault = finder.castView(view, R.id.sw_default, "field 'swDefault'");
        view = finder.findRequiredView(source, R.id.cl_set_default, "field 'clSetDefault'");
        target.clSetDefault = finder.castView(view, R.id.cl_set_default, "field 'clSetDefault'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
        unbinder.llytBack = view;
        // A DebouncingOnClickListener ignores further clicks until it re-enables itself on the
        // main looper, so a fast double tap on submit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        unbinder.tvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.cl_choose_address, "method 'onViewClicked'");
        unbinder.clChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the three views with listeners, which unbind needs after bind has
     * returned.
     */
    protected static class InnerUnbinder<T extends BAddAddressActivity> implements Unbinder {
        View llytBack;

        View tvSubmit;

        View clChooseAddress;

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is nulled after the first unbind, so calling unbind a second time throws
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Protected so a subclass binder can clear extra fields by overriding and calling this
         * method.
         */
        protected void unbind(T target) {
            target.evName = null;
            target.evPhone = null;
            target.evProvince = null;
            target.evCity = null;
            target.evArea = null;
            target.evStreet = null;
            target.tvChooseAddress = null;
            target.evAddress = null;
            target.swDefault = null;
            target.clSetDefault = null;
            target.tvTitle = null;
            // Removing the listeners drops the anonymous classes that still reference the target
            // activity.
            llytBack.setOnClickListener(null);
            tvSubmit.setOnClickListener(null);
            clChooseAddress.setOnClickListener(null);
        }
    }
}
