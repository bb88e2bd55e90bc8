/*
 * Draws the account menu's compact user header in Compose: a clickable row with an initials circle
 * and a column of name, e-mail and an optional premium line. Each colour and size comes from the
 * style when it sets one, and otherwise from the LocalColors palette or a fixed default. The
 * circle's letters come from the name, or from the e-mail when the name is null.
 */
package cz.pridador.base.user.web.account.menu.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.media.R

/**
 * The signed-in user's header: a circle with the initials of the name, the name and e-mail beside
 * it (a tap opens the personal data) and, when visible, the premium line (a tap opens premium).
 */
@Composable
fun UserInfoSmallHeader(
    name: String?,
    email: String?,
    premiumVisible: Boolean,
    isPremiumActive: Boolean,
    style: UserInfoSmallHeaderStyle,
    onPersonalDataClick: () -> Unit,
    onPremiumClick: () -> Unit,
) {
    // Read once here, so every colour fallback below comes from this palette.
    val colors = LocalColors.current
    // The whole row is the personal data tap target, except the premium line. Because clickable
    // comes before padding, the 16 dp padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onPersonalDataClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip comes before background, so the fill is drawn as a circle. The box is 60 dp when
        // the style gives no size.
        Box(
            modifier = Modifier
                .size(style.initialsViewSize ?: 60.dp)
                .clip(CircleShape)
                .background(style.initialsBackgroundColor ?: colors.gray2),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = initials(name ?: email.orEmpty()),
                color = style.initialsTextColor ?: colors.brandPrimary,
                fontSize = style.initialsTextSize ?: TextUnit.Unspecified,
                fontWeight = FontWeight.Medium,
            )
        }
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // A null name or e-mail leaves out its line rather than showing an empty one.
            name?.let {
                Text(
                    text = it,
                    color = style.nameTextColor ?: colors.gray9,
                    fontSize = style.nameTextSize ?: TextUnit.Unspecified,
                    fontWeight = FontWeight.Medium,
                )
            }
            email?.let {
                Text(
                    text = it,
                    color = style.emailTextColor ?: colors.gray7,
                    fontSize = style.emailTextSize ?: TextUnit.Unspecified,
                )
            }
            if (premiumVisible) {
                // Its own clickable takes taps here before the row does. The text switches on
                // isPremiumActive.
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { onPremiumClick() },
                    text = stringResource(if (isPremiumActive) R.string.text_premium_valid else R.string.premium_title),
                    color = style.premiumTextColor ?: colors.gray5,
                    fontSize = style.premiumTextSize ?: TextUnit.Unspecified,
                )
            }
        }
    }
}

/** The first letters of the first two words, upper-case: "Jan Novák" gives "JN". */
internal fun initials(name: String): String =
    name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
        .joinToString("") { it.first().uppercase() }
