/*
 * Checks the app's push and network plumbing against the trading endpoint at the default base URL,
 * using the sign-in, waiting and event helpers inherited from AppTest. The first two tests go
 * through the app's own services: a new push token must land in the database under the user's id,
 * and a signed-out call must hand its error to the repository's listeners. The last two wrap plain
 * OkHttp and Apache clients with the app's metrics classes and read the line logged under the
 * NetworkMetrics tag right after the wrapped callback or handler has run, so they rely on that
 * line being logged first.
 */
package com.melralix.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.melralix.trader.notification.NotificationService;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.MetricsCallback;
import unnamed.MetricsConfig;
import unnamed.MetricsResponseHandler;
import unnamed.MetricsTimer;
import unnamed.R;
import unnamed.RequestMetricsBuilder;
import unnamed.TradingRepository;

public class PushAndNetworkTest extends AppTest {

    /**
     * The path is appended to the base URL as it stands, so default_base_url must end with a slash
     * for this to name the markets endpoint.
     */
    private static String markets() {
        return RuntimeEnvironment.getApplication().getString(R.string.default_base_url) + "markets";
    }

    /**
     * Gives the newest message under the metrics tag, or null when nothing was logged; each check
     * reads it right after its own call.
     */
    private static String lastMetric() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NetworkMetrics");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void aNewPushTokenIsStoredForTheUserAndAMessageBodyIsLogged() throws Exception {
        signedInUser(false);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onNewToken("push-token-1");
        // The token becomes a child of the user's uid under android, with a Long value; waitFor
        // polls because the write need not be done when onNewToken returns.
        waitFor("the stored token", () -> FirebaseDatabase.getInstance().values.get(uid + "/android/push-token-1") instanceof Long);
        Bundle push = new Bundle();
        // Setting gcm.n.e to "1" marks the bundle as a notification message, so the RemoteMessage
        // exposes gcm.n.body as its notification body, which the service is expected to log.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "Order filled");
        service.onMessageReceived(new RemoteMessage(push));
        assertTrue(ShadowLog.getLogsForTag("NotificationService").stream().anyMatch(log -> log.msg.equals("Message received: Order filled")));
    }

    @Test
    public void callsCarryTheIdTokenAndAFailedCallsMessageReachesListeners() throws Exception {
        String email = signedInUser(false);
        // The username sent back must equal the signed-in e-mail, which shows the call carried
        // that user's ID token.
        assertEquals(email, offMain(() -> TradingRepository.getApi(TradingRepository.INSTANCE).getUserDetails()).getUsername());
        FirebaseAuth.getInstance().signOut();
        TradingRepository.INSTANCE.loadUserDetails();
        // After signOut, the reported error must be a Throwable whose message is exactly "Not
        // signed in"; it arrives later, so the test waits for the error key.
        waitFor("the error", () -> events.last.containsKey("error"));
        assertEquals("Not signed in", ((Throwable) events.last.get("error")).getMessage());
    }

    private static Callback recordInto(List<String> handed) {
        return new Callback() {
            @Override public void onResponse(Call call, Response response) { handed.add("response " + response.code()); }
            @Override public void onFailure(Call call, IOException e) { handed.add("failure"); }
        };
    }

    @Test
    public void theOkHttpCallbackRecordsTheCallThenHandsOn() {
        // Copy-on-write because OkHttp runs the callbacks on its own threads while the test thread
        // reads the list.
        List<String> handed = new CopyOnWriteArrayList<>();
        Request request = new Request.Builder().url(markets()).header("Authorization", "uid:someone@example.com").build();
        new OkHttpClient().newCall(request).enqueue(new MetricsCallback(recordInto(handed), new MetricsConfig(), new MetricsTimer(), 0));
        waitFor("the response", () -> !handed.isEmpty());
        assertEquals("response 200", handed.get(0));
        String metric = lastMetric();
        assertTrue(metric, metric.startsWith("url=" + markets() + " method=GET requestBodySize=0 code=200 contentLength="));
        assertTrue(metric, metric.contains(" contentType=application/json; charset=utf-8 completedAt="));

        // Same host and path with port 1, where no server is expected to listen, so the call fails
        // before any response exists.
        String closed = HttpUrl.get(markets()).newBuilder().port(1).build().toString();
        new OkHttpClient().newCall(new Request.Builder().url(closed).build())
                .enqueue(new MetricsCallback(recordInto(handed), new MetricsConfig(), new MetricsTimer(), 0));
        waitFor("the failure", () -> handed.size() == 2);
        assertEquals("failure", handed.get(1));
        // A call without a response logs the same fields behind a "failed: " prefix, with
        // code=null.
        assertTrue(lastMetric(), lastMetric().startsWith("failed: url=" + closed + " method=GET requestBodySize=0 code=null"));
    }

    @Test
    public void theApacheHandlerRecordsTheResponseThenReturnsTheWrappedResult() throws Exception {
        HttpGet get = new HttpGet(markets());
        get.setHeader("Authorization", "uid:someone@example.com");
        // Plain HTTP only: the platform's own legacy org.apache.http.conn.ssl classes clash with the client's.
        BasicHttpClientConnectionManager plain = new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
        try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(plain).build()) {
            String body = client.execute(get, new MetricsResponseHandler<>(response -> EntityUtils.toString(response.getEntity()),
                    new MetricsTimer(), RequestMetricsBuilder.create(new MetricsConfig())));
            // Accepts the market name with or without a space after the colon, so the check does
            // not depend on how the JSON is laid out.
            assertTrue(body.contains("\"marketName\": \"BTC-ETH\"") || body.contains("\"marketName\":\"BTC-ETH\""));
            String metric = lastMetric();
            // The logged length is the body's UTF-8 byte count, not its character count; a body
            // with one two-byte character would log one more than its length in chars.
            assertTrue(metric, metric.contains(" code=200 contentLength=" + body.getBytes("UTF-8").length + " contentType=application/json; charset=utf-8 completedAt="));
        }
    }
}
