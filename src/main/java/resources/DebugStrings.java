/*
 * Holds the string ids for the debug screens. Each field equals its R.string entry, and several
 * features are given a title and a description string as a pair. The strings are resolved to text
 * only when shown.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DebugStrings {
    public static final int invalidateAccessToken = R.string.invalidate_access_token;
    public static final int adminLogin = R.string.admin_login;
    /**
     * Express order state and SignalR logcat below each have a title string followed by a
     * description string.
     */
    public static final int expressOrderState = R.string.express_order_state;
    public static final int expressOrderStateDescription = R.string.express_order_state_description;
    public static final int signalRLogcat = R.string.signal_r_logcat;
    public static final int signalRLogcatDescription = R.string.signal_r_logcat_description;
    public static final int removeCookies = R.string.remove_cookies;
    public static final int serverList = R.string.server_list;
    public static final int deviceInfo = R.string.device_info;
    public static final int fcm = R.string.fcm;
    public static final int remoteConfig = R.string.remote_config;
    public static final int featureFlags = R.string.feature_flags;
    public static final int debugLogin = R.string.debug_login;
    public static final int userData = R.string.user_data;
    public static final int permissions = R.string.permissions;
    /**
     * Its own string id, separate from the rest of the server-list texts.
     */
    public static final int no_debug_domain = R.string.no_debug_domain;
    /**
     * One string for a fetch that succeeded and one for a fetch that failed, so the result can be
     * shown either way.
     */
    public static final int fetchSuccessful = R.string.fetch_successful;
    public static final int fetchFailed = R.string.fetch_failed;
    public static final int remoteConfigDescription = R.string.remote_config_description;
    public static final int submitButtonText = R.string.submit_button_text;
    public static final int changeIpAddressTitle = R.string.change_ip_address_title;
    public static final int selectDomainMessage = R.string.select_domain_message;
    public static final int screenTitle = R.string.screen_title;
    /**
     * Resolution, density and density category are the rows under screenTitle.
     */
    public static final int screenResolution = R.string.screen_resolution;
    public static final int screenDensity = R.string.screen_density;
    public static final int screenDensityCategory = R.string.screen_density_category;
    /**
     * Platform, memory class and max memory are the rows under systemTitle.
     */
    public static final int systemTitle = R.string.system_title;
    public static final int systemPlatform = R.string.system_platform;
    public static final int systemMemoryClass = R.string.system_memory_class;
    public static final int systemMaxMemory = R.string.system_max_memory;
}
