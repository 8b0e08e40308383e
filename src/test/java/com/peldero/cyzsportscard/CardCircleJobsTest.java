/*
 * Drives the card-circle tab end to end under Robolectric: each test starts the app as a signed-in
 * user, walks the screens by tapping shown text, and checks both what appears and the requests the
 * StandInServer recorded. Replies are queued per path with server.give before the tap that needs
 * them, and the main looper is idled, directly or through waitFor, so posted work and the replies
 * are handled. One server serves the whole class, so each request check goes through sent or
 * lastWith, which look only at requests after the count saved in signIn. Helpers find a view by
 * its text, climb its parents to the clickable view or the list row, and take the next started
 * activity through AppStart.next.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.CardBarPublishActivity;
import com.peldero.cyzsportscard.view.activity.NCCPublishVoteActivity;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.NCCTopicDetailActivity;
import com.peldero.cyzsportscard.view.activity.NCardCirclePublishActivity;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import com.peldero.cyzsportscard.view.fragment.CardCircleFragment2;
import com.peldero.cyzsportscard.view.fragment.NCCShowCardFragment;
import com.peldero.cyzsportscard.view.fragment.SCardCommentDialogFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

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
 * The jobs of the card-circle tab (CardCircleFragment2 and what it opens), from the app's start with a signed-in user,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class CardCircleJobsTest {

    /**
     * One feed post as the server returns it: post 501 by user 8, with cardType 2, infoType 3, a
     * count of 3, one comment, and level given as a string. Tests build their variants with
     * String.replace on this text, so the exact key order and spelling matter to them.
     */
    private static final String POST = "{\"id\":501,\"userId\":8,\"username\":\"卡友阿杰\",\"cardType\":2,\"infoType\":3,"
            + "\"title\":\"2019 Prizm Zion RC 银折\",\"images\":\"http://127.0.0.1:9/zion.jpg\",\"isLike\":0,\"counts\":3,"
            + "\"commCounts\":1,\"createTime\":\"2026-12-01 10:00:00\",\"level\":\"3\"}";

    /**
     * Started once for the class and shared by every test, so its list of received requests keeps
     * growing across tests.
     */
    private static StandInServer server;
    /** How many requests the server had got before this test. */
    private static int before;

    /**
     * The server must be up before any test launches the app, which is why this runs once, before
     * the per-test setup.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // AppStart owns the start; the returned instance is kept so each test can queue replies
        // and read what was sent.
        server = AppStart.startServer();
    }

    /**
     * Runs once after every test of the class has finished, so the shared server lives through all
     * of them.
     */
    @AfterClass
    public static void stopServer() {
        // Handing the same instance back to AppStart lets it stop the server it started.
        AppStart.stopServer(server);
    }

    /** A signed-in user on a returning start, with the server's feed. */
    @Before
    public void signIn() throws Exception {
        // Saving the size here lets sent and waitFor skip every request that earlier tests left in
        // the shared list.
        before = server.received().size();
        // A new process starts without a last click: the tap gate's static time would otherwise carry over between tests.
        Field lastClick = EventUtils.class.getDeclaredField("lastClickTime");
        // getDeclaredField with setAccessible lets the write go through whatever access the field
        // has; the null target works only because the field is static.
        lastClick.setAccessible(true);
        // The stored time is written before the app starts, so the first tap of each test is
        // judged against this value and not against the last tap of the test before.
        lastClick.setLong(null, -1000L);
        Context context = RuntimeEnvironment.getApplication();
        // The saved version code equals the installed one, so this start is the returning start
        // the Javadoc describes and not a first run.
        SPUtils.put(context, "app_version_code", PackageUtils.getVersionCode(context));
        // With is_login set and the user JSON below, the app reads user 7 with token tok7; the
        // tests expect these two values back as userId and token in the requests.
        SPUtils.put(context, "is_login", true);
        SPUtils.put(context, "user_json_data",
                "{\"code\":\"1\",\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tok7\",\"nickName\":\"测试卡友\"}}}");
        // The default feed reply is the single POST; tests that need another feed queue their own
        // reply, some before the tab opens so its first load gets it.
        server.give("/api/circle/get-circle-msgs", "[" + POST + "]");
    }

    /**
     * Opens the app as a user does and returns the main screen that the launcher starts.
     */
    private static MainActivity openMain() throws Exception {
        Activity launcher = AppStart.launch();
        // Three seconds of looper time let the launcher's delayed work run before its next started
        // activity is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return (MainActivity) AppStart.next(launcher);
    }

    /** The main screen of a returning signed-in user, on the card-circle tab as the bottom bar opens it. */
    private static CardCircleFragment2 openCardCircleTab() throws Exception {
        // Every call launches the app anew, so each caller gets a fresh main screen.
        MainActivity main = openMain();
        // Tapping the bottom bar item, as a user does, is what brings the card-circle tab up.
        main.findViewById(R.id.card_circle_ll).performClick();
        // Idling runs the fragment transaction the tap posted; without it the tab would not yet be
        // in the fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a visible CardCircleFragment2 counts, so an instance that is added but hidden
            // is not returned.
            if (fragment instanceof CardCircleFragment2 && fragment.isVisible()) {
                return (CardCircleFragment2) fragment;
            }
        }
        // Reached when no visible card-circle fragment is found after the tap.
        throw new AssertionError("the card-circle tab is not shown");
    }

    @Test
    public void browseTheCardCircleTab_showsItsFourTabsAndTheServersShowCards() throws Exception {
        CardCircleFragment2 tab = openCardCircleTab();
        View view = tab.getView();

        // The post title appears only after the feed reply is handled, so the test waits for it
        // before reading the screen.
        waitFor("the show cards", () -> AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        List<String> shown = AppStart.visibleTexts(view);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("卡圈", "官方", "珍藏馆", "智库", "卡友阿杰")));
        // The same path can be asked more than once; lastWith takes the newest request whose
        // infoType is 3, the type the POST carries.
        StandInServer.Received asked = lastWith(sent("/api/circle/get-circle-msgs"), "infoType", "3");
        assertEquals("7", asked.param("userId"));
        assertEquals("tok7", asked.param("token"));
        // pageNo 1 shows that the first load asks for the first page.
        assertEquals("1", asked.param("pageNo"));
    }

    @Test
    public void likeAShowCard_sendsTheLikeAndShowsTheServersCount() throws Exception {
        View view = openCardCircleTab().getView();
        waitFor("the show cards", () -> AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        // Queued before the tap, so the like request gets 4 back; the POST's count is 3, so the
        // visible 4 can only come from this answer.
        server.give("/api/circle/thumbs-up", "4");

        // The like control is looked up inside the row that shows the title, not anywhere on the
        // screen.
        View row = rowShowing(view, "2019 Prizm Zion RC 银折");
        row.findViewById(R.id.zan_rl).performClick();

        waitFor("the like count", () -> AppStart.visibleTexts(view).contains("4"));
        // get(0) is the first like request since this test began; sent drops earlier tests'
        // requests.
        StandInServer.Received liked = sent("/api/circle/thumbs-up").get(0);
        assertEquals("501", liked.param("circleId"));
        // userId 7 is the signed-in user from signIn, not the post's author, who is 8.
        assertEquals("7", liked.param("userId"));
    }

    @Test
    public void viewAShowCardPost_showsItsCommentsAndSendsANewComment() throws Exception {
        CardCircleFragment2 tab = openCardCircleTab();
        View view = tab.getView();
        waitFor("the show cards", () -> AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        // These replies are queued before the row tap, so the detail screen finds its answers
        // waiting when it asks.
        server.give("/api/circle/hot-comment", "null");
        // The detail reply reuses the POST with level turned from the string "3" into the number
        // 3, and adds one comment on post 501.
        server.give("/api/circle/detail", "{\"detail\":" + POST.replace("\"level\":\"3\"", "\"level\":3")
                + ",\"commList\":[{\"id\":61,\"circleId\":501,\"commUserId\":9,\"username\":\"老周\","
                + "\"circleComm\":\"这张银折品相真好\",\"createTime\":\"2026-12-01 11:00:00\"}]}");
        server.give("/api/circle/release-comm", "null");

        rowShowing(view, "2019 Prizm Zion RC 银折").performClick();
        // AppStart.next takes the activity the row tap started from the tab's host.
        Activity detail = AppStart.next(tab.requireActivity());
        assertTrue(detail instanceof NCCShowCardDetailActivity);
        View screen = detail.getWindow().getDecorView();
        waitFor("the post and its comment", () -> AppStart.visibleTexts(screen).contains("这张银折品相真好"));
        assertTrue(AppStart.visibleTexts(screen).contains("2019 Prizm Zion RC 银折"));
        assertEquals("501", sent("/api/circle/detail").get(0).param("circleId"));

        // The comment dialog is looked up by its tag in the detail activity's fragment manager, so
        // it must have been added by this tap.
        tap(screen, "写评论");
        SCardCommentDialogFragment write = (SCardCommentDialogFragment) ((NCCShowCardDetailActivity) detail)
                .getSupportFragmentManager().findFragmentByTag("commentDialogFrag");
        ((EditText) write.getView().findViewById(R.id.content_et)).setText("求出价");
        // Tapping the send text goes through tap, which climbs to the view that takes the click.
        tap(write.getView(), "发送");

        // Waiting for a second detail request as well as the comment shows that sending the
        // comment makes the screen ask for the post again.
        waitFor("the comment sent", () -> sent("/api/circle/release-comm").size() == 1
                && sent("/api/circle/detail").size() == 2);
        // The comment text and the post id are read back as request parameters.
        StandInServer.Received sent = sent("/api/circle/release-comm").get(0);
        assertEquals("求出价", sent.param("circleComm"));
        assertEquals("501", sent.param("circleId"));
    }

    @Test
    public void browseTheCollectionHall_itsTabShowsTheServersCollections() throws Exception {
        CardCircleFragment2 tab = openCardCircleTab();
        View view = tab.getView();
        // The collection reply wraps one post, with its title replaced, in a collectionList
        // object.
        server.give("/api/circle/get-collection-msgs", "{\"collectionList\":[" + POST.replace("2019 Prizm Zion RC 银折",
                "1986 Fleer Jordan RC PSA 8") + "]}");

        // The reply is queued before this tap, so the hall's first request gets it.
        tap(view, "珍藏馆");

        waitFor("the collections", () -> AppStart.visibleTexts(view).contains("1986 Fleer Jordan RC PSA 8"));
        StandInServer.Received asked = sent("/api/circle/get-collection-msgs").get(0);
        assertEquals("1", asked.param("pageNo"));
        // The request is for page 1 with flag 0 for user 7.
        assertEquals("0", asked.param("flag"));
        assertEquals("7", asked.param("userId"));
        // The scheme is checked as well as the path, so the hall's request must arrive over https.
        assertEquals("https", asked.scheme);
    }

    @Test
    public void readTheNews_aThinkTankArticleOpensInTheWebPageWithTheUser() throws Exception {
        CardCircleFragment2 tab = openCardCircleTab();
        View view = tab.getView();
        // Replacing the feed reply before the tap means the think-tank tab's request gets this one
        // article, id 77.
        server.give("/api/circle/get-circle-msgs", "[{\"id\":77,\"title\":\"卡圈周报：新秀卡行情\","
                + "\"url\":\"http://127.0.0.1:9/news/77.html\",\"createTime\":\"2026-12-02 09:00:00\",\"username\":\"智库\"}]");

        tap(view, "智库");
        waitFor("the articles", () -> AppStart.visibleTexts(view).contains("卡圈周报：新秀卡行情"));
        View article = AppStart.shownText(view, "卡圈周报：新秀卡行情");
        // The text view sits inside the row; climbing to the RecyclerView's direct child reaches
        // the row that takes the click.
        while (!(article.getParent() instanceof RecyclerView)) {
            article = (View) article.getParent();
        }
        article.performClick();

        // The article tap starts the web page from the tab's host activity.
        Activity page = AppStart.next(tab.requireActivity());
        assertTrue(page instanceof ZiXunWebDetailActivity);
        WebView web = page.findViewById(R.id.webview);
        // The loaded URL is the article's url plus three query parameters: user id 7 and token
        // tok7 from signIn, and newsId 77 from the article.
        assertEquals("http://127.0.0.1:9/news/77.html?userId=7&token=tok7&newsId=77", shadowOf(web).getLastLoadedUrl());
        // Opening the page also sends a news detail request for the same article.
        waitFor("the read count", () -> sent("/api/news/detail").size() == 1);
        assertEquals("77", sent("/api/news/detail").get(0).param("newsId"));
    }

    @Test
    public void voteInAPoll_sendsTheChosenOptionAndCountsTheVote() throws Exception {
        // Queued before the tab opens, so the first feed load gets this poll: post 502 with two
        // options, 31 at 5 votes and 32 at 3.
        server.give("/api/circle/get-circle-msgs", "[{\"id\":502,\"userId\":8,\"username\":\"卡友阿杰\",\"cardType\":4,"
                + "\"voteQuestion\":\"今年总冠军是谁？\",\"endDate\":\"2099-01-01 00:00:00\",\"voteList\":["
                + "{\"id\":31,\"voteType\":2,\"voteContent\":\"湖人\",\"voteCount\":5},"
                + "{\"id\":32,\"voteType\":2,\"voteContent\":\"凯尔特人\",\"voteCount\":3}]}]");
        // The vote answer is queued before the tab opens, ready for the tap on the option.
        server.give("/api/circle/initiate-vote", "null");
        View view = openCardCircleTab().getView();
        waitFor("the poll", () -> AppStart.visibleTexts(view).contains("今年总冠军是谁？"));

        // The second option's text is found first and its row is the one tapped.
        View option = AppStart.shownText(view, "凯尔特人");
        while (!(option.getParent() instanceof RecyclerView)) {
            option = (View) option.getParent();
        }
        // The tap goes to the option's row, the direct child of the RecyclerView.
        option.performClick();

        // The count for option 32 goes from 3 to 4, so a visible 4 shows the vote was counted.
        waitFor("the vote counted", () -> AppStart.visibleTexts(view).contains("4"));
        StandInServer.Received voted = sent("/api/circle/initiate-vote").get(0);
        assertEquals("502", voted.param("circleId"));
        // voteId 32 is the id of the option that was tapped, and circleId 502 is the poll's post.
        assertEquals("32", voted.param("voteId"));
    }

    @Test
    public void rewardAShowCard_aPresetAmountOfBeansIsSentForThePost() throws Exception {
        View reward = openRewardDialog();
        tap(reward, "10卡豆");
        tap(reward, "投豆");

        // Waiting on the request is enough here; the reward answer is queued inside
        // openRewardDialog.
        waitFor("the reward sent", () -> sent("/api/circle/award-bean").size() == 1);
        StandInServer.Received rewarded = sent("/api/circle/award-bean").get(0);
        assertEquals("10", rewarded.param("cardBean"));
        assertEquals("501", rewarded.param("circleId"));
    }

    @Test
    public void publishAShowCardPost_fromThePublishMenuWithAPictureFromTheGallery() throws Exception {
        // User info with isSelect 1 is queued before the screen opens, as are the two categories,
        // ids 3 and 4, and the publish answer.
        server.give("/api/user/get/info", "{\"user\":{\"id\":7,\"isSelect\":1}}");
        server.give("/api/circle/show-category", "[{\"id\":3,\"cateName\":\"篮球\"},{\"id\":4,\"cateName\":\"足球\"}]");
        server.give("/api/circle/release-circle", "null");
        NCardCirclePublishActivity publish = openPublishScreen(openMain());
        View screen = publish.getWindow().getDecorView();
        // screenTexts is used rather than visibleTexts here; the wait lasts until the second
        // category is among the screen's texts.
        waitFor("the card categories side by side", () -> AppStart.screenTexts(screen).contains("足球"));

        ((EditText) publish.findViewById(R.id.title_et)).setText("晒一张乔丹新秀");
        ((EditText) publish.findViewById(R.id.desc_et)).setText("PSA 8，收藏多年");
        // Picking the second category sets the cateId that is checked in the body below.
        rowOf(AppStart.shownText(screen, "足球")).performClick();
        // The picture goes into the picture grid before publishing, so the body carries a file
        // part.
        pickFromGallery(publish, publish.findViewById(R.id.pic_gv));
        tap(screen, "发布");

        // The screen finishing is taken as the sign that publishing went through.
        waitFor("the post published", publish::isFinishing);
        // The whole request body is read, as the fields are multipart parts, not query parameters.
        String sentPost = sent("/api/circle/release-circle").get(0).body;
        // The part named one is looked for by name only.
        for (String field : new String[]{"晒一张乔丹新秀", "PSA 8，收藏多年", "name=\"cateId\"", "name=\"one\""}) {
            assertTrue(field + " in " + sentPost, sentPost.contains(field));
        }
        // Multipart lines end in CRLF, so carriage returns are dropped first; the cateId part must
        // then hold exactly "4", one byte long, the id of the category picked.
        assertTrue(sentPost, sentPost.replace("\r", "").contains("name=\"cateId\"\nContent-Length: 1\n\n4\n"));
    }

    @Test
    public void postToTheCardBar_theServersCategoriesShowAndOneIsPicked() throws Exception {
        server.give("/api/circle/show-category", "[{\"id\":3,\"cateName\":\"篮球\"},{\"id\":4,\"cateName\":\"足球\"}]");
        CardCircleFragment2 tab = openCardCircleTab();
        waitFor("the show cards", () -> AppStart.visibleTexts(tab.getView()).contains("2019 Prizm Zion RC 银折"));

        // This button in the tab's header opens the card-bar publish screen, not the main publish
        // menu.
        tab.getView().findViewById(R.id.new_showcard_iv).performClick();
        Activity publish = AppStart.next(tab.requireActivity());
        assertTrue(publish instanceof CardBarPublishActivity);
        View screen = publish.getWindow().getDecorView();
        waitFor("the categories", () -> AppStart.visibleTexts(screen).containsAll(java.util.Arrays.asList("篮球", "足球")));
        rowOf(AppStart.shownText(screen, "足球")).performClick();
        // Idling lets the list apply the new selection before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rowOf(AppStart.shownText(screen, "足球")).isSelected());
        // The other category's row must be left unselected, so only one pick can stand at a time.
        assertEquals(false, rowOf(AppStart.shownText(screen, "篮球")).isSelected());
    }

    @Test
    public void publishAVote_needsTwoOptionsAndAnEndTimeAfterNow() throws Exception {
        // isCircleOfficial 1 is what makes the extra publish entry show, which the test waits for
        // below.
        server.give("/api/user/get/info", "{\"user\":{\"id\":7,\"isSelect\":1,\"isCircleOfficial\":1}}");
        server.give("/api/circle/show-category", "[{\"id\":3,\"cateName\":\"篮球\"},{\"id\":4,\"cateName\":\"足球\"}]");
        server.give("/api/circle/post-vote", "null");
        Application app = RuntimeEnvironment.getApplication();
        NCardCirclePublishActivity publish = openPublishScreen(openMain());
        // The entry becomes visible only after the user info arrives, so the test waits instead of
        // tapping at once.
        waitFor("the official menu", () -> publish.findViewById(R.id.other_publish_tv).getVisibility() == View.VISIBLE);
        publish.findViewById(R.id.other_publish_tv).performClick();
        // The vote entry lives in a popup window, found as the application's latest popup.
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "投票");
        NCCPublishVoteActivity vote = (NCCPublishVoteActivity) AppStart.next(publish);
        View screen = vote.getWindow().getDecorView();
        waitFor("the categories", () -> AppStart.visibleTexts(screen).contains("篮球"));

        ((EditText) vote.findViewById(R.id.title_et)).setText("总决赛竞猜");
        ((EditText) vote.findViewById(R.id.desc_et)).setText("猜猜今年的总冠军");
        ((EditText) vote.findViewById(R.id.question_et)).setText("今年总冠军是谁？");
        RecyclerView options = vote.findViewById(R.id.recyclerview);
        // Only the first option is filled, so publishing must be refused with the toast about the
        // number of options.
        typeInto(options.getChildAt(0).findViewById(R.id.option_et), "湖人");
        tap(screen, "发布");
        // The check happens on the tap itself, so the toast is already there without any wait.
        assertEquals("投票选项不能少于2个", ShadowToast.getTextOfLatestToast());

        typeInto(options.getChildAt(1).findViewById(R.id.option_et), "凯尔特人");
        tap(screen, "截止时间");
        // Confirming the picker without moving a wheel keeps a time that is not after now, which
        // is refused.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("截止日期不得低于当前时间！", ShadowToast.getTextOfLatestToast());
        TextView endDate = vote.findViewById(R.id.date_tv);
        // The refused time must not reach the date field, which stays empty.
        assertEquals("", endDate.getText().toString());

        tap(screen, "截止时间");
        // The picker is opened again and read from the latest dialog, as the earlier one was
        // closed by its confirm.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rollForward(picker, 0); // next year
        tap(picker, "确定");
        String end = endDate.getText().toString();
        // The end shown must parse to a time after now, which the wheel roll gives.
        assertTrue(end, com.peldero.cyzsportscard.utils.DateUtils.parseTimeToLong2(end) > System.currentTimeMillis());
        // The first category, id 3, is picked; cateId 3 is checked below.
        rowOf(AppStart.shownText(screen, "篮球")).performClick();
        tap(screen, "发布");

        waitFor("the vote published", vote::isFinishing);
        StandInServer.Received sent = sent("/api/circle/post-vote").get(0);
        assertEquals("今年总冠军是谁？", sent.param("voteQuestion"));
        assertEquals("3", sent.param("cateId"));
        // The end date is sent exactly as the date field shows it.
        assertEquals(end, sent.param("endDate"));
        // Options are sent as a JSON array in their order on screen, each named pic1, pic2 and so
        // on by position.
        assertEquals("[{\"photoName\":\"pic1\",\"voteContent\":\"湖人\"},{\"photoName\":\"pic2\",\"voteContent\":\"凯尔特人\"}]",
                sent.param("voteMsgs"));
    }

    @Test
    public void browseATopic_fromAPostsTopicItsHostAndPostsShowAndTheHotTabAsksAgain() throws Exception {
        // The topic fields are put in before level, giving the feed post tag 12 with the shown
        // name used below.
        server.give("/api/circle/get-circle-msgs", "[" + POST.replace("\"level\"", "\"tagId\":12,\"tagName\":\"新秀卡\",\"level\"") + "]");
        // The topic reply gives 120 views and 8 comments, which the screen shows with their labels
        // as the texts checked below.
        server.give("/api/circle/circle-topic", "{\"tag\":\"新秀卡\",\"username\":\"话题主持人\",\"viewCounts\":120,"
                + "\"commCounts\":8,\"content\":\"聊聊今年的新秀卡\"}");
        // The topic's posts are a copy of the POST with another title, so they can be told apart
        // from the feed's post.
        server.give("/api/circle/get-circles", "[" + POST.replace("2019 Prizm Zion RC 银折", "2020 Prizm LaMelo Ball RC") + "]");
        CardCircleFragment2 tab = openCardCircleTab();
        waitFor("the post's topic", () -> AppStart.visibleTexts(tab.getView()).contains("新秀卡"));

        // Tapping the tag text on the feed post opens the topic.
        tap(tab.getView(), "新秀卡");
        Activity topic = AppStart.next(tab.requireActivity());
        assertTrue(topic instanceof NCCTopicDetailActivity);
        View screen = topic.getWindow().getDecorView();
        waitFor("the topic and its posts", () -> AppStart.visibleTexts(screen).containsAll(java.util.Arrays.asList(
                "聊聊今年的新秀卡", "话题主持人", "120浏览", "8讨论", "2020 Prizm LaMelo Ball RC")));
        assertEquals("12", sent("/api/circle/circle-topic").get(0).param("tagId"));
        // The first posts request for tag 12 is not the hot one, so isHot is 0.
        assertEquals("0", lastWith(sent("/api/circle/get-circles"), "tagId", "12").param("isHot"));

        tap(screen, "热门");
        // Any request with isHot 1 is enough; the tap on the hot tab sends it.
        waitFor("the hot posts", () -> sent("/api/circle/get-circles").stream().anyMatch(asked -> "1".equals(asked.param("isHot"))));
    }

    @Test
    public void searchTheCardCircle_aKeywordFindsPostsAndTheUserTabFindsCardFans() throws Exception {
        server.give("/api/circle/focus-list", "[{\"userId\":9,\"username\":\"老周\",\"fans\":12,\"isFocus\":0}]");
        CardCircleFragment2 tab = openCardCircleTab();
        tab.getView().findViewById(R.id.search_ibtn).performClick();
        Activity search = AppStart.next(tab.requireActivity());
        EditText word = search.findViewById(R.id.search_et);
        word.setText("Zion");
        // Firing the search action on the field is how the keyboard's search key runs the search.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The post results open as a new activity started from the search screen.
        Activity posts = AppStart.next(search);
        waitFor("the posts found", () -> AppStart.visibleTexts(posts.getWindow().getDecorView()).contains("2019 Prizm Zion RC 银折"));
        // The post search reuses the feed path; lastWith finds the request that carries the
        // keyword, and its searchType is 1.
        assertEquals("1", lastWith(sent("/api/circle/get-circle-msgs"), "searchParam", "Zion").param("searchType"));

        // Switching to users keeps the typed word, so the second search sends the same keyword.
        search.findViewById(R.id.user_rbtn).performClick();
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The user results are a second activity started from the same search screen.
        Activity users = AppStart.next(search);
        waitFor("the card fans found", () -> AppStart.visibleTexts(users.getWindow().getDecorView()).contains("老周"));
        // The user search goes to a different path, with the keyword as searchParam.
        assertEquals("Zion", sent("/api/circle/focus-list").get(0).param("searchParam"));
    }

    @Test
    public void publishAPreciousCollection_thenMyHallShowsItsAuditStatesAndFiltersThem() throws Exception {
        server.give("/api/user/get/info", "{\"user\":{\"id\":7,\"isSelect\":1}}");
        server.give("/api/circle/show-category", "[{\"id\":3,\"cateName\":\"篮球\"}]");
        server.give("/api/circle/release-collections", "null");
        // The hall reply holds one collection with auditStatus 0 and a reason, and one with
        // auditStatus 1.
        server.give("/api/circle/get-collection-msgs", "{\"collectionList\":[{\"id\":601,\"title\":\"乔丹新秀\",\"auditStatus\":0,"
                + "\"auditContent\":\"图片不清晰\"},{\"id\":602,\"title\":\"科比新秀\",\"auditStatus\":1}]}");
        MainActivity main = openMain();
        main.findViewById(R.id.publish_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = AppStart.shownText(menu, main.getString(R.string.publish_collection));
        // The row must have a size, so the menu was laid out as a user would see it, not only
        // added.
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        tap(menu, main.getString(R.string.publish_collection));
        // Waiting for a queued start keeps AppStart.next from running before the tap has started
        // the screen.
        waitFor("the publish screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity publish = AppStart.next(main);
        View screen = publish.getWindow().getDecorView();
        waitFor("the categories", () -> AppStart.visibleTexts(screen).contains("篮球"));

        ((EditText) publish.findViewById(R.id.album_title_et)).setText("乔丹新秀");
        // The single category is picked before publishing.
        rowOf(AppStart.shownText(screen, "篮球")).performClick();
        pickFromGallery(publish, publish.findViewById(R.id.pic_gv));
        tap(screen, "发布");
        // The success toast shows that the publish answer was handled.
        waitFor("the collection sent", () -> "珍藏发布成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        String sentCollection = sent("/api/circle/release-collections").get(0).body;
        // The title and the picture part pic1 must both be in the multipart body.
        assertTrue(sentCollection, sentCollection.contains("乔丹新秀") && sentCollection.contains("name=\"pic1\""));
        // Three seconds of looper time let the delayed step after publishing run, which starts the
        // hall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The hall is started from the publish screen.
        Activity hall = AppStart.next(publish);
        View hallScreen = hall.getWindow().getDecorView();
        waitFor("my collections", () -> AppStart.visibleTexts(hallScreen).containsAll(java.util.Arrays.asList(
                "审核未通过", "未通过原因：图片不清晰", "审核中", "科比新秀")));
        // The hall's first request filters on auditStatus 0.
        assertEquals("0", sent("/api/circle/get-collection-msgs").get(0).param("auditStatus"));

        hall.findViewById(R.id.right_operate_ibtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The filter is a fragment added under this tag by the tap on the top-right button.
        View filter = ((androidx.fragment.app.FragmentActivity) hall).getSupportFragmentManager()
                .findFragmentByTag("pch_filter_tag").getView();
        // Picking the under-audit option and confirming must send a second request with
        // auditStatus 1.
        rowOf(AppStart.shownText(filter, "审核中")).performClick();
        tap(filter, "确定");
        // Exactly two hall requests are waited for: the first load and the filtered one.
        waitFor("the filtered list", () -> sent("/api/circle/get-collection-msgs").size() == 2);
        assertEquals("1", sent("/api/circle/get-collection-msgs").get(1).param("auditStatus"));
    }

    @Test
    public void commentOnAKabo_theBottomSheetShowsItsCommentsAndSendsANewOne() throws Exception {
        // The feed reply is one kabo post, 503, by user 8 with one comment.
        server.give("/api/circle/get-circle-msgs", "[{\"id\":503,\"userId\":8,\"username\":\"卡友阿杰\",\"cardType\":3,"
                + "\"infoType\":3,\"title\":\"开箱视频：2023 Prizm\",\"commCounts\":1,\"createTime\":\"2026-12-01 10:00:00\"}]");
        server.give("/api/circle/detail", "{\"detail\":{\"id\":503,\"userId\":8},\"commList\":[{\"id\":71,\"circleId\":503,"
                + "\"commUserId\":9,\"username\":\"老周\",\"circleComm\":\"开出了金折！\",\"createTime\":\"2026-12-01 11:00:00\"}]}");
        server.give("/api/circle/release-comm", "null");
        CardCircleFragment2 tab = openCardCircleTab();
        View view = tab.getView();
        waitFor("the kabo", () -> AppStart.visibleTexts(view).contains("开箱视频：2023 Prizm"));

        tap(rowShowing(view, "开箱视频：2023 Prizm"), "1"); // its comment count
        // The sheet and the reward dialog are added by the feed fragment inside the tab, so they
        // are found in its child fragment manager.
        Fragment feed = child(tab, NCCShowCardFragment.class);
        // The sheet is looked for under its tag, and the test waits until it has been added.
        waitFor("the comment sheet", () -> feed.getChildFragmentManager().findFragmentByTag("kaboEvaluteFragTag") != null);
        Fragment sheet = feed.getChildFragmentManager().findFragmentByTag("kaboEvaluteFragTag");
        waitFor("its comment", () -> AppStart.visibleTexts(sheet.getView()).contains("开出了金折！"));
        assertEquals("503", sent("/api/circle/detail").get(0).param("circleId"));

        tap(sheet.getView(), "写评论");
        // The comment dialog is nested one level deeper, in the sheet's own child fragment
        // manager.
        View write = sheet.getChildFragmentManager().findFragmentByTag("commentDialogFrag").getView();
        ((EditText) write.findViewById(R.id.content_et)).setText("恭喜！");
        tap(write, "发送");
        waitFor("the comment sent", () -> sent("/api/circle/release-comm").size() == 1);
        StandInServer.Received sent = sent("/api/circle/release-comm").get(0);
        assertEquals("恭喜！", sent.param("circleComm"));
        assertEquals("503", sent.param("circleId"));
        // toUserId 8 is the author id from the detail reply, so the comment is addressed to the
        // post's author.
        assertEquals("8", sent.param("toUserId"));
    }

    @Test
    public void browseTheCardCircleTab_adsSwitchedOnButNoneLoaded_theShowCardsStillShow() throws Exception {
        server.give("/api/report/ad-control-message", "{\"classifyImage\":\"1\"}"); // the ad stand-in never loads one
        try {
            MainActivity main = openMain();
            Context context = RuntimeEnvironment.getApplication();
            // The switch is read from SPUtils under ad_toggle, default "0", so the wait ends only
            // after the app has stored the server's setting.
            waitFor("the ads switched on", () -> "1".equals(SPUtils.get(context, "ad_toggle", "0")));
            main.findViewById(R.id.card_circle_ll).performClick();
            // The whole window is searched, as no fragment reference is kept in this test.
            View screen = main.getWindow().getDecorView();

            waitFor("the show cards", () -> AppStart.visibleTexts(screen).contains("2019 Prizm Zion RC 银折"));
        } finally {
            // The replies are reset from the data directory even when the test fails, so later
            // tests get the default ad answer and not this one.
            server.giveAll(new File("stubs/standin/server/data"));
        }
    }

    @Test
    public void sortTheShowCardRanking_theFeedsHeaderStaysAfterTheRankingAnswers() throws Exception {
        View view = openCardCircleTab().getView();
        waitFor("the show cards", () -> AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        // An empty ranking is queued, so the reply asks for nothing to be shown.
        server.give("/api/circle/receive-bean", "[]");
        View mostRewarded = view.findViewById(R.id.reward_morest_rbtn);
        View feed = mostRewarded;
        // Climbing from the sort button reaches the ListView that holds it as a header.
        while (!(feed instanceof android.widget.ListView)) {
            feed = (View) feed.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) feed;
        // One header to start with; the same count is checked after the reload.
        assertEquals(1, list.getHeaderViewsCount());

        // The feed request count is taken before the tap, so a later, larger count shows the feed
        // was reloaded.
        int feeds = sent("/api/circle/get-circle-msgs").size();
        mostRewarded.performClick();

        // The ranking's answer reloads the feed.
        waitFor("the ranking and the reloaded feed", () -> !sent("/api/circle/receive-bean").isEmpty()
                && sent("/api/circle/get-circle-msgs").size() > feeds && AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        assertEquals("the header with the ranking's sort left the feed", 1, list.getHeaderViewsCount());
    }

    @Test
    public void openTheRewardRanking_theWeekTabAsksForTheWeeksRankingOverHttps_andTheTotalTabGoesBack() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.card_circle_ll).performClick();
        View view = main.getWindow().getDecorView();
        waitFor("the show cards", () -> AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        server.give("/api/circle/receive-bean", "[]");
        View header = view.findViewById(R.id.reward_morest_rbtn);
        // Climbing stops at the ListView's direct child, the header row that also holds the
        // ranking button.
        while (!(header.getParent() instanceof ListView)) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.reward_rank_iv).performClick();
        Activity ranking = AppStart.next(main);

        androidx.viewpager.widget.ViewPager pages = ranking.findViewById(R.id.viewpager);
        View tabs = ranking.getWindow().getDecorView();

        // The screen opens on the total ranking; the user taps the week's.
        tap(tabs, "周榜");
        // The pager index after the week tap is 0.
        assertEquals("the week tab left the total ranking shown", 0, pages.getCurrentItem());
        waitFor("the week's ranking", () -> sent("/api/circle/receive-bean").stream().anyMatch(r -> "1".equals(r.param("type"))));
        // The week's request, type 1, must arrive over https.
        assertEquals("https", lastWith(sent("/api/circle/receive-bean"), "type", "1").scheme);
        tap(tabs, "总榜");
        // The total tab moves the pager to index 1.
        assertEquals(1, pages.getCurrentItem());
    }

    /** The reward dialog of the feed's first show card, for a user with 100 beans. */
    private static View openRewardDialog() throws Exception {
        // Each call opens the tab anew, and the user info and reward replies are queued only after
        // the feed is shown.
        CardCircleFragment2 tab = openCardCircleTab();
        View view = tab.getView();
        waitFor("the show cards", () -> AppStart.visibleTexts(view).contains("2019 Prizm Zion RC 银折"));
        // The user info reply sets the beans to 100 before the dialog opens.
        server.give("/api/user/get/info", "{\"user\":{\"id\":7,\"tcupCurrency\":100}}");
        server.give("/api/circle/award-bean", "null");

        // The reward control is tapped in the row that shows the POST's title.
        rowShowing(view, "2019 Prizm Zion RC 银折").findViewById(R.id.toudou_ll).performClick();
        Fragment feed = child(tab, NCCShowCardFragment.class);
        waitFor("the reward dialog", () -> feed.getChildFragmentManager().findFragmentByTag("toudouDialogFragment") != null);
        // The dialog's root view is returned for the caller to tap in.
        return feed.getChildFragmentManager().findFragmentByTag("toudouDialogFragment").getView();
    }

    /** Taps the picture grid's add cell, then the gallery, and returns a picture from it. */
    private static void pickFromGallery(Activity screen, GridView pictures) throws Exception {
        // Every permission the picker may ask for is granted first, so no permission request stops
        // the flow.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Position 0 is the add cell of an empty grid; the view and id arguments are not needed
        // for this click.
        pictures.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a user's second tap, past the picker's double-tap gate
        // The gallery entry is in the popup that the grid tap opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.galley_tv).performClick();
        // Started activities are taken in the order they were started, so earlier entries are
        // dropped until the gallery's request code comes up.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        while (gallery.requestCode != 188) { // the start of this screen comes first
            gallery = shadowOf(screen).getNextStartedActivityForResult();
        }
        // A 64 by 48 RGB image, all black, is written as a PNG into the app's cache directory, so
        // a real file exists at the path the selection gives.
        File picture = new File(screen.getCacheDir(), "jordan.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Path and real path both point at the file, and the MIME type marks it as a PNG image.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Returning RESULT_OK with the list under PictureConfig.EXTRA_RESULT_SELECTION gives the
        // screen the picture, as the picker would.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
    }

    /** The show-card publish screen, from the main screen's publish menu. */
    private static NCardCirclePublishActivity openPublishScreen(MainActivity main) throws Exception {
        // The publish menu opens as a popup over the main screen, so the looper is idled before
        // the popup is read.
        main.findViewById(R.id.publish_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = AppStart.shownText(menu, main.getString(R.string.publish_card_circle));
        // The menu row must have a size, so it was laid out and could be seen.
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        tap(menu, main.getString(R.string.publish_card_circle));
        // Waiting for a queued start keeps the cast below from running before the screen has
        // started.
        waitFor("the publish screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return (NCardCirclePublishActivity) AppStart.next(main);
    }

    /** Taps the text where it shows: the tap goes to the view, or the container, that takes it. */
    private static void tap(View root, String text) {
        // A missing text fails with its name rather than with a null pointer below.
        View view = AppStart.shownText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " on the screen");
        }
        // Climbing stops at the first ancestor that has a click listener or is clickable, so text
        // inside a row taps the row.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field as a user does: it takes the focus first. */
    private static void typeInto(EditText field, String text) {
        // Taking the focus first matches how a user's typing reaches the field, which matters for
        // code that acts on focus.
        field.requestFocus();
        field.setText(text);
    }

    /** Rolls a picker wheel one step forward, as a swipe up does. */
    private static void rollForward(View picker, int wheel) {
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        // collect walks the tree depth-first, parent before children, so index 0 is the first
        // wheel in layout order.
        collect(picker, android.widget.NumberPicker.class, wheels);
        android.widget.NumberPicker chosen = wheels.get(wheel);
        // For a wheel 150 pixels tall the scroll is by -50, one row out of three.
        chosen.scrollBy(0, -chosen.getHeight() / 3); // the wheel shows three rows
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the view itself when it matches, then recurses into each child in order; the list is
     * filled in tree order.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    private static View rowOf(View view) {
        // Climbs until the parent is a RecyclerView; the returned view is the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Returns the first child fragment of the class; it fails with the names of both classes when
     * there is none.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getClass().getSimpleName());
    }

    /** The list row (a direct child of a ListView) that shows the text. */
    private static View rowShowing(View root, String text) {
        // A missing text fails with its name rather than with a null pointer.
        View shown = AppStart.shownText(root, text);
        if (shown == null) {
            throw new AssertionError("no row shows " + text);
        }
        View row = shown;
        // Climbs until the parent is a ListView, the row the feed shows.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The requests for the path that this test's app sent. */
    private static List<StandInServer.Received> sent(String path) {
        // Requests keep the order the server got them in, so get(0) is the earliest match.
        List<StandInServer.Received> list = new java.util.ArrayList<>();
        List<StandInServer.Received> all = server.received();
        // Only requests after the count saved in signIn are kept, so earlier tests' requests on
        // the shared server are never counted.
        for (StandInServer.Received request : all.subList(before, all.size())) {
            // The path must match exactly.
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    /** Runs the main looper until the condition holds; on a timeout, tells what the app asked the server. */
    private static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        try {
            // AppStart.idleUntil runs the main looper until the condition is true, and it fails
            // with an AssertionError when the wait times out.
            AppStart.idleUntil(what, done);
        } catch (AssertionError e) {
            // The failure message adds every request of this test, so a timeout shows what the app
            // asked.
            throw new AssertionError(e.getMessage() + "; the app asked " + server.received().subList(before, server.received().size()), e);
        }
    }

    /**
     * Walks the list from its end, so the newest match wins: for requests with infoType 1, then 3,
     * then 3, the third is returned.
     */
    private static StandInServer.Received lastWith(List<StandInServer.Received> list, String name, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (value.equals(list.get(i).param(name))) {
                return list.get(i);
            }
        }
        // The failure message lists every request checked.
        throw new AssertionError("no request with " + name + "=" + value + " in " + list);
    }

    @Test
    public void rewardAShowCard_aTypedAmountThatIsDeletedIsNotSentAndAPresetCanBeSentAfterIt() throws Exception {
        View reward = openRewardDialog();
        EditText amount = reward.findViewById(R.id.input_toudou_num_et);
        // 30 is typed into the field and then cleared; the idle lets the dialog react to the
        // emptied field.
        typeInto(amount, "30");
        amount.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button must be off once the field is empty.
        assertFalse("投豆 would send the deleted 30", reward.findViewById(R.id.ok_btn).isEnabled());

        // The preset tap turns the confirm button back on.
        tap(reward, "10卡豆");
        assertTrue("投豆 stays off after a preset", reward.findViewById(R.id.ok_btn).isEnabled());
        tap(reward, "投豆");
        waitFor("the reward sent", () -> sent("/api/circle/award-bean").size() == 1);
        // The amount sent is the preset's 10, not the 30 that was deleted.
        assertEquals("10", sent("/api/circle/award-bean").get(0).param("cardBean"));
    }
}
