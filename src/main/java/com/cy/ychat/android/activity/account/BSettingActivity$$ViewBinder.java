/*
 * Binds the settings screen's views to fields on BSettingActivity and sends clicks on ten rows to
 * its single onViewClicked, which branches on the view id. bind looks up each view in source,
 * casts it into the activity's field when there is one, stores it in the unbinder, and attaches a
 * debouncing click listener. The unbinder keeps the target until unbind is called; that call
 * clears every listener it stored and nulls the activity's bound fields. A second unbind call
 * throws instead of clearing again.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BSettingActivity$$ViewBinder<T extends BSettingActivity> implements ViewBinder<T> {
  /**
   * Each lookup is a required one, so every id listed here must exist in the layout passed as
   * source; the quoted description names the field or method in the error that the lookup raises
   * otherwise.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is also kept here because unbind needs it to remove the listener after the
    // activity's field has been nulled.
    unbinder.backView = view;
    // The anonymous listener captures target, so the activity stays reachable from the view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_private, "field 'flytPrivate' and method 'onViewClicked'");
    target.flytPrivate = finder.castView(view, R.id.flyt_private, "field 'flytPrivate'");
    unbinder.privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_logout, "field 'flytLogout' and method 'onViewClicked'");
    target.flytLogout = finder.castView(view, R.id.flyt_logout, "field 'flytLogout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_update, "field 'flytUpdate' and method 'onViewClicked'");
    target.flytUpdate = finder.castView(view, R.id.flyt_update, "field 'flytUpdate'");
    unbinder.updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_change_pwd, "field 'flytChangePwd' and method 'onViewClicked'");
    target.flytChangePwd = finder.castView(view, R.id.flyt_change_pwd, "field 'flytChangePwd'");
    unbinder.changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_open_notice, "field 'flytOpenNotice' and method 'onViewClicked'");
    target.flytOpenNotice = finder.castView(view, R.id.flyt_open_notice, "field 'flytOpenNotice'");
    unbinder.openNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The alert icon gets a field but no listener, so it has no unbinder slot and unbind only
    // nulls the field.
    view = finder.findRequiredView(source, R.id.iv_contact_alert, "field 'ivContactAlert'");
    target.ivContactAlert = finder.castView(view, R.id.iv_contact_alert, "field 'ivContactAlert'");
    // From here the rows only need click handling: the activity has no field for them, so the
    // unbinder holds the only reference used to detach their listeners.
    view = finder.findRequiredView(source, R.id.flyt_mute, "method 'onViewClicked'");
    unbinder.muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feekback, "method 'onViewClicked'");
    unbinder.feekbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_address, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_pay_pwd, "method 'onViewClicked'");
    unbinder.payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder type that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Its View fields are package-private and filled directly by bind, so each one is null until
   * bind reaches that row.
   */
  protected static class InnerUnbinder<T extends BSettingActivity> implements Unbinder {
    private T target;

    View backView;

    View privateView;

    View logoutView;

    View updateView;

    View changePwdView;

    View openNoticeView;

    View muteView;

    View feekbackView;

    View addressView;

    View payPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Nulling target after the first call turns a repeated unbind into this exception instead of
      // a second pass over views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Rows that have an activity field lose both the listener and the field; the four method-only
     * rows lose just the listener.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.llytBack = null;

      privateView.setOnClickListener(null);
      target.flytPrivate = null;

      logoutView.setOnClickListener(null);
      target.flytLogout = null;

      updateView.setOnClickListener(null);
      target.flytUpdate = null;

      changePwdView.setOnClickListener(null);
      target.flytChangePwd = null;

      openNoticeView.setOnClickListener(null);
      target.flytOpenNotice = null;

      target.ivContactAlert = null;

      muteView.setOnClickListener(null);
      feekbackView.setOnClickListener(null);
      addressView.setOnClickListener(null);
      payPwdView.setOnClickListener(null);
    }
  }
}
