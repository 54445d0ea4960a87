/*
 * Binds the wallet balance screen's views to the activity's fields and routes clicks on back,
 * charge and withdraw to onViewClicked. The returned unbinder keeps the clickable views so it can
 * remove their listeners later.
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

public class BMoneyDetailActivity$$ViewBinder<T extends BMoneyDetailActivity> implements ViewBinder<T> {
  /**
   * Looks up, casts and assigns each view. The three clickable ones are also kept on the unbinder
   * and all call the same onViewClicked, which switches on the view id.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with a message naming the field and method, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoney only displays text, so it gets no listener and the unbinder keeps no reference to
    // it.
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    unbinder.tvChargeView = view;
    // Debounced, so a quick double tap on charge does not open BChargeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    unbinder.tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind, plus the views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends BMoneyDetailActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvChargeView;

    View tvWithdrawView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind call throws, because target was set to null by the first.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so no click can reach an unbound
     * target.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvMoney = null;
      tvChargeView.setOnClickListener(null);
      target.tvCharge = null;
      tvWithdrawView.setOnClickListener(null);
      target.tvWithdraw = null;
    }
  }
}
