/*
 * Defines the closed set of analytics events the app can report, with each event carrying its data
 * as read-only properties. Events that carry data are data classes, so they get value equality,
 * hashing and copy. Events with no data are singleton objects.
 */
package cz.pridador.base.api.analytics.api.model

/**
 * Because the class is sealed, every subtype is declared in this block. A `when` used as an
 * expression over AnalyticsEvent can then be exhaustive without an else branch. Adding a variant
 * makes such expressions stop compiling until the new case is handled.
 */
sealed class AnalyticsEvent {

    data class GeneralEvent(
        val category: String,
        val action: String
    ) : AnalyticsEvent()

    data class BuyProduct(
        val product: AnalyticsProduct,
        val source: AnalyticsEventSource?
    ) : AnalyticsEvent()

    data class RemoveFromCart(
        val product: AnalyticsProduct,
        val value: Double
    ) : AnalyticsEvent()

    data class LogUrl(
        val url: String
    ) : AnalyticsEvent()

    data class Search(
        val searchTerm: String
    ) : AnalyticsEvent()

    data class Suggest(
        val searchTerm: String
    ) : AnalyticsEvent()

    data class SuggestResultClick(
        val type: AnalyticsSuggestType.SuggestType
    ) : AnalyticsEvent()

    data class OpenCart1(
        val value: Double
    ) : AnalyticsEvent()

    data class SendCart1(
        val products: AnalyticsProducts,
        val vouchers: List<String>
    ) : AnalyticsEvent()

    data class SendCart2(
        val products: AnalyticsProducts,
        val delivery: String,
        val payment: String
    ) : AnalyticsEvent()

    data class OpenFinishedOrder(
        val products: AnalyticsProducts,
        val order: AnalyticsOrder
    ) : AnalyticsEvent()

    data class AddToFavorite(
        val product: AnalyticsProduct
    ) : AnalyticsEvent()

    data class BannerClick(
        val type: String,
        val campaign: String
    ) : AnalyticsEvent()

    data class SaveForLater(val product: AnalyticsProduct) : AnalyticsEvent()

    data class AddToCartFromSaveForLater(val product: AnalyticsProduct) : AnalyticsEvent()

    data class RemoveFromSaveForLater(val product: AnalyticsProduct) : AnalyticsEvent()

    /**
     * An object has no fields, so every QrLogin reference is the same instance and always compares
     * equal to itself.
     */
    object QrLogin : AnalyticsEvent()

    data class BottomBarItemClick(
        val previousItemName: String,
        val newItemName: String
    ) : AnalyticsEvent()

    object VoiceTypingClick : AnalyticsEvent()

    data class PushNotificationClick(
        val messageTypeId: String
    ) : AnalyticsEvent()

    data class QSTileClick(
        val name: String
    ) : AnalyticsEvent()

    data class CategoryTileClick(
        val order: Int
    ) : AnalyticsEvent()

    object ViewCatalogueClick : AnalyticsEvent()

    /**
     * ThreeDimensionalModelClick and ThreeDimensionalModelAvailable have identical fields but are
     * distinct types, so they never compare equal.
     */
    data class ThreeDimensionalModelClick(
        val itemId: String,
        val itemName: String
    ) : AnalyticsEvent()

    data class ThreeDimensionalModelAvailable(
        val itemId: String,
        val itemName: String
    ) : AnalyticsEvent()

    object LogoutWarningShown : AnalyticsEvent()

    object StartOrderCheckoutClick : AnalyticsEvent()

    object CheckoutTicketClick : AnalyticsEvent()

    object NavigateToPlaceFromList : AnalyticsEvent()

    object NavigateToPlaceFromDetail : AnalyticsEvent()

    object LibraryItemOptionsClick : AnalyticsEvent()
}
