/*
 * Fills the four view fields of a photo grid cell holder from the cell's inflated view and fails
 * if any of the ids is missing. No listeners are attached here, so the unbinder stores only the
 * target and nulls the fields once, throwing on a second unbind.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class BFeedBackActivity$SelectImagesAdapter$ViewHolder$$ViewBinder<T extends BFeedBackActivity.SelectImagesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The source is the cell view that was passed to the holder's constructor, so the ids are
    // looked up only inside that cell.
    view = finder.findRequiredView(source, R.id.flyt_add, "field 'flytAdd'");
    target.flytAdd = finder.castView(view, R.id.flyt_add, "field 'flytAdd'");
    view = finder.findRequiredView(source, R.id.pv_image, "field 'pvImage'");
    target.pvImage = finder.castView(view, R.id.pv_image, "field 'pvImage'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.rlyt_photo, "field 'rlytPhoto'");
    target.rlytPhoto = finder.castView(view, R.id.rlyt_photo, "field 'rlytPhoto'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BFeedBackActivity.SelectImagesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once unbind has run the target is null, so this turns a second call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only field references are dropped; the views themselves are left untouched.
     */
    protected void unbind(T target) {
      target.flytAdd = null;
      target.pvImage = null;
      target.ivDelete = null;
      target.rlytPhoto = null;
    }
  }
}
