/*
 * Binds the list header's views to the header holder: the search label area, the search input, the
 * frame that opens the search, and the text that shows the current location. Every lookup is
 * required, so the header layout has to contain all four ids. No listeners are set here; the
 * activity attaches them itself after binding. The unbinder nulls the four fields, and only once:
 * after the first call it drops its target and any later call throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSelectCityActivity$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.activity.account.BSelectCityActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned only after all four views are found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_search, "field 'llytSearch'");
    // castView fails if the view with this id is not a LinearLayout, and the same holds for each
    // later cast.
    target.llytSearch = (LinearLayout) finder.castView(view, R.id.llyt_search, "field 'llytSearch'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'");
    target.flytSearch = (FrameLayout) finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
    view = finder.findRequiredView(source, R.id.tv_location_now, "field 'tvLocationNow'");
    target.tvLocationNow = (TextView) finder.castView(view, R.id.tv_location_now, "field 'tvLocationNow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.BSelectCityActivity.ViewHolder> implements Unbinder {
    /**
     * Cleared by unbind so that a repeated call can be detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second unbind from running against fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same four fields, in the same order that bind assigned them.
     */
    protected void unbind(T target) {
      target.llytSearch = null;
      target.edtSearch = null;
      target.flytSearch = null;
      target.tvLocationNow = null;
    }
  }
}
