// Part of the backend stand-in (see Backend.java): the app's real backend server can't be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * search_data: act=0 answers the search tags; any other act the masters whose name, title or
 * tags contain the keyword.
 */
class SearchActions {

    static void register(Backend backend) {
        backend.on("search_data", request -> {
            if ("0".equals(request.get("act"))) {
                JsonArray tags = new JsonArray();
                for (JsonElement tag : backend.table("searchTags")) {
                    JsonObject item = new JsonObject();
                    item.add("Name", tag);
                    tags.add(item);
                }
                return Backend.ok(tags);
            }
            String keyword = request.get("keyword");
            JsonArray found = new JsonArray();
            for (JsonElement element : backend.table("masters")) {
                JsonObject master = element.getAsJsonObject();
                String text = master.get("ByName").getAsString() + " " + master.get("Title").getAsString()
                        + " " + master.get("tags").toString();
                if (text.contains(keyword)) {
                    found.add(master);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", found);
            return Backend.ok(data);
        });
    }
}
