/*
 * Connects BSelectTransferActivity's annotated view fields to views looked up by id in source, and
 * gives tv_cancel a debounced click listener that forwards to onViewClicked. bind fetches each
 * view through Finder.findRequiredView, casts it to the field's type and assigns it on the target.
 * Every listed id must therefore exist in the layout, or binding fails with an exception instead
 * of leaving a null field. The returned InnerUnbinder holds the target and the cancel view, so
 * that unbind can detach the listener and clear all eight fields.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BCustomHorizontalScrollView;
import com.cy.ychat.android.view.BCustomIndexBar;

public class BSelectTransferActivity$$ViewBinder<T extends BSelectTransferActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The cancel view is kept separately because unbind must reach it to remove the listener after
    // target.tvCancel has been set to null.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llyt_selectd_friends, "field 'llytSelectdFriends'");
    target.llytSelectdFriends = finder.castView(view, R.id.llyt_selectd_friends, "field 'llytSelectdFriends'");
    view = finder.findRequiredView(source, R.id.hsv_selectd_friends, "field 'hsvSelectdFriends'");
    target.hsvSelectdFriends = finder.castView(view, R.id.hsv_selectd_friends, "field 'hsvSelectdFriends'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.cub_index, "field 'cubIndex'");
    target.cubIndex = finder.castView(view, R.id.cub_index, "field 'cubIndex'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder that clears
   * extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BSelectTransferActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works only once: the target is nulled after the first call, so a second unbind
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are cleared, so the view no longer holds a
      // callback into the activity.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.llytSelectdFriends = null;
      target.hsvSelectdFriends = null;
      target.edtSearch = null;
      target.lvData = null;
      target.cubIndex = null;
      target.tvDialog = null;
    }
  }
}
