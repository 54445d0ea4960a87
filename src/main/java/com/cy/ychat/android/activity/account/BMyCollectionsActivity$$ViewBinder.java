/*
 * Binds the collections screen's views to the activity's fields and sends back-row clicks to
 * onViewClicked; the returned unbinder later reverses this. Only the back view gets a listener, so
 * only it is kept in the unbinder, and unbind must detach that listener as well as clearing the
 * three fields.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BMyCollectionsActivity$$ViewBinder<T extends BMyCollectionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable view can be recorded in it during binding.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llyt_back' and method 'onViewClicked'");
    target.llyt_back = finder.castView(view, R.id.llyt_back, "field 'llyt_back'");
    unbinder.viewLlytBack = view;
    // Butter Knife's debouncing listener drops clicks that arrive too quickly after one it has
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_my_collections = finder.castView(finder.findRequiredView(source, R.id.lv_my_collections, "field 'lv_my_collections'"), R.id.lv_my_collections, "field 'lv_my_collections'");
    target.ll_nolist = finder.castView(finder.findRequiredView(source, R.id.ll_nolist, "field 'll_nolist'"), R.id.ll_nolist, "field 'll_nolist'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BMyCollectionsActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast instead of touching fields that are already null; target
      // is cleared only after the field reset has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewLlytBack.setOnClickListener(null);
      target.llyt_back = null;
      target.lv_my_collections = null;
      target.ll_nolist = null;
    }
  }
}
