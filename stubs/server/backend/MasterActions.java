// Part of the backend stand-in (see Backend.java): the app's real backend server can't be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * A master's profile (and whether the user follows them), following and unfollowing, and the
 * master's posts and order shares.
 */
class MasterActions {

    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        backend.on("get_master_info", request -> {
            JsonObject master = backend.find("masters", "MUID", String.valueOf(request.get("muid")));
            if (master == null) {
                return Backend.fail("大师不存在");
            }
            JsonObject user = backend.user(request);
            JsonObject data = new JsonObject();
            data.addProperty("isFans", user != null && follows(user).contains(master.get("MUID")) ? 1 : 0);
            data.add("info", master);
            return Backend.ok(data);
        });
        backend.on("user_to_master_add", request -> follow(backend, request, true));
        backend.on("user_to_master_cancel", request -> follow(backend, request, false));
        backend.on("get_bbs_list_by_muid", request -> list(backend, "posts", request));
        backend.on("get_orders_share_list", request -> list(backend, "orderShares", request));
    }

    private static JsonArray follows(JsonObject user) {
        return user.getAsJsonArray("follows");
    }

    private static JsonObject follow(Backend backend, Backend.Request request, boolean add) {
        JsonObject user = backend.user(request);
        if (user == null) {
            return Backend.notSignedIn();
        }
        String muid = String.valueOf(request.get("muid"));
        if (backend.find("masters", "MUID", muid) == null) {
            return Backend.fail("大师不存在");
        }
        JsonPrimitive id = new JsonPrimitive(muid);
        if (follows(user).contains(id) == add) {
            return Backend.fail(add ? "已关注该大师" : "未关注该大师");
        }
        if (add) {
            follows(user).add(id);
        } else {
            follows(user).remove(id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isFans", add ? 1 : 0);
        return Backend.ok(data);
    }

    /**
     * Page p (from 1, 10 a page) of the table's records of the master muid, as {list}.
     */
    private static JsonObject list(Backend backend, String table, Backend.Request request) {
        String muid = String.valueOf(request.get("muid"));
        int page = request.get("p") == null ? 1 : Integer.parseInt(request.get("p"));
        int from = (page - 1) * PAGE_SIZE, index = 0;
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.table(table)) {
            if (element.getAsJsonObject().get("MUID").getAsString().equals(muid)) {
                if (index >= from && index < from + PAGE_SIZE) {
                    found.add(element);
                }
                index++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", found);
        return Backend.ok(data);
    }
}
