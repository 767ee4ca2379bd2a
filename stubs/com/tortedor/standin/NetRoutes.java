// Stand-in server routes of the network part (sgcore): app version check (the app's server and
// the build host's check that the staff app uses), OSS upload settings, and the material image upload.
package com.tortedor.standin;

import com.google.gson.JsonObject;

import java.util.List;

public final class NetRoutes {

    private NetRoutes() {
    }

    public static void register(final StandinServer server) {
        // USER_VERSION: the newest released version ("versions" records) against the app's
        // appVersion; with none released, the server has nothing to answer.
        server.route("buc/app/version/oauthVersion", call -> {
            String appVersion = call.str("appVersion");
            if (appVersion == null || appVersion.isEmpty()) {
                throw new StandinServer.Fail(1001, "appVersion is required");
            }
            List<JsonObject> versions = server.records("versions");
            if (versions.isEmpty()) {
                throw new StandinServer.Fail(1004, "no version released");
            }
            JsonObject data = new JsonObject();
            JsonObject newest = versions.get(versions.size() - 1);
            String latest = newest.get("androidAppVersion").getAsString();
            data.addProperty("androidAppVersion", latest);
            data.addProperty("androidDescription", newest.get("androidDescription").getAsString());
            data.addProperty("update", compare(latest, appVersion) > 0);
            data.addProperty("force", newest.has("force") ? newest.get("force").getAsInt() : 0);
            return data;
        });
        // getPgyCheck: the newest build uploaded for the app key ("pgyerBuilds" records), answered
        // raw as the build host does ({code:0, data}); buildBuildVersion counts the builds.
        server.route("https://www.pgyer.com/apiv2/app/check", call -> {
            String appKey = call.str("appKey");
            List<JsonObject> builds = server.find("pgyerBuilds", "appKey", appKey);
            JsonObject answer = new JsonObject();
            if (builds.isEmpty()) {
                answer.addProperty("code", "1216");
                answer.addProperty("message", "no build for this app key");
                return new StandinServer.Raw(answer);
            }
            JsonObject newest = builds.get(builds.size() - 1);
            JsonObject data = newest.deepCopy();
            data.addProperty("buildBuildVersion", builds.size());
            data.addProperty("buildHaveNewVersion", !String.valueOf(builds.size()).equals(call.str("buildBuildVersion")));
            answer.addProperty("code", "0");
            answer.addProperty("message", "");
            answer.add("data", data);
            return new StandinServer.Raw(answer);
        });
        // getOos and its regional forms: the upload settings, answered without the envelope.
        String[] oss = {"buc/data/dictionary/getOssConfigParams", "buc/data/dictionary/getYHBOsstokenConfigParams",
                "buc/data/dictionary/getYingNiOsstokenConfigParams", "buc/data/dictionary/getSingaporeOsstokenConfigParams"};
        for (final String path : oss) {
            server.route(path, call -> {
                JsonObject o = new JsonObject();
                o.addProperty("StatusCode", "200");
                o.addProperty("AccessKeyId", "standin");
                o.addProperty("AccessKeySecret", "standin");
                o.addProperty("SecurityToken", "standin");
                o.addProperty("Expiration", System.currentTimeMillis() + 3600_000L);
                o.addProperty("buckName", "tortedor-oss");
                o.addProperty("objectKey", "app/" + (call.header("userId") == null ? "" : call.header("userId")));
                o.addProperty("endpoint", server.baseUrl() + "oss");
                return new StandinServer.Raw(o);
            });
        }
        // uploadMaterialImage: keeps the file under the order, its bytes where the picture route
        // finds them (the app's files/oss/material), and answers its address.
        server.route("buc/material/order/uploadMaterialImage", call -> {
            if (!call.params.has("file") || !call.params.get("file").isJsonObject()) {
                throw new StandinServer.Fail(1002, "file is required");
            }
            JsonObject file = call.params.getAsJsonObject("file");
            JsonObject record = new JsonObject();
            record.addProperty("materialDiscernOrderId", call.str("materialDiscernOrderId"));
            record.addProperty("type", call.str("type"));
            record.addProperty("filename", file.get("filename").getAsString());
            record.addProperty("content", file.get("content").getAsString());
            server.records("materialImages").add(record);
            java.io.File kept = new java.io.File(com.tortedor.sgcore.NetApplication.getInstance().getFilesDir(), "oss/material/" + file.get("filename").getAsString());
            kept.getParentFile().mkdirs();
            java.nio.file.Files.write(kept.toPath(), file.get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            JsonObject data = new JsonObject();
            data.addProperty("imgUrl", server.baseUrl() + "oss/material/" + file.get("filename").getAsString());
            data.add("imgThumbnailUrl", data.get("imgUrl"));
            data.addProperty("discernOrderImgId", String.valueOf(server.records("materialImages").size()));
            return data;
        });
    }

    /** Compares dotted versions: "1.10.0" is newer than "1.9.2". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
