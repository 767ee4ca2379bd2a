// Stand-in server routes of the buy-back (妆收收) work page: finding the orders of a parcel by its
// logistics number, signing them in, the identification verdict, storage, claiming a parcel nobody
// owns and the declaration orders' print and scanned storage. Records: "buybackOrders" (userOrder)
// and "declarationOrders", each {orderId, logisticsOrderNo, status (1 to sign, 2 to identify, 3
// identified), subStatus, warehousing (1 stored), cashDelivery, products: [{detailId, productId,
// name, barcode, quantity, amount, warehousing}]}; "buybackProducts" ({productId, name, barcode}).
// Signing keeps signer, signedQuantity and batchNumber; the verdict its fields as "examine_<field>".
package com.tortedor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ZssRoutes {

    private ZssRoutes() {
    }

    public static void register(final StandinServer server) {
        // The family of a logistics number: 1 buy-back, 2 declaration.
        server.route("buc/user/declarationOrder/getOrderVersionByLogisticsOrderNo", call -> {
            String no = call.str("logisticsOrderNo");
            if (!server.find("buybackOrders", "logisticsOrderNo", no).isEmpty()) return "1";
            if (!server.find("declarationOrders", "logisticsOrderNo", no).isEmpty()) return "2";
            throw new StandinServer.Fail(404, "未找到订单");
        });
        for (final String[] f : new String[][]{{"userOrder", "buybackOrders"}, {"declarationOrder", "declarationOrders"}}) {
            final String p = "buc/user/" + f[0] + "/";
            server.route(p + "getOrderByLogisticsOrderNo", call -> {
                JsonArray list = new JsonArray();
                for (JsonObject o : server.find(f[1], "logisticsOrderNo", call.str("logisticsOrderNo"))) {
                    JsonObject row = o.deepCopy();
                    row.remove("products");
                    list.add(row);
                }
                return list;
            });
            server.route(p + "querySubProductsByLogisticsOrderNo", call -> {
                JsonObject o = order(server, f[1], call);
                JsonArray list = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.addProperty("orderId", o.get("orderId").getAsString());
                    row.addProperty("logisticsOrderNo", str(o, "logisticsOrderNo"));
                    list.add(row);
                }
                return list;
            });
            // Signing in: each line's quantity and batch kept on its product, a scanned line added.
            server.route(p + "sign", call -> {
                JsonObject o = order(server, f[1], call);
                if (num(o, "status") != 1) throw new StandinServer.Fail(400, "订单不是待签收状态");
                for (JsonElement t : call.params.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    JsonObject product = null;
                    for (JsonElement e : o.getAsJsonArray("products")) {
                        if (str(task, "detailId") != null && str(task, "detailId").equals(str(e.getAsJsonObject(), "detailId"))) product = e.getAsJsonObject();
                    }
                    if (product == null) {
                        product = new JsonObject();
                        product.addProperty("barcode", str(task, "barcode"));
                        o.getAsJsonArray("products").add(product);
                    }
                    product.addProperty("signedQuantity", str(task, "quantity"));
                    product.addProperty("batchNumber", str(task, "batchNumber"));
                }
                for (String k : new String[]{"defectiveQuantity", "defectiveNote", "defectiveImgUrl"}) o.addProperty(k, call.str(k));
                o.addProperty("signer", call.str("userId"));
                o.addProperty("status", 2);
                return o.get("orderId").getAsString();
            });
            // The verdict, on an order signed in and (declarations) not held back.
            server.route(p + "examineResult", call -> {
                JsonObject o = order(server, f[1], call);
                if (num(o, "status") != 2 || num(o, "subStatus") != 0) throw new StandinServer.Fail(400, "订单不是待鉴别状态");
                for (String k : new String[]{"defectiveQuantity", "defectiveNote", "defectiveImgUrl", "fakeQuantity", "fakeRemark", "insufficientRemark"}) {
                    o.addProperty("examine_" + k, call.str(k));
                }
                o.addProperty("status", 3);
                return o.get("orderId").getAsString();
            });
        }
        // Storage of an identified buy-back order: the chosen lines, or the whole order.
        server.route("buc/user/userOrder/onSubWarehousing", call -> {
            JsonObject o = identified(server, "buybackOrders", call);
            for (JsonElement t : call.params.getAsJsonArray("tasks")) {
                JsonObject product = null;
                for (JsonElement e : o.getAsJsonArray("products")) {
                    if (str(t.getAsJsonObject(), "detailId").equals(str(e.getAsJsonObject(), "detailId"))) product = e.getAsJsonObject();
                }
                if (product == null) throw new StandinServer.Fail(404, "产品不存在");
                product.addProperty("warehousing", 1);
            }
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("products")) all &= num(e.getAsJsonObject(), "warehousing") == 1;
            if (all) o.addProperty("warehousing", 1);
            return o.get("orderId").getAsString();
        });
        server.route("buc/user/userOrder/onWarehousing", call -> {
            JsonObject o = identified(server, "buybackOrders", call);
            o.addProperty("warehousing", 1);
            for (JsonElement e : o.getAsJsonArray("products")) e.getAsJsonObject().addProperty("warehousing", 1);
            return o.get("orderId").getAsString();
        });
        server.route("buc/user/xianyuProduct/queryProductsByBarcode", call -> {
            for (JsonObject r : server.find("buybackProducts", "barcode", call.str("barcode"))) return r;
            throw new StandinServer.Fail(404, "未找到产品");
        });
        // A parcel nobody owns becomes a signed buy-back order of the supplier entered.
        server.route("buc/user/userOrder/unclaimed", call -> {
            String no = call.str("logisticsOrderNo");
            if (!server.find("buybackOrders", "logisticsOrderNo", no).isEmpty()) throw new StandinServer.Fail(400, "该快递已有订单");
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "U" + (server.records("buybackOrders").size() + 1));
            o.addProperty("logisticsOrderNo", no);
            o.addProperty("supplier", call.str("supplier"));
            o.addProperty("signer", call.str("userId"));
            o.addProperty("status", 2);
            JsonArray products = new JsonArray();
            for (JsonElement t : call.params.getAsJsonArray("tasks")) {
                JsonObject product = t.getAsJsonObject().deepCopy();
                product.addProperty("signedQuantity", str(product, "quantity"));
                products.add(product);
            }
            o.add("products", products);
            server.records("buybackOrders").add(o);
            return o.get("orderId").getAsString();
        });
        // The first identified declaration order not stored yet, or none.
        server.route("buc/user/declarationOrder/print", call -> {
            for (JsonObject o : server.records("declarationOrders")) {
                if (num(o, "status") != 3 || num(o, "warehousing") == 1) continue;
                JsonObject dto = new JsonObject();
                dto.addProperty("orderId", o.get("orderId").getAsString());
                JsonArray list = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("productId", str(p, "productId"));
                    row.addProperty("name", str(p, "name"));
                    row.addProperty("amount", str(p, "amount"));
                    row.addProperty("quantity", p.has("signedQuantity") ? str(p, "signedQuantity") : str(p, "quantity"));
                    list.add(row);
                }
                dto.add("productList", list);
                return dto;
            }
            return null;
        });
        // Storage of a printed declaration order by the scanned label.
        server.route("buc/user/declarationOrder/onConfirmWarehousing", call -> {
            JsonObject o = identified(server, "declarationOrders", call);
            o.addProperty("warehousing", 1);
            return "1";
        });
    }

    private static JsonObject order(StandinServer server, String collection, StandinServer.Call call) {
        for (JsonObject o : server.find(collection, "orderId", call.str("orderId"))) return o;
        throw new StandinServer.Fail(404, "订单不存在");
    }

    private static JsonObject identified(StandinServer server, String collection, StandinServer.Call call) {
        JsonObject o = order(server, collection, call);
        if (num(o, "status") != 3 || num(o, "warehousing") == 1) throw new StandinServer.Fail(400, "订单不是待入库状态");
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
