/*
 * ButterKnife view binder for one new-friend row. bind looks up each required view by id in
 * source, casts it to the field's type and stores it in the holder. It returns an unbinder that
 * later nulls the same seven fields. findRequiredView throws when an id is missing, so the row
 * layout must contain all seven ids.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * Fills a new-friend row holder's avatar, letter, name, message, reject, accept and status fields.
 */
public class AddFriendNewFriendListActivity$NewFriendAdapter$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.activity.account.AddFriendNewFriendListActivity.NewFriendAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups; it keeps the holder so unbind can clear it later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what appears in the exception if the id is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tvReject'");
    target.tvReject = finder.castView(view, R.id.tv_reject, "field 'tvReject'");
    view = finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept'");
    target.tvAccept = finder.castView(view, R.id.tv_accept, "field 'tvAccept'");
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'");
    target.tvAlert = finder.castView(view, R.id.tv_alert, "field 'tvAlert'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.AddFriendNewFriendListActivity.NewFriendAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the holder reachable.
      target = null;
    }

    protected void unbind(T target) {
      // Clears exactly the fields bind set, so the views can be collected with the row.
      target.rivAvatar = null;
      target.tvLetter = null;
      target.tvName = null;
      target.tvMsg = null;
      target.tvReject = null;
      target.tvAccept = null;
      target.tvAlert = null;
    }
  }
}
