/*
 * Carries a new API key and secret pair as an immutable request body, storing both exactly as
 * given.
 */
package com.melralix.trader.trading.entity;

public final class UpdateApiKeysRequest {
    private final String apiKey;
    private final String apiSecret;

    public UpdateApiKeysRequest(String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getApiSecret() {
        return this.apiSecret;
    }
}
