/*
 * Shows the order confirmation screen and runs the checkout. The amount, cart list and
 * distribution value arrive as intent extras, the user picks a delivery address through a child
 * activity, and submitting first fetches the small-change balance in cents. If the balance covers
 * the total, an order is created through the order service and a bottom dialog offers balance
 * payment, which opens a password screen. Its reply comes back in onActivityResult, where the MD5
 * of the password is sent to pay for the stored orderId, so an address must be chosen and the
 * order created before payment. RxJava subscriptions are collected in one CompositeDisposable and
 * disposed in onDestroy.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.wallet.BMoneyDetailActivity;
import com.cy.ychat.android.activity.account.wallet.BPayPwdActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.network.BServiceManager;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.pojo.BCreateOrderReq;
import com.cy.ychat.android.pojo.BCreateOrderReturnInfo;
import com.cy.ychat.android.pojo.BCreateTradeReq;
import com.cy.ychat.android.pojo.BPayForReq;
import com.cy.ychat.android.pojo.BPayForReturnInfo;
import com.cy.ychat.android.pojo.BResp;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.Call;

public class ConfirmOrderActivity extends BasePayActivity {
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ev_remark)
    EditText evRemark;

    /**
     * Request code for the address picker; onActivityResult reads an address only when this code
     * comes back with RESULT_OK.
     */
    private static final int CHANGE_ADDRESS = 2;
    /**
     * Order total in yuan as a float, read from the TotalMoney extra; amounts compared or sent in
     * cents are derived by multiplying it by 100.
     */
    private float totalMoney = 0L;   // 总金额
    private BBottomPopupDialog mDlgPayWay; // 支付方式选择
    /**
     * Null until an address is returned from the picker; submission is refused while it is null.
     */
    private BAddressInfo mBAddressInfo;
    /**
     * Collects the create-order and pay subscriptions so onDestroy can dispose any still running,
     * and their callbacks then stop.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Integer list from the CartList extra, passed as is to the order service.
     */
    private ArrayList<Integer> cartList;
    private String distribution;
    /**
     * Set from the create-order response and reused by the pay request in onActivityResult; stays
     * null if no order was created in this activity instance.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // A missing extra gives 0, and the screen then shows a zero price.
        totalMoney = getIntent().getFloatExtra("TotalMoney", 0L);
        cartList = getIntent().getIntegerArrayListExtra("CartList");
        distribution = getIntent().getStringExtra("Distribution");
        // Prefixes the yuan sign to the float's default string form, e.g. 12.5 shows as ￥12.5.
        tvPrice.setText("￥" + totalMoney);

    }

    @OnClick({R.id.llyt_back, R.id.cl_choose_address, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        // All three bound views route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.cl_choose_address:
                Intent intent = new Intent(mActivity, BAddressActivity.class);
                intent.putExtra("IsChoose", true);
                // The picker is opened in choose mode, and its reply is handled under
                // CHANGE_ADDRESS in onActivityResult.
                startActivityForResult(intent, CHANGE_ADDRESS);
                break;
            case R.id.tv_submit_order:
                // 验证地址
                if (mBAddressInfo == null) {
                    BToastUtils.showShort(mActivity, "请先选择地址");
                    return;

                }
                // 先查一下小额余额
                BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS, new BHttpUtils.ResultCallback<BResultSamllCharge>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                        // A failed balance request closes the whole screen, not just the request.
                        finish();
                    }

                    @Override
                    public void onResponse(Call call, BResultSamllCharge result) {
                        if (result.isSuccessful()) {
                            // 判断余额是否够本次消费
                            Long samllCharge = result.getData().getSmallChange();   // 分
                            // Compares in whole cents: a total of 12.34 becomes Math.round(1234.0)
                            // = 1234, so a balance of 1234 passes and 1233 goes to recharge; the
                            // rounding absorbs float error in the product.
                            if (Math.round(totalMoney * 100) <= samllCharge) {
                                // 创建订单
                                String remark = evRemark.getText().toString();
                               String userId  = BDataManager.getInstance().readShanLiLangUserId(mActivity);
                                BCreateOrderReq createOrderReq = new BCreateOrderReq();
                                createOrderReq.setUserId(userId);
                                createOrderReq.setVersion(2);
                                createOrderReq.setAddress(mBAddressInfo.getAddress());   // 详细地址
                                createOrderReq.setAddressid(mBAddressInfo.getId());   // 地址id
                                createOrderReq.setConvertType(0);
                                createOrderReq.setPayType(1);  //余额支付
                                createOrderReq.setDeliveryTime(0);  //‘最好的物流时间’ 0任意时间
                                createOrderReq.setDistribution(distribution);
                                createOrderReq.setTotalPrice(totalMoney);
                                createOrderReq.setRemark(remark);//备注
                                createOrderReq.setConsignee(mBAddressInfo.getConsignee());  //联系人
                                createOrderReq.setCartList(cartList);
                                createOrderReq.setDeliveryTime(0);  //‘最好的物流时间’ 0任意时间
                                createOrderReq.setExpressFee(0);  //实际运费
                                createOrderReq.setInvoiceid(0);   //收据
                                createOrderReq.setCarriage(0);  //应该运费
                                createOrderReq.setLeaveMsg("");  //留言
                                createOrderReq.setMyCouponid("");  //优惠券id
                                createOrderReq.setMobilePhone(mBAddressInfo.getPhone());
                                // The network work runs on the io scheduler and results are
                                // delivered on the main thread, so the lambdas can touch views and
                                // start activities.
                                disposables.add(BServiceManager.getOrderService()
                                        .createOrder(cartList, mBAddressInfo.getConsignee(), mBAddressInfo.getPhone(), mBAddressInfo.getAddress(), mBAddressInfo.getId(), distribution, remark, totalMoney, userId, 1, 0, "", "", 0, 0, 0, 0, 2)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((BResp<BCreateOrderReturnInfo> resp) -> resp.handleResult(() -> {
                                            BCreateOrderReturnInfo returnInfo = resp.getData();
                                            if(returnInfo !=null){
                                                orderId = returnInfo.getOrderId();
                                                // The dialog offers a single balance option, so any
                                                // selection starts the password screen with request
                                                // code 45; onActivityResult acts on its reply only
                                                // when the result code is 16.
                                                mDlgPayWay = new BBottomPopupDialog(ConfirmOrderActivity.this, new String[]{"余额"}, (dialog, which) -> {
                                                    Intent intent1 = new Intent(ConfirmOrderActivity.this, BPayPwdActivity.class);
                                                    startActivityForResult(intent1,45);
                                                });
                                                mDlgPayWay.show();
                                            }

                                        }, () -> {
                                            // A return value of 4 closes the screen without a
                                            // toast; any other failure shows the server's error
                                            // first.
                                            if(resp.getReturnValue() !=4){
                                                BToastUtils.showShort(mActivity,resp.getError());
                                            }
                                            finish();
                                        }), throwable -> {
                                            throwable.printStackTrace();
                                            BToastUtils.showShort(mActivity, "请求失败");
                                        }));
                            } else {
                                // 余额不足、转到小额充值界面
                                BToastUtils.showShort(ConfirmOrderActivity.this, "余额不足");
                                // An insufficient balance opens the recharge screen and passes the
                                // current balance in cents as the money extra.
                                Intent intent = new Intent(ConfirmOrderActivity.this, BMoneyDetailActivity.class);
                                intent.putExtra("money",samllCharge);
                                startActivityForResult(intent,1);
                            }
                        } else {
                            // An unsuccessful balance response goes to the shared error handler,
                            // and then the screen closes.
                            BResultBase.handleError(mActivity, result);
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    // 创建交易信息
    private void createOrder(float human, String orderNo, int channel) {
        String token = BDataManager.getInstance().readToken(this);
        BCreateTradeReq createTradeReq = new BCreateTradeReq();
        createTradeReq.setMoney(human);
        createTradeReq.setPayType(channel);
        createTradeReq.setTitle("购物支付");
        createTradeReq.setTransferNo(orderNo);
        createTradeReq.setToken(token);
        BHttpUtils.postJson(BConsts.CREATE_TRADE, createTradeReq, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BResultBase result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onPayResult(BasePayActivity.PayModeType payMode, BasePayActivity.PayResultType payResult, String resultMsg) {
        // Each outcome shows a toast and closes the screen; only SUCCESS also reports RESULT_OK to
        // the caller.
        switch (payResult) {
            case SUCCESS:
                // 付款成功
                BToastUtils.showShort(this, "付款成功");
                setResult(RESULT_OK);
                finish();
                break;
            case CANCEL:
                BToastUtils.showShort(this, "付款取消");
                finish();
                break;
            case FAIL:
                BToastUtils.showShort(this, "付款失败");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address reply swaps the choose-address prompt for the name, address and phone views;
        // a null AddressInfo extra leaves the prompt showing.
        if (resultCode == RESULT_OK && requestCode == CHANGE_ADDRESS) {
            mBAddressInfo = data.getParcelableExtra("AddressInfo");
            if (mBAddressInfo != null) {
                tvChooseAddress.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.VISIBLE);
                // Joins the region parts and the detail address with single spaces, e.g. province
                // P, city C, area A, street S and address D give "P C A S D".
                String address = mBAddressInfo.getProvince() + " " + mBAddressInfo.getCity() + " " + mBAddressInfo.getArea() + " " + mBAddressInfo.getStreet() + " " + mBAddressInfo.getAddress();
                tvAddress.setText(address);
                tvName.setText(mBAddressInfo.getConsignee());
                tvPhone.setText(mBAddressInfo.getPhone());
            }
        }
        // Result code 16 is the password screen's reply and is checked whatever the request code;
        // the pay request uses the orderId saved when the order was created.
        if (resultCode == 16) {
            String pwd = data.getStringExtra("pwd");
            // Only the MD5 digest of the entered password is sent, not the password itself.
            String s = BFileUtils.MD5(pwd);
            BPayForReq payForRep = new BPayForReq();
            payForRep.setOrderId(orderId);
            payForRep.setPayType(4);
            String userId = BDataManager.getInstance().readShanLiLangUserId(mActivity);
            String token = BDataManager.getInstance().readToken(mActivity);
            payForRep.setUserId(userId);
            payForRep.setVersion(2);
           // Sends orderId, userId, the hashed password and the token together with the fixed
           // values 4 and 2, the same pay type and version set on payForRep.
           Disposable  disposable = BServiceManager.getOrderService()
                    .payFor(orderId,  userId,4,s, token, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((BResp<BPayForReturnInfo> resp) -> resp.handleResult(() -> {
                        BPayForReturnInfo returnInfo = resp.getData();
                        if(returnInfo !=null){
                            // With the channel fixed at 4 the else branch runs: the trade is
                            // recorded with the total in cents, e.g. 12.5 becomes 1250.0, and then
                            // success is shown and the screen closes.
                            int mCurrentSelectPayChannel = 4;
                            if(mCurrentSelectPayChannel == 1){
                                onAlipay(returnInfo.getCharge().getCredential().getAlipay().getOrderInfo());
                            }else{
                                createOrder(totalMoney*100, orderId,0);
                                BToastUtils.showShort(mActivity,"付款成功");
                                finish();
                            }

                        }

                    }, () -> {
                        // A failed payment shows the server's error and leaves the screen open.
                        BToastUtils.showShort(mActivity,resp.getError());
                    }), throwable -> {
                        throwable.printStackTrace();
                        // After a transport error the payment outcome is unknown, so the message
                        // points the user to the order status.
                        BToastUtils.showShort(mActivity, "网络异常，请查看订单状态");
                    });
            disposables.add(disposable);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any create-order or pay request still running, so no callback reaches a
        // destroyed activity.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
