package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "message" string from a JSON error body. Throws JSONException when the body is not a
 * JSON object or has no such key.
 */
public final class ErrorMessageParser {
    public static final String getErrorMessage(cla responseBody) throws IOException, JSONException {
        return parseMessage(responseBody);
    }

    private static final String parseMessage(cla body) throws IOException, JSONException {
        String string = new JSONObject(body.e()).getString("message");
        cfj.a(string, "errorJson.getString(\"message\")");
        return string;
    }
}
