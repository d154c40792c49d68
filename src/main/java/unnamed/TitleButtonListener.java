/*
 * Callback for a title-bar button, run with no arguments and no result.
 */
package unnamed;

/**
 * A title-bar button's action.
 */
public interface TitleButtonListener {
    void onClick();
}
