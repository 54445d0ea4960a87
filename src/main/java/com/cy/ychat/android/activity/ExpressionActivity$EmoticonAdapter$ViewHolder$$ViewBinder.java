/*
 * Fills the two views of one emoticon grid cell, the image and the name text, from an inflated
 * item layout; the adapter's ViewHolder triggers it once for each new cell view. No click handlers
 * are bound, so the unbinder only nulls the two fields, and unbind can run once per binding.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ExpressionActivity$EmoticonAdapter$ViewHolder$$ViewBinder<T extends ExpressionActivity.EmoticonAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Both views are required, so a cell layout missing either id fails to bind.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ExpressionActivity.EmoticonAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws because the target reference was cleared the first time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.ivImg = null;

            target.tvName = null;

        }
    }
}
