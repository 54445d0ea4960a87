/*
 * Connects AddFriendMainActivity's layout to its fields and sends clicks from six views to its
 * single onViewClicked method. Two bound ids, phone contacts and invite, get a click handler but
 * no field. Two others, the title and the phone number, get a field but no handler. Each clickable
 * view is kept in an InnerUnbinder, so unbind can detach every listener and null the fields, once
 * only.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

public class AddFriendMainActivity$$ViewBinder<T extends AddFriendMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A missing id makes findRequiredView fail, and the description names both the field and the
    // method involved.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is display-only, so it is cast and stored without a listener and is not kept in
    // the unbinder.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch' and method 'onViewClicked'");
    target.flytSearch = finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
    unbinder.flytSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_qr_scan, "field 'flytQrScan' and method 'onViewClicked'");
    target.flytQrScan = finder.castView(view, R.id.flyt_qr_scan, "field 'flytQrScan'");
    unbinder.flytQrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because the activity has no field for this view; the
    // view is held solely by the unbinder.
    view = finder.findRequiredView(source, R.id.flyt_phone_contacts, "method 'onViewClicked'");
    unbinder.flytPhoneContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyPhone = finder.castView(finder.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone'"), R.id.tv_my_phone, "field 'tvMyPhone'");
    view = finder.findRequiredView(source, R.id.llyt_my_qr_card, "field 'llytMyQrCard' and method 'onViewClicked'");
    target.llytMyQrCard = finder.castView(view, R.id.llyt_my_qr_card, "field 'llytMyQrCard'");
    unbinder.llytMyQrCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like phone contacts, the invite view is clickable but fieldless, so only the unbinder holds
    // a reference to it.
    view = finder.findRequiredView(source, R.id.flyt_invite, "method 'onViewClicked'");
    unbinder.flytInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The returned unbinder is the only handle for undoing these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddFriendMainActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytSearchView;

    View flytQrScanView;

    View flytPhoneContactsView;

    View llytMyQrCardView;

    View flytInviteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws here, because target was set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The contacts and invite listeners are removed without clearing any field, and tvTitle and
     * tvMyPhone are cleared without removing any listener.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      flytSearchView.setOnClickListener(null);
      target.flytSearch = null;
      flytQrScanView.setOnClickListener(null);
      target.flytQrScan = null;
      flytPhoneContactsView.setOnClickListener(null);
      target.tvMyPhone = null;
      llytMyQrCardView.setOnClickListener(null);
      target.llytMyQrCard = null;
      flytInviteView.setOnClickListener(null);
    }
  }
}
