/*
 * Forwards app analytics events to Firebase Analytics, and sends diagnostics to Crashlytics and
 * Firebase Performance. Most event methods build a parameter Bundle and pass it to sendEvent,
 * which refreshes the Firebase user properties before it logs the event. Those properties, and the
 * currency on commerce events, come from the current value of the user repository's authorization
 * state. Both the authorized and the unauthorized state are read for their data, which is then
 * cast to AuthShared. Crashlytics custom keys hold recent request logs, the last URL and the cart
 * contents, and a performance trace times parsing work.
 */
package cz.pridador.base.analytics.firebase

import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance

import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsProduct
import cz.pridador.base.api.analytics.api.model.AnalyticsProducts
import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.user.employee.repository.model.AuthUserEmployee
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb

import app.storage.AppInfoProvider
import device.fingerprint.FingerprintReader
import app.google.DeviceProvider
import params.bundle.BundleBuilder
import user.UserRepository

import java.text.DecimalFormat

/**
 * Holds only injected collaborators and keeps no mutable state of its own, so every user property
 * and currency is read again from the repository on each call.
 */
class FirebaseAnalyticsTracker(
    private val firebaseInstance: FirebaseAnalytics,
    private val userRepository: UserRepository<*, *>,
    private val deviceProvider: DeviceProvider,
    private val requestLogger: RequestLogger,
    private val authProvider: FingerprintReader,
    private val appProvider: AppInfoProvider,
) {

    /**
     * Pushes the user properties again without logging any event, for callers that only need the
     * properties refreshed.
     */
    internal fun updateUserProperties() {
        setUserProperties(firebaseInstance)
    }

    /**
     * Copies each entry of the request log into its own Crashlytics key, with the index padded to
     * at least two digits. Index 3 gives "LastURLS_03" and index 123 gives "LastURLS_123". Keys
     * written by an earlier call with a longer list are not cleared here.
     */
    internal fun logUrl() {
        requestLogger.listLogs().forEachIndexed { i, log ->
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("LastURLS_" + (DecimalFormat("00").format(i)), log.toString())
            }
        }
    }

    /**
     * Reported as a non-fatal issue, so the app keeps running after the throwable is recorded.
     */
    internal fun logNonFatalException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Times the action in a trace named by PARSING_TIME and returns the action's result unchanged.
     * If the action throws, stop is never reached and the exception propagates to the caller.
     */
    internal fun <T> logParseTime(action: () -> T): T {
        val trace = Firebase.performance.newTrace(PARSING_TIME)
        trace.start()
        val result = action()
        // A null result gets no response_type attribute, but its trace is still stopped and sent.
        result?.let {
            trace.putAttribute("response_type", it::class.java.simpleName)
        }
        trace.stop()
        return result
    }

    /**
     * A single "url" key, so each call overwrites the previous URL.
     */
    internal fun logUrl(event: AnalyticsEvent.LogUrl) {
        FirebaseCrashlytics.getInstance().setCustomKey("url", event.url)
    }

    /**
     * Uses the same order as sendEvent: the properties are set first, then the caller's bundle is
     * logged under the name "screen".
     */
    internal fun viewScreen(params: Bundle) {
        setUserProperties(firebaseInstance)
        firebaseInstance.logEvent("screen", params)
    }

    internal fun viewProduct(view: AnalyticsView.Product) {
        sendEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, view.productCode)
        })
    }

    internal fun viewCategory(view: AnalyticsView.Category) {
        sendEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, Bundle().apply {
            // Here the category id is stored as an Int, while getProductBundle stores
            // ITEM_CATEGORY as a String.
            putInt(FirebaseAnalytics.Param.ITEM_CATEGORY, view.id)
        })
    }

    internal fun startCheckout() {
        sendEvent("order_collection")
    }

    internal fun libraryItemOptionsClick() {
        sendEvent("library_item_options_click")
    }

    internal fun navigateToPlace(sourceScreen: String) {
        sendEvent("navigate_to_click", Bundle().apply {
            putString("source_screen", sourceScreen)
        })
    }

    internal fun checkoutTicket() {
        sendEvent("easter_egg")
    }

    internal fun bottomBarItemChange(event: AnalyticsEvent.BottomBarItemClick) {
        sendEvent("bottom_navigation_click", Bundle().apply {
            putString("source_item", event.previousItemName)
            putString("target_item", event.newItemName)
        })
    }

    internal fun openCart1(event: AnalyticsEvent.OpenCart1) {
        // Sends the cart value together with the currency of the current user's country.
        sendEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, event.value)
            // Both branches yield the state's data, so the currency is found whether or not the
            // user is signed in. The cast below throws ClassCastException if that data is not an
            // AuthShared.
            val data = when (val value = userRepository.user().value) {
                is Authorization.Authorized -> value.data
                is Authorization.Unauthorized -> value.data
            }
            putString(FirebaseAnalytics.Param.CURRENCY, (data as AuthShared).country.currency)
        })
    }

    /**
     * Checkout step 2 carries the items and the currency, and at most one coupon.
     */
    internal fun sendCart1(event: AnalyticsEvent.SendCart1) {
        sendEvent("checkout_progress", Bundle().apply {
            putLong("checkout_step", 2)
            val data = when (val value = userRepository.user().value) {
                is Authorization.Authorized -> value.data
                is Authorization.Unauthorized -> value.data
            }
            putString(FirebaseAnalytics.Param.CURRENCY, (data as AuthShared).country.currency)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, getOrderProducts(event.products))
            // Only the first voucher is sent. With an empty voucher list, the COUPON parameter is
            // left out entirely.
            if (event.vouchers.isNotEmpty()) {
                putString(FirebaseAnalytics.Param.COUPON, event.vouchers.first())
            }
        })
    }

    /**
     * Checkout step 3 adds the chosen payment and delivery options to the items and the currency.
     */
    internal fun sendCart2(event: AnalyticsEvent.SendCart2) {
        sendEvent("checkout_progress", Bundle().apply {
            putLong("checkout_step", 3)
            putString("checkout_option", event.payment)
            putString("shipment_option", event.delivery)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, getOrderProducts(event.products))
            val data = when (val value = userRepository.user().value) {
                is Authorization.Authorized -> value.data
                is Authorization.Unauthorized -> value.data
            }
            putString(FirebaseAnalytics.Param.CURRENCY, (data as AuthShared).country.currency)
        })
        // Runs after the event is logged and stores the products' toString in Crashlytics under
        // "cart", replacing any earlier value.
        FirebaseCrashlytics.getInstance().setCustomKey("cart", event.products.toString())
    }

    /**
     * Sends the purchase with its transaction id, total, tax and shipping. Tax and shipping are
     * stored as Float, while the total is a Double.
     */
    internal fun sendECommerceTracking(event: AnalyticsEvent.OpenFinishedOrder) {
        sendEvent("ecommerce_purchase", Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, getOrderProducts(event.products))
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, event.order.orderId)
            putDouble(FirebaseAnalytics.Param.VALUE, event.order.orderPrice)
            putFloat(FirebaseAnalytics.Param.TAX, event.order.orderVat)
            putFloat(FirebaseAnalytics.Param.SHIPPING, event.order.orderDeliveryPrice)
            val data = when (val value = userRepository.user().value) {
                is Authorization.Authorized -> value.data
                is Authorization.Unauthorized -> value.data
            }
            putString(FirebaseAnalytics.Param.CURRENCY, (data as AuthShared).country.currency)
        })
    }

    internal fun qrLogin() {
        sendEvent("qr_code_login")
    }

    internal fun logoutWarningShown() {
        sendEvent("logout_warning")
    }

    internal fun sendBuyProduct(event: AnalyticsEvent.BuyProduct) {
        sendEvent(FirebaseAnalytics.Event.ADD_TO_CART, getProductBundle(event.product).apply {
            // When the source, its type or its source string is null, return@apply leaves the
            // bundle without "list", but the add-to-cart event is still sent.
            putString("list", event.source?.type?.source ?: return@apply)
        })
    }

    internal fun sendAddToFavorite(event: AnalyticsEvent.AddToFavorite) {
        sendEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, getProductBundle(event.product))
    }

    internal fun sendRemoveFromCart(event: AnalyticsEvent.RemoveFromCart) {
        sendEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, Bundle().apply {
            // Wraps the single product in AnalyticsProducts, so the ITEMS array holds exactly one
            // bundle.
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, getOrderProducts(AnalyticsProducts(listOf(event.product))))
            val data = when (val value = userRepository.user().value) {
                is Authorization.Authorized -> value.data
                is Authorization.Unauthorized -> value.data
            }
            putString(FirebaseAnalytics.Param.CURRENCY, (data as AuthShared).country.currency)
            putDouble(FirebaseAnalytics.Param.VALUE, event.value)
        })
    }

    internal fun sendAddToCartFromSaveForLater(event: AnalyticsEvent.AddToCartFromSaveForLater) {
        sendEvent("add_to_cart_from_saved_for_later", getProductBundle(event.product))
    }

    internal fun sendSaveForLater(event: AnalyticsEvent.SaveForLater) {
        sendEvent("save_for_later", getProductBundle(event.product))
    }

    internal fun sendRemoveFromSaveForLater(event: AnalyticsEvent.RemoveFromSaveForLater) {
        sendEvent("remove_from_saved_for_later", getProductBundle(event.product))
    }

    internal fun sendSearchTerm(event: AnalyticsEvent.Search) {
        sendEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, event.searchTerm)
        })
    }

    internal fun sendSuggestTerm(event: AnalyticsEvent.Suggest) {
        sendEvent("view_suggested_results", Bundle().apply {
            putString("search_term", event.searchTerm)
        })
    }

    internal fun sendSuggestResultClick(event: AnalyticsEvent.SuggestResultClick) {
        sendEvent("view_suggested_item", Bundle().apply {
            putString("item", event.type.source)
        })
    }

    internal fun categoryTileClick(event: AnalyticsEvent.CategoryTileClick) {
        sendEvent("category_carousel", Bundle().apply {
            putString("order", event.order.toString())
        })
    }

    internal fun voiceTypingClick() {
        sendEvent("voice_typing_click")
    }

    internal fun threeDimensionalModelAvailable(event: AnalyticsEvent.ThreeDimensionalModelAvailable) {
        sendEvent("three_dimensional_model_available", Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, event.itemName)
            putString(FirebaseAnalytics.Param.ITEM_ID, event.itemId)
        })
    }

    internal fun threeDimensionalModelClick(event: AnalyticsEvent.ThreeDimensionalModelClick) {
        sendEvent("three_dimensional_model_click", Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, event.itemName)
            putString(FirebaseAnalytics.Param.ITEM_ID, event.itemId)
        })
    }

    internal fun viewCatalogueClick() {
        sendEvent("view_catalogue")
    }

    internal fun pushNotificationClick(event: AnalyticsEvent.PushNotificationClick) {
        sendEvent("notification_open", Bundle().apply {
            putString("label", event.messageTypeId)
        })
    }

    internal fun viewBanner(view: AnalyticsView.Banner) {
        sendEvent("banner_show", Bundle().apply {
            putString("name", view.type)
            putString("campaign", view.campaign)
        })
    }

    internal fun bannerClick(event: AnalyticsEvent.BannerClick) {
        sendEvent("banner_click", Bundle().apply {
            putString("name", event.type)
            putString("campaign", event.campaign)
        })
    }

    internal fun clickQSTile(event: AnalyticsEvent.QSTileClick) {
        sendEvent("qs_tile", Bundle().apply {
            putString("item_name", event.name)
            putString("method", "qs_click")
        })
    }

    /**
     * The common path for events. User properties are refreshed first so that the event is
     * attributed with current values. Passing null logs the event with no parameters.
     */
    internal fun sendEvent(action: String, params: Bundle? = null) {
        setUserProperties(firebaseInstance)
        firebaseInstance.logEvent(action, params)
    }

    // Parameters are collected through the builder and logged as its bundle.
    internal fun sendEvent(name: String, block: BundleBuilder.() -> Unit) {
        // A call that ends in a trailing lambda resolves to this overload. It refreshes properties
        // in the same order as the Bundle version.
        setUserProperties(firebaseInstance)
        firebaseInstance.logEvent(name, BundleBuilder().apply(block).bundle)
    }

    /**
     * Builds one Bundle per product, in list order. An empty product list yields an empty
     * ArrayList, so ITEMS is still present but holds nothing.
     */
    private fun getOrderProducts(products: AnalyticsProducts): ArrayList<Bundle> = ArrayList(products.products.map { product ->
        getProductBundle(product)
    })

    /**
     * Fills in the item fields, with the category id turned into a string. The currency is looked
     * up once per product, so an order of n products reads the user state n times.
     */
    private fun getProductBundle(product: AnalyticsProduct) = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, product.code)
        putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.categoryId.toString())
        putDouble(FirebaseAnalytics.Param.PRICE, product.price)
        putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity)
        val data = when (val value = userRepository.user().value) {
            is Authorization.Authorized -> value.data
            is Authorization.Unauthorized -> value.data
        }
        putString(FirebaseAnalytics.Param.CURRENCY, (data as AuthShared).country.currency)
    }

    // A signed-in web user flagged as employee, or a signed-in employee account.
    private fun isEmployee(): Boolean {
        // The unauthorized state maps to null here, so a signed-out user is never an employee. For
        // a signed-in user, the first check passes when the data is a BasicAuthUserWeb whose
        // isEmployee is true.
        val webData = when (val value = userRepository.user().value) {
            is Authorization.Authorized -> value.data
            is Authorization.Unauthorized -> null
        }
        if ((webData as? BasicAuthUserWeb)?.isEmployee == true) return true
        // Reads the user state a second time. If the data is not a flagged web user, only an
        // AuthUserEmployee counts as an employee.
        val employeeData = when (val value = userRepository.user().value) {
            is Authorization.Authorized -> value.data
            is Authorization.Unauthorized -> null
        }
        return employeeData is AuthUserEmployee
    }

    /**
     * Sets up to nine user properties on every call. Each value is read again from the repository,
     * device, app and fingerprint providers, so the properties follow the current login and
     * country.
     */
    private fun setUserProperties(analytics: FirebaseAnalytics) {
        analytics.setUserProperty("platform", deviceProvider.device().platform.cookie)
        val countryData = when (val value = userRepository.user().value) {
            is Authorization.Authorized -> value.data
            is Authorization.Unauthorized -> value.data
        }
        analytics.setUserProperty("country", (countryData as AuthShared).country.countryName)
        val countryCodeData = when (val value = userRepository.user().value) {
            is Authorization.Authorized -> value.data
            is Authorization.Unauthorized -> value.data
        }
        analytics.setUserProperty("country_code", (countryCodeData as AuthShared).country.countryCode)
        // A versionCode of -1 leaves version_code unset, so any value set earlier stays in place.
        appProvider.app().versionCode.takeIf { it != -1 }?.let {
            analytics.setUserProperty("version_code", it.toString())
        }
        analytics.setUserProperty("has_fingerprint", authProvider.hasFingerprintReader().toString())
        analytics.setUserProperty("has_nfc", deviceProvider.device().isNfcAvailable.toString())
        // Uses the first entry of SUPPORTED_ABIS, which Android orders by preference.
        analytics.setUserProperty("android_abi", Build.SUPPORTED_ABIS[0])
        // Records whether the current state is authorized, as the string "true" or "false".
        analytics.setUserProperty("is_logged", userRepository.user().value.isAuthorized().toString())
        analytics.setUserProperty("is_employee", isEmployee().toString())
    }

    companion object {
        /**
         * The name of the trace that logParseTime opens for each timed action.
         */
        private const val PARSING_TIME = "parsing_time"
    }
}
