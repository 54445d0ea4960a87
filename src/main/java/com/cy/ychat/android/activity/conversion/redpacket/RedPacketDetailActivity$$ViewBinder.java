/*
 * Connects RedPacketDetailActivity to its layout: bind looks up each required view by id in the
 * source, casts it into the matching activity field, and hooks the back row and the iv_jiaoyi
 * image to the activity's onViewClicked through debouncing click listeners. It returns an
 * InnerUnbinder that keeps the two clickable views, so a later unbind can detach their listeners
 * and null the activity's fields. Each InnerUnbinder can be unbound only once.
 */
package com.cy.ychat.android.activity.conversion.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RedPacketDetailActivity$$ViewBinder<T extends RedPacketDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string goes into the error ButterKnife raises when the id is absent, so
        // a layout without llyt_back fails here instead of leaving a null field for later.
        view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
        target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
        // The unbinder keeps this view because llytBack is nulled on unbind, but the listener
        // still has to be removed from this exact view.
        unbinder.llytBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
        target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.llytMoney = finder.castView(finder.findRequiredView(source, R.id.llyt_money, "field 'llytMoney'"), R.id.llyt_money, "field 'llytMoney'");
        target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
        target.llytItems = finder.castView(finder.findRequiredView(source, R.id.llyt_items, "field 'llytItems'"), R.id.llyt_items, "field 'llytItems'");
        // iv_jiaoyi gets only a click handler and no field, so the unbinder's reference is the
        // only way back to it when detaching the listener.
        view = finder.findRequiredView(source, R.id.iv_jiaoyi, "method 'onViewClicked'");
        unbinder.ivJiaoyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory so a subclass binder can supply its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RedPacketDetailActivity> implements Unbinder {
        private T target;

        View llytBackView;

        View ivJiaoyiView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call throws instead of touching the fields again, because target is set to
            // null after the first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears both click listeners and every bound field, so clicks no longer reach an activity
         * whose views have been released.
         */
        protected void unbind(T target) {
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
            target.rivAvatar = null;
            target.tvNickname = null;
            target.tvRemark = null;
            target.tvMoney = null;
            target.llytMoney = null;
            target.tvMsg = null;
            target.tvAlert = null;
            target.llytItems = null;
            ivJiaoyiView.setOnClickListener(null);
        }
    }
}
