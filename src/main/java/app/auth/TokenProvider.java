package app.auth;

import fb.g_2;

/**
 * Source of a string token that can be observed, read directly or invalidated.
 */
public interface TokenProvider {
    g_2<String> observeToken();

    String getToken();

    void invalidateToken();
}
