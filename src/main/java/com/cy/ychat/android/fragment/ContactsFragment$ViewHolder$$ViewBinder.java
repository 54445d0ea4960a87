/*
 * Wires six view fields of the contacts header holder from one root view, and returns an unbinder
 * that later nulls the same six. Unlike the fragment binders, creating the unbinder and clearing
 * the fields are split into protected methods. A subclass binder can therefore add fields by
 * overriding createUnbinder and unbind(T). Every lookup is required, so a layout missing any of
 * the six ids fails at bind time.
 */
package com.cy.ychat.android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * Fills the contacts header holder's rows: search, new friends (with its count), groups, invite and QR scan.
 */
public class ContactsFragment$ViewHolder$$ViewBinder<T extends com.cy.ychat.android.fragment.ContactsFragment.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made before any lookup, through the overridable hook, so the unbinder a subclass supplies is
    // the one returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch'");
    // castView's generic return type is inferred from the field, so no explicit cast is written.
    target.flytSearch = finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
    view = finder.findRequiredView(source, R.id.flyt_new_friend, "field 'flytNewFriend'");
    target.flytNewFriend = finder.castView(view, R.id.flyt_new_friend, "field 'flytNewFriend'");
    view = finder.findRequiredView(source, R.id.tv_new_friend, "field 'tvNewFriend'");
    target.tvNewFriend = finder.castView(view, R.id.tv_new_friend, "field 'tvNewFriend'");
    view = finder.findRequiredView(source, R.id.flyt_group, "field 'flytGroup'");
    target.flytGroup = finder.castView(view, R.id.flyt_group, "field 'flytGroup'");
    view = finder.findRequiredView(source, R.id.flyt_invite, "field 'flytInvite'");
    target.flytInvite = finder.castView(view, R.id.flyt_invite, "field 'flytInvite'");
    view = finder.findRequiredView(source, R.id.flyt_qr_scan, "field 'flytQrScan'");
    target.flytQrScan = finder.castView(view, R.id.flyt_qr_scan, "field 'flytQrScan'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cy.ychat.android.fragment.ContactsFragment.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field bound above. A field added to bind but not here keeps its view alive
     * after unbind.
     */
    protected void unbind(T target) {
      target.flytSearch = null;
      target.flytNewFriend = null;
      target.tvNewFriend = null;
      target.flytGroup = null;
      target.flytInvite = null;
      target.flytQrScan = null;
    }
  }
}
