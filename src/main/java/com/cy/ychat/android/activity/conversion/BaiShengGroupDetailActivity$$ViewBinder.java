/*
 * Connects BaiShengGroupDetailActivity's annotated fields and click handlers to the views in its
 * layout through ButterKnife. bind looks up each view by id, casts it into the activity field, and
 * for clickable rows also installs a debouncing listener that calls onViewClicked(View), manage()
 * or transfer(). It returns an InnerUnbinder that holds the target and every view that got a
 * listener. A later unbind() removes those listeners and nulls every bound field, and the unbinder
 * can be used only once.
 */
package com.cy.ychat.android.activity.conversion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cy.ychat.android.R;

/**
 * T is bounded by the activity type, so the same binder also serves subclasses of
 * BaiShengGroupDetailActivity. The activity calls ButterKnife.bind(this) in onCreate to run it,
 * after setContentView has inflated the layout.
 */
public class BaiShengGroupDetailActivity$$ViewBinder<T extends com.cy.ychat.android.activity.conversion.BaiShengGroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every view that needs both a field and a click listener, because the
    // listener has to be set on the same instance that was found.
    View view;
    // findRequiredView throws if the id is missing from the source hierarchy. The description
    // string names the field and the method, and it appears in that error message.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    // castView casts the found view to the field's declared type, here LinearLayout, and fails
    // with the description if the layout uses another type.
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is kept in the unbinder as well as in the activity field, so the listener can be
    // removed later without relying on the activity's field.
    unbinder.llytBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in before the
    // previous click has finished. This keeps a fast double tap from opening the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can choose its action by switching
        // on the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data get just a field. They have no listener and no slot in the
    // unbinder.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.gvMembers = finder.castView(finder.findRequiredView(source, R.id.gv_members, "field 'gvMembers'"), R.id.gv_members, "field 'gvMembers'");
    target.tvGroupName = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupNumber = finder.castView(finder.findRequiredView(source, R.id.tv_group_number, "field 'tvGroupNumber'"), R.id.tv_group_number, "field 'tvGroupNumber'");
    view = finder.findRequiredView(source, R.id.flyt_group_name, "field 'flytGroupName' and method 'onViewClicked'");
    target.flytGroupName = finder.castView(view, R.id.flyt_group_name, "field 'flytGroupName'");
    unbinder.flytGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_group_code, "field 'flytGroupCode' and method 'onViewClicked'");
    target.flytGroupCode = finder.castView(view, R.id.flyt_group_code, "field 'flytGroupCode'");
    unbinder.flytGroupCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNotice = finder.castView(finder.findRequiredView(source, R.id.tv_group_notice, "field 'tvGroupNotice'"), R.id.tv_group_notice, "field 'tvGroupNotice'");
    target.ivNotice = finder.castView(finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'"), R.id.iv_notice, "field 'ivNotice'");
    view = finder.findRequiredView(source, R.id.flyt_group_notice, "field 'flytGroupNotice' and method 'onViewClicked'");
    target.flytGroupNotice = finder.castView(view, R.id.flyt_group_notice, "field 'flytGroupNotice'");
    unbinder.flytGroupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_group_manage, "field 'flytGroupManage' and method 'onViewClicked'");
    target.flytGroupManage = finder.castView(view, R.id.flyt_group_manage, "field 'flytGroupManage'");
    unbinder.flytGroupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyGroupNickName = finder.castView(finder.findRequiredView(source, R.id.tv_my_group_nick_name, "field 'tvMyGroupNickName'"), R.id.tv_my_group_nick_name, "field 'tvMyGroupNickName'");
    view = finder.findRequiredView(source, R.id.flyt_my_group_nick_name, "field 'flytMyGroupNickName' and method 'onViewClicked'");
    target.flytMyGroupNickName = finder.castView(view, R.id.flyt_my_group_nick_name, "field 'flytMyGroupNickName'");
    unbinder.flytMyGroupNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swNotif = finder.castView(finder.findRequiredView(source, R.id.sw_notif, "field 'swNotif'"), R.id.sw_notif, "field 'swNotif'");
    target.flytNotif = finder.castView(finder.findRequiredView(source, R.id.flyt_notif, "field 'flytNotif'"), R.id.flyt_notif, "field 'flytNotif'");
    target.swTop = finder.castView(finder.findRequiredView(source, R.id.sw_top, "field 'swTop'"), R.id.sw_top, "field 'swTop'");
    target.flytTop = finder.castView(finder.findRequiredView(source, R.id.flyt_top, "field 'flytTop'"), R.id.flyt_top, "field 'flytTop'");
    view = finder.findRequiredView(source, R.id.flyt_search_chat_record, "field 'flytSearchChatRecord' and method 'onViewClicked'");
    target.flytSearchChatRecord = finder.castView(view, R.id.flyt_search_chat_record, "field 'flytSearchChatRecord'");
    unbinder.flytSearchChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_clear_chat_record, "field 'flytClearChatRecord' and method 'onViewClicked'");
    target.flytClearChatRecord = finder.castView(view, R.id.flyt_clear_chat_record, "field 'flytClearChatRecord'");
    unbinder.flytClearChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_complain, "field 'flytComplain' and method 'onViewClicked'");
    target.flytComplain = finder.castView(view, R.id.flyt_complain, "field 'flytComplain'");
    unbinder.flytComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quite, "field 'tvQuite' and method 'onViewClicked'");
    target.tvQuite = finder.castView(view, R.id.tv_quite, "field 'tvQuite'");
    unbinder.tvQuiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swCanAddFriend = finder.castView(finder.findRequiredView(source, R.id.sw_can_add_friend, "field 'swCanAddFriend'"), R.id.sw_can_add_friend, "field 'swCanAddFriend'");
    target.swStopSend = finder.castView(finder.findRequiredView(source, R.id.sw_stop_send, "field 'swStopSend'"), R.id.sw_stop_send, "field 'swStopSend'");
    target.flytCanAddFriend = finder.castView(finder.findRequiredView(source, R.id.flyt_can_add_friend, "field 'flytCanAddFriend'"), R.id.flyt_can_add_friend, "field 'flytCanAddFriend'");
    target.flytStopSend = finder.castView(finder.findRequiredView(source, R.id.flyt_stop_send, "field 'flytStopSend'"), R.id.flyt_stop_send, "field 'flytStopSend'");
    target.flytInvite = finder.castView(finder.findRequiredView(source, R.id.flyt_invite, "field 'flytInvite'"), R.id.flyt_invite, "field 'flytInvite'");
    target.swInvite = finder.castView(finder.findRequiredView(source, R.id.sw_invite, "field 'swInvite'"), R.id.sw_invite, "field 'swInvite'");
    // The manage row calls manage() with no argument, so its click never reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.flyt_manage, "field 'flytManage' and method 'manage'");
    target.flytManage = finder.castView(view, R.id.flyt_manage, "field 'flytManage'");
    unbinder.flytManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage();
      }
    });
    // The transfer row likewise calls transfer() directly.
    view = finder.findRequiredView(source, R.id.flyt_transfer, "field 'flytTransfer' and method 'transfer'");
    target.flytTransfer = finder.castView(view, R.id.flyt_transfer, "field 'flytTransfer'");
    unbinder.flytTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer();
      }
    });
    // The dissolution text shares onViewClicked with the other rows. There, its id leads to the
    // confirm-and-dismiss dialog.
    view = finder.findRequiredView(source, R.id.tv_dissolution, "field 'tvDissolution' and method 'onViewClicked'");
    target.tvDissolution = finder.castView(view, R.id.tv_dissolution, "field 'tvDissolution'");
    unbinder.tvDissolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ckqcy = finder.castView(finder.findRequiredView(source, R.id.tv_ckqcy, "field 'tv_ckqcy'"), R.id.tv_ckqcy, "field 'tv_ckqcy'");
    target.mGroupAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_group_avatar, "field 'mGroupAvatar'"), R.id.iv_group_avatar, "field 'mGroupAvatar'");
    target.mGroupName1 = finder.castView(finder.findRequiredView(source, R.id.tv_group_name1, "field 'mGroupName1'"), R.id.tv_group_name1, "field 'mGroupName1'");
    target.mGroupNotice1 = finder.castView(finder.findRequiredView(source, R.id.tv_group_notice1, "field 'mGroupNotice1'"), R.id.tv_group_notice1, "field 'mGroupNotice1'");
    // The caller must keep this Unbinder to release the views later. Dropping it leaves the fields
    // set until the activity itself is collected.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an InnerUnbinder subclass that also clears fields
   * of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target plus the thirteen views that received listeners. These are exactly the
   * views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends com.cy.ychat.android.activity.conversion.BaiShengGroupDetailActivity> implements Unbinder {
    /**
     * A null target means the bindings have already been cleared. unbind() checks it to refuse a
     * second call.
     */
    private T target;

    /**
     * The view fields are package-private so that bind, in the outer class, can fill them
     * directly.
     */
    View llytBackView;

    View flytGroupNameView;

    View flytGroupCodeView;

    View flytGroupNoticeView;

    View flytGroupManageView;

    View flytMyGroupNickNameView;

    View flytSearchChatRecordView;

    View flytClearChatRecordView;

    View flytComplainView;

    View tvQuiteView;

    View flytManageView;

    View flytTransferView;

    View tvDissolutionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so that the once-only check and the clearing of target cannot be skipped by a
     * subclass. A second call throws IllegalStateException instead of touching nulled fields.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The clearing runs while target is still set, and target is nulled only afterwards. If this
      // were reversed, unbind(T) would receive null.
      unbind(target);
      target = null;
    }

    /**
     * Each anonymous listener captures the target. Removing the listeners from the stored views
     * first means the views no longer point back to the activity, and then every bound field on
     * the activity is set to null.
     */
    protected void unbind(T target) {
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.gvMembers = null;
      target.tvGroupName = null;
      target.tvGroupNumber = null;
      flytGroupNameView.setOnClickListener(null);
      target.flytGroupName = null;
      flytGroupCodeView.setOnClickListener(null);
      target.flytGroupCode = null;
      target.tvGroupNotice = null;
      target.ivNotice = null;
      flytGroupNoticeView.setOnClickListener(null);
      target.flytGroupNotice = null;
      flytGroupManageView.setOnClickListener(null);
      target.flytGroupManage = null;
      target.tvMyGroupNickName = null;
      flytMyGroupNickNameView.setOnClickListener(null);
      target.flytMyGroupNickName = null;
      target.swNotif = null;
      target.flytNotif = null;
      target.swTop = null;
      target.flytTop = null;
      flytSearchChatRecordView.setOnClickListener(null);
      target.flytSearchChatRecord = null;
      flytClearChatRecordView.setOnClickListener(null);
      target.flytClearChatRecord = null;
      flytComplainView.setOnClickListener(null);
      target.flytComplain = null;
      tvQuiteView.setOnClickListener(null);
      target.tvQuite = null;
      target.swCanAddFriend = null;
      target.swStopSend = null;
      target.flytCanAddFriend = null;
      target.flytStopSend = null;
      target.flytInvite = null;
      target.swInvite = null;
      flytManageView.setOnClickListener(null);
      target.flytManage = null;
      flytTransferView.setOnClickListener(null);
      target.flytTransfer = null;
      tvDissolutionView.setOnClickListener(null);
      target.tvDissolution = null;
      target.tv_ckqcy = null;
      target.mGroupAvatar = null;
      target.mGroupName1 = null;
      target.mGroupNotice1 = null;
    }
  }
}
