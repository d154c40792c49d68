package unnamed;

/**
 * A page in the in-app web view's own back history.
 */
public class HistoryItem {
    public String url;
    public boolean first;
    public boolean second;

    public HistoryItem(String url, boolean first, boolean second) {
        this.url = url;
        this.first = first;
        this.second = second;
    }
}
