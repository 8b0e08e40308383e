package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltavex.hollytrtcsdk.TRTCCommonUtils;
import com.caltavex.hollytrtcsdk.TRTCManager;
import com.caltavex.hollytrtcsdk.net.HttpResponseCallback;
import com.caltavex.hollytrtcsdk.ui.TrtcCallMainActivity;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.NSysMsgChildListActivity;
import com.peldero.cyzsportscard.view.activity.NSystemMsgListActivity;
import com.peldero.cyzsportscard.view.activity.NTCServerActivity;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.fragment.NPersonalCenterFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import standin.server.StandInServer;

/**
 * The jobs of the system notifications, the customer service and the shell's shared screens: web articles,
 * picture preview, the hot-line, each from the screen a user reaches it from, against the server and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndMessagesJobsTest {

    /**
     * The sign-in reply, reused as the stored user and as the get/info reply. Id 7 and sysToken
     * tk7 are what later assertions find again: tk7 as the token param of the questions request,
     * and 7 as visitorId in the chat URL.
     */
    private static final String USER = "{\"code\":1,\"msg\":\"success\",\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tk7\",\"name\":\"卡友小李\","
            + "\"pic\":\"a.jpg\",\"phone\":\"13812345678\",\"isValidation\":1,\"pushToken\":\"im7\"}}}";

    /**
     * Shared by every test of the class; freshStart resets its contents rather than starting a new
     * server for each test.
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

    /**
     * Each test meets the app as a new process would: Robolectric keeps statics from test to test while its clock starts
     * again, so the double-tap guards' last tap is put a minute back on this test's clock; the stand-in answers with the
     * data set and has received nothing, whatever an earlier test gave or sent.
     */
    @Before
    public void freshStart() throws Exception {
        // Both guard classes hold lastClickTime as a static field, which is why setLong takes a
        // null receiver. A renamed field would throw NoSuchFieldException here and fail every test
        // at setup.
        for (Class<?> doubleUtils : new Class<?>[] {com.luck.picture.lib.utils.DoubleUtils.class,
                com.luck.lib.camerax.utils.DoubleUtils.class}) {
            Field lastClickTime = doubleUtils.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            // With the last tap 60000 ms before now, any gap the guard measures from it is at
            // least a minute, so the test's first tap is not taken for a double tap.
            lastClickTime.setLong(null, SystemClock.elapsedRealtime() - 60_000);
        }
        // answer() writes straight into this map, so clearing it first drops any path an earlier
        // test overrode. giveAll then refills it from the data directory, a path resolved against
        // the test's working directory.
        Field answers = StandInServer.class.getDeclaredField("answers");
        answers.setAccessible(true);
        ((Map<?, ?>) answers.get(server)).clear();
        server.giveAll(new File("stubs/standin/server/data"));
        // server.received(path) reads this log; emptying it makes get(0) and size checks count
        // only this test's requests.
        Field received = StandInServer.class.getDeclaredField("received");
        received.setAccessible(true);
        ((List<?>) received.get(server)).clear();
    }

    private static void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        // The prefs flag, the stored JSON and the application's user are set together, giving one
        // signed-in user, id 7, however the app reads it.
        SPUtils.put(context, "is_login", true);
        SPUtils.put(context, "user_json_data", USER);
        ((MyApplication) context).setUserInfo(GsonUtils.getInstance().fromJson(USER, UserInfo.class));
    }

    @SuppressWarnings("unchecked")
    private static void answer(String path, String json) throws Exception {
        Field answers = StandInServer.class.getDeclaredField("answers");
        answers.setAccessible(true);
        ((Map<String, String>) answers.get(server)).put(path, json);
    }

    /**
     * setClass rewrites the intent's component, so callers pass only the extras and the screen
     * class.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        return AppStart.open(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** A system notice as the IM server delivers it: a text whose extra names its kind (contentType). */
    private static void notice(String text, int contentType, boolean read) {
        TextMessage message = TextMessage.obtain(text);
        // The extra is JSON such as {"contentType":2}; the second test sends a non-JSON extra
        // instead to see how such a notice is listed.
        message.setExtra("{\"contentType\":" + contentType + "}");
        // Inserted into the SYSTEM conversation with target and sender "1", the same id the tests
        // clear before seeding. ReceivedStatus 1 marks the notice read and 0 unread.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "1", "1",
                new Message.ReceivedStatus(read ? 1 : 0), message, null);
    }

    /** The shown child of the list whose texts hold the text. */
    private static View rowWith(ViewGroup list, String text) {
        // Only children the list has laid out are searched, so callers scroll the list first to
        // bring a row into view; null means no child shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void systemNotifications_groupedByKindWithTheUnreadCount_aKindOpensItsNotices() throws Exception {
        logIn();
        // Clears notices an earlier test seeded, since the IM client is held in statics that
        // survive from test to test.
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.SYSTEM, "1", null);
        notice("欢迎来到卡友社区", 0, true);
        // The kind-0 notice is read, while kinds 1 and 2 are unread; both unread ones turn up
        // under the row that shows the payment text.
        notice("您的卡片已售出", 1, false);
        notice("买家已付款，请尽快发货", 2, false);
        Activity kinds = open(NSystemMsgListActivity.class, new Intent());
        // Two seconds on the main looper's clock let delayed loading of the list run before the
        // search starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup list = kinds.findViewById(R.id.recyclerview);
        // Each poll scrolls another 200 px, so rows below the first screen get laid out and
        // rowWith can reach them.
        AppStart.idleUntil("the kinds", () -> {
            list.scrollBy(0, 200);
            return rowWith(list, "买家已付款，请尽快发货") != null;
        });
        View trade = rowWith(list, "买家已付款，请尽快发货");
        // The row shows the latest notice of its group and counts both unread notices, kinds 1 and
        // 2, so the count reads 2.
        assertEquals("2", ((TextView) trade.findViewById(R.id.unread_count_tv)).getText().toString());

        trade.performClick();
        // The click's intent is taken from the shadow rather than launched, then opened with
        // AppStart.open so its extras, including title, reach the child screen.
        Intent toNotices = shadowOf(kinds).getNextStartedActivity();
        assertEquals(NSysMsgChildListActivity.class.getName(), toNotices.getComponent().getClassName());
        Activity notices = AppStart.open(toNotices);
        AppStart.idleUntil("the notices", () -> AppStart.visibleTexts(notices.findViewById(R.id.recyclerview))
                .containsAll(Arrays.asList("您的卡片已售出", "买家已付款，请尽快发货")));
        // The child screen shows somewhere in its window the title extra it was started with.
        assertTrue(AppStart.visibleTexts(notices.getWindow().getDecorView()).contains(toNotices.getStringExtra("title")));
    }

    @Test
    public void systemNotifications_aNoticeWhoseExtraIsAPlainTitle_isASystemNoticeAndTheOthersStayGrouped() throws Exception {
        logIn();
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.SYSTEM, "1", null);
        notice("您的卡片已售出", 1, false);
        notice("买家已付款，请尽快发货", 2, false);
        TextMessage plain = TextMessage.obtain("今晚系统维护");
        // A plain-text extra, not JSON; the test expects this notice to get a row of its own
        // beside the grouped ones.
        plain.setExtra("System maintenance, 2:00");
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM, "1", "1",
                new Message.ReceivedStatus(0), plain, null);
        Activity kinds = open(NSystemMsgListActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup list = kinds.findViewById(R.id.recyclerview);
        AppStart.idleUntil("the kinds", () -> {
            list.scrollBy(0, 200);
            // Both rows must be found: the grouped trade row and the plain notice's own row.
            return rowWith(list, "买家已付款，请尽快发货") != null && rowWith(list, "今晚系统维护") != null;
        });
        assertEquals("2", ((TextView) rowWith(list, "买家已付款，请尽快发货").findViewById(R.id.unread_count_tv)).getText().toString());

        rowWith(list, "今晚系统维护").performClick();
        // Built through a controller the test keeps, so it can destroy the screen at the end.
        ActivityController<NSysMsgChildListActivity> notices = Robolectric.buildActivity(NSysMsgChildListActivity.class,
                shadowOf(kinds).getNextStartedActivity()).setup();
        AppStart.idleUntil("the notice", () -> AppStart.visibleTexts(notices.get().findViewById(R.id.recyclerview))
                .contains("今晚系统维护"));
        notices.destroy(); // leaves the event bus, whose sticky notices the next test's screen takes
    }

    @Test
    public void customerService_aCommonQuestionOpensItsAnswer() throws Exception {
        logIn();
        answer("/api/user/get_questions", "{\"code\":1,\"data\":{\"commons\":[{\"name\":\"如何发布卡片？\","
                + "\"answer\":\"在首页点击发布按钮\"}],\"selfHelps\":[{\"name\":\"订单问题\",\"questionList\":[]}]}}");
        // nick_name feeds the greeting asserted below: the n_hello string followed directly by the
        // name.
        Activity service = open(NTCServerActivity.class, new Intent().putExtra("nick_name", "卡友小李"));
        ViewGroup questions = service.findViewById(R.id.questions_rv);
        AppStart.idleUntil("the questions", () -> rowWith(questions, "如何发布卡片？") != null);
        assertEquals(service.getString(R.string.n_hello) + "卡友小李",
                ((TextView) service.findViewById(R.id.name_tv)).getText().toString());
        // get(0) is this test's first questions request, since freshStart emptied the log; its
        // token param is USER's sysToken.
        assertEquals("tk7", server.received("/api/user/get_questions").get(0).param("token"));

        rowWith(questions, "如何发布卡片？").performClick();
        // Tapping a common question starts the answer screen, whose content view holds that
        // question's answer text.
        Activity answer = AppStart.next(service);
        assertEquals("在首页点击发布按钮", ((TextView) answer.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void webArticle_theLoginScreensServiceTermsOpenInTheWebView() throws Exception {
        // No logIn here: the terms link is tapped before anyone signs in.
        Login login = (Login) open(Login.class, new Intent());
        login.findViewById(R.id.server_rule_tv).performClick();
        Activity article = AppStart.next(login);
        assertEquals(login.getString(R.string.server_rule), ((TextView) article.findViewById(R.id.title_tv)).getText().toString());
        // The WebView shadow records the last URL given to loadUrl; only its start is checked,
        // since a query follows the question mark.
        String loaded = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://rule.example/service-terms?"));
    }

    @Test
    public void picturePreview_showsThePictureAskedForAndBackCloses() throws Exception {
        // Position 1 is the second of three pictures, so the counter reads 2/3.
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));
        Activity preview = open(PreviewPicturesActivity.class, new Intent().putStringArrayListExtra("data", pictures)
                .putExtra("position", 1));
        assertTrue(AppStart.visibleTexts(preview.getWindow().getDecorView()).contains("2/3"));

        // onKeyDown is called directly, so the screen's own back handling runs and finishes it.
        preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void hotLine_fromThePersonalCentreCallsTheServiceNumber() throws Exception {
        logIn();
        answer("/api/user/get/info", USER);
        // Granted beforehand so the call starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent());
        // my_ll switches the main screen to the personal centre tab; the loop below then takes
        // that fragment's view.
        main.findViewById(R.id.my_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View centre = null;
        // The tab fragments share one manager, so the centre is picked out by type. centre stays
        // null if that fragment isn't added, and findViewById below then throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NPersonalCenterFragment) {
                centre = fragment.getView();
            }
        }
        assertEquals(main.getString(R.string.server_phone_number),
                ((TextView) centre.findViewById(R.id.phone_number_tv)).getText().toString());

        centre.findViewById(R.id.phone_ll).performClick();
        // The phone row opens a popup window rather than a dialog, so its content view comes from
        // the application's shadow.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.phone1_tv).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the same string resource the centre shows, after the tel: scheme.
        assertEquals("tel:" + main.getString(R.string.server_phone_number), call.getDataString());
    }
    @Test
    public void customerService_theOnlineChatOpensWithTheUser() throws Exception {
        logIn();
        // Every permission the chat screen may ask for is granted up front, including the two
        // media permissions the screen declares as constants. Tapping the online row can then go
        // straight to the chat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                NTCServerActivity.READ_MEDIA_AUDIO, NTCServerActivity.READ_MEDIA_VIDEO);
        Activity service = open(NTCServerActivity.class, new Intent());
        service.findViewById(R.id.online_msg_ll).performClick();
        Activity chat = AppStart.next(service);
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf((WebView) chat.findViewById(R.id.xmWebView)).getLastLoadedUrl();
        // The chat page URL carries USER's id and phone as query values.
        assertTrue(loaded, loaded.contains("visitorId=7") && loaded.contains("phone=13812345678"));
    }

    /**
     * The video-call module (com.caltavex.hollytrtcsdk) as its caller joins it: enterRoom asks the module's service
     * host for the call service's domain, that domain for the room, and opens the call screen in it (TRTC stand-in);
     * hanging up leaves the room and reports it; a refused domain ends at the callback's failure.
     */
    @Test
    public void videoCall_entersTheRoomAndHangsUp() throws Exception {
        // The service host's reply names the call service domain; the next staged reply answers
        // /meet, that domain's path.
        answer("/commonInte", "{\"success\":true,\"serviceServerDoMain\":\"https://video.example/meet\"}");
        // The room data the module joins with: room 8001, plus the account and visitor ids that
        // the exit report is checked against.
        answer("/meet", "{\"Succeed\":true,\"AccountId\":\"shop01\",\"SdkAppId\":1400000001,\"VisitorSig\":\"s\","
                + "\"VideoRoomId\":8001,\"VisitorId\":\"v7\"}");
        Context app = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        // Each callback result is appended, so results.get(0) belongs to the first enterRoom and
        // get(1) to the refused one.
        HttpResponseCallback<String> callback = new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                results.add("entered");
            }

            @Override
            public void onFailure(String errorMsg) {
                results.add(errorMsg);
            }
        };
        TRTCCommonUtils.enterRoom(app, "shop01", "8001", "v7", callback);
        // enterRoom reports on its callback only after both requests have come back, so the looper
        // runs until something is recorded.
        AppStart.idleUntil("the room", () -> !results.isEmpty());
        assertEquals("entered", results.get(0));
        // The call screen is started from the application context, so its intent is read from the
        // application's shadow.
        ActivityController<TrtcCallMainActivity> call = Robolectric.buildActivity(TrtcCallMainActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The manager singleton holds the room id it took from the /meet reply, 8001.
        assertEquals(8001, TRTCManager.getInstance(app).getTrtcRoomInfo().getRoomId());
        View hangUp = call.get().findViewById(R.id.mInsideImageView_callOnLine_video_hangup_TrtcCallMainActivity);
        // A shown button with a width above zero was laid out visible before it is tapped.
        assertTrue(hangUp.isShown() && hangUp.getWidth() > 0);

        hangUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.get().isFinishing());
        call.pause().stop().destroy();
        // the manager's exit report and the call screen's own (from onDestroy) go out on their own threads
        AppStart.idleUntil("the exit reports", () -> server.received("/meet").size() > 2);
        // Picks the exit report for room 8001 among the /meet bodies; if none matches, the whole
        // list's text becomes the assertion message.
        String exit = server.received("/meet").stream().map(r -> r.body)
                .filter(body -> body.contains("\"VideoRoomId\":8001") && body.contains("\"videoExitRoom\"")).findFirst()
                .orElse(server.received("/meet").toString());
        // The reported visitor id joins the account, a fixed middle part and the visitor given to
        // enterRoom: shop01 and v7 give shop01_visitor_v7.
        assertTrue(exit, exit.contains("\"videoExitRoom\"") && exit.contains("\"VideoRoomId\":8001")
                && exit.contains("\"VisitorId\":\"shop01_visitor_v7\""));

        // A refused host reply; its Message reaches onFailure as the error text.
        answer("/commonInte", "{\"success\":false,\"Message\":\"账号不存在\"}");
        TRTCCommonUtils.enterRoom(app, "nobody", "8001", "v7", callback);
        AppStart.idleUntil("the failure", () -> results.size() > 1);
        assertEquals("账号不存在", results.get(1));
    }

    @Test
    public void customerService_onAndroid13TheOnlineChatOpensOnceTheUserAllowsWhatItAsks() throws Exception {
        logIn();
        Activity service = open(NTCServerActivity.class, new Intent());
        service.findViewById(R.id.online_msg_ll).performClick();

        // The user allows all in the system's prompt; from Android 13 the system denies READ_EXTERNAL_STORAGE all the same.
        ShadowActivity.PermissionsRequest asked = shadowOf(service).getLastRequestedPermission();
        // One grant result per requested permission, in the same order as requestedPermissions.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            boolean denied = Manifest.permission.READ_EXTERNAL_STORAGE.equals(asked.requestedPermissions[i]);
            answers[i] = denied ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            // Only permissions answered as granted are also granted on the application's shadow,
            // so later permission checks agree with the answers passed back.
            if (!denied) {
                shadowOf(service.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            }
        }
        // Delivering the results by hand plays the user's answer to the system prompt. The screen
        // must then start the chat even though READ_EXTERNAL_STORAGE was denied.
        service.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        Activity chat = AppStart.next(service);
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf((WebView) chat.findViewById(R.id.xmWebView)).getLastLoadedUrl();
        // The chat page still gets the user's id even though storage reading was refused.
        assertTrue(loaded, loaded.contains("visitorId=7"));
    }
}
