// Stand-in server routes of the mall part: the mall's classes and goods (search and sort, a
// brand's page, detail with recent buyers, the brand's top goods and arrival notices, hot
// recommendations), the cart (START's getMyShoppingCarts lists the same "cart" records), the
// buyer's orders (create, list and the Mine tab's counts, detail, Alipay/WeChat prepay, cancel
// with a reason, address change, waybills, defect answer, refund, confirm receipt, delete), coupons
// (my coupons and their count, my identification coupons, the coupon pack and its one-key claim),
// seckill with its reminders, the free lotteries (list, detail, join, winner's address, my
// lotteries) and my favourites. The caller is told by its userId header.
package com.tortedor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class MallRoutes {

    private static final AtomicInteger IDS = new AtomicInteger(5000);

    private MallRoutes() {
    }

    public static void register(final StandinServer server) {
        // Goods ------------------------------------------------------------------------------
        // getAllSeries: the class tree ("seriesClasses" records: {seriesId, name, imgUrl, childs}).
        server.route("mk/app/commoditySeries/getAllSeries", call -> list(server.records("seriesClasses")));
        // getAllCommoditys: the "goods" of a brand or series, or those whose names hold the keyword,
        // in the order the sort sent asks for, paged.
        server.route("mk/app/commoditySingleProduct/getAllCommoditys", call -> {
            List<JsonObject> found = new ArrayList<>();
            String keyword = call.str("keyword");
            for (JsonObject g : server.records("goods")) {
                if (matches(g, "brandId", call.str("brandId")) && matches(g, "seriesId", call.str("seriesId"))
                        && (keyword == null || keyword.isEmpty() || contains(g, "name", keyword)
                        || contains(g, "commodityName", keyword) || contains(g, "brandName", keyword))) {
                    found.add(g);
                }
            }
            return page(sorted(found, call), call, 20);
        });
        // getCommoditysSeriesByBrandId: the series the brand's goods belong to, each once.
        server.route("mk/app/commoditySingleProduct/getCommoditysSeriesByBrandId", call -> {
            JsonArray series = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject g : server.find("goods", "brandId", call.str("brandId"))) {
                if (str(g, "seriesId") != null && !seen.contains(str(g, "seriesId"))) {
                    seen.add(str(g, "seriesId"));
                    JsonObject s = new JsonObject();
                    s.addProperty("seriesId", str(g, "seriesId"));
                    s.addProperty("name", str(g, "seriesName"));
                    series.add(s);
                }
            }
            return series;
        });
        // getesbrand: the brand's goods whose names hold the keyword, in the order the sort asks for.
        server.route("elasticsearch/esbrand", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : server.records("goods")) {
                if (matches(g, "brandId", call.str("brandId")) && call.str("keyword") != null
                        && (contains(g, "name", call.str("keyword")) || contains(g, "commodityName", call.str("keyword")))) {
                    found.add(g);
                }
            }
            return list(sorted(found, call));
        });
        // searchByDropDownKey: every good whose names hold the keyword, sorted as asked, unpaged.
        server.route("mk/app/es/searchByDropDownKey", call -> {
            String keyword = call.str("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : server.records("goods")) {
                if (keyword != null && !keyword.isEmpty() && (contains(g, "name", keyword)
                        || contains(g, "commodityName", keyword) || contains(g, "brandName", keyword))) {
                    found.add(g);
                }
            }
            return list(sorted(found, call));
        });
        // searchForDropDownList: suggestions, the goods whose names hold the typed text, each
        // titled with its name.
        server.route("mk/app/es/searchForDropDownList", call -> {
            String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim();
            JsonArray found = new JsonArray();
            for (JsonObject g : server.records("goods")) {
                if (!keyword.isEmpty() && (contains(g, "name", keyword) || contains(g, "commodityName", keyword))) {
                    JsonObject s = g.deepCopy();
                    s.addProperty("title", str(g, "name"));
                    found.add(s);
                }
            }
            return found;
        });
        // getHotCommodityBrandList: the hot brands of the search screen ("hotBrands" records: {id, name, englishName}).
        server.route("mk/app/commodityBrand/getHotCommodityBrandList", call -> list(server.records("hotBrands")));
        // getHotRecommendations: the 30 goods the most people bought (payPersons).
        server.route("mk/app/commoditySingleProduct/getHotRecommendations", call -> {
            List<JsonObject> hot = new ArrayList<>(server.records("goods"));
            hot.sort((a, b) -> Double.compare(number(str(b, "payPersons")), number(str(a, "payPersons"))));
            return list(hot.subList(0, Math.min(30, hot.size())));
        });
        // getTop5SingleCommoditysListByBrandId: how many goods the brand has on sale and its five
        // most bought others.
        server.route("mk/app/commoditySingleProduct/getTop5SingleCommoditysListByBrandId", call -> {
            List<JsonObject> brand = server.find("goods", "brandId", call.str("brandId"));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject g : brand) {
                if (!String.valueOf(call.str("singleId")).equals(str(g, "singleId"))) {
                    others.add(g);
                }
            }
            others.sort((a, b) -> Double.compare(number(str(b, "payPersons")), number(str(a, "payPersons"))));
            JsonObject data = new JsonObject();
            data.addProperty("onsales", String.valueOf(brand.size()));
            data.add("singles", list(others.subList(0, Math.min(5, others.size()))));
            return data;
        });
        // getRecentPurchases: the lines of the commodity in paid orders (1-7), newest first, with each
        // buyer's nickname and picture, paged.
        server.route("mk/app/commodityOrder/getRecentPurchases", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : server.records("commodityOrders")) {
                int status = o.get("status").getAsInt();
                for (JsonElement e : o.has("orders") && status >= 1 && status <= 7 ? o.getAsJsonArray("orders") : new JsonArray()) {
                    if (matches(e.getAsJsonObject(), "commodityId", call.str("commodityId"))) {
                        JsonObject user = first(server.find("users", "userId", str(o, "userId")));
                        JsonObject p = new JsonObject();
                        p.addProperty("standardValue", str(e.getAsJsonObject(), "standardValue"));
                        p.addProperty("createTime", str(o, "createTime"));
                        p.addProperty("userName", user == null ? null : str(user, "nickName"));
                        p.addProperty("headImgUrl", user == null ? null : str(user, "headImgUrl"));
                        found.add(0, p);
                    }
                }
            }
            return page(found, call, 5);
        });
        // outshock (arrival notice): the caller is told when that product is back; asked twice, 1045.
        server.route("mk/app/commodityOrder/outshock", call -> {
            String userId = userId(call);
            for (JsonObject n : server.find("arrivalNotices", "singleId", call.str("singleId"))) {
                if (userId.equals(str(n, "userId"))) {
                    throw new StandinServer.Fail(1045, "您已订阅到货通知");
                }
            }
            JsonObject n = call.params.deepCopy();
            n.addProperty("userId", userId);
            server.records("arrivalNotices").add(n);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "订阅成功，到货后将通知您");
            return new StandinServer.Raw(answer);
        });
        // queryDetail: the detail kept for that single product ("goodsDetails" records).
        server.route("mk/app/commodity/queryDetail", call -> {
            List<JsonObject> found = server.find("goodsDetails", "singleId", call.str("singleId"));
            if (found.isEmpty()) {
                throw new StandinServer.Fail(1001, "商品不存在");
            }
            return found.get(0);
        });

        // Cart -------------------------------------------------------------------------------
        // addShoppingCart: one more of the product in the caller's cart.
        server.route("mk/app/commodityShoppingCart/addShoppingCart", call -> {
            String userId = userId(call);
            String singleId = call.str("singleId");
            if (singleId == null || singleId.isEmpty()) {
                throw new StandinServer.Fail(1001, "singleId is required");
            }
            for (JsonObject c : server.find("cart", "userId", userId)) {
                if (singleId.equals(str(c, "singleId"))) {
                    c.addProperty("quantity", c.get("quantity").getAsInt() + 1);
                    return "1";
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("cartId", "c" + IDS.incrementAndGet());
            item.addProperty("userId", userId);
            for (String k : new String[]{"singleId", "commodityId", "brandId", "imgUrl", "standardValue"}) {
                item.addProperty(k, call.str(k));
            }
            item.addProperty("payPrice", number(call.str("payPrice")));
            JsonObject goods = first(server.find("goods", "singleId", singleId));
            item.addProperty("commodityName", goods == null ? null : str(goods, "commodityName"));
            item.addProperty("brandName", goods == null ? null : str(goods, "brandName"));
            item.addProperty("quantity", 1);
            item.addProperty("createTime", now());
            server.records("cart").add(item);
            return "1";
        });
        // delShoppingCart: the caller's cart rows of the ids sent (comma-separated).
        server.route("mk/app/commodityShoppingCart/delShoppingCart", call -> {
            String ids = call.str("cartId");
            if (ids == null || ids.isEmpty()) {
                throw new StandinServer.Fail(1001, "cartId is required");
            }
            String userId = userId(call);
            for (String id : ids.split(",")) {
                for (JsonObject c : server.find("cart", "cartId", id.trim())) {
                    if (userId.equals(str(c, "userId"))) {
                        server.records("cart").remove(c);
                    }
                }
            }
            return "1";
        });
        // getCartOffersCoupon: the best of the caller's unused coupons that the price reaches.
        server.route("mk/app/commoditySingleProduct/getCartOffersCoupon", call -> {
            double price = number(call.str("price"));
            double best = 0;
            double lessThanFull = 0;
            for (JsonObject c : unusedCoupons(server, userId(call))) {
                double with = c.has("withAmount") ? c.get("withAmount").getAsDouble() : 0;
                double used = c.has("usedAmount") ? c.get("usedAmount").getAsDouble() : 0;
                if (price >= with) {
                    best = Math.max(best, used);
                } else if (lessThanFull == 0 || with - price < lessThanFull) {
                    lessThanFull = with - price;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", money(Math.max(0, price - best)));
            data.addProperty("couponDiscount", money(best));
            data.addProperty("howMuchLessThanFull", money(lessThanFull));
            return data;
        });

        // Orders -----------------------------------------------------------------------------
        // saveCommodityOrder: an unpaid order of the products sent, for the address sent; the
        // amount to pay is its total and freight (as queryNewConfirmOrderDetail's) less the coupon sent.
        server.route("mk/app/commodityOrder/saveCommodityOrder", call -> {
            String userId = userId(call);
            JsonElement singles = call.params.get("singleList");
            if (singles == null || !singles.isJsonArray() || singles.getAsJsonArray().size() == 0) {
                throw new StandinServer.Fail(1001, "singleList is required");
            }
            if (call.str("userAddressId") == null || call.str("userAddressId").isEmpty()) {
                throw new StandinServer.Fail(1001, "请选择收货地址");
            }
            JsonObject order = new JsonObject();
            String orderId = "o" + IDS.incrementAndGet();
            order.addProperty("commodityOrderId", orderId);
            order.addProperty("userId", userId);
            order.addProperty("status", 0);
            order.addProperty("userAddressId", call.str("userAddressId"));
            order.addProperty("couponId", call.str("couponId"));
            order.addProperty("createTime", now());
            order.addProperty("currentTime", now());
            order.addProperty("waitingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() + 30 * 60_000L)));
            double total = 0;
            int quantity = 0;
            int freight = 0;
            JsonArray orders = new JsonArray();
            for (JsonElement e : singles.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                JsonObject goods = first(server.find("goods", "singleId", str(s, "singleId")));
                freight = Math.max(freight, goods != null && goods.has("freight") ? goods.get("freight").getAsInt() : 0);
                int q = s.has("quantity") && s.get("quantity").getAsInt() > 0 ? s.get("quantity").getAsInt() : 1;
                s.addProperty("quantity", q);
                total += number(str(s, "payPrice")) * q;
                quantity += q;
                orders.add(s);
            }
            order.add("orders", orders);
            order.addProperty("quantity", quantity);
            order.addProperty("payPrice", total);
            server.records("commodityOrders").add(order);
            JsonObject coupon = first(server.find("coupons", "couponId", call.str("couponId")));
            JsonObject data = new JsonObject();
            data.addProperty("commodityOrderId", orderId);
            data.addProperty("subcouponPayAmount", money(Math.max(0, total + freight - (coupon == null ? 0 : number(str(coupon, "usedAmount"))))));
            data.add("singleList", new JsonArray());
            return data;
        });
        // queryNewConfirmOrderDetail: the prices of the products sent (from the "goods" records),
        // those out of stock apart (outsingles), the freight (the highest of their goods), the
        // memberships and installment plans offered ("memberships", "installments"), the caller's
        // default address (or first one) and unused coupons.
        server.route("mk/app/commoditySingleProduct/queryNewConfirmOrderDetail", call -> {
            JsonElement sent = call.params.get("singleList");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw new StandinServer.Fail(1001, "singleList is required");
            }
            String userId = userId(call);
            JsonArray singles = new JsonArray();
            double total = 0;
            double totalBlack = 0;
            int freight = 0;
            JsonArray outsingles = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                JsonObject goods = first(server.find("goods", "singleId", str(s, "singleId")));
                if (goods == null) {
                    throw new StandinServer.Fail(1001, "商品不存在");
                }
                double price = goods != null && goods.has("price") ? number(str(goods, "price")) : number(str(s, "payPrice"));
                int quantity = s.has("quantity") && s.get("quantity").getAsInt() > 0 ? s.get("quantity").getAsInt() : 1;
                s.addProperty("quantity", quantity);
                s.addProperty("price", price);
                s.addProperty("payPrice", price);
                s.addProperty("blackPrice", price);
                s.addProperty("stock", goods != null && goods.has("stock") ? goods.get("stock").getAsInt() : 1);
                if (s.get("stock").getAsInt() <= 0) {
                    outsingles.add(s);
                    continue;
                }
                freight = Math.max(freight, goods.has("freight") ? goods.get("freight").getAsInt() : 0);
                total += price * quantity;
                totalBlack += price * quantity;
                singles.add(s);
            }
            JsonObject data = new JsonObject();
            data.add("singles", singles);
            data.add("outsingles", outsingles);
            data.add("memberships", list(server.records("memberships")));
            data.add("fenqi", list(server.records("installments")));
            data.addProperty("totalPrice", total);
            data.addProperty("totalBlackPrice", totalBlack);
            data.addProperty("freight", freight);
            data.addProperty("seckillFlag", call.params.has("seckillFlag") ? call.params.get("seckillFlag").getAsInt() : 0);
            JsonObject address = null;
            for (JsonObject a : server.find("addresses", "userId", userId)) {
                if (address == null || (a.has("status") && a.get("status").getAsInt() == 1)) {
                    address = a;
                }
            }
            if (call.str("userAddressId") != null) {
                address = first(server.find("addresses", "addressId", call.str("userAddressId")));
            }
            if (address != null) {
                data.add("userAddress", address);
            }
            JsonArray coupons = new JsonArray();
            unusedCoupons(server, userId).forEach(coupons::add);
            data.add("couponlist", coupons);
            data.addProperty("coupon", coupons.size());
            return data;
        });
        // getMyCommodityOrders: the caller's orders of a tab ("0" unpaid, "1" to ship, "2" shipped
        // by the seller or the platform; none: all), paged.
        server.route("mk/app/commodityOrder/getMyCommodityOrders", call -> {
            String tab = call.str("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : server.find("commodityOrders", "userId", userId(call))) {
                if (tab == null || inTab(tab, o.get("status").getAsInt())) {
                    found.add(o);
                }
            }
            return page(found, call, 10);
        });
        // getMyOrderWaitingStart: the Mine tab's order counts, the caller's orders waiting for pay
        // (the 待付款 tab) and those under way (the 待发货 and 待收货 tabs).
        server.route("mk/app/commodityOrder/getMyOrderWaitingStart", call -> {
            int waitingPay = 0;
            int ongoing = 0;
            for (JsonObject o : server.find("commodityOrders", "userId", userId(call))) {
                int status = o.get("status").getAsInt();
                waitingPay += inTab("0", status) ? 1 : 0;
                ongoing += inTab("1", status) || inTab("2", status) ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("waitingPayAmount", waitingPay);
            data.addProperty("ongoingAmount", ongoing);
            return data;
        });
        // queryOrderDetail: the caller's order with the address it ships to.
        server.route("mk/app/commodityOrder/queryOrderDetail", call -> {
            JsonObject o = order(server, call).deepCopy();
            JsonObject address = first(server.find("addresses", "addressId", str(o, "userAddressId")));
            if (address != null) {
                o.add("userAddress", address);
            }
            return o;
        });
        // preAliPayOrder: the Alipay order string of an unpaid order of the caller; paying it is
        // left to the Alipay stand-in, which answers unpaid.
        server.route("mk/app/commodityOrder/preAliPayOrder", call -> {
            JsonObject o = order(server, call);
            if (o.get("status").getAsInt() != 0) {
                throw new StandinServer.Fail(1044, "订单已支付");
            }
            JsonObject data = new JsonObject();
            data.addProperty("alipaySdk", "standin-alipay&orderId=" + str(o, "commodityOrderId") + "&money=" + call.str("money"));
            return data;
        });
        // preWXPayOrder: the WeChat Pay prepay of an unpaid order of the caller; WeChat answers unpaid.
        server.route("mk/app/commodityOrder/preWXPayOrder", call -> {
            JsonObject o = order(server, call);
            if (o.get("status").getAsInt() != 0) {
                throw new StandinServer.Fail(1044, "订单已支付");
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderId", str(o, "commodityOrderId"));
            data.addProperty("prepayId", "wx" + str(o, "commodityOrderId"));
            data.addProperty("packages", "Sign=WXPay");
            data.addProperty("nonceStr", Integer.toHexString(IDS.incrementAndGet()));
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("paySign", Integer.toHexString((str(o, "commodityOrderId") + call.str("money")).hashCode()));
            return data;
        });
        // buyerUpdateAddress: an order not yet at the platform (status below 4) ships to another
        // address of the caller.
        server.route("mk/app/commodityOrder/buyerUpdateAddress", call -> {
            JsonObject o = order(server, call);
            JsonObject address = first(server.find("addresses", "addressId", call.str("userAddressId")));
            if (address == null || !userId(call).equals(str(address, "userId"))) {
                throw new StandinServer.Fail(1001, "收货地址不存在");
            }
            if (o.get("status").getAsInt() >= 4) {
                throw new StandinServer.Fail(1001, "订单已到平台，无法修改地址");
            }
            o.addProperty("userAddressId", str(address, "addressId"));
            return "1";
        });
        // getAppExpressResult / getAppLightningExpressResult: the waybills the caller's order (bought:
        // "commodityOrders", sold: SaleRoutes' "sellerOrders") or warehouse shipment ("lightnings")
        // holds: "sellerExpress" (to the platform) and "buyerExpress" (to the buyer), each {nu, com,
        // data: [{context, time}]}.
        server.route("mk/app/commodityOrder/getAppExpressResult", call -> {
            for (String orders : new String[]{"commodityOrders", "sellerOrders"}) {
                JsonObject o = first(mine(server, orders, "commodityOrderId", call.str("commodityOrderId"), userId(call)));
                if (o != null) {
                    return express(o);
                }
            }
            throw new StandinServer.Fail(1001, "订单不存在");
        });
        server.route("mk/app/commodityLightning/getAppLightningExpressResult", call -> {
            JsonObject l = first(mine(server, "lightnings", "lightningId", call.str("lightningId"), userId(call)));
            if (l == null) {
                throw new StandinServer.Fail(1001, "闪电发货单不存在");
            }
            return express(l);
        });
        // updateSellerDefectOrder: the buyer accepts (status 1: on to shipping, 5) or rejects (2:
        // returned, 9) the defect the platform found (status 4, discernStatus 3).
        server.route("mk/app/commodityOrder/updateSellerDefectOrder", call -> {
            JsonObject o = order(server, call);
            if (o.get("status").getAsInt() != 4 || !"3".equals(str(o, "discernStatus"))) {
                throw new StandinServer.Fail(1001, "订单无待确认的瑕疵");
            }
            o.addProperty("status", "1".equals(call.str("status")) ? 5 : 9);
            return "1";
        });
        // refund: a paid order the seller has not shipped (1, 2) is refunded (10), as when stock runs low.
        server.route("mk/app/commodityOrder/refund", call -> {
            JsonObject o = order(server, call);
            int status = o.get("status").getAsInt();
            if (status != 1 && status != 2) {
                throw new StandinServer.Fail(1047, "当前状态不能退款");
            }
            o.addProperty("status", 10);
            return "1";
        });
        // cancelCommodityOrder: an unpaid order is cancelled (8).
        server.route("mk/app/commodityOrder/cancelCommodityOrder", call -> {
            JsonObject o = order(server, call);
            if (o.get("status").getAsInt() != 0) {
                throw new StandinServer.Fail(1040, "订单已支付，无法取消");
            }
            o.addProperty("status", 8);
            return "1";
        });
        // getCancelOrderReasonList: the reasons ("cancelReasons" records: {dictionaryId, content}).
        server.route("mk/app/dictionary/getCancelOrderReasonList", call -> list(server.records("cancelReasons")));
        // takeCancelReasonToCommodityOrder: the reason is kept with the order.
        server.route("mk/app/commodityOrder/takeCancelReasonToCommodityOrder", call -> {
            JsonObject o = order(server, call);
            JsonObject reason = first(server.find("cancelReasons", "dictionaryId", call.str("dictionaryId")));
            if (reason == null) {
                throw new StandinServer.Fail(1001, "请选择取消原因");
            }
            o.addProperty("cancelReasonId", str(reason, "dictionaryId"));
            o.addProperty("cancelReason", str(reason, "content"));
            return "1";
        });
        // comfirmReceiveOrder: an order the platform shipped to the buyer (6) is completed (7).
        server.route("mk/app/commodityOrder/comfirmReceiveOrder", call -> {
            JsonObject o = order(server, call);
            if (o.get("status").getAsInt() != 6) {
                throw new StandinServer.Fail(1001, "订单未发货");
            }
            o.addProperty("status", 7);
            return "1";
        });
        // delCommodityOrder: a completed or cancelled order leaves the list.
        server.route("mk/app/commodityOrder/delCommodityOrder", call -> {
            JsonObject o = order(server, call);
            int status = o.get("status").getAsInt();
            if (status != 7 && status != 8 && status != 10) {
                throw new StandinServer.Fail(1001, "订单进行中，无法删除");
            }
            server.records("commodityOrders").remove(o);
            return "1";
        });

        // Brand picker (type 0: identification products) ---------------------------------------
        // getHotProductBrandList: the hot brands of the class sent ("productBrands" records with hot true).
        server.route("buc/product/brand/getHotProductBrandsByClass", call -> {
            JsonArray hot = new JsonArray();
            for (JsonObject b : server.records("productBrands")) {
                if (matches(b, "classId", call.str("classId")) && b.has("hot") && b.get("hot").getAsBoolean()) {
                    hot.add(b);
                }
            }
            return hot;
        });
        // getProductBrandList: the brands of the class sent, grouped by the first letter of the
        // English name ("#" for any other first character).
        server.route("buc/product/brand/getProductBrandListByClass", call -> {
            java.util.TreeMap<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonObject b : server.records("productBrands")) {
                if (!matches(b, "classId", call.str("classId"))) {
                    continue;
                }
                String en = str(b, "englishName");
                String key = en != null && !en.isEmpty() && Character.isLetter(en.charAt(0))
                        ? en.substring(0, 1).toUpperCase(Locale.US) : "#";
                groups.computeIfAbsent(key, k -> new JsonArray()).add(b);
            }
            JsonArray data = new JsonArray();
            for (java.util.Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("key", g.getKey());
                group.addProperty("title", g.getKey());
                group.add("items", g.getValue());
                data.add(group);
            }
            return data;
        });
        // getAllNewProjects: the new projects of the class sent ("newProjects" records).
        server.route("buc/productSeries/getAllNewProjectsByClass", call -> {
            JsonArray projects = new JsonArray();
            for (JsonObject pr : server.records("newProjects")) {
                if (matches(pr, "classId", call.str("classId"))) {
                    projects.add(pr);
                }
            }
            JsonObject data = new JsonObject();
            data.add("projects", projects);
            data.add("series", new JsonArray());
            return data;
        });

        // Seller identity check ------------------------------------------------------------------
        // applySellerAlipayVerification: an application of the caller with the name and the
        // encrypted ID number, answered with the id and the address of Alipay's face check. The
        // check itself happens at Alipay: the application stays unverified (faceAuditStatus 0)
        // unless a record's status is set to 1.
        server.route("mk/app/commodity/applySellerAlipayVerification", call -> {
            String name = call.str("certName");
            String certNo = call.str("certNo");
            if (name == null || name.isEmpty() || certNo == null || certNo.isEmpty()) {
                throw new StandinServer.Fail(1001, "请输入真实姓名和身份证号码");
            }
            JsonObject application = new JsonObject();
            String certifyId = "cert" + IDS.incrementAndGet();
            application.addProperty("certifyId", certifyId);
            application.addProperty("userId", userId(call));
            application.addProperty("certName", name);
            application.addProperty("certNo", certNo);
            application.addProperty("returnUrl", call.str("parmUrl"));
            application.addProperty("faceAuditStatus", 0);
            server.records("sellerVerifications").add(application);
            JsonObject data = new JsonObject();
            data.addProperty("certifyId", certifyId);
            data.addProperty("certifyUrl", "https://openapi.alipay.com/gateway.do?certify_id=" + certifyId);
            return data;
        });
        // queryCertAuthentication: the face-check status of the caller's application.
        server.route("mk/app/commodity/queryCertAuthentication", call -> {
            for (JsonObject a : server.find("sellerVerifications", "certifyId", call.str("certifyId"))) {
                if (userId(call).equals(str(a, "userId"))) {
                    return str(a, "faceAuditStatus");
                }
            }
            throw new StandinServer.Fail(1001, "认证记录不存在");
        });

        // Coupons ----------------------------------------------------------------------------
        // myCoupon: the caller's coupons by status (0 unused, 1 used, 2 expired).
        server.route("mk/app/commodityCoupon/myCoupon", call -> {
            JsonArray unused = new JsonArray();
            JsonArray used = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonObject c : server.find("coupons", "userId", userId(call))) {
                int status = c.has("status") ? c.get("status").getAsInt() : 0;
                (status == 0 ? unused : status == 1 ? used : invalid).add(c);
            }
            JsonObject data = new JsonObject();
            data.add("toBeUsed", unused);
            data.add("alreadyUsed", used);
            data.add("invalid", invalid);
            return data;
        });
        // getMyCouponCollectionsView: the Mine tab's coupon count, the caller's unused coupons.
        server.route("mk/app/commodityCoupon/getMyCouponCollectionsView", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("coupons", unusedCoupons(server, userId(call)).size());
            return data;
        });
        // getMyOnlineCoupons: the caller's identification coupons of the status sent.
        server.route("mk/user/onlineCoupon/getMyOnlineCoupons", call -> {
            String status = call.str("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : server.find("onlineCoupons", "userId", userId(call))) {
                if (status == null || status.equals(str(c, "status"))) {
                    found.add(c);
                }
            }
            return list(found);
        });
        // getCoupons: the coupon pack ("couponPack" records); flag 1 once the caller has claimed it.
        server.route("mk/app/dictionary/getCoupons", call -> {
            JsonObject data = new JsonObject();
            data.add("dicts", list(server.records("couponPack")));
            data.addProperty("flag", server.find("couponClaims", "userId", userId(call)).isEmpty() ? 0 : 1);
            return data;
        });
        // onekeyCollection: the whole pack becomes the caller's unused coupons, once.
        server.route("mk/app/commodityCoupon/onekeyCollection", call -> {
            String userId = userId(call);
            if (userId.isEmpty()) {
                throw new StandinServer.Fail(320, "登录失效");
            }
            if (!server.find("couponClaims", "userId", userId).isEmpty()) {
                throw new StandinServer.Fail(1001, "您已领取过了");
            }
            for (JsonObject dict : server.records("couponPack")) {
                JsonObject c = new JsonObject();
                c.addProperty("couponId", "cp" + IDS.incrementAndGet());
                c.addProperty("userId", userId);
                c.addProperty("title", str(dict, "content"));
                c.addProperty("type", dict.has("type") ? dict.get("type").getAsInt() : 0);
                c.addProperty("usedAmount", dict.has("amount") ? dict.get("amount").getAsDouble() : 0);
                c.addProperty("withAmount", dict.has("withAmount") ? dict.get("withAmount").getAsDouble() : 0);
                c.addProperty("status", 0);
                server.records("coupons").add(c);
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", userId);
            server.records("couponClaims").add(claim);
            return "1";
        });

        // Seckill and lottery ----------------------------------------------------------------
        // getCommoditySeckillList: the seckill of the provideType sent ("seckills" records), with
        // the caller's reminders marked on its goods.
        server.route("mk/app/commoditySeckill/getCommoditySeckillList", call -> {
            JsonObject seckill = first(server.find("seckills", "provideType", call.str("provideType")));
            if (seckill == null) {
                throw new StandinServer.Fail(1001, "暂无秒杀活动");
            }
            JsonObject data = seckill.deepCopy();
            String userId = userId(call);
            for (String list : new String[]{"currentCommodityParams", "tommorrowCommodityParams"}) {
                if (data.has(list)) {
                    for (JsonElement e : data.getAsJsonArray(list)) {
                        JsonObject g = e.getAsJsonObject();
                        g.addProperty("remind", reminded(server, userId, str(g, "logId")) ? 1 : 0);
                    }
                }
            }
            return data;
        });
        // outshock: the caller's reminder of a seckill product is set (remind 1) or cleared (0).
        server.route("mk/app/commoditySeckill/outshock", call -> {
            String userId = userId(call);
            String logId = call.str("logId");
            if (logId == null) {
                throw new StandinServer.Fail(1001, "logId is required");
            }
            for (JsonObject r : server.find("seckillReminds", "logId", logId)) {
                if (userId.equals(str(r, "userId"))) {
                    server.records("seckillReminds").remove(r);
                }
            }
            if ("1".equals(call.str("remind"))) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", userId);
                r.addProperty("logId", logId);
                server.records("seckillReminds").add(r);
            }
            return "1";
        });
        // getFreePrizePageList: the free lotteries of the status sent ("prizes" records; 1 ongoing, 2 ended), paged.
        server.route("bac/activity/prize/getFreePrizePageList", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : server.records("prizes")) {
                if (matches(p, "status", call.str("status"))) {
                    found.add(p);
                }
            }
            return page(found, call, 10);
        });
        // freePrize: a lottery ("prizes" record: its status, openingTime, winNum...) as the caller
        // sees it: the caller's codes ("prizeTicks"), who takes part, whom the caller invited, who
        // won and whether the caller won and gave an address ("prizeAddresses").
        server.route("bac/activity/prize/freePrize", call -> {
            JsonObject prize = prize(server, call);
            String userId = userId(call);
            JsonArray codes = new JsonArray();
            JsonArray people = new JsonArray();
            JsonArray winners = new JsonArray();
            JsonArray invited = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject t : server.find("prizeTicks", "prizeId", str(prize, "prizeId"))) {
                if (userId.equals(str(t, "userId"))) {
                    codes.add(str(t, "code"));
                }
                JsonObject user = first(server.find("users", "userId", str(t, "userId")));
                JsonObject who = new JsonObject();
                who.addProperty("pic", user == null ? null : str(user, "headImgUrl"));
                who.addProperty("userNick", user == null ? str(t, "userId") : str(user, "nickName"));
                if (!seen.contains(str(t, "userId"))) {
                    seen.add(str(t, "userId"));
                    people.add(who);
                }
                if (str(t, "code").equals(str(prize, "winNum"))) {
                    winners.add(who);
                }
                if (userId.equals(str(t, "invitationUserId"))) {
                    invited.add(who);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", prize.get("status").getAsInt());
            data.add("prizeInfo", prize);
            data.add("tickNum", codes);
            data.add("participantList", people);
            data.addProperty("participantAmount", String.valueOf(seen.size()));
            data.add("invitation", invited);
            data.add("winnerList", winners);
            data.addProperty("winning", codes.contains(prize.get("winNum")));
            data.addProperty("submitAddress", !mine(server, "prizeAddresses", str(prize, "prizeId"), userId).isEmpty());
            return data;
        });
        // applyTick: the caller joins an ongoing lottery (status 1) once and gets the next code.
        server.route("bac/activity/prize/applyTick", call -> {
            JsonObject prize = prize(server, call);
            String userId = userId(call);
            if (prize.get("status").getAsInt() != 1) {
                throw new StandinServer.Fail(1001, "活动未开启或已结束");
            }
            if (userId.isEmpty() || !mine(server, "prizeTicks", str(prize, "prizeId"), userId).isEmpty()) {
                throw new StandinServer.Fail(1001, "您已参与");
            }
            JsonObject t = new JsonObject();
            t.addProperty("prizeId", str(prize, "prizeId"));
            t.addProperty("userId", userId);
            t.addProperty("invitationUserId", call.str("invetationUserId"));
            t.addProperty("code", String.format(Locale.US, "%06d", server.find("prizeTicks", "prizeId", str(prize, "prizeId")).size() + 1));
            server.records("prizeTicks").add(t);
            return "1";
        });
        // submit: a winner's address for the prize, once.
        server.route("bac/activity/prize/submit", call -> {
            JsonObject prize = prize(server, call);
            String userId = userId(call);
            boolean won = false;
            for (JsonObject t : mine(server, "prizeTicks", str(prize, "prizeId"), userId)) {
                won |= str(t, "code").equals(str(prize, "winNum"));
            }
            if (!won || !mine(server, "prizeAddresses", str(prize, "prizeId"), userId).isEmpty()) {
                throw new StandinServer.Fail(1001, won ? "收货信息已提交" : "您未中奖");
            }
            for (String k : new String[]{"userName", "mobile", "address"}) {
                if (call.str(k) == null || call.str(k).trim().isEmpty()) {
                    throw new StandinServer.Fail(1001, k + " is required");
                }
            }
            JsonObject a = call.params.deepCopy();
            a.addProperty("userId", userId);
            server.records("prizeAddresses").add(a);
            return "1";
        });
        // getMyWinFreePrizePageList: the lotteries the caller took part in, won (win 1) or not, paged.
        server.route("bac/activity/prize/getMyWinFreePrizePageList", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : server.records("prizes")) {
                List<JsonObject> ticks = mine(server, "prizeTicks", str(p, "prizeId"), userId(call));
                if (!ticks.isEmpty()) {
                    JsonObject item = p.deepCopy();
                    int win = 0;
                    for (JsonObject t : ticks) {
                        win |= str(t, "code").equals(str(p, "winNum")) ? 1 : 0;
                    }
                    item.addProperty("win", win);
                    found.add(item);
                }
            }
            return page(found, call, 20);
        });

        // My favourites ------------------------------------------------------------------------
        // getMyShmInventoryCollections / getMyAllCollections: the second-hand listings
        // ("shandCollections" of "shandGoods") and the articles ("articleCollections" of
        // "articles", with the caller's praise) the caller keeps, paged.
        server.route("semk/commodity/collection/getMyShmInventoryCollections",
                call -> page(kept(server, call, "shandCollections", "shandGoods", "inventoryId"), call, 20));
        server.route("bcom/app/community/collection/getMyAllCollections", call -> {
            List<JsonObject> articles = kept(server, call, "articleCollections", "articles", "articleId");
            for (JsonObject a : articles) {
                a.addProperty("praise", !mine(server, "articlePraises", "articleId", str(a, "articleId"), userId(call)).isEmpty());
                a.addProperty("praiseAmount", server.find("articlePraises", "articleId", str(a, "articleId")).size());
            }
            return page(articles, call, 20);
        });
    }

    /** The lottery of the prizeId sent. */
    private static JsonObject prize(StandinServer server, StandinServer.Call call) {
        JsonObject prize = first(server.find("prizes", "prizeId", call.str("prizeId")));
        if (prize == null) {
            throw new StandinServer.Fail(1001, "活动不存在");
        }
        return prize;
    }

    /** The user's records of a collection whose prizeId is the one given. */
    private static List<JsonObject> mine(StandinServer server, String collection, String prizeId, String userId) {
        return mine(server, collection, "prizeId", prizeId, userId);
    }

    private static List<JsonObject> mine(StandinServer server, String collection, String field, String value, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : server.find(collection, field, value)) {
            if (userId.equals(str(o, "userId"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The user's coupons not used yet (status 0, or none kept). */
    private static List<JsonObject> unusedCoupons(StandinServer server, String userId) {
        List<JsonObject> found = new ArrayList<>(server.find("coupons", "userId", userId));
        found.removeIf(c -> c.has("status") && c.get("status").getAsInt() != 0);
        return found;
    }

    /** Copies of the items the caller's marks in a collection point at, newest mark first. */
    private static List<JsonObject> kept(StandinServer server, StandinServer.Call call, String marks, String items, String field) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : server.find(marks, "userId", userId(call))) {
            JsonObject item = first(server.find(items, field, str(m, field)));
            if (item != null) {
                found.add(0, item.deepCopy());
            }
        }
        return found;
    }

    // ---------------------------------------------------------------------------------------------

    private static String userId(StandinServer.Call call) {
        String userId = call.header("userId");
        if (userId == null || userId.isEmpty()) {
            userId = call.str("userId");
        }
        return userId == null ? "" : userId;
    }

    /** The caller's order of the commodityOrderId sent. */
    private static JsonObject order(StandinServer server, StandinServer.Call call) {
        String id = call.str("commodityOrderId");
        if (id == null) {
            id = call.str("orderId");
        }
        for (JsonObject o : server.find("commodityOrders", "commodityOrderId", id)) {
            if (userId(call).equals(str(o, "userId"))) {
                return o;
            }
        }
        throw new StandinServer.Fail(1001, "订单不存在");
    }

    private static JsonObject express(JsonObject o) {
        if (!o.has("sellerExpress") && !o.has("buyerExpress")) {
            throw new StandinServer.Fail(1001, "暂无物流信息");
        }
        JsonObject data = new JsonObject();
        data.add("seller", o.get("sellerExpress"));
        data.add("buyer", o.get("buyerExpress"));
        for (String k : new String[]{"discernStatus", "sysUserName", "discernTime"}) {
            data.add(k, o.get(k));
        }
        return data;
    }

    private static boolean inTab(String tab, int status) {
        switch (tab) {
            case "0":
                return status == 0;
            case "1":
                return status == 1 || status == 2 || status == 4 || status == 5;
            case "2":
                return status == 3 || status == 6;
            default:
                return true;
        }
    }

    /** The goods in the order the sort sent asks for: status 1 by sales, 2 newest first, 3 by price (priceSort 1 high to low). */
    private static List<JsonObject> sorted(List<JsonObject> goods, StandinServer.Call call) {
        String status = String.valueOf(call.str("status"));
        String key = status.equals("1") ? "payPersons" : status.equals("2") ? "createTime" : status.equals("3") ? "price" : null;
        if (key != null) {
            boolean down = !status.equals("3") || "1".equals(call.str("priceSort"));
            goods.sort((a, b) -> (down ? -1 : 1) * (key.equals("createTime") ? String.valueOf(str(a, key)).compareTo(String.valueOf(str(b, key)))
                    : Double.compare(number(str(a, key)), number(str(b, key)))));
        }
        return goods;
    }

    private static boolean reminded(StandinServer server, String userId, String logId) {
        for (JsonObject r : server.find("seckillReminds", "logId", logId)) {
            if (userId.equals(str(r, "userId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray list(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(r);
        }
        return a;
    }

    private static JsonObject page(List<JsonObject> records, StandinServer.Call call, int defaultSize) {
        int size = (int) number(call.str("pageSize"));
        size = size > 0 ? size : defaultSize;
        int number = (int) number(call.str("pageNumber"));
        number = number > 0 ? number : 1;
        JsonObject data = new JsonObject();
        data.addProperty("pageNumber", number);
        data.addProperty("pageSize", size);
        data.addProperty("totalCount", records.size());
        data.addProperty("totalPage", (records.size() + size - 1) / size);
        int from = Math.min(records.size(), (number - 1) * size);
        data.add("items", list(records.subList(from, Math.min(records.size(), from + size))));
        return data;
    }

    private static boolean matches(JsonObject o, String key, String value) {
        return value == null || value.isEmpty() || value.equals(str(o, key));
    }

    private static boolean contains(JsonObject o, String key, String text) {
        String v = str(o, key);
        return v != null && v.contains(text);
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
