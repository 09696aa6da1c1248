/*
 * Builds a user-agent string of space-separated name/version tokens. The set passed at
 * construction is formatted once and cached. getUserAgent returns that cached string, plus the
 * registry's current versions when the registry is non-empty.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider implements UserAgentSource {

    public final String userAgent;

    public final LibraryVersionRegistry registry;

    public UserAgentProvider(Set<LibraryVersion> set, LibraryVersionRegistry libraryVersionRegistry) {
        this.userAgent = formatVersions(set);
        this.registry = libraryVersionRegistry;
    }

    /**
     * For entries a with version 1.0 and b with version 2.0, this returns "a/1.0 b/2.0". An empty
     * set yields an empty string, and token order follows the set's iterator.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder userAgent = new StringBuilder("");
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion next = iterator.next();
            userAgent.append(next.getLibraryName());
            userAgent.append('/');
            userAgent.append(next.getVersion());
            if (iterator.hasNext()) {
                userAgent.append(' ');
            }
        }
        return userAgent.toString();
    }

    @Override
    public final String getUserAgent() {
        LibraryVersionRegistry libraryVersionRegistry = registry;
        Set<LibraryVersion> versions;
        // Locks on the registry's own set only while wrapping it for the emptiness check. The
        // appended text comes from a separate getVersions call made afterwards.
        synchronized (libraryVersionRegistry.versions) {
            versions = Collections.unmodifiableSet(libraryVersionRegistry.versions);
        }
        if(versions.isEmpty()){
            return userAgent;
        }

        return userAgent + " " + UserAgentProvider.formatVersions(registry.getVersions());
    }
}
