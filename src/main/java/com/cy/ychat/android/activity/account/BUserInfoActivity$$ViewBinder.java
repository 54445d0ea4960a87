/*
 * Wires the user-info screen's views into a BUserInfoActivity instance and later undoes that
 * wiring. bind looks up each view in source by id and casts it into the matching activity field.
 * For clickable views it also keeps a reference in an InnerUnbinder and attaches a debouncing
 * listener that forwards to onViewClicked. The returned unbinder must be called once to drop the
 * listeners and null the fields; a second call throws.
 */
package com.cy.ychat.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BUserInfoActivity$$ViewBinder<T extends BUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The shared view local is reused for each clickable view, so the same instance is cast into
    // the field, recorded for unbinding and given the listener.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the current click
    // has been handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    unbinder.rivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views take no listener, so they are only cast into fields and are not recorded in the
    // unbinder.
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.flyt_nickname, "field 'flytNickname' and method 'onViewClicked'");
    target.flytNickname = finder.castView(view, R.id.flyt_nickname, "field 'flytNickname'");
    unbinder.flytNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.flyt_my_code, "field 'flytMyCode' and method 'onViewClicked'");
    target.flytMyCode = finder.castView(view, R.id.flyt_my_code, "field 'flytMyCode'");
    unbinder.flytMyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.flyt_sex, "field 'flytSex' and method 'onViewClicked'");
    target.flytSex = finder.castView(view, R.id.flyt_sex, "field 'flytSex'");
    unbinder.flytSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = finder.castView(finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'"), R.id.tv_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.flyt_signature, "field 'flytSignature' and method 'onViewClicked'");
    target.flytSignature = finder.castView(view, R.id.flyt_signature, "field 'flytSignature'");
    unbinder.flytSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_platform_number = finder.castView(finder.findRequiredView(source, R.id.tv_platform_number, "field 'tv_platform_number'"), R.id.tv_platform_number, "field 'tv_platform_number'");
    // The platform number and address rows have no activity field; the unbinder reference is the
    // only handle kept, so their listeners can be cleared later.
    view = finder.findRequiredView(source, R.id.flyt_platform_number, "method 'onViewClicked'");
    unbinder.flytPlatformNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_address, "method 'onViewClicked'");
    unbinder.flytAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return its own InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, because unbind still needs those
   * views after the activity fields have been nulled.
   */
  protected static class InnerUnbinder<T extends BUserInfoActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View rivAvatarView;

    View flytNicknameView;

    View flytMyCodeView;

    View flytSexView;

    View flytSignatureView;

    View flytPlatformNumberView;

    View flytAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled. Views bound only for clicks (platform
     * number, address) just lose their listener, and text views just have their field nulled.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      rivAvatarView.setOnClickListener(null);
      target.rivAvatar = null;
      target.tvNickname = null;
      flytNicknameView.setOnClickListener(null);
      target.flytNickname = null;
      target.tvPhone = null;
      flytMyCodeView.setOnClickListener(null);
      target.flytMyCode = null;
      target.tvSex = null;
      flytSexView.setOnClickListener(null);
      target.flytSex = null;
      target.tvSignature = null;
      flytSignatureView.setOnClickListener(null);
      target.flytSignature = null;
      target.tv_platform_number = null;
      flytPlatformNumberView.setOnClickListener(null);
      flytAddressView.setOnClickListener(null);
    }
  }
}
