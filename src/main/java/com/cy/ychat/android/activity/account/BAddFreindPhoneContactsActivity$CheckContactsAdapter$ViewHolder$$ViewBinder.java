/*
 * Binds the six views of one contact row into a row ViewHolder, looking each up by id in the
 * inflated row: section letter, rounded avatar, contact name, nickname, accept button and alert
 * label. The returned InnerUnbinder only nulls those fields, because no listeners are set here and
 * none need releasing. Calling unbind twice throws IllegalStateException, because the target
 * reference is cleared after the first call.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BAddFreindPhoneContactsActivity$CheckContactsAdapter$ViewHolder$$ViewBinder<T extends BAddFreindPhoneContactsActivity.CheckContactsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: a row layout missing any of these ids makes binding fail instead of
    // leaving a null field.
    target.tvLetter = finder.castView(finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'"), R.id.tv_letter, "field 'tvLetter'");
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.tvAccept = finder.castView(finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept'"), R.id.tv_accept, "field 'tvAccept'");
    target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BAddFreindPhoneContactsActivity.CheckContactsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already released, so repeat calls are rejected
      // rather than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvLetter = null;
      target.rivAvatar = null;
      target.tvContactName = null;
      target.tvNickname = null;
      target.tvAccept = null;
      target.tvAlert = null;
    }
  }
}
