/*
 * Drives the app's screens under Robolectric and steps the main looper by hand, against a test
 * HTTP server that replies per path and records every request. Each test logs in the user with id
 * 7 and token tk7, through logIn alone or through start, which also runs the launcher. It then
 * opens a screen by intent or by tapping from the main screen and acts on its views. Finally it
 * asserts on what is shown and on the parameters of the last request to a path. The helpers find
 * views by their shown text, climb to the view that takes a tap, and feed a picked picture back as
 * the picture library's result. They also read multipart fields and the IM history. The server
 * starts once for the class, so requests from earlier tests stay recorded, and checks read only
 * the last request to a path.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.message.TCRedPacketMessage;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.ConversationActivity;
import com.peldero.cyzsportscard.view.activity.KLCreateGroupAct;
import com.peldero.cyzsportscard.view.activity.KLMyFocusUserListActV3;
import com.peldero.cyzsportscard.view.activity.KLMyGroupListAct;
import com.peldero.cyzsportscard.view.activity.KLSearchUserResultListAct;
import com.peldero.cyzsportscard.view.activity.NAlbumPhotosListManagerAct;
import com.peldero.cyzsportscard.view.activity.NCCAlbumCreateAct2;
import com.peldero.cyzsportscard.view.activity.NCCAlbumUploadPhotoAct;
import com.peldero.cyzsportscard.view.activity.NMyFansAndAttentionTabAct;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.fragment.KLConversationListFragment;
import com.peldero.cyzsportscard.view.fragment.KLGroupConversationListFrag;
import com.peldero.cyzsportscard.view.fragment.KaYouDynamicFragment;
import com.peldero.cyzsportscard.view.fragment.kaYouAlbumFragmeng;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import standin.server.StandInServer;

/**
 * The jobs of the user home pages, the social graph, the albums and the IM chat, each from the screen a user
 * reaches it from, against the server and IM stand-ins. The IM store lasts for the process: each test has its own
 * target ids (66xx).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class AlbumsAndChatJobsTest {

    /**
     * The logged-in user's reply: id 7 and sysToken tk7 come back in later requests as followerUid
     * and token, which is what several tests assert.
     */
    private static final String USER = "{\"code\":1,\"msg\":\"success\",\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tk7\","
            + "\"name\":\"卡友小李\",\"pic\":\"a.jpg\",\"phone\":\"13812345678\",\"isValidation\":1,\"pushToken\":\"7@im\"}}}";

    /**
     * Another user's home page data, with %d as the userId. The name and sellCounts 12 are shown
     * together as "卡友老王(12)", and isFocus 0 gives the follow button its not-yet-followed text.
     */
    private static final String SELLER = "{\"userId\":%d,\"name\":\"卡友老王\",\"sellCounts\":12,\"fans\":30,\"focus\":5,"
            + "\"isFocus\":0,\"signature\":\"只收球星卡\",\"level\":3,\"starLevel\":4.5,\"highPraise\":9}";

    /**
     * Started once for the whole class, so its record of received requests keeps requests from
     * tests that ran earlier.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test, so the replies each test sets up have a running server to
        // answer from.
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped after the last test of the class.
        AppStart.stopServer(server);
    }

    /** A returning user who agreed to the privacy rules and is logged in: the SDKs set up as MyApplication does. */
    private static void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        AppStart.logIn(USER);
        // The privacy agreement is stored before initAllThirdSdk runs, matching a user who has
        // already agreed when the SDKs are set up.
        SPUtils.put(app, "is_agree_privacy_rule", 1);
        new AppThirdConfigure(app).initAllThirdSdk();
    }

    /** A returning signed-in user's start: the launcher's splash, then the main screen. */
    private static MainActivity start() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // The stored version code equals the installed one, as it would for a returning user who
        // has already started this version.
        SPUtils.put(app, "app_version_code", PackageUtils.getVersionCode(app));
        Activity launcher = AppStart.launch();
        // Moves the main looper's clock on 3 seconds, so work the launcher posts with a delay of
        // up to that long runs before AppStart.next reads which screen it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) AppStart.next(launcher);
        // Runs the work the main screen posted while starting, so its tabs and views are ready
        // when the test uses them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View screen(Activity activity) {
        // The decor view is the root that the text lookups search from, so they cover the
        // activity's whole window.
        return activity.getWindow().getDecorView();
    }

    /** Runs the app until the text shows under root, laid out (a text not yet laid out is 0 px wide). */
    private static void waitFor(View root, String text) throws InterruptedException {
        try {
            // Both checks are needed: a text that is found but still 0 px wide has not been laid
            // out yet and cannot be tapped.
            AppStart.idleUntil(text, () -> AppStart.shownText(root, text) != null && AppStart.shownText(root, text).getWidth() > 0);
        } catch (AssertionError e) {
            // Rethrown with the texts that are visible at that moment, so a failure shows what the
            // screen held instead of only the missing text.
            throw new AssertionError(text + " not shown in " + AppStart.visibleTexts(root));
        }
    }

    /** Taps where the text shows: the view that takes the tap, the text's own or the row or box around it. */
    private static void tap(View root, String text) {
        View view = AppStart.shownText(root, text);
        assertTrue(text + " not in " + AppStart.visibleTexts(root), view != null);
        // A view of 0 px width or height is not yet laid out, and tapping it would not stand for a
        // user's tap.
        assertTrue(text + " is 0 px wide or high", view.getWidth() > 0 && view.getHeight() > 0);
        // Climbs from the text to its nearest clickable ancestor, stopping below a RecyclerView or
        // AdapterView, because the row itself is the unit those lists dispatch taps for.
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // Rows of an AdapterView are usually not clickable themselves: the list dispatches the tap
        // through performItemClick with the row's position, which is what the item click listener
        // receives.
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        // Sets the intent's target class on the given intent, so the caller's extras travel with
        // it to AppStart.open.
        return AppStart.open(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the screen lacks the id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first and pre-order, with root itself included when it matches: the first EditText in
     * the returned list is the first one in layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The shown fragment of the type, on the main screen or inside one of its fragments. */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        // Copied into a new list, because child fragments are appended to it while the loop runs.
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // An index loop, not a for-each, since the list grows inside the loop: this makes the
        // search breadth-first over nested fragment managers, visiting the top level first.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
            // Only an added fragment is asked for its child fragments; fragments that are not
            // added are passed over.
            if (fragment.isAdded()) {
                fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        // Reached only when no visible fragment of the type is found at any depth.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * A picture picked as a user picks it: the grid's add cell, "from the gallery" in the popup, and the picture
     * library's result for the request the screen started.
     */
    private static void pickPicture(Activity screen) throws Exception {
        // The permissions are granted up front, so the screen goes straight on to the popup
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The add cell and the gallery option tap through the picture library, whose double-tap
        // guard would otherwise drop a tap made soon after the clock's start.
        forgetTaps();
        GridView pictures = screen.findViewById(R.id.pic_gv);
        // Position 0 of the picture grid is tapped, the grid's add cell on a screen that has no
        // pictures yet.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.galley_tv)
                .performClick();
        // The request that the gallery tap started; replying to its intent lets the result reach
        // the screen under the request code the screen chose.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        File picture = new File(screen.getCacheDir(), "lakers.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 x 40 PNG is written, so the screen and the upload can read an actual image
            // file from the path.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/png");
        // The real path is set to the same file, for code that reads the real path rather than the
        // plain path.
        media.setRealPath(picture.getPath());
        // The result carries one LocalMedia under the library's selection key, which is the form
        // the screen reads the picked pictures from.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(media))));
    }

    /** The last request the app sent to the path (the server lasts for the whole class). */
    private static StandInServer.Received last(String path) {
        List<StandInServer.Received> sent = server.received(path);
        // Fails when the path has had no request at all in this class run, instead of returning a
        // stale or missing entry.
        assertTrue("nothing sent to " + path, !sent.isEmpty());
        // The newest request to the path. Earlier tests' requests stay in the list, so only the
        // last one belongs to the action just taken.
        return sent.get(sent.size() - 1);
    }

    /**
     * The picture library's DoubleUtils (and its camera module's) take a tap within 600 ms of the last one (or of the
     * clock's start, which is a test's start here) for a double tap and drop it: the last tap is set a second back, as
     * a user's would be.
     */
    private static void forgetTaps() throws ReflectiveOperationException {
        // Both the picture library's DoubleUtils and its camera module's are reset, since a screen
        // may tap through either of them.
        for (Class<?> doubleUtils : new Class<?>[] {DoubleUtils.class, com.luck.lib.camerax.utils.DoubleUtils.class}) {
            Field lastClickTime = doubleUtils.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            // Example: with elapsedRealtime at 200 ms, lastClickTime becomes -800, so the next tap
            // is 1000 ms after it, above the 600 ms limit, and is kept rather than dropped.
            lastClickTime.setLong(null, SystemClock.elapsedRealtime() - 1000);
        }
    }

    /** The shown row of the list whose texts hold the text, or null. */
    private static View rowWith(ViewGroup list, String text) {
        // Only the list's current children are looked at, so a row that is scrolled out or not yet
        // bound is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A field of a multipart form the app sent (a request with files). */
    private static String part(StandInServer.Received request, String name) {
        // Example: a part "name=\"name\"\r\nContent-Type: text/plain\r\n\r\n我的湖人\r\n" yields 我的湖人.
        // The header lines between the name line and the blank line are skipped. A file part does
        // not match, since its name is followed by "; filename=" and not by CRLF.
        Matcher field = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n").matcher(request.body);
        // The first matching part wins; null when the form has no plain field of that name.
        return field.find() ? field.group(1) : null;
    }

    private static List<String> history(Conversation.ConversationType type, String targetId) {
        List<String> texts = new ArrayList<>();
        // An oldest id of -1 and a count of 100 ask for the conversation's latest messages, up to
        // 100 of them.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message message : messages) {
                    // Only text messages and information notices are collected, so a conversation
                    // holding other message types can return fewer entries than it has messages.
                    if (message.getContent() instanceof TextMessage) {
                        texts.add(((TextMessage) message.getContent()).getContent());
                    } else if (message.getContent() instanceof InformationNotificationMessage) {
                        texts.add(((InformationNotificationMessage) message.getContent()).getMessage());
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // The list is returned as soon as the call is made, so it holds messages only if the
        // callback has run by then; this is why tests first poll with idleUntil until it is not
        // empty.
        return texts;
    }

    @Test
    public void userHomePage_showsTheUserAndFollowsThem() throws Exception {
        logIn();
        // The reply to the home page's user request, with userId 6601 filled into SELLER.
        server.give("/api/user/sellUser", String.format(SELLER, 6601));
        server.answer("/api/fan/to-focus", "{\"code\":\"1\",\"msg\":\"关注成功\"}");
        Activity home = open(PCShowcardOrAlbumDynamicAct.class, new Intent().putExtra("uid", 6601));
        // Polls until the name has been loaded, since the home page fills it in only after the
        // server replies.
        AppStart.idleUntil("the user", () -> text(home, R.id.nick_name_tv).startsWith("卡友老王"));
        assertEquals("卡友老王(12)", text(home, R.id.nick_name_tv));
        assertEquals("只收球星卡", text(home, R.id.sign_name_tv));
        // isFocus 0 in the reply makes the follow button show the add-follow text.
        assertEquals(home.getString(R.string.add_foucs), text(home, R.id.focus_state_tv));
        assertEquals("6601", last("/api/user/sellUser").param("otherUserId"));
        assertTrue(AppStart.shownText(screen(home), home.getString(R.string.contact_ta)) != null);
        // Another user's page offers a contact button but no bad-review count; myOwnHomePage
        // checks the reverse case.
        assertTrue(AppStart.shownText(screen(home), home.getString(R.string.n_bad_evaluate)) == null);

        home.findViewById(R.id.focus_state_tv).performClick();
        // The button switches to the followed text only after the follow request has been
        // answered.
        AppStart.idleUntil("the follow", () -> text(home, R.id.focus_state_tv).equals(home.getString(R.string.already_fouces)));
        StandInServer.Received follow = last("/api/fan/to-focus");
        assertEquals("6601", follow.param("userId"));
        // followerUid is the logged-in user's id from USER, and userId is the followed user, 6601.
        assertEquals("7", follow.param("followerUid"));
    }

    @Test
    public void privateChat_fromAHomePage_theMessageIsInTheHistoryAndTheChatList() throws Exception {
        logIn();
        server.give("/api/user/sellUser", String.format(SELLER, 6602));
        server.give("/api/user/getother", "{\"id\":\"6602\",\"name\":\"卡友老王\",\"pic\":\"b.jpg\"}");
        // The main screen is opened first, which connects the IM as the logged-in user: the
        // assertion below checks that the current IM user id is 7.
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", RongIM.getInstance().getCurrentUserId());

        Activity home = open(PCShowcardOrAlbumDynamicAct.class, new Intent().putExtra("uid", 6602));
        AppStart.idleUntil("the user", () -> text(home, R.id.nick_name_tv).startsWith("卡友老王"));
        home.findViewById(R.id.contact_ta_tv).performClick();
        Activity chat = AppStart.next(home);
        assertTrue(chat instanceof ConversationActivity);
        View screen = chat.getWindow().getDecorView();
        // The chat input comes from the IM kit, so it is found as the screen's first EditText
        // rather than by an app id.
        views(screen, EditText.class).get(0).setText("你好，这张卡还在吗？");
        // The send button is matched by its label, and every button with that label is clicked.
        for (Button button : views(screen, Button.class)) {
            if ("发送".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // Polls the IM store until the message is there, because history can return before its
        // callback has run.
        AppStart.idleUntil("the message stored", () -> !history(Conversation.ConversationType.PRIVATE, "6602").isEmpty());
        assertEquals(List.of("你好，这张卡还在吗？"), history(Conversation.ConversationType.PRIVATE, "6602"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStart.visibleTexts(screen).toString(), AppStart.visibleTexts(screen).contains("你好，这张卡还在吗？"));

        // The shopping_mall_ll tab shows the private conversation list fragment.
        main.findViewById(R.id.shopping_mall_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = shown(main, KLConversationListFragment.class).getView();
        // The row's title is the name from /api/user/getother, whose reply the app hands to the IM
        // as the user's display name.
        AppStart.idleUntil("the conversation in the list, titled with the name the app gave the IM",
                () -> AppStart.visibleTexts(list).containsAll(List.of("卡友老王", "你好，这张卡还在吗？")));
        // The app asked for the other user's profile with otherId 6602, the chat's target id.
        assertEquals("6602", last("/api/user/getother").param("otherId"));
    }

    @Test
    public void createAlbum_withNamePrivacyAndCover_opensItsPhotoUpload() throws Exception {
        logIn();
        // The reply gives the new album id 6603, which is expected to reach the upload screen as
        // album_id.
        server.answer("/api/photo/build-photo", "{\"code\":1,\"msg\":\"success\",\"data\":{\"id\":6603,\"isPrivacy\":1,"
                + "\"name\":\"我的湖人\",\"showImageUrl\":\"http://img.example/6603.jpg\"}}");
        Activity create = open(NCCAlbumCreateAct2.class, new Intent());
        ((EditText) create.findViewById(R.id.album_title_et)).setText("我的湖人");
        create.findViewById(R.id.privacy_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy choice opens as a fragment tagged privacy_tag, and its rows are in the
        // fragment's RecyclerView.
        RecyclerView privacies = ((AppCompatActivity) create).getSupportFragmentManager().findFragmentByTag("privacy_tag")
                .getView().findViewById(R.id.recyclerview);
        // The rows are bound after the fragment is laid out, so the private row is waited for
        // before it is tapped.
        AppStart.idleUntil("the private choice", () -> rowWith(privacies, "私密") != null);
        rowWith(privacies, "私密").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("私密", text(create, R.id.privacy_tv));

        pickPicture(create);

        create.findViewById(R.id.complete_btn).performClick();
        // The screen finishes once the server has answered the creation.
        AppStart.idleUntil("the created album", create::isFinishing);
        StandInServer.Received sent = last("/api/photo/build-photo");
        assertEquals("我的湖人", part(sent, "name"));
        // Choosing the private option sends isPrivacy 1.
        assertEquals("1", part(sent, "isPrivacy"));
        // The picked picture is sent as a file part named cover, which part cannot read, so the
        // raw body is checked instead.
        assertTrue(sent.body, sent.body.contains("name=\"cover\"; filename="));
        Intent upload = shadowOf(create).getNextStartedActivity();
        assertEquals(NCCAlbumUploadPhotoAct.class.getName(), upload.getComponent().getClassName());
        // The id from the server's reply, not a local value, is passed on to the upload screen.
        assertEquals(6603, upload.getIntExtra("album_id", -1));
    }

    @Test
    public void myFollows_listsThemAndUnfollowsOne() throws Exception {
        logIn();
        server.answer("/api/fan/my-focus", "{\"code\":\"1\",\"msg\":\"success\",\"content\":[{\"name\":\"卡友阿强\","
                + "\"userId\":6604,\"fans\":12,\"attentionState\":1}]}");
        server.answer("/api/fan/cancel-focus", "{\"code\":\"1\",\"msg\":\"已取消关注\"}");
        // Extra type 2 opens the follows tab of the fans-and-follows screen.
        Activity follows = open(NMyFansAndAttentionTabAct.class, new Intent().putExtra("type", 2));
        AppStart.idleUntil("my follows", () -> AppStart.visibleTexts(follows.findViewById(R.id.listview)).contains("卡友阿强"));
        assertEquals("tk7", last("/api/fan/my-focus").param("token"));
        TextView state = ((ViewGroup) follows.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.attention_state_tv);
        // attentionState 1 in the reply shows the already-followed text.
        assertEquals(follows.getString(R.string.already_attended), state.getText().toString());

        state.performClick();
        // Unfollowing asks for confirmation first: the dialog's ok button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        AppStart.idleUntil("the unfollow", () -> !server.received("/api/fan/cancel-focus").isEmpty());
        StandInServer.Received unfollow = last("/api/fan/cancel-focus");
        assertEquals("6604", unfollow.param("userId"));
        assertEquals("7", unfollow.param("followerUid"));
        // After the request, the row's button changes to the follow-them text.
        AppStart.idleUntil("the row unfollowed", () -> AppStart.visibleTexts(follows.findViewById(R.id.listview))
                .contains(follows.getString(R.string.guanzhu_ta)));
    }

    @Test
    public void groupChatList_showsTheGroupsMessagesAndRecommendedGroups_aRowOpensTheGroupChat() throws Exception {
        logIn();
        // A single recommended group, shown in the same fragment as the group conversations.
        server.give("/api/groupChat/groupChat-recommend", "{\"groupChats\":[{\"id\":6608,\"name\":\"球星卡交流群\",\"number\":88}]}");
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // Puts an incoming group message into the IM store, from 6607 in group 6606, so the group
        // conversation list has a row for it without any server traffic.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, "6606", "6607",
                new Message.ReceivedStatus(0), TextMessage.obtain("今晚八点开箱"), null);

        // The zhonghe_ll tab shows the group conversation list fragment.
        main.findViewById(R.id.zhonghe_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chats = shown(main, KLGroupConversationListFrag.class).getView();
        AppStart.idleUntil("the group chat and the recommended group", () -> AppStart.visibleTexts(chats)
                .containsAll(List.of("今晚八点开箱", "球星卡交流群")));

        View row = null;
        // The fragment holds more than one RecyclerView, one for the conversations and one for the
        // recommended groups, so every list is searched for the row holding the message text.
        for (RecyclerView list : views(chats, RecyclerView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppStart.visibleTexts(list.getChildAt(i)).contains("今晚八点开箱")) {
                    row = list.getChildAt(i);
                }
            }
        }
        // The test fails with a NullPointerException here if no row held the message.
        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("6606", chat.getStringExtra("targetId"));
        // Group chats are opened with ConversationType "group", where private chats use "private".
        assertEquals("group", chat.getStringExtra("ConversationType"));
    }

    @Test
    public void uploadPhotos_toTheNewAlbum_sendsThePictureAndCloses() throws Exception {
        logIn();
        server.answer("/api/photo/upload-photo-new", "{\"code\":1,\"msg\":\"success\"}");
        // The upload screen takes the album's id, name, privacy and cover as extras, as the
        // creation screen passes them on.
        Activity upload = open(NCCAlbumUploadPhotoAct.class, new Intent().putExtra("album_id", 6609)
                .putExtra("albumName", "我的湖人").putExtra("album_privacy", 1).putExtra("album_pic", "http://img.example/6609.jpg"));
        assertEquals("我的湖人", text(upload, R.id.album_desc__tv));
        ((EditText) upload.findViewById(R.id.album_title_et)).setText("詹姆斯新秀");
        pickPicture(upload);

        upload.findViewById(R.id.complete_btn).performClick();
        AppStart.idleUntil("the upload", upload::isFinishing);
        StandInServer.Received sent = last("/api/photo/upload-photo-new");
        // The album id 6609 is sent under the field name photoId.
        assertEquals("6609", part(sent, "photoId"));
        assertEquals("詹姆斯新秀", part(sent, "shortDesc"));
        // The picked picture goes out as a file part named one.
        assertTrue(sent.body, sent.body.contains("name=\"one\"; filename="));
    }

    @Test
    public void beanRedPacket_fromTheChatsPlugin_isPaidAndSentIntoTheChat() throws Exception {
        logIn();
        // The reply to the pay request gives the red packet id 6611.
        server.give("/api/groupChat/send-packet", "{\"id\":6611}");
        // The red packet's state when the chat shows it: isUse 0, with the remark that the bubble
        // displays.
        server.give("/api/groupChat//packet-condition-new", "{\"packet\":{\"isUse\":0,\"remark\":\"恭喜发财\"}}");
        open(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        Activity chat = open(ConversationActivity.class, new Intent().putExtra("ConversationType", "private")
                .putExtra("targetId", "6610"));
        shadowOf(Looper.getMainLooper()).idle();
        // The red packet entry is a button in the chat's plugin area, matched by the kadou label.
        for (Button button : views(chat.getWindow().getDecorView(), Button.class)) {
            if (chat.getString(R.string.kadou).contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // The send screen is started for a result, and is opened here from that intent.
        Activity send = AppStart.open(shadowOf(chat).getNextStartedActivityForResult().intent);
        ((EditText) send.findViewById(R.id.input_total_beans_et)).setText("20");
        ((EditText) send.findViewById(R.id.leave_msg_et)).setText("恭喜发财");
        // The send button is guarded against double taps, so the last tap time is moved back
        // first.
        forgetTaps();
        send.findViewById(R.id.send_beans_btn).performClick();
        AppStart.idleUntil("the red packet sent", send::isFinishing);
        // RESULT_OK is what the chat waits for before it puts the red packet message into the
        // conversation.
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        StandInServer.Received paid = last("/api/groupChat/send-packet");
        assertEquals("6610", paid.param("targetId"));
        assertEquals("20", paid.param("totalBean"));
        assertEquals("恭喜发财", paid.param("remark"));
        List<Message> sent = new ArrayList<>();
        // Up to 10 of the private conversation's latest messages are read; exactly one is
        // expected, which must be the red packet message.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "6610", -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getContent() instanceof TCRedPacketMessage);
        // The bubble's state text appears after the message has been bound in the chat list.
        waitFor(screen(chat), "对方未领取");
        assertTrue(AppStart.visibleTexts(screen(chat)).containsAll(List.of("恭喜发财", chat.getString(R.string.bean_red_packet))));
    }

    @Test
    public void openAlbum_showsItsPhotoRecordsAndLikesIt() throws Exception {
        logIn();
        // counts 5 is the like count shown, and isThumbsUp 0 lets the like be tapped.
        server.answer("/api/photo/photo-record", "{\"code\":\"1\",\"msg\":\"success\",\"content\":{\"commentCounts\":2,"
                + "\"counts\":5,\"isThumbsUp\":0},\"data\":[{\"images\":\"a.jpg,b.jpg\",\"shortDesc\":\"詹姆斯新秀\","
                + "\"updateTime\":\"2026-12-01\"}]}");
        server.answer("/api/photo/album-thumbs", "{\"code\":\"1\",\"msg\":\"success\"}");
        Bundle bundle = new Bundle();
        bundle.putInt("uid", 6612);
        bundle.putInt("album_id", 6613);
        bundle.putString("albumName", "湖人专辑");
        // This screen reads its uid, album id and name from a Bundle under the key "bundle", not
        // from plain extras.
        Activity album = open(NAlbumPhotosListManagerAct.class, new Intent().putExtra("bundle", bundle));
        AppStart.idleUntil("the photo records", () -> AppStart.visibleTexts(album.findViewById(R.id.recyclerview))
                .contains("詹姆斯新秀"));
        assertTrue(AppStart.visibleTexts(album.getWindow().getDecorView()).contains("湖人专辑"));
        // The like count comes from content.counts in the reply.
        assertEquals("5", text(album, R.id.zan_operate_tv));
        assertEquals("6613", last("/api/photo/photo-record").param("photoId"));

        album.findViewById(R.id.zan_rl).performClick();
        // The count goes from 5 to 6 after the like request has been answered.
        AppStart.idleUntil("the like", () -> text(album, R.id.zan_operate_tv).equals("6"));
        assertEquals("6613", last("/api/photo/album-thumbs").param("id"));
    }

    @Test
    public void myGroups_listsThemAndAGroupOpensItsChat() throws Exception {
        logIn();
        server.answer("/api/groupChat/groupChat-list", "{\"code\":\"1\",\"msg\":\"success\",\"content\":1,"
                + "\"data\":[{\"id\":6614,\"name\":\"湖人卡友会\",\"number\":23,\"userId\":7}]}");
        // The list is opened with its header shown, the way it is opened from the group chat tab.
        Activity groups = open(KLMyGroupListAct.class, new Intent().putExtra("is_show_header", true));
        RecyclerView list = groups.findViewById(R.id.recyclerview);
        // The row shows the group's name with its member count from number 23.
        AppStart.idleUntil("my groups", () -> AppStart.visibleTexts(list).contains("湖人卡友会(23)"));
        assertEquals("tk7", last("/api/groupChat/groupChat-list").param("token"));

        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains("湖人卡友会(23)")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("6614", chat.getStringExtra("targetId"));
        // The chat is opened with the group's name as target_username, taken from the list reply.
        assertEquals("湖人卡友会", chat.getStringExtra("target_username"));
    }

    @Test
    public void searchUsers_showsTheFoundUsersAndOneOpensTheirHomePage() throws Exception {
        logIn();
        // A bare JSON array, the list of users found.
        server.give("/api/user/search-user-chat", "[{\"userName\":\"卡友老王\",\"userId\":6615}]");
        Activity results = open(KLSearchUserResultListAct.class, new Intent().putExtra("word", "老王"));
        RecyclerView list = results.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the found users", () -> AppStart.visibleTexts(list).contains("卡友老王"));
        // The search word from the intent extra is sent as searchParam.
        assertEquals("老王", last("/api/user/search-user-chat").param("searchParam"));

        list.getChildAt(0).performClick();
        Intent home = shadowOf(results).getNextStartedActivity();
        assertEquals(PCShowcardOrAlbumDynamicAct.class.getName(), home.getComponent().getClassName());
        // The found user's id reaches the home page as an int extra uid.
        assertEquals(6615, home.getIntExtra("uid", 0));
    }

    @Test
    public void chatBlacklist_fromThePrivateChatsMenu_blocksTheUser() throws Exception {
        logIn();
        server.answer("/api/report/black-user", "{\"code\":\"1\",\"msg\":\"已加入黑名单\"}");
        open(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        Activity chat = open(ConversationActivity.class, new Intent().putExtra("ConversationType", "private")
                .putExtra("targetId", "6616"));
        // right_two_ibtn opens the chat's menu as a popup window.
        chat.findViewById(R.id.right_two_ibtn).performClick();
        TextView block = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.black_bill_tv);
        assertEquals(chat.getString(R.string.add_black_bill), block.getText().toString());
        block.performClick();
        // The request to the server comes first, then the IM blacklist is checked.
        AppStart.idleUntil("the block", () -> !server.received("/api/report/black-user").isEmpty());
        assertEquals("6616", last("/api/report/black-user").param("toUserId"));
        // An array of one, so the anonymous callback can set a value that the polling lambda
        // reads.
        RongIMClient.BlacklistStatus[] status = new RongIMClient.BlacklistStatus[1];
        // The status is asked for again on each poll, and the poll ends once the IM reports 6616
        // as blacklisted.
        AppStart.idleUntil("the IM blacklist", () -> {
            RongIMClient.getInstance().getBlacklistStatus("6616", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    status[0] = blacklistStatus;
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
            return status[0] == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
        });
    }

    @Test
    public void reportUser_aReasonAndTextAreSubmitted_andBothScreensClose() throws Exception {
        logIn();
        server.answer("/api/report/report-user", "{\"code\":1,\"msg\":\"举报成功\"}");
        open(MainActivity.class, new Intent());
        Activity chat = open(ConversationActivity.class, new Intent().putExtra("ConversationType", "private")
                .putExtra("targetId", "6619"));
        chat.findViewById(R.id.right_two_ibtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report option is tapped in the popup's content, found by its shown text.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), chat.getString(R.string.report_content));
        Activity reasons = AppStart.next(chat);
        // The target id of the private chat is passed to the reasons screen as toUserId.
        assertEquals("6619", reasons.getIntent().getStringExtra("toUserId"));
        reasons.findViewById(R.id.report_content_2_tv).performClick();
        ShadowActivity.IntentForResult toSubmit = shadowOf(reasons).getNextStartedActivityForResult();
        Activity submit = AppStart.open(toSubmit.intent);
        EditText reasonField = submit.findViewById(R.id.input_complaint_reason_et);
        // Tapping the second reason fills the text field with that reason's text.
        assertEquals("the tapped reason is offered as the report", reasons.getString(R.string.report_reason_2),
                reasonField.getText().toString());
        reasonField.setText("发布虚假卡片信息");
        submit.findViewById(R.id.right_operate_two_tv).performClick();
        AppStart.idleUntil("the report", submit::isFinishing);
        StandInServer.Received report = last("/api/report/report-user");
        assertEquals("6619", report.param("toUserId"));
        assertEquals("发布虚假卡片信息", report.param("reason"));

        // The submit screen's result is handed back to the reasons screen by hand, and the reasons
        // screen finishes when it gets it.
        shadowOf(reasons).receiveResult(toSubmit.intent, shadowOf(submit).getResultCode(), null);
        assertTrue(reasons.isFinishing());
    }

    @Test
    public void pickAFollowedUserToChat_theChatButtonOpensTheirPrivateChat() throws Exception {
        logIn();
        server.answer("/api/fan/my-focus", "{\"code\":1,\"msg\":\"success\",\"content\":[{\"name\":\"卡友阿明\","
                + "\"userId\":6620,\"fans\":3,\"attentionState\":1}]}");
        Activity follows = open(KLMyFocusUserListActV3.class, new Intent());
        RecyclerView list = follows.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the followed users", () -> rowWith(list, "卡友阿明") != null);

        // chat_tv is a button inside the row, so the chat opens from it rather than from the row.
        rowWith(list, "卡友阿明").findViewById(R.id.chat_tv).performClick();
        Intent chat = shadowOf(follows).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("private", chat.getStringExtra("ConversationType"));
        assertEquals("6620", chat.getStringExtra("targetId"));
        assertEquals("卡友阿明", chat.getStringExtra("target_username"));
    }

    @Test
    public void createGroup_membersPickedFromTheList_openTheNewGroupsChat() throws Exception {
        // Not a single group yet.
        server.give("/api/groupChat/groupChat-list", "[]");
        server.give("/api/groupChat/groupChat-condition", "true");
        // Two followed users, whose nameFirst letters A and K put them under different index
        // letters.
        server.answer("/api/groupChat/fans-focus", "{\"code\":\"1\",\"msg\":\"success\",\"count\":50,\"content\":{\"focus\":["
                + "{\"userId\":6621,\"name\":\"Alice\",\"pic\":\"a.jpg\",\"type\":1,\"fans\":3,\"nameFirst\":\"A\"},"
                + "{\"userId\":6622,\"name\":\"卡友老王\",\"pic\":\"b.jpg\",\"type\":1,\"fans\":5,\"nameFirst\":\"K\"}],\"fans\":[]}}");
        server.give("/api/groupChat/release-groupChat", "{\"id\":6623,\"name\":\"湖人卡友会\"}");
        // Starts through the launcher, which logs the user in as part of start.
        MainActivity main = start();
        main.findViewById(R.id.zhonghe_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen(main), main.getString(R.string.my_group));
        Activity groups = AppStart.next(main);
        // The create-group tap goes through a double-tap guard, so the last tap time is moved back
        // first.
        forgetTaps();
        tap(screen(groups), groups.getString(R.string.n_create_group));
        // Polls until the group list has started the create screen for a result.
        AppStart.idleUntil("the create screen", () -> shadowOf(groups).peekNextStartedActivityForResult().intent
                .getComponent().getClassName().equals(KLCreateGroupAct.class.getName()));
        Activity create = AppStart.open(shadowOf(groups).getNextStartedActivityForResult().intent);
        waitFor(screen(create), "卡友老王");

        tap(screen(create), "卡友老王");
        ((EditText) create.findViewById(R.id.group_name_et)).setText("湖人卡友会");
        // The complete button's label carries the count of picked members, 1 here.
        tap(screen(create), create.getString(R.string.complete) + "(1)");
        AppStart.idleUntil("the group created", create::isFinishing);
        StandInServer.Received sent = last("/api/groupChat/release-groupChat");
        assertEquals("湖人卡友会", sent.param("name"));
        assertEquals("6622", sent.param("userIds"));
        // Creation sends type 1 and the picked member ids, here only 6622.
        assertEquals("1", sent.param("type"));
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("6623", chat.getStringExtra("targetId"));
        // The new group's IM history holds the create message that the app puts in for the group's
        // creator.
        assertEquals(List.of(create.getString(R.string.yourself_create_group_msg)), history(Conversation.ConversationType.GROUP, "6623"));
    }

    @Test
    public void createGroup_aMemberPickedFromTheSearchBringsTheFollowsBack() throws Exception {
        logIn();
        String wang = "{\"userId\":6622,\"name\":\"卡友老王\",\"pic\":\"b.jpg\",\"type\":1,\"fans\":5,\"nameFirst\":\"K\"}";
        server.answer("/api/groupChat/fans-focus", "{\"code\":\"1\",\"msg\":\"success\",\"count\":50,\"content\":{\"focus\":["
                + "{\"userId\":6621,\"name\":\"Alice\",\"pic\":\"a.jpg\",\"type\":1,\"fans\":3,\"nameFirst\":\"A\"}," + wang
                + "],\"fans\":[],\"search\":[" + wang + "]}}");
        Activity create = open(KLCreateGroupAct.class, new Intent().putExtra("type", 1));
        waitFor(screen(create), "Alice");

        ((EditText) create.findViewById(R.id.keyword_et)).setText("老王");
        // Typing the keyword sends a new request without pressing any button, and its reply
        // replaces the list.
        AppStart.idleUntil("the search's answer", () -> !AppStart.visibleTexts(screen(create)).contains("Alice"));
        assertEquals("老王", last("/api/groupChat/fans-focus").param("searchParam"));
        tap(screen(create), "卡友老王");
        waitFor(screen(create), "Alice");
        // Picking a searched user sends the request again with an empty searchParam, which brings
        // the full follows list back.
        assertEquals("", last("/api/groupChat/fans-focus").param("searchParam"));
    }

    @Test
    public void manageGroup_renameNoticeRemoveAMemberAndDissolve() throws Exception {
        // The group's owner is userId 7, the logged-in user, which gives the detail screen its
        // owner-only actions.
        server.answer("/api/groupChat/groupChat-list", "{\"code\":\"1\",\"msg\":\"success\",\"content\":1,"
                + "\"data\":[{\"id\":6630,\"name\":\"湖人卡友会\",\"number\":3,\"userId\":7}]}");
        server.answer("/api/groupChat/groupChat-validate", "{\"code\":\"1\",\"msg\":\"success\",\"content\":1}");
        // Three members, the owner included, and an empty notice.
        server.give("/api/groupChat/groupChat-detail", "{\"groupChat\":{\"id\":6630,\"name\":\"湖人卡友会\",\"headPic\":\"g.jpg\","
                + "\"number\":3,\"userId\":7,\"announce\":\"\",\"createTime\":\"2026-12-01\"},\"groupUsers\":[{\"id\":7,"
                + "\"name\":\"卡友小李\",\"pic\":\"a.jpg\"},{\"id\":6631,\"name\":\"卡友阿强\",\"pic\":\"b.jpg\"},"
                + "{\"id\":6632,\"name\":\"卡友阿明\",\"pic\":\"c.jpg\"}]}");
        server.answer("/api/groupChat/modify-groupName", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        server.give("/api/groupChat/modify-announce", "{\"announce\":\"周六线下换卡\",\"announceTime\":\"2026-12-02\"}");
        // The same path as group creation; here it removes a member.
        server.give("/api/groupChat/release-groupChat", "{\"id\":6630,\"name\":\"湖人球迷会\"}");
        server.answer("/api/groupChat/dismiss", "{\"code\":\"1\",\"msg\":\"已解散\"}");
        MainActivity main = start();
        main.findViewById(R.id.zhonghe_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen(main), main.getString(R.string.my_group));
        Activity groups = AppStart.next(main);
        waitFor(screen(groups), "湖人卡友会(3)");
        tap(screen(groups), "湖人卡友会(3)");
        Activity chat = AppStart.next(groups);
        // The menu button appears only once the group chat has checked the group.
        AppStart.idleUntil("the group's menu", () -> chat.findViewById(R.id.right_two_ibtn).isShown());
        chat.findViewById(R.id.right_two_ibtn).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(chat).getNextStartedActivityForResult();
        Activity detail = AppStart.open(toDetail.intent);
        waitFor(screen(detail), "卡友阿强");

        tap(screen(detail), detail.getString(R.string.group_name));
        Activity rename = AppStart.next(detail);
        ((EditText) rename.findViewById(R.id.group_name_et)).setText("湖人球迷会");
        tap(screen(rename), rename.getString(R.string.complete));
        AppStart.idleUntil("the new name", rename::isFinishing);
        assertEquals("湖人球迷会", last("/api/groupChat/modify-groupName").param("groupName"));
        // The rename screen's result is handed to the detail screen by hand, and the detail screen
        // then shows the new name.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(rename).getResultCode(),
                shadowOf(rename).getResultIntent());
        assertEquals("湖人球迷会", text(detail, R.id.group_name_tv));

        tap(screen(detail), detail.getString(R.string.group_bulletin2));
        Activity notice = AppStart.next(detail);
        ((EditText) notice.findViewById(R.id.input_bulletin_et)).setText("周六线下换卡");
        tap(screen(notice), notice.getString(R.string.complete));
        AppStart.idleUntil("the notice", notice::isFinishing);
        assertEquals("周六线下换卡", last("/api/groupChat/modify-announce").param("announce"));
        // The same is done for the notice screen's result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, shadowOf(notice).getResultCode(),
                shadowOf(notice).getResultIntent());
        assertEquals("周六线下换卡", text(detail, R.id.bulletin_content_tv));

        // Only the remove button that is shown and laid out is tapped, among the member grid's
        // views that carry the reduce_iv id.
        for (View remove : views(detail.findViewById(R.id.recyclerview), View.class)) {
            if (remove.getId() == R.id.reduce_iv && remove.isShown() && remove.getWidth() > 0) {
                remove.performClick();
            }
        }
        Activity members = AppStart.next(detail);
        waitFor(screen(members), "卡友阿明");
        tap(screen(members), "卡友阿明");
        // The delete button sends the picked members after they have been picked.
        tap(screen(members), members.getString(R.string.delete));
        AppStart.idleUntil("the member removed", members::isFinishing);
        StandInServer.Received removed = last("/api/groupChat/release-groupChat");
        assertEquals("6632", removed.param("userIds"));
        // Removal sends type 2 with the group's id, where creation sends type 1.
        assertEquals("2", removed.param("type"));
        assertEquals("6630", removed.param("groupId"));

        tap(screen(detail), detail.getString(R.string.distand_group));
        shadowOf(Looper.getMainLooper()).idle();
        // Dissolving asks for confirmation in a dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.ok));
        AppStart.idleUntil("the group dissolved", detail::isFinishing);
        assertEquals("6630", last("/api/groupChat/dismiss").param("id"));
        assertEquals("https", last("/api/groupChat/dismiss").scheme);
        // The result code that the detail screen finishes with after the group is dissolved.
        assertEquals(10003, shadowOf(detail).getResultCode());
        // The row disappears from the my-groups screen that is still open underneath.
        AppStart.idleUntil("the group gone from my groups", () -> AppStart.shownText(screen(groups), "湖人卡友会(3)") == null);
    }

    @Test
    public void joinARecommendedGroup_andApproveARequestToMine() throws Exception {
        // A recommended group with 88 members, shown with its count as "球星卡交流群(88)".
        server.give("/api/groupChat/groupChat-recommend", "{\"groupChats\":[{\"id\":6640,\"name\":\"球星卡交流群\","
                + "\"headPic\":\"h.jpg\",\"shortDesc\":\"每晚开箱\",\"number\":88}]}");
        server.answer("/api/groupChat/groupChat-apply", "{\"code\":\"1\",\"msg\":\"申请已发送\"}");
        // One pending request to join the user's own group 6642.
        server.give("/api/groupChat/group-applyList", "[{\"id\":6641,\"username\":\"卡友阿强\",\"groupChatName\":\"湖人卡友会\","
                + "\"groupId\":6642,\"pic\":\"q.jpg\"}]");
        server.answer("/api/groupChat/groupChat-resolve", "{\"code\":\"1\",\"msg\":\"已同意\"}");
        server.answer("/api/groupChat/groupChat-list", "{\"code\":\"1\",\"msg\":\"success\",\"content\":1,"
                + "\"data\":[{\"id\":6642,\"name\":\"湖人卡友会\",\"number\":3,\"userId\":7}]}");
        MainActivity main = start();
        main.findViewById(R.id.zhonghe_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen(main), main.getString(R.string.all_group_chat));
        Activity recommended = AppStart.next(main);
        waitFor(screen(recommended), "球星卡交流群(88)");
        tap(screen(recommended), "球星卡交流群(88)");
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a recommended group opens a dialog whose apply button sends the request.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.apply_join_group));
        // The toast text is the msg from the reply to the apply request.
        AppStart.idleUntil("the application", () -> "申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6640", last("/api/groupChat/groupChat-apply").param("id"));

        tap(screen(main), main.getString(R.string.my_group));
        Activity groups = AppStart.next(main);
        // Waits for the text "1", as the apply list holds one request.
        waitFor(screen(groups), "1");
        tap(screen(groups), main.getString(R.string.kl_handle_group_apply));
        Activity requests = AppStart.open(shadowOf(groups).getNextStartedActivityForResult().intent);
        waitFor(screen(requests), "卡友阿强");
        assertTrue(AppStart.visibleTexts(screen(requests)).contains("湖人卡友会"));
        tap(screen(requests), requests.getString(R.string.agree_button));
        // The request row disappears once it has been handled.
        AppStart.idleUntil("the request handled", () -> AppStart.shownText(screen(requests), "卡友阿强") == null);
        StandInServer.Received approved = last("/api/groupChat/groupChat-resolve");
        assertEquals("6641", approved.param("detailId"));
        // Approving sends type 1 with the request's id as detailId.
        assertEquals("1", approved.param("type"));
        // The approval puts a join notice into the group's IM history.
        assertEquals(List.of("\"卡友阿强\"加入该群"), history(Conversation.ConversationType.GROUP, "6642"));
    }

    /** The main screen on the "me" tab, once the personal centre has the user's profile. */
    /** 我的 → 我的相册 → 全部相册, for the user 卡友小李. */
    private static Activity openAllMyAlbums() throws Exception {
        // The user's albums are reached from the me tab, through the album dynamics screen, to the
        // all-albums screen.
        MainActivity main = startOnMyTab();
        tap(screen(main), main.getString(R.string.my_album));
        Activity dynamics = AppStart.next(main);
        waitFor(screen(dynamics), "卡友小李");
        tap(screen(dynamics), dynamics.getString(R.string.all_album));
        return AppStart.next(dynamics);
    }

    private static MainActivity startOnMyTab() throws Exception {
        server.answer("/api/user/get/info", USER);
        MainActivity main = start();
        // The requests counted so far, so that only a request made after the tab tap ends the wait
        // below.
        int asked = server.received("/api/user/get/info").size();
        main.findViewById(R.id.my_ll).performClick();
        // Selecting the me tab asks for the user's profile again.
        AppStart.idleUntil("the profile", () -> server.received("/api/user/get/info").size() > asked);
        // The album entry shows only once the personal centre has the profile.
        waitFor(screen(main), main.getString(R.string.my_album));
        return main;
    }

    @Test
    public void influenceRanking_asSellerAndAsBuyer_byReviewType() throws Exception {
        server.answer("/api/user/get/influence", "{\"code\":\"1\",\"msg\":\"success\",\"content\":{\"goodCounts\":1},"
                + "\"data\":[{\"userName\":\"卡友阿强\",\"message\":\"发货很快\",\"orderName\":\"2019 Prizm Zion\","
                + "\"orderNo\":\"T6650\",\"price\":12800,\"level\":3,\"starLevel\":5}]}");
        server.answer("/api/user/buyer-influence", "{\"code\":\"1\",\"msg\":\"success\",\"content\":{\"badCounts\":1},"
                + "\"data\":[{\"userName\":\"卡友老赵\",\"message\":\"付款太慢\",\"orderNo\":\"T6651\",\"price\":500}]}");
        MainActivity main = startOnMyTab();
        tap(screen(main), main.getString(R.string.influence));
        Activity influence = AppStart.next(main);
        waitFor(screen(influence), "发货很快");
        // The seller view asks first with influType 1.
        assertEquals("1", last("/api/user/get/influence").param("influType"));

        tap(screen(influence), "作为买家");
        // The buyer view shows its bad-review tab with badCounts 1 from the reply.
        waitFor(screen(influence), "差评1");
        tap(screen(influence), "差评1");
        // Tapping the bad-review tab asks again with influType 2.
        AppStart.idleUntil("the bad reviews asked for", () -> "2".equals(last("/api/user/buyer-influence").param("influType")));
        waitFor(screen(influence), "付款太慢");
    }

    @Test
    public void collections_myCollectedCardsAndMallProducts() throws Exception {
        server.answer("/api/collection/person-sell-colllist", "{\"code\":\"1\",\"msg\":\"success\",\"content\":[{\"collProId\":6653,\"productName\":\"2018 Luka Doncic RC\","
                + "\"productPrice\":50000,\"pic\":\"x.jpg\",\"username\":\"卡友阿明\"}]}");
        server.answer("/api/collection/person-colllist", "{\"code\":\"1\",\"msg\":\"success\",\"content\":[{\"productId\":6654,\"productName\":\"卡膜100张\","
                + "\"productPrice\":1990,\"productUrl\":\"y.jpg\",\"saleNums\":8,\"shopName\":\"卡友商城\"}]}");
        MainActivity main = startOnMyTab();
        tap(screen(main), main.getString(R.string.collection));
        Activity collections = AppStart.next(main);
        waitFor(screen(collections), "2018 Luka Doncic RC");
        // The card collections are asked for with collType 2.
        assertEquals("2", last("/api/collection/person-sell-colllist").param("collType"));

        tap(screen(collections), "商城收藏");
        waitFor(screen(collections), "卡膜100张");
        // The mall collections are asked for with collType 1.
        assertEquals("1", last("/api/collection/person-colllist").param("collType"));
        assertEquals("https", last("/api/collection/person-colllist").scheme);
        tap(screen(collections), "卡膜100张");
        // The product id is passed as a string extra id.
        assertEquals("6654", shadowOf(collections).getNextStartedActivityForResult().intent.getStringExtra("id"));
    }

    @Test
    public void chatSettings_theGroupInviteSwitchAndTheBlacklist() throws Exception {
        MainActivity main = startOnMyTab();
        // The new profile reply is set only after startOnMyTab, so the chat settings screen reads
        // inviteStatus 1 from it.
        server.answer("/api/user/get/info", "{\"code\":\"1\",\"msg\":\"success\",\"data\":{\"user\":{\"id\":7,\"inviteStatus\":1}}}");
        server.answer("/api/groupChat/invite-close", "{\"code\":\"1\",\"msg\":\"设置成功\"}");
        server.answer("/api/report/black-list", "{\"code\":\"1\",\"msg\":\"success\",\"data\":[{\"blackUserId\":6660,"
                + "\"username\":\"卡友老赵\",\"pic\":\"z.jpg\",\"fans\":2,\"isBlackBill\":1,\"level\":2}]}");
        main.findViewById(R.id.setting_ibtn).performClick();
        Activity settings = AppStart.next(main);
        tap(screen(settings), settings.getString(R.string.chat_manage));
        Activity chatSettings = AppStart.next(settings);
        View toggle = chatSettings.findViewById(R.id.group_invite_toggle_ibtn);
        // inviteStatus 1 is shown with the toggle2 image, and the poll waits until the background
        // comes from that resource.
        AppStart.idleUntil("the user's switch state", () -> shadowOf(toggle.getBackground()).getCreatedFromResId() == R.mipmap.toggle2);

        toggle.performClick();
        AppStart.idleUntil("the switch", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first tap sends type 1.
        assertEquals("1", last("/api/groupChat/invite-close").param("type"));
        toggle.performClick();
        AppStart.idleUntil("the switch back", () -> server.received("/api/groupChat/invite-close").size() == 2);
        // The second tap sends type 2, so each tap flips the setting.
        assertEquals("2", last("/api/groupChat/invite-close").param("type"));

        tap(screen(chatSettings), chatSettings.getString(R.string.black_bill));
        Activity blacklist = AppStart.next(chatSettings);
        waitFor(screen(blacklist), "卡友老赵");
        assertEquals("tk7", last("/api/report/black-list").param("token"));
    }

    @Test
    public void myAlbumsPhotos_fromMyAlbums_showThePhotosAndTheDanmuComments() throws Exception {
        // One album dynamic, for the album 6670.
        server.give("/api/photo/dynamic-list", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"dynamicList\":[{\"id\":1,"
                + "\"photoId\":6670,\"showImage\":\"a.jpg\",\"uid\":7,\"count\":2}]}");
        server.give("/api/photo/photo-other", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"photos\":[{\"id\":6670,"
                + "\"name\":\"湖人专辑\",\"photoCount\":2,\"showImageUrl\":\"a.jpg\"}]}");
        server.give("/api/photo/detail", "{\"id\":6670,\"name\":\"湖人专辑\",\"photoCount\":2,\"shortDesc\":\"詹姆斯新秀\","
                + "\"updateTime\":\"2026-12-01 10:00:00\",\"imageList\":[\"a.jpg\",\"b.jpg\"]}");
        server.give("/api/photo/comment-list", "[{\"comment\":\"这张卡太帅了\",\"id\":6671,\"picOne\":\"c.jpg\",\"userId\":8}]");
        // The danmu strip scrolls without end: its frames run only as the clock goes on.
        ShadowChoreographer.setPaused(true);
        // From here on, Choreographer frames run only when the clock is moved on.
        Activity albums = openAllMyAlbums();
        waitFor(screen(albums), "湖人专辑");
        tap(screen(albums), "湖人专辑");
        Activity album = AppStart.open(shadowOf(albums).getNextStartedActivityForResult().intent);
        waitFor(screen(album), album.getString(R.string.upload_photo));
        waitFor(screen(album), "这张卡太帅了");
        // The album's name is shown in brackets, together with its description.
        assertTrue(AppStart.visibleTexts(screen(album)).containsAll(List.of("【湖人专辑】", "詹姆斯新秀")));
        // The comments are asked for by the album's id, sent as photoId.
        assertEquals("6670", last("/api/photo/comment-list").param("photoId"));
    }

    @Test
    public void myAlbumsList_aRefusedLoadMoreAsksForThatPageAgain() throws Exception {
        StringBuilder page = new StringBuilder();
        // A first page of 10 albums, with ids 6681 to 6690.
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(6680 + i).append(",\"name\":\"专辑").append(i)
                    .append("\",\"photoCount\":1,\"showImageUrl\":\"a.jpg\"}");
        }
        server.give("/api/photo/dynamic-list", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"dynamicList\":[]}");
        server.give("/api/photo/photo-other", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"photos\":[" + page + "]}");
        Activity albums = openAllMyAlbums();
        waitFor(screen(albums), "专辑1");
        SmartRefreshLayout layout = null;
        // The all-albums screen holds its list in a fragment, so the refresh layout is found
        // inside it.
        for (Fragment fragment : ((AppCompatActivity) albums).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof kaYouAlbumFragmeng) {
                layout = fragment.requireView().findViewById(R.id.refreshLayout);
            }
        }
        SmartRefreshLayout albumsLayout = layout;

        // From now on the reply is a refusal, with code 0.
        server.answer("/api/photo/photo-other", "{\"code\":\"0\",\"msg\":\"busy\"}");
        int asked = server.received("/api/photo/photo-other").size();
        albumsLayout.autoLoadMore();
        // Waits until the refused request has come back and the layout has left its loading state.
        AppStart.idleUntil("the refused page", () -> server.received("/api/photo/photo-other").size() > asked
                && albumsLayout.getState() == RefreshState.None);
        // The refused request asked for page 2.
        assertEquals("2", last("/api/photo/photo-other").param("pageNum"));
        server.give("/api/photo/photo-other", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"photos\":[{\"id\":6691,"
                + "\"name\":\"专辑11\",\"photoCount\":1,\"showImageUrl\":\"a.jpg\"}]}");
        // A second load-more after the refusal.
        albumsLayout.autoLoadMore();
        AppStart.idleUntil("the next page", () -> server.received("/api/photo/photo-other").size() > asked + 1);
        // The page number did not move on after the refusal, so page 2 is asked for again.
        assertEquals("2", last("/api/photo/photo-other").param("pageNum"));
    }

    @Test
    public void myOwnHomePage_fromTheMeTab_showsMyReviewCountsAndNoFollowOrContact() throws Exception {
        // The user's own data: badReview 1 and complaints 2 are shown on their own home page.
        server.give("/api/user/sellUser", "{\"userId\":7,\"name\":\"卡友小李\",\"sellCounts\":3,\"badReview\":1,\"complaints\":2}");
        MainActivity main = startOnMyTab();
        // Tapping the user's name on the me tab opens their own home page.
        tap(screen(main), "卡友小李");
        Activity home = AppStart.next(main);
        waitFor(screen(home), "卡友小李(3)");
        // The own home page asks with the logged-in user's id 7 as otherUserId.
        assertEquals("7", last("/api/user/sellUser").param("otherUserId"));
        assertTrue(AppStart.visibleTexts(screen(home)).containsAll(List.of(home.getString(R.string.n_bad_evaluate), "1",
                home.getString(R.string.complaint), "2", home.getString(R.string.edit_user_info))));
        // Neither follow nor contact is shown on the user's own page.
        assertTrue(AppStart.shownText(screen(home), home.getString(R.string.add_foucs)) == null);
        assertTrue(AppStart.shownText(screen(home), home.getString(R.string.contact_ta)) == null);
    }

    @Test
    public void myAlbums_aFullPageOfDynamicsLetsTheNextPageLoad() throws Exception {
        StringBuilder page = new StringBuilder();
        // A full page of 18 dynamics, with photoIds 6701 to 6718.
        for (int i = 1; i <= 18; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"photoId\":").append(6700 + i)
                    .append(",\"showImage\":\"a.jpg\",\"uid\":7,\"count\":1}");
        }
        server.give("/api/photo/dynamic-list", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"dynamicList\":[" + page + "]}");
        MainActivity main = startOnMyTab();
        tap(screen(main), main.getString(R.string.my_album));
        Activity dynamics = AppStart.next(main);
        waitFor(screen(dynamics), "卡友小李");

        ((SmartRefreshLayout) dynamics.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Waits until the path has had two requests: the first page and the one started by
        // load-more.
        AppStart.idleUntil("the next page", () -> server.received("/api/photo/dynamic-list").size() == 2);
        assertEquals("2", last("/api/photo/dynamic-list").param("pageNum"));
    }

    @Test
    public void aDynamicsPictures_aFullPageLetsTheNextPageLoad() throws Exception {
        // A dynamic with count 18 for the album 6721.
        server.give("/api/photo/dynamic-list", "{\"user\":{\"id\":7,\"name\":\"卡友小李\"},\"dynamicList\":[{\"id\":6720,"
                + "\"photoId\":6721,\"showImage\":\"a.jpg\",\"uid\":7,\"count\":18}]}");
        // 18 images in all, 17 repeated with a comma and one last one, which makes a full page of
        // the 36 photos.
        server.give("/api/photo/dynamic-detail", "{\"uid\":7,\"photoId\":6721,\"photoName\":\"湖人专辑\",\"photoCount\":36,"
                + "\"images\":\"" + "a.jpg,".repeat(17) + "a.jpg\"}");
        Activity albums = openAllMyAlbums();
        waitFor(screen(albums), "动态");
        tap(screen(albums), "动态");
        RecyclerView list = ((AppCompatActivity) albums).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof KaYouDynamicFragment).findFirst().get().getView()
                .findViewById(R.id.recycler_view);
        // Waits until the dynamic's row has been laid out with a height before it is tapped.
        AppStart.idleUntil("the dynamic's row", () -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        list.getChildAt(0).performClick();
        // The dynamic's detail screen is started for a result and is opened from that intent.
        Activity detail = AppStart.open(shadowOf(albums).getNextStartedActivityForResult().intent);
        waitFor(screen(detail), "【湖人专辑】");

        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppStart.idleUntil("the next page", () -> server.received("/api/photo/dynamic-detail").size() == 2);
        // The load-more after a full page of 18 pictures asks for page 2.
        assertEquals("2", last("/api/photo/dynamic-detail").param("pageNum"));
    }
}
