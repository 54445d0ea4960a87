/*
 * Binds the web view screen's back bar, title, progress bar and WebView to the activity's fields
 * and routes back-bar taps to onViewClicked. All four lookups are required by id, so binding has
 * to happen after setContentView. The unbinder keeps the back bar so it can remove its listener
 * and then null the four fields. Calling unbind twice throws, because target is cleared after the
 * first call.
 */
package com.cy.ychat.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click listener, since the same id backs both.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining three views are fields only and get no listeners.
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.pbProgress = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'"), R.id.pb_progress, "field 'pbProgress'");
    target.wvContent = (WebView) finder.castView(finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'"), R.id.wv_content, "field 'wvContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listener first releases the anonymous class's hold on the activity.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.pbProgress = null;
      target.wvContent = null;
    }
  }
}
