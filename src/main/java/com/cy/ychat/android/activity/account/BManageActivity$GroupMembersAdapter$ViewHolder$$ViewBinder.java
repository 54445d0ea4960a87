/*
 * Binds the six child views of one member-grid cell into a GroupMembersAdapter.ViewHolder. bind
 * finds each required view by id in the cell layout and casts it into the matching holder field.
 * The unbinder later nulls the same fields. No listeners are attached here, because the adapter
 * sets the cell's click handling itself. A second call to unbind throws, because the target
 * reference is cleared after the first call.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BManageActivity$GroupMembersAdapter$ViewHolder$$ViewBinder<T extends BManageActivity.GroupMembersAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the field's declared type, so a layout whose view at
    // this id has an incompatible type fails here with the quoted description.
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.flag = finder.castView(finder.findRequiredView(source, R.id.flag, "field 'flag'"), R.id.flag, "field 'flag'");
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.llytMember = finder.castView(finder.findRequiredView(source, R.id.llyt_member, "field 'llytMember'"), R.id.llyt_member, "field 'llytMember'");
    target.ivOption = finder.castView(finder.findRequiredView(source, R.id.iv_option, "field 'ivOption'"), R.id.iv_option, "field 'ivOption'");
    target.flytAddDelete = finder.castView(finder.findRequiredView(source, R.id.flyt_add_delete, "field 'flytAddDelete'"), R.id.flyt_add_delete, "field 'flytAddDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BManageActivity.GroupMembersAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes unbind usable only once per bind.
      this.target = null;
    }

    protected void unbind(T target) {
      target.rivAvatar = null;
      target.flag = null;
      target.tvNickname = null;
      target.llytMember = null;
      target.ivOption = null;
      target.flytAddDelete = null;
    }
  }
}
