/*
 * Binds GroupManageActivity's view fields and click handlers to the views of its layout, and
 * clears them again on unbind. bind looks up each required view by id through the Finder, casts it
 * into the matching field on the target, and attaches debouncing click listeners that call
 * onViewClicked, groupAvatar, transfer and manage. The four views that carry listeners are also
 * kept on the InnerUnbinder so unbind can detach those listeners later. unbind nulls every bound
 * field, and a second unbind throws because the target reference is cleared after the first.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupManageActivity$$ViewBinder<T extends GroupManageActivity>
    implements ViewBinder<T> {

  /**
   * Holds the target and the four views that got click listeners, so unbind can reach them after
   * binding.
   */
  protected static class InnerUnbinder<T extends GroupManageActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View groupAvatarView;

    View transferView;

    View manageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-time: target is nulled at the end of the first call, so any later call
      // fails here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views, not target fields, because group_avatar,
      // transfer and manage have no field on the target at all.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.swInvite = null;
      target.roundedImageView = null;
      target.flytCanAddFriend = null;
      target.flytStopSend = null;
      target.flytCanGetRed = null;
      target.swCanAddFriend = null;
      target.swStopSend = null;
      target.swCanGetRed = null;

      groupAvatarView.setOnClickListener(null);
      transferView.setOnClickListener(null);
      manageView.setOnClickListener(null);
    }
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each view that gets a listener can be recorded on it as soon as it is
    // found; being protected, createUnbinder can be overridden by a subclass to supply its own
    // unbinder.
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    // llyt_back serves both as the llytBack field and as the back-click target.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    inner.llytBackView = view;
    // The Butter Knife debouncing listener drops rapid repeat clicks before they reach the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    // These toggles and frames are field-only bindings with no listeners, so nothing is stored for
    // them on the unbinder.
    target.swInvite = (ToggleButton) finder.castView(finder.findRequiredView(source, R.id.sw_invite, "field 'swInvite'"), R.id.sw_invite, "field 'swInvite'");
    target.roundedImageView = (RoundedImageView) finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'roundedImageView'"), R.id.riv_avatar, "field 'roundedImageView'");
    target.flytCanAddFriend = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_can_add_friend, "field 'flytCanAddFriend'"), R.id.flyt_can_add_friend, "field 'flytCanAddFriend'");
    target.flytStopSend = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_stop_send, "field 'flytStopSend'"), R.id.flyt_stop_send, "field 'flytStopSend'");
    target.flytCanGetRed = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_can_get_red, "field 'flytCanGetRed'"), R.id.flyt_can_get_red, "field 'flytCanGetRed'");
    target.swCanAddFriend = (ToggleButton) finder.castView(finder.findRequiredView(source, R.id.sw_can_add_friend, "field 'swCanAddFriend'"), R.id.sw_can_add_friend, "field 'swCanAddFriend'");
    target.swStopSend = (ToggleButton) finder.castView(finder.findRequiredView(source, R.id.sw_stop_send, "field 'swStopSend'"), R.id.sw_stop_send, "field 'swStopSend'");
    target.swCanGetRed = (ToggleButton) finder.castView(finder.findRequiredView(source, R.id.sw_can_get_red, "field 'swCanGetRed'"), R.id.sw_can_get_red, "field 'swCanGetRed'");
    // group_avatar, transfer and manage are method-only bindings: the view is kept only on the
    // unbinder, never on the target.
    view = finder.findRequiredView(source, R.id.group_avatar, "method 'groupAvatar'");
    inner.groupAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.groupAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.transfer, "method 'transfer'");
    inner.transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.transfer();
      }
    });
    view = finder.findRequiredView(source, R.id.manage, "method 'manage'");
    inner.manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.manage();
      }
    });
    return inner;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
