/*
 * Holds constant build metadata: a version name, an SDK name and a flag fixed at false.
 */
package app.perf.config;

public final class BuildInfo {

    public static final String VERSION_NAME;

    public static final String SDK_NAME;

    public static final Boolean FLAG_ENABLED = Boolean.FALSE;

    static {
        VERSION_NAME = "20.0.0";
        SDK_NAME = "FIREPERF";
    }
}
