/*
 * Connects the fragment's image field to its view when bind runs, and disconnects it through the
 * returned unbinder. That unbinder may be called only once.
 */
package com.cy.ychat.android.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * Binds BannerFragment's picture (loop_image) and returns the unbinder that clears it.
 */
public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A required lookup: if the layout lacks loop_image, Butter Knife throws rather than leaving
    // the field null.
    View view = finder.findRequiredView(source, R.id.loop_image, "field 'loopImage'");
    target.loopImage = (ImageView) finder.castView(view, R.id.loop_image, "field 'loopImage'");
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BannerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.loopImage = null;
      // Dropping the reference lets the fragment be collected, and makes any second unbind fail at
      // the check above.
      target = null;
    }
  }
}
