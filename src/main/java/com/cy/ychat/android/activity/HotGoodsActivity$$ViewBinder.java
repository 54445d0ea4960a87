/*
 * Binds HotGoodsActivity's layout views into its fields, attaches the back-button click handler,
 * and returns an unbinder that later clears them. bind looks up each required view by id and casts
 * it into the matching target field. It keeps the back view on the unbinder so that unbind can
 * detach that view's listener. unbind works once; a second call throws IllegalStateException.
 */
package com.cy.ychat.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code
public class HotGoodsActivity$$ViewBinder<T extends HotGoodsActivity> implements ViewBinder<T> {

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the layout must contain every one of these ids; the quoted
    // description names the field in the failure Butter Knife reports when a view is absent.
    view = finder.findRequiredView(source, R.id.rv_address, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_address, "field 'recyclerView'");

    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");

    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");

    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    // Kept on the unbinder because unbind needs this view again to remove its click listener.
    unbinder.backView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotGoodsActivity> implements Unbinder {
    private T target;
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here makes any later unbind call fail the null check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.mTitle = null;
      target.refreshLayout = null;

      // Removing the listener drops the anonymous listener's reference to the activity.
      backView.setOnClickListener(null);
    }
  }
}
