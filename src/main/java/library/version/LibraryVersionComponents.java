/*
 * Builds LibraryVersion component registrations in two forms. One wraps a fixed name and version.
 * The other wraps a provider that derives the version from the Context, and it declares Context as
 * a dependency so the container can hand it to LibraryVersionComponent.create.
 */
package library.version;

import android.content.Context;

import components.Component;
import components.Dependency;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String resolveVersion(Context context);
    }

    public static Component<?> create(String libraryName, String version) {
        // The instance is built here, once, so a null name or version fails when the component is
        // defined rather than when it is resolved.
        LibraryVersionImpl libraryVersion = new LibraryVersionImpl(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        // Always provides the same, already built instance
        builder.factory = container -> libraryVersion;
        return builder.build();
    }

    public static Component<?> createWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.build();
    }
}
