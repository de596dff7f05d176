/*
 * Collects the figures of one request through setters that may run in any order and any number of
 * times, with the last call for each figure winning. The figures are kept only until build() turns
 * them into one log line through toString().
 */
package unnamed;

import android.util.Log;

/**
 * Keeps the figures of one network request as they are set; build() records the finished metric
 * in the Android log under the tag "NetworkMetrics".
 */
public final class RequestMetricsBuilder {
    static final String TAG = "NetworkMetrics";

    private String url;
    private String httpMethod;
    /**
     * The numeric fields are boxed so that a figure never set stays null and prints as "null",
     * which keeps it apart from a real zero.
     */
    private Long requestBodySize;
    private Integer responseCode;
    private Long responseContentLength;
    private String responseContentType;
    private Long responseCompletedTime;

    public static RequestMetricsBuilder create(MetricsConfig config) {
        return new RequestMetricsBuilder();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setRequestBodySize(long requestBodySize) {
        this.requestBodySize = requestBodySize;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseContentLength(long responseContentLength) {
        this.responseContentLength = responseContentLength;
    }

    public void setResponseContentType(String responseContentType) {
        this.responseContentType = responseContentType;
    }

    public void setResponseCompletedTime(long responseCompletedTime) {
        this.responseCompletedTime = responseCompletedTime;
    }

    /**
     * The fields are not cleared, so a second build() logs the same line again.
     */
    public void build() {
        Log.i(TAG, toString());
    }

    @Override
    public String toString() {
        // With only the URL and code 200 set, this gives "url=<url> method=null
        // requestBodySize=null code=200 contentLength=null contentType=null completedAt=null".
        return "url=" + url + " method=" + httpMethod + " requestBodySize=" + requestBodySize
                + " code=" + responseCode + " contentLength=" + responseContentLength
                + " contentType=" + responseContentType + " completedAt=" + responseCompletedTime;
    }
}
