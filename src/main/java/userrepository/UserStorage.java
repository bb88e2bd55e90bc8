package userrepository;

import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb;
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb;

import language.selection.Language;

import net.openid.appauth.AuthState;

/**
 * The persisted state of the signed-in (or anonymous) user: the user itself, its OAuth state and
 * the country and language chosen at setup.
 */
public interface UserStorage {

    Authorization<BasicAuthUserWeb, UnauthorizedUserWeb> getUser();

    void commitUser(Authorization<BasicAuthUserWeb, UnauthorizedUserWeb> user);

    AuthState getAuthState();

    void setAuthState(AuthState state);

    int getSetupCountryId();

    /** The language saved at setup, or null when none was saved. */
    Language getSetupUserLocale();
}
