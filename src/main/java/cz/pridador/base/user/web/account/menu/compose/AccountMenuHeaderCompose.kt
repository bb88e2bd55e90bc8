/*
 * Chooses what the account menu header shows from a DataResult of AccountUserInfo. Loading reuses
 * the anonymous header, Success splits on a signed-in or unsigned user, Error offers a reload
 * action, and Empty draws nothing. The navigation and reload callbacks are passed down to
 * whichever header is picked.
 */
package cz.pridador.base.user.web.account.menu.compose

import androidx.compose.runtime.Composable
import cz.pridador.base.menu.compose.compose.MenuHeaderError
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import cz.pridador.base.utils.mvi.DataResult
import app.navigation.resolve.NavigationReference
import androidx.compose.ui.unit.dp

@Composable
public fun AccountMenuHeader(
    headerState: DataResult<AccountUserInfo>,
    onNavigationReferenceClick: (NavigationReference) -> Unit,
    onReloadClick: () -> Unit
) {

    when (headerState) {
        is DataResult.Loading -> Loading()
        is DataResult.Success -> Success(headerState.data, onNavigationReferenceClick)
        is DataResult.Error -> Error(onReloadClick)
        is DataResult.Empty -> Unit
    }
}

@Composable
private fun Loading() {
    // Loading reuses the anonymous header, passing null user info and no navigation callback.
    AccountMenuHeaderAnonymous(null)
}

@Composable
private fun Success(
    userInfo: AccountUserInfo,
    onNavigationReferenceClick: (NavigationReference) -> Unit,
) {
    when (userInfo) {
        is AccountUserInfo.SignedIn ->
            AccountMenuHeaderSignedIn(userInfo, onNavigationReferenceClick)
        is AccountUserInfo.Unsigned ->
            AccountMenuHeaderAnonymous(userInfo, onNavigationReferenceClick)
    }
}

@Composable
private fun Error(onReloadClick: () -> Unit) {
    // Passes 120.dp and White positionally, with a lambda that forwards the click to
    // onReloadClick.
    MenuHeaderError(
        120.dp,
        White,
        { onReloadClick() }
    )
}
