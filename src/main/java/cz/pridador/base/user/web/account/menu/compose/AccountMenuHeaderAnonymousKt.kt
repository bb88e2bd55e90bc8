/*
 * Draws the account-menu header for a user who is not signed in: a round avatar with a tinted user
 * icon, the account title, a formatted info text with clickable navigation links, and a full-width
 * login button. A null unsignedUser is the loading state, in which every visible element is
 * covered by the skeleton modifier and the info text falls back to a placeholder. Both the links
 * in the info text and the login button report their targets through the same optional onNavigate
 * callback.
 */
package cz.pridador.base.user.web.account.menu.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.navigation.resolve.NavigationReference

import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.GrayPrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.text.compose.FormattedTextWithAction
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent

import resources.BottomBarColor
import resources.BottomBarTitleResource

@Composable
fun AccountMenuHeaderAnonymous(
    unsignedUser: AccountUserInfo.Unsigned?,
    onNavigate: ((NavigationReference) -> Unit)? = null,
) {
    // White background with 16dp side and 32dp top and bottom padding frames both the avatar row
    // and the button below it.
    Column(
        modifier = Modifier
            .background(color = White)
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val theme = LocalColors.current
            // The box is 70dp and is clipped to a circle before its background is drawn, so the
            // gray fill is round; the skeleton is applied after the clip, so it also covers only
            // the circle.
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .clip(CircleShape)
                    .background(
                        color = theme.gray2,
                    )
                    .skeleton(unsignedUser == null),
                contentAlignment = Alignment.TopStart,
            ) {
                // 12dp of padding inside the 70dp circle leaves a 46dp icon; contentDescription is
                // null, so the icon is decorative.
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(12.dp),
                    painter = painterResource(id = BottomBarColor.userIcon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = theme.gray3),
                )
            }
            // A 24dp start padding separates the title column from the avatar.
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .skeleton(unsignedUser == null),
                    text = stringResource(BottomBarTitleResource.accountTitle),
                    style = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = 20.sp,
                        color = BluePrimaryLight,
                    ),
                )
                // When unsignedUser is null, the numbers 1 to 20 are joined with joinToString's
                // default ", " separator into "1, 2, …, 20", which is 69 characters. This gives
                // the skeleton a realistic text width. Links in the real text go straight to
                // onNavigate.
                FormattedTextWithAction(
                    modifier = Modifier
                        .padding(
                            top = 12.dp,
                        )
                        .skeleton(unsignedUser == null),
                    // Placeholder text shown under the loading skeleton
                    formattedTextResource = unsignedUser?.info ?: FormattedText.fromText(
                        text = (1..20)
                            .map { "$it" }
                            .joinToString(transform = { it }),
                    ),
                    style = TextStyle(
                        color = GrayPrimary,
                        lineHeight = 28.sp,
                    ),
                    onNavigationReferenceClick = onNavigate,
                )
            }
        }
        // The button spans the full width, 28dp below the row, and is also skeletoned while
        // loading.
        AlzaButton(
            modifier = Modifier
                .padding(
                    top = 28.dp,
                )
                .fillMaxWidth()
                .skeleton(unsignedUser == null),
            onClick = {
                if (unsignedUser != null) {
                    // Clicks are ignored while loading or when no onNavigate is given; otherwise
                    // the user's login reference is passed on, and the smart cast is allowed
                    // because unsignedUser is a read-only parameter.
                    onNavigate?.invoke(unsignedUser.login)
                }
            },
            content = ButtonContent.OnlyText(stringResource(BottomBarTitleResource.loginButtonText)),
        )
    }
}
