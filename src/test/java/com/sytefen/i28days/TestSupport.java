package com.sytefen.i28days;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytefen.i28days.activity.LoginActivity;
import com.sytefen.i28days.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: runs the backend replacement, waits for the app's request threads while running the
 * main looper, and logs a user in through the app's own login screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the backend replacement (once per JVM) and sets its state back to its data file; drops
     * Glide's singleton, whose requests from an earlier test's application would never finish.
     */
    public static void startServer() {
        Backend.start();
        // Resets state for every caller, even though start has no effect after the first call.
        Backend.reset();
        try {
            // Any reflective failure fails the test outright, rather than running it with the
            // earlier Glide still in place.
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on their own threads), at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked after every idle, so one that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The sleep gives the request threads time to post their results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens an activity as the app would, with the given intent (or none). */
    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        // setup takes the activity through create, start and resume. The idle then runs whatever
        // it posted.
        A a = c.setup().get();
        idle();
        return a;
    }

    /** The activity that the app asked to start next, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs the user with this phone in through LoginActivity: asks for the SMS code, reads it from the SMS stand-in, logs in. */
    public static User login(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        // The code request runs on another thread, so the code is read only once the backend holds
        // it.
        waitFor(() -> Backend.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(Backend.lastCode(phone));
        login.findViewById(R.id.bt_login).performClick();
        // Waits for both conditions because finishing and setting the current user need not happen
        // together.
        waitFor(() -> login.isFinishing() && MyApplication.getInstance().getCurrUser() != null);
        return MyApplication.getInstance().getCurrUser();
    }

    /** The text of the TextView with this id under root (a screen or a row), or null without a root. */
    public static String text(View root, int id) {
        // Throws if root has no view with this id or that view is not a TextView.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Presses the positive button of the latest dialog. */
    public static void confirmDialog() {
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits until the app starts a screen, which must be of this class; its intent. */
    public static Intent waitStarted(Class<?> cls) {
        Intent[] next = new Intent[1];
        // A one-element array, because the lambda cannot assign a local variable. Each poll
        // removes the intent it looks at.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks a view and runs the main looper. */
    public static void click(View v) {
        v.performClick();
        idle();
    }
}
