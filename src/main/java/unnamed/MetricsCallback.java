package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

/**
 * Wraps a callback so each call's outcome is recorded. A new metrics builder is created per
 * instance, so each instance belongs to a single call.
 */
public final class MetricsCallback implements HttpCallback {
    private final HttpCallback delegate;
    private final RequestMetricsBuilder metrics;
    private final long bodySize;
    private final MetricsTimer timer;

    public MetricsCallback(HttpCallback delegate, MetricsConfig config, MetricsTimer timer, long bodySize) {
        this.delegate = delegate;
        this.metrics = RequestMetricsBuilder.create(config);
        this.bodySize = bodySize;
        this.timer = timer;
    }

    @Override
    public final void onResponse(HttpCall call, CallResponse response) throws IOException {
        // The time is taken before the delegate runs, so the recorded duration excludes the
        // caller's handling.
        long now = this.timer.getTime();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.bodySize, now);
        this.delegate.onResponse(call, response);
    }

    @Override
    public final void onFailure(HttpCall call, IOException exception) {
        // The request, its URL and its method may each be null. Only the parts that are present
        // are recorded.
        CallRequest request = call.request();
        if (request != null) {
            RequestUrl url = request.url();
            if (url != null) {
                this.metrics.setUrl(url.toUrl().toString());
            }
            if (request.method() != null) {
                this.metrics.setHttpMethod(request.method());
            }
        }
        // Body size and completion time are always recorded, even when nothing about the request
        // is known.
        this.metrics.setRequestBodySize(this.bodySize);
        this.metrics.setResponseCompletedTime(this.timer.getTime());
        // Logged before the delegate is told, so an exception from the delegate cannot drop the
        // failure record.
        NetworkMetricsUtil.logFailure(this.metrics);
        this.delegate.onFailure(call, exception);
    }
}
