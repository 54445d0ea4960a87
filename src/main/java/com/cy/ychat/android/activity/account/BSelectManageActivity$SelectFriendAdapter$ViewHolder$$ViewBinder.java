/*
 * Binds a friend-list row's four child views into its ViewHolder fields by resource id. Returns an
 * unbinder that nulls those same fields once and throws on a second unbind. No listeners are
 * attached, so unbinding only clears references.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BSelectManageActivity$SelectFriendAdapter$ViewHolder$$ViewBinder<T extends BSelectManageActivity.SelectFriendAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Unlike the activity binder, this unbinder stores no views, because no listener is set
        // here.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup throws if the row layout lacks the id, so every row inflated for this holder
        // must contain all four views.
        target.tvLetter = finder.castView(finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'"), R.id.tv_letter, "field 'tvLetter'");
        target.ivSelected = finder.castView(finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'");
        target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
        target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BSelectManageActivity.SelectFriendAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks the bindings as already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvLetter = null;
            target.ivSelected = null;
            target.rivAvatar = null;
            target.tvMsg = null;
        }
    }
}
