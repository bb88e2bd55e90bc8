/*
 * Exposes login, logout and identity error string resource ids as int constants; each field holds
 * the same value as the R.string entry it names.
 */
package app.ids.main;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    public static final int logoutMessage = R.string.logout_message;
    public static final int loginMessage = R.string.login_message;
    public static final int ADMIN_LOGIN_TITLE = R.string.admin_login_title;
    public static final int emptyCredentials = R.string.empty_credentials;
    public static final int logoutSuccess = R.string.logout_success;
    public static final int ids_login_error_message = R.string.ids_login_error_message;
    /**
     * Distinct from ids_login_error_message above: the two fields point at two different string
     * entries.
     */
    public static final int loginErrorMessage = R.string.login_error_message;
    public static final int errorIdentityGeneral = R.string.error_identity_general;
}
