/*
 * Wires SecondPayActivity's views to its fields and click handler through ButterKnife. bind casts
 * each required view into its activity field and gives the back layout, both checkboxes and the
 * submit button a DebouncingOnClickListener that forwards to onViewClicked. The InnerUnbinder
 * keeps those four views so that a single unbind can remove their listeners and null the fields.
 */
package com.cy.ychat.android.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class SecondPayActivity$$ViewBinder<T extends SecondPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder must exist before the lookups, because each clickable view is stored on it as
    // it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The view with id tv_money is cast into mMoney, which the activity declares as an EditText,
    // so the layout view must be one.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.tv_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.id_wxslect, "field 'isWx' and method 'onViewClicked'");
    target.isWx = finder.castView(view, R.id.id_wxslect, "field 'isWx'");
    unbinder.viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_zfbslect, "field 'isZfb' and method 'onViewClicked'");
    target.isZfb = finder.castView(view, R.id.id_zfbslect, "field 'isZfb'");
    unbinder.viewView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field, so the unbinder's reference is the only one kept for
    // clearing its listener.
    view = finder.findRequiredView(source, R.id.bt_login_submit, "method 'onViewClicked'");
    unbinder.viewView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SecondPayActivity> implements Unbinder {
    private T target;

    View viewBack;

    View viewView;

    View viewView1;

    View viewView2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind: target is nulled only after the first one succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * mMoney and tvTitle had no listener, so only their fields are cleared.
     */
    protected void unbind(T target) {
      viewBack.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.mMoney = null;
      viewView.setOnClickListener(null);
      target.isWx = null;
      viewView1.setOnClickListener(null);
      target.isZfb = null;
      viewView2.setOnClickListener(null);
    }
  }
}
