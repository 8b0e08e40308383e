/*
 * Drives the trade market's screens under Robolectric against one StandInServer shared by the
 * whole class: each test gives the server its answers, opens a screen directly or through the
 * launcher, acts as a user would with taps, typed text, swipes and activity results, and then
 * asserts both what the screen shows and the parameters or multipart body the app sent. The server
 * keeps every request of every test, so the helpers read the newest one and some tests count
 * requests before acting. A @Before step moves the clock forward further for each test. settle
 * ties the main looper to OkGo's OkHttp dispatcher so that answers are delivered before assertions
 * run. The two tests that replace the home card list reload the default answers in a finally
 * block.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.CardPictureScanActV3;
import com.peldero.cyzsportscard.view.activity.EarnestMoneyPayActivity;
import com.peldero.cyzsportscard.view.activity.MyStoreHouseListAct;
import com.peldero.cyzsportscard.view.activity.MyStoreSearchAct;
import com.peldero.cyzsportscard.view.activity.MyAuctioningBuyListDetailAct;
import com.peldero.cyzsportscard.view.activity.N3TradePublishApplyCardAct;
import com.peldero.cyzsportscard.view.activity.NTradeHotSalerListAct;
import com.peldero.cyzsportscard.view.activity.NTradePublishSaleCardAct2;
import com.peldero.cyzsportscard.view.activity.NTradeSpecialAreaMoreListAct;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.peldero.cyzsportscard.view.activity.ScanPictureResultActv3;
import com.peldero.cyzsportscard.view.activity.SearchActivity;
import com.peldero.cyzsportscard.view.activity.TradingEditActivity;
import com.peldero.cyzsportscard.view.activity.TransMoreSaleCardListAct3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.Dispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The trade market's jobs: card detail, lists, search, special areas, publishing, earnest money, apply card,
 * card picture scan, each from the screen a user reaches it from, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeMarketJobsTest {

    /**
     * The login answer passed to AppStart.logIn by every test that needs a signed-in user. Its id
     * 7 is the followerUid the follow test expects, and MINE writes 7 in as the seller's userId to
     * make the card the user's own.
     */
    private static final String USER = "{\"code\":1,\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tk7\",\"name\":\"买家小李\","
            + "\"isValidation\":1,\"pushToken\":\"im7\"}}}";
    /**
     * Card 1001 sold by user 21, given to /api/sell/selldetail inside content(). The text
     * "userId":21 appears twice, in sellTrading and in sellUser, and MINE's replace changes both.
     * 21 is the sellUserId and the followed userId that the tests assert. tradingType 1 is the
     * shape the bidding tests tap want_jingjia on.
     */
    private static final String CARD = "{\"sellTrading\":{\"id\":1001,\"userId\":21,\"name\":\"2003-04 Topps Chrome LeBron James RC #111\","
            + "\"shortDesc\":\"边角完好\",\"price\":128800,\"dollarPrice\":180.0,\"freight\":1000,\"tradingStatus\":1,"
            + "\"tradingType\":1,\"tradingChoose\":1,\"isBargain\":0,\"images\":\"a.jpg,b.jpg\",\"viewCount\":56,"
            + "\"downTime\":\"2027-01-20 20:00:00\",\"nowTime\":\"2027-01-13 20:00:00\",\"shelvesTime\":\"2027-01-10 10:00:00\"},"
            + "\"sellUser\":{\"userId\":21,\"name\":\"卡友小王\",\"sellCounts\":35,\"isFocus\":0,\"upValue\":100,\"levelUpnum\":40}}";

    /** The card as its own seller (user 7) sees it: a fixed-price listing nobody has bought yet. */
    private static final String MINE = CARD.replace("\"userId\":21", "\"userId\":7")
            .replace("\"tradingType\":1", "\"tradingType\":2,\"sellCount\":\"0\"");

    /**
     * Static and shared by every test. It is set once in startServer, so answers given in one test
     * are still in place for later tests. That is why the home-card tests reload the data folder's
     * answers in finally.
     */
    private static StandInServer server;

    /**
     * Runs once before the first test of the class. Every test and helper then reaches the same
     * instance through server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    /**
     * Runs after the last test and hands the instance that startServer got back to
     * AppStart.stopServer.
     */
    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    /**
     * Static because JUnit builds a new test instance for each test method, so an instance field
     * would restart at zero each time. Being static, the count keeps growing for the whole class.
     */
    private static int testsRun;

    /**
     * Each test's clock starts later than the last one's: the libraries' double-tap guards keep the time of the last
     * tap across tests, while Robolectric sets the clock back for every test.
     */
    @Before
    public void laterThanTheLastTest() {
        // The increment comes before the read, so the first test advances 1 day, the second 2 days
        // and the third 3 days. If Robolectric resets the clock to the same start for each test,
        // each test therefore ends up one day later than the one before, and a double-tap guard's
        // stored time from an earlier test is always in the past.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofDays(++testsRun));
    }

    /** The last request the stand-in got for the path (it keeps those of every test). */
    private static StandInServer.Received last(String path) {
        // received lists this path's requests from every test so far in arrival order, so the last
        // element is the newest.
        List<StandInServer.Received> asked = server.received(path);
        // Fails with the path in the message when the app never asked for it, instead of failing
        // on an index of -1 in the get below.
        assertTrue("nothing asked at " + path, asked.size() > 0);
        return asked.get(asked.size() - 1);
    }

    /** Whether the list shows the text once its user has scrolled to its last row. */
    private static boolean showsAtItsEnd(RecyclerView list, String text) {
        // Scrolls to the last adapter position; for the one-card LIST that is position 0. Callers
        // pass this method as an idleUntil condition, so the scroll is repeated on each check and
        // follows rows added by later answers.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lets the RecyclerView lay out the rows the scroll brought on screen before their
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppStart.visibleTexts(list).contains(text);
    }

    /** Runs the main looper until no request of the app is left open and every answer has been handled. */
    private static void settle() throws InterruptedException {
        // The dispatcher of OkGo's shared OkHttp client counts the OkGo requests that are running
        // or waiting.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Loops because a handled answer can start a new request from the main thread. After the
        // looper is idled the counts are read again, and the loop ends only when both are zero
        // after the answers have been handled.
        do {
            AppStart.idleUntil("the app's requests answered", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            // Runs the answer callbacks that OkGo posted to the main looper, so the screen has
            // used every answer before the caller asserts.
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /**
     * Wraps a payload in the envelope with code "1", a msg and a content field. The tests pass it
     * to server.answer for the detail, list and user-search paths.
     */
    private static String content(String contentJson) {
        return "{\"code\":\"1\",\"msg\":\"success\",\"content\":" + contentJson + "}";
    }

    /**
     * Intent.setClass returns the same Intent, so the caller's extras stay on it. Callers build
     * only the extras and name the screen.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        return AppStart.open(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** The main screen of a returning user, as the launcher opens it after its splash. */
    private static MainActivity openMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Stores the installed version code under app_version_code before the launcher starts, so
        // the stored value already equals the installed one when the app starts.
        SPUtils.put(context, "app_version_code", PackageUtils.getVersionCode(context));
        Activity launcher = AppStart.launch();
        // Lets three seconds of virtual time pass on the main looper to cover the splash before
        // AppStart.next reads the screen the launcher went on to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The cast throws ClassCastException if the launcher went on to any screen other than
        // MainActivity.
        return (MainActivity) AppStart.next(launcher);
    }

    /** Taps the row or button that shows the text under root, as a user taps a label: its nearest clickable holder. */
    private static void tapText(View root, String text) {
        // A null from shownText means nothing under root shows the text, which the assertion turns
        // into a readable failure.
        View view = AppStart.shownText(root, text);
        assertTrue(text + " is not shown", view != null);
        // Climbs from the label to its nearest clickable ancestor, for example from a TextView to
        // the clickable row around it. If no ancestor is clickable, the climb reaches the decor
        // view, whose parent is not a View, and the cast throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        // performClick calls the click listener directly, with no touch events and no pressed
        // state.
        view.performClick();
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // a tall screen: the team rows sit under the banner
    public void browseTheTradeHomesTeams_bothCategoriesShowTheirPagesAndATeamOpensItsCards() throws Exception {
        // Eight team names; the index of each name fixes its id and category in the loop below.
        String[] names = {"湖人", "勇士", "凯尔特人", "热火", "公牛", "独行侠", "皇马", "巴萨"};
        StringBuilder teams = new StringBuilder();
        for (int i = 0; i < names.length; i++) { // six basketball teams (category 535: two pages), two football (534)
            // Opens the array with [ for i of 0 and with a comma otherwise. Ids run from 60 to 67,
            // so the sixth name, at index 5, gets id 65; indexes 0 to 5 get category 535 and 6 to
            // 7 get 534.
            teams.append(i == 0 ? "[" : ",").append("{\"id\":").append(60 + i).append(",\"property\":\"").append(names[i])
                    .append("\",\"bigCateId\":\"").append(i < 6 ? 535 : 534).append("\"}");
        }
        // The closing ] is appended here because the loop never writes it.
        server.give("/api/sell/trading-team-list", teams + "]");
        MainActivity main = openMain();
        ViewPager2 basketball = main.findViewById(R.id.internal_second_card_type_rv);
        // Waits for the last football name. Because it is the last one built, its appearance shows
        // that the team answer has reached the football row.
        AppStart.idleUntil("the teams", () -> AppStart.screenTexts(main.findViewById(R.id.internal_third_card_type_rv)).contains("巴萨"));
        // The first basketball page shows five of the six names, so the sixth can only be on a
        // second page.
        assertEquals(List.of("湖人", "勇士", "凯尔特人", "热火", "公牛"), AppStart.screenTexts(basketball));

        basketball.beginFakeDrag(); // the user swipes the basketball teams to their second page
        // A drag by minus the full width moves the pager one page forward.
        basketball.fakeDragBy(-basketball.getWidth());
        basketball.endFakeDrag();
        // The second page holds only the sixth name.
        AppStart.idleUntil("the second page", () -> AppStart.screenTexts(basketball).equals(List.of("独行侠")));
        tapText(basketball, "独行侠");
        // getNextStartedActivity takes out the intent that the tap started. The list screen itself
        // is never created here; the test checks only the intent.
        Intent cards = shadowOf(main).getNextStartedActivity();
        assertEquals(TransMoreSaleCardListAct3.class.getName(), cards.getComponent().getClassName());
        // 65 is 60 + 5, the id the loop gave to the sixth name.
        assertEquals(65, cards.getIntExtra("card_type_id", 0));
    }

    @Test
    public void browseTheTradeHomesCards_aCardsRemainingTimeCountsOnWhenItsRowIsScrolledBackTo() throws Exception {
        StringBuilder cards = new StringBuilder();
        // Twelve rows, more than fit on the screen, so the scrolls below take the first row off
        // screen and bring it back, and its view is recycled and bound again.
        for (int i = 0; i < 12; i++) { // an auction on sale 1 day 13.5 hours before its end, by the server's time
            cards.append(i == 0 ? "[" : ",").append("{\"id\":").append(1100 + i).append(",\"showImageUrl\":\"\",\"userName\":\"卡友小王\",")
                    .append("\"userPic\":\"\",\"name\":\"拍卖卡").append(i).append("\",\"downTime\":\"2027-01-15 09:30:00\",")
                    .append("\"nowTime\":\"2027-01-13 20:00:00\",\"price\":32000,\"tradingStatus\":\"1\",\"tradingChoose\":\"1\",")
                    .append("\"isBargain\":\"0\",\"tradingType\":1}");
        }
        // The cards sit under homeTradings, and the ] that ends the array is added here.
        server.give("/api/sell/home-tradings", "{\"homeTradings\":" + cards + "]}");
        // The finally block reloads the answers from stubs/standin/server/data, so later tests
        // that open the main screen do not get these twelve cards.
        try {
            MainActivity main = openMain();
            RecyclerView list = main.findViewById(R.id.recyclerView);
            AppStart.idleUntil("the cards", () -> AppStart.visibleTexts(list).contains("拍卖卡0"));
            // The down time is 1 day 13.5 hours after the server's now time. The row shows whole
            // hours, so the half hour is dropped and the text reads 1 day 13 hours.
            assertEquals("剩余1天13小时", remainingTimeOf(list, "拍卖卡0"));
            // Two hours of virtual time pass, which also runs whatever the rows posted with a
            // delay up to that point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
            for (int position : new int[] {4, 8, 11, 8, 4, 0}) { // the user scrolls down the cards and back up
                // Each scroll is followed by an idle, so the rows on the way are laid out and
                // rebound before the next scroll.
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The remaining time is now 1 day 11.5 hours, shown as 11 hours. The row was bound
            // again after scrolling back, and it shows the time still counting down from the
            // server's now time.
            assertEquals("剩余1天11小时", remainingTimeOf(list, "拍卖卡0"));
        } finally {
            server.giveAll(new File("stubs/standin/server/data"));
        }
    }

    /** The remaining time the row of the card with this title shows. */
    private static String remainingTimeOf(RecyclerView list, String title) {
        // shownText gives the view that shows the title, which may sit several levels deep inside
        // the row.
        View row = AppStart.shownText(list, title);
        assertTrue(title + " is not shown", row != null);
        // Climbs to the RecyclerView's direct child, which is the row's item view. remain_time_tv
        // is then looked up only in this row and not in another row that uses the same id.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.remain_time_tv)).getText().toString();
    }

    /**
     * Warehouse card format: %d is the id, %s the name and the last %d the tradingStatus. The
     * tests use status 0 for the first tab, whose row shows wait_shelves, and status 4 for the
     * second tab's cards.
     */
    private static final String STORED = "{\"id\":%d,\"name\":\"%s\",\"shortDesc\":\"\",\"price\":12800,\"dollarPrice\":18.0,"
            + "\"showImageUrl\":\"\",\"tradingChoose\":1,\"tradingType\":2,\"tradingStatus\":%d,\"shelvesTime\":\"2027-01-20 20:00:00\"}";

    /** A user's leftward drag across the row, which slides its swipe menu open. */
    private static void swipeLeft(View row) {
        // The touches run along the row's vertical middle.
        int y = row.getHeight() / 2;
        // The drag starts 5 px inside the right edge and ends 5 px from the left edge, almost the
        // full width, which gives the menu room to slide fully open.
        float[] xs = {row.getWidth() - 5, row.getWidth() - 40, 60, 5};
        for (int i = 0; i < xs.length; i++) {
            // Index 0 is DOWN, the last index (3) is UP, and indexes 1 and 2 are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times are 0, 20, 40 and 60 ms after a down time of 0, so the gesture has a
            // duration and speed the row can track.
            MotionEvent event = MotionEvent.obtain(0, i * 20, action, xs[i], y, 0);
            row.dispatchTouchEvent(event);
            // MotionEvent.obtain takes an event from a pool, so each event is recycled once it has
            // been dispatched.
            event.recycle();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void manageMyWarehouse_aSwipeDeletesACardAndTheEndedOnesAreShelvedOrDeletedByChoice() throws Exception {
        AppStart.logIn(USER);
        // The first tab gets one card, 31, with status 0.
        server.give("/api/sell/sellDown-list", "[" + String.format(STORED, 31, "2020 Prizm Ja Morant RC", 0) + "]");
        server.answer("/api/sell/delete-store", "{\"code\":\"1\",\"msg\":\"删除成功\"}");
        server.answer("/api/sell/up-store", "{\"code\":\"1\",\"msg\":\"上架成功\"}");
        MainActivity main = openMain();
        // Taps my_ll on the main screen, then idles so that its content is laid out before the
        // size check.
        main.findViewById(R.id.my_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sold = AppStart.shownText(main.getWindow().getDecorView(), main.getString(R.string.sell_star_card));
        // A view can be found by its text even when it has no size. The width and height checks
        // show that it was actually laid out, which the tall screen of the qualifier leaves room
        // for.
        assertTrue(sold.getWidth() > 0 && sold.getHeight() > 0);
        // From the sell entry to the sales screen, then through its warehouse entry to
        // MyStoreHouseListAct.
        tapText(main.getWindow().getDecorView(), main.getString(R.string.sell_star_card));
        Activity sales = AppStart.next(main);
        tapText(sales.getWindow().getDecorView(), sales.getString(R.string.my_store));
        Activity store = AppStart.next(sales);
        assertTrue(store instanceof MyStoreHouseListAct);
        ListView list = store.findViewById(R.id.listview);
        AppStart.idleUntil("the waiting cards", () -> AppStart.visibleTexts(list).contains("2020 Prizm Ja Morant RC"));
        assertTrue(AppStart.visibleTexts(list).contains(store.getString(R.string.wait_shelves)));
        // The first tab asks with type 1.
        assertEquals("1", last("/api/sell/sellDown-list").param("type"));

        // Swiping the only row reveals its delete button, which tapText then finds among the
        // list's texts.
        swipeLeft(list.getChildAt(0));
        tapText(list, store.getString(R.string.delete));
        AppStart.idleUntil("the card deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Card 31's id goes to delete-store as sellId, and the adapter is then left empty.
        assertEquals("31", last("/api/sell/delete-store").param("sellId"));
        assertEquals(0, list.getAdapter().getCount());

        // A new answer for the second tab: cards 41 and 42, both with status 4.
        server.give("/api/sell/sellDown-list", "[" + String.format(STORED, 41, "2019 Select Zion RC", 4) + ","
                + String.format(STORED, 42, "2018 Prizm Trae Young RC", 4) + "]");
        // Index 1 of store_tabs is the second tab's label, and that tab asks with type 2.
        tapText(store.findViewById(R.id.tablayout), store.getResources().getStringArray(R.array.store_tabs)[1]);
        // Waits until both the adapter and the laid-out children count 2, because getChildAt below
        // needs the rows to be on screen.
        AppStart.idleUntil("the ended cards", () -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        assertEquals("2", last("/api/sell/sellDown-list").param("type"));
        // Checks the first row, card 41, through its state button.
        list.getChildAt(0).findViewById(R.id.order_state_ibtn).performClick();
        // go_publish with one checked card opens a confirm dialog, and tapping ok in that dialog
        // sends the request.
        tapText(store.getWindow().getDecorView(), store.getString(R.string.go_publish));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), store.getString(R.string.ok));
        AppStart.idleUntil("the card shelved", () -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("41", last("/api/sell/up-store").param("sellId"));
        // The shelved card leaves the list, so only card 42 remains.
        assertEquals(List.of("2018 Prizm Trae Young RC"), titles(list));

        tapText(store.getWindow().getDecorView(), store.getString(R.string.manager)); // to the delete choice
        ((CheckBox) store.findViewById(R.id.all_choice_cb)).performClick();
        // Choosing all now covers only card 42, so delete-store gets 42 as sellId.
        tapText(store.getWindow().getDecorView(), store.getString(R.string.delete));
        AppStart.idleUntil("the rest deleted", () -> list.getAdapter().getCount() == 0);
        assertEquals("42", last("/api/sell/delete-store").param("sellId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void manageMyWarehouse_aSwipeDeleteAfterCheckingTheLastCardLeavesNoStaleChoice() throws Exception {
        AppStart.logIn(USER);
        server.give("/api/sell/sellDown-list", "[" + String.format(STORED, 41, "2019 Select Zion RC", 4) + ","
                + String.format(STORED, 42, "2018 Prizm Trae Young RC", 4) + "]");
        server.answer("/api/sell/delete-store", "{\"code\":\"1\",\"msg\":\"删除成功\"}");
        // Opened directly at the warehouse, without the main-screen path of the test above.
        Activity store = open(MyStoreHouseListAct.class, new Intent());
        ListView list = store.findViewById(R.id.listview);
        tapText(store.findViewById(R.id.tablayout), store.getResources().getStringArray(R.array.store_tabs)[1]);
        AppStart.idleUntil("the ended cards", () -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        // Checks the second row, card 42, which becomes the only card once 41 is deleted.
        list.getChildAt(1).findViewById(R.id.order_state_ibtn).performClick();

        // Swipe-deletes the first row, card 41, which was never checked.
        swipeLeft(list.getChildAt(0));
        tapText(list, store.getString(R.string.delete));
        AppStart.idleUntil("the card deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only card 42 is left as a row.
        assertEquals(List.of("2018 Prizm Trae Young RC"), titles(list));
        // Card 42 is still listed, yet go_publish answers please_choice, so after the delete no
        // card counts as chosen, the earlier check on 42 included.
        tapText(store.getWindow().getDecorView(), store.getString(R.string.go_publish));
        assertEquals(store.getString(R.string.please_choice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMyWarehouse_theWordGoesToTheServerAndTheCardsFoundShow() throws Exception {
        // Opened with the warehouse's Intent: its only starter, the search button right_operate_ibtn, is hidden in every state.
        AppStart.logIn(USER);
        Activity search = open(MyStoreSearchAct.class, new Intent());
        // Lets the requests the search screen makes on opening finish before the search's own
        // answer is given.
        settle();
        server.give("/api/sell/sellDown-list", "[" + String.format(STORED, 51, "2018 Prizm Luka Doncic RC", 0) + "]");
        EditText word = search.findViewById(R.id.search_et);
        word.setText("Luka");
        // IME_ACTION_SEARCH goes to the field's editor-action handling, the same as the keyboard's
        // search key.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.listview);
        AppStart.idleUntil("the cards found", () -> titles(list).equals(List.of("2018 Prizm Luka Doncic RC")));
        // The typed word goes to the same sellDown-list path as searchParam.
        assertEquals("Luka", last("/api/sell/sellDown-list").param("searchParam"));
    }

    /** The titles of the list's rows. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the rows laid out as children, not every adapter item, so callers first wait
        // for getChildCount.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void viewATradeCard_showsTheServersCardAndFollowsItsSeller() throws Exception {
        AppStart.logIn(USER);
        server.answer("/api/sell/selldetail", content(CARD));
        server.answer("/api/fan/to-focus", "{\"code\":\"1\",\"msg\":\"关注成功\"}");
        // The id extra 1001 goes out as sellId in the detail request.
        Activity detail = open(NTransCardDetailActivity2.class, new Intent().putExtra("id", 1001));

        TextView title = detail.findViewById(R.id.card_title_tv);
        // Any title text means the detail answer has been shown.
        AppStart.idleUntil("the card's title", () -> title.getText().length() > 0);
        assertEquals("2003-04 Topps Chrome LeBron James RC #111", title.getText().toString());
        assertEquals("1001", last("/api/sell/selldetail").param("sellId"));

        TextView follow = detail.findViewById(R.id.guanzhu_ta_tv);
        // Taps the follow label; afterwards the same TextView shows already_attended.
        tapText(detail.getWindow().getDecorView(), detail.getString(R.string.guanzhu_ta));
        AppStart.idleUntil("the seller followed", () -> follow.getText().toString().equals(detail.getString(R.string.already_attended)));
        StandInServer.Received asked = last("/api/fan/to-focus");
        // userId is the seller 21 from CARD's sellUser, and followerUid is the signed-in user 7
        // from USER.
        assertEquals("21", asked.param("userId"));
        assertEquals("7", asked.param("followerUid"));
    }

    /**
     * A single card, 1001, with tradingType 2 and isBargain "1". The batch-bid test replaces its
     * tradingType with 1.
     */
    private static final String LIST = "[{\"id\":1001,\"showImageUrl\":\"\",\"userName\":\"卡友小王\",\"userPic\":\"\","
            + "\"name\":\"2018 Prizm Luka Doncic Silver RC #280\",\"downTime\":\"2027-01-20 20:00:00\",\"nowTime\":\"2027-01-13 20:00:00\","
            + "\"price\":56000,\"dollarPrice\":78.0,\"tradingStatus\":\"1\",\"tradingChoose\":\"1\",\"tradingType\":2,\"isBargain\":\"1\"}]";

    @Test
    public void browseTheTradeMarketList_showsTheCardTypesCardsAndSortsThem() throws Exception {
        server.answer("/api/sell/selllist", content(LIST));
        // card_type_id 3 goes out as cateId 3.
        Activity list = open(TransMoreSaleCardListAct3.class, new Intent().putExtra("card_type_id", 3));
        RecyclerView cards = list.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the list's cards", () -> showsAtItsEnd(cards, "2018 Prizm Luka Doncic Silver RC #280"));
        StandInServer.Received first = last("/api/sell/selllist");
        assertEquals("3", first.param("cateId"));
        // Before any sort is chosen, the request asks with orderType 2.
        assertEquals("2", first.param("orderType"));

        tapText(list.getWindow().getDecorView(), list.getString(R.string.sort)); // the sort bar that stays once the header has scrolled away
        shadowOf(Looper.getMainLooper()).idle();
        // The sort dialog is found by its fragment tag after the idle, because the fragment
        // transaction commits on the looper.
        DialogFragment sort = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("trade_sort_dialog");
        RecyclerView sorts = sort.getDialog().findViewById(R.id.recyclerview);
        // The second option's row; choosing it makes the next request carry orderType 4.
        sorts.getChildAt(1).performClick();
        tapText(sort.getDialog().getWindow().getDecorView(), list.getString(R.string.complete));
        // Compared by identity with the first Received, so any newer request to the path satisfies
        // the condition.
        AppStart.idleUntil("the sorted list asked", () -> last("/api/sell/selllist") != first);
        assertEquals("4", last("/api/sell/selllist").param("orderType"));
    }

    @Test
    public void searchCards_aWordFromTheTradeSearchListsTheCardsFoundAndIsKeptInHistory() throws Exception {
        server.answer("/api/sell/selllist", content(LIST));
        // With type 1 and is_trade_main_page, the search hands the word on to
        // TransMoreSaleCardListAct3, as the assertion below checks.
        Activity search = open(SearchActivity.class, new Intent().putExtra("type", 1).putExtra("is_trade_main_page", true));
        EditText word = search.findViewById(R.id.search_et);
        word.setText("Doncic");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Activity found = AppStart.next(search);
        assertTrue(found instanceof TransMoreSaleCardListAct3);
        RecyclerView cards = found.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the cards found", () -> showsAtItsEnd(cards, "2018 Prizm Luka Doncic Silver RC #280"));
        assertEquals("Doncic", last("/api/sell/selllist").param("searchParam"));
        // search_cache holds the history as a JSON array of words, so one search gives an array
        // with one element.
        assertEquals("[\"Doncic\"]", SPUtils.get(search, "search_cache", ""));
    }

    @Test
    public void browseASpecialArea_listsTheAreasCards() throws Exception {
        AppStart.logIn(USER);
        server.give("/api/sell/special_sell", LIST);
        // The id extra 5 goes out as cateId, the vendor extra as vendor, and the bundle extra as
        // the bubble parameter.
        Activity area = open(NTradeSpecialAreaMoreListAct.class, new Intent().putExtra("id", 5).putExtra("specail_id", 9)
                .putExtra("vendor", "Panini").putExtra("bundle", "Prizm"));
        RecyclerView cards = area.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the area's cards", () -> showsAtItsEnd(cards, "2018 Prizm Luka Doncic Silver RC #280"));
        StandInServer.Received asked = last("/api/sell/special_sell");
        assertEquals("5", asked.param("cateId"));
        assertEquals("Panini", asked.param("vendor"));
        assertEquals("Prizm", asked.param("bubble"));
    }

    @Test
    public void browseHotSellers_listsThemAndOpensASellersCards() throws Exception {
        // One hot seller, user 21.
        server.give("/api/sell/hot-seller", "[{\"userName\":\"球星卡铺\",\"userId\":21,\"sellCounts\":120}]");
        server.answer("/api/sell/user-search", content(LIST));
        Activity sellers = open(NTradeHotSalerListAct.class, new Intent());
        RecyclerView rows = sellers.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the hot sellers", () -> AppStart.visibleTexts(rows).contains("球星卡铺"));

        // Tapping the seller's picture opens the seller's cards.
        rows.getChildAt(0).findViewById(R.id.pic_iv).performClick();
        Activity cards = AppStart.next(sellers);
        AppStart.idleUntil("the seller's cards", () -> showsAtItsEnd(cards.findViewById(R.id.recyclerview),
                "2018 Prizm Luka Doncic Silver RC #280"));
        // The seller's name goes out as searchParam, together with isBanner 1.
        assertEquals("球星卡铺", last("/api/sell/user-search").param("searchParam"));
        assertEquals("1", last("/api/sell/user-search").param("isBanner"));
    }

    @Test
    public void payTheEarnestMoney_withAlipayEndsNotPaid() throws Exception {
        AppStart.logIn(USER);
        // classifyImage 50000 is shown in the popup as ¥500.00, that is, divided by 100 with two
        // decimals.
        server.give("/api/deposit/get-deposit", "{\"classifyImage\":\"50000\"}");
        // Deposit order 88 is the id the next request sends as depositId.
        server.give("/api/deposit/deposit-pay", "{\"id\":88}");
        server.give("/api/pay/alipay/deposit-pay-ali", "\"alipay_sdk=order88\"");
        Activity pay = open(EarnestMoneyPayActivity.class, new Intent().putExtra("is_paid_enarst", false));
        // Lets the screen's opening requests, such as the deposit amount, be answered before the
        // button is tapped.
        settle();

        tapText(pay.getWindow().getDecorView(), pay.getString(R.string.pay_earnest));
        // The payment choice opens as a PopupWindow, read from the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥500.00", ((TextView) popup.findViewById(R.id.price_tv)).getText().toString());
        tapText(popup, pay.getString(R.string.alipay));
        tapText(popup, pay.getString(R.string.confirm_pay));
        // The test waits for the pay_failure toast because no payment completes here.
        AppStart.idleUntil("the payment's result", () -> pay.getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88", last("/api/pay/alipay/deposit-pay-ali").param("depositId"));
        // pay_tv is still visible, so the screen still offers to pay.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_tv).getVisibility());
    }

    @Test
    public void payTheEarnestMoney_aRefusedDepositOrderTakesTheProgressAway() throws Exception {
        AppStart.logIn(USER);
        server.give("/api/deposit/get-deposit", "{\"classifyImage\":\"50000\"}");
        // Code 0 with a message refuses the deposit order.
        server.answer("/api/deposit/deposit-pay", "{\"code\":0,\"msg\":\"保证金订单创建失败\"}");
        Activity pay = open(EarnestMoneyPayActivity.class, new Intent().putExtra("is_paid_enarst", false));
        settle();
        // Counts the deposit-pay requests made so far, from earlier tests included, so the check
        // below needs exactly one more.
        int orders = server.received("/api/deposit/deposit-pay").size();

        tapText(pay.getWindow().getDecorView(), pay.getString(R.string.pay_earnest));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(popup, pay.getString(R.string.alipay));
        tapText(popup, pay.getString(R.string.confirm_pay));
        settle();
        assertEquals(orders + 1, server.received("/api/deposit/deposit-pay").size());
        // The latest dialog is the progress overlay that showed while the order was being asked
        // for; after the refusal it must no longer be showing.
        assertTrue("the progress overlay still shows", !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bidInAnAuction_theWantToBidButtonChecksTheBidderAndOpensTheAuctionsBidding() throws Exception {
        AppStart.logIn(USER);
        server.answer("/api/sell/selldetail", content(CARD));
        // Code "1" lets the bidding go ahead.
        server.answer("/api/sell/judge-bidding", "{\"code\":\"1\",\"msg\":\"success\"}");
        Activity detail = open(NTransCardDetailActivity2.class, new Intent().putExtra("id", 1001));
        settle();
        tapText(detail.getWindow().getDecorView(), detail.getString(R.string.want_jingjia));
        // peek leaves the intent in place for the get on the next line.
        AppStart.idleUntil("the bidding opened", () -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bidding = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MyAuctioningBuyListDetailAct.class.getName(), bidding.intent.getComponent().getClassName());
        assertEquals(1001, bidding.intent.getIntExtra("id", -1));
        StandInServer.Received asked = last("/api/sell/judge-bidding");
        // The card's id and its seller 21 are both sent when checking the bidder.
        assertEquals("1001", asked.param("sellId"));
        assertEquals("21", asked.param("sellUserId"));
    }

    @Test
    public void bidInAnAuction_withoutADepositTheBuyerIsSentToPayIt() throws Exception {
        AppStart.logIn(USER);
        server.answer("/api/sell/selldetail", content(CARD));
        // Code "-9" is the answer that leads the detail screen to the deposit dialog.
        server.answer("/api/sell/judge-bidding", "{\"code\":\"-9\",\"msg\":\"请先缴纳保证金\"}");
        // 20000 is shown as 200.00 in the buyer_earnest_money_desc text.
        server.give("/api/deposit/get-deposit", "{\"classifyImage\":\"20000\"}");
        Activity detail = open(NTransCardDetailActivity2.class, new Intent().putExtra("id", 1001));
        settle();

        tapText(detail.getWindow().getDecorView(), detail.getString(R.string.want_jingjia));
        // settle also waits for any request that an answer starts, such as the one for the deposit
        // amount.
        settle();
        Dialog deposit = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.buyer_earnest_money_desc, "200.00"),
                ((TextView) deposit.findViewById(R.id.earnest_desc_tv)).getText().toString());
        tapText(deposit.getWindow().getDecorView(), detail.getString(R.string.go_pay_earnest));
        Activity pay = AppStart.next(detail);
        assertTrue(pay instanceof EarnestMoneyPayActivity);
        // is_buyer is set to true on the intent that opens the payment screen.
        assertTrue(pay.getIntent().getBooleanExtra("is_buyer", false));
    }

    @Test
    public void takeDownMyListing_confirmedAsksTheServerAndLeavesTheDetail() throws Exception {
        AppStart.logIn(USER);
        // MINE makes user 7 the seller, so the detail offers the owner's down_shelf action.
        server.answer("/api/sell/selldetail", content(MINE));
        server.answer("/api/sell/down", "{\"code\":\"1\",\"msg\":\"下架成功\"}");
        Activity detail = open(NTransCardDetailActivity2.class, new Intent().putExtra("id", 1001));
        settle();
        tapText(detail.getWindow().getDecorView(), detail.getString(R.string.down_shelf));
        // The down_shelf tap opens a confirm dialog, and the request is sent only after confirm.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm));
        // The screen finishing is the condition to wait for: it closes once the take-down
        // succeeds, with RESULT_OK.
        AppStart.idleUntil("the detail closed", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("1001", last("/api/sell/down").param("sellId"));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishACardRequest_sendsTitleTextPriceAndPicture() throws Exception {
        AppStart.logIn(USER);
        server.answer("/api/circle/release-seek-card", "{\"code\":1,\"msg\":\"success\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera are granted, so the picture choice opens without a permission step.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Activity apply = open(N3TradePublishApplyCardAct.class, new Intent().putExtra("type", 2));
        ((EditText) apply.findViewById(R.id.title_et)).setText("求 Luka 新秀签字卡");
        ((EditText) apply.findViewById(R.id.desc_et)).setText("2018 Prizm, 限编 /99");
        ((EditText) apply.findViewById(R.id.money_et)).setText("3000");

        GridView pictures = apply.findViewById(R.id.pic_gv);
        // Position 0 of the picture grid is the cell that adds a picture while none is chosen.
        pictures.performItemClick(null, 0, 0);
        // galley_tv in the popup starts the gallery for a result, which the next line takes out.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.galley_tv).performClick();
        Intent gallery = shadowOf(apply).getNextStartedActivityForResult().intent;
        // Feeds back one PNG as PictureSelector's result intent, the same shape the gallery
        // returns.
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picture("card.png")))));

        tapText(apply.getWindow().getDecorView(), apply.getString(R.string.publish));
        AppStart.idleUntil("the request published", () -> apply.getString(R.string.v3_publish_success).equals(ShadowToast.getTextOfLatestToast()));
        // body is the raw multipart request, which field() parses.
        String sent = last("/api/circle/release-seek-card").body;
        assertEquals("求 Luka 新秀签字卡", field(sent, "title"));
        assertEquals("3000", field(sent, "expectPrice"));
        // A filename= part shows that the picture went out as a file.
        assertTrue(sent, sent.contains("filename="));
        // The title field is emptied after the publish succeeds.
        assertEquals("", ((EditText) apply.findViewById(R.id.title_et)).getText().toString());
    }

    @Test
    public void recogniseACardFromAPhoto_anAlbumPictureGivesThePlayersCardAndStats() throws Exception {
        // The brief holds a name and an id separated by |. The name goes out as cardName and the
        // id as playerid, as the assertions below check.
        server.answer("/api/player/imageRetrieval", "{\"status\":\"0\",\"brief\":\"Luka Doncic|1629029\"}");
        server.give("/api/scan/get-basic-card", "{\"image\":\"luka.jpg\",\"oneImage\":\"luka1.jpg\"}");
        server.answer("/api/player/beststat", "{\"playerdata\":{\"CNName\":\"卢卡·东契奇\",\"PlayerID\":1629029,\"TotalPoints\":10357,"
                + "\"TotalGames\":363,\"AveragePoints\":28.5}}");
        // The trade tab opens the scan only with these granted (NTradeMainFragment2.goScanCardPic).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity scan = open(CardPictureScanActV3.class, new Intent());
        // album_iv starts the album for a result.
        scan.findViewById(R.id.album_iv).performClick();
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picture("card.png")))));

        // Waits for the scan screen to start its result screen for a result.
        AppStart.idleUntil("the player's result", () -> shadowOf(scan).peekNextStartedActivityForResult() != null);
        assertEquals("Luka Doncic", last("/api/scan/get-basic-card").param("cardName"));
        assertEquals("1629029", last("/api/player/beststat").param("playerid"));
        // Opens the started intent as a screen of its own so that its stats can be read.
        Activity result = AppStart.open(shadowOf(scan).getNextStartedActivityForResult().intent);
        assertTrue(result instanceof ScanPictureResultActv3);
        // TotalPoints 10357 from beststat shows in total_score_tv.
        assertEquals("10357", ((TextView) result.findViewById(R.id.total_score_tv)).getText().toString());
    }

    @Test
    public void bidOnSeveralAuctionsAtOnce_theChosenCardGetsTheBatchBid() throws Exception {
        AppStart.logIn(USER);
        // LIST's card turned into tradingType 1, so it can take an auction bid.
        server.answer("/api/sell/selllist", content(LIST.replace("\"tradingType\":2", "\"tradingType\":1")));
        server.answer("/api/sell/judge-bidding-batch", "{\"code\":1,\"msg\":\"success\"}");
        server.give("/api/user/get/info", "{\"user\":{\"sellCounts\":5}}"); // more than three sales allow a batch bid
        server.answer("/api/sell/sell-bidding-batch", "{\"code\":\"1\",\"msg\":\"出价成功\"}");
        FragmentActivity list = (FragmentActivity) open(TransMoreSaleCardListAct3.class, new Intent().putExtra("card_type_id", 3));
        RecyclerView cards = list.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the list's cards", () -> showsAtItsEnd(cards, "2018 Prizm Luka Doncic Silver RC #280"));

        settle(); // the seller's sales, which allow the batch bid
        View batch = list.findViewById(R.id.batch_auction_ibtn);
        // isShown is true only when the button and all its parents are visible.
        assertTrue(batch.isShown());
        batch.performClick();
        settle();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        // Calls the adapter's child-click listener for row 0's check button directly, as a tap on
        // that button would.
        rows.getOnItemChildClickListener().onItemChildClick(rows, cards.findViewById(R.id.check_state_ibtn), 0);
        ((EditText) list.findViewById(R.id.batch_auction_money_et)).setText("50");
        tapText(list.getWindow().getDecorView(), list.getString(R.string.chujia));
        // ok_tv of the confirm dialog starts the batch bid.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        // The batch_auction progress dialog, found by its fragment tag after the idle commits it.
        DialogFragment progress = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("batch_auction");
        TextView succeeded = progress.getDialog().findViewById(R.id.success_count_tv);
        // success_count_tv reaching "1" means the one chosen card's bid was accepted.
        AppStart.idleUntil("the batch bid's result", () -> "1".equals(succeeded.getText().toString()));
        StandInServer.Received bid = last("/api/sell/sell-bidding-batch");
        assertEquals("1001", bid.param("sellId"));
        // The entered 50 goes out as the float text 50.0.
        assertEquals("50.0", bid.param("sellPrice"));
        assertEquals("1", bid.param("isBatchBidding"));
    }

    /** A picture as the gallery hands it on: a PNG file in the app's cache. */
    private static LocalMedia picture(String name) throws Exception {
        // A file in the cache directory named by the caller; calling again with the same name
        // overwrites it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x60 PNG written at quality 100, so the app has an actual image to read and
            // upload.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media item is built from the path with the image/png type, and its real path is set
        // to the same file.
        LocalMedia picked = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        picked.setRealPath(photo.getPath());
        return picked;
    }

    @Test
    public void editMyListing_theNewTitleAndSaleTypeGoToTheServerAndTheDetailReloads() throws Exception {
        AppStart.logIn(USER);
        // MINE supplies tradingType 2 and isBargain 0, which the edit request later sends
        // unchanged.
        server.answer("/api/sell/selldetail", content(MINE));
        server.answer("/api/sell/modify", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        Activity detail = open(NTransCardDetailActivity2.class, new Intent().putExtra("id", 1001));
        settle();
        tapText(detail.getWindow().getDecorView(), detail.getString(R.string.edit));
        // The editor is started for a result; the test opens that intent itself as the next
        // screen.
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        Activity editor = AppStart.open(toEdit.intent);
        assertTrue(editor instanceof TradingEditActivity);
        EditText title = editor.findViewById(R.id.title_et);
        // The editor starts from the detail's current title.
        assertEquals("2003-04 Topps Chrome LeBron James RC #111", title.getText().toString());
        title.setText("LeBron James Topps Chrome RC PSA 9");
        tapText(editor.getWindow().getDecorView(), editor.getString(R.string.confirm));
        AppStart.idleUntil("the editor closed", editor::isFinishing);
        StandInServer.Received sent = last("/api/sell/modify");
        assertEquals("LeBron James Topps Chrome RC PSA 9", sent.param("name"));
        // The sale type and the bargain flag are sent along with the new name.
        assertEquals("2", sent.param("tradingType"));
        assertEquals("0", sent.param("isBargain"));

        // The newest detail request before the result arrives, later compared by identity.
        StandInServer.Received before = last("/api/sell/selldetail");
        // Hands the editor's result code back to the detail with no data, as the finished editor
        // would.
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(editor).getResultCode(), null);
        AppStart.idleUntil("the detail reloaded", () -> last("/api/sell/selldetail") != before);
    }

    @Test
    public void publishACardForAuction_theFilledFormAndItsPictureGoToTheServer() throws Exception {
        AppStart.logIn(USER);
        // Two categories; the row at position 1 has id 2.
        server.give("/api/sell/trading-category-list", "[{\"id\":1,\"property\":\"篮球\"},{\"id\":2,\"property\":\"足球\"}]");
        // data 5001 is the id of the new listing.
        server.answer("/api/sell/release-trading-info", "{\"code\":\"1\",\"msg\":\"发布成功\",\"data\":5001}");
        FragmentActivity publish = openPublishForAuctionAtItsPictureChoice();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.galley_tv).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picture("front.png")))));
        // tapRow with position 1 picks the second category, which goes out as cateId 2.
        tapRow(publish.findViewById(R.id.card_type_rv), 1);
        // Lets the requests started by choosing the category finish before the form is filled in.
        settle();
        ((EditText) publish.findViewById(R.id.title_et)).setText("2019 Prizm Zion Williamson RC");
        ((EditText) publish.findViewById(R.id.card_desc_et)).setText("卡面完好，四角无损");
        chooseTheAuctionTermsAndPrice(publish);

        tapText(publish.getWindow().getDecorView(), publish.getString(R.string.publish));
        // Waits for a showing latest dialog that has a title_tv; a showing dialog without one does
        // not satisfy the condition.
        AppStart.idleUntil("the card published", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        assertEquals(publish.getString(R.string.publish_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        String sent = last("/api/sell/release-trading-info").body;
        assertEquals("2019 Prizm Zion Williamson RC", field(sent, "name"));
        assertEquals("2", field(sent, "cateId"));
        // The first flaw row, at position 0, goes out as flawType 1.
        assertEquals("1", field(sent, "flawType"));
        assertTrue(sent, sent.contains("filename="));
    }

    /** On the publish form: the first flaw type, the rate, the first validity, the rules, and a price of 12. */
    private static void chooseTheAuctionTermsAndPrice(FragmentActivity publish) {
        tapRow(publish.findViewById(R.id.flaw_type_rv), 0);
        // n3_rate and login_agree_rule are labels; tapText taps their nearest clickable holder.
        tapText(publish.getWindow().getDecorView(), publish.getString(R.string.n3_rate));
        tapRow(publish.findViewById(R.id.valid_day_rv), 0);
        tapText(publish.getWindow().getDecorView(), publish.getString(R.string.login_agree_rule));
        // Opens the price dialog, which is added under the tag auction.
        tapText(publish.getWindow().getDecorView(), publish.getString(R.string.sale_way_and_price));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment price = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("auction");
        ((EditText) price.getDialog().findViewById(R.id.freight_money_et)).setText("12");
        // complete closes the price dialog and keeps the price 12.
        tapText(price.getDialog().getWindow().getDecorView(), publish.getString(R.string.complete));
    }

    @Test
    public void publishTheCardSomeoneAsksFor_theFormStartsFromTheirCardAndItsIdGoesToTheServer() throws Exception {
        AppStart.logIn(USER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // CARD with tradingChoose 2 and an empty images value is the detail the have_card tap is
        // made on.
        server.answer("/api/sell/selldetail", content(CARD.replace("\"tradingChoose\":1", "\"tradingChoose\":2")
                .replace("a.jpg,b.jpg", "")));
        server.answer("/api/sell/judge-sell", "{\"code\":\"1\",\"msg\":\"success\"}");
        server.give("/api/sell/trading-category-list", "[{\"id\":1,\"property\":\"篮球\"},{\"id\":2,\"property\":\"足球\"}]");
        server.answer("/api/sell/release-trading-info", "{\"code\":\"1\",\"msg\":\"发布成功\",\"data\":5002}");
        Activity detail = open(NTransCardDetailActivity2.class, new Intent().putExtra("id", 1001));
        settle();
        // Tapping have_card asks judge-sell and then opens the publish form, which AppStart.next
        // reads.
        tapText(detail.getWindow().getDecorView(), detail.getString(R.string.have_card));
        settle();
        FragmentActivity publish = (FragmentActivity) AppStart.next(detail);
        settle();
        // Switches the form to auction before the picture is chosen.
        tapText(publish.getWindow().getDecorView(), publish.getString(R.string.auction));
        ((GridView) publish.findViewById(R.id.pic_gv)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.galley_tv).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picture("mine.png")))));
        // The first category row.
        tapRow(publish.findViewById(R.id.card_type_rv), 0);
        settle();
        chooseTheAuctionTermsAndPrice(publish);

        tapText(publish.getWindow().getDecorView(), publish.getString(R.string.publish));
        AppStart.idleUntil("the card published", publish::isFinishing);
        String sent = last("/api/sell/release-trading-info").body;
        // sellId 1001 ties the new listing to the card that was asked for, and the name is carried
        // over from CARD.
        assertEquals("1001", field(sent, "sellId"));
        assertEquals("2003-04 Topps Chrome LeBron James RC #111", field(sent, "name"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishACard_thePictureFromTheAlbumsAsksForTheAlbumsOverHttps() throws Exception {
        AppStart.logIn(USER);
        FragmentActivity publish = openPublishForAuctionAtItsPictureChoice();
        Application app = RuntimeEnvironment.getApplication();
        // tc_album_ll starts the in-app album screen for a result.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tc_album_ll).performClick();
        // Counts the album requests made so far, so that the wait below needs a new one.
        int asked = server.received("/api/photo/photo-other").size();
        // Opens the album screen from its intent so that it makes its request.
        AppStart.open(shadowOf(publish).getNextStartedActivityForResult().intent);
        AppStart.idleUntil("the albums asked for", () -> server.received("/api/photo/photo-other").size() > asked);
        // scheme is the scheme of the request the server got.
        assertEquals("https", last("/api/photo/photo-other").scheme);
    }

    /** The publish-for-auction screen (camera and storage granted), its picture grid's add cell tapped. */
    private static FragmentActivity openPublishForAuctionAtItsPictureChoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Opens the publish form with type 5 and lets its opening requests finish.
        FragmentActivity publish = (FragmentActivity) open(NTradePublishSaleCardAct2.class, new Intent().putExtra("type", 5));
        settle();
        ((GridView) publish.findViewById(R.id.pic_gv)).performItemClick(null, 0, 0);
        return publish;
    }

    /** The value of a field of a multipart form the app sent, or null when it was not sent. */
    private static String field(String multipart, String name) {
        // Searches for the header name="…" with the closing quote, so a name that is a prefix of a
        // longer field name does not match.
        int at = multipart.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        // The value starts after the blank line, CRLF CRLF, that ends the part's headers, and +4
        // skips those four characters. For name="cateId" followed by CRLF CRLF 2 CRLF, this gives
        // start at the 2.
        int start = multipart.indexOf("\r\n\r\n", at) + 4;
        // The value ends at the next CRLF, so a value containing a line break is cut at that
        // break.
        return multipart.substring(start, multipart.indexOf("\r\n", start));
    }

    /** A tap on a row of a list, as the list's adapter gets it. */
    private static void tapRow(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the adapter's item-click listener with the position directly, without clicking a
        // row view, so the row does not need to be laid out.
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
    }

    @Test
    public void openTheTradeHome_anAnswerWithoutItsCardListShowsNoCardsAndTheTabStaysUp() throws Exception {
        // An answer whose homeTradings is null instead of a list.
        server.give("/api/sell/home-tradings", "{\"homeTradings\":null}");
        // Counts the earlier home requests, so the wait below needs one made by this launch.
        int asked = server.received("/api/sell/home-tradings").size();
        // The finally block reloads the default answers, so later tests get the usual home list.
        try {
            MainActivity main = openMain();
            AppStart.idleUntil("the cards asked for", () -> server.received("/api/sell/home-tradings").size() > asked);
            settle();
            RecyclerView cards = main.findViewById(R.id.recyclerView);
            // No cards reach the adapter.
            assertEquals(0, cards.getAdapter().getItemCount());
            // The no-data view is shown instead of cards.
            assertEquals(View.VISIBLE, main.findViewById(R.id.nodata_include).getVisibility());
            // The trade tab's label is still on screen after the answer without a card list.
            assertTrue(AppStart.visibleTexts(main.getWindow().getDecorView()).contains("交易"));
        } finally {
            server.giveAll(new File("stubs/standin/server/data"));
        }
    }
}
