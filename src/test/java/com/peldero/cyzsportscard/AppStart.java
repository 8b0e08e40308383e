package com.peldero.cyzsportscard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.WelcomeActivity;
import com.peldero.cyzsportscard.view.activity.AppLaucherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * What the host does for the app's start under Robolectric, shared by the tests and the start runner: the server
 * stand-in with the data set of stubs/, the launcher's intent, the next activity an activity started, the main
 * looper run while the app's requests are answered, and the texts a screen shows.
 */
final class AppStart {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private AppStart() {
    }

    /** The server stand-in up with the data set; the app's setting (MyApplication.initOkGo) points at it. */
    static StandInServer startServer() throws IOException {
        StandInServer server = new StandInServer().start();
        server.giveAll(new File("stubs/standin/server/data"));
        // The URL is published only after giveAll, so the data set is in place before any activity
        // that reads the property can send a request.
        System.setProperty("server.standin", server.url());
        return server;
    }

    static void stopServer(StandInServer server) {
        // The property is cleared before the server stops, so a later class that starts no server
        // cannot pick up a stopped server's URL.
        System.clearProperty("server.standin");
        server.stop();
    }

    /** A user logged in, kept as Login keeps a successful login (the application's user, is_login, user_json_data). */
    static void logIn(String userJson) {
        // The cast holds because Robolectric builds the application class declared in the
        // manifest.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The in-memory user is parsed from the same JSON that is stored under user_json_data, so
        // both places describe the same user.
        app.setUserInfo(GsonUtils.getInstance().fromJson(userJson, UserInfo.class));
        SPUtils.put(app, "is_login", true);
        SPUtils.put(app, "user_json_data", userJson);
    }

    /**
     * The activity the launcher opens, as the home screen starts it in a new process. Robolectric keeps a library's
     * statics from test to test while its clock starts again: the taps the two DoubleUtils remember are cleared, as a
     * new process has none, or the launcher would take its jump for a second tap of the last test's.
     */
    static Activity launch() throws ReflectiveOperationException {
        return open(launchIntent());
    }

    /** The launcher's intent, as launch() opens it in a new process (the same DoubleUtils cleared). */
    static Intent launchIntent() throws ReflectiveOperationException {
        // Both classes hold lastClickTime as a static long. Each is reset to 0 through reflection,
        // and a renamed field fails here with NoSuchFieldException.
        for (Class<?> doubleUtils : new Class<?>[] {com.luck.picture.lib.utils.DoubleUtils.class,
                com.luck.lib.camerax.utils.DoubleUtils.class}) {
            Field lastClickTime = doubleUtils.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            // setLong with a null target writes the static field.
            lastClickTime.setLong(null, 0);
        }
        Context context = RuntimeEnvironment.getApplication();
        // The activity is resolved from the manifest's launcher entry rather than by naming the
        // launcher class, so the tests follow what the manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return intent;
    }

    /** Opens the activity that the given one started last, as the system would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call gives
        // the next one started, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        return open(intent);
    }

    /**
     * A first run as its user makes it: the launcher's splash (3 s on the main looper's clock), the guide with the
     * privacy consent agreed, "next" to the last page and its enter button, to the main screen.
     */
    static MainActivity firstRun() throws ReflectiveOperationException {
        Activity launcher = launch();
        assertTrue(launcher instanceof AppLaucherActivity);
        // idleFor runs every task posted to the main looper that falls due within these 3 s of its
        // clock, including the splash's delayed jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WelcomeActivity welcome = (WelcomeActivity) next(launcher);
        assertTrue(launcher.isFinishing());

        // The latest dialog is the consent the guide shows on creation, and it is agreed before
        // the pager's buttons are pressed.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.agree_tv).performClick();
        assertFalse(consent.isShowing());
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        // Starting at 1 gives N-1 presses for N pages; with 3 pages, two presses reach item 2. The
        // 1 s after each press lets the page scroll settle before the next press or the position
        // check in currentPage.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            welcome.findViewById(R.id.next_tv).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The button is searched on the current page only, because a lookup from the pager would
        // return the first match among all laid-out pages.
        currentPage(pager).findViewById(R.id.enter_app_ibtn).performClick();
        MainActivity main = (MainActivity) next(welcome);
        assertTrue(welcome.isFinishing());
        return main;
    }

    /** The page the pager shows: the child laid out at the current item's place (pages are as wide as the pager). */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Item k lies at left = k × width. With a 360 px pager on item 2, the child at left
            // 720 is the one returned.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no guide page " + pager.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must be explicit. setup()
        // takes the activity through create, start, post-create, resume and visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, its clock going on 50 ms a step (animations such as the pull-to-refresh that loads the
     * list), until the condition holds, while the stand-in answers on its own threads (10 s at most).
     */
    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The first text view under root that shows the text on the screen, or null. */
    static TextView shownText(View root, String text) {
        // contentEquals compares character content, so styled or spanned text matches its plain
        // string. isShown rejects a view hidden itself or by any ancestor.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The search is depth-first over children in index order, and the first match wins. For a
        // view that is not a group, the loop condition ends it at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The non-empty texts of the shown TextViews under the view (visible, in a visible parent), in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, false, texts);
        return texts;
    }

    /** As visibleTexts, but only the texts whose view is at least partly within the screen. */
    static List<String> screenTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, true, texts);
        return texts;
    }

    private static void collect(View view, boolean onScreen, List<String> texts) {
        // isShown checks the view and all its ancestors, so a hidden group prunes its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // getGlobalVisibleRect is false when no part of the view lies within the window, so in
        // on-screen mode rows scrolled off the screen are left out. Their children are still
        // walked, though.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), onScreen, texts);
            }
        }
    }
}
