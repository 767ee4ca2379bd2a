// Stand-in server routes of the start part: what the six tabs of the main screen load when they
// open (首页 dashboard, 发现 community, 商城 shop home, 手市 second-hand market, 查号 batch history,
// and the unread counts of 我的). Each answers from the records the server holds, so a tab shows
// what was put there. Shared collections: "cart" (MallRoutes fills it), "batchReminds"
// (AccountRoutes' queryBatchNumber fills it), "discernOrders" (IdentRoutes; status 0 = waiting).
// A caller is told by its userId header (or field); a guest's records are those without a userId.
package com.tortedor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class StartRoutes {

    private StartRoutes() {
    }

    public static void register(final StandinServer server) {
        // 首页 ------------------------------------------------------------------------------
        // queryDiscernOrderCount: the identification orders waiting, and the partners shown.
        server.route("buc/discern/order/queryNewDiscernOrderCount", call -> {
            JsonObject data = new JsonObject();
            int waiting = 0;
            for (JsonObject o : server.records("discernOrders")) {
                if (!o.has("status") || o.get("status").isJsonNull() || "0".equals(o.get("status").getAsString())) {
                    waiting++;
                }
            }
            data.addProperty("waitingDiscernOrderCount", String.valueOf(waiting));
            data.add("partners", list(server.records("partners")));
            return data;
        });
        // queryBasicInfoListPage: the identifiers (the top three avatars).
        server.route("buc/user/info/queryBasicInfoListPage", call -> list(server.records("identifiers")));
        // discernClassification: categories of the goods and of the material identification.
        server.route("buc/discern/discernClassification/queryList", call -> {
            JsonObject data = new JsonObject();
            data.add("discernClass", list(server.records("discernClass")));
            data.add("materialClass", list(server.records("materialClass")));
            return data;
        });
        // queryRecentIdent: the latest identifications (the marquee).
        server.route("buc/discern/discernClassification/queryRecent30UserDiscernInfo",
                call -> list(latest(server.records("recentIdents"), 30)));
        // queryRecentDyna: the two newest articles.
        server.route("bcom/app/community/article/getLatestTwoArticlesByClass",
                call -> list(latest(server.records("articles"), 2)));

        // androidCollectAdvert: the device report the 首页 tab sends once consent is given
        // (kept, so what the app sent can be read back).
        server.route("buc/advertising/collection/androidCollectAdvert", call -> {
            server.records("deviceReports").add(call.params.deepCopy());
            return null;
        });

        // 发现 ------------------------------------------------------------------------------
        // getHotConversations: the hot topics.
        server.route("bcom/app/community/conversation/getHotConversations",
                call -> list(server.records("conversations")));
        // getFindList: the articles of a tab ("type"), only those of one topic when "seriesId" is sent, paged.
        server.route("bcom/app/community/article/getArticles", call -> {
            String type = call.str("type");
            List<JsonObject> found = type == null ? new ArrayList<>(server.records("articles")) : server.find("articles", "type", type);
            String seriesId = call.str("seriesId");
            found.removeIf(a -> seriesId != null && !(a.has("seriesId") && seriesId.equals(a.get("seriesId").getAsString())));
            return page(found, call);
        });

        // 商城 ------------------------------------------------------------------------------
        server.route("mk/app/commodityBanner/getCommodityBannersByType", call -> {
            JsonObject data = new JsonObject();
            data.add("rotationCharts", list(server.records("banners")));
            data.add("newLinks", list(server.records("newLinks")));
            return data;
        });
        server.route("mk/app/commoditySeries/getCommoditySeriesAll", call -> list(server.records("mallSeries")));
        server.route("mk/app/commodityBanner/get2NewestCommodityBanners", call -> {
            List<JsonObject> news = server.records("newestBanners");
            return news.isEmpty() ? new JsonObject() : news.get(news.size() - 1);
        });
        server.route("mk/app/homeCollection/getHomeCollections", call -> list(server.records("homeCollections")));
        // getAllCommoditySinglePurchases: the goods grid, paged.
        server.route("mk/app/commoditySingleProduct/getAllCommoditySinglePurchases",
                call -> page(server.records("goods"), call));
        server.route("mk/app/commodityHotword/getCommodityHotwordsAll", call -> list(server.records("hotwords")));
        server.route("mk/app/commoditySpringboxActivity/getNewCommoditySpringBoxActivitys",
                call -> list(server.records("springBoxes")));
        // getMyShoppingCarts: the caller's cart rows, unavailable those whose goods are out of stock.
        server.route("mk/app/commodityShoppingCart/getMyShoppingCarts", call -> {
            List<JsonObject> mine = mine(server.records("cart"), userId(call));
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject c : mine) {
                for (JsonObject g : server.find("goods", "singleId", c.has("singleId") ? c.get("singleId").getAsString() : null)) {
                    if (g.has("stock") && g.get("stock").getAsInt() <= 0) {
                        gone.add(c);
                    }
                }
            }
            mine.removeAll(gone);
            JsonObject data = new JsonObject();
            data.add("availableGoods", list(mine));
            data.add("unAvailableGoods", list(gone));
            return data;
        });

        // 手市 ------------------------------------------------------------------------------
        // shgetCommoditySeriesAll: the market's series, one tab each.
        server.route("semk/commodity/series/getAllChildSeries", call -> list(server.records("shandSeries")));
        // getShmOnSaleListBySeriesId: goods on sale, of one series when seriesId is sent, paged.
        server.route("semk/commodity/sellerInventory/getShmOnSaleListBySeriesId", call -> {
            String seriesId = call.str("seriesId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : server.records("shandGoods")) {
                // on sale: no status, or status 3 (as CommunityRoutes reads it)
                boolean onSale = !g.has("status") || "3".equals(g.get("status").getAsString());
                boolean inSeries = seriesId == null || (g.has("seriesId") && seriesId.equals(g.get("seriesId").getAsString()));
                if (onSale && inSeries) {
                    found.add(g);
                }
            }
            return page(found, call);
        });

        // 查号 ------------------------------------------------------------------------------
        // getGuaranteeReminds: the user's batch-number lookups, paged.
        server.route("buc/product/batchRemind/getGuaranteeReminds",
                call -> page(mine(server.records("batchReminds"), userId(call)), call));
        // getQueryNumberBo: the notices of the ticker.
        server.route("buc/product/notice/getSystemNotices", call -> list(server.records("notices")));

        // 我的 / bottom bar -----------------------------------------------------------------
        // getSysMsgConfig: unread system messages and praises of the user.
        server.route("bcom/app/community/msgconfig/getSysMsgConfig", call -> {
            String userId = userId(call);
            JsonObject data = new JsonObject();
            data.addProperty("sysAccount", mine(server.records("sysMessages"), userId).size());
            data.addProperty("praiseCount", mine(server.records("praises"), userId).size());
            return data;
        });
        // 消息中心 -------------------------------------------------------------------------
        // getMyNotificationSysPageList: the system notices, newest first (the header of the list).
        server.route("bcom/app/community/notification/getPageSystemNotifications",
                call -> page(latest(server.records("sysNotices"), Integer.MAX_VALUE), call));
        // getMyEvaluationPage: comments and replies to the caller: those that name the caller
        // (atUserId) and replies to the caller's own comments ("evaluations", as CommunityRoutes keeps them).
        server.route("bcom/app/community/evaluation/getMyEvaluationPage", call -> {
            String userId = userId(call);
            List<JsonObject> toMe = new ArrayList<>();
            for (JsonObject e : latest(server.records("evaluations"), Integer.MAX_VALUE)) {
                boolean named = e.has("atUserId") && !e.get("atUserId").isJsonNull()
                        && userId.equals(e.get("atUserId").getAsString());
                boolean replyToMine = false;
                if (e.has("parentId") && !e.get("parentId").isJsonNull()) {
                    for (JsonObject parent : server.find("evaluations", "evaluationId", e.get("parentId").getAsString())) {
                        replyToMine |= userId.equals(parent.has("userId") ? parent.get("userId").getAsString() : "");
                    }
                }
                if (!userId.isEmpty() && (named || replyToMine)) {
                    toMe.add(e);
                }
            }
            return page(toMe, call);
        });
        // feedbackCountForNotRead: the caller's feedback with a reply not read yet (AccountRoutes'
        // "feedbacks", readFlag 0).
        server.route("buc/user/feedback/feedbackCountForNotRead",
                call -> mine(server.find("feedbacks", "readFlag", "0"), userId(call)).size());
    }

    /** The caller: the userId header, else a userId field; "" for a guest. */
    private static String userId(StandinServer.Call call) {
        String userId = call.header("userId");
        if (userId == null || userId.isEmpty()) {
            userId = call.str("userId");
        }
        return userId == null ? "" : userId;
    }

    /** The records of the caller (a guest's are those kept without a userId). */
    private static List<JsonObject> mine(List<JsonObject> records, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            JsonElement e = o.get("userId");
            String owner = e == null || e.isJsonNull() ? "" : e.getAsString();
            if (owner.equals(userId)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray list(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) {
            a.add(o);
        }
        return a;
    }

    /** The last n records, newest first. */
    private static List<JsonObject> latest(List<JsonObject> records, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0 && out.size() < n; i--) {
            out.add(records.get(i));
        }
        return out;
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
        data.addProperty("total", records.size());
        data.addProperty("totalCount", records.size());
        data.addProperty("pageSize", pageSize);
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
}
