package unnamed;

/**
 * A title-bar button's action.
 */
public interface ClickListener {
    void onClick();
}
