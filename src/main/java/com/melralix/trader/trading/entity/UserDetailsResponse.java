/*
 * Describes a user's account state: the username plus flags for whether the account is enabled,
 * whether the exchange keys, API key and API secret are set, and whether trading is allowed.
 */
package com.melralix.trader.trading.entity;

public final class UserDetailsResponse {
    private final String username;
    private final boolean enabled;
    private final boolean bittrexKeysSet;
    private final boolean apiKeySet;
    private final boolean apiSecretSet;
    private final boolean canTrade;

    /**
     * Five booleans follow the username in a fixed order, so passing them out of position compiles
     * but reports the wrong flags.
     */
    public UserDetailsResponse(String username, boolean enabled, boolean bittrexKeysSet, boolean apiKeySet, boolean apiSecretSet, boolean canTrade) {
        this.username = username;
        this.enabled = enabled;
        this.bittrexKeysSet = bittrexKeysSet;
        this.apiKeySet = apiKeySet;
        this.apiSecretSet = apiSecretSet;
        this.canTrade = canTrade;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getBittrexKeysSet() {
        return this.bittrexKeysSet;
    }

    public final boolean getApiKeySet() {
        return this.apiKeySet;
    }

    public final boolean getApiSecretSet() {
        return this.apiSecretSet;
    }

    public final boolean getCanTrade() {
        return this.canTrade;
    }
}
