// Stand-in server routes of the identification part: online identification orders (prepare,
// photos, submit, my orders, detail, requested photos, coupon upgrade, queue and helpers, feedback,
// look-up by number, delete), brands, series and products to identify, an identifier's cases, the
// news, the staff queue and tabs (take the next order, see it, give the verdict), practice
// questions, in-kind orders (prepare, submit, list, detail, shipping number and parcel events,
// return address) and the payments they ask for. "products" records seed what
// can be identified ({productId, name, brandName, brandId, seriesId, classId, material, pay,
// quickPay, appraisalPrice, identifyId, productModelList, productChoseModelList}); a product not
// seeded is an error. Orders are "discernOrders" and "materialOrders" records kept per userId
// header; coupons are MallRoutes' "onlineCoupons" (type 0 free, 1 fast; status "0" unused);
// payments answer a prepared payment and leave the order unpaid.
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
            data.addProperty("orderTotal", String.valueOf(server.find("discernOrders", "productId", str(product, "productId")).size()));
            data.addProperty("genuineFake", str(product, "genuineFake"));
            JsonObject p = new JsonObject();
            p.addProperty("productId", str(product, "productId"));
            p.addProperty("name", str(product, "name"));
            p.addProperty("brandName", str(product, "brandName"));
            p.addProperty("imageUrl", str(product, "imageUrl"));
            data.add("product", p);
            // the product's identifier, when it names one
            for (JsonObject t : server.find("identifiers", "sysUserId", str(product, "identifyId"))) {
                JsonObject teacher = new JsonObject();
                teacher.addProperty("identifyId", str(t, "sysUserId"));
                teacher.addProperty("nickName", str(t, "nickName"));
                teacher.addProperty("headImageUrl", str(t, "headImgUrl"));
                int queue = 0;
                for (JsonObject o : server.find("discernOrders", "identifyId", str(t, "sysUserId"))) {
                    queue += o.get("status").getAsInt() == 0 ? 1 : 0;
                }
                teacher.addProperty("queue", String.valueOf(queue));
                data.add("identifyTeacher", teacher);
            }
            data.add("productModelList", list(product, "productModelList"));
            data.add("productChoseModelList", list(product, "productChoseModelList"));
            return data;
        });
        // queryUserWeekOrderCount: the product's prices, the waiting orders and the caller's unused
        // free and fast coupons. A partner (a "users" record with partner true) identifies free;
        // share true there offers the free share.
        server.route("buc/discern/order/queryUserWeekOrderCount", call -> {
            JsonObject product = product(server, need(call, "productId"));
            JsonObject data = new JsonObject();
            data.addProperty("freeDiscernOrderCount", "0");
            data.addProperty("money", "0");
            data.addProperty("pay", str(product, "pay"));
            data.addProperty("quickPay", str(product, "quickPay"));
            data.addProperty("share", flag(server, call, "share"));
            data.addProperty("partner", flag(server, call, "partner"));
            data.addProperty("waitingDiscernOrderCount", waiting(server, null));
            data.add("fastOnlineList", coupons(server, call, 1));
            data.add("freeOnlineList", coupons(server, call, 0));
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
        // submitDiscernOrder: the prepared order becomes a waiting order (status 0) of the caller,
        // unpaid (payStatus 0) until a payment is made.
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
            order.addProperty("payStatus", 0);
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
        // queryRecentBasicInfoListPage: an identifier's cases (orders naming their sysUserId as identifyId), newest first.
        server.route("buc/discern/order/queryRecentBasicInfoListPage", call -> {
            List<JsonObject> cases = new ArrayList<>();
            for (JsonObject o : server.find("discernOrders", "identifyId", need(call, "userId"))) {
                cases.add(0, item(o));
            }
            return page(cases, call);
        });
        // getDynaList: identification news, the "articles" of the categoryId sent (all without one), paged.
        server.route("bcom/app/community/article/getArticleListByCategoryId", call -> {
            List<JsonObject> found = new ArrayList<>(server.records("articles"));
            found.removeIf(a -> call.str("categoryId") != null && !call.str("categoryId").equals(str(a, "categoryId")));
            return page(found, call);
        });
        // queryDiscernOrderDetail: the order with its photos, verdict (the reasons picked, the
        // identifier's message and the pictures named) and reviewer.
        server.route("buc/discern/order/queryDiscernOrderDetail", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            JsonObject d = item(o);
            d.addProperty("batchNumber", str(o, "batchNumber"));
            d.addProperty("conclusion", str(o, "conclusion"));
            d.addProperty("leavingAmessage", str(o, "leavingAmessage"));
            d.addProperty("sysUserName", str(o, "sysUserName"));
            d.addProperty("discernTime", str(o, "discernTime"));
            d.addProperty("speedType", String.valueOf(o.get("speedType").getAsInt()));
            d.addProperty("partner", flag(server, call, "partner") ? 1 : 0);
            for (JsonObject p : server.find("products", "productId", str(o, "productId"))) {
                d.addProperty("money", str(p, "quickPay"));
            }
            JsonArray must = new JsonArray();
            JsonArray problems = new JsonArray();
            JsonArray examples = new JsonArray();
            List<String> named = java.util.Arrays.asList(str(o, "picture").split(","));
            for (JsonElement e : o.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject().deepCopy();
                img.addProperty("id", str(img, "discernOrderImgId"));
                img.addProperty("imgUrl", picUrl(server, str(img, "imgUrl")));
                img.addProperty("imgThumbnailUrl", str(img, "imgUrl"));
                img.addProperty("imgIsException", img.has("imgIsException") ? str(img, "imgIsException") : "0");
                img.addProperty("type", img.has("type") ? img.get("type").getAsInt() : 0);
                must.add(img);
                if (named.contains(str(img, "id"))) problems.add(img);
            }
            for (String url : str(o, "examplePicture").split(",")) {
                JsonObject ex = new JsonObject();
                ex.addProperty("imgUrl", picUrl(server, url));
                ex.addProperty("imgThumbnailUrl", str(ex, "imgUrl"));
                if (!url.isEmpty()) examples.add(ex);
            }
            d.add("mustucDiscernOrderImgs", must);
            d.add("selectucDiscernOrderImgs", new JsonArray());
            d.add("addtionDiscernOrderImgs", new JsonArray());
            d.add("exampleDiscernOrderImgs", examples);
            d.add("ucDiscernOrderProplemImgs", problems);
            d.add("fastList", coupons(server, call, 1));
            // the rating tags ("satisfactionTags": {satisfied, content}) until the caller rated the order
            if (server.find("satisfactions", "discernOrderId", str(o, "discernOrderId")).isEmpty()) {
                JsonObject satis = new JsonObject();
                satis.add("satisfiedList", new JsonArray());
                satis.add("dissatisfiedList", new JsonArray());
                for (JsonObject tag : server.records("satisfactionTags")) {
                    satis.getAsJsonArray(tag.get("satisfied").getAsBoolean() ? "satisfiedList" : "dissatisfiedList").add(tag);
                }
                d.add("satisVO", satis);
            }
            JsonArray staff = new JsonArray();
            if (o.has("sysUserName")) {
                JsonObject s = new JsonObject();
                s.addProperty("sysUserName", str(o, "sysUserName"));
                s.addProperty("headImgUrl", str(o, "sysUserHeadImgUrl"));
                s.addProperty("discernTime", str(o, "discernTime"));
                staff.add(s);
            }
            d.add("sysUserList", staff);
            return d;
        });
        // queryWaitingDiscernOrderCount: waiting orders submitted before this one.
        server.route("buc/discern/order/queryWaitingDiscernOrderCount", call ->
                String.valueOf(waiting(server, call.str("discernOrderId"))));
        // queryWaitingProgressiveNumber: places one more invited friend moves the order up (the
        // order's progressiveNumber).
        server.route("buc/discern/order/queryWaitingProgressiveNumber", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            if (!o.has("progressiveNumber")) {
                throw new StandinServer.Fail(1004, "暂无助力活动");
            }
            return str(o, "progressiveNumber");
        });
        // shareAssistance: the order's assistance id, made on its first share and kept on the order.
        server.route("bac/activity/assistance/shareAssistance", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "orderId"));
            if (!o.has("assistanceId")) {
                o.addProperty("assistanceId", "AS" + IDS.incrementAndGet());
            }
            JsonObject data = new JsonObject();
            data.addProperty("assistanceId", str(o, "assistanceId"));
            return data;
        });
        // queryAssistanceDetailList: the friends who helped ("assistances" records of the assistanceId sent).
        server.route("bac/activity/assistance/queryAssistanceDetailList", call ->
                page(server.find("assistances", "assistanceId", String.valueOf(call.str("assistanceId"))), call));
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
        // Payments: a prepared payment of the order sent (WeChat's or Alipay's), never completed
        // here, so the order stays unpaid.
        String[] pays = {"buc/discern/order/prepareWXOrderPay", "buc/discern/order/preAliPayDiscernOrder",
                "buc/discern/order/prepareSpeedWXOrderPay", "buc/discern/order/prepareSpeedAliDiscernOrderPay",
                "buc/app/recheck/order/prepareWXRecheckOrderPay", "buc/app/recheck/order/prepareRecheckAliPay",
                "buc/material/order/prepareWXMaterialOrderPay", "buc/material/order/prepareMaterialAliPay"};
        for (final String path : pays) {
            server.route(path, call -> {
                // collection, id field, field sent: in-kind, placed online, or prepared online order
                String[] ref = path.contains("material") ? new String[]{"materialOrders", "materialOrderId", "materialOrderId"}
                        : call.str("discernOrderId") != null ? new String[]{"discernOrders", "discernOrderId", "discernOrderId"}
                        : new String[]{"preparedOrders", "prepareDiscernOrderId", "orderId"};
                JsonObject o = one(server, ref[0], ref[1], need(call, ref[2]));
                JsonObject data = new JsonObject();
                data.addProperty("discernOrderId", str(o, ref[1]));
                data.addProperty("orderId", str(data, "discernOrderId"));
                if (path.contains("WX")) {
                    data.addProperty("prepayId", "wx" + IDS.incrementAndGet());
                } else {
                    data.addProperty("alipaySdk", "standin-alipay&orderId=" + str(data, "orderId") + "&money=" + call.str("money"));
                }
                return data;
            });
        }
        // transferSpeedOrderByCoupon: the caller's unused fast coupon pays for making the order fast and is used.
        server.route("buc/discern/order/transferSpeedOrderByCoupon", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "orderId"));
            JsonObject coupon = null;
            for (JsonElement c : coupons(server, call, 1)) {
                coupon = need(call, "couponId").equals(str(c.getAsJsonObject(), "couponId")) ? c.getAsJsonObject() : coupon;
            }
            if (coupon == null) {
                throw new StandinServer.Fail(1007, "优惠券不可用");
            }
            server.find("onlineCoupons", "couponId", str(coupon, "couponId")).get(0).addProperty("status", "1");
            o.addProperty("speedType", 1);
            o.addProperty("payStatus", 1);
            JsonObject data = new JsonObject();
            data.addProperty("discernOrderId", str(o, "discernOrderId"));
            return data;
        });
        // updateOrderImage: a photo the identifier asked for (complementId) replaced on the order.
        server.route("buc/discern/order/updateOrderImage", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "prepareDiscernOrderId"));
            for (JsonElement e : o.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject();
                if (need(call, "complementId").equals(str(img, "discernOrderImgId"))) {
                    img.addProperty("imgUrl", need(call, "imgUrl"));
                    img.addProperty("imgIsException", "200");
                    JsonObject data = new JsonObject();
                    data.addProperty("discernOrderImgId", str(img, "discernOrderImgId"));
                    data.addProperty("imgUrl", picUrl(server, str(img, "imgUrl")));
                    data.addProperty("imgThumbnailUrl", str(data, "imgUrl"));
                    return data;
                }
            }
            throw new StandinServer.Fail(1004, "图片不存在");
        });
        // submitStayGraphDiscernOrder: with every asked-for photo replaced, the order waiting for
        // photos (4) waits again as supplemented (5).
        server.route("buc/discern/order/submitStayGraphDiscernOrder", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            if (o.get("status").getAsInt() != 4 || o.toString().contains("\"imgIsException\":\"2\"")) {
                throw new StandinServer.Fail(1003, "有待补图未上传");
            }
            o.addProperty("status", 5);
            return str(o, "discernOrderId");
        });

        // Brands, series and products to identify -------------------------------------------------
        // getProjectSeries (online) and getMaterialProjectSeries (in-kind): the brand's series
        // ("series" records) and its products of that kind.
        for (final String path : new String[]{"buc/product/getProjectSeries", "buc/material/product/getMaterialProjectSeries"}) {
            server.route(path, call -> {
                String brandId = need(call, "brandId");
                JsonObject data = new JsonObject();
                data.addProperty("brandId", brandId);
                data.add("series", new JsonArray());
                for (JsonObject se : server.find("series", "brandId", brandId)) {
                    data.getAsJsonArray("series").add(se);
                }
                data.add("projects", projects(server, path.contains("material"), "brandId", brandId, call.str("classId")));
                return data;
            });
        }
        // The in-kind brand picker: hot brands, new products and all brands of the class sent
        // ("materialBrands" records, as MallRoutes' "productBrands"), brands grouped by the first
        // letter of the English name. 查号's brand picker (SelectBrandActivity type 2, no class
        // sent) is answered the same from "productBrands", whose id and name it hands back.
        StandinServer.Route hotBrands = call -> {
            JsonArray hot = new JsonArray();
            for (JsonObject b : brands(server, call)) {
                if (b.has("hot") && b.get("hot").getAsBoolean()) {
                    hot.add(b);
                }
            }
            return hot;
        };
        server.route("buc/material/brand/getHotMaterialBrandsByClass", hotBrands);
        server.route("buc/product/batchBrand/getHotBatchBrandList", hotBrands);
        server.route("buc/material/series/getMaterialNewProjectsByClass", call -> {
            JsonObject data = new JsonObject();
            data.add("projects", projects(server, true, "material", "true", call.str("classId")));
            data.add("series", new JsonArray());
            return data;
        });
        StandinServer.Route allBrands = call -> {
            java.util.TreeMap<String, JsonObject> groups = new java.util.TreeMap<>();
            for (JsonObject b : brands(server, call)) {
                String en = str(b, "englishName");
                String key = !en.isEmpty() && Character.isLetter(en.charAt(0)) ? en.substring(0, 1).toUpperCase(Locale.US) : "#";
                JsonObject group = groups.computeIfAbsent(key, k -> new JsonObject());
                group.addProperty("key", key);
                group.addProperty("title", key);
                if (!group.has("items")) {
                    group.add("items", new JsonArray());
                }
                group.getAsJsonArray("items").add(b);
            }
            JsonArray data = new JsonArray();
            groups.values().forEach(data::add);
            return data;
        };
        server.route("buc/material/brand/getMaterialBrandListByClass", allBrands);
        server.route("buc/product/batchBrand/getBatchBrandList", allBrands);
        // esdiscern (the brand picker's search; SingleType 1 in-kind, else online): the brands of
        // the class sent ("materialBrands" or "productBrands") whose names hold the keyword, and the
        // products of that kind and class whose name, or their series' ("series") name, holds it.
        server.route("elasticsearch/esdiscern", call -> {
            String keyword = need(call, "keyword");
            boolean material = "1".equals(call.str("SingleType"));
            JsonObject data = new JsonObject();
            data.add("brand_list", new JsonArray());
            data.add("product_list", new JsonArray());
            for (JsonObject b : server.records(material ? "materialBrands" : "productBrands")) {
                if ((str(b, "name") + str(b, "englishName")).contains(keyword) && inClass(call, b)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("brandId", str(b, "id"));
                    o.addProperty("brandCNName", str(b, "name"));
                    o.addProperty("brandEnglishName", str(b, "englishName"));
                    data.getAsJsonArray("brand_list").add(o);
                }
            }
            for (JsonObject p : server.records("products")) {
                String names = str(p, "name");
                for (JsonObject se : server.find("series", "seriesId", str(p, "seriesId"))) {
                    names += "/" + str(se, "seriesName");
                }
                if (names.contains(keyword) && inClass(call, p) && (p.has("material") && p.get("material").getAsBoolean()) == material) {
                    JsonObject o = new JsonObject();
                    o.addProperty("productId", str(p, "productId"));
                    o.addProperty("productName", str(p, "name"));
                    o.addProperty("brandCNName", str(p, "brandName"));
                    o.addProperty("imgUrl", str(p, "imgUrl"));
                    data.getAsJsonArray("product_list").add(o);
                }
            }
            return data;
        });

        // Staff queue ----------------------------------------------------------------------------
        // getAppBrushSingleOrder: the oldest waiting order the caller did not hand back ("0" when none waits).
        server.route("buc/user/discernOrder/getAppBrushSingleOrder", call -> {
            for (JsonObject o : server.records("discernOrders")) {
                if (o.get("status").getAsInt() == 0 && !o.has("deleted") && !user(call).equals(str(o, "rejectedBy"))) {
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
                // status 9 (极速): the waiting fast orders
                boolean match = id != null ? id.equals(str(o, "discernOrderId")) : call.str("status") == null
                        || ("9".equals(call.str("status")) ? o.get("status").getAsInt() == 0 && o.get("speedType").getAsInt() == 1
                        : String.valueOf(o.get("status").getAsInt()).equals(call.str("status")));
                if (match && !o.has("deleted")) {
                    found.add(item(o));
                }
            }
            return page(found, call);
        });
        // The other staff tabs: waiting orders flagged frequent, recheck (re-check), outside,
        // finalReview (终审, third inspection) or with an outside operator's name (海豚家 delphin,
        // get, lagoula), and the supplemented ones (status 5).
        String[][] tabs = {{"buc/user/discernOrder/queryHightDiscernOrderPage", "frequent"},
                {"buc/app/recheck/order/queryDiscernRecheckOrderPage", "recheck"}, {"buc/app/out/order/queryDiscernOrderPage", "outside"},
                {"buc/user/discernOrder/queryThreeInspectionsOrderPage", "finalReview"}, {"buc/user/discernOrder/querySupplementedDrawingOrders", null},
                {"buc/app/delphin/order/queryDolphinDiscernOrders", "delphin"}, {"buc/app/get/order/queryGetDiscernOrders", "get"},
                {"buc/app/lagoula/order/queryLagoulaDiscernOrders", "lagoula"}};
        for (final String[] tab : tabs) {
            server.route(tab[0], call -> {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : server.records("discernOrders")) {
                    boolean in = tab[1] == null ? o.get("status").getAsInt() == 5
                            : o.get("status").getAsInt() == 0 && o.has(tab[1]) && o.get(tab[1]).getAsInt() == 1;
                    String id = call.str("discernOrderId") != null ? call.str("discernOrderId") : call.str("orderId");
                    if (in && (id == null || id.equals(str(o, "discernOrderId")))) {
                        found.add(item(o));
                    }
                }
                return page(found, call);
            });
        }
        // getIdentifyView (and the outside ones': 站外 and the operators', which send the orderId):
        // an order as the identifier sees it: photos (also those it may flag as problem pictures),
        // remark, batch number and the verdicts given.
        StandinServer.Route view = call -> {
            String key = call.str("orderId") != null ? "orderId" : "discernOrderId";
            JsonObject o = one(server, "discernOrders", key, need(call, key));
            JsonObject d = item(o);
            for (String k : new String[]{"batchNumber", "remark", "identifyId"}) {
                d.addProperty(k, str(o, k));
            }
            d.addProperty("applyTime", str(o, "createTime"));
            d.addProperty("submitCount", o.has("submitCount") ? o.get("submitCount").getAsInt() : 0);
            JsonArray images = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject().deepCopy();
                img.addProperty("id", str(img, "discernOrderImgId"));
                img.addProperty("imgUrl", picUrl(server, str(img, "imgUrl")));
                img.addProperty("imgThumbnailUrl", str(img, "imgUrl"));
                img.addProperty("imgIsException", intOf(str(img, "imgIsException")));
                img.addProperty("examineImg", str(img, "imgUrl"));
                images.add(img);
            }
            d.add("discernOrderImageList", images);
            JsonArray records = new JsonArray();
            server.find("discernRecords", "discernOrderId", str(o, "discernOrderId")).forEach(records::add);
            d.add("discernOrderRecordList", records);
            d.add("disputedImageList", images.deepCopy());
            return d;
        };
        for (String path : new String[]{"buc/user/discernOrder/getIdentifyView", "buc/app/out/order/getIdentifyView",
                "buc/app/delphin/order/getDolphinOrderView", "buc/app/get/order/getGetOrderView", "buc/app/lagoula/order/getLagoulaOrderView"}) {
            server.route(path, view);
        }
        // rejectDiscernOrder: the caller hands the order back; the queue no longer gives it to them.
        server.route("buc/user/discernOrder/rejectDiscernOrder", call -> {
            JsonObject o = one(server, "discernOrders", "discernOrderId", need(call, "discernOrderId"));
            o.addProperty("rejectedBy", user(call));
            return str(o, "discernOrderId");
        });
        // queryDiscernBatchNumber: the "batches" record (AccountRoutes') of the brand and number.
        server.route("buc/product/batchBrand/queryDiscernBatchNumber", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("description", "未查询到该批号");
            for (JsonObject b : server.find("batches", "batchNumber", need(call, "batchNumber"))) {
                if (str(b, "brandId").equals(call.str("brandId"))) {
                    data = b.deepCopy();
                }
            }
            return data;
        });
        // queryAppStatisticsBuBatchNumber: how many orders of the product carry that batch number.
        server.route("buc/user/discernOrder/queryAppStatisticsBuBatchNumber", call -> {
            int n = 0;
            for (JsonObject o : server.find("discernOrders", "batchNumber", need(call, "batchNumber"))) {
                n += str(o, "productId").equals(call.str("productId")) ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", "该批号已鉴别" + n + "单");
            return data;
        });
        // getShopMailBrandSearch: the brands ("productBrands") whose name holds the keyword.
        server.route("elasticsearch/esbatch", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject b : server.records("productBrands")) {
                if (str(b, "name").contains(need(call, "keyword"))) {
                    JsonObject brand = new JsonObject();
                    brand.addProperty("brandId", str(b, "id"));
                    brand.addProperty("brandName", str(b, "name"));
                    found.add(brand);
                }
            }
            return found;
        });
        // getPageTemplateOrderByProductId: the product's genuine orders (status 1) with their photos, as templates.
        server.route("buc/discern/templateOrder/getPageTemplateOrderByProductId", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : server.find("discernOrders", "productId", need(call, "productId"))) {
                if (o.get("status").getAsInt() == 1) {
                    JsonObject t = item(o);
                    t.add("imgs", o.getAsJsonArray("images").deepCopy());
                    found.add(t);
                }
            }
            return page(found, call);
        });
        // queryPictureList: example pictures ("examplePictures" records) of the brand or series sent.
        server.route("buc/user/discernOrder/queryPictureList", call ->
                page(server.find("examplePictures", "brandOrSeries", String.valueOf(call.str("brandOrSeries"))), call));
        // commitDiscernResult (and its first/second-inspection, re-check and outside forms): the
        // verdict (status 1 genuine, 2 fake, 3 cannot, 4 needs photos, 6 violation) with the reasons
        // picked (conclusion), the identifier's message (remark), the problem and example pictures,
        // given by the caller (an "identifiers" record), kept in the order's records. The outside
        // operators' examineResult sends orderId, examineResult, examineRemarks and the pictures
        // under the operator's name.
        StandinServer.Route verdict = call -> {
            boolean operator = call.str("examineResult") != null;
            String key = operator ? "orderId" : "discernOrderId";
            JsonObject o = one(server, "discernOrders", key, need(call, key));
            int status = intOf(need(call, operator ? "examineResult" : "status"));
            if (status < 1 || status > 6) {
                throw new StandinServer.Fail(1006, "鉴别结果不正确");
            }
            List<JsonObject> me = server.find("identifiers", "sysUserId", user(call));
            if (me.isEmpty()) {
                throw new StandinServer.Fail(1004, "鉴别师不存在");
            }
            String picture = call.str("picture");
            for (String k : call.params.keySet()) {
                picture = k.startsWith("WJIdentifySource") ? call.str(k) : picture;
            }
            o.addProperty("status", status);
            o.addProperty("conclusion", call.str("conclusion"));
            o.addProperty("leavingAmessage", call.str(operator ? "examineRemarks" : "remark"));
            o.addProperty("picture", picture);
            o.addProperty("examplePicture", call.str("examplePicture"));
            // needs photos: the pictures named are the ones the buyer is asked to take again
            List<String> asked = java.util.Arrays.asList(String.valueOf(picture).split(","));
            for (JsonElement e : status == 4 && o.has("images") ? o.getAsJsonArray("images") : new JsonArray()) {
                if (asked.contains(str(e.getAsJsonObject(), "discernOrderImgId"))) e.getAsJsonObject().addProperty("imgIsException", "2");
            }
            o.addProperty("sysUserName", str(me.get(0), "nickName"));
            o.addProperty("sysUserHeadImgUrl", str(me.get(0), "headImgUrl"));
            o.addProperty("discernTime", now());
            JsonObject record = new JsonObject();
            record.addProperty("discernOrderId", str(o, "discernOrderId"));
            record.addProperty("status", status);
            record.addProperty("conclusion", call.str("conclusion"));
            record.addProperty("discernTime", now());
            server.records("discernRecords").add(record);
            return str(o, "discernOrderId");
        };
        for (String path : new String[]{"buc/discern/order/commitDiscernResult", "buc/user/discernOrder/commit2InspectionResult",
                "buc/app/recheck/order/commitRecheckDiscernResult", "buc/app/out/order/commitDiscernResult", "buc/app/delphin/order/examineResult",
                "buc/app/get/order/examineResult", "buc/app/lagoula/order/examineResult"}) {
            server.route(path, verdict);
        }

        // Practice questions: "exams" records ({discernOrderId, productId, productName, brandName,
        // answer (the right verdict), images}); the caller's answers are "examAnswers".
        server.route("buc/user/examineUser/queryDiscernOrderPage", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : server.find("exams", "productId", need(call, "productId"))) {
                JsonObject i = item(q);
                i.addProperty("myAnswerStatus", myAnswer(server, call, str(q, "discernOrderId")));
                found.add(i);
            }
            return page(found, call);
        });
        server.route("buc/user/examineUser/getIdentifyView", call -> {
            JsonObject q = one(server, "exams", "discernOrderId", need(call, "discernOrderId"));
            JsonObject d = item(q);
            JsonArray images = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject().deepCopy();
                img.addProperty("id", str(img, "discernOrderImgId"));
                img.addProperty("imgUrl", picUrl(server, str(img, "imgUrl")));
                images.add(img);
            }
            d.add("discernOrderImageList", images);
            d.add("disputedImageList", images.deepCopy());
            return d;
        });
        // commitDiscernResult: the caller's answer to one question (a later one replaces it).
        server.route("buc/user/examineUser/commitDiscernResult", call -> {
            one(server, "exams", "discernOrderId", need(call, "discernOrderId"));
            server.records("examAnswers").removeIf(a -> str(a, "discernOrderId").equals(call.str("discernOrderId")) && str(a, "userId").equals(user(call)));
            JsonObject answer = call.params.deepCopy();
            answer.addProperty("userId", user(call));
            server.records("examAnswers").add(answer);
            return "1";
        });
        // submitResults: with every question of the product answered, the caller's score.
        server.route("buc/user/examineUser/submitResults", call -> {
            List<JsonObject> questions = server.find("exams", "productId", need(call, "productId"));
            int right = 0;
            for (JsonObject q : questions) {
                int mine = myAnswer(server, call, str(q, "discernOrderId"));
                if (mine == 0) {
                    throw new StandinServer.Fail(1003, "试题还没有完成,不能提交");
                }
                right += mine == q.get("answer").getAsInt() ? 1 : 0;
            }
            return "答对" + right + "题，共" + questions.size() + "题";
        });

        // In-kind identification ------------------------------------------------------------------
        // getLimitedTimeFreeFlag: "1" while a free period runs (a "limitedTimeFree" record), else "".
        server.route("buc/data/dictionary/getLimitedTimeFreeFlag", call ->
                server.records("limitedTimeFree").isEmpty() ? "" : "1");
        // prepareMaterialOrder: a prepared in-kind order for the product, with the address the item
        // is sent to (the first "platformAddresses" record).
        server.route("buc/material/order/prepareMaterialOrder", call -> {
            JsonObject product = product(server, need(call, "productId"));
            if (server.records("platformAddresses").isEmpty()) {
                throw new StandinServer.Fail(1004, "暂无收件地址");
            }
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
            data.add("wjAddress", server.records("platformAddresses").get(0).deepCopy());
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
            // the photos uploaded for the order (NetRoutes' "materialImages")
            for (JsonObject img : server.find("materialImages", "materialDiscernOrderId", str(o, "materialOrderId"))) {
                JsonObject i = new JsonObject();
                i.addProperty("imgUrl", server.baseUrl() + "oss/material/" + str(img, "filename"));
                d.getAsJsonArray("imgList").add(i);
            }
            // the newest event of the parcel sent to the platform
            List<JsonObject> traces = server.find("expressTraces", "expressNumber", str(o, "fromExpressNumber"));
            if (!traces.isEmpty()) {
                d.addProperty("logisticsStatus", "1");
                d.add("toPlatformLogistics", traces.get(traces.size() - 1).deepCopy());
            }
            return d;
        });
        // updateMaterialOrderLogisticsNumber: the caller's parcel number for the order.
        server.route("buc/material/order/updateMaterialOrderLogisticsNumber", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "matericalOrderId"));
            o.addProperty("fromExpressNumber", need(call, "fromExpressNumber"));
            o.addProperty("fromMobileNo", call.str("mobileNo"));
            JsonObject sent = new JsonObject();
            sent.addProperty("expressNumber", str(o, "fromExpressNumber"));
            sent.addProperty("context", "已寄出，运单号 " + str(o, "fromExpressNumber"));
            sent.addProperty("time", now());
            sent.addProperty("ftime", now());
            server.records("expressTraces").add(sent);
            return str(o, "materialOrderId");
        });
        // updateMaterialOrderUserAddress: the address the item goes back to.
        server.route("buc/material/order/updateMaterialOrderUserAddress", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "matericalOrderId"));
            o.addProperty("customerAddressId", need(call, "userAddressId"));
            return str(o, "materialOrderId");
        });
        // getAppMaterialOrderExpressResult: the events of the order's parcel to the platform.
        server.route("buc/material/order/getAppMaterialOrderExpressResult", call -> {
            JsonObject o = one(server, "materialOrders", "materialOrderId", need(call, "materialOrderId"));
            JsonArray events = new JsonArray();
            for (JsonObject t : server.find("expressTraces", "expressNumber", str(o, "fromExpressNumber"))) {
                events.add(t);
            }
            JsonObject data = new JsonObject();
            data.add("data", events);
            return data;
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
        if (found.isEmpty()) {
            throw new StandinServer.Fail(1004, "产品不存在");
        }
        return found.get(0);
    }

    /** The caller's answer (a verdict) to a practice question, 0 when not answered. */
    private static int myAnswer(StandinServer server, StandinServer.Call call, String questionId) {
        for (JsonObject a : server.find("examAnswers", "discernOrderId", questionId)) {
            if (user(call).equals(str(a, "userId"))) {
                return intOf(str(a, "status"));
            }
        }
        return 0;
    }

    /** The in-kind brands (查号's: "productBrands") of the class sent. */
    private static List<JsonObject> brands(StandinServer server, StandinServer.Call call) {
        List<JsonObject> found = new ArrayList<>(server.records(call.path.contains("batchBrand") ? "productBrands" : "materialBrands"));
        found.removeIf(b -> !inClass(call, b));
        return found;
    }

    /** Whether a record is of the class sent (any, when none is sent). */
    private static boolean inClass(StandinServer.Call call, JsonObject o) {
        return call.str("classId") == null || call.str("classId").equals(str(o, "classId"));
    }

    /** Products of a kind (online or in-kind) whose field equals the value, in the class when one is sent, as projects. */
    private static JsonArray projects(StandinServer server, boolean material, String field, String value, String classId) {
        JsonArray found = new JsonArray();
        for (JsonObject p : server.find("products", field, value)) {
            boolean kind = p.has("material") && p.get("material").getAsBoolean();
            if (kind == material && (classId == null || classId.equals(str(p, "classId")))) {
                JsonObject pr = new JsonObject();
                pr.addProperty("projectId", str(p, "productId"));
                for (String k : new String[]{"name", "seriesId", "imgUrl", "brandId"}) {
                    pr.addProperty(k, str(p, k));
                }
                found.add(pr);
            }
        }
        return found;
    }

    /** A flag of the caller's "users" record (partner, share). */
    private static boolean flag(StandinServer server, StandinServer.Call call, String key) {
        List<JsonObject> me = server.find("users", "userId", user(call));
        return !me.isEmpty() && me.get(0).has(key) && me.get(0).get(key).getAsBoolean();
    }

    /** The caller's unused identification coupons of a type (0 free, 1 fast). */
    private static JsonArray coupons(StandinServer server, StandinServer.Call call, int type) {
        JsonArray found = new JsonArray();
        for (JsonObject c : server.find("onlineCoupons", "userId", user(call))) {
            if ("0".equals(str(c, "status")) && c.get("type").getAsInt() == type) {
                found.add(c);
            }
        }
        return found;
    }

    /** A copy of a record's list, empty when it has none. */
    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** The address of a picture: an OSS object key (as the app reports uploads) under the stand-in's oss/. */
    static String picUrl(StandinServer server, String key) {
        return key.isEmpty() || key.startsWith("http") ? key : server.baseUrl() + "oss/tortedor-oss/" + key;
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
        // the outside operators' names of the brand and product
        i.addProperty("brandInfoName", str(o, "brandName"));
        i.addProperty("categoryName", str(o, "productName"));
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
