/*
 * Binds the six header views of the activity's header holder by id and casts each one to its field
 * type: flytSearch, tvNewFriend, flytNewFriend, flytGroup, flytQrScan and flytInvite. No listeners
 * are attached here, so unbinding only clears fields and has nothing to detach. Each lookup is
 * required, so a layout missing any of these ids makes bind fail instead of leaving a field null.
 * The unbinder keeps the holder until unbind runs and then forgets it, which makes a second unbind
 * throw IllegalStateException.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSelectTransferActivity$ViewHolder$$ViewBinder<T extends BSelectTransferActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'");
    target.flytSearch = finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
    view = finder.findRequiredView(source, R.id.tv_new_friend, "field 'tvNewFriend'");
    target.tvNewFriend = finder.castView(view, R.id.tv_new_friend, "field 'tvNewFriend'");
    view = finder.findRequiredView(source, R.id.flyt_new_friend, "field 'flytNewFriend'");
    target.flytNewFriend = finder.castView(view, R.id.flyt_new_friend, "field 'flytNewFriend'");
    view = finder.findRequiredView(source, R.id.flyt_group, "field 'flytGroup'");
    target.flytGroup = finder.castView(view, R.id.flyt_group, "field 'flytGroup'");
    view = finder.findRequiredView(source, R.id.flyt_qr_scan, "field 'flytQrScan'");
    target.flytQrScan = finder.castView(view, R.id.flyt_qr_scan, "field 'flytQrScan'");
    view = finder.findRequiredView(source, R.id.flyt_invite, "field 'flytInvite'");
    target.flytInvite = finder.castView(view, R.id.flyt_invite, "field 'flytInvite'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BSelectTransferActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding is what the null check above relies on to detect a
      // repeated call.
      target = null;
    }

    protected void unbind(T target) {
      target.flytSearch = null;
      target.tvNewFriend = null;
      target.flytNewFriend = null;
      target.flytGroup = null;
      target.flytQrScan = null;
      target.flytInvite = null;
    }
  }
}
