/*
 * Connects the select-manage activity's layout to its view fields and sends two of its clicks to
 * the activity. bind looks up each required view in the source by resource id, casts it to the
 * field's type and assigns it on the target. The cancel and complete views also get a debouncing
 * listener that forwards the click to onViewClicked. The returned unbinder keeps those two views
 * so it can detach their listeners and then null every bound field. It can be used only once.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BCustomHorizontalScrollView;
import com.cy.ychat.android.view.BCustomIndexBar;

public class BSelectManageActivity$$ViewBinder<T extends BSelectManageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so the two clickable views can be recorded on it as they are bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the layout lacks this id, so a missing view shows up at bind
        // time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        unbinder.cancelView = view;
        // The debouncing listener ignores rapid repeat taps. Both buttons share onViewClicked,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
        unbinder.completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llytSelectdFriends = finder.castView(finder.findRequiredView(source, R.id.llyt_selectd_friends, "field 'llytSelectdFriends'"), R.id.llyt_selectd_friends, "field 'llytSelectdFriends'");
        target.hsvSelectdFriends = finder.castView(finder.findRequiredView(source, R.id.hsv_selectd_friends, "field 'hsvSelectdFriends'"), R.id.hsv_selectd_friends, "field 'hsvSelectdFriends'");
        target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
        target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
        target.cubIndex = finder.castView(finder.findRequiredView(source, R.id.cub_index, "field 'cubIndex'"), R.id.cub_index, "field 'cubIndex'");
        target.tvDialog = finder.castView(finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'"), R.id.tv_dialog, "field 'tvDialog'");
        return unbinder;
    }

    /**
     * Protected factory hook, so a subclass can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the two listener-bearing views from bind until unbind.
     */
    protected static class InnerUnbinder<T extends BSelectManageActivity> implements Unbinder {
        private T target;
        View cancelView;
        View completeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the already-unbound flag: it is nulled after the first unbind,
            // so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the click listeners first, because they capture the target, then nulls every
         * field the bind step set.
         */
        protected void unbind(T target) {
            cancelView.setOnClickListener(null);
            target.tvCancel = null;
            target.tvTitle = null;
            completeView.setOnClickListener(null);
            target.tvComplete = null;
            target.llytSelectdFriends = null;
            target.hsvSelectdFriends = null;
            target.edtSearch = null;
            target.lvData = null;
            target.cubIndex = null;
            target.tvDialog = null;
        }
    }
}
