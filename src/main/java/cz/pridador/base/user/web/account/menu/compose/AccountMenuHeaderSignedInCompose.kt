/*
 * Draws the signed-in account header by mapping a SignedIn user's name, email and premium flags
 * onto UserInfoSmallHeader with a fixed style. Its two click handlers become navigation requests
 * that carry the user's personal-data or premium reference.
 */
package cz.pridador.base.user.web.account.menu.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import app.navigation.resolve.NavigationReference

@Composable
fun AccountMenuHeaderSignedIn(
    accountUserInfo: AccountUserInfo.SignedIn,
    onNavigationClick: (NavigationReference) -> Unit,
) {
    // The gray colors are read from LocalColors.current, so they follow the composition's theme,
    // while Black and BluePrimary are fixed palette values.
    UserInfoSmallHeader(
        name = accountUserInfo.name,
        email = accountUserInfo.email,
        premiumVisible = accountUserInfo.premiumVisible,
        isPremiumActive = accountUserInfo.isPremium,
        style = UserInfoSmallHeaderStyle(
            nameTextSize = 20.sp,
            nameTextColor = LocalColors.current.gray2,
            initialsTextColor = BluePrimary,
            initialsViewSize = 60.dp,
            emailTextSize = 20.sp,
            emailTextColor = Black,
            premiumTextSize = 16.sp,
            premiumTextColor = LocalColors.current.gray5,
        ),
        onPersonalDataClick = { onNavigationClick.invoke(accountUserInfo.personalDataNavigationReference) },
        onPremiumClick = { onNavigationClick.invoke(accountUserInfo.premiumNavigationReference) }
    )
}
