/*
 * Binds ExpressionActivity's emoticon grid into gvEmoticon and routes clicks on the back view to
 * onViewClicked through a debouncing listener. The returned InnerUnbinder keeps the back view so
 * unbind can null the grid field and remove the listener, and it refuses a second unbind.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ExpressionActivity$$ViewBinder<T extends ExpressionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A layout without this id makes binding fail with the quoted field description instead of
        // leaving gvEmoticon null.
        view = finder.findRequiredView(source, R.id.gv_emoticon, "field 'gvEmoticon'");
        target.gvEmoticon = finder.castView(view, R.id.gv_emoticon, "field 'gvEmoticon'");
        view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
        // Stored on the unbinder because the activity keeps no field for the back view, yet its
        // listener must be removed on unbind.
        unbinder.llytBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ExpressionActivity> implements Unbinder {
        private T target;

        View llytBack;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so calling it again throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.gvEmoticon = null;

            llytBack.setOnClickListener(null);

        }
    }
}
