/*
 * Runs one scripted call under Robolectric. main() hands the class to JUnit and exits with the
 * result. callAndHangUp starts a StandInServer, sets a system property to its URL and registers
 * two JSON answers, then calls enterRoom and pumps the main looper until the callback fires. It
 * then builds the activity that call started, prints what its window shows, taps hang-up and lists
 * every request the server received. At the end it clears the property and stops the server.
 */
package com.caltavex.hollytrtcsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavex.hollytrtcsdk.net.HttpResponseCallback;
import com.caltavex.hollytrtcsdk.ui.TrtcCallMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * The video-call module as a caller uses it (README, "Video call"), run by main() under Robolectric (not a test:
 * surefire's name patterns leave it out). It does the caller's part and no more: the server stand-in answers the
 * module's service host (the call service's domain) and that domain (the room), enterRoom is called with an
 * account, a room and a visitor, the host opens the screen the module starts, a tap hangs up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class VideoCallExample {

    public static void main(String[] args) {
        // Going through JUnitCore keeps the RunWith runner, so Robolectric sets up the Android
        // environment even though the class is started as a plain program.
        Result result = new JUnitCore().run(VideoCallExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void callAndHangUp() throws Exception {
        StandInServer server = new StandInServer().start();
        System.setProperty("server.standin", server.url());
        // The first answer names the call-service domain, and its path is the one the second
        // answer registers, so the module's follow-up request reaches the same server.
        server.answer("/commonInte", "{\"success\":true,\"serviceServerDoMain\":\"https://video.example/meet\"}");
        server.answer("/meet", "{\"Succeed\":true,\"AccountId\":\"shop01\",\"SdkAppId\":1400000001,"
                + "\"VisitorSig\":\"sig-v7\",\"VideoRoomId\":8001,\"VisitorId\":\"v7\",\"Exists\":true}");
        System.out.println("server stand-in at " + server.url());

        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback write the outcome that the loop below
        // polls.
        String[] result = new String[1];
        TRTCCommonUtils.enterRoom(app, "shop01", "8001", "v7", new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result[0] = "entered";
            }

            @Override
            public void onFailure(String errorMsg) {
                result[0] = "failed: " + errorMsg;
            }
        });
        // Polls up to 200 times, 20 ms apart (about four seconds), and idles the paused main
        // looper each round so callbacks posted to it run; the loop stops as soon as either
        // callback has set a result.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("enterRoom(\"shop01\", \"8001\", \"v7\") -> " + result[0]);
        // enterRoom is expected to have started the call screen; its recorded intent is built into
        // a live activity, since Robolectric only records starts.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<TrtcCallMainActivity> call = Robolectric.buildActivity(TrtcCallMainActivity.class, started).setup();
        // Moves the looper's clock on by a second, so posts the call screen delays run before its
        // views are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== the call screen (room " + TRTCManager.getInstance(app).getTrtcRoomInfo().getRoomId()
                + ", in the room: " + TRTCManager.getInstance(app).getTrtcRoomInfo().isInRoom() + ") shows:");
        print(call.get().getWindow().getDecorView());

        call.get().findViewById(R.id.mInsideImageView_callOnLine_video_hangup_TrtcCallMainActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a screen that finished itself is driven through pause, stop and destroy, so
        // isDestroyed below reports whether hang-up closed it.
        if (call.get().isFinishing()) {
            call.pause().stop().destroy();
        }
        System.out.println("hang up -> the call screen closed: " + call.get().isDestroyed());
        // The short wait lets requests sent off the main thread reach the server before the list
        // is read.
        Thread.sleep(500);
        System.out.println("== what the module sent:");
        for (StandInServer.Received request : server.received()) {
            System.out.println("  " + request.method + " " + request.path + " " + request.body);
        }
        System.clearProperty("server.standin");
        server.stop();
    }

    /** The texts and the tappable controls (by id) that show on the screen. */
    private static void print(View view) {
        // A view not shown or with no size is skipped along with its subtree, so only what is on
        // screen is printed.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // A TextView with text is printed as text even when it is clickable; otherwise a clickable
        // view is printed by the resource name of its id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view.hasOnClickListeners()) {
            System.out.println("  control: " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
