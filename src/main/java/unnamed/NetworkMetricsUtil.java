package unnamed;

import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpMessage;

/**
 * Reads the figures that a message's headers carry, and records calls that failed.
 */
public final class NetworkMetricsUtil {

    /**
     * The Content-Length header as a number, or null when it is absent or not a number.
     */
    public static Long getContentLength(HttpMessage message) {
        Header header = message.getFirstHeader("Content-Length");
        try {
            return header == null ? null : Long.valueOf(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpMessage message) {
        Header header = message.getFirstHeader("Content-Type");
        return header == null ? null : header.getValue();
    }

    public static void logFailure(RequestMetricsBuilder metrics) {
        Log.w(RequestMetricsBuilder.TAG, "failed: " + metrics);
    }
}
