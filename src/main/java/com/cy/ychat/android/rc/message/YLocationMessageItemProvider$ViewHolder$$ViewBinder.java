/*
 * Binds the four views of a location-message row into the fields of
 * YLocationMessageItemProvider.ViewHolder, and clears them again later. bind() looks up each view
 * by its resource id in the given source, casts it to the field's type and stores it. It then
 * returns an InnerUnbinder that holds the same holder. Calling unbind() on that object nulls all
 * four fields, and it may be called only once because it drops its target afterwards.
 */
package com.cy.ychat.android.rc.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BMessageItemFrameLayout;

public class YLocationMessageItemProvider$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.rc.message.YLocationMessageItemProvider.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder;
        unbinder = createUnbinder(target);
        
        View view;
        // findRequiredView fails with an error naming the field in the quoted text when the id is
        // absent, so every id here must exist in the inflated item layout.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        
        view = finder.findRequiredView(source, R.id.iv_map, "field 'ivMap'");
        target.ivMap = (ImageView) finder.castView(view, R.id.iv_map, "field 'ivMap'");
        
        view = finder.findRequiredView(source, R.id.flyt_bg, "field 'flytBg'");
        target.flytBg = (BMessageItemFrameLayout) finder.castView(view, R.id.flyt_bg, "field 'flytBg'");
        
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.cy.ychat.android.rc.message.YLocationMessageItemProvider.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() lands here because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvName = null;
            target.tvAddress = null;
            target.ivMap = null;
            target.flytBg = null;
        }
    }
}
