/*
 * Stand-in for Firebase Performance Monitoring's OkHttp hook (com.google.firebase:firebase-perf):
 * puts a finished response's figures on the app's metrics builder and builds it.
 */
package com.google.firebase.perf.network;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.RequestMetricsBuilder;

public class FirebasePerfOkHttpClient {

    public static void sendNetworkMetric(Response response, RequestMetricsBuilder metrics, long requestBodySize, long responseCompletedTime) {
        // Unlike Firebase Performance Monitoring, which returns without recording when the
        // response carries no request, this stub reads it unchecked.
        Request request = response.request();
        metrics.setUrl(request.url().url().toString());
        metrics.setHttpMethod(request.method());
        metrics.setRequestBodySize(requestBodySize);
        metrics.setResponseCode(response.code());
        ResponseBody body = response.body();
        if (body != null) {
            if (body.contentLength() != -1) {
                metrics.setResponseContentLength(body.contentLength());
            }
            MediaType type = body.contentType();
            if (type != null) {
                metrics.setResponseContentType(type.toString());
            }
        }
        metrics.setResponseCompletedTime(responseCompletedTime);
        metrics.build();
    }
}
