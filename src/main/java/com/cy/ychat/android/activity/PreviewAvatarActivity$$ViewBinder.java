/*
 * Binds PreviewAvatarActivity's back layout, title text, more icon and content pager. Clicks on
 * the back and more views go through debouncing listeners to the shared onViewClicked(View), which
 * tells them apart by view id. The unbinder keeps both clickable views, so unbind can detach their
 * listeners and null the four fields. A second unbind throws.
 */
package com.cy.ychat.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class PreviewAvatarActivity$$ViewBinder<T extends com.cy.ychat.android.activity.PreviewAvatarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The same found view serves both as the llytBack field and as the click source, so one lookup
    // covers both.
    unbinder.llytBackView = view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can switch on its id between back and
        // more.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    unbinder.ivMoreView = view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContent = finder.castView(view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.PreviewAvatarActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View ivMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; target is nulled below to mark this.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved on the unbinder, since the target's fields are
     * nulled here in the same pass.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      ivMoreView.setOnClickListener(null);
      target.ivMore = null;
      target.vpContent = null;
    }
  }
}
