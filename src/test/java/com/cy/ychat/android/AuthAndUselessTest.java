/*
 * Reaches the authorization screen with the intent another app would send, and checks the code it
 * hands back. Then it opens the useless/ edit screens and checks their fields, counters and
 * messages. Server state such as clients, tokens and auth codes is set or read under the state
 * lock, because the server answers on other threads. Login goes through the base class's loginAs.
 */
package com.cy.ychat.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.activity.auth2.BAuthActivity;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.useless.LookLogisticsActivity;
import com.cy.ychat.android.useless.UpdateNameActivity;
import com.cy.ychat.android.useless.UpdatePlatformActivity;
import com.cy.ychat.android.useless.UpdatePwdActivity;
import com.cy.ychat.android.useless.UpdateSexActivity;
import com.cy.ychat.android.useless.UpdateSignActivity;
import com.cy.ychat.android.useless.UserServiceActivity;
import com.cy.ychat.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another app's OAuth login request, and the useless/ screens. */
public class AuthAndUselessTest extends AppTestBase {

    /** Opens the authorization screen with the intent that another app sends (resolved by the manifest). */
    private Activity askForLogin() {
        // Registers client app1 so that the screen can look up the requesting app's name.
        synchronized (server().state) {
            server().state.clients.put("app1", new State.Client("app1", "appsecret", "Demo"));
        }
        // Carries the extras another app sends: id, secret, scope, and a state value that must
        // come back unchanged in the result.
        Intent intent = new Intent("com.cy.ychat.android.action.AUTH").setPackage(app().getPackageName())
                .putExtra(BAuthActivity.APP_ID_CODE, "app1").putExtra(BAuthActivity.APP_SEC_CODE, "appsecret")
                .putExtra(BAuthActivity.APP_SCOPE_CODE, "base").putExtra(BAuthActivity.APP_STATE_CODE, "s42");
        // Resolving through the package manager checks the manifest's intent filter for the
        // action. A null result means no activity declares it.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest answers the other app's intent", info);
        Activity auth = open(intent.setComponent(new ComponentName(app(), info.activityInfo.name)));
        // The name appears only after the server answers the client lookup, so the test polls the
        // main looper rather than reading the view at once.
        waitFor("the app's name", () -> auth.findViewById(R.id.appName) != null
                && "Demo".equals(((TextView) auth.findViewById(R.id.appName)).getText().toString()));
        return auth;
    }

    /** Waits until the screen finishes with a code for the user; returns that code. */
    private String codeHandedBack(Activity auth, State.User user) {
        // Finishing shows that the screen has set its result. The result must carry back s42 and a
        // code that the server maps to this user's id.
        waitFor("the code handed back", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertEquals("s42", result.getStringExtra("State"));
        String code = result.getStringExtra("Code");
        assertEquals(user.userId, server().state.authCodes.get(code)[0]);
        return code;
    }

    @Test
    public void aLoggedInUserAuthorizesAnotherApp() {
        State.User user = newUser("Tester");
        loginAs(user);
        Activity auth = askForLogin();
        // With a valid login the screen has no login button, so a tap on the authorize button is
        // enough.
        assertNull(auth.findViewById(R.id.tv_login));
        click(auth, R.id.authButton);
        codeHandedBack(auth, user);
    }

    @Test
    public void anInvalidTokenAsksForALoginFirst() {
        State.User user = newUser("Tester");
        loginAs(user);
        String old = BDataManager.getInstance().readToken(app());
        synchronized (server().state) {
            // Removing the token on the server makes it invalid while the app still holds it. This
            // forces the screen to show the expired dialog and its login fields.
            server().state.tokens.remove(old);
        }
        Activity auth = askForLogin();
        MaterialDialog expired = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录信息已失效。", expired.getContentView().getText().toString());
        type(auth, R.id.edt_phone, user.mobilePhone);
        type(auth, R.id.edt_pwd, "wrong-one");
        click(auth, R.id.tv_login);
        // A wrong password keeps the screen open with a refusal toast. The right one then hands
        // back the code and stores a new token that the server maps to the same user.
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));

        type(auth, R.id.edt_pwd, "secret1");
        click(auth, R.id.tv_login);
        codeHandedBack(auth, user);
        String token = BDataManager.getInstance().readToken(app());
        assertEquals(user.userId, server().state.tokens.get(token));
    }

    @Test
    public void uselessScreensOpenOnTheirLayoutsAndTakeTheirEdits() {
        // Each screen is opened with the extra it reads and checked through its own layout.
        Activity name = open(new Intent(app(), UpdateNameActivity.class).putExtra("name", "Old"));
        assertEquals("Old", ((TextView) name.findViewById(R.id.edt_content)).getText().toString());
        type(name, R.id.edt_content, "New");
        click(name, R.id.bt_login_submit);

        Activity platform = open(new Intent(app(), UpdatePlatformActivity.class).putExtra("platform", "abc123"));
        // The counter shows the current length over 20. The six characters of abc123 give 6/20.
        assertEquals("6/20", ((TextView) platform.findViewById(R.id.tv_left)).getText().toString());
        type(platform, R.id.edt_content, "a");
        click(platform, R.id.bt_login_submit);
        // A single character is below the 6 to 20 range, so the field carries an error rather than
        // a toast.
        assertEquals("请输入6到20个字符", ((TextView) platform.findViewById(R.id.edt_content)).getError().toString());

        Activity sign = open(new Intent(app(), UpdateSignActivity.class).putExtra("sign", "hello"));
        assertEquals("5/20", ((TextView) sign.findViewById(R.id.tv_left)).getText().toString());
        type(sign, R.id.edt_content, "hello world");
        click(sign, R.id.bt_login_submit);

        // The male box starts checked from the extra, and tapping the female row unchecks it.
        Activity sex = open(new Intent(app(), UpdateSexActivity.class).putExtra("gerder", "Gender_Type_Male"));
        assertTrue(((android.widget.CheckBox) sex.findViewById(R.id.male)).isChecked());
        click(sex, R.id.ll_famale);
        assertFalse(((android.widget.CheckBox) sex.findViewById(R.id.male)).isChecked());
        click(sex, R.id.bt_login_submit);
        // shownToastCount counts every toast since the test began. It therefore also shows that
        // the name, platform and sign submissions raised none.
        assertEquals("the edits are taken without a message", 0, ShadowToast.shownToastCount());

        Activity pwd = open(new Intent(app(), UpdatePwdActivity.class));
        type(pwd, R.id.etf_phone, "13800000001");
        type(pwd, R.id.etf_code, "1234");
        type(pwd, R.id.etf_password, "abc123");
        // The two passwords differ in their last character, so submitting brings the mismatch
        // toast.
        type(pwd, R.id.etf_password1, "abc124");
        click(pwd, R.id.bt_forget_submit);
        assertEquals("两次输入的密码不一致", lastToast());

        // Type 1 selects the user-agreement title, and about:blank gives the web view a page that
        // needs no network. Going back sets result code 12.
        Activity service = open(new Intent(app(), UserServiceActivity.class).putExtra("type", 1).putExtra("url", "about:blank"));
        assertEquals("用户协议", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
        service.onBackPressed();
        assertEquals(12, shadowOf(service).getResultCode());

        Activity logistics = open(new Intent(app(), LookLogisticsActivity.class)
                .putExtra("name", "SF Express").putExtra("logisticCode", "SF100"));
        assertEquals("SF100", ((TextView) logistics.findViewById(R.id.tv_kddh)).getText().toString());
        // The back arrow finishes the logistics screen.
        click(logistics, R.id.iv_back);
        assertTrue(logistics.isFinishing());
    }

    @Test
    public void anEmptyFieldShowsItsMessage() {
        Activity name = open(new Intent(app(), UpdateNameActivity.class));
        // Three spaces count as an empty nickname and bring its prompt toast.
        type(name, R.id.edt_content, "   ");
        click(name, R.id.bt_login_submit);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    }
}
