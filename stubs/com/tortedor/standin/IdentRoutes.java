// Stand-in server routes of the identification part: online identification orders (prepare,
// photos, submit, my orders, detail, queue, feedback, look-up by number, delete), the staff queue
// (take the next order, see it, give the verdict), in-kind orders (prepare, submit, list, detail,
// shipping number, return address) and the payments they ask for. "products" records seed what
// can be identified ({productId, name, brandName, appraisalPrice}); a product not seeded is
// answered under its id. Orders are "discernOrders" and "materialOrders" records kept per userId
// header; payments answer unpaid (no payment is ever completed here).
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

public final class IdentRoutes {

    private static final AtomicInteger IDS = new AtomicInteger(5000);

    private IdentRoutes() {
    }

    public static void register(final StandinServer server) {
        // Online identification ----------------------------------------------------------------
        // prepareDiscernOrder: a prepared order for the product, with its photo slots.
        server.route("buc/discern/order/prepareDiscernOrder", call -> {
            JsonObject product = product(server, need(call, "productId"));
            JsonObject prepared = new JsonObject();
            String id = "D" + IDS.incrementAndGet();
            prepared.addProperty("prepareDiscernOrderId", id);
            prepared.addProperty("userId", user(call));
            prepared.addProperty("productId", str(product, "productId"));
            prepared.add("images", new JsonArray());
            server.records("preparedOrders").add(prepared);

            JsonObject data = new JsonObject();
            data.addProperty("prepareDiscernOrderId", id);
            data.addProperty("orderTotal", "0");
            data.addProperty("genuineFake", "");
            JsonObject p = new JsonObject();
            p.addProperty("productId", str(product, "productId"));
            p.addProperty("name", str(product, "name"));
            p.addProperty("brandName", str(product, "brandName"));
            p.addProperty("imageUrl", str(product, "imageUrl"));
            data.add("product", p);
            JsonObject teacher = new JsonObject();
            teacher.addProperty("identifyId", "T1");
            teacher.addProperty("nickName", "鉴别师");
            teacher.addProperty("queue", String.valueOf(waiting(server, null)));
            data.add("identifyTeacher", teacher);
            JsonArray slots = new JsonArray();
            String[] names = {"正面", "背面", "批次号"};
            for (int i = 0; i < names.length; i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("exampleImgName", names[i]);
                slot.addProperty("seriesImgId", "S" + (i + 1));
                slot.addProperty("type", 0);
                slots.add(slot);
            }
            data.add("productModelList", slots);
            data.add("productChoseModelList", new JsonArray());
            return data;
        });
        // queryUserWeekOrderCount: prices and the waiting orders; no coupons. A partner (a "users"
        // record with partner true) identifies free.
        server.route("buc/discern/order/queryUserWeekOrderCount", call -> {
            List<JsonObject> me = server.find("users", "userId", user(call));
            boolean partner = !me.isEmpty() && me.get(0).has("partner") && me.get(0).get("partner").getAsBoolean();
            JsonObject data = new JsonObject();
            data.addProperty("freeDiscernOrderCount", "0");
            data.addProperty("money", "0");
            data.addProperty("pay", "9.9");
            data.addProperty("quickPay", "19.9");
            data.addProperty("share", false);
            data.addProperty("partner", partner);
            data.addProperty("waitingDiscernOrderCount", waiting(server, null));
            data.add("fastOnlineList", new JsonArray());
            data.add("freeOnlineList", new JsonArray());
            return data;
        });
        // updatePrepareOrderImage: keeps the uploaded photo under the prepared order.
        server.route("buc/discern/order/updatePrepareOrderImage", call -> {
            JsonObject prepared = one(server, "preparedOrders", "prepareDiscernOrderId", need(call, "prepareDiscernOrderId"));
            JsonObject img = new JsonObject();
            img.addProperty("imgUrl", need(call, "imgUrl"));
            img.addProperty("name", call.str("locationName"));
            img.addProperty("productImgId", call.str("productImgId"));
            img.addProperty("discernOrderImgId", "I" + IDS.incrementAndGet());
            prepared.getAsJsonArray("images").add(img);
            return img;
        });
        // submitDiscernOrder: the prepared order becomes a waiting order (status 0) of the caller.
        server.route("buc/discern/order/submitDiscernOrder", call -> {
            String id = need(call, "prepareDiscernOrderId");
            JsonObject prepared = one(server, "preparedOrders", "prepareDiscernOrderId", id);
            if (prepared.getAsJsonArray("images").size() == 0) {
                throw new StandinServer.Fail(1003, "请上传鉴别图片");
            }
            JsonObject product = product(server, str(prepared, "productId"));
            JsonObject order = new JsonObject();
            order.addProperty("discernOrderId", id);
            order.addProperty("orderId", id);
            order.addProperty("userId", user(call));
            order.addProperty("productId", str(product, "productId"));
            order.addProperty("productName", str(product, "name"));
            order.addProperty("brandName", str(product, "brandName"));
            order.addProperty("status", 0);
            order.addProperty("speedType", intOf(call.str("speedType")));
            order.addProperty("recheck", 0);
            order.addProperty("payStatus", 1);
            order.addProperty("remark", call.str("remark"));
            order.addProperty("channelWay", call.str("channelWay"));
            order.addProperty("batchNumber", call.str("batchNumber"));
            order.addProperty("identifyId", call.str("identifyId"));
            order.addProperty("createTime", now());
            order.add("images", prepared.getAsJsonArray("images").deepCopy());
            server.records("discernOrders").add(order);
            return id;
        });
        // queryMyOrderListPage: the caller's online orders, newest first, by page.
        server.route("buc/discern/order/queryMyOrderListPage", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : server.records("discernOrders")) {
                if (user(call).equals(str(o, "userId")) && !o.has("deleted")) {
                    String day = call.str("createTime");
                    if (day == null || day.isEmpty() || str(o, "createTime").startsWith(day)) {
                        mine.add(0, item(o));
                    }
                }
            }
            return page(mine, call);
        });
        // queryDiscernOrderByOrderNo: the order of that number (report look-up).
        server.route("buc/discern/order/queryDiscernOrderByOrderNo", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : server.find("discernOrders", "discernOrderId", need(call, "orderId"))) {
                found.add(item(o));
            }
            return page(found, call);
        });
        // queryDiscernOrderDetail: the order with its photos, verdict and reviewer.
        server.route("buc/discern/order/queryDiscernOrderDetail", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            JsonObject d = item(o);
            d.addProperty("batchNumber", str(o, "batchNumber"));
            d.addProperty("conclusion", str(o, "conclusion"));
            d.addProperty("leavingAmessage", str(o, "remark"));
            d.addProperty("sysUserName", str(o, "sysUserName"));
            d.addProperty("discernTime", str(o, "discernTime"));
            d.addProperty("speedType", String.valueOf(o.get("speedType").getAsInt()));
            JsonArray must = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject().deepCopy();
                img.addProperty("id", str(img, "discernOrderImgId"));
                img.addProperty("imgThumbnailUrl", str(img, "imgUrl"));
                img.addProperty("imgIsException", "0");
                img.addProperty("type", 0);
                must.add(img);
            }
            d.add("mustucDiscernOrderImgs", must);
            d.add("selectucDiscernOrderImgs", new JsonArray());
            d.add("addtionDiscernOrderImgs", new JsonArray());
            d.add("exampleDiscernOrderImgs", new JsonArray());
            d.add("ucDiscernOrderProplemImgs", new JsonArray());
            d.add("fastList", new JsonArray());
            JsonArray staff = new JsonArray();
            if (o.has("sysUserName")) {
                JsonObject s = new JsonObject();
                s.addProperty("sysUserName", str(o, "sysUserName"));
                s.addProperty("discernTime", str(o, "discernTime"));
                staff.add(s);
            }
            d.add("sysUserList", staff);
            return d;
        });
        // queryWaitingDiscernOrderCount: waiting orders submitted before this one.
        server.route("buc/discern/order/queryWaitingDiscernOrderCount", call ->
                String.valueOf(waiting(server, call.str("discernOrderId"))));
        // queryWaitingProgressiveNumber: places one more invited friend moves the order up.
        server.route("buc/discern/order/queryWaitingProgressiveNumber", call -> {
            one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            return "1";
        });
        // queryAssistanceDetailList: the friends who helped (none are recorded here).
        server.route("bac/activity/assistance/queryAssistanceDetailList", call -> page(new ArrayList<>(), call));
        // addSatisfication: keeps the caller's rating of the order.
        server.route("buc/discern/order/addSatisfication", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            JsonObject rating = call.params.deepCopy();
            rating.addProperty("userId", user(call));
            server.records("satisfactions").add(rating);
            JsonObject data = new JsonObject();
            data.addProperty("discernOrderId", str(o, "discernOrderId"));
            return data;
        });
        // delDiscernOrder: the caller's order leaves the list.
        server.route("buc/discern/order/delDiscernOrder", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            if (!user(call).equals(str(o, "userId"))) {
                throw new StandinServer.Fail(1004, "订单不存在");
            }
            o.addProperty("deleted", true);
            return "1";
        });
        // Payments: never completed here; the app is told the payment was not made.
        String[] pays = {"buc/discern/order/prepareWXOrderPay", "buc/discern/order/preAliPayDiscernOrder",
                "buc/discern/order/prepareSpeedWXOrderPay", "buc/material/order/prepareWXMaterialOrderPay",
                "buc/discern/order/transferSpeedOrderByCoupon"};
        for (String path : pays) {
            server.route(path, call -> {
                throw new StandinServer.Fail(1005, "支付未完成");
            });
        }

        // Staff queue ----------------------------------------------------------------------------
        // getAppBrushSingleOrder: the oldest waiting order ("0" when none waits).
        server.route("buc/user/discernOrder/getAppBrushSingleOrder", call -> {
            for (JsonObject o : server.records("discernOrders")) {
                if (o.get("status").getAsInt() == 0 && !o.has("deleted")) {
                    return str(o, "discernOrderId");
                }
            }
            return "0";
        });
        // queryDiscernOrderPage: orders of a status for the staff lists, or by order number.
        server.route("buc/user/discernOrder/queryDiscernOrderPage", call -> {
            List<JsonObject> found = new ArrayList<>();
            String id = call.str("discernOrderId") != null ? call.str("discernOrderId") : call.str("orderId");
            for (JsonObject o : server.records("discernOrders")) {
                boolean match = id != null ? id.equals(str(o, "discernOrderId"))
                        : call.str("status") == null || String.valueOf(o.get("status").getAsInt()).equals(call.str("status"));
                if (match && !o.has("deleted")) {
                    found.add(item(o));
                }
            }
            return page(found, call);
        });
        // commitDiscernResult: the verdict (status 1 genuine, 2 fake, 3 cannot, 4 needs photos,
        // 6 violation) with the remark, given by the caller.
        server.route("buc/discern/order/commitDiscernResult", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            int status = intOf(need(call, "status"));
            if (status < 1 || status > 6) {
                throw new StandinServer.Fail(1006, "鉴别结果不正确");
            }
            o.addProperty("status", status);
            o.addProperty("conclusion", call.str("remark"));
            o.addProperty("sysUserName", user(call));
            o.addProperty("discernTime", now());
            return str(o, "discernOrderId");
        });

        // In-kind identification ------------------------------------------------------------------
        // getLimitedTimeFreeFlag: "1" while a free period runs (a "limitedTimeFree" record), else "".
        server.route("buc/data/dictionary/getLimitedTimeFreeFlag", call ->
                server.records("limitedTimeFree").isEmpty() ? "" : "1");
        // prepareMaterialOrder: a prepared in-kind order for the product.
        server.route("buc/material/order/prepareMaterialOrder", call -> {
            JsonObject product = product(server, need(call, "productId"));
            JsonObject order = new JsonObject();
            String id = "M" + IDS.incrementAndGet();
            order.addProperty("materialOrderId", id);
            order.addProperty("userId", user(call));
            order.addProperty("productId", str(product, "productId"));
            order.addProperty("productName", str(product, "name"));
            order.addProperty("brandName", str(product, "brandName"));
            order.addProperty("appraisalPrice", str(product, "appraisalPrice"));
            order.addProperty("status", -1);
            server.records("materialOrders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("materialOrderId", id);
            data.addProperty("productId", str(product, "productId"));
            data.addProperty("name", str(product, "name"));
            data.addProperty("brandName", str(product, "brandName"));
            data.addProperty("appraisalPrice", str(product, "appraisalPrice"));
            JsonObject wj = new JsonObject();
            wj.addProperty("name", "鉴别中心");
            wj.addProperty("mobileNo", "4000000000");
            wj.addProperty("district", "");
            wj.addProperty("content", "鉴别中心收件处");
            data.add("wjAddress", wj);
            return data;
        });
        // submitMaterialOrder: the prepared order is placed (status 0, waiting for the parcel).
        server.route("buc/material/order/submitMaterialOrder", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "materialOrderId"));
            if (!user(call).equals(str(o, "userId"))) {
                throw new StandinServer.Fail(1004, "订单不存在");
            }
            o.addProperty("status", 0);
            o.addProperty("customerAddressId", call.str("customerAddressId"));
            o.addProperty("channelWay", call.str("channelWay"));
            o.addProperty("otherWay", call.str("otherWay"));
            o.addProperty("remark", call.str("remark"));
            o.addProperty("productBatchNumber", call.str("productBatchNumber"));
            o.addProperty("createTime", now());
            JsonObject data = new JsonObject();
            data.addProperty("matericalOrderId", str(o, "materialOrderId"));
            return data;
        });
        // queryMaterialOrderPage: the caller's placed in-kind orders, newest first.
        server.route("buc/material/order/queryMaterialOrderPage", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : server.records("materialOrders")) {
                if (user(call).equals(str(o, "userId")) && o.get("status").getAsInt() >= 0 && !o.has("deleted")) {
                    mine.add(0, o.deepCopy());
                }
            }
            JsonObject data = page(mine, call);
            data.addProperty("total", mine.size());
            return data;
        });
        // queryMaterialOrderDetail: the order as placed, with its shipping numbers.
        server.route("buc/material/order/queryMaterialOrderDetail", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "materialOrderId"));
            JsonObject d = o.deepCopy();
            d.add("imgList", new JsonArray());
            return d;
        });
        // updateMaterialOrderLogisticsNumber: the caller's parcel number for the order.
        server.route("buc/material/order/updateMaterialOrderLogisticsNumber", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "matericalOrderId"));
            o.addProperty("fromExpressNumber", need(call, "fromExpressNumber"));
            o.addProperty("fromMobileNo", call.str("mobileNo"));
            return str(o, "materialOrderId");
        });
        // updateMaterialOrderUserAddress: the address the item goes back to.
        server.route("buc/material/order/updateMaterialOrderUserAddress", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "matericalOrderId"));
            o.addProperty("customerAddressId", need(call, "userAddressId"));
            return str(o, "materialOrderId");
        });
        // delMaterialOrder: the caller's in-kind order leaves the list.
        server.route("buc/material/order/delMaterialOrder", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "materialOrderId"));
            o.addProperty("deleted", true);
            return "1";
        });
    }

    // ---------------------------------------------------------------------------------------------

    private static String user(StandinServer.Call call) {
        String id = call.header("userId");
        if (id == null || id.isEmpty()) {
            id = call.str("userId");
        }
        return id == null ? "" : id;
    }

    private static String need(StandinServer.Call call, String key) {
        String v = call.str(key);
        if (v == null || v.isEmpty()) {
            throw new StandinServer.Fail(1001, key + " is required");
        }
        return v;
    }

    private static JsonObject one(StandinServer server, String collection, String field, String value) {
        List<JsonObject> found = server.find(collection, field, value);
        if (found.isEmpty()) {
            throw new StandinServer.Fail(1004, "订单不存在");
        }
        return found.get(0);
    }

    private static JsonObject product(StandinServer server, String productId) {
        List<JsonObject> found = server.find("products", "productId", productId);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject p = new JsonObject();
        p.addProperty("productId", productId);
        p.addProperty("name", "产品" + productId);
        p.addProperty("brandName", "品牌");
        p.addProperty("appraisalPrice", "99");
        return p;
    }

    /** Waiting orders (status 0), or those before the given one. */
    private static int waiting(StandinServer server, String beforeId) {
        int n = 0;
        for (JsonObject o : server.records("discernOrders")) {
            if (beforeId != null && beforeId.equals(str(o, "discernOrderId"))) {
                return n;
            }
            if (o.get("status").getAsInt() == 0 && !o.has("deleted")) {
                n++;
            }
        }
        return n;
    }

    /** A list row of an online order. */
    private static JsonObject item(JsonObject o) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"discernOrderId", "orderId", "productId", "productName", "brandName", "createTime", "genuineFake"}) {
            i.addProperty(k, str(o, k));
        }
        for (String k : new String[]{"status", "speedType", "recheck", "payStatus"}) {
            i.addProperty(k, o.has(k) ? o.get(k).getAsInt() : 0);
        }
        return i;
    }

    private static JsonObject page(List<JsonObject> all, StandinServer.Call call) {
        int number = Math.max(1, intOf(call.str("pageNumber")));
        int size = intOf(call.str("pageSize"));
        if (size <= 0) {
            size = 20;
        }
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * size; i < all.size() && i < number * size; i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("pageNumber", number);
        data.addProperty("pageSize", size);
        data.addProperty("totalCount", all.size());
        data.addProperty("totalPage", (all.size() + size - 1) / size);
        return data;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
