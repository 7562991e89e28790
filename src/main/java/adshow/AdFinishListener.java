package adshow;

/**
 * Told when a shown app-open ad is closed or fails to show.
 */
public interface AdFinishListener {
    /**
     * The same call covers a closed ad and a failed show, so the listener cannot tell them apart.
     */
    void onAdFinished();
}
