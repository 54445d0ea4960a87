/*
 * Looks up the activity's close button, contact list, index bar, letter popup and test_time views
 * by id in the given source and stores them in the activity's fields. It also wires the close
 * button to onViewClicked through a debouncing click listener. bind returns an InnerUnbinder that
 * keeps the close button, so unbind can detach its listener and then null every bound field. A
 * second unbind throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BCustomIndexBar;

public class BAddFreindPhoneContactsActivity$$ViewBinder<T extends BAddFreindPhoneContactsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every id bound
    // here; the description string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    unbinder.tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
    target.cubIndex = finder.castView(finder.findRequiredView(source, R.id.cub_index, "field 'cubIndex'"), R.id.cub_index, "field 'cubIndex'");
    target.tvDialog = finder.castView(finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'"), R.id.tv_dialog, "field 'tvDialog'");
    target.testTime = finder.castView(finder.findRequiredView(source, R.id.test_time, "field 'testTime'"), R.id.test_time, "field 'testTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BAddFreindPhoneContactsActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can clear the click listener on the same view after the activity's own field
     * has been nulled.
     */
    View tvCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      tvCloseView.setOnClickListener(null);
      target.tvClose = null;
      target.lvData = null;
      target.cubIndex = null;
      target.tvDialog = null;
      target.testTime = null;
    }
  }
}
