package unnamed;

import java.io.IOException;

/**
 * Adds an Authorization header to every request, reading the value from tokenProvider each time,
 * so a changed token applies to the next call.
 */
public final class AuthInterceptor implements ckr {
    final ceg<String> tokenProvider;

    AuthInterceptor(ceg<String> tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public ckz a(ckr.a chain) throws IOException {
        ckx request;
        if (chain != null) {
            request = chain.a();
        } else {
            request = null;
        }
        if (request == null) {
            cfj.a();
        }
        // The provider's string is used verbatim, with no scheme prefix added.
        ckx newRequest = request.e().b("Authorization", (String) this.tokenProvider.a()).a();
        ckz response = chain.a(newRequest);
        cfj.a(response, "chain.proceed(newRequest.build())");
        return response;
    }
}
