package unnamed;

import java.io.Serializable;

/**
 * Style options of a list adapter; the plain list uses the defaults.
 */
public class ListAdapterConfig implements Serializable {
}
