/*
 * Binds the private-chat detail screen's views into the activity's fields. Clicks on the back row,
 * the add icon, chat-record search, complaint and clear-history all go to onViewClicked. The
 * returned InnerUnbinder keeps each of those five clickable views so unbind can detach their
 * listeners and null the bound fields. The activity must bind before it uses any field, and unbind
 * is allowed only once.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PrivateDetailActivity$$ViewBinder<T extends PrivateDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it right
    // after it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Views that carry both a field and a click method are looked up once, cast into the field,
    // stored on the unbinder, and then given a listener.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step, because nothing needs to be undone for
    // them except nulling the field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview frame gets only a field and no click listener, so taps on it never reach
    // onViewClicked.
    target.flytPreview = finder.castView(finder.findRequiredView(source, R.id.flyt_preview, "field 'flytPreview'"), R.id.flyt_preview, "field 'flytPreview'");
    view = finder.findRequiredView(source, R.id.flyt_chat_record, "field 'flytChatRecord' and method 'onViewClicked'");
    target.flytChatRecord = finder.castView(view, R.id.flyt_chat_record, "field 'flytChatRecord'");
    unbinder.chatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two toggles and their frames are bound without click handlers; the activity attaches its
    // own checked-change listeners to the toggles in init.
    target.swTop = finder.castView(finder.findRequiredView(source, R.id.sw_top, "field 'swTop'"), R.id.sw_top, "field 'swTop'");
    target.flytTop = finder.castView(finder.findRequiredView(source, R.id.flyt_top, "field 'flytTop'"), R.id.flyt_top, "field 'flytTop'");
    target.swNotif = finder.castView(finder.findRequiredView(source, R.id.sw_notif, "field 'swNotif'"), R.id.sw_notif, "field 'swNotif'");
    target.flytNotif = finder.castView(finder.findRequiredView(source, R.id.flyt_notif, "field 'flytNotif'"), R.id.flyt_notif, "field 'flytNotif'");
    view = finder.findRequiredView(source, R.id.flyt_complain, "field 'flytComplain' and method 'onViewClicked'");
    target.flytComplain = finder.castView(view, R.id.flyt_complain, "field 'flytComplain'");
    unbinder.complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear-history row has no field on the activity, only a click handler, so the unbinder's
    // reference is the one place the view is kept.
    view = finder.findRequiredView(source, R.id.flyt_clear_chat_record, "method 'onViewClicked'");
    unbinder.clearChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the activity and the five clickable views until unbind, and drops the activity reference
   * afterwards.
   */
  protected static class InnerUnbinder<T extends PrivateDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View addView;

    View chatRecordView;

    View complainView;

    View clearChatRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeat unbind sees the cleared target and throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled; the clear-history view has no field, so
     * only its listener is reset.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.rivAvatar = null;
      target.tvNickname = null;
      addView.setOnClickListener(null);
      target.ivAdd = null;
      target.flytPreview = null;
      chatRecordView.setOnClickListener(null);
      target.flytChatRecord = null;
      target.swTop = null;
      target.flytTop = null;
      target.swNotif = null;
      target.flytNotif = null;
      complainView.setOnClickListener(null);
      target.flytComplain = null;
      clearChatRecordView.setOnClickListener(null);
    }
  }
}
