/*
 * Serializable holder of a list's query tail, kept so that later page requests can reuse it.
 */
package unnamed;

import java.io.Serializable;

/**
 * Query of a paged list: the "&Key=value" tail sent with every page request.
 */
public class ListParams implements Serializable {
    public String query;

    public ListParams(String query) {
        this.query = query;
    }
}
