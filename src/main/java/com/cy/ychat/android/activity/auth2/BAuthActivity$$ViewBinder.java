/*
 * Connects the auth activity's layout to its code. It finds the required title view in source and
 * assigns it to the target, then finds the cancel view and sends debounced clicks on it to
 * onViewClicked. The returned unbinder is the only holder of the cancel view, so unbind can detach
 * its listener and clear the title field.
 */
package com.cy.ychat.android.activity.auth2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BAuthActivity$$ViewBinder<T extends BAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // The cancel view has no field on the target, so the unbinder keeps it here to remove the
    // click listener later.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BAuthActivity> implements Unbinder {
    View tvCancelView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;

      tvCancelView.setOnClickListener(null);
    }
  }
}
