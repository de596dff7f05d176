/*
 * Pulls the readable error text out of an HTTP error body that is expected to be a JSON object
 * with a string field named message.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class ErrorMessageParser {
    public static final String getErrorMessage(ResponseBody responseBody) throws IOException, JSONException {
        return parseMessage(responseBody);
    }

    private static final String parseMessage(ResponseBody body) throws IOException, JSONException {
        // string() reads and consumes the body, so it works only once; a body that is not JSON or
        // has no message key throws JSONException.
        String string = new JSONObject(body.string()).getString("message");
        Intrinsics.checkExpressionValueIsNotNull(string, "errorJson.getString(\"message\")");
        return string;
    }
}
