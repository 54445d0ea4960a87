/*
 * Collects three distinct safety questions and their answers and submits them. init fills the
 * three spinners from the safe_question string array, each starting without the questions shown by
 * the other two. Each spinner's selection listener rebuilds the other two spinners' lists so no
 * question can be picked twice. Complete runs inputCheck, which copies the selections and trimmed
 * answers into fields and rejects duplicates or blanks. setSafeQuestion then posts them, marks the
 * cached user and opens MainActivity. Leaving through back asks for confirmation, then clears the
 * token and logs out of RongIM.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BBRequestAccount;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class BSetSafeQuestionActivity extends BaseActivity {

    TextView tvTitle;
    Spinner spQuestion1;
    EditText edtQuestion1;
    Spinner spQuestion2;
    EditText edtQuestion2;
    Spinner spQuestion3;
    EditText edtQuestion3;
    TextView tvCimplete;
    LinearLayout llytBack;

    /**
     * Loading dialog shown while the request from setSafeQuestion is running.
     */
    private MaterialDialog mDlgSetting;

    /**
     * These are the adapters' backing lists. The listeners clear and refill them in place, so each
     * adapter shows the new items after notifyDataSetChanged.
     */
    private List<String> mList1;
    private List<String> mList2;
    private List<String> mList3;
    private ArrayAdapter<String> mAdapter1;
    private ArrayAdapter<String> mAdapter2;
    private ArrayAdapter<String> mAdapter3;

    /**
     * Filled by inputCheck and read by setSafeQuestion, so they hold current values only after a
     * passing check.
     */
    private String mStrQuestion1;
    private String mStrQuestion2;
    private String mStrQuestion3;
    private String mStrAnswer1;
    private String mStrAnswer2;
    private String mStrAnswer3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_safe_question);

        // Binding must come before init, which reads and configures the spinners.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mDlgSetting = BCustomDialog.loading(mActivity, "设置中...");

        // Writing the array items as q0, q1, q2, q3…, mList1 drops index 1 twice, removing q1 and
        // then q2, so it starts as q0, q3…. The array needs at least three items for these
        // removals.
        mList1 = getOriQuestionList();
        mList1.remove(1);
        mList1.remove(1);
        mAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mList1);
        spQuestion1.setAdapter(mAdapter1);
        // When spinner 1 changes, spinner 2's list becomes every question except those selected in
        // spinners 1 and 3, and its current question is reselected at its new index. Spinner 3 is
        // then rebuilt the same way from spinners 1 and 2. Example with q0..q4: spinner 1 picks q3
        // while spinners 2 and 3 show q1 and q2, so list 2 becomes q0, q1, q4 with q1 at index 1.
        spQuestion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> list = getOriQuestionList();
                // remove with a String argument deletes the first equal item, unlike the int index
                // removals in init.
                list.remove(String.valueOf(spQuestion1.getSelectedItem()));
                list.remove(String.valueOf(spQuestion3.getSelectedItem()));
                // Spinner 2's current question is read before mList2 is cleared, and its position
                // in the new list is what setSelection restores.
                int selection = list.indexOf(String.valueOf(spQuestion2.getSelectedItem()));
                mList2.clear();
                mList2.addAll(list);
                mAdapter2.notifyDataSetChanged();
                spQuestion2.setSelection(selection);

                // Spinner 3 is rebuilt after spinner 2 has been reselected, so it excludes spinner
                // 2's current question.
                list = getOriQuestionList();
                list.remove(String.valueOf(spQuestion1.getSelectedItem()));
                list.remove(String.valueOf(spQuestion2.getSelectedItem()));
                selection = list.indexOf(String.valueOf(spQuestion3.getSelectedItem()));
                mList3.clear();
                mList3.addAll(list);
                mAdapter3.notifyDataSetChanged();
                spQuestion3.setSelection(selection);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // mList2 drops index 0 (q0) and then index 1 of the remainder (q2), so it starts as q1,
        // q3….
        mList2 = getOriQuestionList();
        mList2.remove(0);
        mList2.remove(1);
        mAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mList2);
        spQuestion2.setAdapter(mAdapter2);
        // Mirrors spinner 1's listener. It rebuilds list 1 without the questions of spinners 2 and
        // 3, then list 3 without those of spinners 1 and 2.
        spQuestion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> list = getOriQuestionList();
                list.remove(String.valueOf(spQuestion2.getSelectedItem()));
                list.remove(String.valueOf(spQuestion3.getSelectedItem()));
                int selection = list.indexOf(String.valueOf(spQuestion1.getSelectedItem()));
                mList1.clear();
                mList1.addAll(list);
                mAdapter1.notifyDataSetChanged();
                spQuestion1.setSelection(selection);

                list = getOriQuestionList();
                list.remove(String.valueOf(spQuestion1.getSelectedItem()));
                list.remove(String.valueOf(spQuestion2.getSelectedItem()));
                selection = list.indexOf(String.valueOf(spQuestion3.getSelectedItem()));
                mList3.clear();
                mList3.addAll(list);
                mAdapter3.notifyDataSetChanged();
                spQuestion3.setSelection(selection);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Two removals at index 0 take out q0 and q1, so mList3 starts at q2. Together the three
        // lists open on q0, q1 and q2, one per spinner.
        mList3 = getOriQuestionList();
        mList3.remove(0);
        mList3.remove(0);
        mAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mList3);
        spQuestion3.setAdapter(mAdapter3);
        // Rebuilds list 1 without the questions of spinners 2 and 3, then list 2 without those of
        // spinners 1 and 3.
        spQuestion3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> list = getOriQuestionList();
                list.remove(String.valueOf(spQuestion2.getSelectedItem()));
                list.remove(String.valueOf(spQuestion3.getSelectedItem()));
                int selection = list.indexOf(String.valueOf(spQuestion1.getSelectedItem()));
                mList1.clear();
                mList1.addAll(list);
                mAdapter1.notifyDataSetChanged();
                spQuestion1.setSelection(selection);

                list = getOriQuestionList();
                list.remove(String.valueOf(spQuestion1.getSelectedItem()));
                list.remove(String.valueOf(spQuestion3.getSelectedItem()));
                selection = list.indexOf(String.valueOf(spQuestion2.getSelectedItem()));
                mList2.clear();
                mList2.addAll(list);
                mAdapter2.notifyDataSetChanged();
                spQuestion2.setSelection(selection);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stops at the first failure with a toast and returns false. It checks for any two equal
     * questions first, then for an empty answer 1, 2 or 3 in that order. Answers are trimmed, so
     * one made only of spaces counts as empty.
     */
    private boolean inputCheck(){
        mStrQuestion1 = spQuestion1.getSelectedItem().toString();
        mStrQuestion2 = spQuestion2.getSelectedItem().toString();
        mStrQuestion3 = spQuestion3.getSelectedItem().toString();
        mStrAnswer1 = edtQuestion1.getText().toString().trim();
        mStrAnswer2 = edtQuestion2.getText().toString().trim();
        mStrAnswer3 = edtQuestion3.getText().toString().trim();

        if(mStrQuestion1.equals(mStrQuestion2) || mStrQuestion1.equals(mStrQuestion3) || mStrQuestion2.equals(mStrQuestion3)){
            BToastUtils.showShort(mActivity, "安全问题请勿重复");
            return false;
        }

        // The toast text is the answer field's own hint.
        if(TextUtils.isEmpty(mStrAnswer1)){
            BToastUtils.showShort(mActivity, edtQuestion1.getHint().toString());
            return false;
        }

        if(TextUtils.isEmpty(mStrAnswer2)){
            BToastUtils.showShort(mActivity, edtQuestion2.getHint().toString());
            return false;
        }

        if(TextUtils.isEmpty(mStrAnswer3)){
            BToastUtils.showShort(mActivity, edtQuestion3.getHint().toString());
            return false;
        }

        return true;
    }

    /**
     * Returns a new mutable copy of the array on each call, so callers can remove items without
     * affecting each other.
     */
    private List<String> getOriQuestionList(){
        String questions[] = getResources().getStringArray(R.array.safe_question);
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(questions));

        return list;
    }

    /**
     * Sends the values stored by inputCheck, so it must only run after inputCheck returned true.
     */
    private void setSafeQuestion(){
        mDlgSetting.show();

        BBRequestAccount request = new BBRequestAccount(mActivity);
        request.setQuestion1(mStrQuestion1);
        request.setQuestion2(mStrQuestion2);
        request.setQuestion3(mStrQuestion3);
        request.setAnswer1(mStrAnswer1);
        request.setAnswer2(mStrAnswer2);
        request.setAnswer3(mStrAnswer3);

        BHttpUtils.postJson(BConsts.SET_SAFE_QUESTION_ADDRESS, request, new BHttpUtils.ResultCallback<BResultBase>(){
            @Override
            public void onError(Call request, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call request, BResultBase response) {
                if(response.isSuccessful()){
                    // The cached user is reloaded, its security-question flag is set to 1, and it
                    // is saved back before MainActivity is opened and this screen finishes.
                    BUserInfo user = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    user.setIsSetSecurityQuestion(1);
                    BDataManager.getInstance().saveUserInfo(mActivity, user);
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                }else{
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog shown at the start of setSafeQuestion.
                mDlgSetting.dismiss();
            }
        });
    }

    /**
     * Back does not call super, so the screen stays open unless the user confirms the alert.
     * Confirming clears the stored token, finishes this activity and logs out of RongIM.
     */
    @Override
    public void onBackPressed() {
        //没有设置安全设置的时候
        BCustomDialog.alert(this, "确定要放弃设置安全问题？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                BDataManager.getInstance().clearToken(mActivity);
                finish();
                RongIM.getInstance().logout();
            }
        }).show();

    }

    /**
     * The back container goes through the same confirmation as the back key. Complete submits only
     * when inputCheck passes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                onBackPressed();
                break;
            case R.id.tv_cimplete:
                if (inputCheck()) {
                    setSafeQuestion();
                }
                break;
        }
    }
}
