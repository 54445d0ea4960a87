/*
 * Fills the tvLetter, rivAvatar and tvName fields of a contacts row holder from views found by id
 * in source, casting each one to its field type. It returns an unbinder that later sets those
 * three fields to null. Each lookup is required, so a row layout that lacks one of these ids makes
 * bind fail. unbind works once; after that the target reference is null and a second call throws
 * IllegalStateException.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BSelectTransferActivity$ContactsAdapter$ViewHolder$$ViewBinder<T extends BSelectTransferActivity.ContactsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BSelectTransferActivity.ContactsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as spent and stops it keeping the row holder
      // reachable.
      target = null;
    }

    protected void unbind(T target) {
      target.tvLetter = null;
      target.rivAvatar = null;
      target.tvName = null;
    }
  }
}
