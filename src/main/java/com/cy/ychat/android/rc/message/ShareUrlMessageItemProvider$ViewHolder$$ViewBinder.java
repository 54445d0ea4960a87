/*
 * Binds and releases the six views of ShareUrlMessageItemProvider.ViewHolder for ButterKnife. bind
 * finds each required view by id in the source, casts it into the matching holder field and
 * returns an unbinder that keeps the target. unbind nulls every field once and then drops the
 * target, so calling it a second time throws. Subclasses can override createUnbinder or unbind(T)
 * to extend this.
 */
package com.cy.ychat.android.rc.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BMessageItemFrameLayout;

public class ShareUrlMessageItemProvider$ViewHolder$$ViewBinder<T extends ShareUrlMessageItemProvider.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, and the quoted field description names the missing field if an id
    // is absent from the layout.
    target.flytBg = finder.castView(finder.findRequiredView(source, R.id.flyt_bg, "field 'flytBg'"), R.id.flyt_bg, "field 'flytBg'");
    target.shareTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'shareTitle'"), R.id.title, "field 'shareTitle'");
    target.shareIcon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'shareIcon'"), R.id.icon, "field 'shareIcon'");
    target.shareContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'shareContent'"), R.id.content, "field 'shareContent'");
    target.appLogo = finder.castView(finder.findRequiredView(source, R.id.appLogo, "field 'appLogo'"), R.id.appLogo, "field 'appLogo'");
    target.appName = finder.castView(finder.findRequiredView(source, R.id.appName, "field 'appName'"), R.id.appName, "field 'appName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareUrlMessageItemProvider.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a repeated call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and marks this unbinder as used.
      target = null;
    }

    /**
     * Clears each of the six fields that bind set, so a field added to the holder needs a line
     * both here and in bind.
     */
    protected void unbind(T target) {
      target.flytBg = null;
      target.shareTitle = null;
      target.shareIcon = null;
      target.shareContent = null;
      target.appLogo = null;
      target.appName = null;
    }
  }
}
