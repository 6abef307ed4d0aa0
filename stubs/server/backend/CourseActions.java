// Part of the backend stand-in (see Backend.java): the app's real backend server can't be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The live class chat: a course and its master (get_course_info, each call one more viewer),
 * its attendees (get_course_attend), the lecture and audience messages
 * (get_course_master_chat / get_course_user_chat, send_course_chat), uploads (upload_file), the user's name and photo (get_user_nickname_photo) and tipping
 * a master (get_admire_info: the amounts; orders_add_admire: an unpaid order for one of them).
 */
class CourseActions {

    static void register(Backend backend) {
        backend.on("get_course_info", request -> {
            JsonObject course = backend.find("courses", "CID", String.valueOf(request.get("cid")));
            if (course == null) {
                return Backend.fail("课程不存在");
            }
            course.addProperty("LookNum", course.get("LookNum").getAsInt() + 1);
            JsonObject master = backend.find("masters", "MUID", course.get("MUID").getAsString());
            JsonObject data = course.deepCopy();
            data.add("ByName", master.get("ByName"));
            data.add("PhotoURL", master.get("PhotoURL"));
            return Backend.ok(data);
        });
        backend.on("get_course_attend", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : backend.table("courseAttendees")) {
                JsonObject attendee = element.getAsJsonObject();
                if (attendee.get("CID").getAsString().equals(request.get("cid"))) {
                    JsonObject user = backend.find("users", "UID", attendee.get("UID").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("UID", user.get("UID"));
                    item.add("NickName", user.get("NickName"));
                    item.add("PhotoURL", user.get("PhotoURL"));
                    list.add(item);
                }
            }
            return list(list);
        });
        for (String area : new String[]{"master", "user"}) {
            backend.on("get_course_" + area + "_chat", request -> {
                if (backend.find("courses", "CID", String.valueOf(request.get("cid"))) == null) {
                    return Backend.fail("课程不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonElement element : backend.table("courseChats")) {
                    JsonObject chat = element.getAsJsonObject();
                    if (chat.get("CID").getAsString().equals(request.get("cid")) && chat.get("area").getAsString().equals(area)) {
                        list.add(chat);
                    }
                }
                return list(list);
            });
        }
        backend.on("send_course_chat", request -> {
            JsonObject user = backend.user(request);
            if (user == null) {
                return Backend.notSignedIn();
            }
            JsonObject course = backend.find("courses", "CID", String.valueOf(request.get("cid")));
            if (course == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject chat = new JsonObject();
            chat.add("CID", course.get("CID"));
            chat.addProperty("area", request.get("area"));
            chat.add("UID", user.get("UID"));
            chat.add("NickName", user.get("NickName"));
            chat.addProperty("Content", request.get("Content"));
            chat.addProperty("AudioTime", Integer.parseInt(request.fields.getOrDefault("AudioTime", "0")));
            backend.table("courseChats").add(chat);
            return Backend.ok(chat);
        });
        backend.on("upload_file", request -> {
            JsonObject user = backend.user(request);
            if (user == null) {
                return Backend.notSignedIn();
            }
            byte[] file = request.files.get("file");
            if (file == null) {
                return Backend.fail("请选择文件");
            }
            JsonArray uploads = backend.table("uploads");
            String path = "upload/chat/" + user.get("UID").getAsString() + "_" + (uploads.size() + 1) + ".amr";
            JsonObject upload = new JsonObject();
            upload.addProperty("Path", path);
            upload.addProperty("Size", file.length);
            uploads.add(upload);
            return Backend.ok(new JsonPrimitive(path));
        });
        backend.on("get_user_nickname_photo", request -> {
            JsonObject user = backend.find("users", "UID", String.valueOf(request.get("uid")));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("NickName", user.get("NickName"));
            data.add("PhotoURL", user.get("PhotoURL"));
            return Backend.ok(data);
        });
        backend.on("get_admire_info", request -> {
            if (backend.find("masters", "MUID", String.valueOf(request.get("muid"))) == null) {
                return Backend.fail("大师不存在");
            }
            JsonObject data = new JsonObject();
            data.add("Money", backend.table("admireAmounts"));
            return Backend.ok(data);
        });
        backend.on("orders_add_admire", request -> {
            JsonObject user = backend.user(request);
            if (user == null) {
                return Backend.notSignedIn();
            }
            JsonObject master = backend.find("masters", "MUID", String.valueOf(request.get("muid")));
            if (master == null) {
                return Backend.fail("大师不存在");
            }
            JsonPrimitive money = new JsonPrimitive(String.valueOf(request.get("money")));
            if (!backend.table("admireAmounts").contains(money)) {
                return Backend.fail("打赏金额有误");
            }
            JsonArray orders = backend.table("orders");
            JsonObject order = new JsonObject();
            order.addProperty("DOID", String.format("S%06d", orders.size() + 1));
            order.add("UID", user.get("UID"));
            order.add("MUID", master.get("MUID"));
            order.addProperty("type", "DD");
            order.addProperty("DPName", "打赏");
            order.add("ByName", master.get("ByName"));
            order.add("ImageURL", master.get("PhotoURL"));
            order.add("Amount", money);
            order.addProperty("Status", "0");
            order.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            orders.add(order);
            JsonObject data = new JsonObject();
            data.add("DOID", order.get("DOID"));
            return Backend.ok(data);
        });
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }
}
