// Stand-in server routes of the seller's side of the mall: consigning goods ("inventories" of a
// seller, their deposit paid by Alipay or from the privilege balance), the seller dashboard and
// fulfilment ("sellerOrders" sold to buyers, "lightnings" sent to the warehouse, "waitToBuy"
// wanted goods), the seller privilege ("privileges", "privilegeOrders") and scanning a code
// ("commodityOrders" by QR code, "goods" by barcode). The caller is told by its userId header.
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

public final class SaleRoutes {

    private static final AtomicInteger IDS = new AtomicInteger(7000);

    private SaleRoutes() {
    }

    public static void register(final StandinServer server) {
        // Consigning ---------------------------------------------------------------------------
        // querySingleDetailToSeller: the product's seller terms (fees, deposit rules) from its "goods" record.
        server.route("mk/app/commoditySingleProduct/querySingleDetailToSeller", call -> priced(server, goods(server, call.str("singleId"))));
        // getQualificationForSale: "1" when the product's record is open for sale (forSale 1), else "0".
        server.route("mk/app/commoditySingleProduct/getQualificationForSale",
                call -> "1".equals(str(goods(server, call.str("singleId")), "forSale")) ? "1" : "0");
        // saveNewInventory: an unpaid consignment (status 0) whose deposit is the rule's for the
        // price times the count; a re-priced one (inventoryId sent) is cancelled. Its id is answered.
        server.route("mk/app/sellerInventory/saveNewInventory", call -> saveInventory(server, call, false));
        // savePrivilegeInventory: the same, its deposit taken from the privilege balance, selling at once.
        server.route("mk/app/sellerInventory/savePrivilegeInventory", call -> saveInventory(server, call, true));
        // getInventoryDetail: the caller's consignment, with the server's time.
        server.route("mk/app/sellerInventory/getInventoryDetail", call -> {
            JsonObject i = priced(server, mine(server, "inventories", "inventoryId", call.str("inventoryId"), call));
            i.addProperty("currentTime", time(0));
            return i;
        });
        // prepareAliPay: the Alipay order string of an unpaid consignment's deposit.
        server.route("mk/app/commodity/prepareAliPay", call -> {
            JsonObject i = mine(server, "inventories", "inventoryId", call.str("orderId"), call);
            if (num(i, "status") != 0) {
                throw new StandinServer.Fail(1044, "订单已支付");
            }
            if (Math.abs(Double.parseDouble(call.str("money")) - num(i, "totalDeposit")) > 0.001) {
                throw new StandinServer.Fail(1001, "保证金金额有误");
            }
            return alipay(call.str("orderId"), call.str("money"), call.str("body"));
        });
        // toCommodityAliPayRefund: cancels an unpaid or selling consignment ("1"), refunding its
        // deposit to the privilege balance it came from; any other state answers "0".
        server.route("mk/app/commodity/toCommodityAliPayRefund", call -> {
            JsonObject i = mine(server, "inventories", "inventoryId", call.str("inventoryId"), call);
            return cancel(server, i) ? "1" : "0";
        });

        // Dashboard and listings ---------------------------------------------------------------
        // getMyOrderSellView: the caller's counts (consignments and sold orders by status, warehouse
        // shipments, unread feedback of status 0), the seller contact ("sellerConfig"), three wanted goods.
        server.route("mk/app/commodityOrder/getMyOrderSellView", call -> {
            String userId = userId(call);
            JsonObject v = new JsonObject();
            v.addProperty("sellingAmount", count(server, "inventories", userId, 1));
            v.addProperty("waintingPayAmount", count(server, "inventories", userId, 0));
            v.addProperty("waitingDeliverAmount", count(server, "sellerOrders", userId, 2));
            v.addProperty("workingOnAmount", count(server, "sellerOrders", userId, 3));
            v.addProperty("warehousingManagementCount", server.find("lightnings", "userId", userId).size());
            v.addProperty("waitingReadFeedbackCount", count(server, "sellerFeedbacks", userId, 0));
            for (JsonObject c : server.records("sellerConfig")) {
                for (String k : new String[]{"contactWX", "groupPurchase", "groupPurchaseDescribe"}) {
                    v.add(k, c.get(k));
                }
            }
            List<JsonObject> wanted = server.records("waitToBuy");
            v.add("waitToBuyParams", list(wanted.subList(0, Math.min(3, wanted.size()))));
            return v;
        });
        // getMyOnSaleList: the caller's consignments of the status sent (all when none), paged.
        server.route("mk/app/sellerInventory/getMyOnSaleList", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject i : server.find("inventories", "userId", userId(call))) {
                if (call.str("status") == null || call.str("status").equals(str(i, "status"))) {
                    found.add(priced(server, i));
                }
            }
            return page(found, call);
        });
        // getSellerSingleCommoditys: the caller's consignments whose names hold the keyword, paged.
        server.route("mk/app/sellerInventory/getSellerSingleCommoditys", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject i : server.find("inventories", "userId", userId(call))) {
                if (holds(i, call.str("keyword"), "commodityName", "brandName")) {
                    found.add(priced(server, i));
                }
            }
            return page(found, call);
        });
        // waitingToBuyList: the wanted goods of the tab sent (their "type"), paged.
        server.route("mk/app/commoditySingleProduct/waitingToBuyList",
                call -> page(server.find("waitToBuy", "type", call.str("type")), call));
        // searchEsSingleProduct: the goods whose names hold the keyword.
        server.route("mk/app/es/searchEsSingleProduct", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : server.records("goods")) {
                if (holds(g, call.str("keyword"), "commodityName", "brandName", "name")) {
                    found.add(g);
                }
            }
            return list(found);
        });

        // Fulfilment ---------------------------------------------------------------------------
        // getBuyerCommodityOrders: the orders sold by the caller, of the status sent, paged.
        server.route("mk/app/commodityOrderForBuyer/getBuyerCommodityOrders", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : server.find("sellerOrders", "userId", userId(call))) {
                if (call.str("status") == null || call.str("status").equals(str(o, "status"))) {
                    found.add(o);
                }
            }
            return page(found, call);
        });
        // querySellerOrderDetail: one order sold by the caller, its goods (singles) as the detail
        // reads them, the warehouse's and its return address, with the server's time.
        server.route("mk/app/commodityOrder/querySellerOrderDetail", call -> {
            JsonObject o = mine(server, "sellerOrders", "commodityOrderId", call.str("commodityOrderId"), call).deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("singles")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.add("productUrl", g.get("imgUrl"));
                g.add("price", g.get("payPrice"));
                goods.add(g);
            }
            o.add("orders", goods);
            o.add("platformAddress", first(server.records("platformAddress")));
            o.add("sellerAddress", first(server.find("addresses", "addressId", str(o, "sellerAddressId"))));
            o.addProperty("currentTime", time(0));
            return o;
        });
        // sellerUpdateAddress: the return address of an order sold by the caller becomes one of the caller's.
        server.route("mk/app/commodityOrder/sellerUpdateAddress", call -> {
            JsonObject a = mine(server, "addresses", "addressId", call.str("sellerAddressId"), call);
            JsonObject o = mine(server, "sellerOrders", "commodityOrderId", call.str("commodityOrderId"), call);
            o.addProperty("sellerAddressId", str(a, "addressId"));
            o.add("sellerAddress", a);
            return "1";
        });
        // getConfirmDeliverInfoList: the caller's default address, the warehouse's and its notes ("platformAddress").
        server.route("mk/app/dictionary/getConfirmDeliverInfoList", call -> {
            if (server.records("platformAddress").isEmpty()) {
                throw new StandinServer.Fail(1001, "平台地址未设置");
            }
            JsonObject platform = server.records("platformAddress").get(0);
            JsonObject d = new JsonObject();
            for (JsonObject a : server.find("addresses", "userId", userId(call))) {
                if (num(a, "status") == 1) {
                    d.add("userDefaultAddress", a);
                }
            }
            d.add("wjAddress", platform);
            d.add("notes", platform.get("notes"));
            return d;
        });
        // sellerDeliverGoods: orders waiting for delivery (status 2, ids comma-separated) are
        // sent (status 3) with the waybill and the caller's return address.
        server.route("mk/app/commodityOrderForBuyer/sellerDeliverGoods", call -> {
            String userId = userId(call);
            mine(server, "addresses", "addressId", call.str("sellerAddressId"), call);
            List<JsonObject> orders = new ArrayList<>();
            for (String id : call.str("commodityOrderId").split(",")) {
                JsonObject o = mine(server, "sellerOrders", "commodityOrderId", id.trim(), call);
                if (num(o, "status") != 2) {
                    throw new StandinServer.Fail(1001, "订单状态不可发货");
                }
                orders.add(o);
            }
            for (JsonObject o : orders) {
                o.addProperty("status", 3);
                o.addProperty("backExpressNumber", call.str("backExpressNumber"));
                o.addProperty("sellerAddressId", call.str("sellerAddressId"));
                o.addProperty("deliveryTime", time(0));
            }
            return "1";
        });
        // sellerCancelOrder: an order waiting for delivery fails (status 5) with the reason sent.
        server.route("mk/app/commodityOrderForBuyer/sellerCancelOrder", call -> {
            JsonObject o = mine(server, "sellerOrders", "commodityOrderId", call.str("commodityOrderId"), call);
            if (num(o, "status") != 2) {
                throw new StandinServer.Fail(1001, "订单状态不可取消");
            }
            o.addProperty("cancelBeforeStatus", 2);
            o.addProperty("status", 5);
            o.addProperty("cancelReason", call.str("cancelReason"));
            return "1";
        });
        // sellerUpdateWaybillNo: a sent order's waybill number becomes the one sent.
        server.route("mk/app/commodityOrder/sellerUpdateWaybillNo", call -> {
            for (String id : call.str("commodityOrderId").split(",")) {
                JsonObject o = mine(server, "sellerOrders", "commodityOrderId", id.trim(), call);
                o.addProperty("backExpressNumber", call.str("backExpressNumber"));
            }
            return "1";
        });
        // getCommodityLightnings (the caller's goods sent to the warehouse) is answered in YhbWorkRoutes.
        // updateLightningBillNo: the waybill number of the caller's warehouse shipment.
        server.route("mk/app/commodityLightning/updateLightningBillNo", call -> {
            mine(server, "lightnings", "lightningId", call.str("lightningId"), call)
                    .addProperty("backExpressNumber", call.str("backExpressNumber"));
            return "1";
        });

        // Privilege ----------------------------------------------------------------------------
        // getPrivilegeDetail: what opening the privilege costs ("privilegeConfig").
        server.route("mk/app/privilege/getPrivilegeDetail", call -> {
            if (server.records("privilegeConfig").isEmpty()) {
                throw new StandinServer.Fail(1001, "特权未开放");
            }
            return server.records("privilegeConfig").get(0);
        });
        // getMyPrivilegeDetail: the caller's privilege ("privileges": status 0 not opened yet, 1 open, 2 closed).
        server.route("mk/app/privilege/getMyPrivilegeDetail", call -> privilege(server, userId(call)));
        // savePrivilegeOpenOrder / savePrivilegeRechargeOrder: an unpaid privilege order of the
        // price sent; opening needs no privilege open yet and the configured price, topping up an open one.
        server.route("mk/app/privilege/savePrivilegeOpenOrder", call -> {
            if (num(privilege(server, userId(call)), "status") != 0) {
                throw new StandinServer.Fail(1001, "特权已开通或已关闭");
            }
            JsonObject config = server.records("privilegeConfig").isEmpty() ? null : server.records("privilegeConfig").get(0);
            if (config == null || Double.parseDouble(call.str("payPrice")) != num(config, "payPrice")) {
                throw new StandinServer.Fail(1001, "开通金额有误");
            }
            return privilegeOrder(server, call, "开通特权");
        });
        server.route("mk/app/privilege/savePrivilegeRechargeOrder", call -> {
            if (num(privilege(server, userId(call)), "status") != 1) {
                throw new StandinServer.Fail(1001, "特权未开通");
            }
            return privilegeOrder(server, call, "特权充值");
        });
        // prePrivilegeOpenAliPayOrder / prePrivilegeRechargeAliPayOrder: the Alipay order string of
        // the caller's unpaid privilege order.
        StandinServer.Route prePay = call -> {
            JsonObject o = mine(server, "privilegeOrders", "orderId", call.str("orderId"), call);
            if (num(o, "status") != 0) {
                throw new StandinServer.Fail(1044, "订单已支付");
            }
            return alipay(str(o, "orderId"), str(o, "payPrice"), call.str("body"));
        };
        server.route("mk/app/privilege/prePrivilegeOpenAliPayOrder", prePay);
        server.route("mk/app/privilege/prePrivilegeRechargeAliPayOrder", prePay);
        // getMyPrivilegeBusinessList: the caller's privilege orders, newest first, paged.
        server.route("mk/app/privilegeLog/getMyPrivilegeBusinessList", call -> {
            List<JsonObject> found = new ArrayList<>(server.find("privilegeOrders", "userId", userId(call)));
            java.util.Collections.reverse(found);
            return page(found, call);
        });
        // closePrivilegeOrder: an open privilege closes (status 2), its refund under review (discernStatus "0").
        server.route("mk/app/privilege/closePrivilegeOrder", call -> {
            JsonObject p = first(server.find("privileges", "userId", userId(call)));
            if (p == null || num(p, "status") != 1) {
                throw new StandinServer.Fail(1001, "特权未开通");
            }
            p.addProperty("status", 2);
            p.addProperty("discernStatus", "0");
            return "1";
        });

        // Scanning -----------------------------------------------------------------------------
        // queryOrderByQrCode: what the order's code leads to: its qrType (1 goods, 2 report
        // picture at reportUrl, 3 report page) from the "commodityOrders" record.
        server.route("mk/app/commodityOrder/queryOrderByQrCode", call -> {
            JsonObject o = scanned(server, call);
            JsonObject d = new JsonObject();
            d.add("type", o.get("qrType"));
            d.add("reportUrl", o.get("reportUrl"));
            return d;
        });
        // queryCommodityOrderByCode: the goods of the scanned order, each telling how often the
        // code was looked up and when last.
        server.route("mk/app/commodityOrder/queryCommodityOrderByCode", call -> {
            JsonObject o = scanned(server, call);
            o.addProperty("queryCount", (int) num(o, "queryCount") + 1);
            o.add("lastQueryTime", o.get("nowQueryTime"));
            o.addProperty("nowQueryTime", time(0));
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("orders")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"commodityOrderId", "createTime", "nickName", "queryCount", "lastQueryTime", "nowQueryTime"}) {
                    g.add(k, o.get(k));
                }
                goods.add(g);
            }
            return goods;
        });
        // querySingleIdByCode: the singleId of the product whose barcode (commodityCode) was read.
        server.route("mk/app/commoditySingleProduct/querySingleIdByCode", call -> {
            JsonObject g = first(server.find("goods", "commodityCode", call.str("commodityCode")));
            if (g == null) {
                throw new StandinServer.Fail(1001, "未找到相关产品信息");
            }
            return str(g, "singleId");
        });
    }

    private static Object saveInventory(StandinServer server, StandinServer.Call call, boolean fromPrivilege) {
        String userId = userId(call);
        JsonObject g = goods(server, call.str("singleId"));
        double price = Double.parseDouble(call.str("salePrice"));
        int stock = Integer.parseInt(call.str("stock"));
        double deposit = -1;
        for (JsonElement e : g.getAsJsonArray("rules")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "bondStart") <= price && price <= num(r, "bondEnd")) {
                deposit = num(r, "securityDeposit");
                break;
            }
        }
        if (deposit < 0 || deposit != Double.parseDouble(call.str("securityDeposit"))) {
            throw new StandinServer.Fail(1001, "保证金有误");
        }
        JsonObject p = fromPrivilege ? privilege(server, userId) : null;
        if (fromPrivilege && (num(p, "status") != 1 || num(p, "payPrice") < deposit * stock)) {
            throw new StandinServer.Fail(1001, "剩余可用保证金不足");
        }
        String old = call.str("inventoryId");
        if (old != null && !old.isEmpty()) {
            cancel(server, mine(server, "inventories", "inventoryId", old, call));
        }
        JsonObject i = new JsonObject();
        for (String k : new String[]{"singleId", "commodityId", "brandId", "brandName", "seriesName", "productUrl", "allowances"}) {
            i.add(k, g.get(k));
        }
        for (String k : new String[]{"commodityName", "standardValue", "salePrice", "singleIncome", "totalIncome", "identificationFee",
                "inspectionFee", "servicePackagingFee", "transferFee", "technicalServiceFee"}) {
            i.addProperty(k, call.str(k));
        }
        i.add("templateTransferFee", g.get("transferFee"));
        i.add("templateTechnicalServiceFee", g.get("technicalServiceFee"));
        String id = "i" + IDS.incrementAndGet();
        i.addProperty("inventoryId", id);
        i.addProperty("userId", userId);
        i.addProperty("securityDeposit", deposit);
        i.addProperty("totalDeposit", deposit * stock);
        i.addProperty("stock", stock);
        i.addProperty("initStock", stock);
        i.addProperty("sales", 0);
        i.addProperty("status", fromPrivilege ? 1 : 0);
        i.addProperty("fromPrivilege", fromPrivilege);
        i.addProperty("createTime", time(0));
        i.addProperty("waitingTime", time(30));
        if (fromPrivilege) {
            p.addProperty("payPrice", num(p, "payPrice") - deposit * stock);
            p.addProperty("lockPrice", num(p, "lockPrice") + deposit * stock);
        }
        server.records("inventories").add(i);
        return id;
    }

    /** Cancels an unpaid or selling consignment, its deposit back to the privilege it came from. */
    private static boolean cancel(StandinServer server, JsonObject i) {
        int status = (int) num(i, "status");
        if (status != 0 && status != 1) {
            return false;
        }
        if (i.has("fromPrivilege") && i.get("fromPrivilege").getAsBoolean()) {
            JsonObject p = first(server.find("privileges", "userId", str(i, "userId")));
            p.addProperty("payPrice", num(p, "payPrice") + num(i, "totalDeposit"));
            p.addProperty("lockPrice", num(p, "lockPrice") - num(i, "totalDeposit"));
        }
        i.addProperty("status", 2);
        return true;
    }

    private static JsonObject privilege(StandinServer server, String userId) {
        JsonObject p = first(server.find("privileges", "userId", userId));
        if (p == null) {
            throw new StandinServer.Fail(1001, "特权记录不存在");
        }
        return p;
    }

    private static JsonObject privilegeOrder(StandinServer server, StandinServer.Call call, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "p" + IDS.incrementAndGet());
        o.addProperty("userId", userId(call));
        o.addProperty("payPrice", call.str("payPrice"));
        o.addProperty("remark", remark);
        o.addProperty("status", 0);
        o.addProperty("createTime", time(0));
        server.records("privilegeOrders").add(o);
        return o;
    }

    private static JsonObject alipay(String orderId, String money, String body) {
        JsonObject d = new JsonObject();
        d.addProperty("alipaySdk", "out_trade_no=" + orderId + "&total_amount=" + money + "&subject=" + body);
        d.addProperty("discernOrderId", orderId);
        return d;
    }

    private static JsonObject scanned(StandinServer server, StandinServer.Call call) {
        JsonObject o = first(server.find("commodityOrders", "commodityOrderId", call.str("commodityOrderId")));
        if (o == null) {
            throw new StandinServer.Fail(1001, "未找到相关产品信息，请等待管理员更新");
        }
        return o;
    }

    private static JsonObject goods(StandinServer server, String singleId) {
        JsonObject g = first(server.find("goods", "singleId", singleId));
        if (g == null) {
            throw new StandinServer.Fail(1001, "商品不存在");
        }
        return g;
    }

    /** A copy with minSalePrice: the lowest asking price of the product's consignments on sale (status 1), none without any. */
    private static JsonObject priced(StandinServer server, JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("minSalePrice");
        for (JsonObject i : server.find("inventories", "singleId", str(o, "singleId"))) {
            if (num(i, "status") == 1 && (!c.has("minSalePrice") || num(i, "salePrice") < num(c, "minSalePrice"))) {
                c.addProperty("minSalePrice", str(i, "salePrice"));
            }
        }
        return c;
    }

    /** The caller's record of that collection and id. */
    private static JsonObject mine(StandinServer server, String collection, String key, String id, StandinServer.Call call) {
        for (JsonObject o : server.find(collection, key, id)) {
            if (userId(call).equals(str(o, "userId"))) {
                return o;
            }
        }
        throw new StandinServer.Fail(1001, "记录不存在");
    }

    private static int count(StandinServer server, String collection, String userId, int status) {
        int n = 0;
        for (JsonObject o : server.find(collection, "userId", userId)) {
            n += num(o, "status") == status ? 1 : 0;
        }
        return n;
    }

    private static boolean holds(JsonObject o, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String k : keys) {
            if (str(o, k) != null && str(o, k).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    private static String userId(StandinServer.Call call) {
        String userId = call.header("userId");
        return userId == null ? "" : userId;
    }

    private static JsonArray list(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject page(List<JsonObject> records, StandinServer.Call call) {
        int size = call.str("pageSize") == null ? 20 : Integer.parseInt(call.str("pageSize"));
        int number = call.str("pageNumber") == null ? 1 : Integer.parseInt(call.str("pageNumber"));
        int from = Math.min(records.size(), (number - 1) * size);
        JsonObject p = new JsonObject();
        p.add("items", list(records.subList(from, Math.min(records.size(), from + size))));
        p.addProperty("pageNumber", number);
        p.addProperty("pageSize", size);
        p.addProperty("total", records.size());
        p.addProperty("totalCount", records.size());
        p.addProperty("totalPage", (records.size() + size - 1) / size);
        return p;
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The time that many minutes from now, as the app's screens read times. */
    private static String time(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }
}
