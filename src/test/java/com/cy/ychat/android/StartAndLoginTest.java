/*
 * Drives the app's start, register and login screens through Robolectric against the server state
 * that server() exposes, checking both the screen reached and what the server or BDataManager
 * holds afterwards. Each test builds its own user with newUser or newPhone, and helpers such as
 * register and sendCode go through the screens in the order the app needs: phone, then code
 * request, then waiting for the code to reach the server state, then the code. Screens reached
 * through startActivityForResult get their results handed back by hand with receiveResult. Tests
 * that must see a server reply poll with waitFor instead of asserting at once.
 */
package com.cy.ychat.android;

import android.app.Activity;
import android.content.Intent;

import com.cy.ychat.android.activity.CodeAuthAcitivty;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.activity.account.BLoginActivity;
import com.cy.ychat.android.activity.account.BRegisterActivity;
import com.cy.ychat.android.activity.account.BSetLoginPwdActivity;
import com.cy.ychat.android.activity.account.BSetSafeQuestionActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, register, the password and code logins, the login password, the safe question. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * Shared by all tests in the class and only ever incremented, so each phone number is handed
     * out once per run: the first call to newPhone returns 13800000101.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000100L);

    /**
     * incrementAndGet adds before it reads, so the starting value itself is never returned.
     */
    private String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Registers through the register screen that the login screen opens; returns on MainActivity. */
    private Activity register(Activity welcome, String phone, String pwd) {
        // The register screen is reached from the welcome screen's register link, not opened
        // directly, so the way the login screen opens it is covered too.
        click(welcome, R.id.tv_register1);
        Activity reg = next();
        assertTrue(reg instanceof BRegisterActivity);
        type(reg, R.id.edt_phone, phone);
        click(reg, R.id.tv_get_code);
        // The code is read from the server state rather than from the screen, and only once it
        // exists; typing it earlier would type null.
        waitFor("the SMS code", () -> server().lastCode(phone) != null);
        type(reg, R.id.edt_code, server().lastCode(phone));
        type(reg, R.id.edt_pwd, pwd);
        type(reg, R.id.edt_pwd_again, pwd);
        type(reg, R.id.edt_nick_name, "Tester");
        ((android.widget.CheckBox) reg.findViewById(R.id.ch_agreement)).setChecked(true);
        click(reg, R.id.tv_register);
        // Returns the activity started after the register tap; the callers check it is
        // MainActivity.
        return waitForNext("MainActivity after register");
    }

    @Test
    public void startShowsTheLoginScreen() {
        Activity first = start();
        // Prints the first screen's description to the test output, which helps when the
        // instanceof check below fails.
        System.out.println(describe(first));
        assertTrue(first instanceof WelcomeActivity);
    }

    @Test
    public void startWithAStoredLoginShowsTheMainScreen() {
        // The login is stored before start(), so the launcher finds it on its first run.
        loginAs(newUser("Tester"));
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void registerThenLogInWithThePassword() {
        String phone = newPhone();
        Activity main = register(start(), phone, "secret1");
        assertTrue(main instanceof MainActivity);
        // The nickname typed in register must reach the server's user record for this phone.
        assertEquals("Tester", server().state.userByPhone(phone).nickName);

        // A fresh welcome screen is opened from MainActivity to log in again with the password
        // just set during register.
        Activity welcome = open(new Intent(main, WelcomeActivity.class));
        type(welcome, R.id.phone1, phone);
        type(welcome, R.id.password1, "secret1");
        ((android.widget.CheckBox) welcome.findViewById(R.id.ch_agreement1)).setChecked(true);
        click(welcome, R.id.loginBtn1);
        assertTrue(waitForNext("MainActivity after login") instanceof MainActivity);
        // The user id the app saves after login must be the one the server gave this phone.
        assertEquals(server().state.userByPhone(phone).userId, BDataManager.getInstance().getUserId(welcome));
    }

    /** Sends a code from the login screen's code mode; returns that screen. */
    private Activity sendCode(String phone) {
        Activity welcome = open(new Intent(app(), WelcomeActivity.class));
        click(welcome, R.id.tv_login1); // switch to the code login
        type(welcome, R.id.phone1, phone);
        // Any earlier code for this phone is dropped first, so the waitFor below only passes on
        // the code this request sends.
        server().state.codes.remove(phone);
        click(welcome, R.id.qeuryCode);
        waitFor("the SMS code", () -> server().lastCode(phone) != null);
        return welcome;
    }

    @Test
    public void codeLoginReachesMain() {
        State.User user = newUser("Tester");
        Activity welcome = sendCode(user.mobilePhone);
        type(welcome, R.id.authCode, server().lastCode(user.mobilePhone));
        ((android.widget.CheckBox) welcome.findViewById(R.id.ch_agreement1)).setChecked(true);
        click(welcome, R.id.loginBtn1);
        assertTrue(waitForNext("MainActivity after code login") instanceof MainActivity);
    }

    @Test
    public void codeLoginThatSetsAPasswordEndsOnMain() {
        State.User user = newUser("Tester");
        Activity welcome = sendCode(user.mobilePhone);
        type(welcome, R.id.authCode, server().lastCode(user.mobilePhone));
        // Tapping remember makes the code login go on to the set-password screen instead of
        // straight to MainActivity.
        click(welcome, R.id.remember); // 登录后设置密码
        ((android.widget.CheckBox) welcome.findViewById(R.id.ch_agreement1)).setChecked(true);
        click(welcome, R.id.loginBtn1);
        waitFor("the set-password screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // The start intent is peeked before next() takes the screen, so it can be passed back
        // below as the request of receiveResult.
        Intent request = shadowOf(app()).peekNextStartedActivity();
        Activity set = next();
        assertTrue(set instanceof BSetLoginPwdActivity);
        type(set, R.id.edt_new_pwd, "newpass1");
        type(set, R.id.edt_new_pwd_again, "newpass1");
        click(set, R.id.tv_complete);
        waitFor("the set password", set::isFinishing);
        // The set-password screen's result is handed back to the welcome screen by hand; only then
        // does the welcome screen go on to MainActivity.
        shadowOf(welcome).receiveResult(request, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertTrue(waitForNext("MainActivity after the password") instanceof MainActivity);
        assertEquals(user.userId, BDataManager.getInstance().getUserId(welcome));
    }

    @Test
    public void codeAuthScreenLogsInWithTheSentCode() {
        State.User user = newUser("Tester");
        sendCode(user.mobilePhone);
        // The code screen gets the phone and area code as extras with an empty CODE extra; the
        // code is typed into its own VerificationCodeView instead.
        Intent intent = new Intent(app(), CodeAuthAcitivty.class)
                .putExtra("PHONE", user.mobilePhone).putExtra("AREC", "+86").putExtra("CODE", "");
        Activity auth = open(intent);
        ((com.cy.ychat.android.view.VerificationCodeView) auth.findViewById(R.id.verificationCodeView2))
                .setText(server().lastCode(user.mobilePhone));
        click(auth, R.id.loginBtn1);
        assertTrue(waitForNext("MainActivity after the code screen") instanceof MainActivity);
    }

    /** As on a device, each login screen is destroyed once it finishes: the shop's user id is saved all the same. */
    @Test
    public void theShopUserIdIsSavedBeforeTheLoginScreensClose() {
        State.User user = newUser("Tester");
        // A first start() is needed before the welcome screen is built by hand, because the
        // launcher sets the chat client up.
        start(); // the launcher's first start sets the chat client up
        // An ActivityController is used here instead of open(), so the test can pause, stop and
        // destroy the screen itself once it finishes.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(app(), WelcomeActivity.class)).setup();
        type(welcome.get(), R.id.phone1, user.mobilePhone);
        type(welcome.get(), R.id.password1, "secret1");
        ((android.widget.CheckBox) welcome.get().findViewById(R.id.ch_agreement1)).setChecked(true);
        click(welcome.get(), R.id.loginBtn1);
        waitFor("the login screen to close", welcome.get()::isFinishing);
        welcome.pause().stop().destroy();
        // The id must show up after the screen is destroyed, so saving it cannot depend on the
        // login screen staying alive.
        waitFor("the shop's user id", () -> user.userId.equals(BDataManager.getInstance().readShanLiLangUserId(app())));

        // A second user logs in through the code screen, so the saved id must change from the
        // first user's to this one's.
        State.User other = newUser("Tester");
        sendCode(other.mobilePhone);
        ActivityController<CodeAuthAcitivty> auth = Robolectric.buildActivity(CodeAuthAcitivty.class,
                new Intent(app(), CodeAuthAcitivty.class).putExtra("PHONE", other.mobilePhone).putExtra("AREC", "+86")
                        .putExtra("CODE", "")).setup();
        ((com.cy.ychat.android.view.VerificationCodeView) auth.get().findViewById(R.id.verificationCodeView2))
                .setText(server().lastCode(other.mobilePhone));
        click(auth.get(), R.id.loginBtn1);
        waitFor("the code screen to close", auth.get()::isFinishing);
        auth.pause().stop().destroy();
        waitFor("the shop's user id", () -> other.userId.equals(BDataManager.getInstance().readShanLiLangUserId(app())));
    }

    @Test
    public void loginPasswordIsSetAfterACodeLogin() {
        State.User user = newUser("Tester");
        Activity login = open(new Intent(app(), BLoginActivity.class));
        // Checks the area code that the login screen shows before any request is sent.
        assertEquals("the area code that the requests send", "+86", text(login, R.id.tv_message_way));
        // Switches the login screen from password mode to code mode.
        click(login, R.id.tv_change_login_way);
        type(login, R.id.edt_phone, user.mobilePhone);
        server().state.codes.remove(user.mobilePhone);
        click(login, R.id.tv_get_code);
        waitFor("the SMS code", () -> server().lastCode(user.mobilePhone) != null);
        type(login, R.id.edt_code, server().lastCode(user.mobilePhone));
        ((android.widget.CheckBox) login.findViewById(R.id.ch_forget_password)).setChecked(true);
        ((android.widget.CheckBox) login.findViewById(R.id.ch_agreement)).setChecked(true);
        click(login, R.id.tv_login);
        Activity set = waitForNext("the set-password screen");
        assertTrue(set instanceof BSetLoginPwdActivity);
        type(set, R.id.edt_new_pwd, "newpass1");
        type(set, R.id.edt_new_pwd_again, "newpass1");
        click(set, R.id.tv_complete);
        waitFor("the set password", () -> "密码设置成功".equals(lastToast()));
        // The server keeps the MD5 of the new login password, not the password itself.
        assertEquals(BFileUtils.MD5("newpass1"), user.password);
    }

    @Test
    public void wrongPasswordAndShortPhoneShowTheirMessages() {
        State.User user = newUser("Tester");
        Activity welcome = open(new Intent(app(), WelcomeActivity.class));
        ((android.widget.CheckBox) welcome.findViewById(R.id.ch_agreement1)).setChecked(true);
        type(welcome, R.id.phone1, "1380");
        type(welcome, R.id.password1, "secret1");
        click(welcome, R.id.loginBtn1);
        // Checked with no waitFor: the four-digit phone is refused on the screen, before any
        // request.
        assertEquals("手机号格式不正确", lastToast());

        type(welcome, R.id.phone1, user.mobilePhone);
        type(welcome, R.id.password1, "wrong-one");
        click(welcome, R.id.loginBtn1);
        // The wrong password is refused by the server, so its toast only shows after the reply and
        // must be polled for.
        waitFor("the error", () -> "账号或密码错误".equals(lastToast()));
    }

    @Test
    public void safeQuestionIsSaved() {
        State.User user = newUser("Tester");
        loginAs(user);
        Activity safe = open(new Intent(app(), BSetSafeQuestionActivity.class));
        // Each tap with an answer still empty shows the toast for the first empty one, in the
        // order one, two, three.
        click(safe, R.id.tv_cimplete);
        assertEquals("请输入问题一的答案", lastToast());
        type(safe, R.id.edt_question1, "red");
        click(safe, R.id.tv_cimplete);
        assertEquals("请输入问题二的答案", lastToast());
        type(safe, R.id.edt_question2, "cat");
        click(safe, R.id.tv_cimplete);
        assertEquals("请输入问题三的答案", lastToast());
        type(safe, R.id.edt_question3, "tea");
        click(safe, R.id.tv_cimplete);
        // Only once all three answers are filled are the questions stored on the server's user,
        // one entry per answer.
        waitFor("the saved questions", () -> user.safeQuestions.size() == 3);
        assertTrue(user.safeQuestions.containsValue("cat"));
        assertNotNull(waitForNext("MainActivity after the questions"));
    }
}
