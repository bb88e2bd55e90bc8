/*
 * Renders the purchase control for a product or app action. It shows a skeleton placeholder while
 * the item is null, plus/minus steppers with the cart count once something is in the cart, a
 * primary buy button when the product can be bought, and a secondary show button otherwise. The
 * BuySection overloads for ProductWithBuyAction and ProductWithAmount route through
 * ProductBuySection, which picks the branch and receives the buy and show buttons as composable
 * slots. The ProductEntity and AppAction overloads choose their button directly and never read a
 * cart count. Button labels come either from the action's name or from fixed string resources, and
 * a null label becomes an empty string.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.resources.ids2.DrawableIds
import app.resources.ids2.StyleIds
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.widget.state.compose.skeleton
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonImage
import cz.pridador.base.widget.text.compose.button.ButtonStyle

/**
 * Labels both buttons from action.onBuyClick's name. The slot lambdas use action?.let because they
 * capture the nullable action, even though ProductBuySection only invokes them after its own null
 * check.
 */
@Composable
fun <T : ProductWithBuyAction> BuySection(
    action: T?,
    enabled: Boolean = false,
    onShowClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
) {
    ProductBuySection(
        action = action,
        onIncreaseClick = onIncreaseClick,
        onDecreaseClick = onDecreaseClick,
        buyContent = {
            action?.let {
                BuyButton(
                    action = it,
                    enabled = enabled,
                    onBuyClick = onBuyClick
                )
            }
        },
        showContent = {
            action?.let {
                ShowButton(
                    action = it,
                    onShowClick = onShowClick
                )
            }
        }
    )
}

@Preview
@Composable
fun BuySectionBuy() {
    // Passing only two callbacks selects the overload with show and buy handlers alone, so no cart
    // count is considered.
    BuySection(DummyProduct(), false, {}, {})
}

@Preview
@Composable
fun BuySectionCannotBuy() {
    val product = DummyProduct()
    // Copies the product with canBuy set to false, so the show button renders instead of the buy
    // button.
    BuySection(product.copy(product = product.product.copy(canBuy = false)), false, {}, {})
}

@Preview
@Composable
fun BuySectionIncDec() {
    val product = DummyProduct()
    // An amount of 2 is above zero, so the section shows the steppers with the count 2 rather than
    // any button.
    BuySection(product.copy(amountInCart = product.amountInCart.copy(amount = 2)), false, {}, {}, {}, {})
}

@Composable
private fun IncDecButton(icon: ImageVector, onClick: () -> Unit) {
    // A 32 dp circle plus 4 dp of padding on each side takes 40 dp, matching the 40 dp height of
    // ProductBuySection's box. Zero content padding keeps the 20 dp icon centred.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .size(32.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalColors.current.button.incDecBackground),
        contentPadding = PaddingValues(0.dp),
    ) {
        // With contentDescription null, accessibility services get no label for the plus or minus
        // icon.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LocalColors.current.button.incDec
        )
    }
}

@Composable
private fun <T : ProductWithAmount> IncDecButtons(
    action: T,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both handlers receive the same action object. Nothing here stops a decrease at 1, so
        // what happens then is decided by onDecreaseClick.
        IncDecButton(Icons.Filled.Remove) { onDecreaseClick(action) }
        Text(
            text = action.amountInCart.amount.toString(),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = LocalColors.current.button.incDecText
        )
        IncDecButton(Icons.Filled.Add) { onIncreaseClick(action) }
    }
}

@Composable
private fun <T : ProductWithAmount> ProductBuySection(
    action: T?,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    buyContent: @Composable () -> Unit,
    showContent: @Composable () -> Unit,
) {
    // The fixed 40 dp height keeps the control the same size while it switches between skeleton,
    // steppers and buttons.
    Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
        // Branches are checked in order. Because canBuy is compared to true and false explicitly,
        // a null canBuy with amount 0 matches no branch and the box stays empty; a negative amount
        // also matches nothing.
        when {
            action == null -> {
                Box(modifier = Modifier.size(80.dp, 16.dp).skeleton(true))
            }
            // Any item already in the cart shows steppers whatever canBuy is. For example, amount
            // 1 with canBuy false still shows steppers, not the show button.
            action.amountInCart.amount > 0 -> {
                IncDecButtons(action, onIncreaseClick, onDecreaseClick)
            }
            action.amountInCart.amount == 0 && action.product.canBuy == true -> {
                buyContent()
            }
            action.amountInCart.amount == 0 && action.product.canBuy == false -> {
                showContent()
            }
        }
    }
}

@Composable
private fun <T : ProductWithBuyAction> ShowButton(
    action: T,
    onShowClick: (T) -> Unit,
) {
    // Labelled with the buy action's name, falling back to the default show text
    ShowButton(
        action = action,
        onShowClick = onShowClick,
        text = action.onBuyClick?.name ?: stringResource(StyleIds.STYLE_DIALOG)
    )
}

@Composable
private fun <T : ProductWithBuyAction> BuyButton(
    action: T,
    enabled: Boolean = false,
    onBuyClick: (T) -> Unit,
) {
    // Unlike ShowButton above, there is no fallback string here. A null onBuyClick name reaches
    // the button as an empty label.
    BuyButton(
        action = action,
        enabled = enabled,
        onBuyClick = onBuyClick,
        text = action.onBuyClick?.name
    )
}

@Composable
private fun <T : ProductEntity> BuyButton(
    action: T,
    enabled: Boolean = false,
    onBuyClick: (T) -> Unit,
    text: String?,
) {
    // The enabled flag only sets fillMaxWidth on the content; the click handler is attached in
    // every case.
    AlzaButton(
        onClick = { onBuyClick(action) },
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.StartImage(
            image = ButtonImage.ResIdImage(DrawableIds.ICON_BACKGROUND),
            text = text ?: "",
            fillMaxWidth = enabled
        ),
    )
}

@Composable
private fun <T : ProductEntity> ShowButton(
    action: T,
    onShowClick: (T) -> Unit,
    text: String?,
) {
    AlzaButton(
        onClick = { onShowClick(action) },
        style = ButtonStyle.FLAT_SECONDARY,
        content = ButtonContent.OnlyText(text = text ?: "")
    )
}

/**
 * Uses the same slot routing as the ProductWithBuyAction overload, but the labels come from fixed
 * string resources instead of the action's name.
 */
@Composable
fun <T : ProductWithAmount> BuySection(
    action: T?,
    enabled: Boolean = false,
    onShowClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
    onIncreaseClick: (T) -> Unit,
    onDecreaseClick: (T) -> Unit,
    ) {
    ProductBuySection(
        action = action,
        onIncreaseClick = onIncreaseClick,
        onDecreaseClick = onDecreaseClick,
        buyContent = {
            action?.let {
                BuyButton(
                    action = it,
                    enabled = enabled,
                    onBuyClick = onBuyClick,
                    text = stringResource(StyleIds.STYLE_PRIMARY)
                )
            }
        },
        showContent = {
            action?.let {
                ShowButton(
                    action = it,
                    onShowClick = onShowClick,
                    text = stringResource(StyleIds.STYLE_DIALOG)
                )
            }
        }
    )
}

@Composable
fun <T : ProductEntity> BuySection(
    action: T?,
    enabled: Boolean = false,
    onShowClick: (T) -> Unit,
    onBuyClick: (T) -> Unit,
) {
    // No cart amount is read, so this version only chooses between skeleton, buy and show. A null
    // canBuy renders nothing.
    when {
        action == null -> {
            Box(modifier = Modifier.size(80.dp, 16.dp).skeleton(true))
        }
        action.product.canBuy == true -> {
            BuyButton(
                action = action,
                enabled = enabled,
                onBuyClick = onBuyClick,
                text = stringResource(StyleIds.STYLE_PRIMARY)
            )
        }
        action.product.canBuy == false -> {
            ShowButton(
                action = action,
                onShowClick = onShowClick,
                text = stringResource(StyleIds.STYLE_DIALOG)
            )
        }
    }
}

@Composable
private fun BuyButton(
    onBuyClick: (AppAction) -> Unit,
    enabled: Boolean = false,
    action: AppAction,
    text: String?,
) {
    AlzaButton(
        onClick = { onBuyClick(action) },
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.StartImage(
            image = ButtonImage.ResIdImage(DrawableIds.ICON_BACKGROUND),
            text = text ?: "",
            fillMaxWidth = enabled
        ),
    )
}

@Composable
fun BuySection(
    action: AppAction?,
    onActionClick: (AppAction) -> Unit,
) {
    when {
        action == null -> {
            // The extra 16 dp of vertical padding gives the placeholder 48 dp of total height,
            // since this overload has no 40 dp box around it.
            Box(modifier = Modifier
                .padding(vertical = 16.dp)
                .size(80.dp, 16.dp)
                .skeleton(true))
        }
        else -> {
            // Because enabled is fixed to false, the button never fills the width. Its label is
            // the action's own name, shown as an empty string when null.
            BuyButton(
                action = action,
                enabled = false,
                onBuyClick = onActionClick,
                text = action.name
            )
        }
    }
}
