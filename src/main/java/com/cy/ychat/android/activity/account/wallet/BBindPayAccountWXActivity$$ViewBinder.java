/*
 * Binds views from the activity's layout to its package-private fields and sends clicks on five of
 * them to the activity's onViewClicked, then undoes that binding. bind looks up each id through
 * the Finder, casts the view, and stores it on the target. For each clickable view it also records
 * the view on an InnerUnbinder and attaches a DebouncingOnClickListener. The returned unbinder
 * keeps the target and those five views. Its unbind clears every listener and field, and only the
 * first call succeeds.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BBindPayAccountWXActivity$$ViewBinder<T extends com.cy.ychat.android.activity.account.wallet.BBindPayAccountWXActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method that need this view, so a failed
    // required lookup can report them.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // All five clickable views call the same target.onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title only gets a field and no listener, so nothing is kept on the unbinder for it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    // The raw view is kept so that unbind can detach its listener without going through the
    // target's field.
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // The remaining views are bound in layout-id order, and only those with listeners are recorded
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = (TextView) finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'");
    target.edtAccount = (EditText) finder.castView(view, R.id.edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearAccount' and method 'onViewClicked'");
    target.ivClearAccount = (ImageView) finder.castView(view, R.id.iv_clear_account, "field 'ivClearAccount'");
    unbinder.ivClearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = (EditText) finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.iv_clear_real_name, "field 'ivClearRealName' and method 'onViewClicked'");
    target.ivClearRealName = (ImageView) finder.castView(view, R.id.iv_clear_real_name, "field 'ivClearRealName'");
    unbinder.ivClearRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rebind, "field 'tvRebind' and method 'onViewClicked'");
    target.tvRebind = (TextView) finder.castView(view, R.id.tv_rebind, "field 'tvRebind'");
    unbinder.tvRebindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder could return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that received click listeners. The public unbind() guards
   * against running twice and then delegates to unbind(T).
   */
  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.account.wallet.BBindPayAccountWXActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvCompleteView;

    View ivClearAccountView;

    View ivClearRealNameView;

    View tvRebindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag: it becomes null only after a completed
      // unbind, so a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each click listener, since the anonymous listeners capture the target, and then
     * nulls every bound field on the target.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.tvMsg = null;
      target.tvAccount = null;
      target.edtAccount = null;
      ivClearAccountView.setOnClickListener(null);
      target.ivClearAccount = null;
      target.edtRealName = null;
      ivClearRealNameView.setOnClickListener(null);
      target.ivClearRealName = null;
      tvRebindView.setOnClickListener(null);
      target.tvRebind = null;
    }
  }
}
