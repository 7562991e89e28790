package adconfig;

/**
 * App-open ad state shared by the splash and AppOpenManager: whether an ad is showing or loading,
 * and when the last one closed (elapsedRealtime).
 */
public final class AdConfig {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static AdConfig instance;

    public boolean showing;
    public boolean loading;
    public long lastAdTime;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * The least time between two app-open ads, in ms.
     */
    public final long getAdInterval() {
        // 30000 ms is 30 s between two app-open ads.
        return 30000L;
    }
}
