/*
 * Binds the two text views of one city row, the section letter and the city name, to a row holder,
 * and returns an unbinder that nulls them again. Both lookups are required, so a row layout
 * without either id fails to bind. The unbinder clears its target after one use, and a second
 * unbind throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSelectCityActivity$CitysAdapter$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.activity.account.BSelectCityActivity.CitysAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, but it is only returned if every required view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = (TextView) finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.BSelectCityActivity.CitysAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set; there are no listeners to detach.
     */
    protected void unbind(T target) {
      target.tvLetter = null;
      target.tvCity = null;
    }
  }
}
