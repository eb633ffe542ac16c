/*
 * Robolectric tests that start the main screen and check its toolbar, newspaper list, banner and
 * tilting background, that a row tap opens the web screen, and that push subscription succeeds
 * through a local Parse server or fails without one. Asynchronous work is awaited with idleUntil,
 * which also advances the main looper, and outcomes are often read from log lines through logged.
 */
package be.syrenix.kranten;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.parse.ParseTestReset;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import parseserver.ParseServer;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs after every test, even a failed one, because Robolectric creates the Application, and
     * so initializes Parse, for each test.
     */
    @After
    public void resetParse() {
        ParseTestReset.reset();
    }

    /**
     * Polls done up to seconds*20 times; each round sleeps 50 ms of real time for background
     * threads, then advances the main looper's clock by 250 ms so posted and delayed tasks run.
     * For seconds=1 that is at most 20 rounds, about 1 s real and 5 s simulated. The final check
     * gives the result, so a condition met in the last round still passes.
     */
    private static boolean idleUntil(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return done.getAsBoolean();
    }

    /**
     * Matches by suffix, so "ParsePush.subscribeInBackground()" does not match a message ending in
     * "() fail 100".
     */
    private static boolean logged(String line) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.endsWith(line));
    }

    @Test
    public void startShowsToolbarListBannerAndTiltingBackground() throws InterruptedException {
        Robolectric.setupActivity(MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(activity.getResources().getColor(R.color.primary), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(activity.getString(R.string.app_name), activity.txtToolbarTitle.getText().toString());
        assertSame(TypefaceUtils.load(activity.getAssets(), "fonts/Moon Bold.otf"), activity.txtToolbarTitle.getTypeface());
        String rows = "";
        // Reads only laid-out children, so this checks the rows actually placed on screen.
        for (int i = 0; i < activity.mRecyclerView.getChildCount(); i++) {
            rows += ((TextView) activity.mRecyclerView.getChildAt(i)).getText() + ";";
        }
        assertEquals("Formula1.com;BBC Sport F1;Autosport;Motorsport.com;", rows);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewMain).getVisibility());
        // Polls for the background drawable instead of asserting at once.
        assertTrue(idleUntil(() -> activity.imgBackground.getDrawable() != null, 1));

        ShadowSensorManager sensors = shadowOf(activity.getSystemService(SensorManager.class));
        // With the shown stub's factor of 40/GRAVITY_EARTH, about 4.08 px per m/s², x=3 gives
        // scrollX 12 and y=-2 gives scrollY 8.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{3, -2, 9}).build());
        assertNotEquals(0, activity.imgBackground.getScrollX());
        controller.pause();
        // Pausing must unregister the background's sensor listener.
        assertFalse(sensors.hasListener(activity.imgBackground));
        controller.resume().pause().destroy();
    }

    @Test
    public void tapOnRowOpensItsWebsite() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at x=10, one pixel below the second row's top, which the gesture
            // detector takes as a single tap on position 1.
            activity.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, activity.mRecyclerView.getChildAt(1).getTop() + 1, 0));
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is BBC Sport F1 in the list checked above, so its website is expected.
        assertEquals("https://www.bbc.com/sport/formula1", intent.getStringExtra("NEWSPAPERURL"));
        // Starts the web screen with the same intent to check that the URL reaches the WebView,
        // which is the content view's first child.
        ViewGroup content = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals("https://www.bbc.com/sport/formula1", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void subscribesToPushThroughTheServer() throws Exception {
        // The finally block stops the server even when an assertion fails, freeing port 1337 for
        // later tests.
        HttpServer server = ParseServer.start(1337);
        try {
            Robolectric.setupActivity(MainActivity.class);
            assertTrue(idleUntil(() -> logged("ParsePush.subscribeInBackground()"), 10));
            // A saved installation carries an object id returned by the server.
            assertNotNull(ParseInstallation.getCurrentInstallation().getObjectId());
            assertTrue(ParseInstallation.getCurrentInstallation().getList("channels").contains("formula1"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pushFailureIsLoggedAndTheScreenStillWorks() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With no server started the subscription fails; the test waits up to sixty polling
        // seconds for the log line with error 100, Parse's connection-failed code, then checks
        // that all four rows are still shown.
        assertTrue(idleUntil(() -> logged("ParsePush.subscribeInBackground() fail 100"), 60));
        assertEquals(4, activity.mRecyclerView.getChildCount());
    }
}
