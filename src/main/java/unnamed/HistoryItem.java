/*
 * One entry of the in-app web view's back history: a URL and two flags marking what kind of entry
 * it is.
 */
package unnamed;

/**
 * A page in the in-app web view's own back history.
 */
public class HistoryItem {
    public String url;
    public boolean contentEntry;
    public boolean webEntry;

    public HistoryItem(String url, boolean contentEntry, boolean webEntry) {
        this.url = url;
        this.contentEntry = contentEntry;
        this.webEntry = webEntry;
    }
}
