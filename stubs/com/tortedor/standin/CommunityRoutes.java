// Stand-in server routes of the community and second-hand part: an article with its comments,
// praises, collections, shares and complaints; topic search and view counts; the identification
// square (IdentRoutes' "discernOrders" of "products" by series); and the second-hand
// market (search, a listing, favourites, my listings, buying and the orders of buyer and seller).
// Articles ("articles"), topics ("conversations") and goods on sale ("shandGoods") are the
// collections the start part's routes list too.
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

public final class CommunityRoutes {

    private static final AtomicInteger IDS = new AtomicInteger(7000);

    private CommunityRoutes() {
    }

    public static void register(final StandinServer server) {
        // 文章 ------------------------------------------------------------------------------
        // articleDetail: the article with the caller's praise and collection and the counts.
        server.route("bcom/app/community/article/articleDetail", call -> {
            JsonObject article = one(server, "articles", "articleId", call.str("articleId"));
            String articleId = str(article, "articleId");
            String userId = userIdOf(call);
            JsonObject data = article.deepCopy();
            data.addProperty("praise", mark(server, "articlePraises", "articleId", articleId, userId) ? 1 : 0);
            data.addProperty("praiseAmount", server.find("articlePraises", "articleId", articleId).size());
            data.addProperty("collection", mark(server, "articleCollections", "articleId", articleId, userId) ? 1 : 0);
            data.addProperty("collectionAmount", server.find("articleCollections", "articleId", articleId).size());
            data.addProperty("evaluationAmount", server.find("evaluations", "articleId", articleId).size());
            return data;
        });
        // getEvaluationPageList: the comments of an article, newest first, each with its replies.
        server.route("bcom/app/community/evaluation/getEvaluationPageList", call -> {
            String userId = userIdOf(call);
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject e : server.find("evaluations", "articleId", call.str("articleId"))) {
                if (isEmpty(str(e, "parentId"))) {
                    top.add(0, e);
                }
            }
            JsonObject page = page(top, call);
            JsonArray items = new JsonArray();
            for (JsonElement el : page.getAsJsonArray("items")) {
                JsonObject e = withPraise(server, el.getAsJsonObject(), userId);
                JsonArray replies = new JsonArray();
                for (JsonObject r : server.find("evaluations", "parentId", str(e, "evaluationId"))) {
                    replies.add(withPraise(server, r, userId));
                }
                e.add("items", replies);
                items.add(e);
            }
            page.add("items", items);
            return page;
        });
        // saveEvaluation: a comment, or a reply when parentId is sent, by the caller.
        server.route("bcom/app/community/evaluation/saveEvaluation", call -> {
            String userId = required(userIdOf(call), "userId");
            String content = required(call.str("content"), "content");
            JsonObject user = user(server, userId);
            JsonObject e = new JsonObject();
            e.addProperty("evaluationId", "e" + IDS.incrementAndGet());
            e.addProperty("articleId", required(call.str("articleId"), "articleId"));
            e.addProperty("content", content);
            e.addProperty("parentId", call.str("parentId"));
            e.addProperty("atUserId", call.str("atUserId"));
            e.addProperty("userId", userId);
            e.addProperty("userName", user == null ? "" : str(user, "nickName"));
            e.addProperty("headImgUrl", user == null ? "" : str(user, "headImgUrl"));
            e.addProperty("createTime", now());
            server.records("evaluations").add(e);
            JsonObject data = e.deepCopy();
            data.addProperty("praise", 0);
            data.addProperty("praiseQuantity", 0);
            return data;
        });
        // savePraise / cancelPraise: the caller's praise of an article.
        server.route("bcom/app/community/praise/savePraise",
                call -> toggle(server, "articlePraises", "articleId", call, true));
        server.route("bcom/app/community/praise/cancelPraise",
                call -> toggle(server, "articlePraises", "articleId", call, false));
        // saveEvaluationPraise / cancelEvaluationPraise: the caller's praise of a comment.
        server.route("bcom/app/community/evaluationPraise/saveEvaluationPraise",
                call -> toggle(server, "evaluationPraises", "evaluationId", call, true));
        server.route("bcom/app/community/evaluationPraise/cancelEvaluationPraise",
                call -> toggle(server, "evaluationPraises", "evaluationId", call, false));
        // saveCollection / cancelCollection: the caller's collection of an article.
        server.route("bcom/app/community/collection/saveCollection",
                call -> toggle(server, "articleCollections", "articleId", call, true));
        server.route("bcom/app/community/collection/cancelCollection",
                call -> toggle(server, "articleCollections", "articleId", call, false));
        // share: a share of an article or a topic, kept.
        server.route("bcom/app/community/article/share", call -> keep(server, "shares", call));
        // saveCompalint: a complaint about a comment, kept.
        server.route("bcom/app/community/complaint/saveCompalint", call -> {
            required(call.str("type"), "type");
            return keep(server, "complaints", call);
        });

        // 话题 ------------------------------------------------------------------------------
        // getConversationsCount: one more view of the topic; answers the views so far.
        server.route("bcom/app/community/article/getConversationsCount", call -> {
            String seriesId = required(call.str("seriesId"), "seriesId");
            JsonObject view = new JsonObject();
            view.addProperty("seriesId", seriesId);
            server.records("conversationViews").add(view);
            return String.valueOf(server.find("conversationViews", "seriesId", seriesId).size());
        });
        // serarchConversations: the topics whose name holds the keyword ("name").
        server.route("bcom/app/community/conversation/serarchConversations", call -> {
            String name = required(call.str("name"), "name");
            JsonArray found = new JsonArray();
            for (JsonObject c : server.records("conversations")) {
                if (str(c, "name").contains(name)) {
                    found.add(c);
                }
            }
            return found;
        });

        // 鉴定广场 --------------------------------------------------------------------------
        // getAllProjectSeries: the series the square filters by ("productSeries": {seriesId, name}).
        server.route("buc/productSeries/getAllProjectSeries", call -> server.records("productSeries"));
        // queryListPage: the identification orders of everyone, newest first, paged; only those of
        // products of the series when a seriesId other than "0" is sent.
        server.route("buc/discern/order/queryListPage", call -> {
            String seriesId = required(call.str("seriesId"), "seriesId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : server.records("discernOrders")) {
                List<JsonObject> product = server.find("products", "productId", str(o, "productId"));
                if (!o.has("deleted") && ("0".equals(seriesId)
                        || !product.isEmpty() && seriesId.equals(str(product.get(0), "seriesId")))) {
                    JsonObject item = o.deepCopy();
                    item.addProperty("productExampleImg", product.isEmpty() ? "" : str(product.get(0), "imageUrl"));
                    found.add(0, item);
                }
            }
            return page(found, call);
        });

        // 手市: goods ----------------------------------------------------------------------
        // usedsearch: goods on sale whose description, name, brand or series holds the keyword.
        server.route("elasticsearch/usedsearch", call -> {
            String keyword = required(call.str("keyword"), "keyword");
            JsonArray found = new JsonArray();
            for (JsonObject g : onSale(server)) {
                if ((str(g, "commodityDescription") + str(g, "commodityName") + str(g, "brandName")
                        + str(g, "seriesName")).contains(keyword)) {
                    found.add(g);
                }
            }
            return found;
        });
        // usedguesslike: the other goods on sale of the same brand.
        server.route("elasticsearch/usedguesslike", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject g : onSale(server)) {
                if (str(g, "brandName").equals(String.valueOf(call.str("brand")))) {
                    found.add(g);
                }
            }
            return found;
        });
        // myGoods4sales: a seller's goods on sale.
        server.route("semk/commodity/sellerInventory/myGoods4sales", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject g : onSale(server)) {
                if (str(g, "sellerId").equals(String.valueOf(call.str("sellerId")))) {
                    found.add(g);
                }
            }
            return found;
        });
        // getShmInventoryDetail: a listing, with whether the caller keeps it as a favourite and the
        // caller's default address (the one checkout ships to).
        server.route("semk/commodity/sellerInventory/getShmInventoryDetail", call -> {
            JsonObject good = one(server, "shandGoods", "inventoryId", call.str("inventoryId"));
            JsonObject data = saleDetail(server, good);
            String userId = userIdOf(call);
            data.addProperty("collect", mark(server, "shandCollections", "inventoryId",
                    str(good, "inventoryId"), userId));
            for (JsonObject a : server.find("addresses", "userId", String.valueOf(userId))) {
                if ("1".equals(str(a, "status"))) {
                    data.add("userAddress", a);
                }
            }
            return data;
        });
        // addCollectionInventory: the caller's favourite of a listing, kept (status 1) or dropped (2).
        server.route("semk/commodity/collection/addCollectionInventory", call -> {
            String userId = required(userIdOf(call), "userId");
            String inventoryId = str(one(server, "shandGoods", "inventoryId", call.str("inventoryId")), "inventoryId");
            String status = required(call.str("status"), "status");
            JsonObject kept = markRecord(server, "shandCollections", "inventoryId", inventoryId, userId);
            if ("1".equals(status) && kept == null) {
                JsonObject c = new JsonObject();
                c.addProperty("inventoryId", inventoryId);
                c.addProperty("userId", userId);
                server.records("shandCollections").add(c);
            } else if ("2".equals(status) && kept != null) {
                server.records("shandCollections").remove(kept);
            }
            return status;
        });

        // 手市: my listings ----------------------------------------------------------------
        // getMyShmOnSaleList: the caller's listings of a tab, paged: "3" on sale or taken (3, 4),
        // "1" waiting for payment or review or refused (0, 1, 2), any other value all of them.
        server.route("semk/commodity/sellerInventory/getMyShmOnSaleList", call -> {
            String userId = required(userIdOf(call), "userId");
            String tab = String.valueOf(call.str("status"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject g : server.find("shandGoods", "sellerId", userId)) {
                String status = str(g, "status");
                if (tab.equals("3") ? status.equals("3") || status.equals("4")
                        : !tab.equals("1") || status.equals("0") || status.equals("1") || status.equals("2")) {
                    mine.add(g);
                }
            }
            return page(mine, call);
        });
        // offTheShelf: the seller takes a listing in review (cancelling it) or on sale off the
        // shelf (status 6).
        server.route("semk/commodity/sellerInventory/offTheShelf", call -> {
            JsonObject good = mine(server, call);
            if (!"1".equals(str(good, "status")) && !"3".equals(str(good, "status"))) {
                throw new StandinServer.Fail(1046, "宝贝当前状态不能下架");
            }
            good.addProperty("status", 6);
            return "1";
        });
        // updatePublishedModifications: the seller's changes to a listing, back to review.
        server.route("semk/commodity/sellerInventory/updatePublishedModifications", call -> {
            JsonObject good = mine(server, call);
            copy(call, good, "purchaseChannel", "commodityFineness", "remainingShelfLife", "commodityDescription",
                    "salePrice");
            good.addProperty("status", 1);
            return "1";
        });
        // refund (seller's inspection fee): only a listing that failed review or is off the shelf.
        server.route("semk/commodity/sellerInventory/refund", call -> {
            JsonObject good = mine(server, call);
            String status = str(good, "status");
            if (!"2".equals(status) && !"6".equals(status)) {
                throw new StandinServer.Fail(1047, "当前状态不能退款");
            }
            good.addProperty("refundStatus", 1);
            return "1";
        });

        // 手市: listing a good -------------------------------------------------------------
        // getShmCommodityBrandList: the brands of the catalogue ("shandBrands": {id, name,
        // englishName}), grouped by the first letter of the English name.
        server.route("semk/commodity/brand/getShmCommodityBrandList", call -> {
            java.util.TreeMap<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonObject b : server.records("shandBrands")) {
                String key = str(b, "englishName").isEmpty() ? "#" : str(b, "englishName").substring(0, 1).toUpperCase(Locale.US);
                groups.computeIfAbsent(key, k -> new JsonArray()).add(b);
            }
            JsonArray data = new JsonArray();
            for (String key : groups.keySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("key", key);
                group.addProperty("title", key);
                group.add("items", groups.get(key));
                data.add(group);
            }
            return data;
        });
        // getShmCommoditySeries: the catalogue's commodities of the brand (all when none is sent)
        // and the series ("shandSeries") they belong to.
        server.route("semk/commodity/product/getShmCommoditySeries", call -> {
            String brandId = call.str("brandId");
            JsonArray commodities = new JsonArray();
            JsonArray series = new JsonArray();
            List<String> seriesIds = new ArrayList<>();
            for (JsonObject c : server.records("shandCommodities")) {
                if (isEmpty(brandId) || brandId.equals(str(c, "brandId"))) {
                    commodities.add(c);
                    seriesIds.add(str(c, "seriesId"));
                }
            }
            for (JsonObject sr : server.records("shandSeries")) {
                if (seriesIds.contains(str(sr, "seriesId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("seriesId", str(sr, "seriesId"));
                    o.addProperty("seriesName", str(sr, "name"));
                    series.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("brandId", brandId);
            data.add("series", series);
            data.add("commodity", commodities);
            return data;
        });
        // usedseller: the catalogue's brands ("shandBrands") and commodities whose names hold the keyword.
        server.route("elasticsearch/usedseller", call -> {
            String keyword = required(call.str("keyword"), "keyword");
            JsonArray products = new JsonArray();
            for (JsonObject c : server.records("shandCommodities")) {
                if ((str(c, "name") + str(c, "brandName")).contains(keyword)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("commodityId", str(c, "commodityId"));
                    p.addProperty("commodityName", str(c, "name"));
                    p.addProperty("brandCNName", str(c, "brandName"));
                    p.addProperty("imgUrl", str(c, "imgUrl"));
                    products.add(p);
                }
            }
            JsonArray brands = new JsonArray();
            for (JsonObject b : server.records("shandBrands")) {
                if ((str(b, "name") + str(b, "englishName")).contains(keyword)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("brandId", str(b, "id"));
                    o.addProperty("brandCNName", str(b, "name"));
                    o.addProperty("brandEnglishName", str(b, "englishName"));
                    brands.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("brand_list", brands);
            data.add("product_list", products);
            return data;
        });
        // prepareSaleCommodity: a new listing of the caller (status 0, fee unpaid) for a commodity
        // of the catalogue ("shandCommodities", its photo slots productModelList), with the choices
        // and agreement of the listing form (the newest "shandForms" record: {purchaseChannel,
        // commodityFineness, remainingShelfLife: {title, items}, agreement}).
        server.route("semk/commodity/sellerInventory/prepareSaleCommodity", call -> {
            String userId = required(userIdOf(call), "userId");
            JsonObject commodity = one(server, "shandCommodities", "commodityId", call.str("commodityId"));
            List<JsonObject> forms = server.records("shandForms");
            if (forms.isEmpty()) {
                throw new StandinServer.Fail(1002, "no listing form");
            }
            JsonObject good = new JsonObject();
            good.addProperty("inventoryId", "i" + IDS.incrementAndGet());
            good.addProperty("sellerId", userId);
            JsonObject seller = user(server, userId);
            good.addProperty("nickName", seller == null ? "" : str(seller, "nickName"));
            good.addProperty("commodityId", str(commodity, "commodityId"));
            good.addProperty("commodityName", str(commodity, "name"));
            good.addProperty("brandName", str(commodity, "brandName"));
            good.addProperty("imgUrl", str(commodity, "imgUrl"));
            good.add("commodity", commodity.deepCopy());
            good.addProperty("productQuantity", 1);
            good.addProperty("status", 0);
            good.addProperty("createTime", now());
            server.records("shandGoods").add(good);
            JsonObject data = new JsonObject();
            data.addProperty("inventoryId", str(good, "inventoryId"));
            data.add("commodity", commodity.deepCopy());
            JsonObject groups = forms.get(forms.size() - 1).deepCopy();
            good.add("choices", groups);
            for (String f : FORM_FIELDS) {
                data.add(f, groups.get(f).deepCopy());
            }
            data.add("productModelList", commodity.has("productModelList") ? commodity.get("productModelList").deepCopy() : new JsonArray());
            data.add("agreement", groups.get("agreement"));
            return data;
        });
        // updatePrepareOrderImage (second-hand): a photo of the caller's listing; the first one is
        // the listing's picture.
        server.route("semk/commodity/sellerInventory/updatePrepareOrderImage", call -> {
            JsonObject good = mine(server, call);
            String imgUrl = required(call.str("imgUrl"), "imgUrl");
            JsonObject photo = new JsonObject();
            photo.addProperty("inventoryId", str(good, "inventoryId"));
            photo.addProperty("imgUrl", imgUrl);
            photo.addProperty("locationName", call.str("locationName"));
            photo.addProperty("seriesImgId", isEmpty(call.str("seriesImgId")) ? "p" + IDS.incrementAndGet() : call.str("seriesImgId"));
            server.records("shandPhotos").add(photo);
            if (server.find("shandPhotos", "inventoryId", str(good, "inventoryId")).size() == 1) {
                good.addProperty("imgUrl", imgUrl);
            }
            return photo;
        });
        // queryObtainInspectionFee: the platform's inspection fee, rate percent of the price and at
        // least minFee (the newest "inspectionFeeRules" record).
        server.route("semk/commodity/sellerInventory/queryObtainInspectionFee", call -> {
            double price = Double.parseDouble(required(call.str("salePrice"), "salePrice"));
            List<JsonObject> rules = server.records("inspectionFeeRules");
            if (rules.isEmpty()) {
                throw new StandinServer.Fail(1002, "no inspection fee rule");
            }
            JsonObject rule = rules.get(rules.size() - 1);
            JsonObject data = new JsonObject();
            data.addProperty("inspectionFee", Math.max(rule.get("minFee").getAsDouble(), Math.round(price * rule.get("rate").getAsDouble()) / 100.0));
            return data;
        });
        // prepareSellGoods / preShmWXPayInventoryOrder: the details of the caller's listing, kept,
        // and the payment of its inspection fee.
        server.route("semk/commodity/sellerInventory/prepareSellGoods", call -> {
            JsonObject good = release(server, call, call.str("orderId"));
            JsonObject data = new JsonObject();
            data.addProperty("alipaySdk", "standin-alipay&inventoryId=" + str(good, "inventoryId"));
            return data;
        });
        server.route("semk/commodity/sellerInventory/preShmWXPayInventoryOrder",
                call -> wxPay("wxi" + str(release(server, call, call.str("commodityOrderId")), "inventoryId")));
        // submitOrder: once the fee is paid (feePaid, set by the payment side), the listing goes
        // to review (status 1).
        server.route("semk/commodity/sellerInventory/submitOrder", call -> {
            JsonObject good = mine(server, call);
            if (!good.has("feePaid") || !good.get("feePaid").getAsBoolean()) {
                throw new StandinServer.Fail(1058, "验货费未支付");
            }
            good.addProperty("status", 1);
            JsonObject data = new JsonObject();
            data.addProperty("inventoryId", str(good, "inventoryId"));
            return data;
        });
        // update2ReShelf: the seller's listing sold out (5) or off the shelf (6), to be listed again (status 0).
        server.route("semk/commodity/sellerInventory/update2ReShelf", call -> {
            JsonObject good = mine(server, call);
            if (!"5".equals(str(good, "status")) && !"6".equals(str(good, "status"))) {
                throw new StandinServer.Fail(1046, "宝贝当前状态不能重新上架");
            }
            good.addProperty("status", 0);
            good.addProperty("feePaid", false);
            return saleDetail(server, good);
        });

        // 手市: buying and orders ----------------------------------------------------------
        // addShmCommodityOrder: the caller orders a listing on sale; the listing is then taken.
        server.route("semk/commodity/order/addShmCommodityOrder", call -> {
            String userId = required(userIdOf(call), "userId");
            required(call.str("userAddressId"), "userAddressId");
            JsonObject good = one(server, "shandGoods", "inventoryId", call.str("inventoryId"));
            if (!"3".equals(str(good, "status"))) {
                throw new StandinServer.Fail(1049, "宝贝已被拍下");
            }
            if (userId.equals(str(good, "sellerId"))) {
                throw new StandinServer.Fail(1050, "不能购买自己的宝贝");
            }
            JsonObject order = new JsonObject();
            order.addProperty("commodityOrderId", "o" + IDS.incrementAndGet());
            order.addProperty("buyerId", userId);
            order.addProperty("userAddressId", call.str("userAddressId"));
            for (String f : new String[]{"inventoryId", "sellerId", "commodityId", "commodityName", "commodityDescription",
                    "brandName", "seriesName", "imgUrl", "productQuantity"}) {
                if (good.has(f)) {
                    order.add(f, good.get(f));
                }
            }
            order.addProperty("sellerName", str(good, "nickName"));
            order.addProperty("payPrice", isEmpty(call.str("payPrice")) ? str(good, "salePrice") : call.str("payPrice"));
            order.addProperty("status", 0);
            order.addProperty("createTime", now());
            server.records("shandOrders").add(order);
            good.addProperty("status", 4);
            return str(order, "commodityOrderId");
        });
        // preShmAliPayOrder / preShmWXPayOrder: the payment of an unpaid order of the caller.
        server.route("semk/commodity/order/preShmAliPayOrder", call -> {
            JsonObject order = unpaid(server, call.str("orderId"));
            JsonObject data = new JsonObject();
            data.addProperty("alipaySdk", "standin-alipay&orderId=" + str(order, "commodityOrderId"));
            return data;
        });
        server.route("semk/commodity/order/preShmWXPayOrder",
                call -> wxPay("wx" + str(unpaid(server, call.str("commodityOrderId")), "commodityOrderId")));
        // getMyShmCommodityOrders (buyer) / getBuyerCommodityOrders (seller): the caller's orders of
        // a tab, newest first, paged.
        server.route("semk/commodity/order/getMyShmCommodityOrders", call -> orders(server, call, "buyerId"));
        server.route("semk/commodity/shmOrderForSeller/getBuyerCommodityOrders", call -> orders(server, call, "sellerId"));
        // queryOrderDetail4Buyer / queryOrderDetail4Seller: one order of the caller, with the
        // addresses it ships to and from.
        server.route("semk/commodity/order/queryOrderDetail4Buyer", call -> detail(server, order(server, call, "buyerId")));
        server.route("semk/commodity/order/queryOrderDetail4Seller", call -> detail(server, order(server, call, "sellerId")));
        // cancelCommodityOrder: the buyer cancels an unpaid (0) or a paid, unshipped (2) order; it
        // keeps the status it was cancelled from (cancelBeforeStatus); the listing is on sale again.
        server.route("semk/commodity/order/cancelCommodityOrder", call -> {
            JsonObject order = order(server, call, "buyerId");
            if (!"0".equals(str(order, "status")) && !"2".equals(str(order, "status"))) {
                throw new StandinServer.Fail(1045, "订单已支付，如需取消，请联系客服");
            }
            order.add("cancelBeforeStatus", order.get("status"));
            order.addProperty("status", 8);
            for (JsonObject g : server.find("shandGoods", "inventoryId", str(order, "inventoryId"))) {
                g.addProperty("status", 3);
            }
            return "1";
        });
        // delCommodityOrder: the buyer deletes a finished or cancelled order.
        server.route("semk/commodity/order/delCommodityOrder", call -> {
            JsonObject order = order(server, call, "buyerId");
            String status = str(order, "status");
            if (!"7".equals(status) && !"8".equals(status)) {
                throw new StandinServer.Fail(1048, "订单当前状态不能删除");
            }
            server.records("shandOrders").remove(order);
            return "1";
        });
        // comfirmReceiveOrder: the buyer confirms a delivered order.
        server.route("semk/commodity/order/comfirmReceiveOrder", call -> {
            JsonObject order = order(server, call, "buyerId");
            order.addProperty("status", 7);
            return "1";
        });
        // refund (buyer): the buyer asks back the payment of an order not shipped yet (status 2).
        server.route("semk/commodity/order/refund", call -> {
            JsonObject order = order(server, call, "buyerId");
            if (!"2".equals(str(order, "status"))) {
                throw new StandinServer.Fail(1047, "当前状态不能退款");
            }
            order.addProperty("status", 8);
            return "1";
        });
        // updateSellerDefectOrder: the buyer agrees (status 1) or not (2) to buy after the
        // inspection report; agreeing sends the order on to the buyer, not agreeing returns it.
        server.route("semk/commodity/order/updateSellerDefectOrder", call -> {
            JsonObject order = order(server, call, "buyerId");
            String choice = required(call.str("status"), "status");
            order.addProperty("status", "1".equals(choice) ? 5 : 9);
            return "1";
        });
        // buyerUpdateAddress / sellerUpdateAddress: the address an order ships to or back to.
        server.route("semk/commodity/order/buyerUpdateAddress", call -> {
            JsonObject order = order(server, call, "buyerId");
            order.addProperty("userAddressId", required(call.str("userAddressId"), "userAddressId"));
            return "1";
        });
        server.route("semk/commodity/order/sellerUpdateAddress", call -> {
            JsonObject order = order(server, call, "sellerId");
            order.addProperty("sellerAddressId", required(call.str("sellerAddressId"), "sellerAddressId"));
            return "1";
        });
        // sellerUpdateWaybillNo: the seller corrects the waybill number of a shipped order.
        server.route("semk/commodity/order/sellerUpdateWaybillNo", call -> {
            JsonObject order = order(server, call, "sellerId");
            order.addProperty("backExpressNumber", required(call.str("backExpressNumber"), "backExpressNumber"));
            return "1";
        });
        // getAppExpressResult: the waybill the order holds as "sellerExpress" ({nu, com, data:
        // [{context, time}]}, newest first, as MallRoutes' orders hold it).
        server.route("semk/commodity/order/getAppExpressResult", call -> {
            JsonObject order = one(server, "shandOrders", "commodityOrderId", call.str("commodityOrderId"));
            if (!order.has("sellerExpress")) {
                throw new StandinServer.Fail(1001, "暂无物流信息");
            }
            JsonObject data = new JsonObject();
            data.add("seller", order.get("sellerExpress"));
            return data;
        });
        // preShmAliPayPayment / preShmWXPaymentOrder: the top-up payment of an order.
        server.route("semk/commodity/order/preShmAliPayPayment", call -> {
            JsonObject order = one(server, "shandOrders", "commodityOrderId", call.str("orderId"));
            JsonObject data = new JsonObject();
            data.addProperty("alipaySdk", "standin-alipay&orderId=" + str(order, "commodityOrderId") + "&payment=1");
            return data;
        });
        server.route("semk/commodity/order/preShmWXPaymentOrder", call -> {
            JsonObject order = one(server, "shandOrders", "commodityOrderId", call.str("commodityOrderId"));
            return wxPay("wxp" + str(order, "commodityOrderId"));
        });
        // sellerDeliverGoods: the seller ships a paid order to the platform.
        server.route("semk/commodity/shmOrderForSeller/sellerDeliverGoods", call -> {
            JsonObject order = order(server, call, "sellerId");
            order.addProperty("backExpressNumber", required(call.str("backExpressNumber"), "backExpressNumber"));
            order.addProperty("deliveryTime", now());
            order.addProperty("status", 3);
            return "1";
        });
    }

    // ---------------------------------------------------------------------------------------------

    private static String userIdOf(StandinServer.Call call) {
        String userId = call.header("userId");
        return isEmpty(userId) ? call.str("userId") : userId;
    }

    private static JsonObject user(StandinServer server, String userId) {
        List<JsonObject> found = server.find("users", "userId", userId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String required(String value, String name) {
        if (isEmpty(value)) {
            throw new StandinServer.Fail(1001, name + " is required");
        }
        return value;
    }

    private static JsonObject one(StandinServer server, String collection, String field, String value) {
        List<JsonObject> found = server.find(collection, field, required(value, field));
        if (found.isEmpty()) {
            throw new StandinServer.Fail(1002, "no such " + field + ": " + value);
        }
        return found.get(0);
    }

    /** The record of the user's mark (praise, collection) on the item, or null. */
    private static JsonObject markRecord(StandinServer server, String collection, String field, String id, String userId) {
        for (JsonObject o : server.find(collection, field, id)) {
            if (str(o, "userId").equals(String.valueOf(userId))) {
                return o;
            }
        }
        return null;
    }

    private static boolean mark(StandinServer server, String collection, String field, String id, String userId) {
        return !isEmpty(userId) && markRecord(server, collection, field, id, userId) != null;
    }

    /** Sets or clears the caller's mark on the item the field names. */
    private static Object toggle(StandinServer server, String collection, String field, StandinServer.Call call, boolean on) {
        String userId = required(userIdOf(call), "userId");
        String id = required(call.str(field), field);
        JsonObject kept = markRecord(server, collection, field, id, userId);
        if (on && kept == null) {
            JsonObject o = new JsonObject();
            o.addProperty(field, id);
            o.addProperty("userId", userId);
            server.records(collection).add(o);
        } else if (!on && kept != null) {
            server.records(collection).remove(kept);
        }
        return "1";
    }

    private static JsonObject withPraise(StandinServer server, JsonObject e, String userId) {
        JsonObject copy = e.deepCopy();
        String id = str(e, "evaluationId");
        copy.addProperty("praise", mark(server, "evaluationPraises", "evaluationId", id, userId) ? 1 : 0);
        copy.addProperty("praiseQuantity", server.find("evaluationPraises", "evaluationId", id).size());
        return copy;
    }

    private static Object keep(StandinServer server, String collection, StandinServer.Call call) {
        JsonObject o = call.params.deepCopy();
        if (!o.has("userId") && !isEmpty(userIdOf(call))) {
            o.addProperty("userId", userIdOf(call));
        }
        server.records(collection).add(o);
        return "1";
    }

    private static List<JsonObject> onSale(StandinServer server) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : server.records("shandGoods")) {
            if (!g.has("status") || "3".equals(str(g, "status"))) {
                found.add(g);
            }
        }
        return found;
    }

    /** The caller's own listing that inventoryId names. */
    private static JsonObject mine(StandinServer server, StandinServer.Call call) {
        JsonObject good = one(server, "shandGoods", "inventoryId", call.str("inventoryId"));
        if (!str(good, "sellerId").equals(String.valueOf(userIdOf(call)))) {
            throw new StandinServer.Fail(1003, "not your listing");
        }
        return good;
    }

    /** An order with the addresses it ships to (userAddress) and back to (sellerAddress). */
    private static JsonObject detail(StandinServer server, JsonObject order) {
        JsonObject data = order.deepCopy();
        data.addProperty("salesPrice", str(order, "payPrice"));
        for (String[] a : new String[][]{{"userAddressId", "userAddress"}, {"sellerAddressId", "sellerAddress"}}) {
            List<JsonObject> found = server.find("addresses", "addressId", str(order, a[0]));
            if (!found.isEmpty()) {
                data.add(a[1], found.get(0));
            }
        }
        return data;
    }

    /** The caller's unpaid listing that id names, with the details of the form kept. */
    private static JsonObject release(StandinServer server, StandinServer.Call call, String inventoryId) {
        JsonObject good = one(server, "shandGoods", "inventoryId", inventoryId);
        if (!str(good, "sellerId").equals(String.valueOf(userIdOf(call)))) {
            throw new StandinServer.Fail(1003, "not your listing");
        }
        if (!"0".equals(str(good, "status"))) {
            throw new StandinServer.Fail(1040, "验货费已支付");
        }
        required(call.str("salePrice"), "salePrice");
        copy(call, good, "purchaseChannel", "commodityFineness", "remainingShelfLife", "salePrice", "productQuantity");
        good.addProperty("commodityDescription", call.str("body"));
        good.addProperty("inspectionFee", call.str("money"));
        return good;
    }

    /** The fields of the listing form: kept as the chosen text, answered as option groups. */
    private static final String[] FORM_FIELDS = {"purchaseChannel", "commodityFineness", "remainingShelfLife"};

    /**
     * A listing as the detail reads it: each form field the option group kept at its preparation
     * ("choices"), the chosen text as selectPurchaseChannel and so on, and its photos.
     */
    private static JsonObject saleDetail(StandinServer server, JsonObject good) {
        JsonObject data = good.deepCopy();
        JsonArray photos = new JsonArray();
        for (JsonObject p : server.find("shandPhotos", "inventoryId", str(good, "inventoryId"))) {
            JsonObject pic = new JsonObject();
            pic.addProperty("name", str(p, "locationName"));
            pic.addProperty("imgUrl", str(p, "imgUrl"));
            photos.add(pic);
        }
        data.add("userProductList", photos);
        JsonObject groups = good.has("choices") ? good.getAsJsonObject("choices") : new JsonObject();
        data.remove("choices");
        for (String f : FORM_FIELDS) {
            data.remove(f);
            if (groups.has(f)) {
                data.add(f, groups.get(f).deepCopy());
            }
            data.addProperty("select" + Character.toUpperCase(f.charAt(0)) + f.substring(1), str(good, f));
        }
        return data;
    }

    private static JsonObject wxPay(String prepayId) {
        JsonObject data = new JsonObject();
        data.addProperty("appId", "standin");
        data.addProperty("prepayId", prepayId);
        data.addProperty("packages", "prepay_id=" + prepayId);
        data.addProperty("nonceStr", "standin");
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("signType", "MD5");
        data.addProperty("paySign", "standin");
        return data;
    }

    private static JsonObject unpaid(StandinServer server, String orderId) {
        JsonObject order = one(server, "shandOrders", "commodityOrderId", orderId);
        if ("8".equals(str(order, "status"))) {
            throw new StandinServer.Fail(1057, "订单已取消");
        }
        if (!"0".equals(str(order, "status"))) {
            throw new StandinServer.Fail(1040, "订单已支付");
        }
        return order;
    }

    /**
     * The caller's orders of a tab ("status"), newest first, paged: "1" unpaid (0), "2" under way
     * (1 to 6, 9), "3" ended (7, 8, 10), any other value all of them.
     */
    private static Object orders(StandinServer server, StandinServer.Call call, String role) {
        String userId = required(userIdOf(call), "userId");
        String tab = String.valueOf(call.str("status"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : server.find("shandOrders", role, userId)) {
            int status = number(o.get("status"), 0);
            boolean ended = status == 7 || status == 8 || status == 10;
            if (tab.equals("1") ? status == 0 : tab.equals("2") ? status != 0 && !ended
                    : !tab.equals("3") || ended) {
                mine.add(0, o);
            }
        }
        return page(mine, call);
    }

    /** The order commodityOrderId names, when the caller is its buyer or seller as the role says. */
    private static JsonObject order(StandinServer server, StandinServer.Call call, String role) {
        JsonObject order = one(server, "shandOrders", "commodityOrderId", call.str("commodityOrderId"));
        String userId = userIdOf(call);
        if (!isEmpty(userId) && !userId.equals(str(order, role))) {
            throw new StandinServer.Fail(1003, "not your order");
        }
        return order;
    }

    private static void copy(StandinServer.Call call, JsonObject into, String... fields) {
        for (String f : fields) {
            if (call.params.has(f)) {
                into.add(f, call.params.get(f));
            }
        }
    }

    /** One page as the list beans read it: items, total, totalPage (pageNumber from 1, pageSize 20). */
    private static JsonObject page(List<JsonObject> records, StandinServer.Call call) {
        int pageNumber = number(call.params.get("pageNumber"), 1);
        int pageSize = number(call.params.get("pageSize"), 20);
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        JsonArray items = new JsonArray();
        for (int i = from; i < records.size() && i < from + pageSize; i++) {
            items.add(records.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("pageNumber", pageNumber);
        data.addProperty("pageSize", pageSize);
        data.addProperty("total", records.size());
        data.addProperty("totalCount", records.size());
        data.addProperty("totalPage", (records.size() + pageSize - 1) / pageSize);
        return data;
    }

    private static int number(JsonElement e, int fallback) {
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        try {
            return Integer.parseInt(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
