/*
 * Binds the group QR card screen's views to the activity's fields through ButterKnife and routes
 * the back container and the more icon to the activity's onViewClicked. bind finds each required
 * view by id in source, casts it to its field's type and stores it in target. For the two
 * clickable views it also keeps the view in the unbinder, which unbind uses to remove their
 * listeners before it nulls every bound field. unbind may run once; after that its target is null
 * and a further call throws IllegalStateException.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupQRCardActivity$$ViewBinder<T extends GroupQRCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GroupQRCardActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // tvBack gets no listener. Clicks on the back area reach the activity through the llyt_back
    // container bound next.
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    View view;
    // A missing id makes findRequiredView fail, naming both the field and the method in the
    // description.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The debounced listener makes a rapid double tap dispatch a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    // Kept so that unbind can clear the listener after target.ivMore is nulled.
    unbinder.ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvGroupName = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
    target.ivQr = finder.castView(finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'"), R.id.iv_qr, "field 'ivQr'");
    target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    target.lltvCard = finder.castView(finder.findRequiredView(source, R.id.lltv_card, "field 'lltvCard'"), R.id.lltv_card, "field 'lltvCard'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupQRCardActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View ivMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached first, and then every field set in bind is nulled.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      ivMoreView.setOnClickListener(null);
      target.ivMore = null;
      target.rivAvatar = null;
      target.tvGroupName = null;
      target.ivQr = null;
      target.tvAlert = null;
      target.lltvCard = null;
    }
  }
}
