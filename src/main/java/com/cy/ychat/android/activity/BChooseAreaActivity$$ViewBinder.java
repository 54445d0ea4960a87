/*
 * Binds the area chooser's list view into the target's rvChooseAddress field and forwards
 * debounced clicks on the back button to the target's no-argument onViewClicked. The returned
 * InnerUnbinder keeps the back button so that unbind can clear the field and remove its listener;
 * a second unbind throws.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BChooseAreaActivity$$ViewBinder<T extends BChooseAreaActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so the layout must
    // contain this list.
    view = finder.findRequiredView(source, R.id.rv_choose_address, "field 'rvChooseAddress'");
    target.rvChooseAddress = (RecyclerView) finder.castView(view, R.id.rv_choose_address, "field 'rvChooseAddress'");
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no argument.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BChooseAreaActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rvChooseAddress = null;

      backView.setOnClickListener(null);
    }
  }
}
