/*
 * Wires GroupMemberDetailActivity's views and click handlers. bind finds each required view in
 * source, casts it into the matching target field, and attaches debounced click listeners to the
 * back row and the search box. The returned InnerUnbinder keeps those two views so that unbind can
 * detach their listeners and null every bound field. unbind works once; a second call throws
 * because the target reference has been cleared.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BGridViewForScrollView;

public class GroupMemberDetailActivity$$ViewBinder<T extends GroupMemberDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder.
    GroupMemberDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The back-row click passes the clicked view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_members, "field 'gvMembers'");
    target.gvMembers = (BGridViewForScrollView) finder.castView(view, R.id.gv_members, "field 'gvMembers'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'freshlist'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    unbinder.edtSearchView = view;
    // A tap on the search box calls freshlist, which installs the text watcher on the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freshlist();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupMemberDetailActivity> implements Unbinder {
    private T target;

    /**
     * Kept here so that unbind can remove the click listener, because the activity holds only the
     * cast field.
     */
    View llytBackView;

    View edtSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a repeat call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.gvMembers = null;
      edtSearchView.setOnClickListener(null);
      target.edtSearch = null;
    }
  }
}
