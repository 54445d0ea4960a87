/*
 * Binds five views of the search activity's layout to its fields and routes clicks on the cancel
 * text and the search row to onViewClicked. The returned unbinder keeps those two clickable views
 * so unbind can remove their listeners before nulling every bound field, and it allows only one
 * unbind.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class AddFriendSearchActivity$$ViewBinder<T extends AddFriendSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AddFriendSearchActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The search frame, the phone label and the phone input are bound only as fields, with no
    // listener, so the unbinder keeps no reference to them.
    view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'");
    target.flytSearch = finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Saved so unbind can clear this view's listener after the activity's field is gone.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The search row and the cancel text both forward to the same onViewClicked, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.llyt_search, "field 'llytSearch' and method 'onViewClicked'");
    target.llytSearch = finder.castView(view, R.id.llyt_search, "field 'llytSearch'");
    unbinder.llytSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    return unbinder;
  }

  protected AddFriendSearchActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AddFriendSearchActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddFriendSearchActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View llytSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any later call fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flytSearch = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvPhone = null;
      llytSearchView.setOnClickListener(null);
      target.llytSearch = null;
      target.edtPhone = null;
    }
  }
}
