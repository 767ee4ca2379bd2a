// Stand-in server routes of the staff (yhb) warehouse part: the workbench's month statistics,
// signing in a parcel (finding its order by express number or sender's phone, the problem shelf,
// signing a yhb order with a self price), shelves and the return shelf, reprints through the print
// relay, the wrongly identified orders, global-purchase quality tasks, buy-back purchasing tasks
// and mystery-buyer (TikTok) purchase tasks. Also stands in for the DingTalk chat robot's webhook,
// keeping each message it is sent. Records: "yhbStatistics" ({userId, lastMonth:{...},
// thisMonth:{...}}; an unseeded user gets zeros), "materialOrders" (the identification part's
// in-kind orders, found by the express number or phone the buyer shipped with), "staffOrders"
// (YhbWorkRoutes' orders; those at stage "sign" wait for their parcel, found by its "expressNumber"
// or the sender's "sellerPhone"), "parcelTracks" and "returnShelf" (parcels put on the problem or
// return shelf), "printers" ({printerSN}) and "prints" (each label sent to the relay),
// "batchDates" ({batchNumber, productionDate}), "robotMessages", "shelvedOrders", "wrongOrders"
// (SquareListBean items), "globalTasks" (GlobalProductBean fields), "recoveryBuyOrders"
// (RecoveryTaskBuyBean fields, status 0 to buy, 1 to complete, 2 to store, 3 to confirm) and
// "tiktokTasks" (TiktokTaskBean fields plus userId; abandoned ones are removed).
package com.tortedor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class YhbRoutes {

    private static final String Y = "https://api.shop.example/front-api/";

    private YhbRoutes() {
    }

    public static void register(final StandinServer server) {
        // Workbench -----------------------------------------------------------------------------
        server.route("buc/platform/statistics/getStatisticsOfPlatform", call -> {
            String user = user(call);
            JsonObject data = new JsonObject();
            data.add("lastMonth", new JsonObject());
            data.add("thisMonth", new JsonObject());
            for (JsonObject r : server.records("yhbStatistics")) {
                if (user.equals(str(r, "userId"))) {
                    if (r.has("lastMonth")) data.add("lastMonth", r.get("lastMonth"));
                    if (r.has("thisMonth")) data.add("thisMonth", r.get("thisMonth"));
                }
            }
            return data;
        });

        // Signing in a parcel (签收) ------------------------------------------------------------
        // The family of the order an express number belongs to: 1 for an in-kind order the buyer
        // shipped with that number ("materialOrders" of the identification part), else the family
        // of a "staffOrders" record waiting at stage "sign" for it, else 0 (no order).
        server.route("buc/app/unified/order/scanningtokenUnifiedByExpressNumber", call -> {
            String express = call.str("expressNumber");
            int status = 0;
            for (JsonObject r : server.records("staffOrders")) {
                if ("sign".equals(str(r, "stage")) && !empty(express) && express.equals(str(r, "expressNumber"))) status = integer(str(r, "family"));
            }
            for (JsonObject r : server.records("materialOrders")) {
                if (!empty(express) && express.equals(str(r, "fromExpressNumber"))) status = 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            return data;
        });
        // A family's orders waiting for the parcel of that express number or sender's phone suffix
        // (yhb orders by express number: any not shipped yet); the mall's list also finds platform
        // sellers' orders by brand: {path, family, stage}.
        String[][] waiting = {
                {Y + "xianyu/order/getAListOfAllUndeliveredOrdersByExpressNumber", "2", "undelivered"}, {Y + "xianyu/order/scanningSellerPhone", "2", "sign"},
                {"buc/hypermarket/mysterious/getMysteriousTask4Sign", "3", "sign"}, {"mk/app/mgrCommodityOrder/scanThePhoneOrNumberToGetTheOrderList", "4", "sign"},
                {"semk/commodity/order/scanShmPhoneOrNumberToGetTheOrderList", "5", "sign"},
        };
        for (final String[] w : waiting) {
            server.route(w[0], call -> parcels(server, call, w[1], w[2]));
        }
        server.route("mk/app/mgrCommodityOrder/getPlatformSpecialSellerOrderList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : YhbWorkRoutes.orders(server, "4", "sign")) {
                if ("1".equals(str(r, "platformSeller"))) list.add(r);
            }
            return list;
        });
        // Second-hand orders with a supplementary payment (supplePayment not 0).
        server.route("semk/commodity/order/getSupplementList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : YhbWorkRoutes.orders(server, "5", "sign")) {
                if (integer(str(r, "supplePayment")) != 0) list.add(r);
            }
            return list;
        });
        // A quantity dispute of a second-hand order: status "2" (fewer sent) cancels it.
        server.route("semk/commodity/order/updateJudgmentQuantity", call -> {
            JsonObject r = YhbWorkRoutes.order(server, call, "5", null);
            r.addProperty("judgment", call.str("status"));
            r.addProperty("paymentQuantity", call.str("paymentQuantity"));
            if ("2".equals(call.str("status"))) r.addProperty("stage", "cancelled");
            return str(r, "commodityOrderId");
        });
        // Signing a yhb order from the seller's goods page, with the price the staff entered.
        server.route(Y + "xianyu/order/signIn", call -> {
            JsonObject r = YhbWorkRoutes.order(server, call, "2", "sign");
            r.addProperty("sign", true);
            r.addProperty("selfPrice", call.str("selfPrice"));
            r.addProperty("signedBy", user(call));
            return str(r, "discernOrderId");
        });
        // A parcel without an order goes onto the problem shelf of a tracking table.
        String[][] tracks = {{"buc/material/orderTrack/add", "material"}, {Y + "xianyu/track/add", "yhb"}};
        for (final String[] t : tracks) {
            server.route(t[0], call -> shelfParcel(server, call, "parcelTracks", t[1]));
        }
        server.route("buc/xianyu/storage/add", call -> shelfParcel(server, call, "returnShelf", "return"));
        // The production date of a batch number.
        server.route("buc/app/productionNumber/getProductionDateByBatchNumber", call -> {
            for (JsonObject r : server.find("batchDates", "batchNumber", call.str("batchNumber"))) return str(r, "productionDate");
            throw new StandinServer.Fail(404, "未找到该批次号");
        });
        // The DingTalk robot: keeps the message and its token, answers as DingTalk does.
        server.route("https://oapi.dingtalk.com/robot/send", call -> {
            JsonObject m = new JsonObject();
            m.addProperty("accessToken", call.str("access_token"));
            m.addProperty("content", call.params.has("text") ? call.params.getAsJsonObject("text").get("content").getAsString() : null);
            server.records("robotMessages").add(m);
            return new StandinServer.Raw("{\"errcode\":0,\"errmsg\":\"ok\"}");
        });

        // Reprint: a family's orders of that express number or phone suffix, then the print relay,
        // which keeps each label and prints it only on a registered printer.
        String[][] reprints = {
                {Y + "xianyu/order/scanningExpressNo", "2"}, {"buc/hypermarket/mysterious/getObtainOrderListAndPrintSmallTicket", "3"},
                {"mk/app/mgrCommodityOrder/scanThePhoneOrNumberToGetTheOrder4Print", "4"},
                {"semk/commodity/order/getAListOfAllUndeliveredOrdersByExpressNumber", "5"},
        };
        for (final String[] p : reprints) {
            server.route(p[0], call -> parcels(server, call, p[1], null));
        }
        server.route("buc/app/dataConfig/yunPrint", call -> {
            JsonObject job = call.params.deepCopy();
            server.records("prints").add(job);
            JsonObject answer = new JsonObject();
            boolean known = !server.find("printers", "printerSN", call.str("printerSN")).isEmpty();
            answer.addProperty("code", known ? 0 : -2);
            answer.addProperty("msg", known ? "ok" : "打印机未登记");
            return new StandinServer.Raw(answer);
        });
        // The in-kind orders shipped with an express number, or from a phone ending in the digits.
        server.route("buc/newmaterial/order/queryMaterialOrderByScan", call -> materialParcels(server, call));
        server.route("buc/newmaterial/order/queryMaterialOrderByScan4Print", call -> materialParcels(server, call));

        // Shelves (货架): the shelf number of an order of each family, kept in "shelvedOrders"
        // ({orderId, idKey, shelfNumber, userId}); a later number replaces the earlier one.
        String[][] shelves = {
                {"https://api.shop.example/front-api/xianyu/order/updateOrderShelfInfo", "discernOrderId"},
                {"buc/newmaterial/order/updateOrderShelfInfo", "materialDiscernOrderId"},
                {"buc/hypermarket/mysterious/updateOrderShelfInfo", "taskId"},
                {"mk/app/mgrCommodityOrder/updateOrderShelfInfo", "commodityOrderId"},
                {"semk/commodity/order/updateOrderShelfInfo", "commodityOrderId"},
        };
        for (final String[] shelf : shelves) {
            server.route(shelf[0], call -> {
                String orderId = call.str(shelf[1]);
                String number = call.str("shelfNumber");
                if (empty(orderId) || empty(number)) throw new StandinServer.Fail(400, "缺少订单或货架号");
                JsonObject record = null;
                for (JsonObject r : server.records("shelvedOrders")) {
                    if (orderId.equals(str(r, "orderId")) && shelf[1].equals(str(r, "idKey"))) record = r;
                }
                if (record == null) {
                    record = new JsonObject();
                    record.addProperty("orderId", orderId);
                    record.addProperty("idKey", shelf[1]);
                    server.records("shelvedOrders").add(record);
                }
                record.addProperty("shelfNumber", number);
                record.addProperty("userId", user(call));
                return orderId;
            });
        }

        // Wrongly identified orders (鉴别有误): "wrongOrders" records, paged.
        server.route("buc/discern/order/getWrongOrderList", call -> {
            int page = Math.max(1, integer(call.str("pageNumber")));
            int size = integer(call.str("pageSize"));
            if (size <= 0) size = 20;
            List<JsonObject> rows = server.records("wrongOrders");
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) items.add(rows.get(i));
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("totalCount", rows.size());
            data.addProperty("totalPage", (rows.size() + size - 1) / size);
            data.addProperty("pageNumber", page);
            data.addProperty("pageSize", size);
            return data;
        });

        // Global purchase (全球购) quality tasks: "globalTasks" records (GlobalProductBean fields;
        // finishStatus "1" when done). The task list has one row per unfinished taskNo, the purchase
        // list the unfinished rows of one taskNo; a row completes only once it has a report.
        server.route("buc/app/globalPurchase/getWaitCompletionGlobalTasks", call -> {
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject r : server.records("globalTasks")) {
                String no = str(r, "taskNo");
                if (!"1".equals(str(r, "finishStatus")) && no != null && !seen.contains(no)) {
                    seen.add(no);
                    list.add(r);
                }
            }
            return list;
        });
        server.route("buc/app/globalPurchase/getWaitCompletionGlobalPurchaseTasks", call -> {
            String no = call.str("taskNo");
            JsonArray list = new JsonArray();
            for (JsonObject r : server.records("globalTasks")) {
                if (!"1".equals(str(r, "finishStatus")) && no != null && no.equals(str(r, "taskNo"))) list.add(r);
            }
            return list;
        });
        server.route("buc/app/globalPurchase/missionAccomplished", call -> {
            String id = call.str("taskId");
            for (JsonObject r : server.records("globalTasks")) {
                if (id != null && id.equals(str(r, "taskId"))) {
                    if (integer(str(r, "reportsNumber")) <= 0) throw new StandinServer.Fail(400, "需要先上传批次，才能完成");
                    r.addProperty("finishStatus", "1");
                    return id;
                }
            }
            throw new StandinServer.Fail(404, "任务不存在");
        });

        // Buy-back purchasing (回收采购) -----------------------------------------------------------
        // The tab index comes as "type" and is the status listed.
        server.route("buc/user/userOrder/queryAppXianyuRecoveryOrders", call -> {
            int type = integer(call.str("type"));
            JsonArray list = new JsonArray();
            for (JsonObject r : server.records("recoveryBuyOrders")) {
                if (integer(str(r, "status")) == type) list.add(r);
            }
            return list;
        });
        // The purchase and logistics numbers of a task; with both it waits for confirmation (3),
        // with only the purchase number it waits for the rest (1).
        server.route("buc/user/userOrder/synchronizePurchaseInformation", call -> {
            JsonObject order = recoveryOrder(server, call);
            String xianyu = call.str("xianyuOrderId");
            String logistics = call.str("logisticsOrderNo");
            if (xianyu == null || xianyu.isEmpty()) throw new StandinServer.Fail(400, "请填写采购订单编号");
            order.addProperty("xianyuOrderId", xianyu);
            order.addProperty("logisticsOrderNo", logistics == null ? "" : logistics);
            order.addProperty("buyer", user(call));
            order.addProperty("status", logistics == null || logistics.isEmpty() ? 1 : 3);
            return order.get("orderId").getAsString();
        });
        server.route("buc/user/userOrder/finished", call -> {
            JsonObject order = recoveryOrder(server, call);
            order.addProperty("status", 2);
            order.addProperty("confirmedBy", user(call));
            return order.get("orderId").getAsString();
        });
        server.route("buc/user/userOrder/del", call -> {
            JsonObject order = recoveryOrder(server, call);
            server.records("recoveryBuyOrders").remove(order);
            return order.get("orderId").getAsString();
        });

        // Mystery buyer (神秘买手) tasks ----------------------------------------------------------
        // status 0: not bought yet, 1: bought but evidence missing, 2: complete. The search sends
        // no status: the tasks of any status whose taskId, discernOrderId and expressNumber match
        // those sent ("" matches any).
        server.route("buc/hypermarket/mysterious/getMyMysteriousTask", call -> {
            int status = integer(call.str("status"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : server.records("tiktokTasks")) {
                String owner = str(r, "userId");
                boolean match = call.str("status") == null || tiktokStatus(r) == status;
                for (String k : new String[]{"taskId", "discernOrderId", "expressNumber"}) {
                    if (!empty(call.str(k)) && !call.str(k).equals(str(r, k))) match = false;
                }
                if ((owner == null || owner.equals(user(call))) && match) rows.add(r);
            }
            return YhbWorkRoutes.page(call, rows);
        });
        server.route("buc/hypermarket/mysterious/uploadPictures", call -> {
            JsonObject task = tiktokTask(server, call);
            for (String k : new String[]{"discernOrderId", "expressNumber", "purchasePrice", "logisticsSignUrl", "purchaseVoucherUrl"}) {
                String v = call.str(k);
                if (v != null) task.addProperty(k, v);
            }
            return task.get("taskId").getAsString();
        });
        server.route("buc/hypermarket/mysterious/updateAppAbandonDetection", call -> {
            JsonObject task = tiktokTask(server, call);
            server.records("tiktokTasks").remove(task);
            return task.get("taskId").getAsString();
        });
    }

    private static JsonArray materialParcels(StandinServer server, StandinServer.Call call) {
        String express = call.str("expressNumber");
        String phone = call.str("phone");
        JsonArray list = new JsonArray();
        for (JsonObject r : server.records("materialOrders")) {
            String mobile = str(r, "fromMobileNo");
            if ((!empty(express) && express.equals(str(r, "fromExpressNumber")))
                    || (!empty(phone) && mobile != null && mobile.endsWith(phone))) list.add(r);
        }
        return list;
    }

    /**
     * A family's orders (at the stage; any when null; any but shipped when "undelivered") of the
     * sent express number, phone suffix or brand.
     */
    private static JsonArray parcels(StandinServer server, StandinServer.Call call, String family, String stage) {
        String express = call.str("expressNumber");
        String phone = empty(call.str("sellerPhone")) ? call.str("phone") : call.str("sellerPhone");
        String brand = call.str("brandName");
        JsonArray list = new JsonArray();
        for (JsonObject r : YhbWorkRoutes.orders(server, family, "undelivered".equals(stage) ? null : stage)) {
            String mobile = str(r, "sellerPhone");
            if ("undelivered".equals(stage) && "shipped".equals(str(r, "stage"))) continue;
            if ((!empty(express) && express.equals(str(r, "expressNumber"))) || (!empty(phone) && mobile != null && mobile.endsWith(phone))
                    || (brand != null && "1".equals(str(r, "platformSeller")) && String.valueOf(str(r, "brandName")).contains(brand))) list.add(r);
        }
        return list;
    }

    /** A parcel put on a shelf by its express number: kept in the collection, answered "1". */
    private static String shelfParcel(StandinServer server, StandinServer.Call call, String collection, String table) {
        if (empty(call.str("expressNumber")) || empty(call.str("shelfNumber"))) throw new StandinServer.Fail(400, "缺少快递单号或货架号");
        JsonObject r = new JsonObject();
        r.addProperty("table", table);
        r.addProperty("expressNumber", call.str("expressNumber"));
        r.addProperty("shelfNumber", call.str("shelfNumber"));
        r.addProperty("userId", user(call));
        server.records(collection).add(r);
        return "1";
    }

    private static JsonObject recoveryOrder(StandinServer server, StandinServer.Call call) {
        String id = call.str("orderId");
        for (JsonObject r : server.records("recoveryBuyOrders")) {
            if (id != null && id.equals(str(r, "orderId"))) return r;
        }
        throw new StandinServer.Fail(404, "采购单不存在");
    }

    private static JsonObject tiktokTask(StandinServer server, StandinServer.Call call) {
        String id = call.str("taskId");
        for (JsonObject r : server.records("tiktokTasks")) {
            if (id != null && id.equals(str(r, "taskId"))) return r;
        }
        throw new StandinServer.Fail(404, "任务不存在");
    }

    private static int tiktokStatus(JsonObject r) {
        if (empty(str(r, "discernOrderId"))) return 0;
        for (String k : new String[]{"expressNumber", "purchasePrice", "logisticsSignUrl", "purchaseVoucherUrl"}) {
            if (empty(str(r, k))) return 1;
        }
        return 2;
    }

    private static String user(StandinServer.Call call) {
        String u = call.str("userId");
        if (empty(u)) u = call.header("userId");
        return u == null ? "" : u;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int integer(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
