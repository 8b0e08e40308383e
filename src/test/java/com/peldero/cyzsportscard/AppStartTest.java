package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.AppLaucherActivity;
import com.peldero.cyzsportscard.view.activity.Login;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The jobs "open the app" and "switch tabs": from the launcher, with MyApplication, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class AppStartTest {

    /**
     * The field is static for JUnit's class-level hooks, so every test sees the same server and
     * its accumulated record of requests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Test
    public void openTheApp_firstRunGoesThroughGuideAndConsentToTradeTabWithTheServersCards() throws Exception {
        MainActivity main = AppStart.firstRun();

        RecyclerView cards = main.findViewById(R.id.recyclerView);
        // The wait ends once any card text lies within the screen. The texts read next may also
        // include shown rows that lie below it.
        AppStart.idleUntil("the trade tab's cards on the screen", () -> !AppStart.screenTexts(cards).isEmpty());
        List<String> shown = AppStart.visibleTexts(cards);
        assertTrue(shown.toString(), shown.contains("2003-04 Topps Chrome LeBron James RC #111"));
        assertTrue(shown.toString(), shown.contains("2018 Prizm Luka Doncic Silver RC #280"));
        // get(0) is the first request recorded for this path since the server started.
        StandInServer.Received asked = server.received("/api/sell/home-tradings").get(0);
        assertEquals("1", asked.param("pageNo"));
        assertEquals("2", asked.param("appType"));
    }

    @Test
    public void switchTabs_aTabOtherThanTradeAsksAGuestToLogIn() throws Exception {
        // A returning guest: the guide of this version was seen, so the launcher opens the main screen.
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "app_version_code", PackageUtils.getVersionCode(context));
        Activity launcher = AppStart.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) AppStart.next(launcher);

        main.findViewById(R.id.card_circle_ll).performClick();
        // The "for result" variant is used because it exposes the request code along with the
        // intent.
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(136, toLogin.requestCode);
        Activity login = AppStart.open(toLogin.intent);
        assertTrue(login instanceof Login);
        assertFalse(login.isFinishing());
        // The selection stays on the trade tab while the guest is sent to log in.
        assertTrue(main.findViewById(R.id.trade_ll).isSelected());
        assertFalse(main.findViewById(R.id.card_circle_ll).isSelected());
    }

    @Test
    public void openTheApp_backOnTheSplashLeavesTheAppAndNoScreenOpensLater() throws Exception {
        ActivityController<AppLaucherActivity> splash = Robolectric.buildActivity(AppLaucherActivity.class,
                AppStart.launchIntent()).setup();
        // Back is pressed while the splash's 3 s delay is still pending.
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy(); // as the system ends a finished activity

        // Six seconds is twice the splash delay, so a timer still running after destroy would have
        // fired by now and started an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void openTheApp_aServerVersionWithATwoDigitPartIsOfferedAsAnUpdate() throws Exception {
        // Installed 3.2.6; the server's 3.2.10 is newer (10 > 6), though "3.2.10" sorts before "3.2.6" as text.
        server.give("/api/report/android", "{\"androidVersion\": \"3.2.10\", \"androidLog\": \"\", \"isConstraint\": 0}");
        // give replaces a single path's answer. The finally block reloads the whole data set, so
        // later tests see the stubs again even when this one fails.
        try {
            MainActivity main = AppStart.firstRun();
            // The expected text is the version_upgrade string, a space, and the server's version.
            String offer = main.getString(R.string.version_upgrade) + " 3.2.10";
            AppStart.idleUntil("the update offer " + offer, () -> shownDialogWith(offer));
        } finally {
            server.giveAll(new File("stubs/standin/server/data"));
        }
    }

    @Test
    public void openTheApp_withNoUrgentMessageSeenYetTheServersLatestOneIsShown() throws Exception {
        server.give("/api/report/getMessage", "{\"isUse\": 1, \"type\": 1, \"createTime\": \"2024-05-01 10:00:00\","
                + " \"message\": \"今晚22:00系统维护\"}");
        try {
            AppStart.firstRun();
            // The dialog is matched only by the message text, not by the other fields in the
            // answer.
            AppStart.idleUntil("the urgent message", () -> shownDialogWith("今晚22:00系统维护"));
        } finally {
            // Only this path is reset, to an answer with code "0", instead of reloading the whole
            // data set.
            server.answer("/api/report/getMessage", "{\"code\":\"0\",\"msg\":\"nothing given for /api/report/getMessage\"}");
        }
    }

    private static boolean shownDialogWith(String text) {
        // getShownDialogs can include dialogs that were already dismissed, so isShowing filters
        // those out; texts are read from each dialog's decor view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
