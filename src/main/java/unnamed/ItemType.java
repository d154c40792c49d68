/*
 * Integer constants for the kind of an app link; the private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

/**
 * Kinds of app link in a web page.
 */
public final class ItemType {
    /** value = index into the configured items */
    public static final int ACTION = 1;
    /** value = group id */
    public static final int ACTIONGROUP = 2;
    /** any other link */
    public static final int LINK = 0;

    private ItemType() {
    }
}
