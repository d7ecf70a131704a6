package errors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Error body of a failed gateway call: {code, message} either at the top level or under the
 * envelope's "error" object. The parse methods return null when the body is not such JSON.
 */
public class ErrorResponse {

    private final String code;
    private final String message;

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public static ErrorResponse parse(byte[] body) {
        return body == null ? null : parse(new String(body, StandardCharsets.UTF_8));
    }

    public static ErrorResponse parse(String body) {
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject obj = root.getAsJsonObject();
            if (obj.has("error") && obj.get("error").isJsonObject()) {
                obj = obj.getAsJsonObject("error");
            }
            return new ErrorResponse(text(obj, "code"), text(obj, "message"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ErrorResponse fromBytes(byte[] body) {
        return parse(body);
    }

    public static ErrorResponse fromJson(String body) {
        return parse(body);
    }

    public static ErrorResponse parseText(String body) {
        return parse(body);
    }

    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
