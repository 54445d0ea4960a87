/*
 * Drives the wallet screens through Robolectric: balance, payment password set, change and reset,
 * real-name check, card binding, recharges, withdrawal, trading records and pay accounts, checking
 * both the screens and the server's user and payment records. Money on the server is held in cents
 * and shown in yuan, so the tests compare typed or shown yuan with stored cents. The helpers
 * repeat the steps the app asks for in turn: payer builds the user, openWallet logs in and reaches
 * the wallet from the me tab, and grid, confirm, checkPayPassword and deliver answer the password
 * grid, the alert and the for-result screens. Because Robolectric does not hand results back by
 * itself, deliver passes a finished screen's result to its caller before the caller can go on.
 */
package com.cy.ychat.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.BAuthenticationViewActivity;
import com.cy.ychat.android.activity.FaceAuthorizationActivity;
import com.cy.ychat.android.activity.TradingDetailActivity;
import com.cy.ychat.android.activity.account.wallet.BBankCardListActivity;
import com.cy.ychat.android.activity.account.wallet.BBindCardInfoActivity;
import com.cy.ychat.android.activity.account.wallet.BBindPayAccountActivity;
import com.cy.ychat.android.activity.account.wallet.BBindPayAccountWXActivity;
import com.cy.ychat.android.activity.account.wallet.BCardVerifyCodeActivity;
import com.cy.ychat.android.activity.account.wallet.BChargeActivity;
import com.cy.ychat.android.activity.account.wallet.BForgotPayPwdActivity;
import com.cy.ychat.android.activity.account.wallet.BMoneyDetailActivity;
import com.cy.ychat.android.activity.account.wallet.BMyWalletActivity;
import com.cy.ychat.android.activity.account.wallet.BPayAccountActivity;
import com.cy.ychat.android.activity.account.wallet.BPayManageActivity;
import com.cy.ychat.android.activity.account.wallet.BPayPwdManageActivity;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAboutActivity;
import com.cy.ychat.android.activity.account.wallet.BTradingRecord1Activity;
import com.cy.ychat.android.activity.account.wallet.BTradingRecordActivity;
import com.cy.ychat.android.activity.account.wallet.BWithdrawActivity;
import com.cy.ychat.android.activity.pay.FirstPayActivity;
import com.cy.ychat.android.activity.pay.SecondPayActivity;
import com.cy.ychat.android.activity.pay.WebPayResultActivity;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.server.State;
import com.jungly.gridpasswordview.GridPasswordView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, real name, payment password, cards, recharge, withdraw, pay accounts, records. */
public class WalletTest extends AppTestBase {

    /**
     * Stored on the server only as its MD5, in payer; the tests type the plain value into the
     * password screens.
     */
    private static final String PAY_PWD = "123456";

    /** A user with a payment password; with a passed real-name check and a bound card when asked. */
    private State.User payer(boolean withCard) {
        State.User user = newUser("Payer");
        user.payPassword = BFileUtils.MD5(PAY_PWD);
        if (withCard) {
            user.facepassed = 1;
            user.realName = "张三";
            user.idNo = "110101199001011234";
            State.Card card = new State.Card();
            card.acctno = "6222020200112233";
            card.mobile = "13700000001";
            card.tokenno = "T1";
            user.cards.add(card);
        }
        return user;
    }

    /** Logs in, opens the me tab and taps its wallet entry; returns the screen that opens. */
    private Activity openWallet(State.User user) {
        // The user info on the me tab must be loaded before the wallet entry is tapped, which the
        // waitFor checks by looking for the phone in tv_phone.
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_me);
        waitFor("the user info", () -> text(main, R.id.tv_phone).contains(user.mobilePhone));
        click(main, R.id.flyt_wallet);
        // The returned screen is not always BMyWalletActivity: a user with no payment password
        // gets BPaymentPwdAbout1Activity first.
        return next();
    }

    /** Types into the payment password grid; a full entry is handled at once. */
    private void grid(Activity activity, String pwd) {
        ((GridPasswordView) activity.findViewById(R.id.ps)).setPassword(pwd);
        // Lets the main looper run what setPassword queued, so a full six-digit entry takes effect
        // before the caller goes on.
        idle();
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    private void deliver(Activity caller, Activity finished) {
        // Only a finished screen has a final result code and intent to hand back.
        assertTrue(finished.isFinishing());
        ShadowActivity s = shadowOf(finished);
        // The finished screen's own intent is passed as the request, so the caller sees the result
        // for the request it started.
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        idle();
    }

    /** Taps the positive button of the alert shown last. */
    private void confirm(String content) {
        // Takes the dialog shown most recently and checks its text, so a tap never lands on an
        // older alert.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains(content));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Opens the payment password check that the screen started, enters the password and hands the answer back. */
    private void checkPayPassword(Activity caller, String pwd) {
        Activity check = next();
        assertTrue(check instanceof BPaymentPwdAboutActivity);
        grid(check, pwd);
        // The check screen finishes once it accepts the password; only then is its result ready
        // for deliver.
        waitFor("the password check", check::isFinishing);
        deliver(caller, check);
    }

    private void waitForToast(String toast) {
        // Polls because most toasts only show after a server reply.
        waitFor("the toast " + toast, () -> toast.equals(lastToast()));
    }

    @Test
    public void walletShowsTheBalance() {
        State.User user = payer(false);
        // 12345 cents must show as ¥ 123.45 on both the wallet and the balance detail screen.
        user.balance = 12345;
        Activity wallet = openWallet(user);
        assertTrue(wallet instanceof BMyWalletActivity);
        waitFor("the balance", () -> text(wallet, R.id.tv_money).equals("¥ 123.45"));
        // The detail screen is opened with a money extra of 0, so the ¥ 123.45 it must show comes
        // from the server, not from the extra.
        Activity detail = open(new Intent(app(), BMoneyDetailActivity.class).putExtra("money", 0L));
        waitFor("the balance detail", () -> text(detail, R.id.tv_money).equals("¥ 123.45"));
    }

    @Test
    public void payPasswordIsSetBeforeTheWalletOpens() {
        // newUser rather than payer, so this user has no payment password and the wallet entry
        // opens the set-password screen.
        State.User user = newUser("Payer");
        Activity set = openWallet(user);
        assertTrue(set instanceof BPaymentPwdAbout1Activity);
        type(set, R.id.edt_new_pwd, "654321");
        type(set, R.id.edt_new_pwd_again, "654321");
        click(set, R.id.tv_complete);
        // The server stores the MD5 of the new password, so the check compares hashes.
        waitFor("the new payment password", () -> BFileUtils.MD5("654321").equals(user.payPassword));
        waitFor("the screen to close", set::isFinishing);
    }

    @Test
    public void payPasswordIsChanged() {
        State.User user = payer(false);
        click(openWallet(user), R.id.flyt_pay_pwd);
        Activity manage = next();
        assertTrue(manage instanceof BPayPwdManageActivity);
        click(manage, R.id.flyt_change_pay_pwd);
        Activity change = next();
        // The old password goes in first; the screen changes its title once the server accepts it.
        grid(change, PAY_PWD);
        waitFor("the old password check", () -> text(change, R.id.tv_title).equals("新密码"));
        // The new password is entered twice in the same grid, first as the new one and then to
        // repeat it; only then is the complete button shown.
        grid(change, "111222");
        grid(change, "111222");
        assertEquals(View.VISIBLE, change.findViewById(R.id.tv_complete).getVisibility());
        click(change, R.id.tv_complete);
        waitForToast("修改成功");
        assertEquals(BFileUtils.MD5("111222"), user.payPassword);
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        State.User user = payer(false);
        click(openWallet(user), R.id.flyt_pay_pwd);
        click(next(), R.id.flyt_change_pay_pwd);
        Activity change = next();
        // A wrong old password leaves the title unchanged and shows an alert whose positive button
        // leads to the reset screen.
        grid(change, "999999");
        waitForToast("支付密码错误");
        assertEquals("修改支付密码", text(change, R.id.tv_title));
        confirm("支付密码错误");
        assertTrue(next() instanceof BForgotPayPwdActivity);
        // The refused attempt must leave the stored password hash as it was.
        assertEquals(BFileUtils.MD5(PAY_PWD), user.payPassword);
    }

    @Test
    public void payPasswordIsResetWithACode() {
        State.User user = payer(false);
        click(openWallet(user), R.id.flyt_pay_pwd);
        click(next(), R.id.flyt_forgot_pay_pwd);
        // The reset starts with an alert; the reset screen opens only after its positive button is
        // tapped.
        confirm("重置支付密码");
        Activity forgot = next();
        assertTrue(forgot instanceof BForgotPayPwdActivity);
        // The reset screen asks for the code on its own when it opens, so the test only waits for
        // it to reach the server state.
        waitFor("the SMS code", () -> server().lastCode(user.mobilePhone) != null);
        type(forgot, R.id.edt_code, server().lastCode(user.mobilePhone));
        // The reset screen also asks for the login password; secret1 is typed here.
        type(forgot, R.id.edt_pwd, "secret1");
        click(forgot, R.id.tv_comfirm);
        Activity reset = waitForNext("the new payment password screen");
        grid(reset, "333444");
        grid(reset, "333444");
        click(reset, R.id.tv_complete);
        waitForToast("重置成功");
        assertEquals(BFileUtils.MD5("333444"), user.payPassword);
    }

    @Test
    public void payPasswordIsResetWithACodeFromTheMeTab() {
        State.User user = payer(false);
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_me);
        // The me tab's pay password entry opens the set screen, where tv_yzm switches it to the
        // code form.
        click(main, R.id.ll_pay_pass);
        Activity about = next();
        assertTrue(about instanceof BPaymentPwdAbout1Activity);
        click(about, R.id.tv_yzm);
        // The code form must be shown before its get-code button can be tapped.
        assertEquals(View.VISIBLE, about.findViewById(R.id.flyt_code_login).getVisibility());
        click(about, R.id.tv_get_code);
        waitFor("the SMS code", () -> server().lastCode(user.mobilePhone) != null);
        type(about, R.id.edt_code, server().lastCode(user.mobilePhone));
        type(about, R.id.edt_new_pwd, "555666");
        type(about, R.id.edt_new_pwd_again, "555666");
        click(about, R.id.tv_complete);
        waitForToast("重置成功");
        assertEquals(BFileUtils.MD5("555666"), user.payPassword);
    }

    @Test
    public void realNameIsCheckedByFaceBeforeACardIsBound() {
        State.User user = payer(false);
        // The permissions are granted first, as the face flow needs the camera and storage.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(openWallet(user), R.id.bind_card_layout);
        Activity list = next();
        click(list, R.id.tv_add_bank);
        // With no passed face check, adding a card opens the real-name screen rather than the card
        // screen.
        Activity auth = waitForNext("the real-name screen");
        assertTrue(auth instanceof BAuthenticationViewActivity);
        type(auth, R.id.edt_id_no, "110101199001011234");
        type(auth, R.id.edt_real_name, "张三");
        click(auth, R.id.tv_bind);
        Activity agree = waitForNext("the face authorization");
        assertTrue(agree instanceof FaceAuthorizationActivity);
        ((CheckBox) agree.findViewById(R.id.cb_agree)).setChecked(true);
        click(agree, R.id.tv_start);
        // The face authorization screen's result is handed back to the real-name screen, which
        // then opens the card screen.
        deliver(auth, agree);
        Activity bind = waitForNext("the card screen");
        assertTrue(bind instanceof BBindCardInfoActivity);
        assertEquals("认证成功", lastToast());
        // The face check result and the real name must be stored on the server's user, and the
        // card screen shows that name.
        assertEquals(1, user.facepassed);
        assertEquals("张三", user.realName);
        waitFor("the real name", () -> text(bind, R.id.edt_real_name).equals("张三"));
    }

    @Test
    public void cardIsBoundAndUnbound() {
        State.User user = payer(false);
        // The face check is marked passed and a real name is set beforehand, so adding a card goes
        // straight to the card screen.
        user.facepassed = 1;
        user.realName = "张三";
        click(openWallet(user), R.id.bind_card_layout);
        Activity list = next();
        assertTrue(list instanceof BBankCardListActivity);
        click(list, R.id.tv_add_bank);
        Activity bind = waitForNext("the card screen");
        type(bind, R.id.edt_card_number, "6222020200445566");
        type(bind, R.id.edt_phone, "13700000002");
        click(bind, R.id.tv_bind);
        waitForToast("添加成功");
        assertEquals("6222020200445566", user.cards.get(0).acctno);

        // The card list is opened again with its own intent, so the new screen loads the bound
        // card from the server.
        Activity list2 = open(list.getIntent());
        RecyclerView cards = list2.findViewById(R.id.rv_bank_card);
        waitFor("the card in the list", () -> cards.getChildCount() == 1);
        // With one card the empty-list view must be hidden.
        assertEquals(View.GONE, list2.findViewById(R.id.nolist).getVisibility());
        cards.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        confirm("删除该银行卡");
        waitForToast("删除成功");
        assertTrue(user.cards.isEmpty());
    }

    /** The user's last payment on the stand-in. */
    private State.Payment lastPayment(State.User user) {
        // Keeps the last payment of this user in the order the payments map yields them; null when
        // the user has none.
        State.Payment payment = null;
        for (State.Payment p : server().state.payments.values()) {
            payment = user.userId.equals(p.userId) ? p : payment;
        }
        return payment;
    }

    /** Charges 50 yuan by card up to the SMS code; the test pays the payment when paid is true. */
    private void rechargeByCard(Activity wallet, State.User user, boolean paid) {
        click(wallet, R.id.ll_charge);
        Activity charge = waitForNext("the charge screen");
        assertTrue(charge instanceof BChargeActivity);
        // Waits until the charge screen shows the bound card as its pay way before an amount is
        // typed.
        waitFor("the card", () -> text(charge, R.id.tv_pay_way).startsWith("6222020200112233"));
        type(charge, R.id.edt_charge_money, "50");
        click(charge, R.id.tv_charge);
        // The charge is sent only after the warning alert's positive button is tapped.
        confirm("充值可能失败");
        Activity code = waitForNext("the code screen");
        assertTrue(code instanceof BCardVerifyCodeActivity);
        State.Payment payment = lastPayment(user);
        // 50 yuan typed must reach the server as 5000 cents.
        assertEquals(5000, payment.money);
        // The paid flag is set on the payment before the code is submitted; the balance checks in
        // rechargeStaysUnpaidUnlessTheTestPaysIt show that only a payment marked paid adds to the
        // balance.
        payment.paid = paid;
        type(code, R.id.edt_verify_code, server().lastCode("13700000001"));
        click(code, R.id.tv_bind);
        waitFor("the confirmed payment", code::isFinishing);
        assertEquals("充值申请已提交，请稍后查询", lastToast());
        // Submitting the code must mark the payment confirmed whether it was paid or not.
        assertTrue(payment.confirmed);
    }

    @Test
    public void rechargeStaysUnpaidUnlessTheTestPaysIt() {
        State.User user = payer(true);
        Activity wallet = openWallet(user);
        rechargeByCard(wallet, user, false);
        // The first recharge was left unpaid, so the balance stays at 0 cents.
        assertEquals(0, user.balance);
        rechargeByCard(wallet, user, true);
        assertEquals(5000, user.balance);
        Activity again = open(wallet.getIntent());
        // The second, paid recharge adds 5000 cents, which a fresh wallet screen shows as ¥ 50.00.
        waitFor("the new balance", () -> text(again, R.id.tv_money).equals("¥ 50.00"));
    }

    @Test
    public void cardRechargeSendsTheCentsTypedAndTheCodeAgain() {
        State.User user = payer(true);
        click(openWallet(user), R.id.ll_charge);
        Activity charge = waitForNext("the charge screen");
        waitFor("the card", () -> text(charge, R.id.tv_pay_way).startsWith("6222020200112233"));
        // An amount with a third decimal must leave the charge button disabled.
        type(charge, R.id.edt_charge_money, "0.001");
        assertFalse(charge.findViewById(R.id.tv_charge).isEnabled());
        type(charge, R.id.edt_charge_money, "4.99");
        click(charge, R.id.tv_charge);
        confirm("充值可能失败");
        Activity code = waitForNext("the code screen");
        assertTrue(code instanceof BCardVerifyCodeActivity);
        State.Payment payment = lastPayment(user);
        // 4.99 yuan becomes 499 cents, with no rounding away of the last cent.
        assertEquals(499, payment.money);

        // Once the minute is over a new code can be asked for, and again a minute after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(code, R.id.tv_get_code);
        waitForToast("验证码发送成功");
        // Sending a new code starts the countdown again and disables the button; a further 61
        // seconds must enable it.
        assertFalse(code.findViewById(R.id.tv_get_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void firstAndSecondPayEndUnpaid() {
        State.User user = payer(false);
        Activity wallet = openWallet(user);
        click(wallet, R.id.ll_first_charge);
        Activity first = next();
        assertTrue(first instanceof FirstPayActivity);
        android.widget.GridView amounts = first.findViewById(R.id.gv_money);
        // The first-pay screen offers exactly three amounts.
        assertEquals(3, amounts.getAdapter().getCount());
        amounts.performItemClick(null, 2, 2); // 200元
        click(first, R.id.id_zfbslect);
        click(first, R.id.bt_login_submit);
        Activity page = waitForNext("the payment page");
        assertTrue(page instanceof WebPayResultActivity);
        // The alipay choice loads a web page, and its URL must carry the payment id.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("payId="));

        click(wallet, R.id.ll_second_charge);
        Activity second = next();
        assertTrue(second instanceof SecondPayActivity);
        type(second, R.id.tv_money, "100");
        click(second, R.id.id_wxslect);
        click(second, R.id.bt_login_submit);
        // The WeChat choice of the second-pay screen ends in a failure toast.
        waitForToast("充值失败");
        StringBuilder payments = new StringBuilder();
        // Gathers this user's payments as kind, cents and paid flag in the order the payments map
        // yields them.
        for (State.Payment p : server().state.payments.values()) {
            payments.append(user.userId.equals(p.userId) ? p.kind + " " + p.money + " " + p.paid + ";" : "");
        }
        // Both payments must be recorded unpaid: the third amount as 20000 cents and the typed 100
        // as 10000 cents, with the balance still 0.
        assertEquals("first 20000 false;second 10000 false;", payments.toString());
        assertEquals(0, user.balance);
    }

    @Test
    public void withdrawalTakesTheSumAndFeeAndShowsInTheRecords() {
        State.User user = payer(true);
        user.balance = 10000;
        Activity wallet = openWallet(user);
        waitFor("the balance", () -> text(wallet, R.id.tv_money).equals("¥ 100.00"));
        click(wallet, R.id.ll_withdraw);
        Activity withdraw = waitForNext("the withdraw screen");
        assertTrue(withdraw instanceof BWithdrawActivity);
        // The card and the 1% rate come from the server, so both are polled before an amount is
        // typed.
        waitFor("the card and rate", () -> text(withdraw, R.id.tv_withdraw_type).startsWith("6222020200112233")
                && text(withdraw, R.id.tv_msg_rate).contains("1%"));
        type(withdraw, R.id.edt_withdraw_money, "19.99");
        // 1% of 19.99 yuan is 19.99 cents, shown cut down to 0.19 yuan.
        assertEquals("收取0.19元手续费", text(withdraw, R.id.tv_msg_money));
        click(withdraw, R.id.tv_withdraw);
        checkPayPassword(withdraw, PAY_PWD);
        waitForToast("提现申请成功");
        // 1999 cents plus a 19-cent fee leave 10000 − 1999 − 19 = 7982 cents.
        assertEquals(10000 - 1999 - 19, user.balance);

        click(wallet, R.id.flyt_record);
        Activity records = next();
        assertTrue(records instanceof BTradingRecord1Activity);
        RecyclerView list = records.findViewById(R.id.lv_data);
        waitFor("the record", () -> list.getChildCount() == 1);
        // The record shows the sum and fee together: 19.99 + 0.19 = 20.18, as an outgoing amount.
        assertEquals("-20.18", text2(list.getChildAt(0), R.id.tv_money));
        list.getChildAt(0).performClick();
        Activity detail = next();
        assertTrue(detail instanceof TradingDetailActivity);
        assertEquals("类型    提现", text(detail, R.id.tv_type));
        // A month without records empties the list.
        click(records, R.id.tv_select_date);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Sets the picker that find returns to 2017 and taps the second child of the buttons'
        // parent; the list must then be empty.
        find(picker, NumberPicker.class).setValue(2017);
        ((ViewGroup) find(picker, Button.class).getParent()).getChildAt(1).performClick(); // 确定
        waitFor("the empty month", () -> list.getChildCount() == 0);

        // The full record list from BPayManageActivity must show the same withdrawal, with the fee
        // in cents in its remark.
        click(open(new Intent(app(), BPayManageActivity.class)), R.id.flyt_record);
        Activity all = next();
        assertTrue(all instanceof BTradingRecordActivity);
        RecyclerView rows = all.findViewById(R.id.lv_data);
        waitFor("the record in the full list", () -> rows.getChildCount() == 1);
        assertEquals("提现到银行卡（含手续费19分）", text2(rows.getChildAt(0), R.id.tv_remark));
    }

    /**
     * Reads the text of a view found under a list row rather than under an activity.
     */
    private String text2(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        State.User user = payer(true);
        user.balance = 10000;
        Activity wallet = openWallet(user);
        waitFor("the balance", () -> text(wallet, R.id.tv_money).equals("¥ 100.00"));
        click(wallet, R.id.ll_withdraw);
        Activity w = waitForNext("the withdraw screen");
        waitFor("the rate", () -> text(w, R.id.tv_msg_rate).contains("1%"));
        type(w, R.id.edt_withdraw_money, "200");
        assertFalse(w.findViewById(R.id.tv_withdraw).isEnabled());
        assertEquals("输入金额超过零钱余额", text(w, R.id.tv_msg_money));
    }

    @Test
    public void alipayAccountIsChangedAndKeepsTheName() {
        State.User user = payer(false);
        user.alipayAccount = "payer@example.com";
        user.alipayName = "张三";
        loginAs(user);
        Activity accounts = open(new Intent(app(), BPayAccountActivity.class));
        // Lets the accounts screen load the bound accounts before the alipay entry is tapped.
        settle();
        click(accounts, R.id.flyt_alipay);
        Activity bind = next();
        // The bind screen shows the stored name masked; rebinding must not write the masked form
        // back.
        assertEquals("张*", text(bind, R.id.edt_real_name));
        type(bind, R.id.edt_account, "13700000009");
        click(bind, R.id.tv_rebind);
        checkPayPassword(bind, PAY_PWD);
        waitForToast("设置成功");
        assertEquals("13700000009", user.alipayAccount);
        // Only the account changes; the stored name stays the full one.
        assertEquals("张三", user.alipayName);
    }

    @Test
    public void alipayAccountIsBound() {
        State.User user = payer(false);
        loginAs(user);
        Activity accounts = open(new Intent(app(), BPayAccountActivity.class));
        settle();
        // With no account bound, the alipay row shows its bind label.
        assertEquals("绑定支付宝账号", text(accounts, R.id.tv_alipay));
        click(accounts, R.id.flyt_alipay);
        Activity bind = next();
        assertTrue(bind instanceof BBindPayAccountActivity);
        type(bind, R.id.edt_account, "payer@example.com");
        type(bind, R.id.edt_real_name, "张三");
        click(bind, R.id.tv_complete);
        // Saving the account asks for the payment password through the check screen first.
        checkPayPassword(bind, PAY_PWD);
        waitForToast("设置成功");
        assertEquals("payer@example.com", user.alipayAccount);
        // The bind screen's result is handed back so the accounts screen reloads and drops the
        // bind label.
        deliver(accounts, bind);
        waitFor("the bound account", () -> !text(accounts, R.id.tv_alipay).equals("绑定支付宝账号"));
        assertNull(user.payGuid);

        // The WeChat screen tells with its name field's hint what is missing.
        click(accounts, R.id.flyt_wx);
        Activity wx = next();
        assertTrue(wx instanceof BBindPayAccountWXActivity);
        // The WeChat name is left empty, so tapping complete shows a toast and nothing is stored.
        type(wx, R.id.edt_real_name, "");
        click(wx, R.id.tv_complete);
        assertTrue(ShadowToast.showedToast("请输入微信账号对应的姓名"));
        assertNull(user.weixinAccount);
    }
}
