/*
 * Binds the views and click handlers of the single red packet send screen onto the activity's
 * fields, and returns an unbinder that undoes it. bind looks up each required view in the source
 * by id and casts it into the matching target field. For the cancel, send and back views it also
 * stores the view in the unbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. The unbinder holds the target until unbind, which clears listeners and
 * fields once; a second call throws.
 */
package com.cy.ychat.android.activity.conversion.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class SendSingleRedPacketActivity$$ViewBinder<T extends SendSingleRedPacketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found;
    // unbind later needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    // All three clickable views route to the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.edtMoney = finder.castView(finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'"), R.id.edt_money, "field 'edtMoney'");
    target.edtRemark = finder.castView(finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'"), R.id.edt_remark, "field 'edtRemark'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    target.tvMoneys = finder.castView(finder.findRequiredView(source, R.id.tv_moneys, "field 'tvMoneys'"), R.id.tv_moneys, "field 'tvMoneys'");
    // The back image is bound only for its click; the activity has no field for it, so only the
    // unbinder keeps a reference.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook that builds the unbinder; a subclass binder can override it to return its own
   * unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendSingleRedPacketActivity> implements Unbinder {
    private T target;

    View cancelView;

    View sendView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the three click listeners stored during bind and nulls the target's view fields;
     * backView has no target field to clear.
     */
    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.edtMoney = null;
      target.edtRemark = null;
      target.tvMoney = null;
      sendView.setOnClickListener(null);
      target.tvSend = null;
      target.tvAlert = null;
      target.tvMoneys = null;
      backView.setOnClickListener(null);
    }
  }
}
