/*
 * Binds views from an inflated layout to the fields of a BPrivateQRCardActivity and wires three
 * clickable views to its onViewClicked handler. bind looks up each view by id, casts it into the
 * target's field, and attaches click listeners. It returns an InnerUnbinder that remembers the
 * target and the clickable views, so a later unbind call can clear every field and listener. The
 * Finder passed in decides how views are located within source.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class BPrivateQRCardActivity$$ViewBinder<T extends com.cy.ychat.android.activity.account.BPrivateQRCardActivity> implements ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id fails the whole bind rather than leaving
     * a field null. The description string only labels which field or method needed the view.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
        target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
        // The unbinder keeps this view so unbind can detach its listener after the target's field
        // has been cleared.
        unbinder.llytBackView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // dispatched. It then forwards the clicked view, which lets onViewClicked switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
        target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
        view = finder.findRequiredView(source, R.id.lltv_card, "field 'lltvCard'");
        target.lltvCard = finder.castView(view, R.id.lltv_card, "field 'lltvCard'");
        view = finder.findRequiredView(source, R.id.riv_avatar1, "field 'rivAvatar1'");
        target.rivAvatar1 = finder.castView(view, R.id.riv_avatar1, "field 'rivAvatar1'");
        // The save and scan views have no field on the target, so the unbinder's reference is the
        // only way to reach them later.
        view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
        unbinder.llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
        unbinder.llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own InnerUnbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind, plus the three views whose click listeners must be
     * removed.
     */
    protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.BPrivateQRCardActivity> implements  Unbinder {
        private T target;

        View llytBackView;

        View llSaveView;

        View llScanView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is one-shot: target is nulled afterwards, so a second call lands here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field bind assigned and removes all three listeners. Anything bind gains
         * must also be undone here.
         */
        protected void unbind(T target) {
            target.tvBack = null;
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
            target.tvTitle = null;
            target.rivAvatar = null;
            target.tvNickname = null;
            target.tvAddress = null;
            target.ivQr = null;
            target.lltvCard = null;
            target.rivAvatar1 = null;
            llSaveView.setOnClickListener(null);
            llScanView.setOnClickListener(null);
        }
    }
}
