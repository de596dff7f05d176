/*
 * Wraps an OkHttp Callback so that each finished call records network metrics before the wrapped
 * callback runs. Each wrapper builds its own metrics from the config. On success it reports
 * through sendNetworkMetric. On failure it fills in URL, method, body size and end time, then logs
 * them.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class MetricsCallback implements Callback {
    private final Callback delegate;
    private final RequestMetricsBuilder metrics;
    private final long bodySize;
    private final MetricsTimer timer;

    public MetricsCallback(Callback delegate, MetricsConfig config, MetricsTimer timer, long bodySize) {
        this.delegate = delegate;
        this.metrics = RequestMetricsBuilder.create(config);
        this.bodySize = bodySize;
        this.timer = timer;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The end time is read before the delegate runs, so the delegate's own work is not counted
        // in it.
        long now = this.timer.getTime();
        FirebasePerfOkHttpClient.sendNetworkMetric(response, this.metrics, this.bodySize, now);
        this.delegate.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        Request request = call.request();
        // The request, its URL and its method are each checked for null, so a failure without them
        // still logs the size and end time.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                this.metrics.setUrl(url.url().toString());
            }
            if (request.method() != null) {
                this.metrics.setHttpMethod(request.method());
            }
        }
        this.metrics.setRequestBodySize(this.bodySize);
        this.metrics.setResponseCompletedTime(this.timer.getTime());
        NetworkMetricsUtil.logFailure(this.metrics);
        this.delegate.onFailure(call, exception);
    }
}
