/*
 * Binds the four view fields of a contact row holder from that row's view and returns an Unbinder
 * that clears them. Each field is found with Finder.findRequiredView and cast by id, and the
 * returned InnerUnbinder keeps the holder until unbind.
 */
package com.cy.ychat.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class ContactsFragment$ContactsAdapter$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.fragment.ContactsFragment.ContactsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first through the protected createUnbinder, which a subclass may
    // override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This lookup is required, and the quoted field name appears in the library's error if the row
    // layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.fragment.ContactsFragment.ContactsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target becomes null once the first call has nulled the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvLetter = null;
      target.rivAvatar = null;
      target.tvName = null;
      target.tvId = null;
    }
  }
}
