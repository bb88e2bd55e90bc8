/*
 * Parcelable sections of the product detail screen. Each singleton implements NavCommandContinue,
 * so it can be attached to a detail command and open that section.
 */
package app.navigation

import cz.pridador.base.navigation.model.NavCommandContinue
import kotlinx.parcelize.Parcelize

sealed class ProductDetailDestination : NavCommandContinue {

    @Parcelize
    object DiscussionDestination : ProductDetailDestination()

    @Parcelize
    object ReviewDestination : ProductDetailDestination()

    @Parcelize
    object FastOrderDestination : ProductDetailDestination()

    @Parcelize
    object DelayedPaymentDestination : ProductDetailDestination()

    companion object
}
