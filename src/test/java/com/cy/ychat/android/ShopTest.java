/*
 * Robolectric tests drive the shop screens against a test server whose shared state they seed and
 * then read back. The helpers build users with a default address and cart rows, log in, open the
 * shop tab, lay out lists so rows exist, and pass activity results back by hand. Each test moves
 * from screen to screen with next() or open(), uses waitFor for data that loads asynchronously,
 * and checks both the text on screen and the changes in server().state. The test that removes ad
 * banners puts them back in a finally block so later tests see the full list.
 */
package com.cy.ychat.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cy.ychat.android.activity.BAddAddressActivity;
import com.cy.ychat.android.activity.BAddressActivity;
import com.cy.ychat.android.activity.BCartActivity;
import com.cy.ychat.android.activity.BannerDetailActivity;
import com.cy.ychat.android.activity.CommodityInfoActivity;
import com.cy.ychat.android.activity.ConfirmOrderActivity;
import com.cy.ychat.android.activity.MyOrderActivity;
import com.cy.ychat.android.activity.account.wallet.BMoneyDetailActivity;
import com.cy.ychat.android.activity.account.wallet.BPayPwdActivity;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.server.State;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop home, a good's details and the cart, orders, addresses. */
public class ShopTest extends AppTestBase {

    /** Cart and address ids made here, clear of the stand-in's own. */
    private static final AtomicInteger IDS = new AtomicInteger(900000);

    /** A user whose default address and cart rows (commodityId, num, ...) are in the stand-in's state. */
    private State.User shopper(int... cart) {
        // The cart varargs are read in pairs of commodity id and quantity, so shopper(1, 2, 3, 1)
        // gives two rows: commodity 1 ×2 and commodity 3 ×1. An odd count would make cart[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        State.User u = newUser("Shopper");
        State.Address a = new State.Address();
        // Ids come from the shared counter, so the first one handed out is 900001 and no two
        // helpers reuse an id.
        a.id = IDS.incrementAndGet();
        a.consignee = "Li Lei";
        a.phone = "13912345678";
        a.province = "北京市";
        a.city = "北京市";
        a.area = "东城区";
        a.street = "景山街道";
        a.address = "1号";
        // Status 1 marks the default address; the tests below expect a newly added address to hold
        // 0 until it is set as default.
        a.status = 1;
        u.addresses.add(a);
        for (int i = 0; i < cart.length; i += 2) {
            State.CartItem c = new State.CartItem();
            c.cartid = IDS.incrementAndGet();
            c.commodityId = cart[i];
            c.num = cart[i + 1];
            u.cart.add(c);
        }
        return u;
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * The adapter is checked for null first because the list may get its adapter only after the
     * load. The count must equal rows exactly, not just reach it.
     */
    private void waitForRows(Activity activity, int id, int rows) {
        waitFor(rows + " rows", () -> list(activity, id).getAdapter() != null
                && list(activity, id).getAdapter().getItemCount() == rows);
    }

    /** Lays the list out and returns its row at position. */
    private static View row(RecyclerView rv, int position) {
        // A RecyclerView only binds view holders after measure and layout. Without this step
        // findViewHolderForAdapterPosition returns null, and reading itemView throws. Only rows
        // that fall inside the 4000-pixel height get a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity shopTab(State.User user) {
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_shop);
        // The shop tab counts as ready once the recommended-goods list holds the four goods seeded
        // on the server.
        waitForRows(main, R.id.product_rv, 4);
        return main;
    }

    private Activity cart(State.User user, int rows) {
        Activity main = shopTab(user);
        click(main, R.id.tv_cart);
        Activity cart = next();
        assertTrue(cart instanceof BCartActivity);
        waitForRows(cart, R.id.rv_cart, rows);
        return cart;
    }

    /** Hands the result that the finished activity set back to the one that started it. */
    private void returnResult(Activity from, Activity to) {
        // The finished activity's own intent stands in for the request. idle() then runs the work
        // that onActivityResult posts, so callers can assert on its effects right away.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }


    @Test
    public void shopHomeListsBannersAndRecommendedGoods() {
        Activity main = shopTab(newUser("Shopper"));
        assertEquals(" 新疆阿克苏苹果", text(row(list(main, R.id.product_rv), 0), R.id.tv_good_name));
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        waitFor("the categories", () -> grid.getAdapter() != null);
        // The category grid shows eight cells. The cell at position 7 opens the category whose
        // BannerId is 1007.
        assertEquals(8, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(7, null, grid);
        assertEquals("精选推荐", text(cell, R.id.ItemText));
        // The position and id are both passed as 7, matching the cell taken from the adapter
        // above.
        grid.performItemClick(cell, 7, 7);
        Activity category = next();
        assertTrue(category instanceof BannerDetailActivity);
        assertEquals(1007, category.getIntent().getIntExtra("BannerId", 0));
        assertEquals("精选推荐", text(category.getWindow().getDecorView(), R.id.tv_title));
        ViewPager ads = (ViewPager) main.findViewById(R.id.scroll_ad);
        waitFor("the banners", () -> ads.getChildCount() > 0);

        // The first banner page opens the same detail screen with its own title and a single good,
        // and that good opens the commodity screen.
        ads.getChildAt(0).performClick();
        Activity banner = next();
        assertTrue(banner instanceof BannerDetailActivity);
        assertEquals("新品上市", text(banner.getWindow().getDecorView(), R.id.tv_title));
        waitForRows(banner, R.id.rv_goods, 1);
        row(list(banner, R.id.rv_goods), 0).performClick();
        assertTrue(next() instanceof CommodityInfoActivity);
    }

    @Test
    public void shopHomeWithoutAdsListsTheCategoriesAndGoods() {
        List<State.Banner> ads = new ArrayList<>();
        // The lock is on the same state object the server uses, so the list is not edited while a
        // request is reading it.
        synchronized (server().state) {
            for (State.Banner b : server().state.banners) {
                if (b.ad) {
                    ads.add(b);
                }
            }
            server().state.banners.removeAll(ads);
        }
        try {
            Activity main = shopTab(newUser("Shopper"));
            GridView grid = (GridView) main.findViewById(R.id.gridView);
            ViewPager pager = (ViewPager) main.findViewById(R.id.scroll_ad);
            waitFor("the categories", () -> grid.getAdapter() != null && pager.getAdapter() != null);
            assertEquals(8, grid.getAdapter().getCount());
            View screen = main.getWindow().getDecorView();
            // Laying out the whole window lets the pager build its pages. Without it, a child
            // count of zero would hold even if ads were still served.
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 4000);
            assertEquals(0, pager.getChildCount());
            assertEquals(" 新疆阿克苏苹果", text(row(list(main, R.id.product_rv), 0), R.id.tv_good_name));
        } finally {
            synchronized (server().state) {
                // The removed ads go back at the head of the banner list.
                server().state.banners.addAll(0, ads);
            }
        }
    }

    @Test
    public void goodDetailsOpenAndTheGoodGoesIntoTheCart() {
        State.User user = shopper();
        Activity main = shopTab(user);
        // Row 1 of the recommended list is commodity 2. The add-to-cart step below checks that id
        // in the user's server-side cart.
        row(list(main, R.id.product_rv), 1).performClick();
        Activity good = next();
        waitFor("the details", () -> text(good.getWindow().getDecorView(), R.id.tv_good_name).equals("东北五常大米"));
        assertEquals("单价：￥59.9元/袋", text(good.getWindow().getDecorView(), R.id.tv_good_price));
        assertEquals(2, ((ViewPager) good.findViewById(R.id.vp_goods_img)).getAdapter().getCount());

        click(good, R.id.tv_add_to_cart);
        Activity cart = waitForNext("the cart");
        assertEquals(BCartActivity.class, cart.getClass());
        assertEquals("加入购物车成功", lastToast());
        assertEquals(2, user.cart.get(0).commodityId);
        waitForRows(cart, R.id.rv_cart, 1);
    }

    @Test
    public void addingToTheCartWithoutAnAddressAsksForOne() {
        // A user from newUser has no address, so adding to the cart sends them to the add-address
        // screen instead of the cart.
        Activity main = shopTab(newUser("Shopper"));
        row(list(main, R.id.product_rv), 0).performClick();
        Activity good = next();
        click(good, R.id.tv_add_to_cart);
        assertEquals(BAddAddressActivity.class, waitForNext("the address screen").getClass());
        assertEquals("请先添加收货地址", lastToast());
    }

    @Test
    public void cartListsTwoGoodsAndDeletesOne() {
        State.User user = shopper(1, 2, 3, 1);
        Activity cart = cart(user, 2);
        // Row 0 is commodity 1 with quantity 2. After it is deleted, only the commodity 3 row
        // remains, both on screen and in the server cart.
        assertEquals("x2", text(row(list(cart, R.id.rv_cart), 0), R.id.tv_good_num));
        row(list(cart, R.id.rv_cart), 0).findViewById(R.id.btnDelete).performClick();
        waitForRows(cart, R.id.rv_cart, 1);
        assertEquals("不锈钢保温杯", text(row(list(cart, R.id.rv_cart), 0), R.id.tv_good_name));
        assertEquals(1, user.cart.size());
    }

    @Test
    public void cartTakesTheDefaultAddressChosenFromItsAddressLabel() {
        State.User user = shopper(1, 1);
        // The second address never sets status, so it starts at 0 and is not the default.
        State.Address other = new State.Address();
        other.id = IDS.incrementAndGet();
        other.consignee = "Han Meimei";
        other.phone = "13987654321";
        other.province = "广东省";
        other.city = "深圳市";
        other.area = "南山区";
        other.street = "南头街道";
        other.address = "2号";
        user.addresses.add(other);
        loginAs(user);
        // The cart is built through a controller so the test can pause it and later restart it by
        // hand, which mimics leaving for the address list and coming back.
        ActivityController<BCartActivity> cart = Robolectric.buildActivity(BCartActivity.class,
                new Intent(app(), BCartActivity.class)).setup();
        waitForRows(cart.get(), R.id.rv_cart, 1);
        assertEquals("送至：北京市", text(cart.get(), R.id.tv_address));

        click(cart.get(), R.id.tv_address);
        cart.pause().stop();
        Activity addresses = next();
        waitForRows(addresses, R.id.rv_address, 2);
        row(list(addresses, R.id.rv_address), 1).findViewById(R.id.ll_set_default).performClick();
        waitFor("the new default", () -> other.status == 1);
        // On resume the cart reads the default address again and should now show the second
        // address's city.
        cart.restart().start().resume(); // back from the address list
        waitFor("the new address", () -> "送至：深圳市".equals(text(cart.get(), R.id.tv_address)));
    }

    /** Picks a region through the province, city, area and street screens. */
    private void chooseRegion(Activity add, int... rows) {
        click(add, R.id.cl_choose_address);
        for (int r : rows) {
            Activity step = next();
            waitFor("the regions", () -> list(step, R.id.rv_choose_address).getAdapter() != null);
            row(list(step, R.id.rv_choose_address), r).performClick();
            // idle() lets the tap start the next level's screen before the loop asks for it.
            idle();
        }
    }

    @Test
    public void anAddressIsAddedThroughTheRegionChoiceAndMadeTheDefault() {
        State.User user = shopper();
        Activity main = loginAs(user);
        click(main, R.id.tv_tab_me);
        click(main, R.id.flyt_address);
        Activity addresses = next();
        assertTrue(addresses instanceof BAddressActivity);
        waitForRows(addresses, R.id.rv_address, 1);

        click(addresses, R.id.tv_add_address);
        // The add screen is started for a result, so its intent is peeked and opened directly.
        Activity add = open(shadowOf(addresses).peekNextStartedActivityForResult().intent);
        chooseRegion(add, 2, 1, 0, 0); // 广东省 深圳市 南山区 南头街道
        assertEquals("广东省 深圳市 南山区 南头街道", text(add.getWindow().getDecorView(), R.id.tv_choose_address));
        type(add, R.id.ev_name, "Han Meimei");
        type(add, R.id.ev_phone, "13987654321");
        type(add, R.id.ev_address, "2号");
        click(add, R.id.tv_submit);
        // Submitting finishes the add screen once the server has stored the address. The new
        // address is appended second and is not the default.
        waitFor("the new address", add::isFinishing);
        assertEquals(2, user.addresses.size());
        State.Address added = user.addresses.get(1);
        assertEquals("深圳市", added.city);
        assertEquals("南头街道", added.street);
        assertEquals(0, added.status);

        returnResult(add, addresses);
        waitForRows(addresses, R.id.rv_address, 2);
        // Saving the default address unchanged keeps it the default.
        row(list(addresses, R.id.rv_address), 0).findViewById(R.id.ll_edit).performClick();
        Activity edit = next();
        click(edit, R.id.tv_submit);
        waitFor("the saved address", edit::isFinishing);
        assertEquals(1, user.addresses.get(0).status);

        // Setting the second address as default clears the flag on the first, so only one address
        // holds status 1.
        row(list(addresses, R.id.rv_address), 1).findViewById(R.id.ll_set_default).performClick();
        waitFor("the new default", () -> added.status == 1);
        assertEquals(0, user.addresses.get(0).status);
    }

    /** From the cart's checkout of every row to ConfirmOrderActivity with the default address chosen. */
    private Activity confirm(State.User user) {
        Activity cart = cart(user, 1);
        // Select-all followed by this button checks out every cart row and opens the order
        // confirmation.
        click(cart, R.id.cl_select_all);
        click(cart, R.id.tv_clearCart);
        Activity confirm = waitForNext("the order confirmation");
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        click(confirm, R.id.cl_choose_address);
        Activity choose = open(shadowOf(confirm).peekNextStartedActivityForResult().intent);
        waitForRows(choose, R.id.rv_address, 1);
        // Tapping the only address row sets the result that returnResult hands back to the
        // confirmation screen.
        row(list(choose, R.id.rv_address), 0).performClick();
        returnResult(choose, confirm);
        assertEquals("Li Lei", text(confirm.getWindow().getDecorView(), R.id.tv_name));
        return confirm;
    }

    @Test
    public void anOrderIsPaidFromTheBalanceAndListedUnderItsState() {
        State.User user = shopper(1, 1);
        // Amounts are in hundredths: 1250 is shown as ￥12.5. A balance of exactly the price must
        // drop to 0.
        user.balance = 1250; // just the price
        // The server stores the MD5 of the payment password, so the six digits typed below must
        // hash to this value.
        user.payPassword = BFileUtils.MD5("135790");
        Activity confirm = confirm(user);
        assertEquals("￥12.5", text(confirm.getWindow().getDecorView(), R.id.tv_price));
        click(confirm, R.id.tv_submit_order);
        waitFor("the pay choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog payWay = ShadowDialog.getLatestDialog();
        ((ViewGroup) payWay.findViewById(R.id.llyt_options)).getChildAt(0).performClick();

        Activity pwd = open(shadowOf(confirm).peekNextStartedActivityForResult().intent);
        assertTrue(pwd instanceof BPayPwdActivity);
        GridPasswordView grid = (GridPasswordView) pwd.findViewById(R.id.ps);
        grid.setPassword("135790");
        idle();
        grid.setPassword("135790");
        click(pwd, R.id.tv_complete);
        returnResult(pwd, confirm);
        waitFor("the payment", () -> user.balance == 0);
        waitFor("the toast", () -> "付款成功".equals(lastToast()));
        String orderId = null;
        // The loop keeps the id of the last order in the map that belongs to this user. It expects
        // one such order with status 1, meaning paid, and an empty cart.
        for (State.Order o : server().state.orders.values()) {
            orderId = o.userId.equals(user.userId) ? o.orderId : orderId;
        }
        assertEquals(1, server().state.orders.get(orderId).status);
        assertTrue(user.cart.isEmpty());

        Activity main = start();
        click(main, R.id.tv_tab_me);
        click(main, R.id.flyt_order);
        Activity orders = next();
        assertTrue(orders instanceof MyOrderActivity);
        ((ViewGroup) orders.findViewById(R.id.tabLayout)).getChildAt(2).performClick(); // 待发货
        idle();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager);
        RecyclerView rv = (RecyclerView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView()
                .findViewById(R.id.rvOrder);
        waitFor("the paid order", () -> rv.getAdapter().getItemCount() == 1);
        View order = row(rv, 0);
        assertEquals("待发货", text(order, R.id.tv_order_status));
        assertEquals("新疆阿克苏苹果", text(order, R.id.tv_good_name));
    }

    @Test
    public void anOrderAboveTheBalanceIsRefused() {
        // Commodity 4 costs more than the balance of 10000 (shown as ¥ 100.00). The order is
        // refused, the screen goes to the balance detail, and both the cart and the balance stay
        // unchanged.
        State.User user = shopper(4, 1);
        user.balance = 10000;
        Activity confirm = confirm(user);
        click(confirm, R.id.tv_submit_order);
        waitFor("the refusal", () -> "余额不足".equals(lastToast()));
        Activity money = next();
        assertTrue(money instanceof BMoneyDetailActivity);
        assertEquals("¥ 100.00", text(money.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(1, user.cart.size());
        assertEquals(10000, user.balance);
    }
}
