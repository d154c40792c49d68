/*
 * Mutable holder for a link's action: its type, its value and whether the WebView should load the
 * URL itself.
 */
package unnamed;

/**
 * What a link in a web page asks for.
 */
public class UrlAction {
    public int type;
    public String value;
    /** true: let the WebView load the URL */
    public boolean passThrough;

    public UrlAction(int type, String value, boolean passThrough) {
        this.type = type;
        this.value = value;
        this.passThrough = passThrough;
    }
}
