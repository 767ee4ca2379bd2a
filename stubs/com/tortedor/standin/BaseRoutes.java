// Stand-in server routes of the presenter part (presenter/**): the official account information
// that AccountPresenter2 loads for the settings and about screens.
package com.tortedor.standin;

import com.google.gson.JsonObject;

import java.util.List;

public final class BaseRoutes {

    private BaseRoutes() {
    }

    public static void register(final StandinServer server) {
        // getWJOfficialInformation: the newest "officialInformation" record (customerWx,
        // officialWx); with none kept, the server has nothing to answer.
        server.route("buc/data/dictionary/getWJOfficialInformation", call -> {
            List<JsonObject> infos = server.records("officialInformation");
            if (infos.isEmpty()) {
                throw new StandinServer.Fail(1001, "official information not set");
            }
            return infos.get(infos.size() - 1);
        });
    }
}
