/*
 * Binds each view field of a BSelectFriendActivity to the view with the matching id in the given
 * source, through the Finder, and wires the cancel and complete views to the activity's
 * onViewClicked. bind creates an InnerUnbinder first and stores the two clickable views in it as
 * they are found, so the later unbind can detach their listeners before nulling every field. Calls
 * must go bind, then at most one unbind; a second unbind throws.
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

public class BSelectFriendActivity$$ViewBinder<T extends BSelectFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be recorded in it the
    // moment it is found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the source has no view with this id; the string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    viewBinding.cancelView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks; both listeners forward to
    // the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    viewBinding.completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    return viewBinding;
  }

  /**
   * Protected factory hook, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BSelectFriendActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can clear this view's click listener; completeView below serves the same
     * purpose for the complete button.
     */
    View cancelView;

    View completeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks the bindings as already cleared, so a second call fails fast instead
      // of touching fields that are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time, then every field that bind set
     * is reset to null.
     */
    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      completeView.setOnClickListener(null);
      target.tvComplete = null;
      target.llytSelectdFriends = null;
      target.hsvSelectdFriends = null;
      target.edtSearch = null;
      target.lvData = null;
      target.cubIndex = null;
      target.tvDialog = null;
    }
  }
}
