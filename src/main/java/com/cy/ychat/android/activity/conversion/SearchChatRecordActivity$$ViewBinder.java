/*
 * Binds the search screen's views onto a SearchChatRecordActivity through ButterKnife's Finder and
 * returns an Unbinder that reverses the binding. bind looks up each required view by id and casts
 * it into the matching activity field. It also wires the cancel view to call onViewClicked through
 * a debouncing click listener. The cancel view is kept in InnerUnbinder as well, so its listener
 * can be removed after the activity's fields are cleared.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BCustomListView;

public class SearchChatRecordActivity$$ViewBinder<T extends com.cy.ychat.android.activity.conversion.SearchChatRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the cancel view can be stored in it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.flytSearch = finder.castView(finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'"), R.id.flyt_search, "field 'flytSearch'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept here because unbind clears this view's listener after the target's tvCancel field has
    // been nulled.
    unbinder.view2131297581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.conversion.SearchChatRecordActivity> implements Unbinder {
    private T target;

    View view2131297581;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edtSearch = null;
      target.flytSearch = null;
      // The listener is removed before the fields are nulled so the cancel view no longer calls
      // back into the activity.
      view2131297581.setOnClickListener(null);
      target.tvCancel = null;
      target.tvMsg = null;
      target.lvData = null;
    }
  }
}
