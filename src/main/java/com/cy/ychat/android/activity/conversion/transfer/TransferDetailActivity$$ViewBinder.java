/*
 * Connects TransferDetailActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view by id, casts it into the matching target field, and gives the three
 * clickable views (back row, resend text, confirm text) a debouncing listener that forwards to
 * target.onViewClicked, where the view id picks the action. Those three views are also kept on the
 * returned InnerUnbinder, whose unbind detaches their listeners and nulls every bound field, and
 * which can be used only once.
 */
package com.cy.ychat.android.activity.conversion.transfer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class TransferDetailActivity$$ViewBinder<T extends TransferDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found, letting unbind reach those listeners later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description rather than returning null when the id is
    // absent, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.viewLlytBack = view;
    // Every clickable view hands itself to the same onViewClicked, which tells them apart by id;
    // the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_transfer_title, "field 'tvTransferTitle'");
    target.tvTransferTitle = finder.castView(view, R.id.tv_transfer_title, "field 'tvTransferTitle'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg_send, "field 'tvMsgSend' and method 'onViewClicked'");
    target.tvMsgSend = finder.castView(view, R.id.tv_msg_send, "field 'tvMsgSend'");
    unbinder.viewTvMsgSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.llyt_msg, "field 'llytMsg'");
    target.llytMsg = finder.castView(view, R.id.llyt_msg, "field 'llytMsg'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    unbinder.viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target plus the clickable views whose listeners must be removed; other fields only
   * need nulling.
   */
  protected static class InnerUnbinder<T extends TransferDetailActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    View viewTvMsgSend;

    View viewTvSure;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder already used, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing each listener drops the anonymous listener's hold on the activity, and nulling the
     * fields releases the views.
     */
    protected void unbind(T target) {
      viewLlytBack.setOnClickListener(null);
      target.llytBack = null;
      target.ivIcon = null;
      target.tvTransferTitle = null;
      target.tvMoney = null;
      target.tvMsg = null;
      viewTvMsgSend.setOnClickListener(null);
      target.tvMsgSend = null;
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.llytMsg = null;
      viewTvSure.setOnClickListener(null);
      target.tvSure = null;
    }
  }
}
