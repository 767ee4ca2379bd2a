// Stand-in server routes of the staff (yhb) warehouse part: the workbench's month statistics,
// finding the order of a parcel to sign in, putting an order on a shelf, the wrongly identified
// orders, global-purchase quality tasks, buy-back purchasing tasks (list by tab, purchase
// information, confirm, delete) and mystery-buyer (TikTok) purchase tasks (list by status,
// purchase information, give up). Records: "yhbStatistics" ({userId, lastMonth:{...},
// thisMonth:{...}}; an unseeded user gets zeros), "materialOrders" (the identification part's
// in-kind orders, found by the express number or phone the buyer shipped with),
// "incomingParcels" ({expressNumber, status}: parcels of the other families), "shelvedOrders",
// "wrongOrders" (SquareListBean items), "globalTasks" (GlobalProductBean fields),
// "recoveryBuyOrders" (RecoveryTaskBuyBean fields, status 0 to buy, 1 to complete, 2 to store,
// 3 to confirm) and "tiktokTasks" (TiktokTaskBean fields plus userId; abandoned ones are removed).
package com.tortedor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class YhbRoutes {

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
        // shipped with that number ("materialOrders" of the identification part), else the status
        // of a seeded "incomingParcels" record ({expressNumber, status}), else 0 (no order).
        server.route("buc/app/unified/order/scanningtokenUnifiedByExpressNumber", call -> {
            String express = call.str("expressNumber");
            int status = 0;
            for (JsonObject r : server.records("incomingParcels")) {
                if (!empty(express) && express.equals(str(r, "expressNumber"))) status = integer(str(r, "status"));
            }
            for (JsonObject r : server.records("materialOrders")) {
                if (!empty(express) && express.equals(str(r, "fromExpressNumber"))) status = 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            return data;
        });
        // The in-kind orders shipped with an express number, or from a phone ending in the digits.
        server.route("buc/newmaterial/order/queryMaterialOrderByScan", call -> {
            String express = call.str("expressNumber");
            String phone = call.str("phone");
            JsonArray list = new JsonArray();
            for (JsonObject r : server.records("materialOrders")) {
                String mobile = str(r, "fromMobileNo");
                if ((!empty(express) && express.equals(str(r, "fromExpressNumber")))
                        || (!empty(phone) && mobile != null && mobile.endsWith(phone))) list.add(r);
            }
            return list;
        });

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
        // status 0: not bought yet, 1: bought but evidence missing, 2: complete.
        server.route("buc/hypermarket/mysterious/getMyMysteriousTask", call -> {
            int status = integer(call.str("status"));
            int page = Math.max(1, integer(call.str("pageNumber")));
            int size = Math.max(1, integer(call.str("pageSize")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : server.records("tiktokTasks")) {
                String owner = str(r, "userId");
                if ((owner == null || owner.equals(user(call))) && tiktokStatus(r) == status) rows.add(r);
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) items.add(rows.get(i));
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("total", rows.size());
            data.addProperty("totalPage", (rows.size() + size - 1) / size);
            return data;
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
