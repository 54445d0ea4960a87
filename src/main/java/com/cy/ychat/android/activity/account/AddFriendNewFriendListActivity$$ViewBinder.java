/*
 * Binds three views of the activity's layout by id to its fields and routes clicks on the back
 * view and the add-friend view to the activity's onViewClicked. bind must run before those fields
 * are read, and it returns an unbinder that remembers the two clickable views so it can detach
 * their listeners and null all three fields later.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class AddFriendNewFriendListActivity$$ViewBinder<T extends AddFriendNewFriendListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable factory so a subclass binder can supply its own
    // unbinder, which is then filled in below.
    AddFriendNewFriendListActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with an exception naming this field and method if the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The unbinder keeps this view so unbind can clear its click listener even after the activity
    // field is nulled.
    unbinder.llytBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = finder.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'");
    unbinder.tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets no click listener, so the unbinder does not need to keep it.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    return unbinder;
  }

  protected AddFriendNewFriendListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AddFriendNewFriendListActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddFriendNewFriendListActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvAddFriendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and this order follows the order in
     * which bind set them.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      tvAddFriendView.setOnClickListener(null);
      target.tvAddFriend = null;
      target.lvData = null;
    }
  }
}
