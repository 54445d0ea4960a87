/*
 * Binds the four views of one list row to a SelectFriendAdapter.ViewHolder by id, failing if the
 * row lacks any of them, and returns an unbinder that nulls those fields once; calling unbind a
 * second time throws IllegalStateException.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BSelectFriendActivity$SelectFriendAdapter$ViewHolder$$ViewBinder<T extends BSelectFriendActivity.SelectFriendAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No row view takes a listener here, so unlike the activity binder this unbinder stores no
    // views.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    return viewBinding;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BSelectFriendActivity.SelectFriendAdapter.ViewHolder> implements Unbinder {
    private T target;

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

    /**
     * Resets exactly the four fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.tvLetter = null;
      target.ivSelected = null;
      target.rivAvatar = null;
      target.tvMsg = null;
    }
  }
}
