/*
 * Binds the views of the conversation activity's layout to its fields and routes clicks on four of
 * them (back, more, red packet close, red packet open) to the target's onViewClicked. bind looks
 * up each id in the source, casts it to the field's type and stores it. It returns an
 * InnerUnbinder that keeps the four clickable views, so unbinding can detach their listeners as
 * well as null every bound field. An InnerUnbinder can be used once: a second unbind throws.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binder for the conversation activity and any subclass, as the generic bound on T allows.
 */
public class BaiShengConversationActivity$$ViewBinder<T extends com.cy.ychat.android.activity.conversion.BaiShengConversationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can supply its own InnerUnbinder here
    // before any field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the source,
    // and castView fails when the view is not of the field's type, so a layout change breaks
    // binding at once.
    target.tvBack = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The raw view is kept on the unbinder because unbind must clear this listener even after the
    // target's field has been set to null.
    unbinder.llytBackView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // processed, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners calls the same target method, which then switches on the view
        // id to choose the action.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
    unbinder.ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flytContent = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_content, "field 'flytContent'"), R.id.flyt_content, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.iv_redp_close, "field 'ivRedpClose' and method 'onViewClicked'");
    target.ivRedpClose = (ImageView) finder.castView(view, R.id.iv_redp_close, "field 'ivRedpClose'");
    unbinder.ivRedpCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_redp_open, "field 'ivRedpOpen' and method 'onViewClicked'");
    target.ivRedpOpen = (ImageView) finder.castView(view, R.id.iv_redp_open, "field 'ivRedpOpen'");
    unbinder.ivRedpOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only get their fields bound; they get no click listener, so the
    // unbinder keeps no reference to them.
    target.rivAvatar = (RoundedImageView) finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvNickname = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.tvAlert = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    target.flytRedPacket = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_red_packet, "field 'flytRedPacket'"), R.id.flyt_red_packet, "field 'flytRedPacket'");
    target.flytRedPacketBg = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.flyt_red_packet_bg, "field 'flytRedPacketBg'"), R.id.flyt_red_packet_bg, "field 'flytRedPacketBg'");
    target.tvCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.ivMute = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_mute, "field 'ivMute'"), R.id.iv_mute, "field 'ivMute'");
    target.seeDetailTV = (TextView) finder.castView(finder.findRequiredView(source, R.id.seeDetailTV, "field 'seeDetailTV'"), R.id.seeDetailTV, "field 'seeDetailTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the four views that received listeners during bind.
   */
  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.conversion.BaiShengConversationActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View ivMoreView;

    View ivRedpCloseView;

    View ivRedpOpenView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The hook runs before target is cleared, because it needs the target to null its fields.
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled, and plain views are only
     * nulled, so no listener is left holding the activity.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      ivMoreView.setOnClickListener(null);
      target.ivMore = null;
      target.flytContent = null;
      ivRedpCloseView.setOnClickListener(null);
      target.ivRedpClose = null;
      ivRedpOpenView.setOnClickListener(null);
      target.ivRedpOpen = null;
      target.rivAvatar = null;
      target.tvNickname = null;
      target.tvAlert = null;
      target.flytRedPacket = null;
      target.flytRedPacketBg = null;
      target.tvCount = null;
      target.ivMute = null;
      target.seeDetailTV = null;
    }
  }
}
