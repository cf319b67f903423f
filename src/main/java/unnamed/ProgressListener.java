package unnamed;

/**
 * Listener for progress updates and completion.
 */
public interface ProgressListener {
    void onProgress(int progress);
    void onComplete();
}
