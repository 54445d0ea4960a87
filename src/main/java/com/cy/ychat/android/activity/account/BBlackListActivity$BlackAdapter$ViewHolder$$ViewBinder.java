/*
 * Fills a blacklist row's ViewHolder with its letter header, rounded avatar and name views, found
 * inside the row view passed as source. No listeners are attached here, so unbinding only clears
 * the three fields, and a second unbind throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BBlackListActivity$BlackAdapter$ViewHolder$$ViewBinder<T extends BBlackListActivity.BlackAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each of the three ids must exist in the row layout, or findRequiredView fails while the row
    // is being built.
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * This unbinder needs no stored views because nothing in bind registers a listener that would
   * have to be removed.
   */
  protected static class InnerUnbinder<T extends BBlackListActivity.BlackAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so repeating unbind is reported as an
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvLetter = null;
      target.rivAvatar = null;
      target.tvName = null;
    }
  }
}
