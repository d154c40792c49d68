/*
 * Lets a view hosted by an activity receive that host's activity results.
 */
package unnamed;

import android.content.Intent;

/**
 * A hosted view that wants its host's activity results.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
