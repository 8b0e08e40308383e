/*
 * Runs the app's trade-order screens under Robolectric against a local test server, one user job
 * per test, then the error branches those jobs rely on. Each test first sets the server's replies
 * with give, or with answer where it needs the whole reply including code and msg. It then opens a
 * screen through AppStart, runs the main looper with until until a text or request appears, taps
 * by shown text, and checks the parameters of the newest request through last. The server is
 * static and shared by every test, so a path's received list can hold earlier tests' requests.
 * That is why several tests record its size first and wait for it to grow.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.view.activity.LogisticsDetailActivity;
import com.peldero.cyzsportscard.view.activity.MyAuctioningListAct;
import com.peldero.cyzsportscard.view.activity.MyBargainingBuyDetailListAct;
import com.peldero.cyzsportscard.view.activity.MyBargainingSaleListAct2;
import com.peldero.cyzsportscard.view.activity.NTradeDisputeTabActivity;
import com.peldero.cyzsportscard.view.activity.NTradeMegerOrderEvaluateAct;
import com.peldero.cyzsportscard.view.activity.PCBuyStarCardActivity;
import com.peldero.cyzsportscard.view.activity.PCSaleStarCardActivity2;
import com.peldero.cyzsportscard.view.activity.SettingPayPasswordAct;
import com.peldero.cyzsportscard.view.activity.TransBuyCardRevokeOrderAct;
import com.peldero.cyzsportscard.view.activity.TransComplaintActivity;
import com.peldero.cyzsportscard.view.activity.TransFillinSendGoordFormAct;
import com.peldero.cyzsportscard.view.activity.kaJinZhangDanListAct;
import com.peldero.cyzsportscard.view.activity.TransBuyCardOrderDetailAct;
import com.peldero.cyzsportscard.view.activity.TransOrderDetailActivity;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.server.StandInServer;

/**
 * The jobs of the trade orders: buy now, the buyer's and the seller's order centres, pay, ship, track, revoke,
 * complain, disputes, reviews, my auctions and bargains, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TradeOrdersJobsTest {

    private static StandInServer server;

    /** One order as the order lists (data.sellUserList) and the order detail (data) give it: a single card, shipped 4 days ago. */
    private static String order(int id, int state, String... more) {
        // A new formatter on each call, with the same pattern the other times in these replies
        // use; createTime is now and deliverTime is now minus 4 × 86,400,000 = 345,600,000 ms.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Amounts are in hundredths: price 12000 plus freight 500 gives totalPrice 12500, which
        // the screens show as "125.00". "Card <id>" is the text tests wait for, and "SO-<id>" is
        // the number payment requests carry. Each fragment in more is pasted just before the
        // closing brace, so it must start with a comma. A fragment that repeats a key, such as
        // tradingWay, leaves both copies in the text.
        return "{\"id\":" + id + ",\"sellId\":77,\"image\":\"\",\"sellName\":\"Card " + id + "\",\"publishUserPic\":\"\","
                + "\"publishUsername\":\"Seller\",\"publishCount\":3,\"price\":12000,\"dollarPrice\":17,\"totalPrice\":12500,"
                + "\"freight\":500,\"sellOrderStatus\":" + state + ",\"sellNo\":\"S-" + id + "\",\"sellOrderNo\":\"SO-" + id + "\","
                + "\"logisticsCompany\":\"SF\",\"publishUserId\":2002,\"publishPhone\":\"13800000002\","
                + "\"createTime\":\"" + time.format(new Date()) + "\","
                + "\"deliverTime\":\"" + time.format(new Date(System.currentTimeMillis() - 4 * 86400000L)) + "\",\"receivePhone\":\"13800000001\",\"receiveAddr\":\"Shanghai\","
                + "\"receiveName\":\"Buyer\",\"receiveUsername\":\"Buyer\",\"receiveUserId\":1001,\"tradingWay\":1,"
                + "\"totalCount\":1,\"sellOrderType\":0,\"payTime\":\"2026-12-01 10:05:00\",\"revokeType\":1,"
                + "\"revokeReason\":\"Seller sold it elsewhere\",\"publishLevel\":3,\"receiveLevel\":2,\"receivePic\":\"\""
                + String.join("", more) + "}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // AppStart owns the server's setup, so this class only keeps the handle for give, answer
        // and received.
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Paired with startServer; it runs once after the last test, so every test in between sees
        // one server.
        AppStart.stopServer(server);
    }

    /** A signed-in buyer, as Login keeps it. */
    @Before
    public void signIn() {
        // The signed-in user's id 1001 is the same as receiveUserId in order(), and login runs
        // again before every test from the same reply.
        AppStart.logIn("{\"code\":\"1\",\"data\":{\"user\":{\"id\":1001,\"sysToken\":\"tok-1001\",\"name\":\"Buyer\","
                + "\"phone\":\"13800000001\"}}}");
    }

    /** A user's taps are far apart: the app's double-tap guard keeps the time of the last tap across tests. */
    @Before
    public void forgetLastTap() throws Exception {
        // Two separate guard classes, one in the camera library and one in the picture library,
        // each keep their own static time, so both have to be reset.
        for (Class<?> guard : new Class<?>[]{DoubleUtils.class, com.luck.picture.lib.utils.DoubleUtils.class}) {
            // The field is looked up by name, so renaming it in either class makes every test fail
            // here with NoSuchFieldException.
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A static field, hence the null target. Half of Long.MIN_VALUE is used because the
            // current time minus it still fits in a long. Long.MIN_VALUE itself would make that
            // subtraction overflow into a negative gap.
            last.setLong(null, Long.MIN_VALUE / 2);
        }
    }

    @Test
    public void buyACardNow_confirmingTheOrderWithTheDefaultAddressCreatesItAndOpensMyPurchases() throws Exception {
        // The order screen loads the default address by itself; the reply fills address_tv and
        // later becomes receiveName and receiveAddr.
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        server.give("/api/sellorder/createOrder-price", "{}");
        // Built the way the card's page passes it in the "data" extra: price 12000, freight 500,
        // freightStatus 0.
        TransDetailInfo card = new Gson().fromJson("{\"content\":{\"sellTrading\":{\"id\":77,\"name\":\"2018 Prizm Luka Doncic RC\","
                + "\"price\":12000,\"freight\":500,\"freightStatus\":0},\"sellUser\":{\"userId\":2002,\"name\":\"Seller\",\"upValue\":10}}}",
                TransDetailInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransOrderDetailActivity.class).putExtra("data", card);
        Activity order = AppStart.open(intent);
        TextView address = order.findViewById(R.id.address_tv);
        // The address arrives asynchronously, so checking the amount or confirming before it lands
        // would race the load.
        until("the default address", () -> address.getText().length() > 0);
        // 12000 + 500 = 12500 hundredths, shown as "125.00".
        assertEquals("125.00", ((TextView) order.findViewById(R.id.real_pay_tv)).getText().toString());

        // The confirm button opens a confirmation dialog; only its ok_tv sends createOrder-price.
        order.findViewById(R.id.confirm_pay_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // The screen finishes once the order is created, so finishing is the signal that the reply
        // was handled.
        until("the order", order::isFinishing);

        // After a successful order the next started activity is the buyer's order centre.
        assertEquals(PCBuyStarCardActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        StandInServer.Received sent = last("/api/sellorder/createOrder-price");
        assertEquals("77", sent.param("sellId"));
        assertEquals("Li Lei", sent.param("receiveName"));
        // The address is sent as province, city, area and street joined by single spaces.
        assertEquals("Shanghai Shanghai Pudong 1 Century Ave", sent.param("receiveAddr"));
    }

    @Test
    public void followMyPurchases_extendingTheReceiptTimeThenConfirmingReceiptWithThePayPassword() throws Exception {
        // State 3 is the state whose row offers both "延长收货" and "确认收货".
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(501, 3) + "]}");
        server.give("/api/sellorder/delay-confirmOrder", "{}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        server.give("/api/sellorder/confirm-order", "{}");
        // As the notice of a shipped order opens the buyer's orders: on the tab of the orders to receive.
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class)
                .putExtra("type", 3));
        View pages = purchases.findViewById(R.id.viewpager);
        until("the order waiting for receipt", () -> AppStart.visibleTexts(pages).contains("确认收货"));
        // Here the "type" extra 3 selects the tab at position 2.
        assertEquals(2, ((TabLayout) purchases.findViewById(R.id.tablayout)).getSelectedTabPosition());

        // Shipped 4 days ago: the receipt time can be extended once.
        click(pages, "延长收货");
        // The buttons of this dialog are found by text in its window's decor view, because it
        // shows no ok_tv.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The request is sent asynchronously, so the wait is on the server's record, not on the
        // dialog closing.
        until("the delay", () -> !server.received("/api/sellorder/delay-confirmOrder").isEmpty());
        assertEquals("501", last("/api/sellorder/delay-confirmOrder").param("orderId"));

        click(pages, "确认收货");
        // Confirming receipt needs the pay password, so the ok leads to the keypad dialog rather
        // than to a request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until("the pay password keypad", () -> ShadowDialog.getLatestDialog() instanceof com.xyzlf.custom.keyboardlib.KeyboardDialog);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Six taps in order; the request that follows carries "123456", so the keypad sends once
        // the sixth digit is in.
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            click(keypad.getWindow().getDecorView(), digit);
        }
        // The list reloads after the receipt and the order leaves this tab, so the button's text
        // disappears.
        until("the receipt", () -> !AppStart.visibleTexts(pages).contains("确认收货"));

        StandInServer.Received sent = last("/api/sellorder/confirm-order");
        assertEquals("501", sent.param("orderId"));
        assertEquals("123456", sent.param("payPassword"));
        // The confirm request went over https, not plain http.
        assertEquals("https", sent.scheme);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAnOrder_alipayFromTheOrderDetailEndsUnpaidAsTheStandInAnswers() throws Exception {
        // State 1 is unpaid, which makes the detail's right_operate_tv show "去付款".
        server.give("/api/sellorder/sellOrder-detail", order(501, 1));
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        // The prepay reply is a single quoted JSON string, which the app hands to the payment step
        // as an order string.
        server.give("/api/pay/alipay/sellprepay", "\"app_id=1&biz_content=SO-501\"");
        // As the buyer's order list opens an unpaid order (PCBuyStarCardActivity.onGoPay).
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), TransBuyCardOrderDetailAct.class)
                .putExtra("id", 501).putExtra("type", 1));
        TextView pay = detail.findViewById(R.id.right_operate_tv);
        // The label is set only after the detail loads, so comparing it confirms the order
        // arrived.
        until("the unpaid order", () -> "去付款".contentEquals(pay.getText()));

        pay.performClick();
        // The payment choices appear in a window of their own, not in the activity's layout, so
        // they are looked up in the top window.
        until("the payment choices", () -> topWindow().findViewById(R.id.alipay_rl) != null);
        View choices = topWindow();
        choices.findViewById(R.id.alipay_rl).performClick();
        choices.findViewById(R.id.confirm_pay_btn).performClick();
        // Any toast ends the wait; the next assertion then checks that it is the failure text.
        until("the payment's end", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(detail.getString(R.string.pay_failure), ShadowToast.getTextOfLatestToast());
        StandInServer.Received sent = last("/api/pay/alipay/sellprepay");
        // The prepay request names the order by sellOrderNo, not by id, and takes receiveAddr from
        // the order.
        assertEquals("SO-501", sent.param("orderNo"));
        assertEquals("Shanghai", sent.param("receiveAddr"));
    }

    @Test
    public void payAnOrder_withTheKajinBalanceAndThePayPasswordPaysItAndReloadsTheOrder() throws Exception {
        server.give("/api/sellorder/sellOrder-detail", order(504, 1));
        // A balance of 50000 hundredths (500.00) covers the order's 12500.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":50000,\"tcupCurrency\":0}}");
        server.give("/api/pay/sellorder/balance", "{}");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), TransBuyCardOrderDetailAct.class)
                .putExtra("id", 504).putExtra("type", 1));
        TextView pay = detail.findViewById(R.id.right_operate_tv);
        until("the unpaid order", () -> "去付款".contentEquals(pay.getText()));
        pay.performClick();
        until("the payment choices", () -> topWindow().findViewById(R.id.kajin_pay_rl) != null);
        View choices = topWindow();
        choices.findViewById(R.id.kajin_pay_rl).performClick();
        choices.findViewById(R.id.confirm_pay_btn).performClick();
        until("the pay password keypad", () -> ShadowDialog.getLatestDialog() instanceof com.xyzlf.custom.keyboardlib.KeyboardDialog);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Counted before typing, so the wait below needs a load caused by the payment, not the
        // screen's first load.
        int loads = server.received("/api/sellorder/sellOrder-detail").size();
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            click(keypad.getWindow().getDecorView(), digit);
        }
        // A successful balance payment reloads the order detail; that extra load is the sign the
        // payment was handled.
        until("the order again", () -> server.received("/api/sellorder/sellOrder-detail").size() > loads);

        StandInServer.Received sent = last("/api/pay/sellorder/balance");
        assertEquals("SO-504", sent.param("orderNo"));
        assertEquals("123456", sent.param("payPassword"));
        // The keypad is dismissed and another dialog is showing in its place.
        assertTrue(!keypad.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        // The dialog that replaces the keypad has an ok_tv, which the message calls the payment
        // success dialog.
        assertNotNull("no payment success dialog", ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
    }

    @Test
    public void paySeveralOrdersTogether_theCheckedOrdersGoToAlipayInOnePaymentThatEndsUnpaid() throws Exception {
        // Two unpaid orders of 12500 each, so checking all of them should total 25000.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(501, 1) + "," + order(502, 1) + "]}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        server.give("/api/pay/alipay/sellallpay", "\"app_id=1&biz_content=SO-501,SO-502\"");
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class));
        View pages = purchases.findViewById(R.id.viewpager);
        until("the unpaid orders", () -> AppStart.visibleTexts(pages).contains("Card 501"));

        // The check-all box sits in the bottom bar, whose parent is searched for the total below.
        purchases.findViewById(R.id.all_choice_cb).performClick();
        // The screen's own total, beside the check-all box (the rows have a total_price_tv too).
        ViewGroup bottom = (ViewGroup) purchases.findViewById(R.id.all_choice_cb).getParent();
        TextView total = null;
        for (int i = 0; i < bottom.getChildCount(); i++) {
            // Only direct children of the bar are compared, and the last match is kept. total
            // stays null if none matches, which would make the next line fail.
            total = bottom.getChildAt(i).getId() == R.id.total_price_tv ? (TextView) bottom.getChildAt(i) : total;
        }
        // 12500 + 12500 = 25000 hundredths, shown as "250.00".
        assertEquals("250.00", total.getText().toString());
        purchases.findViewById(R.id.go_pay_tv).performClick();
        // The payment pop-up loads its own address, so it waits until address_tv exists and holds
        // text.
        until("the payment with the address", () -> topWindow().findViewById(R.id.address_tv) != null
                && ((TextView) topWindow().findViewById(R.id.address_tv)).getText().length() > 0);
        View payment = topWindow();
        payment.findViewById(R.id.alipay_rl).performClick();
        payment.findViewById(R.id.confirm_pay_btn).performClick();
        until("the payment's end", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(purchases.getString(R.string.pay_failure), ShadowToast.getTextOfLatestToast());
        StandInServer.Received sent = last("/api/pay/alipay/sellallpay");
        // Every checked order goes into one payment, with their numbers joined by commas in list
        // order.
        assertEquals("SO-501,SO-502", sent.param("sellOrderNos"));
        assertEquals("Li Lei", sent.param("receiveName"));
    }

    @Test
    public void paySeveralOrdersTogether_withTheKajinBalanceRightAfterSettingThePayPasswordAsksForIt() throws Exception {
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(507, 1) + "]}");
        // No pay password yet ("0"), but a balance of 50000, which the pop-up shows as "500.00".
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"0\",\"balance\":50000,\"tcupCurrency\":0}}");
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class));
        until("the unpaid order", () -> AppStart.visibleTexts(purchases.findViewById(R.id.viewpager)).contains("Card 507"));
        purchases.findViewById(R.id.all_choice_cb).performClick();
        purchases.findViewById(R.id.go_pay_tv).performClick();
        until("the balance", () -> topWindow().findViewById(R.id.kajin_money_tv) != null
                && ((TextView) topWindow().findViewById(R.id.kajin_money_tv)).getText().toString().contains("500.00"));
        View payment = topWindow();
        payment.findViewById(R.id.kajin_pay_rl).performClick();
        payment.findViewById(R.id.confirm_pay_btn).performClick();
        // Runs the posted work so the dialog asking for a password to be set is showing before its
        // ok_tv is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // The password screen is started for a result, so Robolectric records it instead of
        // running it.
        ShadowActivity.IntentForResult toSet = shadowOf(purchases).getNextStartedActivityForResult();
        assertEquals(SettingPayPasswordAct.class.getName(), toSet.intent.getComponent().getClassName());

        // Returns RESULT_OK as if the password had been set. The info reply still says "0", so the
        // keypad that follows comes from handling this result.
        shadowOf(purchases).receiveResult(toSet.intent, Activity.RESULT_OK, null);
        // Advances the main looper's clock by one second, so tasks posted with a delay of up to a
        // second run before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same pop-up is still up, so confirming again now goes straight to the keypad.
        payment.findViewById(R.id.confirm_pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the password set is asked for again", ShadowDialog.getLatestDialog() instanceof com.xyzlf.custom.keyboardlib.KeyboardDialog);
    }

    @Test
    public void payAnOrder_afterAgreeingToTheSellersRevokeOfTheOrderAboveItsCheckCountsItsPrice() throws Exception {
        // 505 carries revokeStatus 1, which gives its row the "卖家申请撤单" button; 506 is a plain
        // unpaid order.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(505, 1, ",\"revokeStatus\":1") + ","
                + order(506, 1) + "]}");
        server.give("/api/sellorder/resolve-revokeOrder", "{}");
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class));
        View pages = purchases.findViewById(R.id.viewpager);
        until("the unpaid orders", () -> AppStart.visibleTexts(pages).contains("Card 506"));

        // 506 checked, then the seller's revoke of 505 agreed: 506 moves up to the first row.
        checkRow(pages, "Card 506");
        // There is one such button in the list, on 505's row, so tapping by text reaches the right
        // order.
        click(pages, "卖家申请撤单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        until("505 off the list", () -> !AppStart.visibleTexts(pages).contains("Card 505"));
        // Agreeing sends resolve-revokeOrder with 505's id, not 506's.
        assertEquals("505", last("/api/sellorder/resolve-revokeOrder").param("orderId"));

        // Taps 506's box again once the list has changed. The total asserted below is a single
        // order's 12500.
        checkRow(pages, "Card 506");
        ViewGroup bottom = (ViewGroup) purchases.findViewById(R.id.all_choice_cb).getParent();
        // Searched only within the bottom bar, so a row's own total_price_tv can't match.
        assertEquals("125.00", ((TextView) bottom.findViewById(R.id.total_price_tv)).getText().toString());
    }

    /** Taps the check box of the order list's row that shows the text. */
    private static void checkRow(View root, String text) {
        // Starts from the view showing the text, for example the title "Card 506", and climbs to
        // the row item, the view whose parent is the RecyclerView.
        View row = AppStart.shownText(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Each row has its own choice_ibtn, so searching from the row item picks this row's box
        // only.
        row.findViewById(R.id.choice_ibtn).performClick();
        // Runs the work the tap posted, such as the total's update, before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window on top: the latest dialog or pop-up, else the activity's. */
    private static View topWindow() {
        // The window manager's views in the order they were added, so the last one is the newest
        // dialog or pop-up, or the activity's decor when neither is up.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    @Test
    public void followMySales_remindingABuyerAndConfirmingAnotherBuyersOfflinePayment() throws Exception {
        // 601 is an ordinary unpaid order. 604 repeats tradingWay with 2 after the base 1 and adds
        // isDownPay 1, which gives its row "确认收款".
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(601, 1) + ","
                + order(604, 1, ",\"tradingWay\":2,\"isDownPay\":1") + "]}");
        server.give("/api/sellorder/remind-pay", "{}");
        server.give("/api/sellorder/confirm-downLine-seller", "{}");
        Activity sales = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCSaleStarCardActivity2.class));
        View pages = sales.findViewById(R.id.viewpager);
        until("the unpaid order", () -> AppStart.visibleTexts(pages).contains("提醒付款"));

        click(pages, "提醒付款");
        // The reminder shows a "success" toast, which is what the wait looks for.
        until("the reminder", () -> "success".equals(ShadowToast.getTextOfLatestToast()));

        // The seller's order centre asks the list with userType "1".
        assertEquals("1", last("/api/sellorder/sellOrder-list-new").param("userType"));
        assertEquals("601", last("/api/sellorder/remind-pay").param("orderId"));

        // The buyer of 604 paid offline: the seller confirms the money came in.
        click(pages, "确认收款");
        // The dialog's confirming choice is "已收款"; it sends confirm-downLine-seller and the order
        // leaves the list.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已收款");
        until("the paid order off the list", () -> !AppStart.visibleTexts(pages).contains("Card 604"));
        StandInServer.Received sent = last("/api/sellorder/confirm-downLine-seller");
        assertEquals("604", sent.param("orderId"));
        // The request repeats the order's isDownPay value.
        assertEquals("1", sent.param("isDownPay"));
    }

    @Test
    public void revokeAnOrder_theSellerAppliesOnTheUnpaidOrderAndItWaitsForTheBuyer() throws Exception {
        // One unpaid order, whose row offers "申请撤单" to the seller.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(603, 1) + "]}");
        server.give("/api/sellorder/revoke-order", "{}");
        Activity sales = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCSaleStarCardActivity2.class));
        View pages = sales.findViewById(R.id.viewpager);
        until("the unpaid order", () -> AppStart.visibleTexts(pages).contains("申请撤单"));

        click(pages, "申请撤单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After the revoke the row shows "等待买家确认撤单" in place of the apply button.
        until("the revoke", () -> AppStart.visibleTexts(pages).contains("等待买家确认撤单"));

        assertEquals("603", last("/api/sellorder/revoke-order").param("orderId"));
        assertTrue(!AppStart.visibleTexts(pages).contains("申请撤单"));
    }

    @Test
    public void shipAnOrder_theChosenCompanyAndNumberAreSubmittedAndTheFormCloses() throws Exception {
        // Two companies, with ids 3 and 4, in that order.
        server.give("/api/sellorder/wclcompanylist", "[{\"id\":3,\"name\":\"SF Express\"},{\"id\":4,\"name\":\"YTO Express\"}]");
        // The write reply echoes the order and the chosen company.
        server.give("/api/sellorder/logisticswrite", "{\"id\":601,\"logisticsCompany\":\"YTO Express\",\"sellOrderType\":0}");
        // As the seller's orders open it for an order to ship (PCSaleStarCardActivity2.onFillInSendGoodsOrder).
        Activity form = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), TransFillinSendGoordFormAct.class)
                .putExtra("id", "601"));
        // The form asks for the companies when it opens; idling afterwards lets the reply be
        // applied before the picker opens.
        until("the companies", () -> !server.received("/api/sellorder/wclcompanylist").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        form.findViewById(R.id.select_logistics_comp_rl).performClick();
        until("the company list", () -> topWindow().findViewById(R.id.listview) != null);
        android.widget.ListView companies = topWindow().findViewById(R.id.listview);
        // Picks position 1 with a view built by the adapter itself, so the item click sees the row
        // as it would be shown.
        companies.performItemClick(companies.getAdapter().getView(1, null, companies), 1, 1);
        ((TextView) form.findViewById(R.id.logistics_num_et)).setText("YT1234567890");
        form.findViewById(R.id.submit_btn).performClick();
        until("the shipment", form::isFinishing);

        // The form sets RESULT_OK before finishing, so the seller's list that opened it can react.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        StandInServer.Received sent = last("/api/sellorder/logisticswrite");
        assertEquals("601", sent.param("orderId"));
        // wclothId is the chosen company's id, 4, not its position in the list, 1.
        assertEquals("4", sent.param("wclothId"));
        assertEquals("YT1234567890", sent.param("logisticsId"));
    }

    @Test
    public void trackAParcel_theTracesShowNewestFirstWithTheNumber() throws Exception {
        // The traces come oldest first: picked up, then delivered.
        server.give("/api/sellorder/find-sell-Logistics", "{\"logisticCode\":\"SF100200\",\"traces\":["
                + "{\"acceptStation\":\"Picked up in Shenzhen\",\"acceptTime\":\"2026-12-02 10:00:00\"},"
                + "{\"acceptStation\":\"Delivered in Shanghai\",\"acceptTime\":\"2026-12-03 18:00:00\"}]}");
        // As the buyer's orders open it (PCBuyStarCardActivity.onSeeLogitics).
        Activity tracking = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class)
                .putExtra("type", 1).putExtra("id", "501").putExtra("loginstics_name", "SF")
                .putExtra("deliverTime", "2026-12-02 10:00:00").putExtra("sell_order_type", 0));
        android.widget.ListView traces = tracking.findViewById(R.id.listview);
        // The adapter is set only once the reply is parsed; idling afterwards lets the rows be
        // laid out and read.
        until("the traces", () -> traces.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = AppStart.visibleTexts(tracking.getWindow().getDecorView());
        // The newest trace must appear above the older one, so the screen reverses the order the
        // server gave.
        assertTrue(shown.toString(), shown.indexOf("Delivered in Shanghai") >= 0
                && shown.indexOf("Delivered in Shanghai") < shown.indexOf("Picked up in Shenzhen"));
        // Only the end of the text is compared, because the number follows a label.
        assertTrue(shown.toString(), ((TextView) tracking.findViewById(R.id.logistics_no_tv)).getText().toString().endsWith("SF100200"));
        // The extra "id" is sent as orderId.
        assertEquals("501", last("/api/sellorder/find-sell-Logistics").param("orderId"));
    }

    @Test
    public void trackAParcel_anAnswerWithoutTracesLeavesTheScreenUp() throws Exception {
        // A reply with only code and msg and no content, which tests the screen's handling of
        // missing traces.
        server.answer("/api/sellorder/find-sell-Logistics", "{\"code\":\"1\",\"msg\":\"success\"}");
        int asked = server.received("/api/sellorder/find-sell-Logistics").size();
        Activity tracking = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class)
                .putExtra("type", 1).putExtra("id", "502").putExtra("loginstics_name", "SF").putExtra("sell_order_type", 0));
        // Waits for the request and for the progress dialog to close, so the assertions see the
        // state after the reply.
        until("the answer", () -> server.received("/api/sellorder/find-sell-Logistics").size() > asked
                && !ShadowDialog.getLatestDialog().isShowing());

        assertTrue(!tracking.isFinishing() && tracking.getWindow().getDecorView().isShown());
        // With no content the number is never filled, so the view keeps an empty string.
        assertEquals("", ((TextView) tracking.findViewById(R.id.logistics_no_tv)).getText().toString());
    }

    @Test
    public void revokeAnOrder_theBuyerAsksForMediationWithAReasonFromTheRevokedOrder() throws Exception {
        // State 7 is a revoked order, whose screen offers "申请介入".
        server.give("/api/sellorder/sellOrder-detail", order(501, 7));
        server.give("/api/sellorder/apply_mediation", "{}");
        // As the buyer's cancelled orders open it (PCBuyStarCardActivity.onDetail on the last tab).
        Activity revoked = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), TransBuyCardRevokeOrderAct.class)
                .putExtra("id", 501).putExtra("type", 7));
        View decor = revoked.getWindow().getDecorView();
        until("the revoked order", () -> AppStart.visibleTexts(decor).contains("申请介入"));

        click(decor, "申请介入");
        // Takes the activity the tap started and runs it, because Robolectric records started
        // activities without running them.
        Activity reason = AppStart.next(revoked);
        ((TextView) reason.findViewById(R.id.input_complaint_reason_et)).setText("The seller refused to ship");
        reason.findViewById(R.id.submit_btn).performClick();
        until("the mediation request", reason::isFinishing);

        StandInServer.Received sent = last("/api/sellorder/apply_mediation");
        assertEquals("501", sent.param("orderId"));
        assertEquals("The seller refused to ship", sent.param("mediateMsg"));
        // showedToast looks at every toast shown, so a later toast can't hide this one.
        assertTrue(ShadowToast.showedToast("success"));
    }

    @Test
    public void deleteACancelledOrder_itLeavesMyCancelledOrders() throws Exception {
        // The list reply for the screen's first tab, needed only to know the screen has loaded.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(800, 1) + "]}");
        server.give("/api/sellorder/sellOrder-detail", order(802, 7));
        server.give("/api/sellorder/delete-order", "{}");
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class));
        View pages = purchases.findViewById(R.id.viewpager);
        until("the unpaid order", () -> AppStart.visibleTexts(pages).contains("Card 800"));
        // Changed before the tab is tapped, so the load of the cancelled tab gets 801 and 802.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(801, 7) + "," + order(802, 7) + "]}");
        click(purchases.findViewById(R.id.tablayout), "已取消");
        until("the cancelled orders", () -> AppStart.visibleTexts(pages).contains("Card 802"));

        click(pages, "Card 802");
        // The detail is started for a result, and this intent is passed back below.
        ShadowActivity.IntentForResult toOrder = shadowOf(purchases).getNextStartedActivityForResult();
        Activity revoked = AppStart.open(toOrder.intent);
        View decor = revoked.getWindow().getDecorView();
        until("the cancelled order", () -> AppStart.visibleTexts(decor).contains("申请介入"));
        click(decor, "删除订单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Deleting finishes the detail after the request succeeds.
        until("the deletion", revoked::isFinishing);
        // Hands the detail's result code to the order list as Android would on return.
        shadowOf(purchases).receiveResult(toOrder.intent, shadowOf(revoked).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("802", last("/api/sellorder/delete-order").param("orderId"));
        List<String> shown = AppStart.visibleTexts(pages);
        // The server's list still holds 802, so its absence shows the list dropped the order
        // itself on this result.
        assertTrue(shown.toString(), shown.contains("Card 801") && !shown.contains("Card 802"));
    }

    @Test
    public void complainAboutAnOrder_theReasonIsSubmittedAndTheScreenCloses() throws Exception {
        // Opened with the "id" and "type" extras alone; the complaint screen needs no order detail
        // request.
        server.give("/api/sellorder/publish-complaints", "{}");
        // As the buyer's orders open it (PCBuyStarCardActivity.onComplaint).
        Activity complaint = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), TransComplaintActivity.class)
                .putExtra("id", 501).putExtra("type", 1));
        ((TextView) complaint.findViewById(R.id.input_complaint_reason_et)).setText("Card arrived damaged");
        // Sending the text in the reason box as message is the only request this screen makes.
        complaint.findViewById(R.id.submit_btn).performClick();
        until("the complaint", complaint::isFinishing);

        // RESULT_OK tells the order list that the complaint went through.
        assertEquals(Activity.RESULT_OK, shadowOf(complaint).getResultCode());
        StandInServer.Received sent = last("/api/sellorder/publish-complaints");
        assertEquals("501", sent.param("orderId"));
        assertEquals("Card arrived damaged", sent.param("message"));
    }

    @Test
    public void followTradeDisputes_aDisputeOpensItsDetailWhereTheComplaintIsWithdrawn() throws Exception {
        // One open complaint with complainId 9 on order SO-501, and no closed ones.
        server.give("/api/sellorder/sell-over-dispute", "{\"complaintOrders\":[{\"complainId\":9,\"orderNo\":\"SO-501\","
                + "\"sellName\":\"Card 501\",\"userName\":\"Seller\",\"complainDate\":\"2026-12-05 09:00:00\",\"price\":12500}],"
                + "\"overComplaintOrders\":[]}");
        server.give("/api/sellorder/sell-dispute-detail", "{\"orderId\":501,\"orderNo\":\"SO-501\",\"sellName\":\"Card 501\","
                + "\"complainContent\":\"Card arrived damaged\",\"complainDate\":\"2026-12-05 09:00:00\",\"sellOrderStatus\":3,"
                + "\"complainType\":1,\"userName\":\"Seller\",\"price\":12500}");
        server.give("/api/sellorder/cancel-complaint", "{}");
        Activity disputes = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), NTradeDisputeTabActivity.class));
        androidx.recyclerview.widget.RecyclerView list = disputes.findViewById(R.id.recyclerview);
        // The complaints the user made, which the user can withdraw.
        until("the complaints against the user", () -> !server.received("/api/sellorder/sell-over-dispute").isEmpty());
        click(disputes.findViewById(R.id.tablayout), "我的投诉");
        // Tapping "我的投诉" asks again with disputeType "2"; the wait needs both that request and the
        // row.
        until("the user's complaints", () -> "2".equals(last("/api/sellorder/sell-over-dispute").param("disputeType"))
                && AppStart.visibleTexts(list).contains("Card 501"));

        // The RecyclerView's children are the rows, so clickRow taps the whole row rather than the
        // text inside it.
        clickRow(list, "Card 501");
        Activity detail = AppStart.next(disputes);
        View decor = detail.getWindow().getDecorView();
        until("the dispute", () -> AppStart.visibleTexts(decor).contains("Card arrived damaged"));
        click(decor, "取消投诉");
        // Withdrawing finishes the detail once cancel-complaint succeeds.
        until("the withdrawal", detail::isFinishing);

        // The detail ends with result code 10013 on withdrawal, not RESULT_OK.
        assertEquals(10013, shadowOf(detail).getResultCode());
        StandInServer.Received sent = last("/api/sellorder/cancel-complaint");
        assertEquals("501", sent.param("orderId"));
        // The withdrawal names both the order and the complaint, taking complainId from the list
        // row.
        assertEquals("9", sent.param("complainId"));
    }

    @Test
    public void reviewATrade_theBuyersFiveStarReviewIsSubmitted() throws Exception {
        server.give("/api/sellorder/evaluOrder", "{}");
        // The order as the buyer's list passes it in the "data" extra: only id, title and price
        // are set.
        PCBuyOrSaleStarCardInfo toReview = new Gson().fromJson("{\"id\":501,\"title\":\"Card 501\",\"price\":12000}",
                PCBuyOrSaleStarCardInfo.class);
        // As the buyer's orders to review open it (PCBuyStarCardActivity.onEvaluate).
        Activity review = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), NTradeMegerOrderEvaluateAct.class)
                .putExtra("data", toReview).putExtra("type", 2));
        ((TextView) review.findViewById(R.id.content_et)).setText("Fast shipping, card as described");
        // The one-tap review sends the text with the default stars, which the request shows as
        // "5".
        review.findViewById(R.id.onekey_evaluate_btn).performClick();
        until("the review", review::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        StandInServer.Received sent = last("/api/sellorder/evaluOrder");
        assertEquals("501", sent.param("orderId"));
        // With the "type" extra 2 the request carries evaluType "1".
        assertEquals("1", sent.param("evaluType"));
        assertEquals("5", sent.param("starLevel"));
        assertEquals("Fast shipping, card as described", sent.param("message"));
    }

    @Test
    public void seeKajinIncomePerTradeOrder_theSoldOrdersShowWithTheirAmounts() throws Exception {
        // The bill reads sellOrder-list, not the order centres' sellOrder-list-new, and here lists
        // a sold order in state 4.
        server.give("/api/sellorder/sellOrder-list", "{\"sellUserList\":[" + order(601, 4) + "]}");
        Activity bill = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), kaJinZhangDanListAct.class));
        View decor = bill.getWindow().getDecorView();
        until("the bill", () -> AppStart.visibleTexts(decor).contains("SO-601"));

        // The order's totalPrice of 12500 shows as "125.00".
        assertTrue(AppStart.visibleTexts(decor).toString(), AppStart.visibleTexts(decor).contains("125.00"));
        // The bill asks as a seller (userType "1") over https.
        assertEquals("1", last("/api/sellorder/sellOrder-list").param("userType"));
        assertEquals("https", last("/api/sellorder/sellOrder-list").scheme);
    }

    @Test
    public void followMyAuctionsAsBuyer_raisingTheBidOnAnAuctionFromMyBidsSendsTheNewPrice() throws Exception {
        // A bid of mine on auction 88, at a highest price of 15000 with state 0.
        server.give("/api/sell/usersellbuy-list", "[{\"id\":1,\"sellId\":88,\"sellNo\":\"A-88\",\"title\":\"Auction 88\","
                + "\"price\":15000,\"highestPrice\":15000,\"state\":0,\"saleOrBuy\":0,\"remainTime\":\"1天\"}]");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"tcupCurrency\":100,\"isAnonymous\":0}}");
        // The auction's card with a closing time far ahead, so the auction stays open while the
        // test runs.
        server.answer("/api/sell/selldetail", "{\"code\":\"1\",\"msg\":\"success\",\"content\":{\"sellTrading\":{\"id\":88,"
                + "\"name\":\"Auction 88\",\"sellNo\":\"A-88\",\"price\":15000,\"tradingStatus\":1,\"downTime\":\"2099-01-01 00:00:00\"}}}");
        server.answer("/api/sell/highest-bidding", "{\"code\":\"1\",\"msg\":\"success\",\"content\":null}");
        // The bid step of 500 fills markup_instruction_tv, which the test waits on before typing a
        // bid.
        server.answer("/api/sell/price-scope", "{\"code\":\"1\",\"msg\":\"success\",\"content\":{\"addPrice\":500}}");
        server.give("/api/sell/sell-bidding-anonymous", "{}");
        // As the buyer's orders open "my bids" (PCBuyStarCardActivity's my_jingpai_ibtn).
        Activity bids = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MyAuctioningListAct.class)
                .putExtra("type", 2).putExtra("is_super_permission", 0));
        android.widget.ListView list = bids.findViewById(R.id.listview);
        until("my bids", () -> AppStart.visibleTexts(list).contains("Auction 88"));

        // The list's first child is the single bid; the tap opens the auction's page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity auction = AppStart.next(bids);
        TextView step = auction.findViewById(R.id.markup_instruction_tv);
        until("the auction's bid step", () -> step.length() > 0);
        ((TextView) auction.findViewById(R.id.money_et)).setText("200");
        auction.findViewById(R.id.confirm_submit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // Counted after the bid is confirmed, so the next wait needs the reload that follows the
        // bid.
        int steps = server.received("/api/sell/price-scope").size();
        until("the bid", () -> !server.received("/api/sell/sell-bidding-anonymous").isEmpty());
        // A bid taken reloads the auction: its card, the highest bid, the next bid step.
        until("the auction again", () -> server.received("/api/sell/price-scope").size() > steps);
        shadowOf(Looper.getMainLooper()).idle();

        StandInServer.Received sent = last("/api/sell/sell-bidding-anonymous");
        assertEquals("88", sent.param("sellId"));
        // The typed "200" is sent as "200.0", the text of a double.
        assertEquals("200.0", sent.param("sellPrice"));
        assertEquals("https", sent.scheme);
    }

    @Test
    public void followMyAuctionsAsSeller_anAuctionOfMySalesShowsItsBidders() throws Exception {
        // An auction of my sales with a highest price of 18000 and saleOrBuy 1.
        server.give("/api/sell/usersellshow-list", "[{\"id\":2,\"sellId\":89,\"sellNo\":\"A-89\",\"title\":\"Auction 89\","
                + "\"price\":15000,\"highestPrice\":18000,\"state\":0,\"saleOrBuy\":1,\"remainTime\":\"1天\"}]");
        server.answer("/api/sell/selldetail", "{\"code\":\"1\",\"msg\":\"success\",\"content\":{\"sellTrading\":{\"id\":89,"
                + "\"name\":\"Auction 89\",\"sellNo\":\"A-89\",\"price\":18000,\"tradingStatus\":1,\"downTime\":\"2099-01-01 00:00:00\"}}}");
        // One bidder who bid 4 times, 18000 the last time.
        server.answer("/api/sell/sellbidding-detail", "{\"code\":\"1\",\"msg\":\"success\",\"content\":[{\"userId\":3003,"
                + "\"name\":\"Bidder\",\"sellCounts\":4,\"sellPrice\":18000,\"updateTime\":\"2026-12-14 10:00:00\"}]}");
        // As the seller's orders open "my auctions" (PCSaleStarCardActivity2's my_jingpai_ibtn).
        Activity auctions = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MyAuctioningListAct.class)
                .putExtra("type", 1));
        android.widget.ListView list = auctions.findViewById(R.id.listview);
        until("my auctions", () -> AppStart.visibleTexts(list).contains("Auction 89"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity auction = AppStart.next(auctions);
        View decor = auction.getWindow().getDecorView();
        // A bidder is shown as the name followed by the bid count in brackets, here "Bidder(4)".
        until("the bidders", () -> AppStart.visibleTexts(decor).contains("Bidder(4)"));

        // The highest price of 18000 shows as "180.00".
        assertTrue(AppStart.visibleTexts(decor).toString(), AppStart.visibleTexts(decor).contains("180.00"));
        assertEquals("89", last("/api/sell/selldetail").param("sellId"));
        // The card is asked for by sellId, the bidders by sellNo.
        assertEquals("A-89", last("/api/sell/sellbidding-detail").param("sellNo"));
    }

    @Test
    public void bargainAsABuyer_anOfferBelowTheAskingPriceIsSubmittedAndTheOffersReload() throws Exception {
        // A card priced 20000 (200.00) with no offers yet.
        server.give("/api/sell/bargaining-details", "{\"sellTrading\":{\"id\":77,\"sellNo\":\"S-77\",\"name\":\"Card 77\","
                + "\"price\":20000,\"tradingStatus\":1,\"downTime\":\"2099-01-01 00:00:00\"},\"bargainingRecords\":[]}");
        server.give("/api/sell/bargaining-commit", "{}");
        // As the card's page opens it for a card that takes offers (NTransCardDetailActivity2).
        int asked = server.received("/api/sell/bargaining-details").size();
        Activity offers = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MyBargainingBuyDetailListAct.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("id", 77));
        View card = offers.getWindow().getDecorView();
        until("the card", () -> server.received("/api/sell/bargaining-details").size() > asked
                && AppStart.visibleTexts(card).contains("Card 77"));
        // Counted after the first load, so the wait below needs the reload after the offer.
        int loads = server.received("/api/sell/bargaining-details").size();

        ((TextView) offers.findViewById(R.id.price_et)).setText("150");
        // 150 is below the asking 200.00, so the screen asks to confirm and then sends the offer.
        offers.findViewById(R.id.submit_yijia_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until("the offers again", () -> server.received("/api/sell/bargaining-details").size() > loads);

        StandInServer.Received sent = last("/api/sell/bargaining-commit");
        assertEquals("S-77", sent.param("sellNo"));
        // The typed "150" is sent as highestPrice "150.0".
        assertEquals("150.0", sent.param("highestPrice"));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // The price box is emptied after a successful offer.
        assertEquals("", ((TextView) offers.findViewById(R.id.price_et)).getText().toString());
    }

    @Test
    public void handleOffersAsASeller_acceptingAnOfferTellsTheServerAndReloadsTheOffers() throws Exception {
        // One card with one offer of 15000 whose record id is 31.
        server.give("/api/sell/bargaining-list", "[{\"sellTrading\":{\"id\":77,\"name\":\"Card 77\",\"price\":20000,"
                + "\"sellNo\":\"S-77\",\"tradingStatus\":1,\"downTime\":\"2099-01-01 00:00:00\"},"
                + "\"bargainingRecords\":[{\"id\":31,\"sellNo\":\"S-77\",\"highestPrice\":15000,\"username\":\"Offerer\"}]}]");
        server.give("/api/sell/is-agree", "{}");
        // As the seller's orders open the offers (PCSaleStarCardActivity2's my_yijia_ibtn).
        Activity offers = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MyBargainingSaleListAct2.class));
        // The card is a group and the offer a child row of an expandable list; both are searched
        // by text.
        View list = offers.findViewById(R.id.expandable_listview);
        until("the offer", () -> AppStart.visibleTexts(list).contains("Offerer"));
        // Counted after the first load, so the wait needs the reload after accepting.
        int loads = server.received("/api/sell/bargaining-list").size();

        click(list, "同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until("the offers again", () -> server.received("/api/sell/bargaining-list").size() > loads);

        StandInServer.Received sent = last("/api/sell/is-agree");
        assertEquals("S-77", sent.param("sellNo"));
        // Accepting sends biddingStatus "1" with the offer's record id and the card's sellNo.
        assertEquals("1", sent.param("biddingStatus"));
        assertEquals("31", sent.param("id"));
        assertEquals("https", sent.scheme);
    }

    // The rules and error branches the jobs rest on.

    @Test
    public void buyACardNow_withoutAnAddressAsksForOneAndCreatesNoOrder() throws Exception {
        // A reply with code "0" and null data, so the order screen has no address to fill.
        server.answer("/api/address/get-default", "{\"code\":\"0\",\"msg\":\"no address\",\"data\":null}");
        TransDetailInfo card = new Gson().fromJson("{\"content\":{\"sellTrading\":{\"id\":78,\"price\":12000}}}", TransDetailInfo.class);
        // Counted before opening, so the wait needs this screen's own address request.
        int asked = server.received("/api/address/get-default").size();
        Activity order = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), TransOrderDetailActivity.class).putExtra("data", card));
        // Counted before confirming; the test then checks that no order request followed.
        int orders = server.received("/api/sellorder/createOrder-price").size();
        until("the address answer", () -> server.received("/api/address/get-default").size() > asked);

        order.findViewById(R.id.confirm_pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no address the screen stops at the toast "请选择收货地址" and sends nothing.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.received("/api/sellorder/createOrder-price").size());
    }

    @Test
    public void followMyPurchases_aWrongPayPasswordKeepsTheOrderAndOffersToTryAgain() throws Exception {
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(503, 3) + "]}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        // Code "-2" is the reply the app treats as a wrong pay password.
        server.answer("/api/sellorder/confirm-order", "{\"code\":\"-2\",\"msg\":\"wrong password\"}");
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class)
                .putExtra("type", 3));
        View pages = purchases.findViewById(R.id.viewpager);
        until("the order waiting for receipt", () -> AppStart.visibleTexts(pages).contains("Card 503"));
        click(pages, "确认收货");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until("the pay password keypad", () -> ShadowDialog.getLatestDialog() instanceof com.xyzlf.custom.keyboardlib.KeyboardDialog);
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (String digit : new String[]{"9", "9", "9", "9", "9", "9"}) {
            click(keypad.getWindow().getDecorView(), digit);
        }
        // The error "支付密码错误" shows in the top window, not as a toast.
        until("the password error", () -> AppStart.visibleTexts(topWindow()).contains("支付密码错误"));

        assertEquals("999999", last("/api/sellorder/confirm-order").param("payPassword"));
        // The keypad stays open, so the user can type the password again.
        assertTrue(keypad.isShowing());
        // The order stays on the tab to receive.
        assertTrue(AppStart.visibleTexts(pages).contains("Card 503"));
    }

    @Test
    public void bargainAsABuyer_anOfferAboveTheAskingPriceIsRefusedWithoutARequest() throws Exception {
        // The asking price is 20000 hundredths (200.00).
        server.give("/api/sell/bargaining-details", "{\"sellTrading\":{\"id\":79,\"sellNo\":\"S-79\",\"name\":\"Card 79\","
                + "\"price\":20000,\"tradingStatus\":1,\"downTime\":\"2099-01-01 00:00:00\"},\"bargainingRecords\":[]}");
        int asked = server.received("/api/sell/bargaining-details").size();
        Activity offers = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MyBargainingBuyDetailListAct.class)
                .putExtra("id", 79));
        View card = offers.getWindow().getDecorView();
        until("the card", () -> server.received("/api/sell/bargaining-details").size() > asked
                && AppStart.visibleTexts(card).contains("Card 79"));
        // Counted before the offer; the test then checks that no commit followed.
        int commits = server.received("/api/sell/bargaining-commit").size();

        ((TextView) offers.findViewById(R.id.price_et)).setText("200.01");
        // 200.01 is above 200.00, so the screen's own check refuses it before any request.
        offers.findViewById(R.id.submit_yijia_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal shows as the toast "议价金额不正确".
        assertEquals("议价金额不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(commits, server.received("/api/sell/bargaining-commit").size());
    }

    @Test
    public void searchMySales_afterLoadingMoreTheSearchAsksForTheFirstPageOfItsResults() throws Exception {
        StringBuilder page = new StringBuilder();
        // Ten orders, 701 to 710, joined with commas, which makes one full first page.
        for (int id = 701; id <= 710; id++) {
            page.append(id > 701 ? "," : "").append(order(id, 1));
        }
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + page + "]}");
        Activity sales = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCSaleStarCardActivity2.class));
        View pages = sales.findViewById(R.id.viewpager);
        until("the first page", () -> AppStart.visibleTexts(pages).contains("Card 701"));

        // The load-more reply holds a single order, 711.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(711, 1) + "]}");
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = sales.findViewById(R.id.refreshLayout);
        // Starts the load-more as a pull at the list's end would; the next request asks for page
        // 2.
        layout.autoLoadMore();
        // State None means the layout's load has ended, so the page count has been updated.
        until("the second page", () -> "2".equals(last("/api/sellorder/sellOrder-list-new").param("pageNum"))
                && layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);

        // The search reply holds only 720, which also shows the result list is new.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(720, 1) + "]}");
        TextView box = sales.findViewById(R.id.search_et);
        box.setText("SO-720");
        // The search runs from the keyboard's search action, not from a button.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        until("the order found", () -> AppStart.visibleTexts(pages).contains("Card 720"));
        assertEquals("SO-720", last("/api/sellorder/sellOrder-list-new").param("searchParam"));
        // The search starts again at page 1 even though the list had reached page 2.
        assertEquals("1", last("/api/sellorder/sellOrder-list-new").param("pageNum"));
    }

    @Test
    public void seeAllMyPurchases_aRefusedLoadMoreAsksForTheSamePageAgain() throws Exception {
        StringBuilder page = new StringBuilder();
        // Ten orders, 901 to 910, as the first page of the full list.
        for (int id = 901; id <= 910; id++) {
            page.append(id > 901 ? "," : "").append(order(id, 1));
        }
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + page + "]}");
        Activity purchases = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCBuyStarCardActivity.class));
        // "全部订单" opens the full order list as a new activity, taken with AppStart.next.
        click(purchases.getWindow().getDecorView(), "全部订单");
        Activity all = AppStart.next(purchases);
        View list = all.findViewById(R.id.recyclerView);
        until("the first page", () -> AppStart.visibleTexts(list).contains("Card 901"));

        // A refused page: code "0" with msg "busy" and no list.
        server.answer("/api/sellorder/sellOrder-list-new", "{\"code\":\"0\",\"msg\":\"busy\"}");
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = all.findViewById(R.id.refreshLayout);
        int asked = server.received("/api/sellorder/sellOrder-list-new").size();
        layout.autoLoadMore();
        until("the refused page", () -> server.received("/api/sellorder/sellOrder-list-new").size() > asked
                && layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // The refused load asked for page 2.
        assertEquals("2", last("/api/sellorder/sellOrder-list-new").param("pageNum"));

        // A working reply for the retry.
        server.give("/api/sellorder/sellOrder-list-new", "{\"sellUserList\":[" + order(911, 1) + "]}");
        layout.autoLoadMore();
        // The wait needs one more request than the refused one, so this is the retry's request.
        until("the page asked again", () -> server.received("/api/sellorder/sellOrder-list-new").size() > asked + 1
                && layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // The retry asks for page 2 again, so a refused page does not move the page count.
        assertEquals("2", last("/api/sellorder/sellOrder-list-new").param("pageNum"));
    }

    /** The last request the stand-in got for the path. */
    private static StandInServer.Received last(String path) {
        // Every request for the path since the server started, oldest first; this can include
        // requests from earlier tests.
        List<StandInServer.Received> got = server.received(path);
        // Fails with the path's name when nothing was asked, rather than letting get(-1) throw.
        assertTrue("nothing asked for " + path, got.size() > 0);
        // The newest request, which the tests take as the one the step just made.
        return got.get(got.size() - 1);
    }

    /** Runs the main looper until the condition holds; when it doesn't, tells what was asked and shown. */
    private static void until(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        try {
            // AppStart runs the looper and throws an AssertionError naming what when done never
            // becomes true.
            AppStart.idleUntil(what, done);
        } catch (AssertionError e) {
            // Adds every received request, the texts of the top window and the latest toast, so a
            // failed wait shows what the app did.
            throw new AssertionError(e.getMessage() + "; asked: " + server.received() + "; shown: "
                    + AppStart.visibleTexts(topWindow()) + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The page the pager shows: the child that starts where the pager has scrolled to. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    /** Taps the row of a list that shows the given text. */
    private static void clickRow(ViewGroup list, String text) {
        // Only direct children are checked, and each child stands for one row, so a match anywhere
        // inside it picks the whole row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.shownText(list.getChildAt(i), text) != null) {
                // The tap goes to the row, not to the text, because list rows take clicks on the
                // whole item.
                list.getChildAt(i).performClick();
                // Runs the work the tap posted, such as starting the next screen, before the
                // caller looks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Lists the shown texts when no row matches.
        throw new AssertionError("no row shows \"" + text + "\": " + AppStart.visibleTexts(list));
    }

    /** Taps the shown text under root: the click goes to it or to the nearest container that takes clicks. */
    private static void click(View root, String text) {
        // The view under root that shows the text; null when none does.
        View view = AppStart.shownText(root, text);
        assertNotNull("nothing shows \"" + text + "\": " + AppStart.visibleTexts(root), view);
        // Climbs to the nearest clickable ancestor, because the text is often in a TextView inside
        // a clickable container. It stops at the root view, whose parent is not a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Requires a laid-out size, so a text that exists but is hidden or not yet measured fails
        // here instead of taking a click no user could make.
        assertTrue("\"" + text + "\" is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // Runs the work the tap posted, such as a dialog or a request, before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
