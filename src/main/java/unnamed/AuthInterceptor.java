/*
 * Adds an Authorization header to each outgoing OkHttp request. Its value comes from a supplied
 * function that is called at the moment each request is sent, so a token that changes between
 * calls is picked up without rebuilding the client.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    final Function0<String> tokenProvider;

    AuthInterceptor(Function0<String> tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request;
        if (chain != null) {
            request = chain.request();
        } else {
            request = null;
        }
        if (request == null) {
            Intrinsics.throwNpe();
        }
        // The provider is called once per request, and header replaces any Authorization value the
        // request already carries.
        Request newRequest = request.newBuilder().header("Authorization", (String) this.tokenProvider.invoke()).build();
        Response response = chain.proceed(newRequest);
        Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(newRequest.build())");
        return response;
    }
}
