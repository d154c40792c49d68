package unnamed;

/**
 * A hosted view that saves its state with its host's.
 */
public interface BundleSaver {
    void saveState(android.os.Bundle outState);
}
