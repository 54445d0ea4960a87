/*
 * Connects the views in BTradingRecord1Activity's layout to its fields and sends clicks to its
 * onViewClicked. bind looks up each view by id in source, casts it to the field's type and stores
 * it on the target. The back view and the date view also get a click listener, and the returned
 * unbinder keeps both so it can detach them later. unbind on that unbinder removes the two
 * listeners and nulls every field bind set, so each bind pairs with exactly one unbind.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BTradingRecord1Activity$$ViewBinder<T extends BTradingRecord1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout set before binding.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = finder.castView(view, R.id.tv_select_date, "field 'tvSelectDate'");
    unbinder.tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvData and the three header views below get no listener, so the unbinder keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");

    view = finder.findRequiredView(source, R.id.flyt_title, "field 'flyt_title'");
    target.flyt_title = finder.castView(view, R.id.flyt_title, "field 'flyt_title'");
    view = finder.findRequiredView(source, R.id.tv_year_month, "field 'tv_year_month'");
    target.tv_year_month = finder.castView(view, R.id.tv_year_month, "field 'tv_year_month'");
    view = finder.findRequiredView(source, R.id.tv_money_total, "field 'tv_money_total'");
    target.tv_money_total = finder.castView(view, R.id.tv_money_total, "field 'tv_money_total'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BTradingRecord1Activity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the two clickable views have listeners to detach; the others just lose their field
      // references.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;

      tvSelectDateView.setOnClickListener(null);
      target.tvSelectDate = null;

      target.lvData = null;

      target.flyt_title = null;
      target.tv_year_month = null;
      target.tv_money_total = null;
    }
  }
}
