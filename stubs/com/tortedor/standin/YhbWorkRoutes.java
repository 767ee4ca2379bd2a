// Stand-in server routes of the staff (yhb) part's processing side: the orders waiting for
// identification and the verdict, shrink-wrapping, packing, the pre-ship check, shipping and
// rejecting, the mall lightning queue, warehouse entry records, global-purchase reports, product
// photo templates and experiment templates.
// Records: "staffOrders", one per order of a family ("family" 1 in-kind, 2 yhb, 3 mystery buyer,
// 4 mall, 5 second-hand, 10 mall lightning) with its id under the family's key (materialOrderId,
// discernOrderId, taskId, commodityOrderId, lightningId), the bean fields the lists show, and
// "stage": (sign, the receiving side's) identify, then plastic (when "plastic" is "1") or pack,
// then deliver, then shipped (lightning orders: receive, identify, send). Other collections are
// named at their routes.
package com.tortedor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class YhbWorkRoutes {

    private static final String Y = "https://api.shop.example/front-api/";

    private YhbWorkRoutes() {
    }

    public static void register(final StandinServer server) {
        registerWarehouse(server);
        registerLightning(server);
        registerGlobal(server);
        registerTemplates(server);
        registerTestTemplates(server);
        // Lists of a family's orders at one stage, paged: {path, family, stage}.
        String[][] lists = {
                {Y + "xianyu/order/getTheListOfOrdersToBeIdentified", "2", "identify"},
                {"buc/newmaterial/order/queryTheListToBeIdentified", "1", "identify"},
                {"buc/hypermarket/mysterious/queryTheListToBeIdentified", "3", "identify"},
                {"mk/app/mgrCommodityOrder/getListToBeIdentified", "4", "identify"},
                {"semk/commodity/order/getTheListOfOrdersToBeIdentified", "5", "identify"},
                {Y + "xianyu/order/getPlasticOrderList", "2", "plastic"},
                {"mk/app/mgrCommodityOrder/getListOfStoreOrdersToBePlasticSealed", "4", "plastic"},
                {"semk/commodity/order/getPlasticOrderList", "5", "plastic"},
                {Y + "xianyu/order/getPackingOrderList", "2", "pack"},
                {"buc/newmaterial/order/queryTheListToBePacking", "1", "pack"},
                {"mk/app/mgrCommodityOrder/getShoppingMallOrderToBePackaged", "4", "pack"},
                {"semk/commodity/order/getPackingOrderList", "5", "pack"},
                {Y + "xianyu/order/getAppShippedOrdersList", "2", "deliver"},
                {"mk/app/mgrCommodityOrder/getAppShippedOrdersList", "4", "deliver"},
                {"buc/newmaterial/order/getAppShippedOrdersList", "1", "deliver"},
        };
        for (final String[] l : lists) {
            server.route(l[0], call -> {
                String key = key(l[1]);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : orders(server, l[1], l[2])) {
                    if (call.str(key) == null || call.str(key).equals(str(r, key))) rows.add(r);
                }
                return page(call, rows);
            });
        }

        // Scanning an order for a step: the order of that family at that stage, or none.
        String[][] scans = {
                {"buc/newmaterial/order/queryTheListToBeIdentifiedByScan", "1", "identify"},
                {Y + "xianyunew/order/scanningToBeIdentifiedByOrderId", "2", "identify"},
                {Y + "xianyunew/order/getPlasticByDiscernOrderId", "2", "plastic"},
                {Y + "xianyunew/order/getPackingByDiscernOrderId", "2", "pack"},
                {"buc/newmaterial/order/queryTheListToBePackingByScan", "1", "pack"},
        };
        for (final String[] s : scans) {
            server.route(s[0], call -> order(server, call, s[1], s[2]));
        }
        server.route("buc/hypermarket/mysterious/scanGetTheListToBeIdentifiedByTaskId", call -> {
            JsonObject task = order(server, call, "3", "identify");
            JsonObject data = new JsonObject();
            data.add("task", task);
            data.add("imgList", task.has("images") ? task.get("images") : new JsonArray());
            return data;
        });

        // Identification: the details the screen loads, the photos and the verdict.
        server.route(Y + "xianyunew/order/getFirstIdentificationResults",
                call -> order(server, call, "2", null).get("firstIdent"));
        server.route(Y + "xianyu/order/getSellerOrderByDiscernOrderId", call -> {
            String seller = str(order(server, call, "2", null), "sellerPhone");
            JsonArray list = new JsonArray();
            for (JsonObject r : orders(server, "2", null)) {
                if (seller != null && seller.equals(str(r, "sellerPhone")) && !call.str("discernOrderId").equals(str(r, "discernOrderId"))) list.add(r);
            }
            return list;
        });
        server.route("buc/newmaterial/order/queryMaterialOrderDetail4Discriminator", call -> {
            JsonObject r = order(server, call, "1", null);
            JsonObject d = r.deepCopy();
            d.add("imgList", r.has("images") ? r.get("images") : new JsonArray());
            return d;
        });
        // The other orders of the seller: in-kind by the seller's userId, mall by whitelistId.
        String[][] sellers = {{"buc/material/order/getPhysicalordersByUserID", "1", "userId"},
                {"mk/app/commodityOrderForBuyer/getTheBuyerOrderListAccordingBySellerID", "4", "whitelistId"}};
        for (final String[] sl : sellers) {
            server.route(sl[0], call -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : orders(server, sl[1], null)) {
                    if (call.str(sl[2]) != null && call.str(sl[2]).equals(str(r, sl[2]))) rows.add(r);
                }
                return page(call, rows);
            });
        }
        String[][] images = {
                {Y + "xianyu/order/updateImage4SignIn", "2"}, {"buc/newmaterial/order/updateImage4SignIn", "1"},
                {"buc/hypermarket/mysterious/updateImage4SignIn", "3"}, {"mk/app/mgrCommodityOrder/updateImage4SignIn", "4"},
                {"semk/commodity/order/updateImage4SignIn", "5"}, {"semk/commodity/order/uploadedIdentifyPictures", "5"},
        };
        for (final String[] i : images) {
            server.route(i[0], call -> {
                JsonObject r = "1".equals(i[1]) && call.str("materialDiscernOrderId") != null ? signedMaterial(server, call) : order(server, call, i[1], null);
                r.add("identImages", call.params.get("images"));
                for (String k : new String[]{"consoleNumber", "plasticSealed", "flaw", "barcode", "commodityCode"}) {
                    if (call.str(k) != null) r.addProperty(k, call.str(k));
                }
                if ("sign".equals(str(r, "stage"))) {
                    r.addProperty("stage", "identify");
                    r.addProperty("uploaded", true);
                }
                return id(r, i[1]);
            });
        }
        String[][] verdicts = {
                {Y + "xianyu/order/examineResult2", "2"}, {"buc/newmaterial/order/examineResult", "1"},
                {"buc/hypermarket/mysterious/examineResult", "3"}, {"mk/app/mgrCommodityOrder/commitOrderDiscernResult2", "4"},
                {"semk/commodity/order/commitOrderDiscernResult", "5"}, {"mk/app/mgrLightning/commitLightningDiscernResult", "10"},
        };
        for (final String[] v : verdicts) {
            server.route(v[0], call -> {
                JsonObject r = order(server, call, v[1], "identify");
                if (empty(call.str("status"))) throw new StandinServer.Fail(400, "请选择鉴别结论");
                for (String k : new String[]{"status", "remark", "examineRemarks", "notes", "consoleNumber", "capacity", "degree"}) {
                    if (call.str(k) != null) r.addProperty("verdict_" + k, call.str(k));
                }
                r.addProperty("identifiedBy", call.str("userId"));
                r.addProperty("stage", "10".equals(v[1]) ? "send" : "1".equals(str(r, "plastic")) ? "plastic" : "pack");
                if ("10".equals(v[1])) r.addProperty("status", 0);
                if (!"2".equals(v[1])) return id(r, v[1]);
                JsonObject data = new JsonObject();
                data.addProperty("message", "鉴别结果已提交，订单" + id(r, "2") + "请放到" + ("plastic".equals(str(r, "stage")) ? "塑封" : "打包") + "货架");
                return data;
            });
        }

        // Shrink-wrapping and packing: the console number recorded after the step; the order
        // moves on (to packing, to shipping). PhpApi's in-kind and second-hand packing paths end
        // in a space, which OkHttp trims from the address it sends.
        String[][] consoles = {
                {Y + "xianyu/order/codeScanningRecordAfterPlasticSealing", "2", "plastic"},
                {"semk/commodity/order/codeScanningRecordAfterPlasticSealing", "5", "plastic"},
                {Y + "xianyu/order/codeScanningRecordAfterPackaging", "2", "pack"},
                {"buc/newmaterial/order/codeScanningRecordAfterPackaging", "1", "pack"},
                {"semk/commodity/order/codeScanningRecordAfterPackaging", "5", "pack"},
        };
        for (final String[] c : consoles) {
            server.route(c[0], call -> {
                JsonObject r = order(server, call, c[1], c[2]);
                if (empty(call.str("consoleNumber"))) throw new StandinServer.Fail(400, "请录入操作台信息");
                r.addProperty(c[2] + "Console", call.str("consoleNumber"));
                r.addProperty("stage", "plastic".equals(c[2]) ? "pack" : "deliver");
                if ("pack".equals(c[2])) return id(r, c[1]);
                JsonObject data = new JsonObject();
                data.addProperty("message", "塑封完成，请打包");
                return data;
            });
        }
        // The mall's one path serves both steps: the stage the order is at.
        server.route("mk/app/mgrCommodityOrder/codeScanningRecordAfterPlasticSealing", call -> {
            JsonObject r = order(server, call, "4", null);
            String stage = str(r, "stage");
            if (!"plastic".equals(stage) && !"pack".equals(stage)) throw new StandinServer.Fail(404, "订单不在塑封或打包中");
            r.addProperty(stage + "Console", call.str("consoleNumber"));
            r.addProperty("stage", "plastic".equals(stage) ? "pack" : "deliver");
            return id(r, "4");
        });

        // Shipping: "1" when the order waits to ship; the cloud print books the courier for an
        // order of that orderType ("1" yhb, "2" mall, else in-kind) and ships it.
        String[][] ships = {
                {Y + "xianyu/order/getXyShippedStatus", "2"}, {"buc/newmaterial/order/getShippedStatus", "1"},
                {"mk/app/mgrCommodityOrder/getShippedStatus", "4"},
        };
        for (final String[] s : ships) {
            server.route(s[0], call -> "deliver".equals(str(order(server, call, s[1], null), "stage")) ? "1" : "0");
        }
        for (String path : new String[]{Y + "xianyu/order/xyYunPrint", "buc/user/print/comYunPrint"}) {
            server.route(path, call -> {
                String family = "1".equals(call.str("orderType")) ? "2" : "2".equals(call.str("orderType")) ? "4" : "1";
                for (JsonObject r : orders(server, family, "deliver")) {
                    if (!empty(call.str("orderId")) && call.str("orderId").equals(id(r, family))) {
                        r.addProperty("expressType", call.str("expressType"));
                        r.addProperty("stage", "shipped");
                        return "1";
                    }
                }
                throw new StandinServer.Fail(404, "订单不处于待发货状态");
            });
        }
        // The pre-ship check and the change of sealing (yhb orders by discernOrderId).
        server.route(Y + "xianyunew/order/scanningByDiscernOrderId", call -> order(server, call, "2", null));
        // The mall / second-hand check: from the verdict, 1 waiting for the buyer (a defect to
        // confirm), 2 passed, 3 failed.
        String[][] flags = {{"mk/app/commodityOrder/getDefectOrderCheckFlag", "4"}, {"semk/commodity/order/getDefectOrderCheckFlag", "5"}};
        for (final String[] f : flags) {
            server.route(f[0], call -> {
                String v = str(order(server, call, f[1], null), "verdict_status");
                if (v == null) throw new StandinServer.Fail(404, "未找到相关订单");
                return "1".equals(v) ? "2" : "2".equals(v) ? "3" : "1";
            });
        }
        server.route(Y + "xianyunew/order/getPlasticSealedOrderByDiscernOrderId", call -> {
            JsonObject r = order(server, call, "2", null);
            r.addProperty("plastic", "1".equals(str(r, "plastic")) ? "0" : "1");
            return str(r, "plastic");
        });
        server.route(Y + "xianyunew/order/expressRejection", call -> {
            JsonObject r = order(server, call, "2", null);
            r.addProperty("rejectType", call.str("type"));
            r.addProperty("rejectRemark", call.str("remark"));
            r.addProperty("stage", "rejected");
            return id(r, "2");
        });
    }

    /**
     * The mall lightning queue: family 10 orders by WarehousingBean status (2 sent to the
     * warehouse, 3 signed and waiting to be identified, 0 identified and waiting to be sent).
     * Sent no status (the seller's 入仓管理), getCommodityLightnings answers the caller's own
     * "lightnings" (kept by SaleRoutes).
     */
    private static void registerLightning(final StandinServer server) {
        for (String path : new String[]{"mk/app/mgrLightning/getLightningOrderToBeReceivedList", "mk/app/commodityLightning/getCommodityLightnings"}) {
            server.route(path, call -> {
                if (call.str("status") == null) return page(call, server.find("lightnings", "userId", call.header("userId")));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : orders(server, "10", null)) {
                    if (str(r, "status").equals(call.str("status"))) rows.add(r);
                }
                return page(call, rows);
            });
        }
        server.route("mk/app/mgrLightning/confirmCommodityLightning", call -> {
            JsonObject r = order(server, call, "10", "receive");
            r.addProperty("status", 3);
            r.addProperty("stage", "identify");
            return id(r, "10");
        });
        server.route("mk/app/mgrCommodityOrder/getLightningWaitingSendOrderList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : orders(server, "10", "send")) list.add(r);
            return list;
        });
    }

    /** A global-purchase quality report ("globalReports") on a task of "globalTasks". */
    private static void registerGlobal(final StandinServer server) {
        server.route("buc/app/globalPurchase/generateReport", call -> {
            for (JsonObject t : server.find("globalTasks", "taskId", call.str("taskId"))) {
                if (empty(call.str("imgUrl")) || empty(call.str("status"))) throw new StandinServer.Fail(400, "报告不完整");
                server.records("globalReports").add(call.params.deepCopy());
                t.addProperty("reportsNumber", integer(str(t, "reportsNumber")) + 1);
                return str(t, "taskId");
            }
            throw new StandinServer.Fail(404, "任务不存在");
        });
    }

    /**
     * A product's photo template: "templateProducts" ({productId, brandName, name, imageUrl,
     * productModelList}) and the "templateOrders" prepared for them, their photos and remark.
     */
    private static void registerTemplates(final StandinServer server) {
        server.route("buc/discern/templateOrder/prepareTemplateOrder", call -> {
            for (JsonObject p : server.find("templateProducts", "productId", call.str("productId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("prepareDiscernOrderId", "TP" + (server.records("templateOrders").size() + 1));
                o.addProperty("productId", call.str("productId"));
                o.addProperty("userId", call.str("userId"));
                o.add("images", new JsonArray());
                server.records("templateOrders").add(o);
                JsonObject data = o.deepCopy();
                data.add("product", p);
                data.add("productModelList", p.has("productModelList") ? p.get("productModelList") : new JsonArray());
                return data;
            }
            throw new StandinServer.Fail(404, "未找到相关产品信息");
        });
        server.route("buc/discern/templateOrder/updateTemplateOrderImage", call -> {
            JsonObject o = template(server, call.str("prepareDiscernOrderId"));
            o.getAsJsonArray("images").add(call.params.deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("imgUrl", call.str("imgUrl"));
            return data;
        });
        server.route("buc/discern/templateOrder/submitTemplateOrder", call -> {
            JsonObject o = template(server, call.str("prepareDiscernOrderId"));
            o.addProperty("remark", call.str("remark"));
            o.addProperty("submitted", true);
            return str(o, "prepareDiscernOrderId");
        });
    }

    /**
     * Experiment templates of a product barcode: "testTemplates" (YhbExpirTemSubmitAndAddBean
     * fields with barcodeId), saved whole; "testLogs" the data measured against them.
     */
    private static void registerTestTemplates(final StandinServer server) {
        server.route("buc/itemBarcode/getBtainTemplateDataDetails", call -> {
            for (JsonObject t : server.find("testTemplates", "barcodeId", call.str("barcodeId"))) return t;
            throw new StandinServer.Fail(404, "暂未收录该产品");
        });
        server.route("buc/itemBarcode/getTestItemByBarcodeId", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : server.find("testTemplates", "barcodeId", call.str("barcodeId"))) list.add(t);
            return list;
        });
        server.route("buc/itemBarcode/addTestingItemBarcode", call -> {
            server.records("testTemplates").removeAll(server.find("testTemplates", "barcodeId", call.str("barcodeId")));
            server.records("testTemplates").add(call.params.deepCopy());
            return call.str("barcodeId");
        });
        server.route("buc/itemBarcode/addTestingItemBarcodeLog", call -> {
            if (server.find("testTemplates", "barcodeId", call.str("barcodeId")).isEmpty()) throw new StandinServer.Fail(404, "请添加实验模板");
            server.records("testLogs").add(call.params.deepCopy());
            return call.str("barcodeId");
        });
    }

    private static JsonObject template(StandinServer server, String id) {
        for (JsonObject o : server.find("templateOrders", "prepareDiscernOrderId", id)) return o;
        throw new StandinServer.Fail(404, "模板单不存在");
    }

    /** Warehouse entry records ("warehouseOrders"): an id prepared first, then filled in. */
    private static void registerWarehouse(final StandinServer server) {
        server.route("buc/warehouse/order/prepareWarehouseOrder", call -> {
            JsonObject r = new JsonObject();
            r.addProperty("discernOrderId", "WH" + (server.records("warehouseOrders").size() + 1));
            r.addProperty("userId", call.header("userId"));
            server.records("warehouseOrders").add(r);
            return str(r, "discernOrderId");
        });
        server.route("buc/warehouse/order/updateImages", call -> {
            for (JsonObject r : server.records("warehouseOrders")) {
                if (str(r, "discernOrderId").equals(call.str("discernOrderId"))) {
                    if (!call.params.has("images") || call.params.get("images").getAsJsonArray().size() == 0) throw new StandinServer.Fail(400, "最少上传一张图");
                    for (String k : call.params.keySet()) r.add(k, call.params.get(k));
                    return str(r, "discernOrderId");
                }
            }
            throw new StandinServer.Fail(404, "入库单不存在");
        });
    }

    /** The id key of a family's orders. */
    static String key(String family) {
        switch (family) {
            case "1": return "materialOrderId";
            case "2": return "discernOrderId";
            case "3": return "taskId";
            case "10": return "lightningId";
            default: return "commodityOrderId";
        }
    }

    static String id(JsonObject r, String family) {
        return str(r, key(family));
    }

    /** The orders of a family at a stage (any stage when null). */
    static List<JsonObject> orders(StandinServer server, String family, String stage) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : server.records("staffOrders")) {
            if (family.equals(str(r, "family")) && (stage == null || stage.equals(str(r, "stage")))) out.add(r);
        }
        return out;
    }

    /**
     * The staff record of the in-kind order ("materialOrders") a receiving record names by
     * materialDiscernOrderId, made at stage "sign" on its first sign-in; 404 when no such order.
     */
    static JsonObject signedMaterial(StandinServer server, StandinServer.Call call) {
        String id = call.str("materialDiscernOrderId");
        if (server.find("materialOrders", "materialOrderId", id).isEmpty()) throw new StandinServer.Fail(404, "没有找到相应的订单");
        List<JsonObject> staff = server.find("staffOrders", "materialOrderId", id);
        if (!staff.isEmpty()) return staff.get(0);
        JsonObject r = server.find("materialOrders", "materialOrderId", id).get(0).deepCopy();
        r.addProperty("family", "1");
        r.addProperty("stage", "sign");
        server.records("staffOrders").add(r);
        return r;
    }

    /** The order the call names by its family's key, at the stage (any when null); else 404. */
    static JsonObject order(StandinServer server, StandinServer.Call call, String family, String stage) {
        String id = call.str(key(family));
        for (JsonObject r : orders(server, family, stage)) {
            if (id != null && id.equals(id(r, family))) return r;
        }
        throw new StandinServer.Fail(404, "没有找到相应的订单");
    }

    /** One page of rows: {items, total, totalPage}. */
    static JsonObject page(StandinServer.Call call, List<JsonObject> rows) {
        int page = Math.max(1, integer(call.str("pageNumber")));
        int size = integer(call.str("pageSize"));
        if (size <= 0) size = 20;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) items.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", rows.size());
        data.addProperty("totalPage", (rows.size() + size - 1) / size);
        return data;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int integer(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
