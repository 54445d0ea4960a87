/*
 * Hosts one RongIM conversation, private, group or system, chosen from the launch Uri, and puts a
 * ConversationFragmentEx inside flyt_content. For group chats it loads the group details into
 * mBGroupInfo and sets the isCanTalk and isAddFriend flags, which the send listener, the EventBus
 * handlers, back handling and portrait clicks then read. A click on a red packet message asks the
 * server for the packet's state. The result either opens the detail page right away or shows an
 * overlay cover. The cover's open button posts a claim request; a group claim waits for both the
 * server reply and mTimer before the detail appears, and then mTimer2 hides the cover. Transfer
 * and contact card clicks open their detail pages. onCreate binds the views and registers on
 * EventBus before init runs, and onDestroy undoes the registrations and cancels the timers.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BAuthenticationViewActivity;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.PreviewImagesActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.conversion.redpacket.RedPacketDetailActivity;
import com.cy.ychat.android.activity.conversion.transfer.TransferDetailActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BEventType;
import com.cy.ychat.android.fragment.ConversationFragmentEx;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BRequestRedpacket;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultGroupInfo;
import com.cy.ychat.android.pojo.BResultGroupSetting;
import com.cy.ychat.android.pojo.BResultRedPacketCover;
import com.cy.ychat.android.pojo.BResultTransferCover;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.rc.message.RedPackageMessage;
import com.cy.ychat.android.rc.message.RedPackageOpenMessage;
import com.cy.ychat.android.rc.message.TransferMessage;
import com.cy.ychat.android.storage.BFileCacheHelper;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BHttpUtils.RequestParams;
import com.cy.ychat.android.util.BHttpUtils.ResultCallback;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.cy.ychat.android.view.BRotate3dAnimation;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.contactcard.message.ContactMessage;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class BaiShengConversationActivity extends BaseActivity implements RongIM.ConversationBehaviorListener {
	TextView tvBack;
	LinearLayout llytBack;
	TextView tvTitle;
	ImageView ivMore;
	FrameLayout flytContent;
	ImageView ivRedpClose;
	ImageView ivRedpOpen;
	RoundedImageView rivAvatar;
	TextView tvNickname;
	TextView tvAlert;
	FrameLayout flytRedPacket;
	FrameLayout flytRedPacketBg;
	TextView tvCount;
	ImageView ivMute;
	TextView seeDetailTV;
	/**
	 * Taken from the launch Uri's targetId query parameter; it is the peer's user id or the group
	 * id, and every request and Uri in this class uses it.
	 */
	private String mTargetId;
	private Conversation.ConversationType mConversationType;
	/**
	 * Lets the opening animation run before the group red packet detail is shown.
	 */
	private CountDownTimer mTimer = new CountDownTimer(800, 2000) {
		// The tick interval is longer than the 800 ms total, and onTick is empty in any case, so
		// only onFinish matters.
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// The flag lets a reply that arrives after 800 ms show the detail at once. Example: a
			// reply at 300 ms is held until 800 ms; a reply at 1200 ms is shown at 1200 ms.
			timeIsUp = true;
			if(resultRedPacketCover != null) {
				// The server already answered, so the detail can be shown now
				showRedpacketDetail();
			}
		}
	};
	/**
	 * Started by showRedpacketDetail, so the cover stays behind the detail page for 200 ms before
	 * it is hidden.
	 */
	private CountDownTimer mTimer2 = new CountDownTimer(200, 2000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// Hide the red packet cover once the detail page is on top
			flytRedPacket.setVisibility(View.INVISIBLE);
			flytRedPacketBg.setVisibility(View.INVISIBLE);
			// Also re-enables the open button that openAnimation(true) disabled.
			openAnimation(false);
		}
	};

	private String mTitle;
	private ConversationFragmentEx mFragment;

	private MaterialDialog mDlgLoading;

	/**
	 * Reply to the latest group claim. openGroupRedpacket resets it to null, so the timer's
	 * onFinish acts only on a reply to the current open.
	 */
	private BResultRedPacketCover resultRedPacketCover;
	private boolean timeIsUp;
	/**
	 * Set by onMessageClick from the clicked message before getRedpacketCover runs; the cover,
	 * claim and detail requests all use it.
	 */
	private String mRedPacketId;
	/**
	 * Set by getRedpacketCover. sendRedPacketOpenedMsg reads it, so a claim needs a cover request
	 * to have run first.
	 */
	private Message currentMessage;
	/**
	 * It is null until the first successful group detail response, and the event handlers and
	 * portrait clicks read it.
	 */
	private BGroupInfo mBGroupInfo;
	/**
	 * Ids of messages whose stored red packet state this activity has already updated, so each
	 * message id is handled at most once per activity instance.
	 */
	private List<Integer> mHasDealIdList = new ArrayList<>();
	private String error;
	/**
	 * While true and the user is neither master nor admin, onSend cancels every message except red
	 * packet and red packet open messages.
	 */
	private boolean isCanTalk = false;
	private boolean isAddFriend = true;
	/**
	 * Kept so that onDestroy can remove the same observer instance.
	 */
	private IUnReadMessageObserver mUnReadObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);
		// Views must be bound before init, because init sets listeners and text on them.
		ButterKnife.bind(this);
		// Registered before init so that group events posted during loading reach this activity.
		// onDestroy unregisters it.
		EventBus.getDefault().register(this);
		init();
	}

	private void init() {
		mDlgLoading = BCustomDialog.loading(this);
		// The listener is set on RongIM, so message and portrait clicks in the fragment call back
		// into this activity.
		RongIM.setConversationBehaviorListener(this);
		Intent intent = getIntent();
		// With no data Uri the activity sets up nothing, not even the fragment, and shows an empty
		// content area.
		if(intent == null || intent.getData() == null) {
			return;
		}
		mTargetId = intent.getData().getQueryParameter("targetId");
		// The last path segment is upper-cased to match the enum name; for example
		// ".../conversation/group" gives GROUP. A segment with no matching name makes valueOf
		// throw.
		mConversationType = Conversation.ConversationType.valueOf(intent.getData()
		                                                                .getLastPathSegment()
		                                                                .toUpperCase(Locale.US));
		mTitle = intent.getData().getQueryParameter("title");
		// A tap anywhere on the cover overlay closes it without claiming the packet.
		flytRedPacket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flytRedPacket.setVisibility(View.INVISIBLE);
				flytRedPacketBg.setVisibility(View.INVISIBLE);
			}
		});
		if(Conversation.ConversationType.PRIVATE.equals(mConversationType)) {
			tvTitle.setText(mTitle);
			ivMore.setImageResource(R.mipmap.topgrzl_one_icon);
			// For the target id "2" the detail button is hidden.
			if (mTargetId.equals("2")){
				ivMore.setVisibility(View.INVISIBLE);
			}else {
				ivMore.setVisibility(View.VISIBLE);
			}
			// Sends pass through unchanged; returning false from onSent leaves handling to
			// RongIM's default.
			RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
				@Override
				public Message onSend(Message message) {
					return message;
				}

				@Override
				public boolean onSent(Message message, final RongIM.SentMessageErrorCode sentMessageErrorCode) {

					return false;
				}
			});

		} else if(Conversation.ConversationType.GROUP.equals(mConversationType)) {
			tvTitle.setText(mTitle);
			ivMore.setImageResource(R.mipmap.topgrzl_one_icon);
			// Group member info and group details both load from the server with refresh set to
			// true.
			updateGroupUserInfo(true);
			updateGroupInfo(true);
			RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
				@Override
				public Message onSend(Message message) {
					MessageContent mContent = message.getContent();
					// Returning null from onSend cancels the send. This happens when error holds
					// the same fixed text that is shown in the toast.
					if("\u7fa4\u5df2\u88ab\u5c01\u7981".equals(error)) {
						BToastUtils.showShort(mActivity, "\u7fa4\u5df2\u88ab\u5c01\u7981");
						return null;
					}
					// While the group is muted only red packet messages may be sent
					if(isCanTalk && (!(mContent instanceof RedPackageMessage) &&
							!(mContent instanceof RedPackageOpenMessage))) {
						BToastUtils.showShort(mActivity, "\u7fa4\u5df2\u88ab\u7981\u8a00");
						return null;
					}
					return message;
				}

				@Override
				public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
					MessageContent mContent = message.getContent();
					if(mContent instanceof TextMessage) {
						String token = BDataManager.getInstance().readToken(BaiShengConversationActivity.this);
						// Only a sent text exactly equal to this fixed string triggers a
						// GET_SEARCH_HBBILL request for this group. Only a failed reply is shown,
						// as a toast.
						if (((TextMessage) mContent).getContent().equals("\u67e5")) {
							RequestParams params = new RequestParams();
							params.add("token", token);
							params.add("groupId", mTargetId);
							BHttpUtils.get(BaiShengConversationActivity.this, BConsts.GET_SEARCH_HBBILL, params, new ResultCallback<BResultBase>() {
								@Override
								public void onError(Call call, Exception e) {
									e.printStackTrace();
								}

								@Override
								public void onResponse(Call call, BResultBase bResultBase) {
									if(!bResultBase.isSuccessful()) {
										BToastUtils.showShort(BaiShengConversationActivity.this, bResultBase.getError());
									}
								}

								@Override
								public void onFinish() {
								}
							});
						}
					}
					return false;
				}
			});
		} else if(Conversation.ConversationType.SYSTEM.equals(mConversationType)) {
			tvTitle.setText(mTitle);
			// System conversations have no detail page, so the more button is removed from the
			// layout.
			ivMore.setVisibility(View.GONE);
			RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
				@Override
				public Message onSend(Message message) {
					return message;
				}

				@Override
				public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
					return false;
				}
			});
		}

		// The unread count the observer receives covers only these three conversation types.
		final Conversation.ConversationType[] supportedConversationTypes = new Conversation.ConversationType[]{
				Conversation.ConversationType.PRIVATE,
				Conversation.ConversationType.GROUP,
				Conversation.ConversationType.SYSTEM
		};

		RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnReadObserver = new IUnReadMessageObserver() {
			@Override
			public void onCountChanged(int i) {
				// Zero only resets the text and leaves visibility as it was. Counts 1 to 99 are
				// shown in brackets. Anything else, including 150 or a negative value, shows 99+.
				if (i == 0) {
					tvBack.setText("\u8fd4\u56de");
				} else if (i > 0 && i < 100) {
					tvBack.setVisibility(View.VISIBLE);
					tvBack.setText("\u8fd4\u56de(" + String.valueOf(i) + ")");
				} else {
					tvBack.setVisibility(View.VISIBLE);
					tvBack.setText("\u8fd4\u56de(99+)");
				}
			}
		}, supportedConversationTypes);

		RongIM.getInstance().enableNewComingMessageIcon(true);
		RongIM.getInstance().enableUnreadMessageIcon(true);

		// The fragment is created last, because its Uri needs mConversationType and mTargetId from
		// above.
		enterFragment();
	}

	/**
	 * Info texts are matched by substring, so one message can trigger several branches. Muting and
	 * forbidding friend adds never apply to the group master or an admin. Assumes mBGroupInfo has
	 * loaded.
	 */
	public void onEventMainThread(BEventType.InfoMsg msg) {
		String info = msg.getInfo();
		if(info.contains("\u5f00\u542f\u7fa4\u7981\u8a00")) {
			// The mute signal in the info text is ignored for the group master or an admin, so
			// their isCanTalk flag stays false.
			if(mBGroupInfo.getAmIMaster() != 1 && mBGroupInfo.getIsAdmin() != 1) {
				isCanTalk = true;
				mFragment.setCanTalk(true);
			}
		}
		if(info.contains("\u5173\u95ed\u7fa4\u7981\u8a00")) {
			if(mBGroupInfo.getAmIMaster() != 1 && mBGroupInfo.getIsAdmin() != 1) {
				isCanTalk = false;
				mFragment.setCanTalk(false);
			} else {
				// For master or admin the unmute only clears a flag that is still set, for example
				// one left over from before they were promoted.
				if(isCanTalk) {
					isCanTalk = false;
					mFragment.setCanTalk(false);
				}
			}
		}
		if(info.contains("\u5141\u8bb8\u8be5\u7fa4\u6dfb\u52a0\u597d\u53cb")) {
			isAddFriend = true;
		}
		if(info.contains("\u7981\u6b62\u8be5\u7fa4\u6dfb\u52a0\u597d\u53cb")) {
			if(mBGroupInfo.getAmIMaster() != 1 && mBGroupInfo.getIsAdmin() != 1) {
				isAddFriend = false;
			}
		}
	}

	/**
	 * Each flag on the event reloads its own data. Both may be set, and then both reloads run.
	 */
	public void onEventMainThread(BEventType.UpdateGroupInfo info) {
		if(info.isGroupInfoNeed()) {
			updateGroupInfo(true);
		}
		if(info.isGroupUserInfoNeed()) {
			updateGroupUserInfo(true);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads member info when the user comes back to this screen. This runs for every
		// conversation type.
		updateGroupUserInfo(true);
	}

	private void updateGroupUserInfo(boolean refresh) {
		// The null callback means the result is only stored by BDataManager; this activity reads
		// nothing back here.
		BDataManager.getInstance().getGroupUserInfo(this, mTargetId, refresh, null);
	}

	/**
	 * Loads the group details and stores them in the per-user group info cache.
	 */
	private void updateGroupInfo(boolean refresh) {
		// The key includes the current user id, so each account keeps its own map from group id to
		// BGroupInfo.
		String key = BDataManager.getInstance().getUserId(mActivity) + "_group_info";
		final BFileCacheHelper helper = BFileCacheHelper.get(this);
		@SuppressWarnings("unchecked")
		final HashMap<String, BGroupInfo> cachedInfo = (HashMap<String, BGroupInfo>) helper.getAsObject(key);
		BHttpUtils.get(this, BConsts.GET_GROUP_DETAIL_ADDRESS, new RequestParams("groupId", mTargetId),
				new ResultCallback<BResultGroupInfo>() {
					@Override
					public void onResponse(Call call, BResultGroupInfo bResultGroupInfo) {
						if(bResultGroupInfo.isSuccessful()) {
							BGroupInfo mGroupInfo = bResultGroupInfo.getData();
							tvTitle.setText(mGroupInfo.getGroupName());
							tvCount.setText("(" + mGroupInfo.getMemberQuantity() + ")");
							BaiShengConversationActivity.this.mBGroupInfo = mGroupInfo;
							// Master or admin are never blocked and may always add friends. Other
							// members follow the server flags, and a talk flag other than 0 or 1
							// leaves isCanTalk unchanged.
							if(mGroupInfo.getAmIMaster() == 1 || mGroupInfo.getIsAdmin() == 1) {
								isCanTalk = false;
								isAddFriend = true;
							} else {
								if(mGroupInfo.getIsCanTalk() == 0) {
									isCanTalk = false;
								}
								if(mGroupInfo.getIsCanTalk() == 1) {
									isCanTalk = true;
								}
								if(mGroupInfo.getIsAddFriend() == 0) {
									isAddFriend = false;
								} else {
									isAddFriend = true;
								}
							}
							Uri groupHead1;
							// A null portrait string gives a Group with a null Uri instead of a
							// parse call.
							if(BaiShengConversationActivity.this.mBGroupInfo.getGroupHeadPortrait() == null) {
								groupHead1 = null;
							} else {
								groupHead1 = Uri.parse(BaiShengConversationActivity.this.mBGroupInfo.getGroupHeadPortrait());
							}

							Group group = new Group(BaiShengConversationActivity.this.mBGroupInfo.getGroupId(),
									BaiShengConversationActivity.this.mBGroupInfo.getGroupName(), groupHead1);
							// Updates RongIM's cached name and portrait for this group so its
							// views show the fresh values.
							RongIM.getInstance().refreshGroupInfoCache(group);

							HashMap<String, BGroupInfo> map = cachedInfo;
							// In both branches the cache ends up holding this group's latest
							// details under mTargetId and is written back under the same key.
							if(map == null) {
								map = new HashMap<>();
								map.put(mTargetId, BaiShengConversationActivity.this.mBGroupInfo);
								helper.put(key, map);
							} else {
								map.put(mTargetId, BaiShengConversationActivity.this.mBGroupInfo);
								helper.put(key, cachedInfo);
							}
						} else if(bResultGroupInfo.getError().equals("\u7fa4\u88ab\u5c01\u7981") || bResultGroupInfo.getError().equals("\u60a8\u5f53\u524d\u4e0d\u5728\u7fa4\u7ec4")) {
							BCustomDialog.alert(mActivity, bResultGroupInfo.getError(), "\u786e\u5b9a", (materialDialog, dialogAction) -> {
								CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mTargetId);
								EventBus.getDefault().post(new BEventType.UpdateGroupInfo(true, false, false));
								startActivity(new Intent(mActivity, MainActivity.class));
								finish();
							}).show();
						} else {
							BToastUtils.showShort(getApplicationContext(), bResultGroupInfo.getError());
						}
					}

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onFinish() {
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queried on every resume, so the mute icon reflects a do-not-disturb change made on a
		// detail page.
		RongIM.getInstance().getConversationNotificationStatus(mConversationType, mTargetId,
				new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
					@Override
					public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
						if(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
							ivMute.setVisibility(View.VISIBLE);
						} else {
							ivMute.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling both timers keeps their onFinish from touching views or starting activities
		// after destroy.
		mTimer.cancel();
		mTimer2.cancel();
		if(mUnReadObserver != null) {
			RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadObserver);
		}
		EventBus.getDefault().unregister(this);
	}

	public void enterFragment() {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		mFragment = new ConversationFragmentEx();

		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
		             .appendPath("conversation")
		             .appendPath(mConversationType.getName()
		                                          .toLowerCase())
		             .appendQueryParameter("targetId", mTargetId)
		             .build();
		mFragment.setUri(uri);
		Bundle bundle = new Bundle();
		// The target id is passed as groupId for every conversation type, private chats included.
		bundle.putString("groupId", mTargetId);
		mFragment.setArguments(bundle);
		mFragmentTransaction.replace(R.id.flyt_content, mFragment);
		// Allows the commit even after the state has been saved, so a late call does not throw;
		// the replace could then be lost on restore.
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public void onViewClicked(View view) {
		switch(view.getId()) {
			case R.id.llyt_back:
				onBackPressed();
				break;
			case R.id.iv_more:
				// Private chats open the user's detail page and group chats the group's; system
				// chats do nothing, since their button is gone.
				if(mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
					Intent intent = new Intent(this, PrivateDetailActivity.class);
					intent.putExtra("user_id", mTargetId);
					startActivity(intent);
				} else if(mConversationType.equals(Conversation.ConversationType.GROUP)) {
					Intent intent = new Intent(this, BaiShengGroupDetailActivity.class);
					intent.putExtra("group_id", mTargetId);
					startActivity(intent);
				}
				break;
			case R.id.iv_redp_close:
				// The spin is stopped before the cover is hidden, so the open button is enabled
				// for the next cover.
				openAnimation(false);
				flytRedPacket.setVisibility(View.INVISIBLE);
				flytRedPacketBg.setVisibility(View.INVISIBLE);
				break;
			case R.id.iv_redp_open:
				// Private chats claim through the single red packet endpoint; every other type
				// uses the group endpoint and its timer.
				if(mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
					openSinagleRedpacket();
				} else {
					openGroupRedpacket();
				}
				break;
		}
	}

	/**
	 * Starts or stops the spinning of the open button on the red packet cover.
	 */
	private void openAnimation(boolean isStart) {
		if(isStart) {
			// Disabling the button while it spins keeps a second tap from sending another claim.
			ivRedpOpen.setEnabled(false);
			float centerY = ivRedpOpen.getHeight() / 2.0f;
			float centerX = ivRedpOpen.getWidth() / 2.0f;
			float startDegreeY = 0.0f;
			BRotate3dAnimation mRotate3dAni = new BRotate3dAnimation(startDegreeY, 360, centerX, centerY, 0,
					BRotate3dAnimation.ROTATE_Y_AXIS, true);
			mRotate3dAni.setDuration(700);
			// 99 repeats of 700 ms give 100 turns, about 70 seconds, unless openAnimation(false)
			// clears it earlier.
			mRotate3dAni.setRepeatCount(99);
			mRotate3dAni.setInterpolator(new LinearInterpolator());
			ivRedpOpen.startAnimation(mRotate3dAni);
		}
		else {
			ivRedpOpen.setEnabled(true);
			ivRedpOpen.clearAnimation();
		}
	}

	/**
	 * Loads the red packet state and either opens its detail or shows the cover.
	 */
	private void getRedpacketCover(final Message message, final RedPackageMessage p) {
		// Stored before the request so that a later claim can update this message's state.
		currentMessage = message;
		RequestParams params = new RequestParams("redEnvelopeId", mRedPacketId);
		BHttpUtils.get(mActivity, BConsts.GET_RP_COVER_ADDRESS, params,
				new ResultCallback<BResultRedPacketCover>() {
					@Override
					public void onResponse(Call call, BResultRedPacketCover cover) {
						if(cover.isSuccessful()) {
							int status = cover.getData().getStatus();
							// Status 1 opens the detail. A local state of "0" or "3" is first
							// changed to "1" and saved, so the message's stored state follows the
							// server.
							if(status == 1) {
								if(p.getIsGetDone().equals("0")
										|| p.getIsGetDone().equals("3")) {
									p.setIsGetDone("1");
									CommonOperation.getInstance().updateMessage(message);
								}
								Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
								intent.putExtra("rp_id", mRedPacketId);
								startActivity(intent);
								overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
								return;
							}
							// Status 2 only shows a toast and saves state "2" once; no cover is
							// shown.
							if(status == 2) {
								BToastUtils.showShort(mActivity, "\u7ea2\u5305\u5df2\u9000\u56de");
								if(!p.getIsGetDone().equals("2")) {
									p.setIsGetDone("2");
									CommonOperation.getInstance().updateMessage(message);
								}
								return;
							}
							// Status 0 with isGrab set saves state "3" and goes to the detail
							// instead of offering the cover again.
							if(status == 0 && cover.getData().getIsGrab() == 1) {
								// Already grabbed by the current user
								p.setIsGetDone("3");
								CommonOperation.getInstance().updateMessage(message);
								Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
								intent.putExtra("rp_id", mRedPacketId);
								startActivity(intent);
								overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
								return;
							}
							// Reached for status 0 packets not yet grabbed, and for any other
							// status; the cover is filled in and shown below.
							String currentUserId = RongIM.getInstance()
							                             .getCurrentUserId();
							// Types other than 10, 1 and 11 leave tvAlert and seeDetailTV as the
							// previous cover set them.
							switch(cover.getData().getRedEnvelopeType()) {
								case 10:
									if(cover.getData().getUserId().equals(currentUserId)) {
										seeDetailTV.setVisibility(View.VISIBLE);
										seeDetailTV.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
												intent.putExtra("rp_id", mRedPacketId);
												startActivity(intent);
												overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
											}
										});
									} else {
										seeDetailTV.setVisibility(View.GONE);
									}
									if(cover.getData().getRedEnvelopeType() == 1) {
										tvAlert.setText("\u53d1\u7ed9\u4f60\u4e00\u4e2a\u7ea2\u5305");
									} else {
										tvAlert.setText("\u53d1\u4e86\u4e00\u4e2a\u666e\u901a\u7ea2\u5305");
									}
									break;
								case 1:
									// The sender of a private red packet goes straight to the detail
									if(cover.getData().getUserId().equals(currentUserId)) {
										Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
										intent.putExtra("rp_id", mRedPacketId);
										startActivity(intent);
										overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
										return;
									}
									tvAlert.setText("\u53d1\u7ed9\u4f60\u4e00\u4e2a\u7ea2\u5305");
									break;
								case 11:
									tvAlert.setText("\u53d1\u4e86\u4e00\u4e2a\u62fc\u624b\u6c14\u7ea2\u5305");
									// As with type 10, only the sender gets the link to the detail
									// from the cover.
									if(cover.getData().getUserId().equals(currentUserId)) {
										seeDetailTV.setVisibility(View.VISIBLE);
										seeDetailTV.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
												intent.putExtra("rp_id", mRedPacketId);
												startActivity(intent);
												overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
											}
										});
									} else {
										seeDetailTV.setVisibility(View.GONE);
									}
									break;
							}
							BBitmapUtils.displayAvatar(mActivity, cover.getData().getHeadPortrait(), rivAvatar);
							// A non-empty note name is shown in place of the nickname.
							String name = TextUtils.isEmpty(cover.getData().getNoteName()) ?
									cover.getData().getNickName() : cover.getData().getNoteName();
							tvNickname.setText(name);
							// The overlay and its background become visible, and the cover pops in
							// with an overshoot animation.
							flytRedPacket.setVisibility(View.VISIBLE);
							flytRedPacketBg.setVisibility(View.VISIBLE);
							Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
									R.anim.red_cover_show);
							animation.setInterpolator(new OvershootInterpolator());
							flytRedPacket.startAnimation(animation);
						} else {
							BResultBase.handleError(mActivity, cover);//处理Error
						}
					}

					@Override
					public void onFinish() {
						mDlgLoading.dismiss();//对话框消失
					}

					@Override
					public void onError(Call call, Exception e) {
					}

				});
	}

	private void showRedpacketDetail() {
		// A receive status of 0 maps to 1; any other value maps to 3.
		int status = resultRedPacketCover.getData().getReceiveStatus() == 0 ? 1 : 3;
		sendRedPacketOpenedMsg(mRedPacketId, resultRedPacketCover.getData().getUserId(),
				resultRedPacketCover.getData().getNickName(), status);
		Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
		intent.putExtra("rp_id", mRedPacketId);
		intent.putExtra("rp_detail", resultRedPacketCover.getData().getRedEnvelopeInfo());
		startActivity(intent);
		overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
		// The timer hides the cover 200 ms after the detail page starts.
		mTimer2.start();
	}

	private void openSinagleRedpacket() {
		openAnimation(true);
		BRequestRedpacket redpacket=new BRequestRedpacket(this);
		redpacket.setRedEnvelopeId(mRedPacketId);
		BHttpUtils.postJson(BConsts.GET_SINGLE_RP_ADDRESS, redpacket,
				new ResultCallback<BResultRedPacketCover>() {
					@Override
					public void onResponse(Call call, BResultRedPacketCover cover) {
						if(cover.isSuccessful()) {
							// Same mapping as the group path: 0 gives 1, anything else gives 3.
							int status = cover.getData().getReceiveStatus() == 0 ? 1 : 3;
							sendRedPacketOpenedMsg(mRedPacketId, cover.getData().getUserId(),
									cover.getData().getNickName(), status);

							Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
							intent.putExtra("rp_id", mRedPacketId);
							startActivity(intent);
							overridePendingTransition(R.anim.ppw_right_in, R.anim.ppw_left_out);
							// The private path hides the cover at once, with no delay timer.
							flytRedPacket.setVisibility(View.INVISIBLE);
							flytRedPacketBg.setVisibility(View.INVISIBLE);
						} else {
							BResultBase.handleError(mActivity, cover);
						}
					}

					@Override
					public void onFinish() {
						// Runs after success or failure, so the spin always stops and the button
						// is enabled again.
						openAnimation(false);
					}

					@Override
					public void onError(Call call, Exception e) {
					}

				});
	}

	private void openGroupRedpacket() {
		openAnimation(true);
		// Both values are reset before the timer starts, so a reply or timeout from an earlier
		// open cannot show the detail early.
		timeIsUp = false;
		resultRedPacketCover = null;
		mTimer.start();
		BRequestRedpacket redpacket=new BRequestRedpacket(this);
		redpacket.setRedEnvelopeId(mRedPacketId);
		BHttpUtils.postJson(BConsts.GET_GROUP_RP_ADDRESS, redpacket,
				new ResultCallback<BResultRedPacketCover>() {
					@Override
					public void onResponse(Call call, BResultRedPacketCover cover) {
						if(cover.isSuccessful()) {
							resultRedPacketCover = cover;
							if(timeIsUp) {
								showRedpacketDetail();
							}
						} else {
							// Result code 3 only shows the server's message. Code 4 also opens the
							// authentication page with type 0 and a fixed title.
							if(cover.getIsSuccessful() == 3) {
								openAnimation(false);
								BToastUtils.showShort(getApplicationContext(), cover.getError());
								return;
							} else if(cover.getIsSuccessful() == 4) {
								// Real-name authentication is required first
								openAnimation(false);
								BToastUtils.showShort(getApplicationContext(), cover.getError());
								Intent intent = new Intent(BaiShengConversationActivity.this, BAuthenticationViewActivity.class);
								intent.putExtra("type", 0);
								intent.putExtra("title", "\u5b9e\u540d\u8ba4\u8bc1");
								startActivity(intent);
								return;
							}
							openAnimation(false);
							// Any other failure stops the spin and uses the shared error handler.
							BResultBase.handleError(mActivity, cover);
						}
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onError(Call call, Exception e) {
						// The timer keeps running, but its onFinish finds the result still null
						// and shows nothing.
						openAnimation(false);
					}

				});
	}

	/**
	 * Sends the "red packet opened" notice only to the red packet's sender.
	 */
	private void sendRedPacketOpenedMsg(String packetId, String presentUserId, String presentUserNikeName, int status) {
		// The open message carries the sender's id and name, the current user's id and nickname,
		// the packet id and the status as a string.
		RedPackageOpenMessage openMessage = RedPackageOpenMessage.obtain(
				presentUserId,
				presentUserNikeName,
				RongIM.getInstance()
				      .getCurrentUserId(),
				BDataManager.getInstance()
				            .getUserInfo(this, false, null)
				            .getNickName(),
				packetId,
				String.valueOf(status));
		Message message = Message.obtain(mTargetId, mConversationType, openMessage);
		// The clicked message's stored state is updated before the send, so the local change does
		// not wait on the network.
		updateOpenRedPackageStatus(currentMessage.getMessageId(), mConversationType, mTargetId, openMessage);
		// A directional message reaches only the listed users, here the sender alone. The two
		// empty strings are the push content and push data.
		String[] userIds = new String[]{ presentUserId };
		RongIM.getInstance().sendDirectionalMessage(
				mConversationType,
				mTargetId,
				message.getContent(),
				userIds,
				"",
				"",
				new IRongCallback.ISendMessageCallback() {
					@Override
					public void onAttached(Message message) {
					}

					@Override
					public void onSuccess(Message message) {
					}

					@Override
					public void onError(Message message, RongIMClient.ErrorCode errorCode) {
						// Send failures are only logged; the local state has already been updated
						// and is not rolled back.
						Log.e("SendMessageError", errorCode.getMessage());
					}
				});
	}

	private void updateOpenRedPackageStatus(final int messageId, Conversation.ConversationType type,
	                                        String targetId, RedPackageOpenMessage responseMessage) {
		RedPackageMessage packageMessage = (RedPackageMessage) currentMessage.getContent();
		// Only open states "1" and "3" change anything. The message id is recorded whether or not
		// the packet id matches, so a later open of the same message is skipped.
		if(responseMessage.getIsGetDone().equals("1")
				&& !mHasDealIdList.contains(messageId)) {
			mHasDealIdList.add(messageId);
			if(packageMessage.getBribery_ID().equals(responseMessage.getPacketId())
					&& packageMessage.getIsGetDone().equals("0")) {
				packageMessage.setIsGetDone("1");
				CommonOperation.getInstance().updateMessage(currentMessage);
			}
		} else if(responseMessage.getIsGetDone().equals("3")
				&& !mHasDealIdList.contains(messageId)) {
			mHasDealIdList.add(messageId);
			if(packageMessage.getBribery_ID().equals(responseMessage.getPacketId())
					&& packageMessage.getIsGetDone().equals("0")) {
				packageMessage.setIsGetDone("3");
				CommonOperation.getInstance().updateMessage(currentMessage);
			}
		}
	}

	private void getTransferCover(final Message message, final TransferMessage transferMessage) {
		mDlgLoading.show();
		final RequestParams params = new RequestParams("tradingId", transferMessage.getTransferId());
		BHttpUtils.get(mActivity, BConsts.GET_TRANSFER_COVER_ADDRESS, params,
				new ResultCallback<BResultTransferCover>() {
					@Override
					public void onResponse(Call call, BResultTransferCover cover) {
						if(cover.isSuccessful()) {
							// Status 0 only shows a toast. 1 and 2 open the transfer detail. 99
							// shows a toast and marks the message. Other values only dismiss the
							// loading dialog.
							switch(cover.getData().getStatus()) {
								case 0:
									BToastUtils.showShort(mActivity, "\u8f6c\u8d26\u672a\u4ed8\u6b3e");
									return;
								case 1:
								case 2:
									// Status 2 changes a local type of "1" to "2" before the
									// detail opens.
									if(cover.getData().getStatus() == 2) {
										if(transferMessage.getTransferType()
										                  .equals("1")) {
											transferMessage.setTransferType("2");
											CommonOperation.getInstance().updateMessage(message);
										}
									}
									Intent intent = new Intent(mActivity, TransferDetailActivity.class);
									intent.putExtra("transfer_info", cover.getData());
									intent.putExtra("message_info", transferMessage);
									intent.putExtra("to_user_id", mTargetId);
									startActivity(intent);
									return;
								case 99:
									BToastUtils.showShort(mActivity, "\u56e0\u8d85\u65f6\u672a\u6536\u5df2\u88ab\u9000\u8fd8");
									// Status 99 changes a local type of "1" to "3", so the message
									// shows its returned state later.
									if(transferMessage.getTransferType()
									                  .equals("1")) {
										transferMessage.setTransferType("3");
										CommonOperation.getInstance().updateMessage(message);
									}
									return;
							}
						} else {
							BResultBase.handleError(mActivity, cover);
						}
					}

					@Override
					public void onFinish() {
						mDlgLoading.dismiss();
					}

					@Override
					public void onError(Call call, Exception e) {
					}

				});
	}

	@Override
	public void onBackPressed() {
		// While the cover is visible, back closes it and stays on this screen.
		if(flytRedPacket.getVisibility() == View.VISIBLE) {
			flytRedPacket.setVisibility(View.INVISIBLE);
			flytRedPacketBg.setVisibility(View.INVISIBLE);
		} else {
			// The fragment's talk restriction is cleared before leaving.
			if (isCanTalk){
				mFragment.setCanTalk(false);
			}
			super.onBackPressed();
		}
	}

	/**
	 * Group conversations need mBGroupInfo loaded; until then the click only shows a notice and is
	 * consumed. Requires userInfo to carry a portrait URI.
	 */
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String senderId) {
		Intent intent = new Intent(context, BContactInfoActivity.class);
		BUserInfoBrief bUserInfoBrief = new BUserInfoBrief();
		bUserInfoBrief.setUserId(userInfo.getUserId());
		bUserInfoBrief.setShowName(userInfo.getName());
		bUserInfoBrief.setHeadPortrait(userInfo.getPortraitUri().toString());
		// The clicked user is tagged with this group only when the callback's type is GROUP; the
		// check below uses the activity's own type.
		if (type.equals(Conversation.ConversationType.GROUP)){
			bUserInfoBrief.setGroupId(mTargetId);
		}
		if(Conversation.ConversationType.GROUP.equals(mConversationType)) {
			if (mBGroupInfo ==null){
				BToastUtils.showShort(mActivity,"\u7fa4\u4fe1\u606f\u52a0\u8f7d\u4e2d");
				// The click counts as handled, so RongIM takes no default action while group info
				// is loading.
				return true;
			}
			BHttpUtils.get(mActivity, BConsts.GET_GROUP_SETTING_ADDRESS, new RequestParams("groupId", mTargetId),
					new ResultCallback<BResultGroupSetting>() {
						@Override
						public void onError(Call call, Exception e) {
							if(isFinishing()) {
								return;
							}
						}

						@Override
						public void onResponse(Call call, BResultGroupSetting result) {
							String s = BDataManager.getInstance().getUserId(mActivity);
							int AmImaster = 0;
							int AmIAdmin = 0 ;
							int senderUserAdmin = 0;  // 1 if the message sender is master or admin
							int senderAdmin = 0;  // 1 if the clicked user is master or admin
							// One pass finds the current user's role, the message sender's role
							// and name, and the clicked user's role; if an id appears twice, the
							// last match wins. An empty senderId, as from the three-argument
							// overload, matches nobody and leaves the sender fields unset.
							for (int i = 0; i <mBGroupInfo.getMembers().size() ; i++) {
								if (s.equals(mBGroupInfo.getMembers().get(i).getUserId())){
									AmIAdmin = mBGroupInfo.getMembers().get(i).getIsAdmin();
									AmImaster = mBGroupInfo.getMembers().get(i).getAmIMaster();
								}
								if (senderId.equals(mBGroupInfo.getMembers().get(i).getUserId())){
									if (mBGroupInfo.getMembers().get(i).getIsAdmin() == 0 && mBGroupInfo.getMembers().get(i).getAmIMaster() == 0){
										senderUserAdmin = 0;
									}else {
										senderUserAdmin = 1;
									}
									bUserInfoBrief.setSendUser(mBGroupInfo.getMembers().get(i).getNickName());
									bUserInfoBrief.setSendUserId(mBGroupInfo.getMembers().get(i).getUserId());
								}
								if (userInfo.getUserId().equals(mBGroupInfo.getMembers().get(i).getUserId())){
									if (mBGroupInfo.getMembers().get(i).getIsAdmin() == 0 && mBGroupInfo.getMembers().get(i).getAmIMaster() == 0){
										senderAdmin = 0;
									}else {
										senderAdmin = 1;
									}
								}
							}

							// The invite details and the isMaster extra are set only when the
							// clicked user is in the member list.
							for (int i = 0; i < mBGroupInfo.getMembers().size(); i++) {
								if (userInfo.getUserId().equals(mBGroupInfo.getMembers().get(i).getUserId())) {
									bUserInfoBrief.setInviteUser(mBGroupInfo.getMembers().get(i).getInviteUser());
									// isMaster is "1" only for a master who is not also an admin.
									// For example, master 1 and admin 0 gives "1", and master 1
									// and admin 1 gives "0".
									if (AmImaster == 1){
										if (AmIAdmin == 1){
											intent.putExtra("isMaster", "0");
										}else {
											intent.putExtra("isMaster", "1");
										}
									}else {
										intent.putExtra("isMaster", "0");
									}
									bUserInfoBrief.setInviteUserId(mBGroupInfo.getMembers().get(i).getInviteUserId());
								}
							}
							intent.putExtra("user_info_brief", bUserInfoBrief);
							if("1".equals(bUserInfoBrief.getUserId()) || "2".equals(bUserInfoBrief.getUserId())) {
								intent.putExtra("is_need_show_add", false);
							}
							// A failed settings reply is checked only after the intent is built;
							// it goes to the error handler and opens nothing.
							if (!result.isSuccessful()) {
								BResultBase.handleError(mActivity, result);
								return;
							}
							// The profile opens when the group allows adding friends, or when the
							// current user, the sender or the clicked user is master or admin.
							// Otherwise a fixed alert is shown.
							if (result.getData().getIsAddFriend() == 1 ||AmImaster == 1 ||AmIAdmin == 1 ||senderUserAdmin == 1||senderAdmin ==1){
								intent.putExtra("is_need_show_add", true);
								// A reply can arrive after the screen closes, so nothing opens
								// once the activity is finishing.
								if(!isFinishing()){
									context.startActivity(intent);
								}

							}else {
								if(!isFinishing()){
									BCustomDialog.alert(mActivity, "\u7fa4\u4e3b\u6216\u7ba1\u7406\u5458\u5df2\u542f\u7528\"\u7981\u6b62\u7fa4\u6210\u5458\u76f8\u4e92\u6dfb\u52a0\u597d\u53cb\"\uff0c\u7fa4\u6210\u5458\u4e0d\u80fd\u6dfb\u52a0\u597d\u53cb\u3002",
											"\u786e\u5b9a", null).show();
								}
							}

						}

						@Override
						public void onFinish() {
						}
					});



		} else {
			// Outside group chats the profile opens at once, with no server check.
			intent.putExtra("user_info_brief", bUserInfoBrief);
			if("1".equals(bUserInfoBrief.getUserId()) || "2".equals(bUserInfoBrief.getUserId())) {
				intent.putExtra("is_need_show_add", false);
			}
			context.startActivity(intent);
		}
		return true;
	}

	@Override
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {

		// The overload with no sender passes an empty id, so no group member matches it as sender.
		return onUserPortraitClick(context, type, userInfo, "");

	}

	@Override
	public boolean onMessageClick(Context context, View view, Message message) {
		// Image and red packet clicks return true, so RongIM does nothing more with them.
		if(message.getContent() instanceof ImageMessage) {
			Intent intent = new Intent(context, PreviewImagesActivity.class);
			intent.putExtra("message", message);
			context.startActivity(intent);
			return true;
		} else if(message.getContent() instanceof RedPackageMessage) {
			RedPackageMessage packageMessage = (RedPackageMessage) message.getContent();
			mRedPacketId = packageMessage.getBribery_ID();
			getRedpacketCover(message, packageMessage);
			return true;
		}
		// Transfer and contact card clicks are handled here but still return false, so RongIM's
		// default handling also runs.
		if(message.getContent() instanceof TransferMessage) {
			TransferMessage transferMessage = (TransferMessage) message.getContent();
			getTransferCover(message, transferMessage);
		}
		if(message.getContent() instanceof ContactMessage) {
			ContactMessage contactMessage = (ContactMessage) message.getContent();
			UserInfo userInfo = new UserInfo(contactMessage.getId(),
					contactMessage.getName(), Uri.parse(contactMessage.getImgUrl()));
			// A contact card opens the card's user profile, and the message's sender is used as
			// the sender for the group checks.
			onUserPortraitClick(this, mConversationType, userInfo, message.getSenderUserId());
		}
		return false;
	}

	/**
	 * Returning false here and in the two callbacks below leaves link and long-click handling to
	 * RongIM.
	 */
	@Override
	public boolean onMessageLinkClick(Context context, String s) {
		return false;
	}

	@Override
	public boolean onMessageLongClick(Context context, View view, Message message) {
		return false;
	}

	@Override
	public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {
		return false;
	}
}
