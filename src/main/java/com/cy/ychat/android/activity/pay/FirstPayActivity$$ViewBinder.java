/*
 * Wires FirstPayActivity's views to its fields and click handler through ButterKnife. bind looks
 * up each required view in source and casts it into the matching activity field. The back layout,
 * both payment checkboxes and the submit button each get a DebouncingOnClickListener that forwards
 * to onViewClicked. The returned InnerUnbinder keeps those four clickable views so that unbind can
 * detach their listeners and null the activity's fields, and it may be unbound only once.
 */
package com.cy.ychat.android.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BMyGridView;

public class FirstPayActivity$$ViewBinder<T extends FirstPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method that depend on the view, for that error message.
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
    view = finder.findRequiredView(source, R.id.gv_money, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_money, "field 'gridView'");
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
    // The submit button is only clicked and never stored in an activity field, so it is kept only
    // on the unbinder, for detaching its listener later.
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
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FirstPayActivity> implements Unbinder {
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
      // After the first unbind, target is null, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * tvTitle and gridView never got a listener, so only their fields are nulled; the four
     * recorded views lose their listeners.
     */
    protected void unbind(T target) {
      viewBack.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.gridView = null;
      viewView.setOnClickListener(null);
      target.isWx = null;
      viewView1.setOnClickListener(null);
      target.isZfb = null;
      viewView2.setOnClickListener(null);
    }
  }
}
