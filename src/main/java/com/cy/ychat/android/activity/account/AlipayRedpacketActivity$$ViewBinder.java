/*
 * Binds the back layout and the list view of AlipayRedpacketActivity to its fields, and sends
 * back-layout taps to onViewClicked. The back view is the only one that gets a listener, so it is
 * the only view kept in the unbinder. unbind clears that listener, nulls both fields, and throws
 * if called twice.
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

public class AlipayRedpacketActivity$$ViewBinder<T extends AlipayRedpacketActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llyt_back' and method 'onViewClicked'");
    target.llyt_back = finder.castView(view, R.id.llyt_back, "field 'llyt_back'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets no click listener here; row taps are set per row by the activity's
    // adapter.
    view = finder.findRequiredView(source, R.id.lv_my_collections, "field 'lv_my_collections'");
    target.lv_my_collections = finder.castView(view, R.id.lv_my_collections, "field 'lv_my_collections'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AlipayRedpacketActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first run, this check rejects a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llyt_back = null;
      target.lv_my_collections = null;
    }
  }
}
