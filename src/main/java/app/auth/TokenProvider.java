/*
 * Contract for a string token that is delivered through a Task, read directly, or invalidated.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    Task<String> observeToken();

    String getToken();

    void invalidateToken();
}
