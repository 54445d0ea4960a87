/*
 * Shows the user's bank cards and handles editing, deleting, picking and adding a card. onCreate
 * reads the IsClickable extra, builds the adapter with it and wires three adapter callbacks. Edit
 * opens the card detail screen with the card's fields. Delete asks for confirmation, posts an
 * unbind request and reloads the list on success. Item click returns the card's bank name, account
 * number and token number as the result. The list is fetched with the stored token in onCreate and
 * again in every onResume, and the empty-state text appears when the server returns no cards.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BAuthenticationViewActivity;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBResultBankCardList;
import com.cy.ychat.android.pojo.BBankCardListInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUnbindCardReq;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

/**
 * 银行卡列表
 *
 */


public class BBankCardListActivity extends BaseActivity {
    /**
     * The binder assigns this field and nolist directly, so neither is private.
     */
    RecyclerView rvBankCard;
    private BankCardListAdapter bankCardListAdapter;
    private boolean isClickable;
    TextView nolist;
    private String certifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);
        // Defaults to false when the caller does not supply the extra. The value is only handed to
        // the adapter.
        isClickable = getIntent().getBooleanExtra("IsClickable",false);
        rvBankCard.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        bankCardListAdapter = new BankCardListAdapter(isClickable);
        rvBankCard.setAdapter(bankCardListAdapter);
        // The token is read once here and captured by the delete callback, which uses it for both
        // the unbind request and the reload that follows.
        final String token = BDataManager.getInstance().readToken(this);
        bankCardListAdapter.setOnEidtCallBack(new OnEditCallBack() {
            @Override
            public void onEditClick(BBankCardListInfo bankcardinfo) {
                // Passes the card's account number, mobile number, account name and id number as
                // extras to BBindCardInfoActivity.
                Intent intent = new Intent(BBankCardListActivity.this,BBindCardInfoActivity.class);
                intent.putExtra("Acctno",bankcardinfo.getAcctno());
                intent.putExtra("Mobile",bankcardinfo.getMobile());
                intent.putExtra("Acctname",bankcardinfo.getAcctname());
                intent.putExtra("Idno",bankcardinfo.getIdno());
                startActivity(intent);
            }
        });
        bankCardListAdapter.setOnDelCallBack(new OnDelCallBack() {
            @Override
            public void onDelClick(final BBankCardListInfo bBankCardListInfo) {
                BCustomDialog.alert(BBankCardListActivity.this,"点击确定删除该银行卡",new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The request identifies the card by its token number, not by its account
                        // number.
                        final BUnbindCardReq bUnbindCardReq = new BUnbindCardReq(token,bBankCardListInfo.getTokenno());
                        BHttpUtils.postJson(BConsts.UN_BIND, bUnbindCardReq, new BHttpUtils.ResultCallback<BResultBase>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A failed delete is only logged: no toast appears and the list is
                                // not reloaded.
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(Call call, BResultBase response) {
                                if (response.isSuccessful()){
                                    BToastUtils.showShort(mActivity,"删除成功");
                                    // The list is fetched again after a successful delete so the
                                    // removed card disappears from the screen.
                                    getBankList(token);
                                } else {
                                    BResultBase.handleError(mActivity,response);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }).show();
            }
        });
        bankCardListAdapter.setOnItemClickCallBack(new OnItemClickCallBack() {
            @Override
            public void onItemClick(BBankCardListInfo bBBankCardListInfo) {
                // This intent carries only the result extras. setResult followed by finish hands
                // the chosen card back to the activity that started this one.
                Intent intent = new Intent();
                intent.putExtra("BankName",bBBankCardListInfo.getBankname());
                intent.putExtra("AcctNo",bBBankCardListInfo.getAcctno());
                intent.putExtra("TokenNo",bBBankCardListInfo.getTokenno());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // On first launch onResume runs right after onCreate, so both this call and the one in
        // onResume request the list.
        getBankList(token);
    }

    //获取银行列表
    private void getBankList(String token) {
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("token",token);
        params.add("isSuccess",1);
        BHttpUtils.get(this, BConsts.GET_BANK_CARD_LIST, params, new BHttpUtils.ResultCallback<BBResultBankCardList>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, BBResultBankCardList response) {
                if (response.isSuccessful()){
                    // The empty-state text is shown only when the server returns zero cards. For
                    // example, a response with 2 cards hides it, and one with 0 cards shows it.
                    if (response.getData().size() > 0){
                        nolist.setVisibility(View.GONE);
                    } else {
                        nolist.setVisibility(View.VISIBLE);
                    }
                    // The list is passed to the adapter even when it is empty, so the adapter
                    // receives the latest data in both cases.
                    bankCardListAdapter.setData(response.getData());
                } else {
                    // When the server reports failure, the adapter keeps whatever data it had
                    // before.
                    BResultBase.handleError(mActivity,response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_add_bank:
                // User info is fetched on every add click, so the face verification check uses the
                // current server state.
                BHttpUtils.get(getApplicationContext(), BConsts.GET_USER_INFO_ADDRESS, new BHttpUtils.ResultCallback<BResultUserInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, BResultUserInfo response) {
                        if (response.isSuccessful()){
                            BUserInfo data = response.getData();
                            // If the response is unsuccessful or has no data, the click does
                            // nothing.
                            if (data != null){
                                int facepassed = data.getFacepassed();
                                // A facepassed value of 0 sends the user to the real-name
                                // authentication screen with type 1. Any other value opens the
                                // card binding screen directly.
                                if (facepassed == 0){
                                    Intent intent = new Intent(BBankCardListActivity.this,
                                            BAuthenticationViewActivity.class);
                                    intent.putExtra("type",1);
                                    intent.putExtra("title","实名认证");
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(BBankCardListActivity.this,BBindCardInfoActivity.class));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This only delegates to the superclass; no result from a started activity is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen returns to the foreground, for example after
        // coming back from the card binding screen.
        String token = BDataManager.getInstance().readToken(this);
        getBankList(token);
    }
}
