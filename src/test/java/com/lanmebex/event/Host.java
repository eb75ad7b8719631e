package com.lanmebex.event;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmebex.event.helpers.SharedPreferencesManager;
import com.lanmebex.event.model.User;
import com.lanmebex.event.networking.NetworkConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part in the tests: a fresh backend stand-in per test with the app pointed at it, the
 * permissions a device grants at install, starting what the system starts, and waiting on the main
 * looper for the app's requests to be answered.
 */
public final class Host {
    private Host() {
    }

    public static BackendServer startBackend() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty(NetworkConnection.BASE_URL_PROPERTY, backend.apiBase());
        // A new test runs in a new application: the preferences singleton must not keep the last
        // test's.
        Field instance = SharedPreferencesManager.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        User.setOurInstance(new User());
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.INTERNET);
        return backend;
    }

    /**
     * Runs the main looper until the condition holds, the app's answers arriving meanwhile.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Taps a view and lets the main looper run, as between two taps of a person (ButterKnife's
     * listeners ignore a tap until the looper has run after the last one).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A viewer signed in as LoginActivity leaves it: the stored user with the backend's id.
     */
    public static User signIn(String account, String name) {
        User user = new User();
        user.setUser_id(account);
        user.setFirst_name(name);
        user.setLast_name("");
        user.setEmail(account + "@mail.example");
        String answer = post("viewer/login", new com.google.gson.Gson().toJson(user));
        user.setUser_id(answer.replaceAll(".*\"id\":(\\d+).*", "$1"));
        SharedPreferencesManager.getSharedInstance(RuntimeEnvironment.getApplication()).SaveUser(user);
        User.setOurInstance(user);
        return user;
    }

    public static String get(String path) {
        return call(path, NetworkConnection.GET, null);
    }

    public static String post(String path, String body) {
        return call(path, NetworkConnection.POST, body);
    }

    private static String call(String path, int method, String body) {
        try {
            return new NetworkConnection().callingUrlConnection(path, method, body);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the activity that the activity under test started last, as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * The texts of each row a list shows, once laid out on a tall screen.
     */
    public static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * The texts shown on screen, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
