/*
 * Attaches every view that LocationActivity uses to its field by resource id, and routes the back,
 * send and current-location clicks to the activity's onViewClicked. bind finds and casts each view
 * through the Finder, stores it on the target, and returns an InnerUnbinder. For the three
 * clickable views, that unbinder also keeps the view so their listeners can be removed later.
 * Calling unbind once clears the listeners and nulls every bound field, and a second call throws.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.cy.ychat.android.R;

/**
 * Type parameter T lets the same binder serve LocationActivity or any subclass of it, so the
 * fields are set on the concrete target passed to bind.
 */
public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first because each clickable view is recorded on it while that
        // view is being bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names both the field and the click method, so a missing view
        // fails with a message saying which binding needed it.
        view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
        target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
        unbinder.llytBackView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so a double tap on back or send runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the view holds a reference to the
                // activity until unbind clears the listener.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
        unbinder.tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click method are only cast and assigned, and the unbinder keeps no
        // reference to them.
        view = finder.findRequiredView(source, R.id.mv_map, "field 'mvMap'");
        target.mvMap = (MapView) finder.castView(view, R.id.mv_map, "field 'mvMap'");
        view = finder.findRequiredView(source, R.id.llyt_search, "field 'llytSearch'");
        target.llytSearch = (LinearLayout) finder.castView(view, R.id.llyt_search, "field 'llytSearch'");
        view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
        view = finder.findRequiredView(source, R.id.flyt_top_search, "field 'flytTopSearch'");
        target.flytTopSearch = (FrameLayout) finder.castView(view, R.id.flyt_top_search, "field 'flytTopSearch'");
        view = finder.findRequiredView(source, R.id.iv_now_location, "field 'ivNowLocation' and method 'onViewClicked'");
        target.ivNowLocation = (ImageView) finder.castView(view, R.id.iv_now_location, "field 'ivNowLocation'");
        unbinder.ivNowLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flyt_map, "field 'flytMap'");
        target.flytMap = (FrameLayout) finder.castView(view, R.id.flyt_map, "field 'flytMap'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.flyt_address, "field 'flytAddress'");
        target.flytAddress = (FrameLayout) finder.castView(view, R.id.flyt_address, "field 'flytAddress'");
        view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
        target.lvData = (ListView) finder.castView(view, R.id.lv_data, "field 'lvData'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'");
        target.flytSearch = (FrameLayout) finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
        // The returned unbinder is the only handle for undoing these bindings and must be kept if
        // unbind is to be called.
        return unbinder;
    }

    /**
     * Protected factory hook that a subclass binder can override to return its own InnerUnbinder
     * carrying extra views.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the three views whose click listeners point back at it.
     */
    protected static class InnerUnbinder<T extends LocationActivity> implements Unbinder {
        private T target;
        View llytBackView;
        View tvSendView;
        View ivNowLocationView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Target doubles as a used-once flag: it is nulled after the first unbind, so a repeat
            // call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed before fields are nulled so that no view keeps a listener still
         * referring to the released activity.
         */
        protected void unbind(T target) {
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
            tvSendView.setOnClickListener(null);
            target.tvSend = null;
            target.mvMap = null;
            target.llytSearch = null;
            target.edtSearch = null;
            target.flytTopSearch = null;
            ivNowLocationView.setOnClickListener(null);
            target.ivNowLocation = null;
            target.flytMap = null;
            target.tvName = null;
            target.tvAddress = null;
            target.flytAddress = null;
            target.lvData = null;
            target.pbLoading = null;
            target.flytSearch = null;
        }
    }
}
