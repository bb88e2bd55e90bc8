/*
 * Maps a product's DisplayType to one of a fixed set of ARGB colors. A null type gets the same
 * color as IN_STOCK.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.ui.graphics.Color
import cz.pridador.base.api.catalog.product.api.model.data.DisplayType

internal object DisplayTypeColors {
    private val inStock: Color = Color(0xFF398000)
    /**
     * enRoute and otherDropship hold the same value, as do lookingForward and
     * lookingForwardKnownDate. Because they are separate fields, either one of a pair can be
     * changed without affecting the other.
     */
    private val enRoute: Color = Color(0xFF0000C0)
    private val inStockOpenBox: Color = Color(0xFF91C71D)
    private val inStockBrownQuality: Color = Color(0xFF84551F)
    private val otherPreorder: Color = Color(0xFFE0621F)
    private val lookingForward: Color = Color(0xFF3697D9)
    private val lookingForwardKnownDate: Color = Color(0xFF3697D9)
    private val otherDropship: Color = Color(0xFF0000C0)

    public fun fromDisplayType(type: DisplayType?): Color {
        // The when is used as an expression, so it must cover every DisplayType and null. A new
        // type will not compile until it has its own branch here.
        return when (type) {
            null, DisplayType.IN_STOCK -> inStock
            DisplayType.EN_ROUTE -> enRoute
            DisplayType.IN_STOCK_OPEN_BOX -> inStockOpenBox
            DisplayType.IN_STOCK_BROWN_QUALITY -> inStockBrownQuality
            DisplayType.OTHER_PREORDER -> otherPreorder
            DisplayType.LOOKING_FORWARD -> lookingForward
            DisplayType.LOOKING_FORWARD_KNOWN_DATE -> lookingForwardKnownDate
            DisplayType.OTHER_DROPSHIP -> otherDropship
        }
    }
}
