// Part of the backend stand-in (see Backend.java): the app's real backend server can't be had here.
package backend;

import cn.smssdk.SMSSDK;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Accounts: the area codes, registration with an SMS code, its second step (birthday and
 * referrer) and password recovery.
 */
class UserActions {

    static void register(Backend backend) {
        backend.on("get_country_list", request -> Backend.ok(backend.table("countries")));

        backend.on("register", request -> {
            String country = request.get("country");
            String phone = request.get("cellphone");
            if (findByPhone(backend, country, phone) != null) {
                return Backend.fail("该手机号已注册");
            }
            if (!SMSSDK.checkVerificationCode(country, phone, request.get("code"))) {
                return Backend.fail("验证码错误");
            }
            JsonObject credit = backend.db.getAsJsonObject("registerCredit");
            JsonObject user = new JsonObject();
            user.addProperty("UID", String.valueOf(nextUid(backend)));
            user.addProperty("UType", "1");
            user.addProperty("Token", UUID.randomUUID().toString());
            user.addProperty("NickName", request.get("nickname"));
            user.addProperty("PhotoURL", "");
            user.addProperty("cellphone", phone);
            user.addProperty("country", country);
            user.addProperty("password", request.get("password"));
            user.addProperty("channel", request.get("channel"));
            user.addProperty("uuid", request.get("uuid"));
            user.addProperty("balance", "0.00");
            user.add("credit", credit.get("AddCredit"));
            user.addProperty("birthday", "");
            user.addProperty("referer", "");
            user.add("follows", new JsonArray());
            backend.table("users").add(user);

            JsonObject data = user.deepCopy();
            data.add("AddCredit", credit.get("AddCredit"));
            data.add("ShareCredit", credit.get("ShareCredit"));
            data.addProperty("Alert", "注册成功，获得" + credit.get("AddCredit").getAsString() + "积分");
            return Backend.ok(data);
        });

        backend.on("birth_referer_edit", request -> {
            JsonObject user = backend.user(request);
            if (user == null) {
                return Backend.notSignedIn();
            }
            user.addProperty("birthday", request.get("birthday"));
            user.addProperty("referer", request.get("referer"));
            return Backend.ok(null);
        });

        backend.on("password_find", request -> {
            JsonObject user = findByPhone(backend, request.get("country"), request.get("cellphone"));
            if (user == null) {
                return Backend.fail("该手机号未注册");
            }
            if (!SMSSDK.checkVerificationCode(request.get("country"), request.get("cellphone"), request.get("code"))) {
                return Backend.fail("验证码错误");
            }
            user.addProperty("password", request.get("password"));
            return Backend.ok(null);
        });
    }

    private static JsonObject findByPhone(Backend backend, String country, String phone) {
        for (JsonElement element : backend.table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("cellphone").getAsString().equals(phone) && user.get("country").getAsString().equals(country)) {
                return user;
            }
        }
        return null;
    }

    private static int nextUid(Backend backend) {
        int max = 0;
        for (JsonElement element : backend.table("users")) {
            max = Math.max(max, element.getAsJsonObject().get("UID").getAsInt());
        }
        return max + 1;
    }
}
