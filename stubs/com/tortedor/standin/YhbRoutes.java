// Stand-in server routes of the staff (yhb) warehouse part: the workbench's month statistics,
// buy-back purchasing tasks (list by tab, purchase information, confirm, delete) and mystery-buyer
// (TikTok) purchase tasks (list by status, purchase information, give up). Records:
// "yhbStatistics" ({userId, lastMonth:{...}, thisMonth:{...}}; an unseeded user gets zeros),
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
