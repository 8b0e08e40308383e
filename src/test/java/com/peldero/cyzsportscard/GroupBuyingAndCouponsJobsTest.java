/*
 * Drives the app's group-buy and coupon screens end to end under Robolectric. Each test queues
 * JSON replies on a shared local StandInServer, opens screens through AppStart or the launcher
 * path, taps visible texts, then checks what the screens show and which parameters the app sent.
 * The server starts once per class. Every test begins signed in, with one group buy (id 77) on the
 * list and both double-tap guards reset. The helpers share one flow: tap advances the main looper
 * a second before each click, until idles it until a condition holds, last fetches the newest
 * request to a path, and next reads the intent an activity started last. Tests that turn the
 * screen keep an ActivityController so they can recreate the detail screen and check that its
 * dialogs load again.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peldero.cyzsportscard.module.model.PTRandomSelGroupSelectedInfo;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.NPTCardSecreteListAct;

import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.PTAllSeriesListActivity;
import com.peldero.cyzsportscard.view.activity.PTCardStoreDetailAct;
import com.peldero.cyzsportscard.view.activity.PTCardStoreListActivity;
import com.peldero.cyzsportscard.view.activity.PTDayGetCouponListAct;
import com.peldero.cyzsportscard.view.activity.PTGenerateOrderAct;
import com.peldero.cyzsportscard.view.activity.PTOrderDetailAct;
import com.peldero.cyzsportscard.view.activity.PTOrderTabListActivity;
import com.peldero.cyzsportscard.view.activity.PTProuctDetailCardSecretListAct;
import com.peldero.cyzsportscard.view.activity.PTRandomGroupGenerateOrderAct;
import com.peldero.cyzsportscard.view.activity.PTResultReportsDetailListAct;
import com.peldero.cyzsportscard.view.activity.PTWillEndAndNewerArearActivity;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.ShoppingActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The jobs of group buying (PT) and coupons: a group-buy product's detail, ordering it and paying (the Alipay
 * stand-in answers unpaid, so the order's detail opens) and my coupons, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GroupBuyingAndCouponsJobsTest {

    /**
     * Shared by all tests and helpers; it is static so the one server started in startServer
     * serves every test, and the requests it records pile up across tests, which is why checks go
     * through last(path) rather than counting from zero.
     */
    private static StandInServer server;

    /** One group buy on sale (status 3), as getPurchaseDetails gives it: prices and freight in fen. */
    private static final String GROUP_BUY = "{\"id\":77,\"groupType\":0,\"groupTeamsStatus\":3,\"title\":\"Prizm Break\","
            + "\"name\":\"2024 Prizm Basketball Hobby Break\",\"unitPrice\":12800,\"freight\":1000,\"quantity\":20,"
            + "\"currentNumber\":5,\"groupNo\":\"PT-0077\",\"accountName\":\"Card Shop\",\"onSaleTime\":\"2026-12-01 10:00:00\","
            + "\"nowTime\":\"2026-12-14 10:00:00\",\"dueTime\":\"2026-12-31 10:00:00\",\"productImages\":\"\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    /**
     * Stops the one server after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    /** A signed-in buyer, as Login keeps it. */
    @Before
    public void signIn() {
        // Queued before logIn so the PT home's list already has the group buy 77 whenever a test
        // reaches it. Bodies passed to give are the bare payload, while those passed to answer
        // carry their own code, msg and data fields.
        server.give("/api/groupPurchase/getGroupPurchaseList", "[" + GROUP_BUY + "]");
        // The login reply carries the user id and sysToken that later requests depend on. It is
        // given afresh before each test, so no test relies on another test's sign-in.
        AppStart.logIn("{\"code\":\"1\",\"data\":{\"user\":{\"id\":1001,\"sysToken\":\"tok-1001\",\"name\":\"Buyer\","
                + "\"phone\":\"13800000001\"}}}");
    }

    /** A user's taps are far apart: the app's double-tap guard keeps the time of the last tap across tests. */
    @Before
    public void forgetLastTap() throws Exception {
        // Both guard classes keep their last tap time in a static field, so one test's taps could
        // make the next test's first tap count as a double tap.
        for (Class<?> guard : new Class<?>[]{com.luck.lib.camerax.utils.DoubleUtils.class,
                com.luck.picture.lib.utils.DoubleUtils.class}) {
            // The field is private, so reflection plus setAccessible is needed to reach it.
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The null target is used because the field is static. Half of Long.MIN_VALUE keeps
            // the current time minus it a large positive long, whereas Long.MIN_VALUE itself would
            // overflow that subtraction into a negative number.
            last.setLong(null, Long.MIN_VALUE / 2);
        }
    }

    /**
     * Opens the list screen straight with search extras, waits for the first row's shop name, then
     * checks the request carried the word and that a row tap starts the detail of group buy 77.
     */
    @Test
    public void searchGroupBuys_theFoundOnesAreListedAndATapOpensOne() throws Exception {
        // The search screen's "group buy" choice opens the list with the word.
        FragmentActivity found = (FragmentActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(),
                NPTAllProductListActivity2.class).putExtra("word", "Prizm").putExtra("is_search", true));
        // Checking the shop text and not just the view waits for the reply to be bound, not only
        // for the layout to be inflated.
        until("the group buys", () -> shop(found) != null && "Card Shop".contentEquals(shop(found).getText()));

        View row = shop(found);
        // Walks up from the shop name to the view that is a direct child of the RecyclerView,
        // which is the row whose click opens the detail.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Checked before the click, so a failure here points at the request rather than the
        // navigation.
        assertEquals("Prizm", last("/api/groupPurchase/getGroupPurchaseList").param("searchParam"));
        row.performClick();
        Intent next = shadowOf(found).getNextStartedActivity();
        assertEquals(SMPinTuanCommonDetailActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("id", 0));
    }

    /** The shop name on the first found group buy, once it shows. */
    private static TextView shop(FragmentActivity found) {
        // The list lives in a fragment placed in content_fl; until the fragment and its view
        // exist, shop returns null and the until loop keeps idling.
        Fragment page = found.getSupportFragmentManager().findFragmentById(R.id.content_fl);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.sm_name_tv);
    }

    /**
     * The group buy's unitPrice 12800 fen shows as 128.00. Its quantity 20 less currentNumber 5
     * gives the 15 remaining of 20 in the formatted count string.
     */
    @Test
    public void viewAGroupBuy_showsItsNamePriceAndRemainingQuantity() throws Exception {
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":12800,"
                + "\"maxPrice\":12800,\"noPayCount\":0},\"data\":" + GROUP_BUY + "}");
        // openDetail goes through the launcher and PT home and waits for the title, so the detail
        // reply has been applied before the asserts.
        Activity detail = openDetail();

        assertEquals("128.00", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        assertEquals(detail.getString(R.string.pt_total_and_remain_num, "15", "20"),
                ((TextView) detail.findViewById(R.id.product_num_tv)).getText().toString());
        // Status 3 (on sale) is expected to leave the buy button enabled.
        assertTrue(detail.findViewById(R.id.pt_now_buy_ll).isEnabled());
        assertEquals("77", last("/api/groupPurchase/getPurchaseDetails").param("groupId"));
    }

    /**
     * Full buy path: the detail's buy button opens the order screen, confirm pay opens the payment
     * dialog, and choosing Alipay and confirming ends the order screen and starts the detail of
     * the new order 905.
     */
    @Test
    public void buyAGroupBuy_theOrderIsCreatedAndAnUnpaidAlipayPaymentOpensTheOrder() throws Exception {
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":12800,"
                + "\"maxPrice\":12800,\"noPayCount\":0},\"data\":" + GROUP_BUY + "}");
        // The default address fills the order screen's address, and its parts are later checked in
        // the generateOrder request.
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        server.give("/api/groupPurchase/generateOrder", "{\"id\":905}");
        // The prepay reply is a JSON string holding the order info handed to the Alipay step; its
        // id 905 ties it to the order created above.
        server.give("/api/pay/alipay/groupprepay", "\"app_id=1&biz_content=905\"");
        Activity detail = openDetail();
        tap(detail.getWindow().getDecorView(), detail.getString(R.string.pt_now_buy));

        Activity order = AppStart.next(detail);
        assertTrue(order instanceof PTGenerateOrderAct);
        TextView address = order.findViewById(R.id.address_tv);
        // The address arrives by a separate request, so the test waits for it before confirming,
        // or the order would be created without it.
        until("the default address", () -> address.getText().length() > 0);
        assertEquals("2024 Prizm Basketball Hobby Break", ((TextView) order.findViewById(R.id.card_tile_tv)).getText().toString());
        // 12800 fen unit price plus 1000 fen freight gives 13800 fen, shown as 138.00 for a
        // quantity of 1.
        assertEquals("138.00", ((TextView) order.findViewById(R.id.real_pay_tv)).getText().toString());
        tap(order.getWindow().getDecorView(), order.getString(R.string.confirm_pay));
        // The payment choices open in a window of their own, so they are looked for in the topmost
        // window rather than in the order screen's views.
        until("the payment choices", () -> topWindow().findViewById(R.id.alipay_rl) != null);
        View choices = topWindow();
        // The dialog repeats the 138.00 total, prefixed with the yuan sign.
        assertEquals("\u00A5138.00", ((TextView) choices.findViewById(R.id.price_tv)).getText().toString());
        // Choosing Alipay first and confirming second is the order the dialog needs; both taps go
        // to the same dialog view.
        tap(choices, order.getString(R.string.alipay));
        tap(choices, order.getString(R.string.confirm_pay));
        // The order screen finishes once the payment step ends, so the following activity start
        // can be read.
        until("the payment's end", order::isFinishing);

        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(PTOrderDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(905, next.getIntExtra("id", 0));
        StandInServer.Received created = last("/api/groupPurchase/generateOrder");
        assertEquals("77", created.param("groupId"));
        assertEquals("1", created.param("purchaseQuantity"));
        assertEquals("Li Lei", created.param("receiveName"));
        // The expected address is province, a space, then city, area and street with no separators
        // between them.
        assertEquals("Shanghai ShanghaiPudong1 Century Ave", created.param("receiveAddress"));
        assertEquals("905", last("/api/pay/alipay/groupprepay").param("orderId"));
    }

    /**
     * With groupType 6 the buy button opens the group-picking dialog instead of the order screen.
     * Picking Bulls, adding one and confirming sends that single choice to the random-group order
     * screen.
     */
    @Test
    public void joinARandomGroupBuy_theGroupAndCountPickedGoToTheOrder() throws Exception {
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":1500,"
                + "\"maxPrice\":2000,\"noPayCount\":0},\"data\":" + GROUP_BUY.replace("\"groupType\":0", "\"groupType\":6") + "}");
        server.give("/api/groupPurchase/getPurchaseTeamInfo", "[{\"teamId\":3,\"teamName\":\"Lakers\",\"teamUnitPrice\":2000,"
                + "\"residueNumber\":4,\"playerNumber\":10},{\"teamId\":5,\"teamName\":\"Bulls\",\"teamUnitPrice\":1500,"
                + "\"residueNumber\":2,\"playerNumber\":10}]");
        FragmentActivity detail = (FragmentActivity) openDetail();
        tap(detail.getWindow().getDecorView(), detail.getString(R.string.pt_now_buy));
        // Two children means both teams in the reply are bound, so the second row can be read and
        // tapped.
        until("the groups", () -> groups(detail) != null && groups(detail).getChildCount() == 2);
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("selGroupFrag").requireView();
        // Row 1 is Bulls, matching the reply's order, whose teamId is 5.
        assertEquals("Bulls", ((TextView) groups(detail).getChildAt(1).findViewById(R.id.group_name_tv)).getText().toString());

        tap(dialog, "Bulls");
        tap(dialog, detail.getString(R.string.add_count));
        tap(dialog, detail.getString(R.string.confirm));
        tap(dialog, detail.getString(R.string.go_buy));

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PTRandomGroupGenerateOrderAct.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("group_id", 0));
        @SuppressWarnings("unchecked")
        ArrayList<PTRandomSelGroupSelectedInfo> picked = (ArrayList<PTRandomSelGroupSelectedInfo>)
                next.getSerializableExtra("all_selected_list");
        assertEquals(1, picked.size());
        // Expected to be Bulls' teamId 5, not its row index or the group buy's id.
        assertEquals(5, picked.get(0).getGroupId());
        assertEquals(1, picked.get(0).getCount());
        assertEquals("77", last("/api/groupPurchase/getPurchaseTeamInfo").param("groupId"));
    }

    /** The PT home's group buy, opened on a controller that can turn the screen. */
    private ActivityController<SMPinTuanCommonDetailActivity2> openTheGroupBuyToTurn() throws Exception {
        FragmentActivity home = openPtHome();
        tap(home.getWindow().getDecorView(), "Card Shop");
        // setup runs the activity up to resumed and visible, so its views can be searched and
        // tapped.
        ActivityController<SMPinTuanCommonDetailActivity2> detail = Robolectric.buildActivity(
                SMPinTuanCommonDetailActivity2.class, next(home, SMPinTuanCommonDetailActivity2.class)).setup();
        until("the group buy", () -> AppStart.visibleTexts(detail.get().getWindow().getDecorView())
                .contains("2024 Prizm Basketball Hobby Break"));
        return detail;
    }

    /**
     * After the detail is recreated, the group dialog must load its teams again. A second
     * getPurchaseTeamInfo request is expected, and buying from the reloaded dialog must still
     * start the order for group buy 77.
     */
    @Test
    public void joinARandomGroupBuy_theScreenTurnedKeepsTheGroupBuyToOrder() throws Exception {
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":1500,"
                + "\"maxPrice\":2000,\"noPayCount\":0},\"data\":" + GROUP_BUY.replace("\"groupType\":0", "\"groupType\":6") + "}");
        server.give("/api/groupPurchase/getPurchaseTeamInfo", "[{\"teamId\":3,\"teamName\":\"Lakers\",\"teamUnitPrice\":2000,"
                + "\"residueNumber\":4,\"playerNumber\":10}]");
        ActivityController<SMPinTuanCommonDetailActivity2> detail = openTheGroupBuyToTurn();
        View screen = detail.get().getWindow().getDecorView();
        tap(screen, detail.get().getString(R.string.pt_now_buy));
        until("the groups", () -> groups(detail.get()) != null && groups(detail.get()).getChildCount() == 1);

        // Recreate destroys the activity and builds a new one with the saved state. That is why
        // later lookups go through detail.get() rather than the old screen view.
        detail.recreate();
        // Requiring exactly two team requests proves the dialog asked again after recreation
        // rather than showing stale rows.
        until("the groups again", () -> server.received("/api/groupPurchase/getPurchaseTeamInfo").size() == 2
                && groups(detail.get()) != null && groups(detail.get()).getChildCount() == 1);
        View dialog = detail.get().getSupportFragmentManager().findFragmentByTag("selGroupFrag").requireView();
        tap(dialog, "Lakers");
        tap(dialog, detail.get().getString(R.string.add_count));
        tap(dialog, detail.get().getString(R.string.go_buy));

        assertEquals(77, next(detail.get(), PTRandomGroupGenerateOrderAct.class).getIntExtra("group_id", 0));
        assertEquals("77", last("/api/groupPurchase/getPurchaseTeamInfo").param("groupId"));
    }

    /**
     * A coupon of 500 fen off, usable above 3000 fen, is applied to the 13800 fen order. The total
     * drops from 138.00 to 133.00, and the coupon request carries the group and order price.
     */
    @Test
    public void useACouponOnAGroupBuyOrder_theCouponIsTakenOffWhatIsToPay() throws Exception {
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":12800,"
                + "\"maxPrice\":12800,\"noPayCount\":0},\"data\":" + GROUP_BUY + "}");
        server.give("/api/groupPurchase/getGroupCoupons", "[{\"id\":12,\"type\":2,\"useType\":1,\"merchantName\":\"Card Shop\","
                + "\"couponsPrice\":500,\"limitPrice\":3000,\"title\":\"5 off 30\",\"useDate\":\"2026-12-31\"}]");
        Activity detail = openDetail();
        tap(detail.getWindow().getDecorView(), detail.getString(R.string.pt_now_buy));
        // The group buy is of type 0, so the buy tap goes straight to the order screen, which this
        // test needs as a FragmentActivity to find the coupon dialog.
        FragmentActivity order = (FragmentActivity) AppStart.next(detail);
        TextView toPay = order.findViewById(R.id.real_pay_tv);
        assertEquals("138.00", toPay.getText().toString());

        tap(order.getWindow().getDecorView(), order.getString(R.string.coupon));
        until("the coupons", () -> coupons(order) != null && coupons(order).getChildCount() == 1);
        View dialog = order.getSupportFragmentManager().findFragmentByTag("coupon_frag").requireView();
        // The coupon row is found by its merchant name, which is shown text, and tapped to select
        // it before confirming.
        tap(dialog, "Card Shop");
        tap(dialog, order.getString(R.string.confirm));
        // 138.00 minus the 5.00 coupon gives 133.00; waiting on the text covers any request or
        // redraw between confirm and update.
        until("the coupon taken off", () -> "133.00".contentEquals(toPay.getText()));

        assertEquals("5 off 30", ((TextView) order.findViewById(R.id.coupon_desc_tv)).getText().toString());
        StandInServer.Received asked = last("/api/groupPurchase/getGroupCoupons");
        assertEquals("77", asked.param("groupId"));
        // The order price is sent in yuan as a decimal, 13800 fen becoming 138.0, not in fen.
        assertEquals("138.0", asked.param("orderPrice"));
    }

    /** The list of the coupon dialog the order's coupon row opens, once it shows. */
    private static RecyclerView coupons(FragmentActivity order) {
        // Returns null while the dialog or its view is missing, so until can poll it safely.
        Fragment dialog = order.getSupportFragmentManager().findFragmentByTag("coupon_frag");
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.recyclerview);
    }

    /** The grid of groups in the random-group dialog the buy button opens, once it shows. */
    private static RecyclerView groups(FragmentActivity detail) {
        // Returns null before the dialog exists, so callers first check for null, then the child
        // count.
        Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag("selGroupFrag");
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.group_rv);
    }

    /**
     * The daily coupon list shows one coupon; tapping its get button sends its couponCode DAY-7 to
     * /api/coupons/use and a success toast follows.
     */
    @Test
    public void getADailyCoupon_theCouponIsClaimedByItsCode() throws Exception {
        server.give("/api/coupons/getDailyCoupon", "[{\"state\":0,\"type\":2,\"storeName\":\"Card Shop\",\"couponCode\":\"DAY-7\","
                + "\"groupId\":77,\"price\":500,\"limitPrice\":3000,\"invalidTime\":\"2026-12-31\"}]");
        server.give("/api/coupons/use", "{\"title\":\"5 off 30\"}");
        FragmentActivity home = openPtHome();
        tap(home.getWindow().getDecorView(), home.getString(R.string.day_get_coupon));
        Activity daily = AppStart.next(home);
        RecyclerView list = daily.findViewById(R.id.recyclerview);
        // A height above zero means the row is laid out; tap asserts a nonzero size, so tapping
        // before layout would fail.
        until("the coupons", () -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);

        tap(list, daily.getString(R.string.pt_get_coupon));
        // Both the request and the toast are awaited, since the toast comes after the reply is
        // handled.
        until("the coupon claimed", () -> server.received("/api/coupons/use").size() == 1
                && daily.getString(R.string.coupon_receive_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DAY-7", last("/api/coupons/use").param("couponsCode"));
        // The daily list is asked for with flag 0, while the my-coupons screen uses the same path
        // with a type parameter.
        assertEquals("0", last("/api/coupons/getDailyCoupon").param("flag"));
    }

    /**
     * My coupons reuses the daily coupon path: a store-only coupon for group 77 is listed with its
     * store label, and its go-use button starts the detail of group buy 77.
     */
    @Test
    public void myCoupons_listsTheCouponsAndGoUseOpensTheGroupBuyItIsFor() throws Exception {
        // The same path serves both screens, so this reply is what both the daily list and my
        // coupons receive.
        server.give("/api/coupons/getDailyCoupon", "[{\"type\":0,\"useType\":2,\"merchantName\":\"Card Shop\",\"couponsPrice\":1000,"
                + "\"limitPrice\":5000,\"groupId\":77,\"useDate\":\"2026-12-31\"}]");
        FragmentActivity home = openPtHome();
        tap(home.getWindow().getDecorView(), home.getString(R.string.day_get_coupon));
        Activity daily = AppStart.next(home);
        tap(daily.getWindow().getDecorView(), daily.getString(R.string.my_coupon));
        Activity coupons = AppStart.next(daily);
        RecyclerView list = coupons.findViewById(R.id.recyclerview);
        until("the coupons", () -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);

        List<String> texts = AppStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Card Shop"));
        assertTrue(texts.toString(), texts.contains(coupons.getString(R.string.pt_store_specail_coupon)));
        // Checked through last, since the daily list opened first also asked this path.
        assertEquals("0", last("/api/coupons/getDailyCoupon").param("type"));

        tap(list, coupons.getString(R.string.pt_coupon_go_use));
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(SMPinTuanCommonDetailActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("id", 0));
    }

    /**
     * One unpaid order (status 1) of 13800 fen shows as 138.00 with the wait-pay label, and a row
     * tap opens the order detail of 905.
     */
    @Test
    public void myGroupBuyOrdersToPay_listsTheUnpaidOrderAndATapOpensItsDetail() throws Exception {
        server.give("/api/groupPurchase/getGroupOrderList", "[{\"id\":905,\"groupId\":77,\"groupName\":\"Prizm Break\","
                + "\"accountName\":\"Card Shop\",\"groupType\":0,\"groupOrderStatus\":1,\"totalPrice\":13800,"
                + "\"purchaseQuantity\":1,\"payDate\":\"2026-12-14 10:15:00\",\"nowDate\":\"2026-12-14 10:00:00\"}]");
        // The personal centre's "to pay" row opens the second tab.
        Activity orders = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PTOrderTabListActivity.class)
                .putExtra("pt_tab_position", 1));
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        until("the orders", () -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);

        List<String> texts = AppStart.visibleTexts(list);
        // The yuan sign and 13800 fen formatted as 138.00 are expected together in one shown text.
        assertTrue(texts.toString(), texts.containsAll(List.of("Card Shop", "Prizm Break", "\u00A5138.00",
                orders.getString(R.string.wait_pay))));
        // Tab position 1 is expected to ask for orders with status 1.
        assertEquals("1", last("/api/groupPurchase/getGroupOrderList").param("groupOrderStatus"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PTOrderDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(905, next.getIntExtra("id", 0));
    }

    /**
     * An order with isUpload 1 shows a see-report button whose tap starts the report list of group
     * buy 77, not of the order 906.
     */
    @Test
    public void myWonGroupBuyOrders_anUploadedReportIsOfferedAndOpens() throws Exception {
        server.give("/api/groupPurchase/getGroupOrderList", "[{\"id\":906,\"groupId\":77,\"groupName\":\"Prizm Break\","
                + "\"accountName\":\"Card Shop\",\"groupType\":0,\"groupOrderStatus\":3,\"totalPrice\":13800,"
                + "\"purchaseQuantity\":1,\"isUpload\":1,\"isDelivery\":0,\"isLottery\":1}]");
        // The third tab: won, not yet shipped.
        Activity orders = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PTOrderTabListActivity.class)
                .putExtra("pt_tab_position", 3));
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        until("the orders", () -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);

        // shownText returns null when no shown view holds the text; the next line turns that into
        // a failure listing what is visible.
        TextView report = AppStart.shownText(list, orders.getString(R.string.see_report));
        assertTrue(AppStart.visibleTexts(list).toString(), report != null);
        report.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PTResultReportsDetailListAct.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("id", 0));
    }

    /**
     * Checks the home's list asks with category 0 first and again with category 2 after the tab is
     * tapped. Each entry point must start its own screen with the right extras: will-end and newer
     * area differ only by type 1 and 2.
     */
    @Test
    public void browseThePtHome_itsListFiltersByTypeAndEachRowOpensItsScreen() throws Exception {
        FragmentActivity home = openPtHome();
        View screen = home.getWindow().getDecorView();
        assertEquals("0", last("/api/groupPurchase/getGroupPurchaseList").param("category"));

        // The tab is found by its literal label, so a change to that string resource breaks this
        // tap.
        tap(screen, "特卡");
        until("the special cards", () -> "2".equals(last("/api/groupPurchase/getGroupPurchaseList").param("category")));
        tap(screen, "Card Shop");
        // next reads and clears the last started intent, so each following tap is checked on its
        // own.
        assertEquals(77, next(home, SMPinTuanCommonDetailActivity2.class).getIntExtra("id", 0));
        tap(screen, home.getString(R.string.see_all_in_stock));
        assertTrue(next(home, NPTAllProductListActivity2.class).getBooleanExtra("is_search", false));
        tap(screen, home.getString(R.string.v3_pt_will_end));
        assertEquals(1, next(home, PTWillEndAndNewerArearActivity.class).getIntExtra("type", 0));
        tap(screen, home.getString(R.string.v3_newer_area));
        assertEquals(2, next(home, PTWillEndAndNewerArearActivity.class).getIntExtra("type", 0));
        tap(screen, home.getString(R.string.pt_store));
        next(home, PTCardStoreListActivity.class);
        tap(screen, home.getString(R.string.day_get_coupon));
        next(home, PTDayGetCouponListAct.class);
    }

    /**
     * Leaves the PT home before its buyers' reply arrives and checks that no new Timer thread
     * keeps running. On returning to the home, exactly one timer must be running.
     */
    @Test
    public void browseThePtHome_leftAtOnceKeepsNoTimerForItsBuyersRunning() throws Exception {
        server.give("/api/groupPurchase/getGroupCarousel", "[{\"userName\":\"Li\",\"groupName\":\"Prizm Break\",\"purchaseQuantity\":2}]");
        Activity main = tapTheGroupBuyCard();
        // Timers already running before the home opens are noted, so only new ones count below.
        List<Thread> running = timers();
        // The count before opening is kept because the home's request has to raise it, showing the
        // reply was handled while the screen was stopped.
        int asked = server.received("/api/groupPurchase/getGroupCarousel").size();

        // The PT home opens, and the user leaves it (home) before its buyers arrive.
        ActivityController<ShoppingActivity> home = Robolectric.buildActivity(ShoppingActivity.class,
                next(main, ShoppingActivity.class)).create().start().postCreate(null).resume().pause().stop();
        until("the buyers asked for", () -> server.received("/api/groupPurchase/getGroupCarousel").size() > asked);
        // Timer threads run in real time outside the main looper, so a short real wait lets any
        // timer the reply started appear before the count.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        List<Thread> left = timers();
        // Leaves only the timer threads created since the home opened.
        left.removeAll(running);
        assertTrue("timers left running: " + left, left.isEmpty());

        // Restarting and resuming the same activity is expected to start one timer for the buyers.
        home.restart().resume();
        List<Thread> back = timers();
        back.removeAll(running);
        assertEquals("the timer of the buyers on return", 1, back.size());
        // Stopped again so the timer is not left running into later tests.
        home.pause().stop();
    }

    /**
     * The special-area banner's first page carries bubble Prizm. Its tap starts the series list
     * with that bubble, which asks for the group buys of that bubble and opens the one tapped.
     */
    @Test
    public void browseASeries_theSpecialAreaBannerListsItsGroupBuys() throws Exception {
        server.give("/api/groupPurchase/getGroupCarouselSaleing", "[{\"goodsImages\":\"prizm.png\",\"bubble\":\"Prizm\"},"
                + "{\"goodsImages\":\"select.png\",\"bubble\":\"Select\"}]");
        // Renaming the shop tells the series' rows apart from the home's list of Card Shop.
        server.give("/api/groupPurchase/getBubbleGroupList", "[" + GROUP_BUY.replace("Card Shop", "Prizm Shop") + "]");
        FragmentActivity home = openPtHome();
        // The banner view wraps a ViewPager2 as its first child; a layout change there breaks this
        // cast.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) home.findViewById(R.id.pt_specail_area_banner)).getChildAt(0);
        until("the special areas", () -> shownPage(pager) != null && shownPage(pager).getHeight() > 0);

        shownPage(pager).performClick();
        Intent intent = next(home, PTAllSeriesListActivity.class);
        assertEquals("Prizm", intent.getStringExtra("bubble"));
        // The intent from next is opened here, so the series screen gets the exact extras the
        // banner passed.
        Activity series = AppStart.open(intent);
        View screen = series.getWindow().getDecorView();
        until("the series' group buys", () -> AppStart.visibleTexts(screen).contains("Prizm Shop"));
        assertEquals("Prizm", last("/api/groupPurchase/getBubbleGroupList").param("bubble"));
        tap(screen, "Prizm Shop");
        assertEquals(77, next(series, SMPinTuanCommonDetailActivity2.class).getIntExtra("id", 0));
    }

    /**
     * The card store shows a count per card type from groupImageCounts. Tapping the type asks
     * again with flag 2, and a card tap opens its detail, which asks by cardNo and groupId.
     */
    @Test
    public void browseTheCardStore_itsCardsByTypeAndACardsDetail() throws Exception {
        server.give("/api/groupPurchase/getUserGroupImages", "{\"groupImageCounts\":[{\"category\":1,\"quantity\":2},"
                + "{\"category\":2,\"quantity\":1}],\"groupUserImageDtos\":[{\"imageUrl\":\"psa.png\",\"cardNo\":\"PSA-1\",\"groupId\":77}]}");
        server.give("/api/groupPurchase/getGroupImageDetail", "{\"merchantName\":\"Card Shop\",\"groupName\":\"Prizm Break\","
                + "\"onSaleTime\":\"2026-12-01 10:00:00\",\"groupSellNo\":\"PT-0077\"}");
        FragmentActivity home = openPtHome();
        tap(home.getWindow().getDecorView(), home.getString(R.string.pt_store));
        Activity store = AppStart.next(home);
        RecyclerView cards = store.findViewById(R.id.recyclerview);
        // One card row matches the one entry in groupUserImageDtos.
        until("the cards", () -> cards.getChildCount() == 1 && cards.getChildAt(0).getHeight() > 0);
        List<String> types = AppStart.visibleTexts(store.findViewById(R.id.ball_type_rv));
        // The counts follow the reply: the first label's 3 is 2 plus 1, category 1 shows 2,
        // category 2 shows 1, and the fourth type, absent from the reply, shows 0.
        assertEquals(List.of("全部", "3", "卡牌", "2", "特卡", "1", "背景墙", "0"), types);

        tap(store.getWindow().getDecorView(), "特卡");
        until("the special cards", () -> "2".equals(last("/api/groupPurchase/getUserGroupImages").param("flag")));
        cards.getChildAt(0).performClick();
        // The detail is opened from the started intent, so its cardNo and groupId extras come from
        // the tapped card.
        Activity card = AppStart.open(next(store, PTCardStoreDetailAct.class));
        until("the card", () -> AppStart.visibleTexts(card.getWindow().getDecorView()).containsAll(List.of("Prizm Break", "PSA-1")));
        assertEquals("PSA-1", last("/api/groupPurchase/getGroupImageDetail").param("cardNo"));
        assertEquals("77", last("/api/groupPurchase/getGroupImageDetail").param("groupId"));
    }

    /**
     * For a random group buy, the all-card-secrets button opens a paged list: a count of 2 with
     * one row per page shows 1/2, and next page asks for pageNo 2. My-card-secrets lists the
     * user's cards.
     */
    @Test
    public void seeTheCardSecrets_allOfARandomGroupBuyPageByPageAndMine() throws Exception {
        String randomGroupBuy = GROUP_BUY.replace("\"groupType\":0", "\"groupType\":6");
        // The home's list must also be random, since the detail is opened from it by shop name.
        server.give("/api/groupPurchase/getGroupPurchaseList", "[" + randomGroupBuy + "]");
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":1500,"
                + "\"maxPrice\":2000,\"noPayCount\":0},\"data\":" + randomGroupBuy + "}");
        // answer is used because this reply's count sits beside data, outside it.
        server.answer("/api/groupPurchase/getGroupCardList", "{\"code\":1,\"count\":2,\"data\":[{\"cardNo\":\"PRZ-001\","
                + "\"teamName\":\"Lakers\"}]}");
        server.give("/api/groupPurchase/getUserBuyCards", "[{\"cardNo\":\"PRZ-007\",\"isOneLottery\":1}]");
        FragmentActivity home = openPtHome();
        tap(home.getWindow().getDecorView(), "Card Shop");
        Activity detail = AppStart.next(home);
        View screen = detail.getWindow().getDecorView();
        until("the group buy", () -> AppStart.visibleTexts(screen).contains("2024 Prizm Basketball Hobby Break"));

        tap(screen, detail.getString(R.string.all_card_secret));
        Activity all = AppStart.next(detail);
        assertTrue(all instanceof PTProuctDetailCardSecretListAct);
        until("the card secrets", () -> AppStart.visibleTexts(all.getWindow().getDecorView())
                .containsAll(List.of("1", "Lakers", "PRZ-001", "1/2")));
        assertEquals("77", last("/api/groupPurchase/getGroupCardList").param("groupId"));
        tap(all.getWindow().getDecorView(), all.getString(R.string.next_page));
        until("the second page", () -> "2".equals(last("/api/groupPurchase/getGroupCardList").param("pageNo")));

        // The detail screen's view is still tapped after the list screen opened, since Robolectric
        // keeps both activities alive.
        tap(screen, detail.getString(R.string.v3_my_card_secret));
        Activity mine = AppStart.next(detail);
        assertTrue(mine instanceof NPTCardSecreteListAct);
        until("my card secrets", () -> AppStart.visibleTexts(mine.getWindow().getDecorView()).contains("PRZ-007"));
        assertEquals("77", last("/api/groupPurchase/getUserBuyCards").param("groupId"));
    }

    /**
     * With isResidueRandom set, all card secrets opens a remaining-teams dialog rather than a
     * list. It must come back after recreation with its team and a price of 128.00.
     */
    @Test
    public void seeTheRemainingTeamsOfARandomGroupBuy_theScreenTurnedKeepsTheGroupAndItsPrice() throws Exception {
        // The extra field is put in by the same replace that turns the type to 6.
        String randomGroupBuy = GROUP_BUY.replace("\"groupType\":0", "\"groupType\":6,\"isResidueRandom\":1");
        server.give("/api/groupPurchase/getGroupPurchaseList", "[" + randomGroupBuy + "]");
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":1500,"
                + "\"maxPrice\":2000,\"noPayCount\":0},\"data\":" + randomGroupBuy + "}");
        server.answer("/api/groupPurchase/getRandomTeamInfo", "{\"code\":1,\"count\":2,\"data\":[{\"teamName\":\"Lakers\","
                + "\"residueNumber\":4,\"teamUnitPrice\":2000}]}");
        ActivityController<SMPinTuanCommonDetailActivity2> detail = openTheGroupBuyToTurn();
        View screen = detail.get().getWindow().getDecorView();
        tap(screen, detail.get().getString(R.string.all_card_secret));
        // The dialog is in its own window, so topWindow is searched. 128.00 matches the group
        // buy's unitPrice of 12800 fen, not the team's 2000.
        until("the remaining teams", () -> AppStart.visibleTexts(topWindow()).containsAll(List.of("Lakers", "128.00")));

        detail.recreate();
        // A second getRandomTeamInfo request shows the recreated screen asked again rather than
        // keeping stale views.
        until("the remaining teams again", () -> server.received("/api/groupPurchase/getRandomTeamInfo").size() == 2
                && AppStart.visibleTexts(teams(detail.get())).contains("Lakers"));
        assertTrue(AppStart.visibleTexts(teams(detail.get())).toString(),
                AppStart.visibleTexts(teams(detail.get())).contains("128.00"));
        assertEquals("77", last("/api/groupPurchase/getRandomTeamInfo").param("groupId"));
    }

    /** The remaining-teams dialog that "all card secrets" opens on a random group buy. */
    private static View teams(FragmentActivity detail) {
        // requireView throws if the dialog has no view yet, so callers use it only once the dialog
        // is shown.
        return detail.getSupportFragmentManager().findFragmentByTag("secretDialogFrag").requireView();
    }

    /** The PT home as a returning signed-in user reaches it: launcher, main screen, the trade tab's group-buy card. */
    private static FragmentActivity openPtHome() throws Exception {
        Activity main = tapTheGroupBuyCard();
        // The group-buy card tap in tapTheGroupBuyCard started the home, so next on main returns
        // it.
        FragmentActivity home = (FragmentActivity) AppStart.next(main);
        // Card Shop is the list row from the reply queued in signIn, so its showing means the list
        // loaded.
        until("the group buys", () -> AppStart.visibleTexts(home.getWindow().getDecorView()).contains("Card Shop"));
        return home;
    }

    /** The main screen of a returning signed-in user: launcher, main screen, its trade tab's group-buy card tapped. */
    private static Activity tapTheGroupBuyCard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Storing the current version code is what makes the start path that of a returning user,
        // as the comment above says.
        SPUtils.put(app, "app_version_code", PackageUtils.getVersionCode(app));
        // The configuration reply supplies the two card images of the main screen's trade tab, one
        // of which is the group-buy card.
        server.give("/api/report/frequent-configuration", "{\"classifyImage\":\"mall.png\",\"otherImage\":\"pt.png\"}");
        Activity launcher = AppStart.launch();
        // Advances the main looper clock three seconds, letting any delayed start on the launcher
        // run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = AppStart.next(launcher);
        View groupBuyCard = main.findViewById(R.id.mImgShopCard1);
        // The card must be shown and laid out before the click, or the click could come before the
        // main screen is ready.
        until("the group-buy card", () -> groupBuyCard.isShown() && groupBuyCard.getHeight() > 0);
        groupBuyCard.performClick();
        return main;
    }

    /** The timer threads running now. */
    private static List<Thread> timers() {
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer-N by default, so this picks out the threads
            // of unnamed timers that are alive.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** Taps the shown view that holds the text, as a user does (a second later: the app drops fast double taps). */
    private static void tap(View root, String text) {
        // A second of looper time between taps keeps each tap outside the guard's double-tap
        // window and lets work from the last tap finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = AppStart.shownText(root, text);
        assertTrue(text + " is not shown: " + AppStart.visibleTexts(root), view != null);
        // Climbs from the text to the nearest ancestor with a click listener, as a user's touch on
        // the text would reach it. The code needs such an ancestor to exist.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // A zero-size view cannot be touched by a user, so clicking it would pass a test no user
        // could.
        assertTrue(text + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** The page of a banner that the user sees. */
    private static View shownPage(ViewPager2 pager) {
        // ViewPager2 holds its pages in an inner RecyclerView as its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Returns null until the pager has a layout manager, and then the view at the current
        // item, which can still be null before layout.
        return pages.getLayoutManager() == null ? null : pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /** The screen the activity started last, which must be of the given class. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent is compared as a null class name, so the failure states the expected
        // screen rather than ending in a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the group buy 77 from the PT home's list, until its name shows. */
    private static Activity openDetail() throws Exception {
        FragmentActivity home = openPtHome();
        tap(home.getWindow().getDecorView(), "Card Shop");
        // The tap on Card Shop started the detail, which AppStart.next opens and returns.
        Activity detail = AppStart.next(home);
        TextView title = detail.findViewById(R.id.card_title_tv);
        // The title comes from the detail reply, so its text shows the reply has been applied.
        until("the group buy", () -> "2024 Prizm Basketball Hobby Break".contentEquals(title.getText()));
        return detail;
    }

    private static StandInServer.Received last(String path) {
        // Requests to a path accumulate across the test, so the newest is the one the last screen
        // action sent.
        List<StandInServer.Received> got = server.received(path);
        // Fails with the path when nothing was asked, rather than with an index error.
        assertTrue("nothing asked for " + path, got.size() > 0);
        return got.get(got.size() - 1);
    }

    /** Runs the main looper until the condition holds; when it doesn't, tells what was asked and shown. */
    private static void until(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        try {
            // On timeout, idleUntil throws AssertionError with what was awaited.
            AppStart.idleUntil(what, done);
        } catch (AssertionError e) {
            // Adds every request received, the top window's texts and the latest toast, so a
            // failed wait shows what the app asked and showed at that moment.
            throw new AssertionError(e.getMessage() + "; asked: " + server.received() + "; shown: "
                    + AppStart.visibleTexts(topWindow()) + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static View topWindow() {
        // Windows are listed in the order they were added, so the last one is the most recent
        // dialog or screen.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The list is expected to be non-empty; with no windows, this get would throw.
        return windows.get(windows.size() - 1);
    }

    /**
     * Picking a group and adding one, then tapping go-buy without confirm, must still start the
     * order with that pick. The result is Lakers with teamId 3 and a count of 1.
     */
    @Test
    public void joinARandomGroupBuy_buyingAPickedGroupWithoutConfirmingItFirstGoesToTheOrder() throws Exception {
        server.answer("/api/groupPurchase/getPurchaseDetails", "{\"code\":1,\"msg\":\"success\",\"content\":{\"minPrice\":1500,"
                + "\"maxPrice\":2000,\"noPayCount\":0},\"data\":" + GROUP_BUY.replace("\"groupType\":0", "\"groupType\":6") + "}");
        server.give("/api/groupPurchase/getPurchaseTeamInfo", "[{\"teamId\":3,\"teamName\":\"Lakers\",\"teamUnitPrice\":2000,"
                + "\"residueNumber\":4,\"playerNumber\":10}]");
        FragmentActivity detail = (FragmentActivity) openDetail();
        tap(detail.getWindow().getDecorView(), detail.getString(R.string.pt_now_buy));
        until("the groups", () -> groups(detail) != null && groups(detail).getChildCount() == 1);
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("selGroupFrag").requireView();

        tap(dialog, "Lakers");
        tap(dialog, detail.getString(R.string.add_count));
        tap(dialog, detail.getString(R.string.go_buy));

        Intent next = shadowOf(detail).getNextStartedActivity();
        // Checked apart from the class name, so a tap that started nothing fails with its own
        // message.
        assertTrue("the buy tap opened nothing", next != null);
        assertEquals(PTRandomGroupGenerateOrderAct.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<PTRandomSelGroupSelectedInfo> picked = (ArrayList<PTRandomSelGroupSelectedInfo>)
                next.getSerializableExtra("all_selected_list");
        assertEquals(1, picked.size());
        // Lakers' teamId is 3, so the pick carries the team's id, not the group buy's 77.
        assertEquals(3, picked.get(0).getGroupId());
        assertEquals(1, picked.get(0).getCount());
    }
}
