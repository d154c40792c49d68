/*
 * Holds one mutable logged-in flag, set at construction.
 */
package unnamed;

/**
 * The user's login state.
 */
public class Session {
    public boolean loggedIn;

    public Session(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
