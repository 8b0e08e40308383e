package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.lib.camerax.utils.DoubleUtils;
import com.google.android.material.tabs.TabLayout;
import com.peldero.cyzsportscard.module.model.ProductDetailInfo;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.ConfirmAddShoppingCartAct;
import com.peldero.cyzsportscard.view.activity.JiFenShopListActivity;
import com.peldero.cyzsportscard.view.activity.KaJinCashOutResultAct;
import com.peldero.cyzsportscard.view.activity.NMyKaDouRechargeActivity;
import com.peldero.cyzsportscard.view.activity.NMyKaJinActivity;
import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.NRewardBeanTransformAct;
import com.peldero.cyzsportscard.view.activity.PCJiFenSignActivity2;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMFillInOrderActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderTabListActivity;
import com.peldero.cyzsportscard.view.activity.SMPlayerProductListAct;
import com.peldero.cyzsportscard.view.activity.SMProductEvaluateAct;
import com.peldero.cyzsportscard.view.activity.ShoppingCardListActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
import java.util.Calendar;
import java.util.List;

import standin.server.StandInServer;

/**
 * The jobs of the shop mall, the points shop and the wallets: a product's detail, buying it (the Alipay stand-in
 * answers unpaid), the cart, the beans recharge and the points sign-in, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShopMallAndWalletsJobsTest {

    /**
     * Shared by all tests, and nothing in this class empties its staged replies or received log
     * between tests. Tests therefore stage every reply they rely on, and compare request counts
     * taken before and after a step or read only the latest request.
     */
    private static StandInServer server;

    /** One mall product as the product detail gives it (data): prices and freight in fen. */
    private static final String PRODUCT = "{\"id\":31,\"name\":\"2023 Panini Prizm Hobby Box\",\"brand\":\"Panini\","
            + "\"price\":158800,\"freight\":1200,\"saleNums\":7,\"isPoints\":0,\"isPlayerGoods\":0,\"changeType\":3,"
            + "\"shopId\":5,\"shopUserId\":\"3003\",\"image\":\"\",\"detailImgUrls\":\"\",\"createTime\":\"2026-12-01\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    /** A signed-in buyer, as Login keeps it. */
    @Before
    public void signIn() {
        // The sign-in reply for user 1001 with token tok-1001; 1001 is the userId later found in
        // the cartCount and user-signIn requests.
        AppStart.logIn("{\"code\":\"1\",\"data\":{\"user\":{\"id\":1001,\"sysToken\":\"tok-1001\",\"name\":\"Buyer\","
                + "\"phone\":\"13800000001\"}}}");
    }

    /** A user's taps are far apart: the app's double-tap guard keeps the time of the last tap across tests. */
    @Before
    public void forgetLastTap() throws Exception {
        for (Class<?> guard : new Class<?>[]{DoubleUtils.class, com.luck.picture.lib.utils.DoubleUtils.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Long.MIN_VALUE / 2 puts the last tap about 2^62 ms back. Halving keeps now minus
            // this value inside a long, whereas now minus Long.MIN_VALUE itself would overflow to
            // a negative gap.
            last.setLong(null, Long.MIN_VALUE / 2);
        }
    }

    @Test
    public void browseTheMall_theProductsAreListedAndAProductOpensItsDetail() throws Exception {
        // A page of one product in the list's data form; price 158800 shows as 1588.00.
        server.give("/api/mallProduct/product-list", "[{\"id\":31,\"name\":\"2023 Panini Prizm Hobby Box\",\"price\":158800,"
                + "\"saleNums\":7,\"isPoints\":0,\"changeType\":3,\"shopName\":\"Card Shop\",\"image\":\"\"}]");
        // The mall also asks for the cart count as it opens, so a reply for that path is staged
        // too.
        server.give("/api/mallProductOrder/cartCount", "0");
        // As the trade screen's shop button opens the mall (NTradeMainFragment2).
        Activity mall = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class));
        View content = mall.getWindow().getDecorView();
        // until rather than an immediate assertion, since the list fills only after its request
        // comes back.
        until("the products", () -> AppStart.visibleTexts(content).contains("2023 Panini Prizm Hobby Box"));
        assertTrue(AppStart.visibleTexts(content).contains("1588.00"));

        // clickItem fires the adapter view's item click for the row holding the name, not a click
        // on the text view.
        clickItem(content, "2023 Panini Prizm Hobby Box");
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the product id from the list row as a string extra, "31".
        assertEquals("31", next.getStringExtra("id"));
        // The list's first request asks for page 1.
        assertEquals("1", last("/api/mallProduct/product-list").param("pageNum"));
    }

    @Test
    public void sortTheMallProducts_eachTabAsksForItsOrderAndATabTappedAgainReversesIt() throws Exception {
        Activity mall = openMallShowingAHobbyBox();
        TabLayout tabs = mall.findViewById(R.id.tablayout);
        // The four sort tabs in order; the loop below taps them by index 0 to 3.
        assertEquals(java.util.Arrays.asList("系列", "新品", "销量", "价格"), AppStart.visibleTexts(tabs));

        // Sales, sales again (reversed), price, price again (reversed), series: each tab as a user taps it, once the
        // list it asked for has come.
        for (int tab : new int[]{2, 2, 3, 3, 0}) {
            // Counted before the tap, so the wait needs a request made after it.
            int asked = server.received("/api/mallProduct/product-list").size();
            tabs.getTabAt(tab).view.performClick();
            // The next tap waits for a new request, for every refresh layout to be back to idle
            // and for no spinner window, so no tap lands while the previous load is still running.
            until("the list of tab " + tab, () -> server.received("/api/mallProduct/product-list").size() > asked
                    && refreshed(tabs.getRootView()) && !loading());
        }
        List<String> orders = new java.util.ArrayList<>();
        for (StandInServer.Received sent : server.received("/api/mallProduct/product-list")) {
            orders.add(sent.param("showType"));
        }
        // Trace of the last six showType values: 2 for the page the mall opened on, then tab 2
        // gives 3 and, tapped again, 6. Tab 3 gives 4 and then 5, and tab 0 gives 1.
        assertEquals(java.util.Arrays.asList("2", "3", "6", "4", "5", "1"), orders.subList(orders.size() - 6, orders.size()));
    }

    @Test
    public void searchTheMall_theWordIsKeptInTheHistoryAndTheResultsAreSortedByPriceBothWays() throws Exception {
        // An empty product page: this test checks the requests, not the rows.
        server.give("/api/mallProduct/product-list", "[]");
        Activity mall = openMall();
        mall.findViewById(R.id.search_ll).performClick();
        Activity search = AppStart.next(mall);
        // The mall's search button starts the search screen with type 2; the group-buy search
        // below leads to another screen.
        assertEquals(2, search.getIntent().getIntExtra("type", 0));
        TextView box = search.findViewById(R.id.search_et);
        box.setText("Prizm");
        // The IME search action submits the word as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The word is kept under sm_search_new_cache as a JSON array, here ["Prizm"].
        assertEquals("[\"Prizm\"]", SPUtils.get(search, "sm_search_new_cache", ""));

        // The submitted search starts the results screen, taken here from the search screen's
        // started intents.
        Activity results = AppStart.next(search);
        assertTrue(results instanceof ShoppingMallMoreActivity);
        TabLayout tabs = results.findViewById(R.id.tablayout);
        // Waits for a product-list request carrying searchParam, that is, for the results screen
        // to have asked with the word.
        until("the search", () -> last("/api/mallProduct/product-list").param("searchParam") != null
                && refreshed(tabs.getRootView()) && !loading());
        // Tab 3 asks showType 4 on the first tap and 5 on the second.
        tabs.getTabAt(3).view.performClick();
        until("the price order", () -> "4".equals(last("/api/mallProduct/product-list").param("showType"))
                && refreshed(tabs.getRootView()) && !loading());
        tabs.getTabAt(3).view.performClick();
        until("the reversed price order", () -> "5".equals(last("/api/mallProduct/product-list").param("showType")));
        // The reversed-order request still carries the search word.
        assertEquals("Prizm", last("/api/mallProduct/product-list").param("searchParam"));
    }

    @Test
    public void searchGroupBuying_theHotListsShowAndTheWordOpensTheGroupBuyResults() throws Exception {
        // Staged data for the group-buy search's hot merchants and hot products, both of which the
        // test expects to see.
        server.give("/api/groupPurchase/getGroupAndMallInfo", "{\"groupHotMerchants\":[{\"merchantName\":\"Break House\",\"id\":3}],"
                + "\"mallHotProducts\":[{\"productId\":31,\"productName\":\"2023 Panini Prizm Hobby Box\",\"price\":158800}]}");
        Activity mall = openMall();
        // pt_rbtn switches the mall to its group-buy side before the search button is tapped; that
        // changes where a search leads and which cache keeps the word.
        mall.findViewById(R.id.pt_rbtn).performClick();
        mall.findViewById(R.id.search_ll).performClick();
        Activity search = AppStart.next(mall);
        View screen = search.getWindow().getDecorView();
        // The hot lists arrive from getGroupAndMallInfo after the search screen opens, hence the
        // wait.
        until("the hot lists", () -> AppStart.visibleTexts(screen).contains("Break House"));
        assertTrue(AppStart.visibleTexts(screen).contains("2023 Panini Prizm Hobby Box"));

        TextView box = search.findViewById(R.id.search_et);
        box.setText("Kobe");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The intent is read without launching the results screen; its extras carry the word and
        // the search flag.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(NPTAllProductListActivity2.class.getName(), results.getComponent().getClassName());
        assertEquals("Kobe", results.getStringExtra("word"));
        assertTrue(results.getBooleanExtra("is_search", false));
        // The group-buy word is kept under its own key, pt_search_new_cache, apart from the
        // mall's.
        assertEquals("[\"Kobe\"]", SPUtils.get(search, "pt_search_new_cache", ""));
    }

    @Test
    public void playerFundProducts_aPlayerSeesThemAndANonPlayerIsTurnedAway() throws Exception {
        // isPlayer 0, so the player entry must refuse. The second half restages get/info with
        // isPlayer 1 and taps again, relying on the entry asking for the user's info on each tap.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPlayer\":0}}");
        server.give("/api/mallProduct/fund-product-list", "[{\"id\":52,\"name\":\"Player Jersey Card\",\"price\":9900,\"saleNums\":1,"
                + "\"isPoints\":0,\"shopName\":\"Player Shop\",\"image\":\"\"}]");
        MainActivity main = openMain();
        View player = main.findViewById(R.id.mImgPlayer);
        // tapShown asserts the picture is laid out with a size before tapping it.
        tapShown(player);
        // The refusal arrives as a toast once get/info has answered, so the test waits for that
        // exact text.
        until("the answer", () -> "球员通道仅限球员登录使用！".equals(ShadowToast.getTextOfLatestToast()));
        // The refused tap started no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPlayer\":1}}");
        player.performClick();
        // peek leaves the intent in the list so AppStart.next can take it.
        until("the player's screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity products = AppStart.next(main);
        assertTrue(products instanceof SMPlayerProductListAct);
        View content = products.getWindow().getDecorView();
        until("the fund products", () -> AppStart.visibleTexts(content).contains("Player Jersey Card"));
        // The fund-product list asks with productFlag 1.
        assertEquals("1", last("/api/mallProduct/fund-product-list").param("productFlag"));
        clickItem(content, "Player Jersey Card");
        // The tapped row passes its product id, 52, as the id extra.
        assertEquals("52", shadowOf(products).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void beanHistories_theSpendingAndTheRechargesOfTheBeansWalletAreListed() throws Exception {
        // tcupCurrency 88 shows as 88.00 on the beans wallet; that figure is what the wait looks
        // for.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"tcupCurrency\":88,\"cardBean\":5}}");
        // Bean amounts here are whole beans and come with a sign per useType: 12 with useType 1
        // shows as -12.00, and 3 with useType 4 as +3.00. Times are cut to minutes.
        server.give("/api/circle/bean-consume", "[{\"cardBean\":12,\"title\":\"打赏卡圈\",\"updateTime\":\"2026-12-01 10:00:00\",\"useType\":1},"
                + "{\"cardBean\":3,\"title\":\"转入卡豆\",\"updateTime\":\"2026-12-02 10:00:00\",\"useType\":4}]");
        // Recharge records: cardPrice 600 shows as ¥6, with no decimals.
        server.give("/api/trading/list", "[{\"cardPrice\":600,\"updateTime\":\"2026-12-01 10:00:00\"}]");
        // An empty offer list for the recharge screen that the test only passes through.
        server.give("/api/card/buylist", "[]");
        // fromMe taps the personal centre's row labelled my_kadou and returns the screen it
        // starts.
        Activity wallet = fromMe(R.string.my_kadou);
        until("the beans", () -> AppStart.visibleTexts(wallet.getWindow().getDecorView()).contains("88.00"));

        Activity spent = tap(wallet, R.id.consum_record_tv);
        until("the spending", () -> AppStart.visibleTexts(spent.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("打赏卡圈", "-12.00", "2026-12-01 10:00", "转入卡豆", "+3.00")));
        assertEquals("1", last("/api/circle/bean-consume").param("pageNum"));
        Activity recharge = tap(wallet, R.id.recharge_btn);
        // The recharge list is reached through the recharge screen's own record link, not from the
        // wallet.
        Activity recharges = tap(recharge, R.id.recharge_record_tv);
        until("the recharges", () -> AppStart.visibleTexts(recharges.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("充值记录", "\u00A56", "2026-12-01 10:00")));
    }

    @Test
    public void kajinHistories_theBillsTheCashOutsAndThePlayerFundBillsAreListed() throws Exception {
        // Amounts in hundredths: playerFunds 20050 shows as 200.50 and balance 50000 as 500.00.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPlayer\":1,\"playerFunds\":20050,\"balance\":50000,\"freezeCash\":1000}}");
        // Bill amounts in hundredths with a sign per useType: 15800 with useType 1 shows as
        // -¥158.00 along with its order number, and 5000 with useType 3 as +¥50.00.
        server.give("/api/user/find-balance-record", "[{\"balance\":15800,\"createTime\":\"2026-12-01 10:00:00\",\"orderNo\":\"SM-1\","
                + "\"title\":\"购买商品\",\"useType\":1},{\"balance\":5000,\"createTime\":\"2026-12-02 10:00:00\",\"title\":\"售出商品\",\"useType\":3}]");
        // accountPrice 10000 shows as ¥100.00, and cashStatus 2 as the finished text asserted
        // below.
        server.give("/api/cash/list", "[{\"accountPrice\":10000,\"cashStatus\":2,\"createTime\":\"2026-12-01 10:00:00\"}]");
        server.give("/api/user/find-fund-record", "[{\"funds\":5000,\"createTime\":\"2026-12-01 10:00:00\",\"title\":\"球员商品\"}]");
        // The Alipay account data the cash-out screen asks for.
        server.give("/api/user/getaliinfo", "{\"aliName\":\"Li Lei\",\"account\":\"lilei@example.com\"}");
        Activity wallet = fromMe(R.string.my_kajin);
        until("the player funds", () -> AppStart.visibleTexts(wallet.getWindow().getDecorView()).contains("200.50元"));

        Activity bills = tap(wallet, R.id.kajin_trade_bill_ll);
        until("the bills", () -> AppStart.visibleTexts(bills.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("购买商品", "-\u00A5158.00", "订单号：SM-1", "售出商品", "+\u00A550.00")));
        // Two taps in a row: the wallet's cash-out button, then that screen's record history link.
        Activity cashOuts = tap(tap(wallet, R.id.tixian_btn), R.id.record_history_tv);
        until("the cash-outs", () -> AppStart.visibleTexts(cashOuts.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("\u00A5100.00", "提现完成")));
        // The player fund bills show the balance 200.50, and funds of 5000 as -¥50.00.
        Activity funds = tap(wallet, R.id.playerFund);
        until("the player fund bills", () -> AppStart.visibleTexts(funds.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("200.50", "球员商品", "-\u00A550.00")));
    }

    @Test
    public void kajinBills_aPageThatWasRefusedIsAskedForAgainOnTheNextLoadMore() throws Exception {
        // Only a balance; the bill list is reached through the kajin wallet.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"balance\":50000}}");
        StringBuilder page = new StringBuilder();
        // Ten bills, Bill 1 to Bill 10, each 100 in hundredths, make up the first page.
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"balance\":100,\"createTime\":\"2026-12-01 10:00:00\",\"title\":\"Bill ")
                    .append(i).append("\",\"useType\":1}");
        }
        server.give("/api/user/find-balance-record", "[" + page + "]");
        Activity bills = tap(fromMe(R.string.my_kajin), R.id.kajin_trade_bill_ll);
        android.widget.ListView list = bills.findViewById(R.id.listview);
        // getAdapter is null until the list gets one, so it is checked before the count.
        until("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        // The load-more is refused once and then answered with Bill 11 on the second try.
        refusedThenGivenLoadMore(bills.findViewById(R.id.refreshLayout), "/api/user/find-balance-record",
                "[{\"balance\":100,\"createTime\":\"2026-12-02 10:00:00\",\"title\":\"Bill 11\",\"useType\":1}]");
        until("the second page", () -> list.getAdapter().getCount() == 11);

        // The successful load-more still asks for page 2, not page 3: the refused attempt did not
        // move the page on.
        assertEquals("2", last("/api/user/find-balance-record").param("pageNum"));
    }

    @Test
    public void pointsHistory_theRecordsShowTheTotalsAndEachGainOrSpending() throws Exception {
        // userPoints 12000 shows as 120.00 on the points screen.
        server.give("/api/points/expire-points", "{\"lastDay\":\"2026-12-31\",\"userPoints\":12000,\"groupPoints\":3000}");
        // Points in hundredths: monthPoints 500 shows as 5.00, a type 1 record of 500 as +5.00 and
        // a type 2 record of 50000 as -500.00.
        server.give("/api/points/userPoints-record", "{\"monthPoints\":500,\"totalPoints\":12000,\"userPointsRecords\":["
                + "{\"points\":500,\"createTime\":\"2026-12-01 10:00\",\"title\":\"签到\",\"type\":1},"
                + "{\"points\":50000,\"createTime\":\"2026-12-02 10:00\",\"title\":\"兑换商品\",\"type\":2}]}");
        Activity points = fromMe(R.string.jifen);
        until("the points", () -> AppStart.visibleTexts(points.getWindow().getDecorView()).contains("120.00"));

        Activity records = tap(points, R.id.jf_detail_ll);
        until("the records", () -> AppStart.visibleTexts(records.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("120.00", "5.00", "签到", "+5.00", "兑换商品", "-500.00")));
        assertEquals("1", last("/api/points/userPoints-record").param("pageNum"));
    }

    @Test
    public void viewAProduct_showsItsNamePriceFreightAndTheCartCount() throws Exception {
        // Both replies are staged before the screen opens, since the detail and the cart count are
        // asked as it starts.
        server.give("/api/mallProduct/product-detail", PRODUCT);
        server.give("/api/mallProductOrder/cartCount", "3");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", "31"));
        TextView title = detail.findViewById(R.id.card_title_tv);
        TextView cart = detail.findViewById(R.id.shopping_cart_num_tv);
        // Waits for a filled title and the cart count 3.
        until("the product", () -> title.getText().length() > 0 && "3".contentEquals(cart.getText()));

        assertEquals("2023 Panini Prizm Hobby Box", title.getText().toString());
        // Price 158800 shows as 1588.00; the freight below, 1200, shows as ¥12.00.
        assertEquals("1588.00", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("\u00A512.00", ((TextView) detail.findViewById(R.id.freight_tv)).getText().toString());
        assertEquals("31", last("/api/mallProduct/product-detail").param("id"));
        // The cart count is asked for the signed-in user, 1001.
        assertEquals("1001", last("/api/mallProductOrder/cartCount").param("userId"));
    }

    @Test
    public void viewAProduct_allItsReviewsAreAskedForOverHttps() throws Exception {
        server.give("/api/mallProduct/product-detail", PRODUCT);
        server.give("/api/mallProduct/product-comment", "[{\"userName\":\"Li Lei\",\"commentMessage\":\"Sealed and fast\","
                + "\"createTime\":\"2026-12-01\",\"level\":3}]");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", "31"));
        until("the product's review", () -> AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Sealed and fast"));
        // Counted before all reviews are opened, so the wait below needs a new comment request
        // from the review screen.
        int asked = server.received("/api/mallProduct/product-comment").size();

        Activity reviews = tap(detail, R.id.see_more_evaluate_ll);
        until("all the reviews", () -> server.received("/api/mallProduct/product-comment").size() > asked
                && AppStart.visibleTexts(reviews.getWindow().getDecorView()).contains("Sealed and fast"));
        assertEquals("https", last("/api/mallProduct/product-comment").scheme);
    }

    @Test
    public void buyAProductNow_theOrderIsCreatedAndAnUnpaidAlipayPaymentOpensTheOrder() throws Exception {
        server.give("/api/mallProduct/product-detail", PRODUCT);
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        // Order 801 with totalPrice 160000, shown as ¥1600.00 in the payment choices: price 158800
        // plus freight 1200.
        server.give("/api/mallProductOrder/create-shoporder", "{\"id\":801,\"orderId\":801,\"totalPrice\":160000,\"changeType\":3}");
        // The payment sheet's user data: a pay password is set and both balances are 0.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        // The prepay reply is a quoted order string that carries 801.
        server.give("/api/pay/alipay/prepay", "\"app_id=1&biz_content=801\"");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", "31"));
        View buy = detail.findViewById(R.id.buy_btn);
        // Buy is tapped only once it shows and the title is filled, that is, once the detail has
        // loaded.
        until("the product", () -> buy.isShown() && ((TextView) detail.findViewById(R.id.card_title_tv)).length() > 0);
        buy.performClick();

        Activity order = AppStart.next(detail);
        assertTrue(order instanceof SMFillInOrderActivity);
        TextView address = order.findViewById(R.id.address_tv);
        // The order screen asks for the default address as it opens; the tap waits until it shows.
        until("the default address", () -> address.getText().length() > 0);
        order.findViewById(R.id.confirm_pay_btn).performClick();
        // topWindow is the newest window, here the payment sheet once it holds the Alipay row.
        until("the payment choices", () -> topWindow().findViewById(R.id.alipay_rl) != null);
        View choices = topWindow();
        assertEquals("\u00A51600.00", ((TextView) choices.findViewById(R.id.price_tv)).getText().toString());
        choices.findViewById(R.id.alipay_rl).performClick();
        choices.findViewById(R.id.confirm_pay_btn).performClick();
        // The order screen finishes after the unpaid payment returns, and it starts the detail of
        // order 801.
        until("the payment's end", order::isFinishing);

        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(SMOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("id"));
        StandInServer.Received created = last("/api/mallProductOrder/create-shoporder");
        assertEquals("31", created.param("productId"));
        assertEquals("1", created.param("productNum"));
        assertEquals("Li Lei", created.param("receiveName"));
        // receiveAddr joins province, city, area and street with single spaces.
        assertEquals("Shanghai Shanghai Pudong 1 Century Ave", created.param("receiveAddr"));
        assertEquals("801", last("/api/pay/alipay/prepay").param("orderId"));
    }

    @Test
    public void buyAProductNow_withoutAnAddressAsksForOneAndCreatesNoOrder() throws Exception {
        // The default address is refused with code 0, so the order screen is left with no address.
        server.answer("/api/address/get-default", "{\"code\":\"0\",\"msg\":\"no default address\"}");
        int orders = server.received("/api/mallProductOrder/create-shoporder").size();
        // The screen is opened directly with the product data the detail would pass, parsed from
        // PRODUCT.
        ProductDetailInfo.DataBean product = GsonUtils.getInstance().fromJson(PRODUCT, ProductDetailInfo.DataBean.class);
        Activity order = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SMFillInOrderActivity.class)
                .putExtra("data", product));
        until("the address answer", () -> server.received("/api/address/get-default").size() > 0);
        // Idles after the address request so its refusal is handled before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        order.findViewById(R.id.confirm_pay_btn).performClick();
        // With no address, the tap asks for one in a toast.
        assertEquals(order.getString(R.string.please_input_receive_address), ShadowToast.getTextOfLatestToast());
        // No create-shoporder request since the count taken before the screen opened.
        assertEquals(orders, server.received("/api/mallProductOrder/create-shoporder").size());
    }

    @Test
    public void addAProductToTheCart_twoOfItAreAddedAndTheCartBadgeCountsThem() throws Exception {
        server.give("/api/mallProduct/product-detail", PRODUCT);
        server.give("/api/mallProductOrder/cartCount", "0");
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        // answer is used because the toast shows the reply's own msg.
        server.answer("/api/mallProductOrder/addCart", "{\"code\":\"1\",\"msg\":\"加入购物车成功\",\"data\":{}}");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", "31"));
        View add = detail.findViewById(R.id.add_shopping_cart_ll);
        until("the product", () -> add.isShown() && ((TextView) detail.findViewById(R.id.card_title_tv)).length() > 0);
        add.performClick();

        // The cart button starts its confirm screen for a result; the intent is taken from the
        // shadow and opened by hand.
        ShadowActivity.IntentForResult toConfirm = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ConfirmAddShoppingCartAct.class.getName(), toConfirm.intent.getComponent().getClassName());
        Activity confirm = AppStart.open(toConfirm.intent);
        TextView address = confirm.findViewById(R.id.address_tv);
        until("the default address", () -> address.getText().length() > 0);
        // add_tv raises the amount from 1 to 2, the productNum asserted below.
        confirm.findViewById(R.id.add_tv).performClick();
        // Restaged before confirming, so the detail's next cart count reads 2.
        server.give("/api/mallProductOrder/cartCount", "2");
        confirm.findViewById(R.id.confirm_pay_btn).performClick();
        until("the cart", confirm::isFinishing);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Received added = last("/api/mallProductOrder/addCart");
        assertEquals("31", added.param("productId"));
        assertEquals("2", added.param("productNum"));

        // The confirm screen's result code is handed to the detail as its activity result; the
        // badge then has to read 2.
        shadowOf(detail).receiveResult(toConfirm.intent, shadowOf(confirm).getResultCode(), null);
        TextView badge = detail.findViewById(R.id.shopping_cart_num_tv);
        until("the cart badge", () -> badge.isShown() && "2".contentEquals(badge.getText()));
    }

    @Test
    public void checkOutTheCart_theChosenEntriesBecomeAnOrderAndAnUnpaidAlipayPaymentOpensMyOrders() throws Exception {
        server.give("/api/mallProductOrder/cartList", "[{\"shop\":{\"id\":5,\"storeDesc\":\"Card Shop\"},\"totalFreight\":1200,"
                + "\"carts\":[{\"id\":71,\"price\":158800,\"productNum\":2,\"productId\":31,\"image\":\"\","
                + "\"productName\":\"2023 Panini Prizm Hobby Box\",\"shopId\":5,\"shopName\":\"Card Shop\"}]}]");
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        // totalPrice 318800 is two boxes at 158800 plus 1200 freight, shown as ¥3188.00.
        server.give("/api/mallProductOrder/create-cart-order", "{\"id\":901,\"orderId\":\"SC-901\",\"totalPrice\":318800}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        server.give("/api/pay/alipay/prepay", "\"app_id=1&biz_content=SC-901\"");
        // As the product detail's cart icon opens the cart (ProductDetailActivity).
        Activity cart = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCardListActivity.class));
        View content = cart.getWindow().getDecorView();
        // The cart asks for the default address as it opens and shows it nowhere; checking out before it has come
        // asks the user to add one.
        java.lang.reflect.Field address = ShoppingCardListActivity.class.getDeclaredField("defaultReceiveAddrInfo");
        address.setAccessible(true);
        // Waits for both the product row and the cart's default address; got reads the private
        // field through reflection.
        until("the cart", () -> AppStart.visibleTexts(content).contains("2023 Panini Prizm Hobby Box") && got(address, cart));

        // Choosing all selects cart entry 71, the id sent below.
        cart.findViewById(R.id.choice_all_cb).performClick();
        cart.findViewById(R.id.go_pay_tv).performClick();
        until("the payment choices", () -> topWindow().findViewById(R.id.alipay_rl) != null);
        View choices = topWindow();
        assertEquals("\u00A53188.00", ((TextView) choices.findViewById(R.id.price_tv)).getText().toString());
        choices.findViewById(R.id.alipay_rl).performClick();
        choices.findViewById(R.id.confirm_pay_btn).performClick();
        // The cart screen does not finish here, so the payment's end is seen as a new started
        // intent.
        until("the payment's end", () -> shadowOf(cart).peekNextStartedActivity() != null);

        assertEquals(SMOrderTabListActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        StandInServer.Received created = last("/api/mallProductOrder/create-cart-order");
        // ids carries the chosen cart entry ids; with one entry it is just 71.
        assertEquals("71", created.param("ids"));
        assertEquals("Shanghai Shanghai Pudong 1 Century Ave", created.param("receiveAddr"));
        assertEquals("https", created.scheme);
        assertEquals("SC-901", last("/api/pay/alipay/prepay").param("orderId"));
    }

    @Test
    public void cancelAnUnpaidMallOrder_fromItsDetailTheOrderIsCancelledAndClosed() throws Exception {
        // payStatus 1, an unpaid order, whose detail is expected to offer cancel_order on its left
        // button.
        server.give("/api/mallProductOrder/orderDetail", "{\"id\":801,\"orderId\":\"SM-801\",\"payStatus\":1,\"isPoints\":0,"
                + "\"productId\":31,\"productName\":\"2023 Panini Prizm Hobby Box\",\"productImage\":\"\",\"oriPrice\":158800,"
                + "\"totalPrice\":160000,\"freight\":1200,\"saleNums\":1,\"shopName\":\"Card Shop\",\"receiveName\":\"Li Lei\","
                + "\"receivePhone\":\"13800000001\",\"receiveAddr\":\"Shanghai\",\"createTime\":\"2026-12-14 10:00:00\"}");
        server.give("/api/mallProductOrder/cancelOrder", "{}");
        // As an unpaid payment of a new order opens it (SMFillInOrderActivity.jumpOrderDetail).
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SMOrderDetailActivity.class)
                .putExtra("id", "801"));
        TextView cancel = detail.findViewById(R.id.left_black_operate_tv);
        until("the unpaid order", () -> "等待买家付款".contentEquals(((TextView) detail.findViewById(R.id.order_state_tv)).getText())
                && cancel.isShown());
        assertEquals(detail.getString(R.string.cancel_order), cancel.getText().toString());

        cancel.performClick();
        // The confirm dialog's OK button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        until("the cancellation", detail::isFinishing);

        assertEquals("801", last("/api/mallProductOrder/orderDetail").param("id"));
        assertEquals("801", last("/api/mallProductOrder/cancelOrder").param("id"));
        // The detail finishes with RESULT_OK for whichever screen started it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void reviewABoughtProduct_fromTheSignedOrderTheReviewIsSent() throws Exception {
        // payStatus 4, a signed order, whose right button is expected to read go_evaluate.
        server.give("/api/mallProductOrder/orderDetail", "{\"id\":802,\"orderId\":\"SM-802\",\"payStatus\":4,\"isPoints\":0,"
                + "\"productId\":31,\"productName\":\"2023 Panini Prizm Hobby Box\",\"productImage\":\"\",\"oriPrice\":158800,"
                + "\"brand\":\"Panini\",\"totalPrice\":160000,\"freight\":1200,\"saleNums\":1,\"shopName\":\"Card Shop\","
                + "\"updateTime\":\"2026-12-13 10:00:00\",\"createTime\":\"2026-12-10 10:00:00\"}");
        server.answer("/api/mallProductOrder/order-comment", "{\"code\":\"1\",\"msg\":\"评价成功\",\"data\":{}}");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SMOrderDetailActivity.class)
                .putExtra("id", "802"));
        TextView review = detail.findViewById(R.id.right_operate_tv);
        // Waits until the right button reads go_evaluate and shows.
        until("the signed order", () -> detail.getString(R.string.go_evaluate).contentEquals(review.getText()) && review.isShown());
        review.performClick();

        // The review screen is started for a result; its intent is opened by hand below.
        ShadowActivity.IntentForResult toReview = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SMProductEvaluateAct.class.getName(), toReview.intent.getComponent().getClassName());
        Activity evaluate = AppStart.open(toReview.intent);
        ((TextView) evaluate.findViewById(R.id.input_suggetion_et)).setText("Sealed and fast");
        // The text typed above is what reaches the server as comment.
        evaluate.findViewById(R.id.sumbit_btn).performClick();
        until("the review", evaluate::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Received sent = last("/api/mallProductOrder/order-comment");
        assertEquals("802", sent.param("id"));
        assertEquals("Sealed and fast", sent.param("comment"));
    }

    @Test
    public void exchangeAPointsProduct_fromThePointsShopItIsPaidWithPointsAndThePayPassword() throws Exception {
        // userPoints 120000 shows as 1200.00; the product price 50000 shows as 500.00 points.
        server.give("/api/points/expire-points", "{\"lastDay\":\"2026-12-31\",\"userPoints\":120000,\"groupPoints\":3000}");
        server.give("/api/points/point-products", "[{\"id\":41,\"image\":\"\",\"shortDesc\":\"Toploader pack\",\"price\":50000,"
                + "\"saleNums\":2,\"pointGoodType\":1,\"changeType\":1}]");
        server.give("/api/mallProduct/product-detail", "{\"id\":41,\"name\":\"Toploader pack\",\"price\":50000,\"freight\":0,"
                + "\"saleNums\":2,\"isPoints\":1,\"pointGoodType\":1,\"changeType\":1,\"isPlayerGoods\":0,\"image\":\"\"}");
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"points\":120000,\"groupPoints\":3000}}");
        server.answer("/api/pay/mallOrder/points", "{\"code\":1,\"msg\":\"兑换成功\",\"data\":{}}");
        Activity shop = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), JiFenShopListActivity.class));
        View products = shop.findViewById(R.id.recyclerview);
        TextView myPoints = shop.findViewById(R.id.zg_jifen_num_tv);
        until("the points products", () -> AppStart.visibleTexts(products).contains("Toploader pack") && myPoints.length() > 0);
        assertEquals("1200.00", myPoints.getText().toString());
        // shownText finds the title; the loop climbs to the list's direct child, the row whose
        // click opens the product.
        View title = AppStart.shownText(products, "Toploader pack");
        while (title.getParent() != products) {
            title = (View) title.getParent();
        }
        title.performClick();

        Activity detail = AppStart.next(shop);
        View exchange = detail.findViewById(R.id.jf_go_excharge_btn);
        TextView points = detail.findViewById(R.id.jf_points_tv);
        until("the points product", () -> points.getText().length() > 0 && exchange.isShown());
        assertEquals("500.00", points.getText().toString());
        exchange.performClick();
        Activity order = AppStart.next(detail);
        TextView address = order.findViewById(R.id.address_tv);
        until("the default address", () -> address.getText().length() > 0);
        order.findViewById(R.id.confirm_pay_btn).performClick();
        // The points payment sheet holds pay_point_tv; its confirm button then calls up the pay
        // password keypad.
        until("the points payment", () -> topWindow().findViewById(R.id.pay_point_tv) != null);
        topWindow().findViewById(R.id.confirm_pay_btn).performClick();
        typePayPassword();
        until("the exchange", order::isFinishing);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Received paid = last("/api/pay/mallOrder/points");
        assertEquals("41", paid.param("productId"));
        // totalPrice is sent in display units, 500.00, not the 50000 of the product data.
        assertEquals("500.00", paid.param("totalPrice"));
        assertEquals("123456", paid.param("payPassword"));
    }

    @Test
    public void rechargeBeans_theChosenOfferIsOrderedAndAnUnpaidAlipayPaymentSaysTheRechargeFailed() throws Exception {
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"tcupCurrency\":88,\"cardBean\":5}}");
        // Two offers: 600 for 60 beans and 3000 for 300; the second is chosen below.
        server.give("/api/card/buylist", "[{\"id\":1,\"cardPrice\":600,\"cardNum\":60},{\"id\":2,\"cardPrice\":3000,\"cardNum\":300}]");
        server.give("/api/trading/create-android", "{\"cardRecordNo\":\"KD-2002\"}");
        server.give("/api/pay/alipay/kaalipay", "\"app_id=1&biz_content=KD-2002\"");
        Activity wallet = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), NMyKaDouRechargeActivity.class));
        GridView offers = wallet.findViewById(R.id.gridview);
        // Two grid children means both offers were laid out, and 88.00 means the bean balance
        // came.
        until("the offers and the beans", () -> offers.getChildCount() == 2
                && AppStart.visibleTexts(wallet.getWindow().getDecorView()).contains("88.00"));
        assertTrue(AppStart.visibleTexts(offers).contains("300" + wallet.getString(R.string.n_bean)));

        // Position 1 with id 1 selects the second offer, whose id in the data is 2.
        offers.performItemClick(offers.getChildAt(1), 1, 1);
        wallet.findViewById(R.id.recharge_btn).performClick();
        until("the payment choices", () -> topWindow().findViewById(R.id.alipay_rl) != null);
        View choices = topWindow();
        // cardPrice 3000 shows as ¥30.00.
        assertEquals("\u00A530.00", ((TextView) choices.findViewById(R.id.price_tv)).getText().toString());
        choices.findViewById(R.id.alipay_rl).performClick();
        choices.findViewById(R.id.confirm_pay_btn).performClick();
        // An unpaid Alipay payment ends with the recharge-failed toast.
        until("the payment's end", () -> wallet.getString(R.string.toast_recharge_fail).equals(ShadowToast.getTextOfLatestToast()));

        // cardId is the chosen offer's id, 2; the number KD-2002 from create-android goes to
        // kaalipay as orderNo.
        assertEquals("2", last("/api/trading/create-android").param("cardId"));
        assertEquals("KD-2002", last("/api/pay/alipay/kaalipay").param("orderNo"));
    }

    @Test
    public void convertRewardBeans_theWholeBalanceIsConvertedAtSeventyPercentAndReloaded() throws Exception {
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"cardBean\":50}}");
        server.answer("/api/circle/trans-bean", "{\"code\":\"1\",\"msg\":\"转化成功\",\"data\":{}}");
        // As the beans wallet's convert row opens it (NMyKaDouRechargeActivity).
        Activity convert = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), NRewardBeanTransformAct.class));
        TextView balance = convert.findViewById(R.id.cc_reward_bean_tv);
        // The balance line is the label string, a space, then the count.
        String fifty = convert.getString(R.string.n_reward_bean_num) + " 50";
        until("the reward beans", () -> fifty.contentEquals(balance.getText()));

        convert.findViewById(R.id.all_transform_ll).performClick();
        // Converting all 50 reward beans at seventy percent gives 50 × 0.7 = 35.00.
        assertEquals("35.00", ((TextView) convert.findViewById(R.id.real_transform_bean_tv)).getText().toString());
        // Restaged before the conversion, so the reload after it shows 0.
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"cardBean\":0}}");
        convert.findViewById(R.id.transform_bean_btn).performClick();
        String none = convert.getString(R.string.n_reward_bean_num) + " 0";
        until("the new balance", () -> none.contentEquals(balance.getText()));

        // The whole balance, 50, is sent.
        assertEquals("50", last("/api/circle/trans-bean").param("cardBean"));
        assertEquals("转化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertRewardBeans_aRefusedConversionShowsTheServersMessageAndFreesTheScreen() throws Exception {
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"cardBean\":50}}");
        // A refusal with code 0; its msg is what the toast must show.
        server.answer("/api/circle/trans-bean", "{\"code\":\"0\",\"msg\":\"转化失败\"}");
        Activity convert = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), NRewardBeanTransformAct.class));
        TextView balance = convert.findViewById(R.id.cc_reward_bean_tv);
        String fifty = convert.getString(R.string.n_reward_bean_num) + " 50";
        until("the reward beans", () -> fifty.contentEquals(balance.getText()));

        convert.findViewById(R.id.all_transform_ll).performClick();
        convert.findViewById(R.id.transform_bean_btn).performClick();
        until("the refusal", () -> "转化失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the progress HUD shown during the request; after the refusal it
        // must no longer show.
        assertFalse("the progress HUD still covers the screen", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signInForPoints_todaysSignInEarnsPointsAndTheButtonTurnsToSigned() throws Exception {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Adding 5 mod 7 maps Monday's 2 to
        // 0, Saturday's 7 to 5 and Sunday's 1 to 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // 0 Monday .. 6 Sunday
        // Today is unsigned at first; the reply is restaged with today signed just before the tap.
        server.answer("/api/points/points-level", pointLevels(today, 0));
        server.give("/api/points/expire-points", "{\"lastDay\":\"2026-12-31\",\"userPoints\":12000,\"expirePoints\":0}");
        server.answer("/api/points/user-signIn", "{\"code\":\"1\",\"msg\":\"签到成功\",\"data\":{\"points\":500}}");
        Activity sign = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), PCJiFenSignActivity2.class));
        TextView button = sign.findViewById(R.id.sign_state_btn);
        TextView points = sign.findViewById(R.id.useable_jifen_num_tv);
        // The button reads now_sign, 12000 points show as 120.00, and a day's reward shows as
        // +5.00 with its suffix.
        until("the week's sign-ins", () -> sign.getString(R.string.now_sign).contentEquals(button.getText())
                && "120.00".contentEquals(points.getText())
                && AppStart.visibleTexts(sign.getWindow().getDecorView()).contains("+5.00积分"));

        server.answer("/api/points/points-level", pointLevels(today, 1));
        server.give("/api/points/expire-points", "{\"lastDay\":\"2026-12-31\",\"userPoints\":12500,\"expirePoints\":0}");
        button.performClick();
        // After the tap the button reads today_already_signed, and the points reload as 12500,
        // shown as 125.00.
        until("the sign-in", () -> sign.getString(R.string.today_already_signed).contentEquals(button.getText())
                && "125.00".contentEquals(points.getText()));

        // A signed button is disabled, so a second sign-in can't be tapped.
        assertFalse(button.isEnabled());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", last("/api/points/user-signIn").param("userId"));
    }

    /** The week's sign-ins as points-level answers them: content, one 0/1 a day from Monday, beside data. */
    private static String pointLevels(int today, int signedToday) {
        // content holds one flag a day and days one level a day; each gets a comma before every
        // entry after day 0.
        StringBuilder content = new StringBuilder();
        StringBuilder days = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            content.append(day == 0 ? "" : ",").append(day == today ? signedToday : 0);
            // Day levels have ids 1 to 7 and points of 500 plus 100 a day: 500 on Monday up to
            // 1100 on Sunday.
            days.append(day == 0 ? "" : ",").append("{\"id\":").append(day + 1).append(",\"points\":").append(500 + day * 100)
                    .append(",\"extra\":\"\"}");
        }
        // With today 2 and signedToday 1, content reads [0,0,1,0,0,0,0].
        return "{\"code\":1,\"msg\":\"success\",\"content\":[" + content + "],\"data\":[" + days + "]}";
    }

    @Test
    public void cashOutKajin_theAmountGoesToTheAlipayAccountWithThePayPassword() throws Exception {
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":50000,\"freezeCash\":1000}}");
        server.give("/api/user/getaliinfo", "{\"aliName\":\"Li Lei\",\"account\":\"lilei@example.com\"}");
        server.give("/api/cash/apply", "{}");
        Activity wallet = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), NMyKaJinActivity.class));
        TextView balance = wallet.findViewById(R.id.remain_money_tv);
        // balance 50000 shows as 500.00, and the total 510.00 adds freezeCash 1000.
        until("the balance", () -> "500.00".contentEquals(balance.getText()));
        assertEquals("510.00", ((TextView) wallet.findViewById(R.id.total_money_tv)).getText().toString());
        wallet.findViewById(R.id.tixian_btn).performClick();

        ShadowActivity.IntentForResult toCashOut = shadowOf(wallet).getNextStartedActivityForResult();
        Activity cashOut = AppStart.open(toCashOut.intent);
        TextView account = cashOut.findViewById(R.id.alipay_account_tv);
        until("the Alipay account", () -> account.getText().length() > 0);
        // The account line joins the account's name and address with a space.
        assertEquals("Li Lei lilei@example.com", account.getText().toString());
        ((TextView) cashOut.findViewById(R.id.money_num_et)).setText("100");
        // Each call removes one recorded intent, so this empty loop drains the list before the
        // cash-out tap.
        while (shadowOf(cashOut).getNextStartedActivity() != null) {
            // the activities started before this screen are in the same list: only the next one counts
        }
        cashOut.findViewById(R.id.tixian_btn).performClick();
        typePayPassword();
        // Waits for both the apply request and the result screen's intent.
        until("the cash-out", () -> server.received("/api/cash/apply").size() > 0
                && shadowOf(cashOut).peekNextStartedActivity() != null);

        assertEquals(KaJinCashOutResultAct.class.getName(), shadowOf(cashOut).getNextStartedActivity().getComponent().getClassName());
        StandInServer.Received sent = last("/api/cash/apply");
        // The typed 100 is sent as a decimal, 100.0.
        assertEquals("100.0", sent.param("cashMoney"));
        assertEquals("123456", sent.param("payPassword"));

        // The key goes to the screen's own handler, as a dispatched key does, but keeps the window in touch mode.
        cashOut.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse("a volume key closed the cash-out screen", cashOut.isFinishing());
    }

    @Test
    public void confirmReceiptOfAPointsOrder_fromMyMallOrdersTheReceiptIsSentWithThePayPassword() throws Exception {
        server.give("/api/mallProductOrder/shop-OrderList", "[{\"id\":803,\"orderId\":\"SM-803\",\"payStatus\":3,\"isPoints\":1,"
                + "\"changeType\":1,\"productId\":32,\"productName\":\"Points Sleeve Pack\",\"productImage\":\"\","
                + "\"brand\":\"Ultra Pro\",\"oriPrice\":50000,\"totalPrice\":50000,\"productNum\":1}]");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"points\":120000}}");
        server.give("/api/mallProductOrder/putProductOrder", "{}");
        // Points payments are counted first, so the check below sees whether confirming the
        // receipt sent one.
        int pointsPayments = server.received("/api/pay/mallOrder/points").size();
        Activity orders = fromMe(R.string.zg_order_title);
        View content = orders.getWindow().getDecorView();
        until("the shipped points order", () -> AppStart.visibleTexts(content).contains("Points Sleeve Pack"));

        // The row's confirm-receipt text is tapped where it shows.
        AppStart.shownText(content, orders.getString(R.string.confirm_receive_goods)).performClick();
        typePayPassword();
        // Stops at whichever request comes first, so a points payment sent in place of the receipt
        // is caught too.
        until("the receipt", () -> server.received("/api/mallProductOrder/putProductOrder").size() > 0
                || server.received("/api/pay/mallOrder/points").size() > pointsPayments);

        assertEquals("a points payment was sent", pointsPayments, server.received("/api/pay/mallOrder/points").size());
        StandInServer.Received sent = last("/api/mallProductOrder/putProductOrder");
        assertEquals("803", sent.param("id"));
        assertEquals("123456", sent.param("payPassword"));
        assertEquals("https", sent.scheme);
    }

    @Test
    public void payAPointsOrderFromMyMallOrders_thePaidOrderLeavesTheListThatNoLongerHoldsIt() throws Exception {
        server.give("/api/mallProductOrder/shop-OrderList", "[{\"id\":804,\"orderId\":\"SM-804\",\"payStatus\":1,\"isPoints\":1,"
                + "\"changeType\":1,\"productName\":\"Points Card Sleeves\",\"productImage\":\"\",\"oriPrice\":50000,"
                + "\"totalPrice\":50000,\"productNum\":1},{\"id\":805,\"orderId\":\"SM-805\",\"payStatus\":2,\"isPoints\":0,"
                + "\"productName\":\"Box Two\",\"productImage\":\"\",\"oriPrice\":1000,\"totalPrice\":1000,\"productNum\":1}]");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"points\":120000}}");
        server.answer("/api/pay/mallOrder/points", "{\"code\":1,\"msg\":\"兑换成功\",\"data\":{}}");
        Activity orders = fromMe(R.string.zg_order_title);
        // allOrders gives the first tab's page; its ListView holds both orders.
        android.widget.ListView list = allOrders(orders).findViewById(R.id.listview);
        until("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The only go_pay button belongs to the unpaid points order SM-804.
        AppStart.shownText(list, orders.getString(R.string.go_pay)).performClick();
        until("the points payment", () -> topWindow().findViewById(R.id.pay_point_tv) != null);
        topWindow().findViewById(R.id.confirm_pay_btn).performClick();
        typePayPassword();
        until("the exchange", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("SM-804", last("/api/pay/mallOrder/points").param("orderId"));
        // After the payment, the all-orders list holds only the other order.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Box Two", ((SMOrderInfo.DataBean) list.getAdapter().getItem(0)).getProductName());
    }

    @Test
    public void myMallOrders_aRefreshThatIsRefusedLeavesNoRowOfTheEmptiedList() throws Exception {
        server.give("/api/mallProductOrder/shop-OrderList", "[{\"id\":806,\"orderId\":\"SM-806\",\"payStatus\":2,\"isPoints\":0,"
                + "\"productName\":\"Box Three\",\"productImage\":\"\",\"oriPrice\":1000,\"totalPrice\":1000,\"productNum\":1}]");
        Activity orders = fromMe(R.string.zg_order_title);
        View all = allOrders(orders);
        android.widget.ListView list = all.findViewById(R.id.listview);
        SmartRefreshLayout layout = all.findViewById(R.id.refresh);
        until("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && layout.getState() == RefreshState.None);

        // The next refresh is refused with code 0.
        server.answer("/api/mallProductOrder/shop-OrderList", "{\"code\":\"0\",\"msg\":\"Busy, try again\"}");
        // autoRefresh starts a refresh as a pull would.
        layout.autoRefresh();
        until("the refused refresh", () -> "Busy, try again".equals(ShadowToast.getTextOfLatestToast())
                && layout.getState() == RefreshState.None);
        assertEquals("a row of the emptied list still shows", 0, list.getAdapter().getCount());
    }

    @Test
    public void ordersWaitingForDelivery_aPageThatWasRefusedIsAskedForAgainOnTheNextLoadMore() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Ten orders, ids and numbers 811 to 820, all payStatus 2, make up the first page.
            page.append(i > 1 ? "," : "").append("{\"id\":").append(810 + i).append(",\"orderId\":\"SM-").append(810 + i)
                    .append("\",\"payStatus\":2,\"isPoints\":0,\"productName\":\"Box ").append(i)
                    .append("\",\"productImage\":\"\",\"oriPrice\":1000,\"totalPrice\":1000,\"productNum\":1}");
        }
        server.give("/api/mallProductOrder/shop-OrderList", "[" + page + "]");
        Activity orders = fromMe(R.string.zg_order_title);
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        until("the orders", () -> AppStart.visibleTexts(orders.getWindow().getDecorView()).contains("Box 1"));
        // Tab 2 holds the orders waiting for delivery. Its page is found by the tag
        // FragmentPagerAdapter gives: android:switcher:, the pager id, then the position.
        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View waiting = ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
        android.widget.ListView list = waiting.findViewById(R.id.listview);
        SmartRefreshLayout layout = waiting.findViewById(R.id.refresh);
        until("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10
                && layout.getState() == RefreshState.None);

        // Refused once, then answered with Box 11 on the retry.
        refusedThenGivenLoadMore(layout, "/api/mallProductOrder/shop-OrderList", "[{\"id\":821,\"orderId\":\"SM-821\","
                + "\"payStatus\":2,\"isPoints\":0,\"productName\":\"Box 11\",\"productImage\":\"\",\"oriPrice\":1000,"
                + "\"totalPrice\":1000,\"productNum\":1}]");
        until("the second page", () -> list.getAdapter().getCount() == 11);

        StandInServer.Received sent = last("/api/mallProductOrder/shop-OrderList");
        // The retried request keeps the tab's payStatus 2 and asks for page 2.
        assertEquals("2", sent.param("payStatus"));
        assertEquals("2", sent.param("pageNum"));
    }

    @Test
    public void payAnOrderWaitingForPayment_withTheKajinBalanceAndThePayPassword() throws Exception {
        // The waiting-for-payment page, already showing Box 831.
        View waiting = ordersWaitingForPayment();
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":50000,\"tcupCurrency\":0}}");
        server.give("/api/pay/mallorder/balance", "{}");
        // The red right button on the row starts the payment.
        waiting.findViewById(R.id.right_operate_red_tv).performClick();
        until("the payment choices", () -> topWindow().findViewById(R.id.kajin_pay_rl) != null);
        View choices = topWindow();
        choices.findViewById(R.id.kajin_pay_rl).performClick();
        choices.findViewById(R.id.confirm_pay_btn).performClick();
        typePayPassword();
        until("the payment", () -> server.received("/api/pay/mallorder/balance").size() > 0);

        StandInServer.Received paid = last("/api/pay/mallorder/balance");
        // The order number SM-831 goes as orderId to the kajin balance payment.
        assertEquals("SM-831", paid.param("orderId"));
        assertEquals("123456", paid.param("payPassword"));
        assertEquals("https", paid.scheme);
    }

    @Test
    public void ordersWaitingForPayment_aRefreshThatIsRefusedLeavesNoRowOfTheEmptiedList() throws Exception {
        View waiting = ordersWaitingForPayment();
        SmartRefreshLayout layout = waiting.findViewById(R.id.refresh);
        // The refusal is staged only after the unpaid order shows.
        server.answer("/api/mallProductOrder/shop-OrderList", "{\"code\":\"0\",\"msg\":\"Busy, try again\"}");
        layout.autoRefresh();
        until("the refused refresh", () -> "Busy, try again".equals(ShadowToast.getTextOfLatestToast())
                && layout.getState() == RefreshState.None);
        // A row still shown would be one the emptied list no longer holds: tapping it crashed the app.
        assertFalse("a row of the emptied list still shows", AppStart.visibleTexts(waiting).contains("Box 831"));
    }

    @Test
    public void myMallOrdersByState_aRefreshThatIsRefusedLeavesNoRowOfTheEmptiedList() throws Exception {
        String order = "[{\"id\":841,\"orderId\":\"SM-841\",\"payStatus\":2,\"isPoints\":0,\"productName\":\"Box 841\","
                + "\"productImage\":\"\",\"oriPrice\":1000,\"totalPrice\":1000,\"productNum\":1}]";
        server.give("/api/mallProductOrder/shop-OrderList", order);
        Activity orders = fromMe(R.string.zg_order_title);
        until("the orders", () -> AppStart.visibleTexts(orders.getWindow().getDecorView()).contains("Box 841"));
        // Waiting for delivery, delivered and finished: each tab empties its list on a refresh. (The delivered
        // rows show the name after "品牌：".)
        for (int tab = 2; tab <= 4; tab++) {
            // Restaged each round, since the previous round left a refusal on the same path.
            server.give("/api/mallProductOrder/shop-OrderList", order);
            ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(tab).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View page = ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
            SmartRefreshLayout layout = page.findViewById(R.id.refresh);
            // A page may already have loaded before its tab was chosen, so only a page not yet
            // showing the order is refreshed; the joined text also matches a name inside a longer
            // text.
            if (!AppStart.visibleTexts(page).toString().contains("Box 841")) {
                layout.autoRefresh();
            }
            until("the orders of tab " + tab, () -> AppStart.visibleTexts(page).toString().contains("Box 841")
                    && layout.getState() == RefreshState.None);

            server.answer("/api/mallProductOrder/shop-OrderList", "{\"code\":\"0\",\"msg\":\"Busy, try again\"}");
            // Counted before the refresh, so the wait needs the refused request itself.
            int asked = server.received("/api/mallProductOrder/shop-OrderList").size();
            layout.autoRefresh();
            until("the refused refresh of tab " + tab, () -> server.received("/api/mallProductOrder/shop-OrderList").size() > asked
                    && layout.getState() == RefreshState.None);
            assertFalse("tab " + tab + ": a row of the emptied list still shows", AppStart.visibleTexts(page).toString().contains("Box 841"));
        }
    }

    /** My mall orders on the tab of the orders waiting for payment, showing the one unpaid order the server gives. */
    private static View ordersWaitingForPayment() throws Exception {
        // One unpaid order, payStatus 1, numbered SM-831.
        server.give("/api/mallProductOrder/shop-OrderList", "[{\"id\":831,\"orderId\":\"SM-831\",\"payStatus\":1,\"isPoints\":0,"
                + "\"productName\":\"Box 831\",\"productImage\":\"\",\"oriPrice\":1000,\"totalPrice\":1000,\"productNum\":1}]");
        Activity orders = fromMe(R.string.zg_order_title);
        until("the orders", () -> AppStart.visibleTexts(orders.getWindow().getDecorView()).contains("Box 831"));
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 1's page, found by its pager tag.
        View waiting = ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        SmartRefreshLayout layout = waiting.findViewById(R.id.refresh);
        until("the unpaid order", () -> AppStart.visibleTexts(waiting).contains("Box 831") && layout.getState() == RefreshState.None);
        // That page's request asks for payStatus 1.
        assertEquals("1", last("/api/mallProductOrder/shop-OrderList").param("payStatus"));
        return waiting;
    }

    @Test
    public void sortTheMallProducts_aTabTappedAgainWhoseReloadIsRefusedLeavesNoRowOfTheEmptiedList() throws Exception {
        Activity mall = openMallShowingAHobbyBox();
        TabLayout tabs = mall.findViewById(R.id.tablayout);
        // Tab 2 sorts by sales. pageOf searches nested fragment managers, since the page fragment
        // can sit under other fragments.
        tabs.getTabAt(2).view.performClick();
        View bySales = pageOf(((androidx.fragment.app.FragmentActivity) mall).getSupportFragmentManager(),
                com.peldero.cyzsportscard.view.fragment.SMallMoreXiaoLiangFrag.class);
        // showType 3 is the sales order; the page must show the product before the second tap.
        until("the products by sales", () -> "3".equals(last("/api/mallProduct/product-list").param("showType"))
                && refreshed(tabs.getRootView()) && !loading() && AppStart.visibleTexts(bySales).contains("2023 Panini Prizm Hobby Box"));

        // Sales again reverses the order: the list is emptied and asked for again, and the server refuses it.
        server.answer("/api/mallProduct/product-list", "{\"code\":\"0\",\"msg\":\"Busy, try again\"}");
        // The second tap reverses the order to showType 6, and its reload meets the refusal staged
        // above.
        tabs.getTabAt(2).view.performClick();
        until("the refused reload", () -> "6".equals(last("/api/mallProduct/product-list").param("showType"))
                && refreshed(tabs.getRootView()) && !loading());
        assertFalse("a row of the emptied list still shows", AppStart.visibleTexts(bySales).contains("2023 Panini Prizm Hobby Box"));
    }

    @Test
    public void confirmReceiptOfAShippedPointsOrder_thePayPasswordConfirmsTheReceiptAndPaysNoPoints() throws Exception {
        // payStatus 3, a shipped points order, whose right button is expected to read
        // confirm_receive_goods.
        server.give("/api/mallProductOrder/orderDetail", "{\"id\":803,\"orderId\":\"SM-803\",\"payStatus\":3,\"isPoints\":1,"
                + "\"changeType\":1,\"productId\":41,\"productName\":\"Toploader pack\",\"productImage\":\"\",\"oriPrice\":50000,"
                + "\"totalPrice\":50000,\"freight\":0,\"saleNums\":1,\"shopName\":\"Card Shop\",\"createTime\":\"2026-12-10 10:00:00\"}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"points\":120000,\"groupPoints\":3000}}");
        // answer is used so the whole reply, with its success msg, is served.
        server.answer("/api/mallProductOrder/putProductOrder", "{\"code\":\"1\",\"msg\":\"收货成功\",\"data\":{}}");
        Activity detail = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SMOrderDetailActivity.class)
                .putExtra("id", "803"));
        TextView confirm = detail.findViewById(R.id.right_operate_tv);
        until("the shipped order", () -> "卖家已发货".contentEquals(((TextView) detail.findViewById(R.id.order_state_tv)).getText())
                && confirm.isShown());
        assertEquals(detail.getString(R.string.confirm_receive_goods), confirm.getText().toString());

        // Counted before the tap: confirming a points order's receipt must send no points payment.
        int pointsPayments = server.received("/api/pay/mallOrder/points").size();
        confirm.performClick();
        typePayPassword();
        until("the receipt", detail::isFinishing);

        StandInServer.Received received = last("/api/mallProductOrder/putProductOrder");
        assertEquals("803", received.param("id"));
        assertEquals("123456", received.param("payPassword"));
        assertEquals(pointsPayments, server.received("/api/pay/mallOrder/points").size());
    }

    /** The main screen of a returning signed-in user, from the launcher through the splash. */
    private static MainActivity openMain() throws Exception {
        // Stores the installed version code under app_version_code, as a user who has run this
        // version holds it. The cast below throws ClassCastException if the launcher leads to any
        // screen other than MainActivity.
        SPUtils.put(RuntimeEnvironment.getApplication(), "app_version_code", PackageUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        Activity launcher = AppStart.launch();
        // Advances the main looper's clock three seconds, so the splash's delayed posts within
        // that time run before the next started screen is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return (MainActivity) AppStart.next(launcher);
    }

    /** The mall, as the trade tab's shop button opens it. */
    private static Activity openMall() throws Exception {
        // The mall asks for the cart count as it opens, so it is staged here for every caller.
        server.give("/api/mallProductOrder/cartCount", "0");
        MainActivity main = openMain();
        // The shop picture is tapped only if it shows with a size.
        tapShown(main.findViewById(R.id.mImgShopCard));
        Activity mall = AppStart.next(main);
        // A user looks at the mall a moment before the next tap (the search box ignores a tap within 600 ms of the last).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return mall;
    }

    /** Taps a picture of the trade tab as a user does: it shows, with a size (the server's config 18 gives no picture here). */
    private static void tapShown(View entry) {
        // Idles first so layout and pending posts have run before isShown and the size are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown", entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
        entry.performClick();
    }

    /** The screen a row of the personal centre ("me" tab) opens, tapped where its label shows. */
    private static Activity fromMe(int label) throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.my_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label is looked for in the whole window, since the centre is a fragment of the main
        // screen.
        View row = AppStart.shownText(main.getWindow().getDecorView(), main.getString(label));
        assertTrue(main.getString(label) + " is not shown", row != null && row.getWidth() > 0 && row.getHeight() > 0);
        // The label sits inside its row; climbing to the first clickable ancestor finds the view
        // that handles the tap.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return AppStart.next(main);
    }

    /** The all-orders page (the first tab) of my mall orders. */
    private static View allOrders(Activity orders) {
        // Idles so the pager has added its first fragment before the lookup by the position-0 tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
    }

    /** Taps the control and opens the screen it started. */
    private static Activity tap(Activity screen, int control) throws Exception {
        screen.findViewById(control).performClick();
        // Idles after the click so posted work runs before the started intent is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return AppStart.next(screen);
    }

    private static StandInServer.Received last(String path) {
        List<StandInServer.Received> got = server.received(path);
        // Fails with the path when nothing was recorded, not with an index error.
        assertTrue("nothing asked for " + path, got.size() > 0);
        return got.get(got.size() - 1);
    }

    /** Runs the main looper until the condition holds; when it doesn't, tells what was asked and shown. */
    private static void until(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        try {
            AppStart.idleUntil(what, done);
        } catch (AssertionError e) {
            // Adds every recorded request, the texts of the newest window and the latest toast to
            // the message, showing where a flow stopped.
            throw new AssertionError(e.getMessage() + "; asked: " + server.received() + "; shown: "
                    + AppStart.visibleTexts(topWindow()) + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean got(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner) != null;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row of the list or grid that shows the text, as a user's tap on it. */
    private static void clickItem(View root, String text) {
        View view = AppStart.shownText(root, text);
        assertTrue("nothing shows \"" + text + "\": " + AppStart.visibleTexts(root), view != null);
        // Climbs from the text to the adapter view's direct child; a text with no AdapterView
        // above it ends in a ClassCastException at the window root.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        // getPositionForView maps the child to its adapter position, which differs from its child
        // index once the list has scrolled.
        int position = list.getPositionForView(view);
        // performItemClick runs the item click listener with the row, its position and its id, as
        // a tap would.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the pay password 123456 on the keypad that the app shows for it. */
    private static void typePayPassword() throws InterruptedException {
        // Waits until the newest dialog is the keypad dialog, which opens after a payment or
        // receipt is confirmed.
        until("the pay password keypad", () -> ShadowDialog.getLatestDialog() instanceof com.xyzlf.custom.keyboardlib.KeyboardDialog);
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            // Each key is found by its shown digit and tapped in order, entering 123456, the
            // payPassword the tests assert.
            AppStart.shownText(keypad, digit).performClick();
        }
    }

    /** The mall's first page once it shows the one product the server gives. */
    private static Activity openMallShowingAHobbyBox() throws Exception {
        server.give("/api/mallProduct/product-list", "[{\"id\":31,\"name\":\"2023 Panini Prizm Hobby Box\",\"price\":158800,"
                + "\"saleNums\":7,\"isPoints\":0,\"changeType\":3,\"shopName\":\"Card Shop\",\"image\":\"\"}]");
        Activity mall = openMall();
        View content = mall.getWindow().getDecorView();
        // Also waits until no spinner shows, so the first sort tap doesn't land during loading.
        until("the new products", () -> AppStart.visibleTexts(content).contains("2023 Panini Prizm Hobby Box") && !loading());
        return mall;
    }

    /** A load-more that the server refuses, then one that it answers with the page given. */
    private static void refusedThenGivenLoadMore(SmartRefreshLayout layout, String path, String page) throws InterruptedException {
        // A refusal with code 0 and a message, which the list shows as a toast.
        server.answer(path, "{\"code\":\"0\",\"msg\":\"Busy, try again\"}");
        layout.autoLoadMore();
        // Waits for the toast and for the layout to return to None before the second load-more,
        // since a layout still loading refuses a new one.
        until("the refused page", () -> "Busy, try again".equals(ShadowToast.getTextOfLatestToast())
                && layout.getState() == RefreshState.None);
        // give replaces the refusal with the page's data for the retry.
        server.give(path, page);
        // Returns before the answer arrives; the caller waits for the new row.
        layout.autoLoadMore();
    }

    /** Whether no list under the view is still refreshing: a pull-to-refresh list refuses a new refresh until then. */
    private static boolean refreshed(View view) {
        // A SmartRefreshLayout in any state other than None makes the whole tree count as not
        // refreshed.
        if (view instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout
                && ((com.scwang.smart.refresh.layout.SmartRefreshLayout) view).getState()
                != com.scwang.smart.refresh.layout.constant.RefreshState.None) {
            return false;
        }
        // Descends into every child; a plain View has no children and counts as refreshed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!refreshed(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Whether a progress dialog shows: the app's spinner that stands while a list loads without the pull-to-refresh. */
    private static boolean loading() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Activity windows, of type TYPE_BASE_APPLICATION, are skipped, so only dialog and
            // popup windows are searched for a spinner.
            if (((android.view.WindowManager.LayoutParams) window.getLayoutParams()).type
                    != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION && spinning(window)) {
                return true;
            }
        }
        return false;
    }

    private static boolean spinning(View view) {
        if (view instanceof android.widget.ProgressBar) {
            // A ProgressBar counts only if it and its ancestors are visible.
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinning(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The newest window added, such as a dialog or popup; an empty list throws
        // IndexOutOfBoundsException.
        return windows.get(windows.size() - 1);
    }

    @Test
    public void checkOutTheCart_withoutAnAddressTheUserAddsOneAndTheNextCheckoutMakesTheOrder() throws Exception {
        server.give("/api/mallProductOrder/cartList", "[{\"shop\":{\"id\":5,\"storeDesc\":\"Card Shop\"},\"totalFreight\":1200,"
                + "\"carts\":[{\"id\":72,\"price\":158800,\"productNum\":1,\"productId\":31,\"image\":\"\","
                + "\"productName\":\"2023 Panini Prizm Hobby Box\",\"shopId\":5,\"shopName\":\"Card Shop\"}]}]");
        // No default address at first: the reply is refused with code 0.
        server.answer("/api/address/get-default", "{\"code\":\"0\",\"msg\":\"no default address\"}");
        server.give("/api/mallProductOrder/create-cart-order", "{\"id\":902,\"orderId\":\"SC-902\",\"totalPrice\":160000}");
        server.give("/api/user/get/info", "{\"user\":{\"id\":1001,\"isPayPassword\":\"1\",\"balance\":0,\"tcupCurrency\":0}}");
        // Counted before the cart opens, so the wait needs the cart's own address request.
        int asked = server.received("/api/address/get-default").size();
        // As the product detail's cart icon opens the cart (ProductDetailActivity).
        org.robolectric.android.controller.ActivityController<ShoppingCardListActivity> opened = org.robolectric.Robolectric
                .buildActivity(ShoppingCardListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCardListActivity.class)).setup();
        // The controller is kept to take the cart through a stop and restart later.
        Activity cart = opened.get();
        until("the cart", () -> AppStart.visibleTexts(cart.getWindow().getDecorView()).contains("2023 Panini Prizm Hobby Box")
                && server.received("/api/address/get-default").size() > asked);
        // Idles after the refused address, so the cart holds no address at checkout.
        shadowOf(Looper.getMainLooper()).idle();

        cart.findViewById(R.id.choice_all_cb).performClick();
        cart.findViewById(R.id.go_pay_tv).performClick();
        // Without an address, checkout opens a prompt asking for one instead of the payment sheet.
        View prompt = topWindow();
        assertTrue(AppStart.visibleTexts(prompt).contains(cart.getString(R.string.dialog_no_addr_desc)));
        prompt.findViewById(R.id.ok_tv).performClick();
        // OK starts the address list screen; only its class name is checked.
        assertEquals("com.peldero.cyzsportscard.view.activity.ReceiveGoodsAdressListAct",
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // The user adds an address there, the first one becomes the default, and goes back to the cart.
        server.give("/api/address/get-default", "{\"userName\":\"Li Lei\",\"phone\":\"13800000001\",\"province\":\"Shanghai\","
                + "\"city\":\"Shanghai\",\"area\":\"Pudong\",\"streetAddress\":\"1 Century Ave\",\"defAddress\":1}");
        // Leaving and returning runs onPause, onStop, onRestart and onResume. On the way back the
        // cart asks for the default address again and now gets the staged one.
        opened.pause().stop().restart().resume();
        java.lang.reflect.Field address = ShoppingCardListActivity.class.getDeclaredField("defaultReceiveAddrInfo");
        address.setAccessible(true);
        until("the new address", () -> got(address, cart));

        // The second checkout goes on to the payment sheet, creating the order for cart entry 72.
        cart.findViewById(R.id.go_pay_tv).performClick();
        until("the payment choices", () -> topWindow().findViewById(R.id.alipay_rl) != null);
        // One box: 158800 plus 1200 freight is 160000, shown as ¥1600.00.
        assertEquals("\u00A51600.00", ((TextView) topWindow().findViewById(R.id.price_tv)).getText().toString());
        StandInServer.Received created = last("/api/mallProductOrder/create-cart-order");
        assertEquals("72", created.param("ids"));
        assertEquals("Shanghai Shanghai Pudong 1 Century Ave", created.param("receiveAddr"));
    }

    /** The view of the fragment of the type, however deep in fragments it is held. */
    private static View pageOf(androidx.fragment.app.FragmentManager fragments, Class<?> type) {
        // Depth first, in the order getFragments lists the fragments.
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            // A matching fragment whose view is null doesn't end the search. Only added fragments
            // are descended, since getChildFragmentManager throws for a fragment that is not
            // attached.
            View found = type.isInstance(fragment) ? fragment.getView()
                    : fragment.isAdded() ? pageOf(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
