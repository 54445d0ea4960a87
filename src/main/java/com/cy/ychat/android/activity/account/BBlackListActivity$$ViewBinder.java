/*
 * Binds BBlackListActivity's back row and list view with ButterKnife and sends debounced clicks on
 * the back row to onViewClicked. The returned unbinder keeps the back row view so that it can
 * detach the listener later, and it works only once.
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

public class BBlackListActivity$$ViewBinder<T extends BBlackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text if the layout has no view with the id, so
    // the layout must define both llyt_back and lv_data.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The unbinder keeps its own reference because unbind clears target.llytBack, but the listener
    // still has to be removed from the same view.
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BBlackListActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a second call throw instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.lvData = null;
    }
  }
}
