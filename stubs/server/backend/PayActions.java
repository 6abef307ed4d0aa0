// Part of the backend stand-in (see Backend.java): the app's real backend server can't be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Paying an order: prepare_pay (the order, balance and usable coupons), orders_balance_pay
 * (pays from the balance less a coupon) and Pingpp.index (a Ping++ charge for the posted
 * PayRequestInfo JSON, answered bare: the app hands it to the payment UI as the charge).
 * An order is found by "doid" and "type" (no type is "DD").
 */
class PayActions {

    static void register(Backend backend) {
        backend.on("prepare_pay", request -> {
            JsonObject user = backend.user(request);
            if (user == null) {
                return Backend.notSignedIn();
            }
            JsonObject order = order(backend, request);
            if (order == null) {
                return Backend.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"DOID", "DPName", "ByName", "Amount"}) {
                data.add(key, order.get(key));
            }
            data.add("PhotoURL", order.get("ImageURL"));
            data.add("Balance", user.get("balance"));
            JsonArray list = new JsonArray();
            for (JsonElement element : backend.table("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (coupon.get("UID").equals(user.get("UID")) && !coupon.get("used").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"sbmid", "type_name", "type_money", "end_time"}) {
                        item.add(key, coupon.get(key));
                    }
                    list.add(item);
                }
            }
            data.add("list", list);
            String name = order.get("DPName").getAsString();
            data.addProperty("Share_Title", name);
            data.addProperty("Share_Description", order.get("ByName").getAsString() + "：" + name + "，分享领红包");
            data.addProperty("Share_IMG", backend.url() + order.get("ImageURL").getAsString());
            data.addProperty("Share_URL", backend.url() + "share/" + order.get("DOID").getAsString());
            return Backend.ok(data);
        });
        backend.on("orders_balance_pay", request -> {
            JsonObject user = backend.user(request);
            if (user == null) {
                return Backend.notSignedIn();
            }
            JsonObject order = order(backend, request);
            if (order == null) {
                return Backend.fail("订单不存在");
            }
            if (!"0".equals(order.get("Status").getAsString())) {
                return Backend.fail("订单已支付");
            }
            BigDecimal due = new BigDecimal(order.get("Amount").getAsString());
            JsonObject coupon = null;
            if (request.get("sbmid") != null) {
                coupon = backend.find("coupons", "sbmid", request.get("sbmid"));
                if (coupon == null || !coupon.get("UID").equals(user.get("UID")) || coupon.get("used").getAsBoolean()) {
                    return Backend.fail("优惠券不可用");
                }
                due = due.subtract(new BigDecimal(coupon.get("type_money").getAsString())).max(BigDecimal.ZERO);
            }
            BigDecimal left = new BigDecimal(user.get("balance").getAsString()).subtract(due);
            if (left.signum() < 0) {
                return Backend.fail("余额不足");
            }
            user.addProperty("balance", left.setScale(2).toPlainString());
            order.addProperty("Status", "1");
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
            JsonObject data = new JsonObject();
            data.add("Balance", user.get("balance"));
            return Backend.ok(data);
        });
        backend.on("Pingpp.index", request -> {
            JsonObject info = new JsonParser().parse(request.body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                request.fields.put(field.getKey(), field.getValue().getAsString());
            }
            request.fields.put("doid", request.get("orderNo"));
            if (backend.user(request) == null) {
                return Backend.notSignedIn();
            }
            JsonObject order = order(backend, request);
            if (order == null || !"0".equals(order.get("Status").getAsString())) {
                return Backend.fail("订单不存在或已支付");
            }
            JsonArray charges = backend.table("charges");
            JsonObject charge = new JsonObject();
            // Unlike a charge created through the Ping++ API, which Ping++ itself assigns an id,
            // this charge is built and stored only locally, and its id is just "ch_" followed by
            // the count of charges stored so far plus one.
            charge.addProperty("id", "ch_" + (charges.size() + 1));
            charge.addProperty("object", "charge");
            charge.addProperty("channel", request.get("channel"));
            charge.addProperty("amount", Long.parseLong(request.get("amount")));
            charge.addProperty("currency", "cny");
            charge.addProperty("order_no", order.get("DOID").getAsString());
            charge.addProperty("subject", order.get("DPName").getAsString());
            charge.addProperty("paid", false);
            charges.add(charge);
            return charge;
        });
    }

    /**
     * The request's order ("doid", of the request's type) when it is the signed-in user's.
     */
    private static JsonObject order(Backend backend, Backend.Request request) {
        JsonObject order = backend.find("orders", "DOID", String.valueOf(request.get("doid")));
        String type = request.get("type") == null ? "DD" : request.get("type");
        return order != null && order.get("UID").getAsString().equals(request.get("uid"))
                && order.get("type").getAsString().equals(type) ? order : null;
    }
}
