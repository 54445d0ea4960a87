/*
 * Wires WebPayResultActivity's back layout, title and web view through ButterKnife. Only the back
 * layout gets a debounced click listener, forwarding to onViewClicked, so it is the single view
 * the InnerUnbinder keeps for detaching later. unbind clears that listener and nulls all three
 * fields, and may be called only once.
 */
package com.cy.ychat.android.activity.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class WebPayResultActivity$$ViewBinder<T extends WebPayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The view with id webview is cast into tContent, so the layout view must be a WebView.
    view = finder.findRequiredView(source, R.id.webview, "field 'tContent'");
    target.tContent = finder.castView(view, R.id.webview, "field 'tContent'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WebPayResultActivity> implements Unbinder {
    private T target;

    View viewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the back layout's listener and then nulls the three fields that bind filled.
     */
    protected void unbind(T target) {
      viewView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.tContent = null;
    }
  }
}
