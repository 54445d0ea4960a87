/*
 * Connects the wallet screen's views to a BMyWalletActivity. bind looks up each required view id
 * in source and stores the back row and the money label on the target's fields. It gives every
 * clickable row a debouncing click listener that forwards to target.onViewClicked, which tells the
 * rows apart by view id. Each clickable view is also kept on an InnerUnbinder, so unbind can later
 * clear the nine listeners and null the two target fields. Call bind once after the layout is set;
 * unbind may then run once.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BMyWalletActivity$$ViewBinder<T extends BMyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is wired;
    // createUnbinder is the hook where a subclass could supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout that lacks any of these ids stops binding at that point. castView likewise fails if
    // the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // Every listener forwards to the same onViewClicked. ButterKnife's debouncing listener ignores
    // a click that follows another too closely, so a quick double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoney gets no listener, so only the field is set and nothing is kept on the unbinder for
    // it.
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    // The rows from here on are click-only: no target field is set, but each view is kept so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.ll_charge, "method 'onViewClicked'");
    unbinder.llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw, "method 'onViewClicked'");
    unbinder.llWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_gather, "method 'onViewClicked'");
    unbinder.flytGatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_record, "method 'onViewClicked'");
    unbinder.flytRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_pay_pwd, "method 'onViewClicked'");
    unbinder.flytPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_card_layout, "method 'onViewClicked'");
    unbinder.bindCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_first_charge, "method 'onViewClicked'");
    unbinder.llFirstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_second_charge, "method 'onViewClicked'");
    unbinder.llSecondChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder holds the target until unbind runs.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and each clickable view; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends BMyWalletActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View llChargeView;

    View llWithdrawView;

    View flytGatherView;

    View flytRecordView;

    View flytPayPwdView;

    View bindCardLayoutView;

    View llFirstChargeView;

    View llSecondChargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Detaches every listener so the views no longer call into the activity, and nulls the two
     * bound fields. The unbinder's own view references stay set.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvMoney = null;

      llChargeView.setOnClickListener(null);
      llWithdrawView.setOnClickListener(null);
      flytGatherView.setOnClickListener(null);
      flytRecordView.setOnClickListener(null);
      flytPayPwdView.setOnClickListener(null);
      bindCardLayoutView.setOnClickListener(null);
      llFirstChargeView.setOnClickListener(null);
      llSecondChargeView.setOnClickListener(null);
    }
  }
}
