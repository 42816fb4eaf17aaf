// Stand-in for the app's servers: reply shapes. The JSON helpers return a JsonObject, so a handler
// can add keys (e.g. ok(list).addProperty("maxPage", 3)); raw() is for images and other bytes.
// JSON goes out as UTF-8 with Content-Type application/json;charset=utf-8.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    public static final String EXPIRED = "参数错误或用户登录已过期";

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json;charset=utf-8",
                StubServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Any value as JSON: JsonElement as is, null as JSON null, beans/maps/lists through Gson. */
    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return StubServer.GSON.toJsonTree(value);
    }

    /** {"result":1,"message":"成功","obj":obj} */
    public static JsonObject ok(Object obj) {
        JsonObject o = ok();
        o.add("obj", tree(obj));
        return o;
    }

    /** {"result":1,"message":"成功"} */
    public static JsonObject ok() {
        return result(1, "成功");
    }

    /** {"result":1,"message":message,"obj":obj} */
    public static JsonObject okMsg(String message, Object obj) {
        JsonObject o = result(1, message);
        if (obj != null) {
            o.add("obj", tree(obj));
        }
        return o;
    }

    /** {"result":0,"message":message} */
    public static JsonObject fail(String message) {
        return result(0, message);
    }

    /** {"result":0,"message":"参数错误或用户登录已过期"}: the app logs out on it. */
    public static JsonObject expired() {
        return fail(EXPIRED);
    }

    public static JsonObject result(int result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    /** {"resultState":state,"resultData":data,"resultDesc":desc,"message":desc} */
    public static JsonObject resultState(int state, Object data, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("resultState", state);
        o.add("resultData", tree(data));
        o.addProperty("resultDesc", desc);
        o.addProperty("message", desc);
        return o;
    }

    /** Supermarket shape: {"state":state,"message":message,"obj":obj} (obj left out when null). */
    public static JsonObject market(int state, String message, Object obj) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        if (obj != null) {
            o.add("obj", tree(obj));
        }
        return o;
    }
}
