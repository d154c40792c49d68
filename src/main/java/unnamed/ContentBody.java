/*
 * Serializable holder for the HTML string of one content page, filled by ContentPage.
 */
package unnamed;

import java.io.Serializable;

/**
 * The HTML body of a content page.
 */
public class ContentBody implements Serializable {
    public String content;

    public ContentBody(String content) {
        this.content = content;
    }
}
