package unnamed;

/**
 * A hosted view that wants its host's activity results.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, android.content.Intent data);
}
