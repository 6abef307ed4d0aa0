// Part of the backend stand-in (see Backend.java): the app's real backend server can't be had here.
package backend;

import com.google.gson.JsonObject;

/**
 * create_orders_report: the signed-in user's report (content and tags) on one of their orders
 * with that master.
 */
class ReportActions {

    static void register(Backend backend) {
        backend.on("create_orders_report", request -> {
            if (backend.user(request) == null) {
                return Backend.notSignedIn();
            }
            JsonObject order = backend.find("orders", "DOID", String.valueOf(request.get("doid")));
            if (order == null || !order.get("UID").getAsString().equals(request.get("uid"))
                    || !order.get("MUID").getAsString().equals(request.get("muid"))) {
                return Backend.fail("订单不存在");
            }
            JsonObject report = new JsonObject();
            report.addProperty("content", request.get("content"));
            report.addProperty("tags", request.get("tags"));
            order.add("report", report);
            return Backend.ok(report);
        });
    }
}
