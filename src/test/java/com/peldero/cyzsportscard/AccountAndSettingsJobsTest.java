package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.AlipayAcountAuthAct;
import com.peldero.cyzsportscard.view.activity.BlackBillListAct;
import com.peldero.cyzsportscard.view.activity.IdentifyAuthSuccessAct;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.NAccoutAndSafetyActvity;
import com.peldero.cyzsportscard.view.activity.NSettingActivity;
import com.peldero.cyzsportscard.view.activity.PayManagerAct;
import com.peldero.cyzsportscard.view.activity.RebindPhoneNumberActivity;
import com.peldero.cyzsportscard.view.activity.ThirdPartLoginBindPhoneAct;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.peldero.cyzsportscard.view.fragment.NPersonalCenterFragment;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The jobs of the account, the personal centre and the settings, each from the screen a user reaches it from,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSettingsJobsTest {

    private static final String USER = "{\"code\":1,\"msg\":\"success\",\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tk7\",\"name\":\"卡友小李\",\"pic\":\"a.jpg\","
            + "\"phone\":\"13812345678\",\"isValidation\":1,\"pushToken\":\"im7\",\"focus\":12,\"collections\":3,"
            + "\"points\":150,\"balance\":12345}}}";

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
        for (Class<?> doubleUtils : new Class<?>[] {com.luck.picture.lib.utils.DoubleUtils.class,
                com.luck.lib.camerax.utils.DoubleUtils.class}) {
            Field lastClickTime = doubleUtils.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, SystemClock.elapsedRealtime() - 60_000);
        }
        Field answers = StandInServer.class.getDeclaredField("answers");
        answers.setAccessible(true);
        ((Map<?, ?>) answers.get(server)).clear();
        server.giveAll(new File("stubs/standin/server/data"));
        Field received = StandInServer.class.getDeclaredField("received");
        received.setAccessible(true);
        ((List<?>) received.get(server)).clear();
    }

    /** The activity started last in this test (Robolectric keeps one list for all activities) is of the type. */
    private static boolean startedLast(Activity any, Class<? extends Activity> type) {
        Intent started = shadowOf(any).peekNextStartedActivity();
        return started != null && type.getName().equals(started.getComponent().getClassName());
    }

    /** The user logged in as the app keeps it: the login answer in SP, restored into MyApplication (MainActivity). */
    private static void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "is_login", true);
        SPUtils.put(context, "user_json_data", USER);
        ((MyApplication) context).setUserInfo(GsonUtils.getInstance().fromJson(USER, UserInfo.class));
    }

    /** A whole answer for the path, as its callers parse it. */
    @SuppressWarnings("unchecked")
    private static void answer(String path, String json) throws Exception {
        Field answers = StandInServer.class.getDeclaredField("answers");
        answers.setAccessible(true);
        ((Map<String, String>) answers.get(server)).put(path, json);
    }

    /** What the app sent last to the path. */
    private static StandInServer.Received last(String path) {
        List<StandInServer.Received> sent = server.received(path);
        return sent.get(sent.size() - 1);
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        return AppStart.open(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    private static MainActivity openMain() throws Exception {
        return (MainActivity) open(MainActivity.class, new Intent());
    }

    /** The personal centre's view, once the "me" tab shows it. */
    private static View personalCentre(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NPersonalCenterFragment && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The profile as the personal centre hands it to the settings: the user info answer. */
    private static PersonalInfo personalInfo() {
        return GsonUtils.getInstance().fromJson(USER, PersonalInfo.class);
    }

    private static Activity openSettings() throws Exception {
        return open(NSettingActivity.class, new Intent().putExtra("data", personalInfo()));
    }

    /** Taps the text under root as a user does: the click goes to the view showing it or the row that holds it. */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View tapped = root;
            while (!tapped.hasOnClickListeners() && tapped.getParent() instanceof View) {
                tapped = (View) tapped.getParent();
            }
            assertTrue(text + " is 0 px", root.getWidth() > 0 && root.getHeight() > 0);
            tapped.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Lets the clock pass the guard against a second tap (DoubleUtils: 600 ms since this test's last tap). */
    private static void afterTheDoubleTapGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logIn_withPhoneAndPassword_fromTheMeTabOpensThePersonalCentre() throws Exception {
        answer("/api/user/password-login", USER);
        answer("/api/user/get/info", USER);
        MainActivity main = openMain();
        main.findViewById(R.id.my_ll).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(137, toLogin.requestCode);
        Login login = (Login) AppStart.open(toLogin.intent);

        type(login, R.id.phone_number_et, "13812345678");
        type(login, R.id.input_pwd_et, "secret88");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.please_agree_tcup_rule), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.agree_rule_cb)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();

        AppStart.idleUntil("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        StandInServer.Received asked = last("/api/user/password-login");
        assertEquals("13812345678", asked.param("phone"));
        assertEquals("secret88", asked.param("password"));
        assertTrue(((MyApplication) main.getApplication()).isUserIsLogin());

        shadowOf(main).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        AppStart.idleUntil("the profile", () -> personalCentre(main) != null && "卡友小李".contentEquals(
                ((TextView) personalCentre(main).findViewById(R.id.nick_name_tv)).getText()));
        assertEquals("tk7", last("/api/user/get/info").param("token"));
        assertEquals("12", ((TextView) personalCentre(main).findViewById(R.id.guanzhu_num_tv)).getText().toString());
    }

    @Test
    public void logIn_withAnSmsCode_asksForTheCodeThenSignsIn() throws Exception {
        answer("/api/code/getcode", "{\"code\":\"1\",\"msg\":\"验证码已发送\"}");
        answer("/api/user/code-login", USER);
        Login login = (Login) open(Login.class, new Intent().putExtra("is_force_login", true));
        login.findViewById(R.id.switch_login_way_tv).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.verify_code_ll).getVisibility());

        type(login, R.id.phone_number_et, "13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        clickText(login.getWindow().getDecorView(), login.getString(R.string.login_get_code));
        AppStart.idleUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", last("/api/code/getcode").param("codeType"));

        type(login, R.id.input_verification_et, "4321");
        ((CheckBox) login.findViewById(R.id.agree_rule_cb)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        AppStart.idleUntil("the login", login::isFinishing);
        StandInServer.Received asked = last("/api/user/code-login");
        assertEquals("13912345678", asked.param("phone"));
        assertEquals("4321", asked.param("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void logIn_aRefusedPasswordShowsTheServersMessageAndStays() throws Exception {
        answer("/api/user/password-login", "{\"code\":\"0\",\"msg\":\"密码错误\"}");
        Login login = (Login) open(Login.class, new Intent().putExtra("is_force_login", true));
        type(login, R.id.phone_number_et, "13812345678");
        type(login, R.id.input_pwd_et, "wrong");
        ((CheckBox) login.findViewById(R.id.agree_rule_cb)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        AppStart.idleUntil("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(((MyApplication) login.getApplication()).isUserIsLogin());
    }

    @Test
    public void logIn_withWeChat_aNewAccountBindsAPhoneAndIsSignedIn() throws Exception {
        System.setProperty("umeng.signin.profile", "{\"openid\":\"wx-9\",\"name\":\"微信卡友\",\"gender\":\"男\","
                + "\"iconurl\":\"http://img.example/wx9.jpg\"}");
        try {
            answer("/api/user/wx-login", "{\"code\":\"0\",\"msg\":\"未绑定手机号\"}");
            answer("/api/code/getcode", "{\"code\":\"1\",\"msg\":\"验证码已发送\"}");
            answer("/api/user/third/bind-phone", USER.replace("success", "绑定成功"));
            Login login = (Login) open(Login.class, new Intent().putExtra("is_force_login", true));
            ((CheckBox) login.findViewById(R.id.agree_rule_cb)).setChecked(true);
            clickText(login.getWindow().getDecorView(), "微信");
            AppStart.idleUntil("the bind screen", () -> startedLast(login, ThirdPartLoginBindPhoneAct.class));
            assertEquals("wx-9", last("/api/user/wx-login").param("openId"));

            ShadowActivity.IntentForResult toBind = shadowOf(login).getNextStartedActivityForResult();
            Activity bind = AppStart.open(toBind.intent);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
            type(bind, R.id.phone_number_et, "13612345678");
            bind.findViewById(R.id.request_verify_code_tv).performClick();
            AppStart.idleUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("13612345678", last("/api/code/getcode").param("phone"));
            type(bind, R.id.input_verification_et, "6543");
            type(bind, R.id.input_pwd_et, "abc");
            bind.findViewById(R.id.register_btn).performClick();
            assertEquals(bind.getString(R.string.toast_pwd_length_error), ShadowToast.getTextOfLatestToast());
            type(bind, R.id.input_pwd_et, "abc123");
            bind.findViewById(R.id.register_btn).performClick();
            AppStart.idleUntil("the phone bound", bind::isFinishing);
            StandInServer.Received asked = last("/api/user/third/bind-phone");
            assertEquals("wx-9", asked.param("openId"));
            assertEquals("6543", asked.param("code"));
            assertEquals("0", asked.param("sex"));

            shadowOf(login).receiveResult(toBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
            assertTrue(login.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertTrue(((MyApplication) login.getApplication()).isUserIsLogin());
        } finally {
            System.clearProperty("umeng.signin.profile");
        }
    }

    @Test
    public void personalCentre_showsTheStoredProfileAndOpensTheSettingsBeforeTheInfoArrives() throws Exception {
        logIn();
        answer("/api/user/get/info", "{\"code\":\"0\",\"msg\":\"服务繁忙\"}");
        MainActivity main = openMain();
        main.findViewById(R.id.my_ll).performClick();
        AppStart.idleUntil("the profile", () -> personalCentre(main) != null && "卡友小李".contentEquals(
                ((TextView) personalCentre(main).findViewById(R.id.nick_name_tv)).getText()));
        View centre = personalCentre(main);
        assertEquals("123.45", ((TextView) centre.findViewById(R.id.my_kajin_tv)).getText().toString());
        AppStart.idleUntil("the failed info", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));

        centre.findViewById(R.id.setting_ibtn).performClick();
        Activity settings = AppStart.next(main);
        assertTrue(AppStart.visibleTexts(settings.getWindow().getDecorView()).contains("卡友小李"));
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.n_account_and_safety));
        assertTrue(startedLast(settings, NAccoutAndSafetyActvity.class));
    }

    @Test
    public void groupBuyingSellerCentre_aMerchantOpensItFromMyGroupBuyOrders() throws Exception {
        logIn();
        answer("/api/user/get/info", USER.replace("卡友小李", "卡商老王").replace("\"name\"", "\"isShop\":1,\"name\""));
        server.give("/api/groupPurchase/merchantCenters", "[{\"id\":31,\"accountName\":\"Card Shop\",\"name\":\"Prizm Break\","
                + "\"groupTeamsStatus\":3,\"currentNumber\":5,\"quantity\":10}]");
        MainActivity main = openMain();
        main.findViewById(R.id.my_ll).performClick();
        AppStart.idleUntil("the user info", () -> personalCentre(main) != null && "卡商老王".contentEquals(
                ((TextView) personalCentre(main).findViewById(R.id.nick_name_tv)).getText()));
        clickText(personalCentre(main), main.getString(R.string.my_pingou_title));
        Activity orders = AppStart.next(main);
        View sellerCentre = orders.findViewById(R.id.saler_center_ll);
        assertEquals(View.VISIBLE, sellerCentre.getVisibility());
        sellerCentre.performClick();
        Activity centre = AppStart.next(orders);
        AppStart.idleUntil("the groups", () -> AppStart.visibleTexts(centre.findViewById(R.id.recyclerview)).contains("Prizm Break"));
        assertEquals("tk7", last("/api/groupPurchase/merchantCenters").param("token"));

        logIn();
        answer("/api/user/get/info", USER);
        MainActivity another = openMain();
        another.findViewById(R.id.my_ll).performClick();
        AppStart.idleUntil("the profile", () -> personalCentre(another) != null);
        clickText(personalCentre(another), another.getString(R.string.my_pingou_title));
        assertEquals(View.INVISIBLE, AppStart.next(another).findViewById(R.id.saler_center_ll).getVisibility());
    }

    @Test
    public void register_withPhoneCodeAndPassword_fromTheLoginScreen() throws Exception {
        answer("/api/user/code-regis", "{\"code\":\"1\",\"msg\":\"注册成功\"}");
        Login login = (Login) open(Login.class, new Intent().putExtra("is_force_login", true));
        login.findViewById(R.id.register_tv).performClick();
        Activity register = AppStart.next(login);

        type(register, R.id.phone_number_et, "13712345678");
        type(register, R.id.input_verification_et, "5566");
        type(register, R.id.input_pwd_et, "abc123");
        type(register, R.id.input_pwd_again_et, "abc124");
        clickText(register.getWindow().getDecorView(), register.getString(R.string.register));
        assertEquals(register.getString(R.string.two_times_pwd_different), ShadowToast.getTextOfLatestToast());
        type(register, R.id.input_pwd_again_et, "abc123");
        ((CheckBox) register.findViewById(R.id.agree_ch)).setChecked(true);
        clickText(register.getWindow().getDecorView(), register.getString(R.string.register));

        AppStart.idleUntil("the registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Received asked = last("/api/user/code-regis");
        assertEquals("13712345678", asked.param("phone"));
        assertEquals("5566", asked.param("code"));
        assertEquals("abc123", asked.param("affirmPassword"));
    }

    @Test
    public void recoverThePassword_bySmsCode_theLoginScreenThenOffersTheNewOne() throws Exception {
        answer("/api/user/change-password", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        Login login = (Login) open(Login.class, new Intent().putExtra("is_force_login", true));
        login.findViewById(R.id.forget_pwd_tv).performClick();
        Activity recover = AppStart.next(login);

        type(recover, R.id.phone_number_et, "13612345678");
        type(recover, R.id.input_verification_et, "7788");
        type(recover, R.id.new_pwd_et, "newpwd99");
        recover.findViewById(R.id.ok_btn).performClick();
        AppStart.idleUntil("the new password", recover::isFinishing);
        StandInServer.Received asked = last("/api/user/change-password");
        assertEquals("13612345678", asked.param("phone"));
        assertEquals("7788", asked.param("code"));

        Login again = (Login) open(Login.class, new Intent());
        assertEquals("13612345678", ((EditText) again.findViewById(R.id.phone_number_et)).getText().toString());
        assertEquals("newpwd99", ((EditText) again.findViewById(R.id.input_pwd_et)).getText().toString());
    }

    @Test
    public void settings_logOut_forgetsTheUserAndOpensLogin() throws Exception {
        logIn();
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.log_out));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();

        Intent toLogin = shadowOf(settings).getNextStartedActivity();
        assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(((MyApplication) settings.getApplication()).isUserIsLogin());
        assertEquals("", SPUtils.get(settings, "user_json_data", ""));
    }

    @Test
    public void editProfile_changeTheNickname_fromTheSettings() throws Exception {
        logIn();
        answer("/api/user/get/info", USER);
        answer("/api/user/modify-name", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.n_personal_info));
        ShadowActivity.IntentForResult toInfo = shadowOf(settings).getNextStartedActivityForResult();
        Activity info = AppStart.open(toInfo.intent);
        TextView name = info.findViewById(R.id.nickname_tv);
        AppStart.idleUntil("the profile", () -> "卡友小李".contentEquals(name.getText()));

        info.findViewById(R.id.nikename_rl).performClick();
        ShadowActivity.IntentForResult toNickname = shadowOf(info).getNextStartedActivityForResult();
        Activity nickname = AppStart.open(toNickname.intent);
        type(nickname, R.id.nickname_et, "球星卡迷");
        nickname.findViewById(R.id.right_operate_two_tv).performClick();
        AppStart.idleUntil("the new nickname", nickname::isFinishing);
        StandInServer.Received asked = last("/api/user/modify-name");
        assertEquals("球星卡迷", asked.param("name"));
        assertEquals("tk7", asked.param("token"));

        shadowOf(info).receiveResult(toNickname.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("球星卡迷", name.getText().toString());
    }

    @Test
    public void changeTheLoginPassword_fromAccountAndSafety_thenLogInAgain() throws Exception {
        logIn();
        answer("/api/user/get/info", USER);
        answer("/api/user/modify-password", "{\"code\":\"1\",\"msg\":\"修改成功\"}");
        Activity safety = open(NAccoutAndSafetyActvity.class, new Intent().putExtra("data", personalInfo()));
        safety.findViewById(R.id.modify_login_pwd_rl).performClick();
        Activity modify = AppStart.next(safety);

        type(modify, R.id.old_pwd_et, "secret88");
        type(modify, R.id.new_pwd_et, "secret99");
        type(modify, R.id.confirm_new_pwd_et, "secret98");
        modify.findViewById(R.id.save_btn).performClick();
        assertEquals(modify.getString(R.string.new_pwd_diffrent), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.confirm_new_pwd_et, "secret99");
        modify.findViewById(R.id.save_btn).performClick();

        AppStart.idleUntil("the new password", modify::isFinishing);
        StandInServer.Received asked = last("/api/user/modify-password");
        assertEquals("secret88", asked.param("oldPassword"));
        assertEquals("secret99", asked.param("newPasswordOne"));
        assertEquals(Login.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, SPUtils.get(modify, "is_login", true));
    }

    @Test
    public void deleteTheAccount_withAReason_fromAccountAndSafety() throws Exception {
        logIn();
        answer("/api/user/get/info", USER);
        answer("/api/user/cancel-account", "{\"code\":\"1\",\"msg\":\"已提交注销申请\"}");
        Activity safety = open(NAccoutAndSafetyActvity.class, new Intent().putExtra("data", personalInfo()));
        safety.findViewById(R.id.clear_account_rl).performClick();
        Activity clear = AppStart.next(safety);

        type(clear, R.id.content_et, "不再使用");
        clear.findViewById(R.id.submit_btn).performClick();
        AppStart.idleUntil("the account deleted", clear::isFinishing);
        assertEquals("已提交注销申请", ShadowToast.getTextOfLatestToast());
        StandInServer.Received asked = last("/api/user/cancel-account");
        assertEquals("7", asked.param("userId"));
        assertEquals("不再使用", asked.param("reason"));
    }

    @Test
    public void pushNotifications_aToggleSendsAllTheSwitches() throws Exception {
        logIn();
        server.give("/api/user/message-status", "{\"tradingStatus\":1,\"packageStatus\":1,\"interactStatus\":0,"
                + "\"activityStatus\":1,\"customStatus\":1}");
        answer("/api/user/message-manage", "{\"code\":\"1\",\"msg\":\"success\"}");
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.push_notify_setting));
        Activity push = AppStart.next(settings);
        View auction = push.findViewById(R.id.auction_push_toggle_ibtn);
        AppStart.idleUntil("the switches", auction::isSelected);
        assertFalse(push.findViewById(R.id.hudong_push_toggle_ibtn).isSelected());

        afterTheDoubleTapGuard();
        auction.performClick();
        AppStart.idleUntil("the change sent", () -> !server.received("/api/user/message-manage").isEmpty());
        StandInServer.Received asked = last("/api/user/message-manage");
        assertEquals("0", asked.param("tradingStatus"));
        assertEquals("1", asked.param("packageStatus"));
        assertEquals("0", asked.param("interactStatus"));
        assertFalse(auction.isSelected());
    }
    @Test
    public void receivingAddresses_addOneFromTheSettings_theListShowsIt() throws Exception {
        logIn();
        answer("/api/address/get-adress", "{\"code\":\"1\",\"data\":[]}");
        answer("/api/address/save", "{\"code\":\"1\",\"msg\":\"保存成功\"}");
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.receive_address));
        Activity list = AppStart.next(settings);
        AppStart.idleUntil("the empty list", () -> list.findViewById(R.id.nodata_ll).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.add_address_btn).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        Activity add = AppStart.open(toAdd.intent);
        type(add, R.id.receiver_et, "李雷");
        type(add, R.id.phone_number_et, "13512345678");
        type(add, R.id.detail_addr_et, "建国路88号");
        TextView region = add.findViewById(R.id.province_city_tv);
        AppStart.idleUntil("the regions", () -> {
            region.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        shadowOf(Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.ok));
        assertEquals("北京市-北京市-东城区", region.getText().toString());
        clickText(add.getWindow().getDecorView(), add.getString(R.string.save));
        AppStart.idleUntil("the address saved", add::isFinishing);
        StandInServer.Received asked = last("/api/address/save");
        assertEquals("李雷", asked.param("userName"));
        assertEquals("北京市", asked.param("province"));
        assertEquals("建国路88号", asked.param("streetAddress"));

        answer("/api/address/get-adress", "{\"code\":\"1\",\"data\":[{\"id\":3,\"userName\":\"李雷\",\"phone\":\"13512345678\","
                + "\"province\":\"北京市\",\"city\":\"北京市\",\"area\":\"东城区\",\"streetAddress\":\"建国路88号\",\"defAddress\":1}]}");
        shadowOf(list).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        AppStart.idleUntil("the new address", () -> AppStart.visibleTexts(list.findViewById(R.id.listview)).contains("李雷"));
    }

    @Test
    public void paymentPassword_setItFromPaymentManagement() throws Exception {
        logIn();
        answer("/api/user/get/info", USER.replace("\"name\"", "\"isPayPassword\":0,\"name\""));
        answer("/api/user/set-payPassword", "{\"code\":\"1\",\"msg\":\"设置成功\"}");
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.pay_manager));
        int asked = server.received("/api/user/get/info").size();
        Activity manage = AppStart.next(settings);
        View setRow = manage.findViewById(R.id.setting_pay_pwd_rl);
        View modifyRows = manage.findViewById(R.id.modify_pwd_and_forget_ll);
        AppStart.idleUntil("the payment password state", () -> server.received("/api/user/get/info").size() > asked
                && modifyRows.getVisibility() == View.INVISIBLE);
        setRow.performClick();
        ShadowActivity.IntentForResult toSet = shadowOf(manage).getNextStartedActivityForResult();
        Activity set = AppStart.open(toSet.intent);
        type(set, R.id.new_pwd_et, "135790");
        type(set, R.id.confirm_new_pwd_et, "135790");
        // Saving waits for the user's real-name state, which the screen asks the server for: tapped until it takes.
        AppStart.idleUntil("the payment password", () -> {
            if (server.received("/api/user/set-payPassword").isEmpty()) {
                set.findViewById(R.id.save_btn).performClick();
            }
            return set.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("135790", last("/api/user/set-payPassword").param("passwordOne"));
        assertEquals("tk7", last("/api/user/set-payPassword").param("token"));
        shadowOf(manage).receiveResult(toSet.intent, shadowOf(set).getResultCode(), null);
        assertEquals(View.GONE, setRow.getVisibility());
        assertEquals(View.VISIBLE, modifyRows.getVisibility());
    }

    @Test
    public void alipayAccount_aCertifiedAccountIsShownFromPaymentManagement() throws Exception {
        logIn();
        answer("/api/user/getaliinfo", "{\"code\":1,\"data\":{\"account\":\"li@example.com\",\"aliName\":\"李雷\"}}");
        Activity manage = open(PayManagerAct.class, new Intent());
        AppStart.idleUntil("the account state", () -> manage.getString(R.string.already_auth)
                .contentEquals(((TextView) manage.findViewById(R.id.state_tv)).getText()));
        manage.findViewById(R.id.alipay_auth_rl).performClick();
        Activity see = AppStart.next(manage);
        assertEquals("li@example.com", ((TextView) see.findViewById(R.id.alipay_account_tv)).getText().toString());
        assertEquals("李雷", ((TextView) see.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void alipayAccount_certifyingSendsTheAccountAndTheAlipayStandInRefuses() throws Exception {
        logIn();
        answer("/api/pay/alipay/certify", "{\"code\":\"1\",\"data\":\"certify-order-1\"}");
        Activity certify = open(AlipayAcountAuthAct.class, new Intent());
        type(certify, R.id.name_et, "李雷");
        type(certify, R.id.alipay_account_et, "li@example.com");
        certify.findViewById(R.id.auth_btn).performClick();
        AppStart.idleUntil("the Alipay answer", () -> certify.getString(R.string.pay_failure).equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Received asked = last("/api/pay/alipay/certify");
        assertEquals("李雷", asked.param("name"));
        assertEquals("li@example.com", asked.param("aliAccount"));
    }

    @Test
    public void blacklist_removeAUserFromIt() throws Exception {
        logIn();
        answer("/api/report/black-list", "{\"code\":\"1\",\"data\":[{\"blackUserId\":21,\"username\":\"卡友小王\",\"pic\":\"b.jpg\"}]}");
        answer("/api/report/unblack", "{\"code\":\"1\",\"msg\":\"已移出黑名单\"}");
        Activity blacklist = open(BlackBillListAct.class, new Intent());
        View rows = blacklist.findViewById(R.id.listview);
        AppStart.idleUntil("the blacklist", () -> AppStart.visibleTexts(rows).contains("卡友小王"));

        rows.findViewById(R.id.state_tv).performClick();
        AppStart.idleUntil("the user removed", () -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("21", last("/api/report/unblack").param("toUserId"));
        assertFalse(AppStart.visibleTexts(blacklist.getWindow().getDecorView()).contains("卡友小王"));
    }
    @Test
    public void identityAuthentication_nameIdNumberAndBothSidesOfTheCard_fromAccountAndSafety() throws Exception {
        String unverified = USER.replace("\"isValidation\":1", "\"isValidation\":0");
        logIn();
        answer("/api/user/get/info", unverified);
        answer("/api/userAccount/certification", "{\"code\":\"1\",\"msg\":\"认证成功\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity safety = open(NAccoutAndSafetyActvity.class, new Intent().putExtra("data",
                GsonUtils.getInstance().fromJson(unverified, PersonalInfo.class)));
        // The row takes taps once the screen's own profile request is answered.
        AppStart.idleUntil("the profile", () -> safety.getString(R.string.no_auth)
                .contentEquals(((TextView) safety.findViewById(R.id.auth_state_tv)).getText()));
        safety.findViewById(R.id.auth_rl).performClick();
        ShadowActivity.IntentForResult toAuth = shadowOf(safety).getNextStartedActivityForResult();
        assertEquals(105, toAuth.requestCode);
        Activity auth = AppStart.open(toAuth.intent);

        type(auth, R.id.input_real_name_et, "张三");
        type(auth, R.id.input_id_card_et, "110101199001011234");
        for (int side : new int[] {R.id.positive_side_ll, R.id.reverse_side_ll}) {
            afterTheDoubleTapGuard();
            auth.findViewById(side).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.galley_tv).performClick();
            ShadowActivity.IntentForResult toGallery = shadowOf(auth).getNextStartedActivityForResult();
            File picture = new File(auth.getCacheDir(), "card" + side + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                BitmapFactory.decodeResource(auth.getResources(), R.mipmap.ic_launcher)
                        .compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setRealPath(picture.getPath());
            shadowOf(auth).receiveResult(toGallery.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        }
        auth.findViewById(R.id.commit_btn).performClick();

        AppStart.idleUntil("the authentication", () -> startedLast(auth, IdentifyAuthSuccessAct.class));
        String sent = last("/api/userAccount/certification").body;
        assertTrue(sent.contains("110101199001011234"));
        assertTrue(sent.contains("posiUrl") && sent.contains("firstUrl"));
    }
    @Test
    public void changeThePhoneNumber_confirmTheOldOneThenBindTheNew_fromAccountAndSafety() throws Exception {
        logIn();
        answer("/api/user/get/info", USER);
        answer("/api/user/code-login", USER);
        answer("/api/user/change/phone", "{\"code\":1,\"msg\":\"修改成功\"}");
        Activity safety = open(NAccoutAndSafetyActvity.class, new Intent().putExtra("data", personalInfo()));
        AppStart.idleUntil("the profile", () -> "13812345678"
                .contentEquals(((TextView) safety.findViewById(R.id.phone_number_tv)).getText()));
        safety.findViewById(R.id.modify_phone_num_rl).performClick();
        Activity phone = AppStart.open(shadowOf(safety).getNextStartedActivityForResult().intent);
        assertEquals("13812345678", ((TextView) phone.findViewById(R.id.phone_num_tv)).getText().toString());
        phone.findViewById(R.id.ok_tv).performClick();

        Activity confirmOld = AppStart.open(shadowOf(phone).getNextStartedActivityForResult().intent);
        type(confirmOld, R.id.verify_code_et, "2468");
        confirmOld.findViewById(R.id.next_step_tv).performClick();
        AppStart.idleUntil("the old number confirmed", () -> startedLast(confirmOld, RebindPhoneNumberActivity.class));
        assertEquals("2468", last("/api/user/code-login").param("code"));
        assertEquals("13812345678", last("/api/user/code-login").param("phone"));

        Activity bindNew = AppStart.open(shadowOf(confirmOld).getNextStartedActivityForResult().intent);
        type(bindNew, R.id.phone_number_et, "13998765432");
        type(bindNew, R.id.verify_code_et, "1357");
        bindNew.findViewById(R.id.confirm_tv).performClick();
        AppStart.idleUntil("the new number", () -> startedLast(bindNew, Login.class));
        StandInServer.Received asked = last("/api/user/change/phone");
        assertEquals("13998765432", asked.param("newPhone"));
        assertEquals("1357", asked.param("code"));
        assertFalse(((MyApplication) bindNew.getApplication()).isUserIsLogin());
    }
    @Test
    public void thirdPartyAccounts_unbindQqAndBindingWeChatNeedsItsApp() throws Exception {
        logIn();
        answer("/api/user/get/info", USER.replace("\"name\"", "\"qqOpenid\":\"qq-7\",\"wxUnionid\":\"\",\"weiboFlag\":\"\",\"name\""));
        answer("/api/user/cancel-third", "{\"code\":\"1\",\"msg\":\"解绑成功\",\"data\":{\"user\":{\"id\":7,\"sysToken\":\"tk7\","
                + "\"qqOpenid\":\"\",\"wxUnionid\":\"\",\"weiboFlag\":\"\"}}}");
        Activity safety = open(NAccoutAndSafetyActvity.class, new Intent().putExtra("data", personalInfo()));
        CheckBox qq = safety.findViewById(R.id.qq_toggle_cb);
        AppStart.idleUntil("the bound accounts", qq::isChecked);

        qq.performClick();
        AppStart.idleUntil("QQ unbound", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(qq.isChecked());
        StandInServer.Received asked = last("/api/user/cancel-third");
        assertEquals("PATCH", asked.method);
        assertEquals("1", asked.param("type"));

        CheckBox weChat = safety.findViewById(R.id.wechat_toggle_cb);
        weChat.performClick();
        assertEquals(safety.getString(R.string.please_install_app), ShadowToast.getTextOfLatestToast());
        assertFalse(weChat.isChecked());
    }
    @Test
    public void thirdPartyAccounts_weChatAndWeiboGivenAsNullShowUnbound() throws Exception {
        logIn();
        answer("/api/user/get/info", USER.replace("\"name\"", "\"qqOpenid\":\"qq-7\",\"wxUnionid\":null,\"weiboFlag\":null,\"name\""));
        Activity safety = open(NAccoutAndSafetyActvity.class, new Intent().putExtra("data", personalInfo()));
        CheckBox qq = safety.findViewById(R.id.qq_toggle_cb);
        AppStart.idleUntil("the bound accounts", qq::isChecked);
        assertFalse("WeChat shows bound", ((CheckBox) safety.findViewById(R.id.wechat_toggle_cb)).isChecked());
        assertFalse("Weibo shows bound", ((CheckBox) safety.findViewById(R.id.weibo_toggle_cb)).isChecked());
    }
    @Test
    public void helpAndFeedback_sendASuggestionFromTheSettings() throws Exception {
        logIn();
        answer("/api/suggest/add", "{\"code\":\"1\",\"msg\":\"感谢您的反馈\"}");
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.help_and_feedback));
        Activity feedback = AppStart.next(settings);
        type(feedback, R.id.input_suggetion_et, "希望增加球星卡分类");
        type(feedback, R.id.contact_way_et, "li@example.com");
        feedback.findViewById(R.id.submit_btn).performClick();

        AppStart.idleUntil("the suggestion sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        StandInServer.Received asked = last("/api/suggest/add");
        assertEquals("希望增加球星卡分类", asked.param("content"));
        assertEquals("li@example.com", asked.param("contact"));
    }
    @Test
    public void aboutUs_showsTheVersionAndOpensThePrivacyPolicy() throws Exception {
        logIn();
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.about_us));
        Activity about = AppStart.next(settings);
        assertTrue(AppStart.visibleTexts(about.getWindow().getDecorView()).contains("V" + PackageUtils.getVersionName(about)));

        about.findViewById(R.id.tc_privacy_rl).performClick();
        Intent toPolicy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebviewShowDetailAct.class.getName(), toPolicy.getComponent().getClassName());
        assertEquals("https://rule.cardapp.example/tcup-secret", toPolicy.getStringExtra("web_url"));
    }
    @Test
    public void aboutUs_callTheServiceNumber_afterAllowingCallsTheDialerHasIt() throws Exception {
        logIn();
        Activity settings = openSettings();
        clickText(settings.getWindow().getDecorView(), settings.getString(R.string.about_us));
        Activity about = AppStart.next(settings);
        TextView number = about.findViewById(R.id.server_phone_tv);
        number.performClick();

        // The user allows calls in the system's prompt, and the system hands the answer back.
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number.getText(), dial.getDataString());
    }
}
