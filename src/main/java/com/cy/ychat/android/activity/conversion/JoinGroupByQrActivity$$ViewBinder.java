/*
 * Binds the join-by-QR screen's views into the activity's fields and sends clicks on the back row
 * and the join button to the activity's onViewClicked. bind returns an InnerUnbinder that keeps
 * those two clickable views. The activity must call bind before it reads any of the fields. A
 * later unbind removes both click listeners and nulls every field set here, and it can run only
 * once.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JoinGroupByQrActivity$$ViewBinder<T extends JoinGroupByQrActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be stored on it as soon as it is
    // found, which lets unbind remove that view's listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so the error Finder raises
    // for a missing id points at everything that depended on it.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.backView = view;
    // Both listeners pass the clicked view to the same onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, because the unbinder never
    // needs them again.
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvGroupName = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
    target.tvMembercount = finder.castView(finder.findRequiredView(source, R.id.tv_membercount, "field 'tvMembercount'"), R.id.tv_membercount, "field 'tvMembercount'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    unbinder.joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytCanJoinGroup = finder.castView(finder.findRequiredView(source, R.id.llyt_can_join_group, "field 'llytCanJoinGroup'"), R.id.llyt_can_join_group, "field 'llytCanJoinGroup'");
    target.llytCanNotJoinGroup = finder.castView(finder.findRequiredView(source, R.id.llyt_can_not_join_group, "field 'llytCanNotJoinGroup'"), R.id.llyt_can_not_join_group, "field 'llytCanNotJoinGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the views whose listeners must be detached;
   * createUnbinder is protected so a subclass binder can supply its own unbinder.
   */
  protected static class InnerUnbinder<T extends JoinGroupByQrActivity> implements Unbinder {
    private T target;

    View backView;

    View joinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the fields are reset, and this is what makes a repeated
      // call detectable.
      this.target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.llytBack = null;
      target.rivAvatar = null;
      target.tvGroupName = null;
      target.tvMembercount = null;
      joinView.setOnClickListener(null);
      target.tvJoin = null;
      target.llytCanJoinGroup = null;
      target.llytCanNotJoinGroup = null;
    }
  }
}
