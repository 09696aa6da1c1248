/*
 * Holds an immutable pair of library name and version with value semantics. The constructor
 * rejects nulls, and equals, hashCode and toString all derive from the two fields.
 */
package library.version;

import javax.annotation.Nonnull;

public final class LibraryVersionImpl extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionImpl(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any LibraryVersion through its getters, not only against this class.
        // Another subclass with the same name and version therefore counts as equal.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            String thatLibraryName = that.getLibraryName();
            return this.libraryName.equals(thatLibraryName) && this.version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the multiplier 1000003, and the name and version play
        // different roles in the formula. Because equals requires both fields to match, equal
        // pairs always produce the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
