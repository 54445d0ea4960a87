/*
 * Binds the bank card list screen. The RecyclerView and the empty-state text are stored in the
 * activity's fields. The back area and the add-card button get click listeners that forward to
 * onViewClicked, but they are not stored as activity fields. The unbinder keeps its own references
 * to those two views, since the activity has no fields for them. On unbind it nulls the two fields
 * and clears both listeners, and a second unbind throws.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BBankCardListActivity$$ViewBinder<T extends BBankCardListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rvBankCard = finder.castView(finder.findRequiredView(source, R.id.rv_bank_card, "field 'rvBankCard'"), R.id.rv_bank_card, "field 'rvBankCard'");
    target.nolist = finder.castView(finder.findRequiredView(source, R.id.nolist, "field 'nolist'"), R.id.nolist, "field 'nolist'");
    View view;
    // The description names only the method because no field is bound for this view. If the id is
    // missing, the error still points at onViewClicked.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_bank, "method 'onViewClicked'");
    // This is the only reference to the add button that is kept, so unbind can remove its
    // listener.
    unbinder.tvAddBankView = view;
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

  protected static class InnerUnbinder<T extends BBankCardListActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvAddBankView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a repeated unbind fails instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvBankCard = null;
      target.nolist = null;
      llytBackView.setOnClickListener(null);
      tvAddBankView.setOnClickListener(null);
    }
  }
}
