package com.cy.ychat.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.server.ApiServer;
import com.cy.ychat.server.State;
import com.cy.ychat.testsupport.AppRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does and drives its screens, waiting for the API stand-in's
 * answers on the main looper.
 */
@RunWith(AppRunner.class)
public abstract class AppTestBase {

    private static final AtomicLong USERS = new AtomicLong();

    /** FileProvider keeps each authority's roots in a static cache: drop the last test's (its temporary dirs). */
    @Before
    public void dropTheLastTestsFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** As on a device, the public folders (Pictures...) lie in the external storage directory, the
        FileProvider's external-path root (Robolectric keeps them apart). */
    @Before
    public void publicFoldersInExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Each test is a new process: BApp makes YChatAppContext afresh on the test's application. */
    protected android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected ApiServer server() {
        return AppRunner.server;
    }

    /** Robolectric makes a new application for each test, but YChatAppContext.init keeps the first
        one (whose stored login is another test's): it is set up again on this test's application. */
    @Before
    public void freshChatContext() throws Exception {
        java.lang.reflect.Field f = YChatAppContext.class.getDeclaredField("mYChatAppContext");
        f.setAccessible(true);
        f.set(null, null);
        YChatAppContext.init(app());
    }

    /** A user made straight in the API stand-in's state, with the login password "secret1". */
    protected State.User newUser(String nickName) {
        State.User user = new State.User();
        long n = USERS.incrementAndGet();
        user.userId = "t" + n;
        user.mobilePhone = String.valueOf(13900000000L + n);
        user.password = BFileUtils.MD5("secret1");
        user.nickName = nickName;
        synchronized (server().state) {
            server().state.users.put(user.userId, user);
        }
        return user;
    }

    /** Starts the app and logs the user in on its login screen; returns MainActivity. */
    protected Activity loginAs(State.User user) {
        Activity welcome = start();
        type(welcome, R.id.phone1, user.mobilePhone);
        type(welcome, R.id.password1, "secret1");
        ((CheckBox) welcome.findViewById(R.id.ch_agreement1)).setChecked(true);
        click(welcome, R.id.loginBtn1);
        return waitForNext("MainActivity after the login");
    }

    /** Launches the manifest's launcher activity and returns the activity that it opens. */
    protected Activity start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        try {
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Robolectric.buildActivity(launcher, main).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return next();
    }

    /** Opens the activity that the app started last. */
    protected Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        return open(intent);
    }

    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until no request to the API stand-in is in flight and their answers have run (also
        between tests, so that one test's answers don't land in the next one's main looper). */
    @Before
    @After
    public void settle() {
        waitFor("the requests in flight", () -> BHttpUtils.getInstance().mOkHttpClient.dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Waits until the app starts an activity and opens it. */
    protected Activity waitForNext(final String what) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return next();
    }

    /** Opens the activity of the implicit intent (rong://...) that the app started last. */
    protected Activity nextImplicit() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        return open(intent.setClassName(app(), info.activityInfo.name));
    }

    /** The latest messages that the chat stand-in keeps for the conversation. */
    protected List<Message> stored(Conversation.ConversationType type, String targetId) {
        final List<Message>[] out = new List[1];
        RongIMClient.getInstance().getLatestMessages(type, targetId, 0, new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> m) {
                out[0] = m;
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        return out[0];
    }

    /** The first view of exactly that class in the tree. */
    protected static <V extends View> V find(View root, Class<V> type) {
        if (root.getClass() == type) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the screen shows: each visible text, hint and view, one a line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (!text.isEmpty()) {
                out.append(indent).append(view instanceof EditText ? "[" + text + "]" : text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent, out);
            }
        }
    }
}
