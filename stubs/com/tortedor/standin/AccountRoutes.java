// Stand-in server routes of the account part: login (account + password, WeChat), the user's
// profile (info, nickname, avatar, phone binding by SMS code), shipping addresses, logout and
// account deletion, the agreement texts of the web pages, feedback, the batch-number lookup, the
// cosmetics table, the customer-service FAQ, the membership order, the staff types, and WeChat's
// own host for the WeChat login. Users are "users" records ({userId, accountNo, password, nickName, mobileNo,
// ...}); the caller is told by its userId header.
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

public final class AccountRoutes {

    private static final AtomicInteger IDS = new AtomicInteger(1000);

    private AccountRoutes() {
    }

    public static void register(final StandinServer server) {
        // Login --------------------------------------------------------------------------------
        // loginTokenAli: the user with that account and password.
        server.route("buc/user/login/loginTokenForAli", call -> {
            String account = call.str("accountNo");
            List<JsonObject> found = server.find("users", "accountNo", account);
            if (found.isEmpty() || !String.valueOf(call.str("password")).equals(str(found.get(0), "password"))) {
                throw new StandinServer.Fail(1001, "账号或密码错误");
            }
            return session(found.get(0));
        });
        // loginToken (WeChat): the user of that unionId, made on the first login.
        server.route("buc/user/login/loginToken", call -> {
            String unionId = call.str("unionId");
            if (unionId == null || unionId.isEmpty()) {
                throw new StandinServer.Fail(1001, "unionId is required");
            }
            List<JsonObject> found = server.find("users", "unionId", unionId);
            JsonObject user;
            if (found.isEmpty()) {
                user = new JsonObject();
                user.addProperty("userId", "u" + IDS.incrementAndGet());
                user.addProperty("unionId", unionId);
                user.addProperty("openId", call.str("openId"));
                user.addProperty("nickName", call.str("nickName"));
                user.addProperty("headImgUrl", call.str("headImgUrl"));
                server.records("users").add(user);
            } else {
                user = found.get(0);
            }
            return session(user);
        });
        // WeChat's own host (answered without the envelope, as WeChat does): the authorisation
        // code of a "wxCodes" record (code, openid, unionid, nickname, headimgurl) gives a token,
        // the token gives that WeChat user's profile.
        server.route("https://api.weixin.qq.com/sns/oauth2/access_token", call -> {
            List<JsonObject> found = server.find("wxCodes", "code", call.str("code"));
            JsonObject answer = new JsonObject();
            if (found.isEmpty()) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
                return new StandinServer.Raw(answer);
            }
            JsonObject wx = found.get(0);
            // The code is never used up and the token never lapses, so the same code keeps giving
            // the same access_token. WeChat, by contrast, accepts a code once and ends the token
            // after expires_in seconds.
            if (!wx.has("access_token")) {
                wx.addProperty("access_token", "wxat" + IDS.incrementAndGet());
            }
            answer.addProperty("access_token", str(wx, "access_token"));
            answer.addProperty("expires_in", 7200);
            // A fresh refresh_token is made on each call but never stored in this stub, unlike
            // WeChat, where it can renew the access token.
            answer.addProperty("refresh_token", "wxrt" + IDS.incrementAndGet());
            answer.addProperty("openid", str(wx, "openid"));
            answer.addProperty("scope", "snsapi_userinfo");
            answer.addProperty("unionid", str(wx, "unionid"));
            return new StandinServer.Raw(answer);
        });
        server.route("https://api.weixin.qq.com/sns/userinfo", call -> {
            List<JsonObject> found = server.find("wxCodes", "access_token", call.str("access_token"));
            JsonObject answer = new JsonObject();
            if (found.isEmpty() || !String.valueOf(call.str("openid")).equals(str(found.get(0), "openid"))) {
                answer.addProperty("errcode", 40001);
                answer.addProperty("errmsg", "invalid credential");
                return new StandinServer.Raw(answer);
            }
            JsonObject wx = found.get(0);
            answer.addProperty("openid", str(wx, "openid"));
            answer.addProperty("nickname", str(wx, "nickname"));
            // Sex is fixed at 0, and province, city, country and privilege are left out, whereas
            // WeChat's userinfo answer carries them.
            answer.addProperty("sex", 0);
            answer.addProperty("headimgurl", str(wx, "headimgurl"));
            answer.addProperty("unionid", str(wx, "unionid"));
            return new StandinServer.Raw(answer);
        });
        // getYhbAuth: the caller's staff types, authType of its record ("3,7"; none for a buyer).
        server.route("https://api.shop.example/front-api/xianyu/order/getQualification4DiscernAuth", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("authType", str(user(server, call), "authType"));
            return data;
        });
        // getUserInfo: the caller's profile; an unknown caller's session has expired.
        server.route("buc/user/info/getUserInfo", call -> profile(user(server, call)));
        // logout: the session ends (the app clears its own data).
        server.route("buc/user/login/logout", call -> {
            JsonObject user = find(server, call);
            if (user != null) {
                user.remove("token");
            }
            return "1";
        });

        // Profile ------------------------------------------------------------------------------
        server.route("buc/user/info/updateNickName", call -> {
            String nickName = call.str("nickName");
            if (nickName == null || nickName.isEmpty()) {
                throw new StandinServer.Fail(1001, "nickName is required");
            }
            user(server, call).addProperty("nickName", nickName);
            return "1";
        });
        // updateHeadImg: a multipart "file" part, its bytes kept where the picture route finds
        // them (the app's files/oss/head); the head image becomes its stored address.
        server.route("buc/user/info/updateHeadImg", call -> {
            if (!call.params.has("file") || !call.params.get("file").isJsonObject()) {
                throw new StandinServer.Fail(1002, "file is required");
            }
            JsonObject user = user(server, call);
            String name = call.params.getAsJsonObject("file").get("filename").getAsString();
            java.io.File kept = new java.io.File(com.tortedor.sgcore.NetApplication.getInstance().getFilesDir(), "oss/head/" + name);
            kept.getParentFile().mkdirs();
            java.nio.file.Files.write(kept.toPath(), call.params.getAsJsonObject("file").get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            user.addProperty("headImgUrl", server.baseUrl() + "oss/head/" + name);
            return user.get("headImgUrl").getAsString();
        });
        // sendSms: a code for the number ("smsCodes" records: mobile, code), read back by tests.
        server.route("buc/user/info/sendSms", call -> {
            String mobile = call.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new StandinServer.Fail(1001, "请输入正确的手机号");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("code", String.valueOf(100000 + IDS.incrementAndGet() % 900000));
            server.records("smsCodes").add(sms);
            JsonObject data = new JsonObject();
            data.addProperty("sendStatus", true);
            data.addProperty("mobileNo", mobile);
            data.addProperty("message", "发送成功");
            return data;
        });
        // smsValidate: the code last sent to the number.
        server.route("buc/user/info/smsValidate", call -> {
            checkCode(server, call.str("mobile"), call.str("authCode"));
            return "1";
        });
        // mobileBinding: by SMS code (mobile + authCode), or by a one-key token ("oneKeyTokens"
        // records: loginToken, mobile).
        server.route("buc/user/info/mobileBinding", call -> {
            JsonObject user = user(server, call);
            String mobile;
            if (call.str("loginToken") != null) {
                List<JsonObject> tokens = server.find("oneKeyTokens", "loginToken", call.str("loginToken"));
                if (tokens.isEmpty()) {
                    throw new StandinServer.Fail(1001, "一键登录失败");
                }
                mobile = str(tokens.get(0), "mobile");
            } else {
                mobile = call.str("mobile");
                checkCode(server, mobile, call.str("authCode"));
            }
            user.addProperty("mobileNo", mobile);
            return "1";
        });

        // Addresses ----------------------------------------------------------------------------
        server.route("buc/user/address/getUserAddressList", call -> {
            String userId = str(user(server, call), "userId");
            JsonArray list = new JsonArray();
            for (JsonObject a : server.find("addresses", "userId", userId)) {
                list.add(a);
            }
            return list;
        });
        server.route("buc/user/address/addUserAddress", call -> {
            String userId = str(user(server, call), "userId");
            JsonObject address = new JsonObject();
            address.addProperty("addressId", "a" + IDS.incrementAndGet());
            address.addProperty("userId", userId);
            copy(call, address, "name", "mobileNo", "district", "content");
            address.addProperty("status", "1".equals(call.str("status")) ? 1 : 0);
            address.addProperty("delFlag", 0);
            if ("1".equals(call.str("status"))) {
                clearDefault(server, userId);
            }
            server.records("addresses").add(address);
            return address.get("addressId").getAsString();
        });
        server.route("buc/user/address/updateUserAddress", call -> {
            String userId = str(user(server, call), "userId");
            JsonObject address = address(server, userId, call.str("addressId"));
            if ("1".equals(call.str("status"))) {
                clearDefault(server, userId);
            }
            copy(call, address, "name", "mobileNo", "district", "content");
            if (call.str("status") != null) {
                address.addProperty("status", "1".equals(call.str("status")) ? 1 : 0);
            }
            return "1";
        });
        server.route("buc/user/address/delUserAddress", call -> {
            String userId = str(user(server, call), "userId");
            server.records("addresses").remove(address(server, userId, call.str("addressId")));
            return "1";
        });

        // Account deletion ---------------------------------------------------------------------
        // getLogoutMessage: the notice ("logoutNotice" record, if any) and the bound number.
        server.route("buc/data/dictionary/getLogoutMessage", call -> {
            JsonObject user = user(server, call);
            List<JsonObject> notices = server.records("logoutNotice");
            JsonObject data = new JsonObject();
            data.addProperty("message", notices.isEmpty() ? "" : str(notices.get(notices.size() - 1), "message"));
            data.addProperty("mobileNo", str(user, "mobileNo"));
            return data;
        });
        // logoff: "1" when the code sent to the bound number matches (the user is removed), else "0".
        server.route("buc/user/login/logoff", call -> {
            JsonObject user = user(server, call);
            String mobile = call.str("mobileNo");
            if (mobile == null || !mobile.equals(str(user, "mobileNo")) || !codeMatches(server, mobile, call.str("authCode"))) {
                return "0";
            }
            server.records("users").remove(user);
            return "1";
        });

        // Web pages ----------------------------------------------------------------------------
        // getCommodityAgreementByType: the "agreements" record of that status (type).
        server.route("mk/app/commodityAgreement/getCommodityAgreementByType", call -> {
            List<JsonObject> found = server.find("agreements", "status", call.str("status"));
            if (found.isEmpty()) {
                throw new StandinServer.Fail(1001, "暂无内容");
            }
            return found.get(found.size() - 1);
        });

        // Feedback -----------------------------------------------------------------------------
        // feedbackForMy: the app's feedback form ("feedbacks"), answered with the user's records.
        server.route("buc/user/feedback/feedbackForMy", call -> {
            String userId = str(user(server, call), "userId");
            JsonObject f = feedback(call, userId, "contactWay", "content", "feedbackType");
            server.records("feedbacks").add(f);
            return page(server.find("feedbacks", "userId", userId), call);
        });
        server.route("buc/user/feedback/feedbackPageList",
                call -> page(server.find("feedbacks", "userId", str(user(server, call), "userId")), call));
        server.route("buc/user/feedback/feedbackDetail", call -> detail(server, "feedbacks", call));
        // Series wanted for identification, series wanted for sale, batch numbers not found.
        server.route("buc/user/feedback/feedbackForMyNeed", call -> {
            server.records("seriesFeedbacks").add(feedback(call, userIdOf(call), "brandName", "seriesName", "type"));
            return "1";
        });
        server.route("mk/app/commodityFeedBack/addCommodityFeedBack", call -> {
            server.records("commodityFeedbacks").add(feedback(call, userIdOf(call), "brandName", "seriesName"));
            return "1";
        });
        server.route("mk/app/commodityFeedBack/getFeedbackPageList",
                call -> page(server.find("commodityFeedbacks", "userId", userIdOf(call)), call));
        server.route("mk/app/commodityFeedBack/getFeedbackDetail", call -> detail(server, "commodityFeedbacks", call));
        server.route("buc/product/batchFeedback/addBatchFeedback", call -> {
            JsonObject f = call.params.deepCopy();
            f.addProperty("userId", userIdOf(call));
            server.records("batchFeedbacks").add(f);
            return "1";
        });

        // 查号 -------------------------------------------------------------------------------
        // queryBatchNumber: the "batches" record of the brand and batch number; a number found
        // is kept in the history ("batchReminds"), one not found answers an empty date.
        server.route("buc/product/batchBrand/queryBatchNumber", call -> {
            String batchNumber = call.str("batchNumber");
            JsonObject hit = null;
            for (JsonObject b : server.find("batches", "batchNumber", batchNumber)) {
                if (call.str("brandId") == null || call.str("brandId").equals(str(b, "brandId"))) {
                    hit = b;
                }
            }
            JsonObject data = new JsonObject();
            if (hit == null) {
                data.addProperty("description", "未查询到该批号");
                return data;
            }
            data.addProperty("dateOfManufacture", str(hit, "dateOfManufacture"));
            data.addProperty("expirationDate", str(hit, "expirationDate"));
            data.addProperty("qualityGuaranteePeriod", str(hit, "qualityGuaranteePeriod"));
            JsonObject remind = new JsonObject();
            remind.addProperty("id", "r" + IDS.incrementAndGet());
            remind.addProperty("userId", userIdOf(call));
            remind.addProperty("brandName", str(hit, "brandName"));
            remind.addProperty("batchNumber", batchNumber);
            remind.addProperty("manufactureTime", str(hit, "dateOfManufacture"));
            remind.addProperty("expiredTime", str(hit, "expirationDate"));
            remind.addProperty("guaranteeTime", str(hit, "qualityGuaranteePeriod"));
            server.records("batchReminds").add(0, remind);
            return data;
        });
        // deleteBatchRemindLogs: empties the caller's history.
        server.route("buc/product/batchRemind/deleteBatchRemindLogs", call -> {
            server.records("batchReminds").removeAll(server.find("batchReminds", "userId", userIdOf(call)));
            return "1";
        });

        // Cosmetics ----------------------------------------------------------------------------
        server.route("buc/my/cusmetics/getCosmeticsList",
                call -> page(server.find("cosmetics", "userId", userIdOf(call)), call));
        server.route("buc/my/cusmetics/addCosmetics", call -> {
            JsonObject c = call.params.deepCopy();
            c.addProperty("id", "c" + IDS.incrementAndGet());
            c.addProperty("userId", userIdOf(call));
            server.records("cosmetics").add(c);
            return c;
        });
        server.route("buc/my/cusmetics/updateCosmetics", call -> {
            JsonObject c = byId(server, "cosmetics", "id", call.str("id"));
            for (java.util.Map.Entry<String, JsonElement> e : call.params.entrySet()) {
                c.add(e.getKey(), e.getValue());
            }
            return c;
        });
        server.route("buc/my/cusmetics/delCosmetics", call -> {
            server.records("cosmetics").remove(byId(server, "cosmetics", "id", call.str("id")));
            return "1";
        });

        // Customer service FAQ: the "faqGroups" records.
        server.route("mk/app/commodityFaqlist/getCommodityFaqlist", call -> list(server.records("faqGroups")));

        // Membership: the order of the price and package; payment is prepared but never made.
        server.route("mk/user/membership/saveMembershipOrder", call -> {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "m" + IDS.incrementAndGet());
            order.addProperty("payPrice", call.str("payPrice"));
            order.addProperty("shipId", call.str("shipId"));
            order.addProperty("remark", "会员");
            order.addProperty("userId", userIdOf(call));
            order.addProperty("paid", false);
            server.records("membershipOrders").add(order);
            return order;
        });
        server.route("mk/user/membership/preMembershipAliPayOrder", call -> {
            byId(server, "membershipOrders", "orderId", call.str("orderId"));
            JsonObject data = new JsonObject();
            data.addProperty("alipaySdk", "standin-alipay&orderId=" + call.str("orderId"));
            return data;
        });
        // WeChat Pay of the order: its prepay fields (the WeChat Pay SDK then answers unpaid).
        server.route("mk/user/membership/preWXMembershipPayOrder", call -> {
            String orderId = str(byId(server, "membershipOrders", "orderId", call.str("orderId")), "orderId");
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            data.addProperty("prepayId", "wx-" + orderId);
            data.addProperty("packages", "Sign=WXPay");
            data.addProperty("nonceStr", "n-" + orderId);
            data.addProperty("paySign", "s-" + orderId);
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            return data;
        });
    }

    // ---------------------------------------------------------------------------------------------

    private static JsonObject session(JsonObject user) {
        String token = "t" + IDS.incrementAndGet();
        user.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(user, "userId"));
        data.addProperty("token", token);
        data.addProperty("openId", str(user, "openId"));
        data.addProperty("unionId", str(user, "unionId"));
        data.addProperty("tokenType", "bearer");
        data.addProperty("expiresIn", "7200");
        return data;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        return data;
    }

    private static String userIdOf(StandinServer.Call call) {
        String userId = call.header("userId");
        return userId == null || userId.isEmpty() ? call.str("userId") : userId;
    }

    private static JsonObject find(StandinServer server, StandinServer.Call call) {
        List<JsonObject> found = server.find("users", "userId", userIdOf(call));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The caller; code 320 (login expired) when no user has its id. */
    private static JsonObject user(StandinServer server, StandinServer.Call call) {
        JsonObject user = find(server, call);
        if (user == null) {
            throw new StandinServer.Fail(320, "登录失效");
        }
        return user;
    }

    private static boolean codeMatches(StandinServer server, String mobile, String code) {
        List<JsonObject> sent = server.find("smsCodes", "mobile", mobile);
        return !sent.isEmpty() && str(sent.get(sent.size() - 1), "code").equals(code);
    }

    private static void checkCode(StandinServer server, String mobile, String code) {
        if (!codeMatches(server, mobile, code)) {
            throw new StandinServer.Fail(1003, "验证码错误");
        }
    }

    private static JsonObject address(StandinServer server, String userId, String addressId) {
        for (JsonObject a : server.find("addresses", "addressId", addressId)) {
            if (userId.equals(str(a, "userId"))) {
                return a;
            }
        }
        throw new StandinServer.Fail(1004, "地址不存在");
    }

    private static void clearDefault(StandinServer server, String userId) {
        for (JsonObject a : server.find("addresses", "userId", userId)) {
            a.addProperty("status", 0);
        }
    }

    private static JsonObject byId(StandinServer server, String collection, String field, String id) {
        List<JsonObject> found = server.find(collection, field, id);
        if (found.isEmpty()) {
            throw new StandinServer.Fail(1004, "记录不存在");
        }
        return found.get(0);
    }

    private static JsonObject feedback(StandinServer.Call call, String userId, String... fields) {
        JsonObject f = new JsonObject();
        f.addProperty("feedbackId", "f" + IDS.incrementAndGet());
        f.addProperty("userId", userId);
        copy(call, f, fields);
        f.addProperty("status", 0);
        f.addProperty("readFlag", 1);
        f.addProperty("feedbackDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return f;
    }

    private static JsonObject detail(StandinServer server, String collection, StandinServer.Call call) {
        String id = call.str("feedbackId") != null ? call.str("feedbackId") : call.str("id");
        JsonObject f = byId(server, collection, "feedbackId", id);
        f.addProperty("readFlag", 1);
        return f;
    }

    private static void copy(StandinServer.Call call, JsonObject into, String... fields) {
        for (String field : fields) {
            if (call.params.has(field)) {
                into.add(field, call.params.get(field));
            }
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray list(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) {
            a.add(o);
        }
        return a;
    }

    /** One page as the list beans read it (pageNumber from 1, pageSize 20). */
    private static JsonObject page(List<JsonObject> records, StandinServer.Call call) {
        int pageNumber = number(call.params.get("pageNumber"), 1);
        int pageSize = number(call.params.get("pageSize"), 20);
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < records.size() && i < from + pageSize; i++) {
            items.add(records.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", list(items));
        data.addProperty("total", records.size());
        data.addProperty("totalCount", records.size());
        data.addProperty("pageNumber", pageNumber);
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
