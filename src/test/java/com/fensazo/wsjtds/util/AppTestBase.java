/*
 * Base for the app tests: a fresh mock server per test, each request path answered from replies or
 * with 404, and helpers that store update data, drain the main looper after clicks and read the
 * newest dialog, toast and started intent.
 */
package com.fensazo.wsjtds.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.wsjtds.constant.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Points the server address setting at a local server that answers each path from replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The rule starts the server before each test and shuts it down after, so SERVER_URL is set
     * again for every test.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Starts empty in every test, since JUnit makes a new test instance for each one.
     */
    protected final Map<String, MockResponse> replies = new HashMap<>();

    @Before
    public void pointAtServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Runs on the server's thread; a path with no reply registered gets 404.
                MockResponse reply = replies.get(request.getPath());
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        // Must be set before the app builds a request; the value ends with a slash.
        Constants.SERVER_URL = server.url("/").toString();
    }

    protected void reply(String path, String json) {
        replies.put(path, new MockResponse().setBody(json));
    }

    /**
     * Gson reads the lenient JSON with single quotes and bare keys; {} gives a bean with every
     * field unset.
     */
    protected static void update(String json) {
        DataSaveUtils.getInstance().saveUpdate(new Gson().fromJson(json, UpdateBean.class));
    }

    /**
     * Waits until no request is under way, then runs the callbacks it posted.
     */
    protected static void waitForServer() throws InterruptedException {
        // At most 500 passes of 10 ms, about five seconds; idling inside the loop lets callbacks
        // that start further calls run, and the final idle runs what the last call posted.
        for (int i = 0; i < 500 && MyHttpUtils.getInstance().client.dispatcher().runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog dialog() {
        // Stays the latest even after it is dismissed, so tests check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void click(Dialog dialog, int id) {
        // Idling runs whatever the click posted, so assertions see its result.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        // Pops the next started intent; each call consumes one and gives null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
