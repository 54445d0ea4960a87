/* Stand-in for the app's own backend: the shop's Retrofit services (network/ under
 * BConsts.SHOPPING_BASE_ADDRESS), answered as BResp {returnValue (1 = ok), error, data}: a small
 * catalogue (goods with pictures, prices, stock; banners; recommended lists), each user's cart,
 * delivery addresses and orders, and a few regions. Shop users are the chat users (same id). */
package com.cy.ychat.server;

import com.cy.ychat.server.ApiServer.Fail;
import com.cy.ychat.server.ApiServer.Req;
import com.cy.ychat.server.State.Address;
import com.cy.ychat.server.State.Banner;
import com.cy.ychat.server.State.CartItem;
import com.cy.ychat.server.State.Good;
import com.cy.ychat.server.State.Order;
import com.cy.ychat.server.State.User;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.cy.ychat.server.ApiServer.m;

final class Shop {

    private Shop() {
    }

    /** The catalogue the shop starts with; its pictures are stored as OSS objects. */
    static void catalogue(State st) {
        Object[][] banners = {{1, "新品上市", true}, {2, "限时特惠", true}, {1000, "热销产品", false},
                {1001, "生活用品", false}, {1002, "女士礼品", false}, {1003, "健身器材", false},
                {1004, "数码产品", false}, {1005, "美味零食", false}, {1006, "家居用品", false}, {1007, "精选推荐", false}};
        for (Object[] b : banners) {
            Banner x = new Banner();
            x.bannerId = (Integer) b[0];
            x.bannerName = (String) b[1];
            x.ad = (Boolean) b[2];
            x.picture = picture(st, "banner-" + x.bannerId + ".png", new Color(200, 40 + x.bannerId % 200, 60));
            st.banners.add(x);
        }
        Object[][] goods = {
                {1, "新疆阿克苏苹果", 12.5f, "斤", 100, "产地直发，脆甜多汁", "新疆阿克苏", true, new int[]{1000, 1005, 1}},
                {2, "东北五常大米", 59.9f, "袋", 50, "当季新米，5公斤装", "黑龙江五常", true, new int[]{1000, 1001}},
                {3, "不锈钢保温杯", 39f, "个", 30, "500毫升，12小时保温", "浙江永康", false, new int[]{1001, 1006}},
                {4, "无线蓝牙耳机", 199f, "副", 20, "降噪，续航24小时", "广东深圳", true, new int[]{1004, 2}},
                {5, "坚果礼盒", 88f, "盒", 40, "六种坚果，每日一包", "安徽合肥", true, new int[]{1005, 1002, 1007}},
                {6, "加厚瑜伽垫", 45f, "张", 25, "10毫米加厚，防滑", "江苏南通", false, new int[]{1003}}};
        for (Object[] g : goods) {
            Good x = new Good();
            x.commodityId = (Integer) g[0];
            x.title = (String) g[1];
            x.price = (Float) g[2];
            x.salesUnit = (String) g[3];
            x.stock = (Integer) g[4];
            x.detail = (String) g[5];
            x.placeOfOrigin = (String) g[6];
            x.recommended = (Boolean) g[7];
            for (int id : (int[]) g[8]) {
                x.bannerIds.add(id);
            }
            for (int i = 0; i < 2; i++) {
                x.pictures.add(picture(st, "goods-" + x.commodityId + "-" + i + ".png",
                        new Color(30 * x.commodityId % 255, 120 + 40 * i, 90)));
            }
            st.goods.put(x.commodityId, x);
        }
        String[] regions = {"11", "北京市", "1101", "北京市", "110101", "东城区", "110101001", "东华门街道",
                "110101002", "景山街道", "110105", "朝阳区", "110105001", "建外街道", "31", "上海市", "3101", "上海市",
                "310101", "黄浦区", "310101002", "南京东路街道", "310115", "浦东新区", "310115005", "陆家嘴街道",
                "44", "广东省", "4401", "广州市", "440106", "天河区", "440106001", "五山街道", "4403", "深圳市",
                "440305", "南山区", "440305001", "南头街道"};
        for (int i = 0; i < regions.length; i += 2) {
            st.regions.put(regions[i], regions[i + 1]);
        }
    }

    /** A small one-colour PNG stored under key. */
    static String picture(State st, String key, Color c) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, (x + y) % 16 < 2 ? Color.WHITE.getRGB() : c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            st.objects.put(key, out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return key;
    }

    static User shopUser(State st, Req r) {
        String id = r.s("userId") != null ? r.s("userId") : r.s("userid");
        User u = id == null ? null : st.users.get(id);
        if (u == null || u.cancelled) {
            throw new Fail("请先登录");
        }
        return u;
    }

    static Good good(State st, int id) {
        Good g = st.goods.get(id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pageNum", 10));
        int from = Math.max(0, (r.i("pageIndex", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static Map<String, Object> brief(Good g) {
        return m("commodityId", g.commodityId, "title", g.title, "cover", State.objectUrl(g.pictures.get(0)),
                "price", g.price, "salesUnit", g.salesUnit, "buynum", g.sold);
    }

    static List<Object> briefs(State st, Req r, int bannerId) {
        List<Object> all = new ArrayList<>();
        for (Good g : st.goods.values()) {
            if (bannerId == 0 ? g.recommended : g.bannerIds.contains(bannerId)) {
                all.add(brief(g));
            }
        }
        return page(all, r);
    }

    static Map<String, Object> address(Address a) {
        return m("id", a.id, "consignee", a.consignee, "phone", a.phone, "province", a.province, "city", a.city,
                "area", a.area, "street", a.street, "address", a.address, "status", a.status);
    }

    static Address address(User u, int id) {
        for (Address a : u.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        throw new Fail("地址不存在");
    }

    static void saveAddress(Req r, User u, Address a) {
        a.consignee = r.need("name", "请输入收货人");
        a.phone = r.need("phone", "请输入手机号");
        a.province = r.need("province", "请选择地区");
        a.city = r.s("city");
        a.area = r.s("area");
        a.street = r.s("street");
        a.address = r.need("address", "请输入详细地址");
        if (r.i("status", 0) == 1 || u.addresses.isEmpty() || u.addresses.size() == 1 && u.addresses.get(0) == a) {
            makeDefault(u, a);
        } else {
            a.status = 0;
        }
    }

    static void makeDefault(User u, Address a) {
        for (Address x : u.addresses) {
            x.status = 0;
        }
        a.status = 1;
    }

    static List<CartItem> items(User u, List<String> ids) {
        List<CartItem> l = new ArrayList<>();
        for (CartItem c : u.cart) {
            if (ids.contains(String.valueOf(c.cartid))) {
                l.add(c);
            }
        }
        if (l.isEmpty()) {
            throw new Fail("请选择商品");
        }
        return l;
    }

    static float total(State st, List<CartItem> l) {
        float t = 0;
        for (CartItem c : l) {
            t += good(st, c.commodityId).price * c.num;
        }
        return Math.round(t * 100) / 100f;
    }

    static void register(ApiServer s) {
        State st = s.state;

        // Links the chat user to the shop: the shop knows the user by the same id.
        s.shop("user/yiTuanToRegisterOrLogin", r -> {
            User u = shopUser(st, r);
            u.shopUserId = u.userId;
            return m("userId", u.userId);
        });

        // ---- goods ----

        s.shop("goods/getAdPictureList", r -> {
            List<Object> l = new ArrayList<>();
            for (Banner b : st.banners) {
                l.add(m("bannerId", b.bannerId, "bannerName", b.bannerName, "bannerImg", State.objectUrl(b.picture),
                        "urlType", 0));
            }
            return l;
        });

        s.shop("goods/getRecommendedList", r -> m("recommendList", briefs(st, r, r.i("bannerId", 0))));

        s.shop("goods/getAdGoodsList", r -> {
            List<Object> l = briefs(st, r, r.i("bannerId", 0));
            int total = 0;
            for (Good g : st.goods.values()) {
                total += g.bannerIds.contains(r.i("bannerId", 0)) ? 1 : 0;
            }
            return m("banner", l, "Total", total);
        });

        s.shop("goods/getCommodityInfo", r -> {
            Good g = good(st, r.i("commodityId", -1));
            List<String> pics = new ArrayList<>();
            for (String p : g.pictures) {
                pics.add(State.objectUrl(p));
            }
            return m("title", g.title, "price", g.price, "salesUnit", g.salesUnit, "stock", g.stock,
                    "detail", g.detail, "goodsType", 0, "pictures", pics,
                    "commodityInfo", m("placeOfOrigin", g.placeOfOrigin, "spec", g.salesUnit, "shelfLife", "",
                            "buynum", g.sold, "gooddetails", g.detail));
        });

        // ---- cart ----

        s.shop("cart/addCart", r -> {
            User u = shopUser(st, r);
            Good g = good(st, r.i("commodityId", -1));
            int num = Math.max(1, r.i("num", 1));
            CartItem c = null;
            for (CartItem x : u.cart) {
                c = x.commodityId == g.commodityId ? x : c;
            }
            if ((c == null ? 0 : c.num) + num > g.stock) {
                throw new Fail("库存不足");
            }
            if (c == null) {
                c = new CartItem();
                c.cartid = ++st.shopSeq;
                c.commodityId = g.commodityId;
                u.cart.add(c);
            }
            c.num += num;
            return m("cartid", c.cartid);
        });

        s.shop("cart/getMyCart", r -> {
            User u = shopUser(st, r);
            List<Object> l = new ArrayList<>();
            int num = 0;
            for (CartItem c : u.cart) {
                Good g = good(st, c.commodityId);
                Map<String, Object> j = brief(g);
                j.putAll(m("cartid", c.cartid, "num", c.num, "distribution", "快递", "select", false));
                l.add(j);
                num += c.num;
            }
            return m("Total", u.cart.size(), "Num", num, "express", 0, "notExpress", 0, "cartList", page(l, r));
        });

        s.shop("cart/delCart", r -> {
            List<String> ids = r.list("cartId");
            if (ids.isEmpty()) {
                throw new Fail("请选择商品");
            }
            for (User u : st.users.values()) {
                u.cart.removeIf(c -> ids.contains(String.valueOf(c.cartid)));
            }
            return null;
        });

        // ---- orders ----

        s.shop("order/clearCommodity", r -> {
            User u = shopUser(st, r);
            address(u, r.i("addressid", -1));
            return m("total", total(st, items(u, r.list("cartList"))));
        });

        s.shop("order/createOrder", r -> {
            User u = shopUser(st, r);
            Address a = address(u, r.i("addressid", -1));
            List<CartItem> l = items(u, r.list("cartList"));
            for (CartItem c : l) {
                if (good(st, c.commodityId).stock < c.num) {
                    throw new Fail(good(st, c.commodityId).title + "库存不足");
                }
            }
            Order o = new Order();
            o.orderId = "O" + st.nextId();
            o.userId = u.userId;
            o.payPrice = total(st, l);
            o.distribution = r.s("distribution");
            o.consignee = a.consignee;
            o.phone = a.phone;
            o.address = a.province + a.city + a.area + a.street + a.address;
            for (CartItem c : l) {
                o.items.put(c.commodityId, c.num);
                good(st, c.commodityId).stock -= c.num;
            }
            u.cart.removeAll(l);
            st.orders.put(o.orderId, o);
            return m("orderId", o.orderId);
        });

        // Paying with the balance (payType 4) after the payment password.
        s.shop("order/payfor", r -> {
            User u = shopUser(st, r);
            Order o = st.orders.get(r.s("orderId"));
            if (o == null || !o.userId.equals(u.userId)) {
                throw new Fail("订单不存在");
            }
            if (o.status != 0) {
                throw new Fail("订单已支付");
            }
            Money.checkPayPassword(u, r.s("password"));
            long cents = Math.round(o.payPrice * 100);
            if (u.balance < cents) {
                throw new Fail("零钱余额不足");
            }
            u.balance -= cents;
            o.status = 1;
            for (Map.Entry<Integer, Integer> e : o.items.entrySet()) {
                good(st, e.getKey()).sold += e.getValue();
            }
            Money.record(st, u, cents, 1, "7", "购物 " + o.orderId, null);
            return m("orderId", o.orderId);
        });

        s.shop("order/getOrderList", r -> {
            User u = shopUser(st, r);
            int status = r.i("status", -1);
            List<Object> l = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Order o : st.orders.values()) {
                if (o.userId.equals(u.userId) && (status < 0 || o.status == status)) {
                    Good first = st.goods.get(o.items.keySet().iterator().next());
                    int num = 0;
                    for (int n : o.items.values()) {
                        num += n;
                    }
                    l.add(0, m("orderId", o.orderId, "name", first.title + (o.items.size() > 1 ? " 等" : ""),
                            "num", num, "payPrice", o.payPrice, "distribution", o.distribution, "status", o.status,
                            "createTime", f.format(new Date(o.createTime))));
                }
            }
            return m("orderList", page(l, r), "Total", l.size());
        });

        // The app's record of a paid order (ConfirmOrderActivity); the payment itself was payfor.
        s.on("CREATE_TRADE", r -> {
            Accounts.me(st, r);
            Order o = st.orders.get(r.s("transferNo"));
            if (o == null || o.status == 0) {
                throw new Fail("订单未支付");
            }
            return ApiServer.ok();
        });

        // ---- addresses and regions ----

        s.shop("address/addAddress", r -> {
            User u = shopUser(st, r);
            Address a = new Address();
            a.id = ++st.shopSeq;
            saveAddress(r, u, a);
            u.addresses.add(a);
            return m("id", a.id);
        });

        s.shop("address/updateAddress", r -> {
            User u = shopUser(st, r);
            saveAddress(r, u, address(u, r.i("id", -1)));
            return null;
        });

        s.shop("address/getAddressList", r -> {
            List<Object> l = new ArrayList<>();
            for (Address a : shopUser(st, r).addresses) {
                l.add(address(a));
            }
            return page(l, r);
        });

        s.shop("address/delAddress", r -> {
            User u = shopUser(st, r);
            Address a = address(u, r.i("id", -1));
            u.addresses.remove(a);
            if (a.status == 1 && !u.addresses.isEmpty()) {
                makeDefault(u, u.addresses.get(0));
            }
            return null;
        });

        s.shop("address/defaultAddress", r -> {
            for (Address a : shopUser(st, r).addresses) {
                if (a.status == 1) {
                    return address(a);
                }
            }
            throw new Fail(3, "请先添加收货地址");
        });

        s.shop("address/setDefault", r -> {
            User u = shopUser(st, r);
            Address a = address(u, r.i("id", -1));
            makeDefault(u, a);
            return m("id", a.id);
        });

        s.shop("address/provines", r -> regions(st, null, 2));
        s.shop("address/cites", r -> regions(st, r.s("re_code"), 4));
        s.shop("address/areas", r -> regions(st, r.s("re_code"), 6));
        s.shop("address/streets", r -> regions(st, r.s("re_code"), 9));
    }

    static List<Object> regions(State st, String parent, int length) {
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, String> e : st.regions.entrySet()) {
            if (e.getKey().length() == length && (parent == null || e.getKey().startsWith(parent))) {
                l.add(m("re_code", e.getKey(), "re_name", e.getValue()));
            }
        }
        return l;
    }
}
