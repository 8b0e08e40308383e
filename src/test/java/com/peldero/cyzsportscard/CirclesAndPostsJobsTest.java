/*
 * Drives the card-circle screens one job at a time under Robolectric. Each test loads canned
 * replies into a shared local server, opens a screen with the intent its caller would build, acts
 * on it as a user would, then checks both what the screen shows and which requests the app sent.
 * The server starts once for the class. Before each test the user is signed in and the current
 * request count is stored, so sent() sees only this test's requests. Screens the app starts are
 * taken from the shadow activity's started intents and opened by hand, which chains a multi-screen
 * job.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.view.activity.CCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.CardCircleDetailActivity;
import com.peldero.cyzsportscard.view.activity.CardCircleSearchCommmonAct;
import com.peldero.cyzsportscard.view.activity.CircleSecondListAct;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The jobs of the older card-circle screens (circles, posts, kabo videos, info articles, my posts), each started with
 * the intent its caller builds, for a signed-in user, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class CirclesAndPostsJobsTest {

    /**
     * The sign-in answer. logIn stores user id 7 and its token, and the tests later expect 7 back
     * as the userId or uid of requests.
     */
    private static final String USER = "{\"code\":\"1\",\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tok7\","
            + "\"nickName\":\"测试卡友\"}}}";
    /**
     * One post reused by many replies. Id 301 is the id the reading screen is opened with and asks
     * for, and userId 9 is its author, so a comment on it goes to toUserId 9. Tests derive other
     * posts with String.replace on the id, userId or title, which works because each of those
     * substrings appears exactly once here.
     */
    private static final String POST = "{\"id\":301,\"userId\":9,\"username\":\"老周\",\"level\":3,"
            + "\"title\":\"湖人季后赛卡收藏分享\",\"content\":\"晒一下这季的收获\",\"barsFlag\":\"湖人\","
            + "\"createTime\":\"2026-12-01 10:00:00\",\"counts\":2,\"commCounts\":1,\"viewCount\":5,\"shareCount\":0}";

    /**
     * Shared by every test of the class; each test gives the replies for the paths its screens
     * call.
     */
    private static StandInServer server;

    /** How many requests the stand-in had before this test. */
    private static int before;

    /**
     * Once for the class, so all tests share one server and one growing request log.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is kept for give, answer and received calls in every test.
        server = AppStart.startServer();
    }

    /**
     * Runs after the last test, so the log keeps growing across tests until then.
     */
    @AfterClass
    public static void stopServer() {
        // Hands the same server back to the code that started it.
        AppStart.stopServer(server);
    }

    /**
     * Runs before every test, so each one starts signed in and with a fresh request baseline.
     */
    @Before
    public void signIn() throws Exception {
        // A new process has no last click: the tap gate's static time would otherwise carry over between tests.
        Field lastClick = EventUtils.class.getDeclaredField("lastClickTime");
        // The field is private, so access is forced before the write.
        lastClick.setAccessible(true);
        // A null target is passed because the field is static; the time is set far in the past so
        // the gate does not count the test's first tap as following a previous one.
        lastClick.setLong(null, -1000L);
        // Signing in comes before the count, so requests made while signing in fall below the
        // baseline and sent() skips them.
        AppStart.logIn(USER);
        // Everything at or above this index in the log belongs to the test that follows.
        before = server.received().size();
    }

    /** The requests of this test to the path, in order. */
    private static List<StandInServer.Received> sent(String path) {
        // The whole log of the class; only the tail from the baseline is read below.
        List<StandInServer.Received> all = server.received();
        List<StandInServer.Received> mine = new java.util.ArrayList<>();
        // subList from before skips earlier tests and the sign-in, keeping the order of arrival.
        for (StandInServer.Received received : all.subList(before, all.size())) {
            // Exact path match, so a query string is not part of path here.
            if (received.path.equals(path)) {
                mine.add(received);
            }
        }
        // Empty when the app never asked the path, so a get(0) on it fails with an
        // IndexOutOfBoundsException and not an assertion message.
        return mine;
    }

    /** The search results screen as CCSearchActivity.jump opens it for a searched word and a result type. */
    private static CardCircleSearchCommmonAct openSearchResults(int type, String word) throws Exception {
        // Built against the application context, as a caller outside the activity stack would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardCircleSearchCommmonAct.class);
        intent.putExtra("word", word);
        // The type picks which list the screen asks for. In these tests 1 asks bars-list-new, 4
        // asks /api/circle/list, 6 asks video-list and 7 asks interview-list.
        intent.putExtra("type", type);
        // The cast holds because the intent names that class.
        return (CardCircleSearchCommmonAct) AppStart.open(intent);
    }

    /**
     * Extras come as key and value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Activity open(Class<? extends Activity> type, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            // An Integer goes in as an int extra, so screens reading it with getIntExtra find it;
            // a String "12" would not be found that way.
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                // Any non-Integer value is cast to String, so a value of another type throws
                // ClassCastException.
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        // Returns the activity already created, so the test can read its views at once.
        return AppStart.open(intent);
    }

    @Test
    public void browseCircles_aSearchedPostOfTheCircleListOpensTheReadingScreen() throws Exception {
        // The circle-post search answers with the one post under listInBars.
        server.give("/api/circle/bars-list-new", "{\"listInBars\":[" + POST + "]}");

        // Type 1 shows the circle posts for the word.
        Activity results = openSearchResults(1, "湖人");
        View screen = results.getWindow().getDecorView();
        // The title shows only after the reply is parsed and bound, so it marks the end of the
        // load.
        waitFor("the circle posts", () -> AppStart.visibleTexts(screen).contains("湖人季后赛卡收藏分享"));
        StandInServer.Received asked = sent("/api/circle/bars-list-new").get(0);
        assertEquals("湖人", asked.param("searchParam"));
        // userId 7 comes from the signed-in user, not from the intent.
        assertEquals("7", asked.param("userId"));
        assertEquals("https", asked.scheme);

        // An item click on the list, not a tap on the row, since the row opens the post through
        // the list's listener.
        clickRow(screen, "湖人季后赛卡收藏分享");
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(CardCircleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A default of -1 makes a missing id extra fail the check.
        assertEquals(301, opened.getIntExtra("id", -1));
    }

    @Test
    public void followACircle_theCirclePageShowsItsPostsAndTheFollowIsSent() throws Exception {
        // bars-active answers an empty list; the page asks it alongside the circle detail.
        server.give("/api/circle/bars-active", "[]");
        // barsFocus 0 marks the circle as not followed, so the follow button starts out shown.
        server.give("/api/circle/bars-detail", "{\"circleBars\":{\"id\":12,\"name\":\"湖人球迷圈\",\"shortDesc\":\"紫金王朝\","
                + "\"fans\":88,\"barsFocus\":0},\"cardCircle\":[" + POST + "]}");
        // The reply to the follow carries no data; only the call and the page's change matter.
        server.give("/api/circle/bars-focus", "null");

        // The circle id goes in as an int extra and comes back as the string barsId 12.
        Activity circle = open(CircleSecondListAct.class, "id", 12);
        View screen = circle.getWindow().getDecorView();
        waitFor("the circle and its posts", () -> AppStart.visibleTexts(screen).contains("湖人季后赛卡收藏分享"));
        assertTrue(AppStart.visibleTexts(screen).contains("湖人球迷圈"));
        assertEquals("12", sent("/api/circle/bars-detail").get(0).param("barsId"));
        assertEquals("https", sent("/api/circle/bars-active").get(0).scheme);

        // The circle's head (name, fans, follow button) is the list's header.
        View head = circle.findViewById(R.id.listview);
        // A real tap, so the follow button must be laid out with a size inside the header.
        tap(head.findViewById(R.id.add_foucs_ll));
        // Waits for exactly one follow request; a second one would keep the wait from ending.
        waitFor("the follow", () -> sent("/api/circle/bars-focus").size() == 1);
        assertEquals("12", sent("/api/circle/bars-focus").get(0).param("barsId"));
        // The page swaps the buttons only after the reply: cancel shows and add hides.
        waitFor("the followed state", () -> head.findViewById(R.id.cancel_foucs_tv).isShown()
                && !head.findViewById(R.id.add_foucs_ll).isShown());
    }

    @Test
    public void readAPost_showsItsCommentAndSendsANewOne() throws Exception {
        // The reading screen also asks for hot comments; null gives that call no data.
        server.give("/api/circle/hot-comment", "null");
        // The detail holds the post and one comment by user 10 under commList.
        server.give("/api/circle/detail", "{\"detail\":" + POST + ",\"commList\":[{\"id\":61,\"circleId\":301,"
                + "\"commUserId\":10,\"username\":\"小李\",\"circleComm\":\"詹姆斯那张真漂亮\","
                + "\"createTime\":\"2026-12-01 11:00:00\"}]}");
        // The comment reply carries no data; the screen reloads the post after it.
        server.give("/api/circle/release-comm", "null");

        // The title extra is not an Integer, so it goes in as a String.
        Activity post = open(CardCircleDetailActivity.class, "id", 301, "title", "卡圈");
        View screen = post.getWindow().getDecorView();
        waitFor("the post and its comment", () -> AppStart.visibleTexts(screen).contains("詹姆斯那张真漂亮"));
        assertTrue(AppStart.visibleTexts(screen).contains("湖人季后赛卡收藏分享"));
        assertEquals("301", sent("/api/circle/detail").get(0).param("circleId"));
        assertEquals("https", sent("/api/circle/detail").get(0).scheme);

        // The comment bar opens an input in a PopupWindow, found through the application shadow.
        tap(post.findViewById(R.id.write_comment_ll));
        View popup = latestPopup().getContentView();
        ((EditText) popup.findViewById(R.id.content_et)).setText("求个出价");
        // The send button lives in the pop-up's content view, not in the activity's layout.
        popup.findViewById(R.id.send_btn).performClick();

        // Two detail requests: the first when the screen opened, the second the reload after the
        // comment was accepted.
        waitFor("the comment sent and the post reloaded", () -> sent("/api/circle/release-comm").size() == 1
                && sent("/api/circle/detail").size() == 2);
        StandInServer.Received sent = sent("/api/circle/release-comm").get(0);
        // The typed text goes as the form field circleComm.
        assertEquals("求个出价", sent.param("circleComm"));
        assertEquals("301", sent.param("circleId"));
        // toUserId 9 is the author's userId from POST, because the comment answers the post
        // itself.
        assertEquals("9", sent.param("toUserId"));
    }

    @Test
    public void readAPost_aTappedThumbnailMovesThePicturesToIt() throws Exception {
        server.give("/api/circle/hot-comment", "null");
        // The same post as 305, with three comma-separated picture addresses put right after the
        // id by the replace.
        server.give("/api/circle/detail", "{\"detail\":" + POST.replace("\"id\":301", "\"id\":305,\"images\":"
                + "\"http://127.0.0.1:9/a.jpg,http://127.0.0.1:9/b.jpg,http://127.0.0.1:9/c.jpg\"") + ",\"commList\":[]}");

        Activity post = open(CardCircleDetailActivity.class, "id", 305, "title", "卡圈");
        // The thumbnail strip under the pictures.
        androidx.recyclerview.widget.RecyclerView thumbnails = post.findViewById(R.id.recyclerview);
        // One child per address, once the detail has been bound.
        waitFor("the thumbnails", () -> thumbnails.getChildCount() == 3);
        // The paging banner that a thumbnail click moves.
        com.youth.banner.Banner<?, ?> pictures = post.findViewById(R.id.banner);
        // Without a picture from the stand-in a thumbnail has no size (README), so it is clicked, not tapped.
        thumbnails.getChildAt(2).performClick();
        // The banner loops: a copy of the last picture is page 0, so the third picture is page 3. It is read at once,
        // before the banner's own turn to the next picture can come due.
        assertEquals(3, pictures.getCurrentItem());
    }

    @Test
    public void readAPost_aCommentersAvatarOpensTheirHomePage() throws Exception {
        // The avatar test needs only the comment row, so the comment has no time.
        server.give("/api/circle/hot-comment", "null");
        server.give("/api/circle/detail", "{\"detail\":" + POST + ",\"commList\":[{\"id\":61,\"circleId\":301,"
                + "\"commUserId\":10,\"username\":\"小李\",\"circleComm\":\"詹姆斯那张真漂亮\"}]}");

        // Opened as the circle list opens a post: the id as an int and a title.
        Activity post = open(CardCircleDetailActivity.class, "id", 301, "title", "卡圈");
        waitFor("the comment", () -> AppStart.visibleTexts(post.getWindow().getDecorView()).contains("詹姆斯那张真漂亮"));
        // The text view of the comment, the start of the walk up to its row.
        View row = AppStart.shownText(post.getWindow().getDecorView(), "詹姆斯那张真漂亮");
        // Climbs from the text to the row, the view whose parent is the list itself.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // Without a picture from the stand-in the avatar has no size (README), so it is clicked, not tapped.
        row.findViewById(R.id.hot_comm_avatar_civ).performClick();
        // The click starts the commenter's home page at once, so no wait is needed before reading
        // the intent.
        Intent opened = shadowOf(post).getNextStartedActivity();
        assertEquals(com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct.class.getName(),
                opened.getComponent().getClassName());
        // uid 10 is the commenter's commUserId, not the post author's 9.
        assertEquals(10, opened.getIntExtra("uid", -1));
    }

    @Test
    public void watchAPostsVideoFullScreen_backLeavesTheFullScreenAndKeepsThePost() throws Exception {
        server.give("/api/circle/hot-comment", "null");
        // A post with a video field, so the reading screen shows its player.
        server.give("/api/circle/detail", "{\"detail\":" + POST.replace("\"id\":301", "\"id\":304,\"video\":\"http://127.0.0.1:9/v.mp4\"")
                + ",\"commList\":[]}");

        Activity post = open(CardCircleDetailActivity.class, "id", 304, "title", "卡圈");
        // The GSY player of the reading screen, the one the video field fills.
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player = post.findViewById(R.id.video_player);
        // The player shows only after the detail is bound, together with the title.
        waitFor("the post and its video", () -> player.isShown()
                && AppStart.visibleTexts(post.getWindow().getDecorView()).contains("湖人季后赛卡收藏分享"));
        // The fullscreen button must be laid out; after the tap, GSYVideoManager counts the
        // activity as full screen.
        tap(player.getFullscreenButton());
        // isFullState is asked of the activity, so it reflects this screen's player.
        assertTrue(com.shuyu.gsyvideoplayer.GSYVideoManager.isFullState(post));

        // Only the key down of back is sent; on it the screen must leave full screen and stay
        // open.
        post.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue("the video is still full screen", !com.shuyu.gsyvideoplayer.GSYVideoManager.isFullState(post));
        assertTrue("the post closed", !post.isFinishing());
    }

    @Test
    public void browseTheOlderCardCircle_aSearchedCardOfTheNewestGridOpensItsDetail() throws Exception {
        // Two cards, and only the first carries isHot 1.
        server.give("/api/circle/list", "[{\"id\":401,\"showImageUrl\":\"http://127.0.0.1:9/a.jpg\",\"cardType\":\"2\","
                + "\"isHot\":1},{\"id\":402,\"showImageUrl\":\"http://127.0.0.1:9/b.jpg\",\"cardType\":\"2\"}]");

        // Type 4 shows the grid of newest cards for the word.
        Activity results = openSearchResults(4, "科比");
        AdapterView<?> grid = results.findViewById(R.id.gridview);
        // The adapter is set and there is one cell per card in the reply.
        waitFor("the newest cards", () -> grid.getAdapter() != null && grid.getChildCount() == 2);
        StandInServer.Received asked = sent("/api/circle/list").get(0);
        assertEquals("科比", asked.param("searchParam"));
        // The newest grid asks with circleType 1 whatever the word is.
        assertEquals("1", asked.param("circleType"));
        // Card 401 is hot, so its cell shows the badge.
        assertTrue(grid.getChildAt(0).findViewById(R.id.is_hot_iv).isShown());

        // Cell 1 is card 402; a click on the cell starts its detail.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(CCShowCardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(402, opened.getIntExtra("id", -1));
    }

    @Test
    public void rewardAnOlderShowCard_theTypedBeansGoToThePostAndItsRankingReloads() throws Exception {
        // The show-card detail asks hot comments, the bean ranking, the post, and the user's info.
        server.give("/api/circle/hot-comment", "null");
        // An empty ranking: no beans and no givers.
        server.give("/api/circle/circleBean-list", "{\"beanCount\":0,\"circleBeanList\":[]}");
        // POST renamed and given id 402, so it matches the card opened below.
        server.give("/api/circle/detail", "{\"detail\":" + POST.replace("湖人季后赛卡收藏分享", "科比新秀卡晒卡")
                .replace("\"id\":301", "\"id\":402") + ",\"commList\":[]}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":7,\"tcupCurrency\":50}}");
        server.give("/api/circle/award-bean", "null");

        // Cast for its support fragment manager, which holds the reward dialog.
        CCShowCardDetailActivity detail = (CCShowCardDetailActivity) open(CCShowCardDetailActivity.class, "id", 402);
        View screen = detail.getWindow().getDecorView();
        // Waits on the author's name, which shows once the detail is bound.
        waitFor("the show card", () -> AppStart.visibleTexts(screen).contains("老周"));
        // The card id travels as circleId, the same key the reading screen uses.
        assertEquals("402", sent("/api/circle/detail").get(0).param("circleId"));

        tap(detail.findViewById(R.id.toudou_ll));
        // The dialog is a DialogFragment added under the tag toudouDialogFragment; the wait lets
        // its transaction run.
        waitFor("the reward dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("toudouDialogFragment") != null);
        // Its views live in the dialog's own window, not in the activity's.
        View dialog = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("toudouDialogFragment")).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.input_toudou_num_et)).setText("10");
        // The OK button sits in the dialog window, so it is clicked on the decor view found above.
        dialog.findViewById(R.id.ok_btn).performClick();

        // At least two ranking requests, one at open and one after the reward; further ones do not
        // end the wait early or fail it.
        waitFor("the reward and the ranking", () -> sent("/api/circle/award-bean").size() == 1
                && sent("/api/circle/circleBean-list").size() >= 2);
        StandInServer.Received reward = sent("/api/circle/award-bean").get(0);
        // The typed 10 goes as the form field cardBean.
        assertEquals("10", reward.param("cardBean"));
        assertEquals("402", reward.param("circleId"));
        assertEquals("https", reward.scheme);
    }

    @Test
    public void publishAPostInACircle_theCirclesPublishMenuOpensTheFormWhoseRequestClosesIt() throws Exception {
        // Same circle page as before; cardCircle is empty, so no post text can mark the load.
        server.give("/api/circle/bars-active", "[]");
        server.give("/api/circle/bars-detail", "{\"circleBars\":{\"id\":12,\"name\":\"湖人球迷圈\",\"barsFocus\":1},"
                + "\"cardCircle\":[]}");
        server.give("/api/circle/release-circle", "null");
        Activity circle = open(CircleSecondListAct.class, "id", 12);
        // So the load is waited on through the detail request itself.
        waitFor("the circle", () -> sent("/api/circle/bars-detail").size() == 1);

        // The publish icon opens a menu pop-up whose take_photo_tv entry starts the post form for
        // a result.
        tap(circle.findViewById(R.id.new_tiezi_iv));
        latestPopup().getContentView().findViewById(R.id.take_photo_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
        // 133 is the request code the page gives this form; the test pins it.
        assertEquals(133, asked.requestCode);
        // Opened from the very intent the page built, so the form gets the page's extras, such as
        // the circle id.
        Activity form = AppStart.open(asked.intent);
        ((EditText) form.findViewById(R.id.title_et)).setText("出一张湖人签字卡");
        ((EditText) form.findViewById(R.id.desc_et)).setText("品相完好，欢迎私聊");
        ((android.widget.CheckBox) form.findViewById(R.id.agree_ch)).setChecked(true);
        // The rules box is checked first; unchecked, the form refuses, as a later test shows.
        tap(form.findViewById(R.id.publish_tv));

        // The form closes itself once the publish reply is in, so finishing marks success.
        waitFor("the post published", form::isFinishing);
        StandInServer.Received sent = sent("/api/circle/release-circle").get(0);
        assertEquals("出一张湖人签字卡", sent.param("title"));
        assertEquals("品相完好，欢迎私聊", sent.param("content"));
        // barsId 12 reaches the form only through the page's intent.
        assertEquals("12", sent.param("barsId"));
        // cardType 1 here, against 3 where a video is sent below.
        assertEquals("1", sent.param("cardType"));
        // RESULT_OK is what the page waits for before reloading.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void publishAVideoPostInACircle_theRecordedVideoGoesToTheCircleAndTheCirclePageReloads() throws Exception {
        // Same circle page set-up as the text post above.
        server.give("/api/circle/bars-active", "[]");
        server.give("/api/circle/bars-detail", "{\"circleBars\":{\"id\":12,\"name\":\"湖人球迷圈\",\"barsFocus\":1},"
                + "\"cardCircle\":[]}");
        // The publish reply carries no data; the form closes on it.
        server.give("/api/circle/release-circle", "null");
        Activity circle = open(CircleSecondListAct.class, "id", 12);
        waitFor("the circle", () -> sent("/api/circle/bars-detail").size() == 1);

        tap(circle.findViewById(R.id.new_tiezi_iv));
        // galley_tv starts the video form for a result.
        latestPopup().getContentView().findViewById(R.id.galley_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(circle).getNextStartedActivityForResult();
        Activity form = AppStart.open(asked.intent);
        // The record button starts the recorder for a result, checked by class next.
        tap(form.findViewById(R.id.go_record_video_ibtn));
        org.robolectric.shadows.ShadowActivity.IntentForResult record = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(com.peldero.cyzsportscard.view.activity.RecordVideoActivity.class.getName(),
                record.intent.getComponent().getClassName());
        // Real files, whose name the upload must then carry.
        java.io.File video = java.io.File.createTempFile("circle", ".mp4");
        java.io.File frame = java.io.File.createTempFile("circle", ".jpg");
        // The recorder is not run: its intent is answered with RESULT_OK and the two paths under
        // video_url and pic_url.
        shadowOf(form).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("video_url", video.getPath()).putExtra("pic_url", frame.getPath()));
        ((EditText) form.findViewById(R.id.input_title_et)).setText("湖人主场看球");
        ((EditText) form.findViewById(R.id.input_desc_et)).setText("现场气氛");
        // A real tap, so the publish button must show once the video is in.
        tap(form.findViewById(R.id.publish_btn));

        waitFor("the video post published", form::isFinishing);
        StandInServer.Received sent = sent("/api/circle/release-circle").get(0);
        // field reads the multipart parts, since a video makes the request multipart and param
        // finds nothing there.
        assertEquals("12", field(sent, "barsId"));
        assertEquals("3", field(sent, "cardType"));
        assertEquals("湖人主场看球", field(sent, "title"));
        // The file's name in the body shows the video itself was uploaded.
        assertTrue(sent.body.contains(video.getName()));
        // The page's result is fed by hand, as the form's finish would reach it; RESULT_OK makes
        // the page ask bars-detail again.
        shadowOf(circle).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Exactly two detail requests: the open and the reload.
        waitFor("the circle reloaded", () -> sent("/api/circle/bars-detail").size() == 2);
    }

    @Test
    public void publishAPost_withoutAgreeingToTheRulesAsksForItAndSendsNothing() throws Exception {
        // Opened straight with circle id 12 and type 1, the extras used by the circle page's
        // text-post entry.
        Activity form = open(com.peldero.cyzsportscard.view.activity.CardCircelPublishActivity.class, "id", 12, "type", 1);
        ((EditText) form.findViewById(R.id.title_et)).setText("出一张湖人签字卡");
        ((EditText) form.findViewById(R.id.desc_et)).setText("品相完好");
        // The rules box is left unchecked.
        tap(form.findViewById(R.id.publish_tv));
        // Idle runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(form.getString(R.string.please_agree_tcup_rule2), ShadowToast.getTextOfLatestToast());
        // No request reached the server, so the check happens before anything is sent.
        assertTrue(sent("/api/circle/release-circle").isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void publishAPost_anUnverifiedUserIsSentToIdentityVerificationAndTheFormStays() throws Exception {
        // The reply carries code -1 and a message in place of data; the form answers by starting
        // identity verification.
        server.answer("/api/circle/release-circle", "{\"code\":\"-1\",\"msg\":\"请先实名认证\"}");
        Activity form = open(com.peldero.cyzsportscard.view.activity.CardCircelPublishActivity.class, "id", 12, "type", 1);
        ((EditText) form.findViewById(R.id.title_et)).setText("出一张湖人签字卡");
        ((EditText) form.findViewById(R.id.desc_et)).setText("品相完好");
        ((android.widget.CheckBox) form.findViewById(R.id.agree_ch)).setChecked(true);
        tap(form.findViewById(R.id.publish_tv));

        // peek leaves the intent in the queue for the get two lines down.
        waitFor("the refusal", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(com.peldero.cyzsportscard.view.activity.IdentifyAuthActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The refusal keeps the form open with its fields.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void readAPost_aDeletedPostShowsNoPostAndNoCommentBar() throws Exception {
        server.give("/api/circle/hot-comment", "null");
        // Code -5 with a message is the deleted-post answer.
        server.answer("/api/circle/detail", "{\"code\":\"-5\",\"msg\":\"该帖子已删除\"}");

        Activity post = open(CardCircleDetailActivity.class, "id", 303, "title", "卡圈");
        // The empty-state block shows once the answer is handled.
        waitFor("the answer", () -> post.findViewById(R.id.nodata_ll).isShown());
        assertTrue(AppStart.visibleTexts(post.getWindow().getDecorView()).contains(post.getString(R.string.content_deleted)));
        // No comment bar, so nobody can answer a deleted post.
        assertTrue(!post.findViewById(R.id.write_comment_ll).isShown());
        // The author's row is hidden as well.
        assertTrue(!post.findViewById(R.id.user_zhuye_rl).isShown());
    }

    @Test
    public void watchKaboVideos_aSearchedVideoPlaysInItsRow() throws Exception {
        // One video with its own address and cover.
        server.give("/api/circle/video-list", "[{\"id\":501,\"userId\":9,\"username\":\"老周\",\"title\":\"开箱：2024 Prizm 整盒\","
                + "\"content\":\"出了一张金折\",\"video\":\"http://127.0.0.1:9/v.mp4\",\"videoImage\":\"http://127.0.0.1:9/v.jpg\","
                + "\"createTime\":\"2026-12-01 10:00:00\"}]");

        // Type 6 shows the video list for the word.
        Activity results = openSearchResults(6, "开箱");
        View screen = results.getWindow().getDecorView();
        waitFor("the kabo videos", () -> AppStart.visibleTexts(screen).contains("开箱：2024 Prizm 整盒"));
        // The word goes as searchParam, the same key the other searches use.
        assertEquals("开箱", sent("/api/circle/video-list").get(0).param("searchParam"));

        // The player inside the one video row.
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player = results.findViewById(R.id.video_item_player);
        // The start button is clicked, not tapped, because only the play state is checked.
        player.getStartButton().performClick();
        // The player manager is asked through its shared instance, so the row's video is the one
        // playing.
        assertTrue(com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isPlaying());
        // Stops the shared manager so a playing video does not carry into later tests in the same
        // process.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void publishAKaboVideo_theRecordedVideoIsSentWithItsTitleAndTheScreenCloses() throws Exception {
        // The publish reply carries no data; the screen then shows its success dialog.
        server.give("/api/circle/release-circle", "null");
        // Camera, audio and storage are granted up front so the record path goes on without a
        // runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened without extras, as a screen that publishes to no circle.
        Activity publish = open(com.peldero.cyzsportscard.view.activity.kabo.KaBoPublishVideoAct.class);

        // The record button opens a pop-up whose take_photo_tv entry starts the recorder.
        tap(publish.findViewById(R.id.go_record_video_ibtn));
        latestPopup().getContentView().findViewById(R.id.take_photo_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult record = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(com.peldero.cyzsportscard.view.activity.RecordVideoActivity.class.getName(),
                record.intent.getComponent().getClassName());
        // The recorder (a camera, not rebuilt) answers as RecordVideoActivity does: the video and its first frame.
        java.io.File video = java.io.File.createTempFile("kabo", ".mp4");
        // The first frame, sent back under pic_url.
        java.io.File frame = java.io.File.createTempFile("kabo", ".jpg");
        // The recorder's answer is fed straight into the publish screen's result handling.
        shadowOf(publish).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("video_url", video.getPath()).putExtra("pic_url", frame.getPath()));
        // The frame's area shows once the result has been taken.
        assertTrue(publish.findViewById(R.id.show_video_screen_shot_fl).isShown());
        // The play button over the frame starts the preview screen.
        tap(publish.findViewById(R.id.start_play_video_ibtn));
        // started drops intents ahead of the player screen and returns its intent, which is then
        // opened by hand.
        Activity preview = AppStart.open(started(publish, com.peldero.cyzsportscard.view.activity.SimplePlayVideoActivity.class));
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player = preview.findViewById(R.id.video_player);
        // The preview plays on open without a further tap.
        assertTrue(player.isPlaying());
        // The player's own back button closes the preview.
        player.getBackButton().performClick();
        assertTrue(preview.isFinishing());

        ((EditText) publish.findViewById(R.id.input_title_et)).setText("开箱视频");
        ((EditText) publish.findViewById(R.id.input_desc_et)).setText("一盒出两张签字");
        // A real tap on publish once title and text are in.
        tap(publish.findViewById(R.id.publish_btn));
        // Success shows an AlertDialog; the screen closes only once that dialog is dismissed.
        waitFor("the success dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Read after the wait, so the request is certain to be in the log.
        StandInServer.Received sent = sent("/api/circle/release-circle").get(0);
        assertEquals("开箱视频", field(sent, "title"));
        // cardType 3 for a video post, as in the circle's video form.
        assertEquals("3", field(sent, "cardType"));
        assertTrue(sent.body.contains(video.getName()));

        // Dismissed by hand, as a user leaving the dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // Idle so the dismiss handling, which finishes the screen with its result, runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    @Test
    public void manageMyKaboVideos_deletingOneInEditModeTakesItOffTheList() throws Exception {
        // videoCount and two videos of user 7.
        server.give("/api/circle/my-list", "{\"videoCount\":2,\"circles\":[{\"id\":601,\"userId\":7,"
                + "\"title\":\"我的第一个卡播\",\"video\":\"http://127.0.0.1:9/1.mp4\"},{\"id\":602,\"userId\":7,"
                + "\"title\":\"拆卡第二弹\",\"video\":\"http://127.0.0.1:9/2.mp4\"}]}");
        // The delete reply carries no data; the list drops the row after it.
        server.give("/api/circle/delete", "null");
        // Opened without extras, as the user's own list.
        Activity mine = open(com.peldero.cyzsportscard.view.activity.CCMyKaBoListAct.class);
        View screen = mine.getWindow().getDecorView();
        waitFor("my kabo videos", () -> AppStart.visibleTexts(screen).contains("拆卡第二弹"));
        // The list asks with circleType 3.
        assertEquals("3", sent("/api/circle/my-list").get(0).param("circleType"));

        // Edit mode shows each row's delete control.
        tap(mine.findViewById(R.id.edit_tv));
        // The text of the second video, the start of the walk to its row.
        View row = AppStart.shownText(screen, "拆卡第二弹");
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // The row's delete asks for confirmation in a pop-up.
        tap(row.findViewById(R.id.delete_ll));
        // The pop-up's delete_tv is what sends the request.
        tap(latestPopup().getContentView().findViewById(R.id.delete_tv));

        waitFor("the video gone", () -> !AppStart.visibleTexts(screen).contains("拆卡第二弹"));
        // ids carries only 602, since one row was asked.
        assertEquals("602", sent("/api/circle/delete").get(0).param("ids"));
        // The other video stays, so only the chosen row went.
        assertTrue(AppStart.visibleTexts(screen).contains("我的第一个卡播"));
    }

    @Test
    public void readInfoArticles_aSearchedCardFanVisitOpensItsPage() throws Exception {
        // One visit article with its page address under adverUrl.
        server.give("/api/advertise/interview-list", "[{\"id\":71,\"adName\":\"卡粉来信：我的第一张球星卡\","
                + "\"adverUrl\":\"http://127.0.0.1:9/visit/71.html\",\"shortDesc\":\"从一张卡开始\","
                + "\"startEvent\":\"2026-12-01\"}]");

        // Type 7 shows the visit articles for the word.
        Activity results = openSearchResults(7, "第一张");
        View screen = results.getWindow().getDecorView();
        waitFor("the visits", () -> AppStart.visibleTexts(screen).contains("卡粉来信：我的第一张球星卡"));
        assertEquals("第一张", sent("/api/advertise/interview-list").get(0).param("searchParam"));
        // userId 7 comes from the signed-in user.
        assertEquals("7", sent("/api/advertise/interview-list").get(0).param("userId"));

        // An item click on the list, as for the circle posts.
        clickRow(screen, "卡粉来信：我的第一张球星卡");
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct.class.getName(),
                opened.getComponent().getClassName());
        // The web page gets the article's adverUrl as web_url.
        assertEquals("http://127.0.0.1:9/visit/71.html", opened.getStringExtra("web_url"));
    }

    @Test
    public void readInfoArticles_aCultureArticleOfTheCirclesNewsOpensInTheArticlePage() throws Exception {
        // One culture article with its page address.
        server.give("/api/news/news-list", "[{\"id\":91,\"title\":\"球星卡的百年历史\",\"url\":\"http://127.0.0.1:9/news/91.html\","
                + "\"createTime\":\"2026-12-01 10:00:00\"}]");

        // The combined news screen with type 1 asks for culture articles.
        Activity news = open(com.peldero.cyzsportscard.view.activity.CardCircleZongHeAct.class, "type", 1);
        View screen = news.getWindow().getDecorView();
        waitFor("the culture articles", () -> AppStart.visibleTexts(screen).contains("球星卡的百年历史"));
        // type 1 of the intent becomes newsType 1 of the request.
        assertEquals("1", sent("/api/news/news-list").get(0).param("newsType"));
        assertEquals("7", sent("/api/news/news-list").get(0).param("userId"));

        clickRow(screen, "球星卡的百年历史");
        // The list's click starts the article page at once.
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity.class.getName(),
                opened.getComponent().getClassName());
        // The whole article object goes as a Serializable extra; its id 91 shows it is the one
        // clicked.
        assertEquals(91, ((com.peldero.cyzsportscard.module.model.ZixunInfo) opened.getSerializableExtra("data")).getId());
    }

    @Test
    public void manageMyArticles_deletingAnArticleTakesItOffTheList() throws Exception {
        // Two articles by the signed-in user.
        server.give("/api/news/my-article", "[{\"id\":81,\"author\":\"测试卡友\",\"title\":\"我的卡圈十年\","
                + "\"username\":\"测试卡友\",\"createTime\":\"2026-12-01 10:00:00\"},{\"id\":82,\"author\":\"测试卡友\","
                + "\"title\":\"如何辨别卡的品相\",\"username\":\"测试卡友\",\"createTime\":\"2026-12-02 10:00:00\"}]");
        // The delete reply carries no data; the list drops the row after it.
        server.give("/api/news/delete-article", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.peldero.cyzsportscard.view.activity.MyAricleListAct.class);
        // is_my_article true opens the list in the user's own mode, whose rows can be deleted.
        Activity articles = AppStart.open(intent.putExtra("is_my_article", true));
        View screen = articles.getWindow().getDecorView();
        waitFor("my articles", () -> AppStart.visibleTexts(screen).contains("如何辨别卡的品相"));

        // The text of the second article, the start of the walk to its row.
        View row = AppStart.shownText(screen, "如何辨别卡的品相");
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // Searched regardless of visibility and clicked directly, because the delete button sits
        // in the row's swipe menu and is hidden until a swipe.
        findAnyText(row, "删除").performClick();

        waitFor("the article gone", () -> !AppStart.visibleTexts(screen).contains("如何辨别卡的品相"));
        // The request carries id 82, the single article of the row.
        assertEquals("82", sent("/api/news/delete-article").get(0).param("id"));
        assertTrue(AppStart.visibleTexts(screen).contains("我的卡圈十年"));
    }

    @Test
    public void seeMyShowCards_thePersonalCentresTabListsThePostsOfTheUser() throws Exception {
        // The user's own post: userId 7 and a new title.
        server.give("/api/circle/other-list", "{\"circles\":[" + POST.replace("\"userId\":9", "\"userId\":7")
                .replace("湖人季后赛卡收藏分享", "我的湖人晒卡") + "],\"user\":{\"id\":7,\"nickName\":\"测试卡友\"}}");

        // uid 7 and type 2 go as int extras.
        Activity mine = open(com.peldero.cyzsportscard.view.activity.PCShowCardOrAlbumTabAct.class, "uid", 7, "type", 2);
        View screen = mine.getWindow().getDecorView();
        waitFor("my show cards", () -> AppStart.visibleTexts(screen).contains("我的湖人晒卡"));
        StandInServer.Received asked = sent("/api/circle/other-list").get(0);
        // The request carries them back as uid and circleType.
        assertEquals("7", asked.param("uid"));
        assertEquals("2", asked.param("circleType"));
    }

    @Test
    public void deleteMyPosts_theShowCardsTabsManageScreenDeletesTheCheckedPost() throws Exception {
        // Two posts of user 7: 302, renamed as the one to delete, and 301, kept to show that only
        // the checked post goes.
        String mine = "{\"circles\":[" + POST.replace("\"userId\":9", "\"userId\":7").replace("\"id\":301", "\"id\":302")
                .replace("湖人季后赛卡收藏分享", "待删的晒卡") + "," + POST.replace("\"userId\":9", "\"userId\":7")
                .replace("湖人季后赛卡收藏分享", "我的湖人晒卡") + "],\"user\":{\"id\":7,\"nickName\":\"测试卡友\"}}";
        // The same list answers both the tab and the manage screen.
        server.give("/api/circle/other-list", mine);
        server.give("/api/circle/delete", "null");
        Activity tab = open(com.peldero.cyzsportscard.view.activity.PCShowCardOrAlbumTabAct.class, "uid", 7, "type", 2);
        waitFor("my show cards", () -> AppStart.visibleTexts(tab.getWindow().getDecorView()).contains("待删的晒卡"));

        tap(tab.findViewById(R.id.edit_tv));
        // edit_tv starts the manage screen for a result; it is opened from that intent.
        Activity manage = AppStart.open(shadowOf(tab).getNextStartedActivityForResult().intent);
        View screen = manage.getWindow().getDecorView();
        waitFor("the posts to manage", () -> AppStart.visibleTexts(screen).contains("待删的晒卡"));
        // The row to check is found by its text, as on the tab screen.
        View row = AppStart.shownText(screen, "待删的晒卡");
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // Checking the row's box marks the post for deletion.
        tap(row.findViewById(R.id.check_state_ibtn));
        // The screen's delete sends the checked ids.
        tap(manage.findViewById(R.id.delete_tv));

        waitFor("the post gone", () -> !AppStart.visibleTexts(screen).contains("待删的晒卡"));
        // ids carries only 302, since one box was checked.
        assertEquals("302", sent("/api/circle/delete").get(0).param("ids"));
        assertTrue(AppStart.visibleTexts(screen).contains("我的湖人晒卡"));
    }

    @Test
    public void seeComplaintNotices_theCirclesNoticesAreListed() throws Exception {
        // One notice with a remark and a user id.
        server.give("/api/circle/complaint-list", "[{\"limitRemark\":\"发布虚假交易信息，禁言7天\","
                + "\"createTime\":\"2026-12-01 10:00:00\",\"username\":\"10086\"}]");

        Activity notices = open(com.peldero.cyzsportscard.view.activity.CCComplaintNotifyMoreListAct.class);
        View screen = notices.getWindow().getDecorView();
        waitFor("the notices", () -> AppStart.visibleTexts(screen).contains("发布虚假交易信息，禁言7天"));
        // The user id shows with the ID prefix the row adds.
        assertTrue(AppStart.visibleTexts(screen).contains("ID：10086"));
    }

    /** The last intent that the activity started for the screen, as the system would get it. */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Each getNextStartedActivity removes one intent from the queue, so intents ahead of the
        // match are dropped and later calls see only what follows it.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                intent = shadowOf(from).getNextStartedActivity()) {
            // Matched by class name, since the intent names its target by component.
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        // Fails once the queue is drained with no match.
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + screen.getSimpleName());
    }

    /** A form field the app sent, in a url-encoded or a multipart body. */
    private static String field(StandInServer.Received received, String name) {
        // Url-encoded or query params win when present.
        if (received.param(name) != null) {
            return received.param(name);
        }
        // A multipart part reads as the header line with name="title", any further header lines, a
        // blank line, then the value up to the next newline before "--". For a body holding
        // name="title", a blank line and "X" before the boundary, group 1 is "X".
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("name=\"" + name
                + "\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n(.*?)\r?\n--", java.util.regex.Pattern.DOTALL).matcher(received.body);
        // null when neither form holds the field.
        return part.find() ? part.group(1) : null;
    }

    /** Taps a view as a user does: it shows on the screen, with a size. */
    private static void tap(View view) {
        // Idle first so pending layout and posted work run; a view just made visible would
        // otherwise still read as unmeasured.
        shadowOf(Looper.getMainLooper()).idle();
        // A shown view still fails with a size of zero, as with an image that never loaded.
        assertTrue(view + " does not show", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // A real click on the view itself, so its listener runs as for a tap.
        view.performClick();
    }

    /** The pop-up window the screen showed last. */
    private static android.widget.PopupWindow latestPopup() {
        // Asked of the application shadow, since the pop-up hangs off no view the test holds.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the list row that shows the text, as a tap on it does (the list's item click). */
    private static void clickRow(View root, String text) {
        // The view showing the text, or null when none shows it.
        View row = AppStart.shownText(root, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        // Walks up to the child whose parent is the list, which is the row the list knows.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // The position comes from the list itself, so a header row shifts it as the list counts.
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item listener, which performClick on the row would not
        // reach.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Idle so the listener's work, such as starting a screen, is done before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view showing the text under the view, shown or not (a swipe menu's button before the swipe). */
    private static View findAnyText(View view, String text) {
        // Exact match of the whole text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth first, children in order, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAnyText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no text view under the view matches; a caller clicking it then fails with a
        // NullPointerException.
        return null;
    }

    /** Runs the main looper until the condition holds; on a timeout, tells what the app asked the server. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Runs the main looper until the condition holds or the wait times out.
        try {
            AppStart.idleUntil(what, done);
        } catch (AssertionError e) {
            // On timeout the error is rethrown with the whole request log appended and the
            // original kept as its cause.
            throw new AssertionError(e.getMessage() + "; the app asked " + server.received(), e);
        }
    }
}
