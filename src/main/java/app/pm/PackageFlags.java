package app.pm;

/** The flags the app's own package info is read with. */
public final class PackageFlags {

    private PackageFlags() {
    }

    /** None: only the basic info (version name and code) is read. */
    public static int getFlags() {
        return 0;
    }
}
