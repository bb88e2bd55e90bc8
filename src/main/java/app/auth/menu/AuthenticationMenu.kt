/*
 * Builds a settings menu with one switch that shows the stored authentication flag.
 * saveAuthorization writes a new value of that flag to the same repository.
 */
package app.auth.menu

import auth.AuthSettings2
import authresources.R
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AuthenticationMenu(
    private val authRepository: AuthSettings2
) : AuthenticationMenuSource {

    /**
     * Emits exactly one list and then completes. The switch state is read once, when this is
     * called, so later changes to the stored flag don't reach the flow. initData is ignored.
     */
    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        return flowOf(
            listOf(
                MenuItem.Switch(
                    FormattedText.fromInt(R.string.authentication_title),
                    AndroidStringResource.fromInt(R.string.authentication_description),
                    authRepository.isAuthenticationEnabled(),
                    null,
                    AuthenticationType.AUTHENTICATION.type
                )
            )
        )
    }

    override fun saveAuthorization(isEnabled: Boolean) {
        authRepository.saveAuthenticationEnabled(isEnabled)
    }

    enum class AuthenticationType(val type: String) {
        AUTHENTICATION("authentication")
    }
}
