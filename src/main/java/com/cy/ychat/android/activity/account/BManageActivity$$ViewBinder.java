/*
 * Binds BManageActivity's views for ButterKnife. bind finds the title, member grid and cancel
 * views in the source and casts each into the activity's field, then wires a debounced click on
 * the cancel view to cacle. The returned unbinder keeps the cancel view so that unbind can detach
 * its listener and null the three fields.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BGridViewForScrollView;

public class BManageActivity$$ViewBinder<T extends BManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.gvMembers = finder.castView(finder.findRequiredView(source, R.id.gv_members, "field 'gvMembers'"), R.id.gv_members, "field 'gvMembers'");
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names both the field and the click method in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cacle'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The cancel view is kept here because unbind nulls target.tv_cancel, and it still needs this
    // view to clear the listener.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cacle();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BManageActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so a repeated call lands here instead of
      // touching freed views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.gvMembers = null;
      view.setOnClickListener(null);
      target.tv_cancel = null;
    }
  }
}
