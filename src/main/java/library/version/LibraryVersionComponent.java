/*
 * Works as the component factory for a library version whose version string comes from the Android
 * Context. create fetches the Context from the container, asks the provider for the version, and
 * wraps both in a LibraryVersionImpl.
 */
package library.version;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider<Context> versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // If the provider returns null, the LibraryVersionImpl constructor throws
        // NullPointerException at the time the component is resolved.
        return new LibraryVersionImpl(this.libraryName, this.versionProvider.resolveVersion(componentContainer.get(Context.class)));
    }
}
