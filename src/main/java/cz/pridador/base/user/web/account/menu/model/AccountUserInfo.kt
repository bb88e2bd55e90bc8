/*
 * Models the account header as one of two cases. SignedIn holds an optional name and email,
 * premium flags and navigation references. Unsigned holds formatted info text and a login
 * reference. Because the class is sealed, a when over it can be exhaustive.
 */
package cz.pridador.base.user.web.account.menu.model

import cz.pridador.base.text.util.FormattedText
import app.navigation.resolve.NavigationReference

sealed class AccountUserInfo {
    data class SignedIn(
        val name: String?,
        val email: String?,
        val personalDataNavigationReference: NavigationReference,
        val isPremium: Boolean,
        val premiumVisible: Boolean,
        val premiumNavigationReference: NavigationReference,
    ) : AccountUserInfo()

    data class Unsigned(
        val info: FormattedText,
        val login: NavigationReference,
    ) : AccountUserInfo()
}
