/*
 * Connects MyOrderActivity's tab layout and pager fields to views found in the given source.
 * Clicks on the back view go through a debouncing listener to onViewClicked. bind returns an
 * InnerUnbinder that keeps that view, so unbind can later null the two fields and detach its
 * listener.
 */
package com.cy.ychat.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.flyco.tablayout.CommonTabLayout;

public class MyOrderActivity$$ViewBinder<T extends com.cy.ychat.android.activity.MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tabLayout = finder.castView(view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewpager = finder.castView(view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    // The back view is kept on the unbinder rather than the target, because unbind needs it to
    // remove the click listener.
    unbinder.llytBackView = view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this factory to return their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.MyOrderActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewpager = null;
      llytBackView.setOnClickListener(null);
    }
  }
}
