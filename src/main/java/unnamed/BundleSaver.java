/*
 * Contract for a hosted view that writes its own state into the host's outState Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * A hosted view that saves its state with its host's.
 */
public interface BundleSaver {
    void saveState(Bundle outState);
}
