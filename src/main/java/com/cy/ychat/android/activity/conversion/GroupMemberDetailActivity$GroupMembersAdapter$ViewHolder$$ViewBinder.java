/*
 * ButterKnife binder for one member-grid cell. bind finds each required view in source, casts it
 * to its field type and stores it in the holder. The returned unbinder nulls the same six fields,
 * once. A missing id makes findRequiredView throw while binding.
 */
package com.cy.ychat.android.activity.conversion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * Binds the six views of one member grid cell. Every id must exist in itemgird_group_member.
 */
public class GroupMemberDetailActivity$GroupMembersAdapter$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.activity.conversion.GroupMemberDetailActivity.GroupMembersAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made before the lookups and kept holding the cell until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the exception for a missing or mistyped view.
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.flag = finder.castView(finder.findRequiredView(source, R.id.flag, "field 'flag'"), R.id.flag, "field 'flag'");
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.llytMember = finder.castView(finder.findRequiredView(source, R.id.llyt_member, "field 'llytMember'"), R.id.llyt_member, "field 'llytMember'");
    target.ivOption = finder.castView(finder.findRequiredView(source, R.id.iv_option, "field 'ivOption'"), R.id.iv_option, "field 'ivOption'");
    target.flytAddDelete = finder.castView(finder.findRequiredView(source, R.id.flyt_add_delete, "field 'flytAddDelete'"), R.id.flyt_add_delete, "field 'flytAddDelete'");
    // No listeners are bound, so the unbinder only has fields to clear.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.conversion.GroupMemberDetailActivity.GroupMembersAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The holder reference is dropped too, so the unbinder no longer keeps the cell reachable.
      target = null;
    }

    protected void unbind(T target) {
      // Clears exactly the six fields bind assigned.
      target.rivAvatar = null;
      target.flag = null;
      target.tvNickname = null;
      target.llytMember = null;
      target.ivOption = null;
      target.flytAddDelete = null;
    }
  }
}
