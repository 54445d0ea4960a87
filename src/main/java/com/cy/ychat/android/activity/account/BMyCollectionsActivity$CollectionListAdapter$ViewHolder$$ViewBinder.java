/*
 * Binds the seven views of one collection list row into the adapter's view holder, looking each
 * one up by id in the row view passed as source and casting it to the holder field's type. No
 * listeners are set here, so the unbinder only has to null the fields; the adapter wires the row's
 * click handlers itself each time a row is shown.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class BMyCollectionsActivity$CollectionListAdapter$ViewHolder$$ViewBinder<T extends BMyCollectionsActivity.CollectionListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the inflated row, so every one of these
    // ids must exist in the row layout; the description string only names the field in that error.
    target.riv_avatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'"), R.id.riv_avatar, "field 'riv_avatar'");
    target.tv_nickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'"), R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_timestamp = finder.castView(finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'"), R.id.tv_timestamp, "field 'tv_timestamp'");
    target.iv_collection = finder.castView(finder.findRequiredView(source, R.id.iv_collection, "field 'iv_collection'"), R.id.iv_collection, "field 'iv_collection'");
    target.btnDelete = finder.castView(finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'");
    target.itemview = finder.castView(finder.findRequiredView(source, R.id.itemview, "field 'itemview'"), R.id.itemview, "field 'itemview'");
    target.ll_item = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'll_item'"), R.id.ll_item, "field 'll_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BMyCollectionsActivity.CollectionListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: once it is nulled, a repeated unbind
      // throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are reset, because bind attached nothing else to these views.
     */
    protected void unbind(T target) {
      target.riv_avatar = null;
      target.tv_nickname = null;
      target.tv_timestamp = null;
      target.iv_collection = null;
      target.btnDelete = null;
      target.itemview = null;
      target.ll_item = null;
    }
  }
}
