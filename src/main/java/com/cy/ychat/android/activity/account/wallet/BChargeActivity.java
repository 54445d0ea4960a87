/*
 * Lets the user top up a wallet with an entered amount, paid by Alipay, WeChat or a bank card.
 * onCreate binds the views and calls init, which defaults to bank card, asks for the user's cards
 * to preselect the first, enables the charge button only for a positive amount and builds the
 * pay-way dialog. A charge tap converts the amount to cents. For a bank card it posts an agreement
 * request and opens the verification-code screen with the order data; otherwise getPayInfo fetches
 * a charge payload and passes it to the inherited onAlipay or onWeChat. The card list response and
 * the card picker result both overwrite mPayType, acctNo and bankName.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BasePayActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBResultBankCardList;
import com.cy.ychat.android.pojo.BBankCardListInfo;
import com.cy.ychat.android.pojo.BPayApplyAgreeReq;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultPayApplyAgree;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.cy.ychat.android.view.BCustomDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Call;

public class BChargeActivity extends BasePayActivity {

	TextView tvCancel;
	TextView tvTitle;
	ImageView ivPayWay;
	TextView tvPayWay;
	FrameLayout flytCharge;
	EditText edtChargeMoney;
	TextView tvCharge;

	/**
	 * Request code for the card-picker screen, which is launched from three places;
	 * onActivityResult matches it to read the chosen card.
	 */
	private static final int CHOOSE_BANK_CARD_REQUEST = 0x11;

	private MaterialDialog mDlgSubmit;
	// 支付方式选择对话框
	private BBottomPopupDialog mDlgPayWay;

	// 1: 支付宝, 2: 微信, 3: 银行卡
	private int mPayType = 3;

	/**
	 * Selected card details, set by the card list response or the card picker. A bank-card charge
	 * prompts for a card first when acctNo is null or empty.
	 */
	private String acctNo;
	private String tokenNo;
	private String bankName;

	private MaterialDialog mDlgLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		// Keeps the soft keyboard shown on this screen so the amount field is ready for input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		ButterKnife.bind(this);

		init();
	}

	private void init() {
		mPayType = 3;
		ivPayWay.setImageResource(R.mipmap.qbcard_icon);
		tvPayWay.setText("请选择银行卡");

		// 获取银行卡信息
		getAccount();

		// Until the first edit this listener has not run, so the button keeps the enabled state
		// the layout gives it.
		edtChargeMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				try {
					// The button is enabled only for text that parses to at least one cent. Text
					// such as "." throws and also disables it.
					if (charSequence.toString().isEmpty() || toCents(charSequence.toString()) <= 0) {
						tvCharge.setEnabled(false);
					} else {
						tvCharge.setEnabled(true);
					}
				} catch (NumberFormatException | ArithmeticException e) {
					tvCharge.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// 创建提交对话框
		mDlgSubmit = BCustomDialog.loading(this, "提交中...");

		// 创建支付方式选择底部对话框
		mDlgPayWay = new BBottomPopupDialog(this, new String[]{
				"支付宝", "微信", "银行卡"
		}, new BBottomPopupDialog.OnOptionClickListener() {
			@Override
			public void onOptionClick(BBottomPopupDialog dialog, int position) {
				// Positions 0 and 1 set pay types 1 and 2. The card option sets no type here and
				// leaves that to onActivityResult, so backing out of the picker keeps the previous
				// pay way.
				switch (position) {
					// 支付宝
					case 0:
						mPayType = 1;
						ivPayWay.setImageResource(R.mipmap.zfzfb_icon);
						tvPayWay.setText("支付宝");
						break;
					// 微信
					case 1:
						mPayType = 2;
						ivPayWay.setImageResource(R.mipmap.zfwx_icon);
						tvPayWay.setText("微信");
						break;
					// 银行卡
					case 2:
						Intent intent = new Intent(BChargeActivity.this, BBankCardListActivity.class)
								.putExtra("IsClickable", true);
						startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
						break;
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * 获取银行卡列表，默认选中第一张
	 */
	private void getAccount() {
		// The request is asynchronous, so the label shows the placeholder until the response
		// arrives. Only the first card in the list is preselected.
		String token = BDataManager.getInstance().readToken(mActivity);
		BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
		params.add("token", token);
		params.add("isSuccess", 1);
		BHttpUtils.get(this, BConsts.GET_BANK_CARD_LIST, params, new BHttpUtils.ResultCallback<BBResultBankCardList>() {
			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(Call call, BBResultBankCardList response) {
				if (response.isSuccessful()) {
					if (response.getData().size() > 0) {
						acctNo = response.getData().get(0).getAcctno();
						tokenNo = response.getData().get(0).getTokenno();
						bankName = response.getData().get(0).getBankname();
						// Resets the type to card, so a late response switches back even if the
						// user had already picked Alipay or WeChat.
						mPayType = 3;
						ivPayWay.setImageResource(R.mipmap.qbcard_icon);
						tvPayWay.setText(acctNo + " " + bankName);
					} else {
						mPayType = 3;
						ivPayWay.setImageResource(R.mipmap.qbcard_icon);
						tvPayWay.setText("请选择银行卡");
					}
				} else {
					BResultBase.handleError(mActivity, response);
				}
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * The view binder wires the cancel view, the pay-way frame and the charge button to this
	 * method, and each branch is chosen by view id.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// 取消
			case R.id.tv_cancel:
				finish();
				break;
			// 选择银行卡
			case R.id.flyt_charge:
				Intent intent = new Intent(BChargeActivity.this, BBankCardListActivity.class)
						.putExtra("IsClickable", true);
				startActivityForResult(intent, CHOOSE_BANK_CARD_REQUEST);
				break;
			// 充值
			case R.id.tv_charge:
				// Converts yuan to cents: "12.5" gives 1250, and anything below a cent is dropped
				// by rounding down. This parse relies on the button being enabled only for at
				// least one cent.
				final int requestMoney = toCents(edtChargeMoney.getText().toString());
				if (mPayType == 3) {
					if (acctNo != null && !acctNo.isEmpty()) {
						// The warning dialog appears whenever bankName is not a substring of the
						// listed names. Confirming sends the same request as the else branch.
						if (!"中信银行、华夏银行、上海银行、平安银行、南京银行".contains(bankName)) {
							BCustomDialog.alert(BChargeActivity.this, "该银行卡不属于中信银行、华夏银行、上海银行、平安银行、南京银行，充值可能失败，是否继续？", new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(MaterialDialog dialog, DialogAction which) {
									mDlgLoading = BCustomDialog.loading(mActivity);
									mDlgLoading.show();

									String token = BDataManager.getInstance().readToken(mActivity);
									// The amount goes in cents, as toCents computes it, with the
									// card number and the stored login token.
									BPayApplyAgreeReq requestSubmit = new BPayApplyAgreeReq(token, acctNo, requestMoney);
									BHttpUtils.postJson(BConsts.PAY_APPLY_AGREE, requestSubmit, new BHttpUtils.ResultCallback<BResultPayApplyAgree>() {
										@Override
										public void onError(Call call, Exception e) {
											e.printStackTrace();
											BToastUtils.showShort(mActivity, "请求失败");
										}

										@Override
										public void onResponse(Call call, BResultPayApplyAgree response) {
											if (response.isSuccessful()) {
												// On success the verification screen gets the card,
												// the cent amount and the server's order data, with
												// use type 2.
												Intent intent = new Intent(BChargeActivity.this, BCardVerifyCodeActivity.class)
														.putExtra("CodeUseType", 2)
														.putExtra("AcctNo", acctNo)
														.putExtra("Money", requestMoney)
														.putExtra("PayOrderInfo", response.getData());
												startActivity(intent);
											} else {
												BToastUtils.showShort(BChargeActivity.this, response.getError());
											}
										}

										@Override
										public void onFinish() {
											// The loading dialog is closed only here, not in
											// onResponse or onError.
											mDlgLoading.dismiss();
										}
									});
								}
							}).show();
						} else {
							mDlgLoading = BCustomDialog.loading(this);
							mDlgLoading.show();

							String token = BDataManager.getInstance().readToken(this);
							BPayApplyAgreeReq requestSubmit = new BPayApplyAgreeReq(token, acctNo, requestMoney);
							BHttpUtils.postJson(BConsts.PAY_APPLY_AGREE, requestSubmit, new BHttpUtils.ResultCallback<BResultPayApplyAgree>() {
								@Override
								public void onError(Call call, Exception e) {
									e.printStackTrace();
									BToastUtils.showShort(mActivity, "请求失败");
								}

								@Override
								public void onResponse(Call call, BResultPayApplyAgree response) {
									if (response.isSuccessful()) {
										Intent intent = new Intent(BChargeActivity.this, BCardVerifyCodeActivity.class)
												.putExtra("CodeUseType", 2)
												.putExtra("AcctNo", acctNo)
												.putExtra("Money", requestMoney)
												.putExtra("PayOrderInfo", response.getData());
										startActivity(intent);
									} else {
										BToastUtils.showShort(BChargeActivity.this, response.getError());
									}
								}

								@Override
								public void onFinish() {
									mDlgLoading.dismiss();
								}
							});
						}
					} else {
						// With no card chosen, nothing is sent. The picker opens instead, and the
						// user has to tap charge again after choosing.
						BToastUtils.showShort(mActivity, "请选择银行卡");
						startActivityForResult(new Intent(this, BBankCardListActivity.class)
								.putExtra("IsClickable", true), CHOOSE_BANK_CARD_REQUEST);
					}
				} else {
					getPayInfo(requestMoney);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Parses the trimmed text as a decimal, shifts it two places to get cents and drops the
	 * fraction: "3.999" becomes 399.9 and then 399. intValueExact throws ArithmeticException above
	 * Integer.MAX_VALUE cents, and non-numeric text throws NumberFormatException.
	 */
	private static int toCents(String text) {
		return new BigDecimal(text.trim()).movePointRight(2).setScale(0, RoundingMode.DOWN).intValueExact();
	}

	/**
	 * 获取充值支付信息
	 */
	private void getPayInfo(int money) {
		// The submit dialog stays up from here until the request's onFinish dismisses it.
		mDlgSubmit.show();
		BRequestPay requestPay = new BRequestPay(mActivity);
		requestPay.setPayType(mPayType);
		requestPay.setMoney(money);
		BHttpUtils.postJson(BConsts.RECHARGE_ADDRESS, requestPay, new BHttpUtils.ResultCallback<BResultPay>() {
			@Override
			public void onError(Call call, Exception e) {
				BToastUtils.showShort(mActivity, "请求失败");
			}

			@Override
			public void onResponse(Call call, BResultPay response) {
				if (response.isSuccessful()) {
					// Any type other than 1 is treated as WeChat. Only types 1 and 2 reach here,
					// because type 3 takes the card path in onViewClicked.
					if (mPayType == 1) {
						onAlipay(response.getData().getCharge());
					} else {
						onWeChat(response.getData().getCharge());
					}
				} else {
					BResultBase.handleError(mActivity, response);
				}
			}

			@Override
			public void onFinish() {
				mDlgSubmit.dismiss();
			}
		});
	}

	@Override
	protected void onPayResult(PayModeType modeType, PayResultType resultType, String resultTips) {
		switch (resultType) {
			case SUCCESS:
				BToastUtils.showShort(this, "付款成功");
				setResult(RESULT_OK);
				finish();
				break;
			case CANCEL:
				BToastUtils.showShort(this, "付款取消");
				break;
			case FAIL:
				BToastUtils.showShort(this, "付款失败");
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other results, such as backing out of the picker, leave the current selection as it is.
		// On RESULT_OK, data is read without a null check, so the picker must reply with an intent
		// that carries the card extras.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// 选择银行卡
				case CHOOSE_BANK_CARD_REQUEST:
					acctNo = data.getStringExtra("AcctNo");
					tokenNo = data.getStringExtra("TokenNo");
					bankName = data.getStringExtra("BankName");
					mPayType = 3;
					ivPayWay.setImageResource(R.mipmap.qbcard_icon);
					tvPayWay.setText(acctNo + " " + bankName);
					break;
			}
		}
	}
}
