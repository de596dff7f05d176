/*
 * Wraps an Apache ResponseHandler. For each response it first sets the completion time and status
 * code on the caller's metrics builder, plus the length and type when present. It then builds the
 * metrics and passes the response to the wrapped handler.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class MetricsResponseHandler<T> implements ResponseHandler<T> {
    private final ResponseHandler<? extends T> delegate;
    private final MetricsTimer timer;
    private final RequestMetricsBuilder metrics;

    public MetricsResponseHandler(ResponseHandler<? extends T> delegate, MetricsTimer timer, RequestMetricsBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        metrics.setResponseCompletedTime(timer.getTime());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());
        // A null result leaves that metric unset rather than recording a value.
        Long contentLength = NetworkMetricsUtil.getContentLength((HttpMessage) response);
        if (contentLength != null) {
            metrics.setResponseContentLength(contentLength.longValue());
        }
        String contentType = NetworkMetricsUtil.getContentType(response);
        if (contentType != null) {
            metrics.setResponseContentType(contentType);
        }
        // build is called before the delegate runs, so an exception from the delegate cannot skip
        // it.
        metrics.build();
        return this.delegate.handleResponse(response);
    }
}
