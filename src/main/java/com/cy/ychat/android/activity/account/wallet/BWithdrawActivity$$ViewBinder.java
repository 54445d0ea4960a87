/*
 * Connects BWithdrawActivity's layout views to the activity's fields. Clicks on five of these
 * views go to the activity's single onViewClicked(View) handler, which switches on the view id.
 * bind looks up each view in the source by resource id and casts it to the field's type. For each
 * clickable view, bind records the view in an InnerUnbinder so the listener can be removed later.
 * The returned Unbinder reverses the work: unbind clears the listeners and nulls the fields, and
 * it may be called only once.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BWithdrawActivity$$ViewBinder<T extends BWithdrawActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored in it as soon as
        // that view is found.
        InnerUnbinder<T> innerUnbinder = createUnbinder(target);

        View view;
        // findRequiredView throws, naming this description string, when the id is absent. A layout
        // that lacks any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        innerUnbinder.cancelView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not reach
        // onViewClicked twice and start two screens or requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These display-only views get a field but no listener, so nothing about them is kept in
        // the unbinder.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivWithdrawType = finder.castView(finder.findRequiredView(source, R.id.iv_withdraw_type, "field 'ivWithdrawType'"), R.id.iv_withdraw_type, "field 'ivWithdrawType'");
        target.tvWithdrawType = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_type, "field 'tvWithdrawType'"), R.id.tv_withdraw_type, "field 'tvWithdrawType'");
        target.tvMsgRate = finder.castView(finder.findRequiredView(source, R.id.tv_msg_rate, "field 'tvMsgRate'"), R.id.tv_msg_rate, "field 'tvMsgRate'");

        view = finder.findRequiredView(source, R.id.flyt_withdraw_type, "field 'flytWithdrawType' and method 'onViewClicked'");
        target.flytWithdrawType = finder.castView(view, R.id.flyt_withdraw_type, "field 'flytWithdrawType'");
        innerUnbinder.flytWithdrawTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.edtWithdrawMoney = finder.castView(finder.findRequiredView(source, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'"), R.id.edt_withdraw_money, "field 'edtWithdrawMoney'");
        target.tvMsgMoney = finder.castView(finder.findRequiredView(source, R.id.tv_msg_money, "field 'tvMsgMoney'"), R.id.tv_msg_money, "field 'tvMsgMoney'");
        view = finder.findRequiredView(source, R.id.tv_msg_all, "field 'tvMsgAll' and method 'onViewClicked'");
        target.tvMsgAll = finder.castView(view, R.id.tv_msg_all, "field 'tvMsgAll'");
        innerUnbinder.msgAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
        innerUnbinder.withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // iv_more has no field on the activity. Only its listener is bound, so only the view
        // reference is kept for unbinding.
        view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        innerUnbinder.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        return innerUnbinder;
    }

    /**
     * This is a protected hook so that a subclass binder can return its own InnerUnbinder subtype
     * that carries extra views.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the five clicked views. A null target marks that the bindings have
     * already been cleared.
     */
    protected static class InnerUnbinder<T extends BWithdrawActivity> implements Unbinder {
        private T target;

        View cancelView;
        View flytWithdrawTypeView;
        View msgAllView;
        View withdrawView;
        View moreView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws here rather than touching fields that are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);

            // The target is cleared only after the subclass hook has run, so the hook still sees a
            // live target.
            this.target = null;
        }

        /**
         * The order mirrors bind. Each clicked view loses its listener next to the nulling of its
         * field, and display fields are only nulled.
         */
        protected void unbind(T target) {
            cancelView.setOnClickListener(null);
            target.tvCancel = null;
            target.tvTitle = null;
            target.ivWithdrawType = null;
            target.tvWithdrawType = null;
            target.tvMsgRate = null;
            flytWithdrawTypeView.setOnClickListener(null);
            target.flytWithdrawType = null;
            target.edtWithdrawMoney = null;
            target.tvMsgMoney = null;
            msgAllView.setOnClickListener(null);
            target.tvMsgAll = null;
            withdrawView.setOnClickListener(null);
            target.tvWithdraw = null;
            moreView.setOnClickListener(null);
        }
    }
}
