/*
 * Serializable holder that carries only a title string.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the share button hands to the share screen.
 */
public class ShareInfo implements Serializable {
    public String title;

    public ShareInfo(String title) {
        this.title = title;
    }
}
