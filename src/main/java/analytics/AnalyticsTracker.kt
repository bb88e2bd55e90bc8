/*
 * Forwards app analytics to a Firebase-backed tracker and records the URL the app was opened with.
 * Events and views are matched by their runtime type and sent to one tracker method each, while
 * screens and general events are first packed into a Bundle with fixed keys. The open-app URL
 * passes a filter that keeps only non-deep-link URLs opened with ACTION_VIEW before it reaches the
 * preferences object. A companion function schedules a delayed, network-bound job that logs the
 * app opening.
 */
package analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.logging.api.EventLogger
import com.chrynan.uri.core.Uri
import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker
import cz.pridador.base.analytics.util.AnalyticsPrefs
import cz.pridador.base.analytics.util.LogOpenAppWorker
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.api.log.event.api.util.EventLogParams
import java.util.concurrent.TimeUnit

internal class AnalyticsTracker(
    private val firebaseHelper : FirebaseAnalyticsTracker,
    private val analyticsPrefs : AnalyticsPrefs
) {

    companion object {

        /**
         * Schedules a one-time LogOpenAppWorker through WorkManager, which runs it no sooner than
         * 10 seconds after enqueueing and only while a network connection is available, so an
         * offline launch defers the logging until connectivity returns.
         */
        internal fun logOpenApp(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val openAppEventWork = OneTimeWorkRequestBuilder<LogOpenAppWorker>()
                .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()

            // Set before the work is enqueued, so the information-level parameters naming the
            // worker class are already in place when the job is handed to WorkManager.
            EventLogger.setLastEventLogger(
                EventLogParams(EventLogParams.Severity.INFORMATION)
                    .clientMessage(LogOpenAppWorker::class.java.name)
                    .sendDespiteDebug()
            )
            WorkManager.getInstance(context).enqueue(openAppEventWork)
        }
    }

    /**
     * Returns the URI string only when it is non-empty, the action equals ACTION_VIEW and the
     * string has no deep-link scheme; an https address opened with ACTION_VIEW is returned, while
     * the same address with a null action, or any deep-link URI, gives null.
     */
    private fun getOpenAppUrl(data: Uri?, action: String?): String? {
        return if (data != null && data.uriString.isNotEmpty()) {
            if (action != null && action == Intent.ACTION_VIEW && !isDeepLink(data.uriString)) {
                data.uriString
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Plain prefix match, so it is case-sensitive and covers just these four schemes; any other
     * scheme counts as an ordinary URL.
     */
    private fun isDeepLink(url: String) = url.startsWith("alza://")
            || url.startsWith("alzamedia://")
            || url.startsWith("alzacz://")
            || url.startsWith("alzask://")

    /**
     * Sent under the event's action name, with its category as the only bundle parameter.
     */
    private fun sendGeneralEvent(event: AnalyticsEvent.GeneralEvent) {
        val bundle = Bundle().apply {
            putString("category", event.category)
        }
        firebaseHelper.sendEvent(event.action, bundle)
    }

    /**
     * Dispatches on the event's runtime type; any type not listed reaches the empty else branch
     * and is dropped without error. Both NavigateToPlace variants share one tracker call and
     * differ only in the source label passed.
     */
    internal fun sendEvent(data: AnalyticsEvent) =
        when (data) {
            is AnalyticsEvent.GeneralEvent -> sendGeneralEvent(data)
            is AnalyticsEvent.BuyProduct -> firebaseHelper.sendBuyProduct(data)
            is AnalyticsEvent.RemoveFromCart -> firebaseHelper.sendRemoveFromCart(data)
            is AnalyticsEvent.LogUrl -> firebaseHelper.logUrl(data)
            is AnalyticsEvent.Search -> firebaseHelper.sendSearchTerm(data)
            is AnalyticsEvent.Suggest -> firebaseHelper.sendSuggestTerm(data)
            is AnalyticsEvent.SuggestResultClick -> firebaseHelper.sendSuggestResultClick(data)
            is AnalyticsEvent.OpenCart1 -> firebaseHelper.openCart1(data)
            is AnalyticsEvent.SendCart1 -> firebaseHelper.sendCart1(data)
            is AnalyticsEvent.SendCart2 -> firebaseHelper.sendCart2(data)
            is AnalyticsEvent.OpenFinishedOrder -> firebaseHelper.sendECommerceTracking(data)
            is AnalyticsEvent.AddToFavorite -> firebaseHelper.sendAddToFavorite(data)
            is AnalyticsEvent.BannerClick -> firebaseHelper.bannerClick(data)
            is AnalyticsEvent.SaveForLater -> firebaseHelper.sendSaveForLater(data)
            is AnalyticsEvent.AddToCartFromSaveForLater -> firebaseHelper.sendAddToCartFromSaveForLater(data)
            is AnalyticsEvent.RemoveFromSaveForLater -> firebaseHelper.sendRemoveFromSaveForLater(data)
            is AnalyticsEvent.QrLogin -> firebaseHelper.qrLogin()
            is AnalyticsEvent.BottomBarItemClick -> firebaseHelper.bottomBarItemChange(data)
            is AnalyticsEvent.VoiceTypingClick -> firebaseHelper.voiceTypingClick()
            is AnalyticsEvent.PushNotificationClick -> firebaseHelper.pushNotificationClick(data)
            is AnalyticsEvent.QSTileClick -> firebaseHelper.clickQSTile(data)
            is AnalyticsEvent.CategoryTileClick -> firebaseHelper.categoryTileClick(data)
            is AnalyticsEvent.ViewCatalogueClick -> firebaseHelper.viewCatalogueClick()
            is AnalyticsEvent.ThreeDimensionalModelClick -> firebaseHelper.threeDimensionalModelClick(data)
            is AnalyticsEvent.ThreeDimensionalModelAvailable -> firebaseHelper.threeDimensionalModelAvailable(data)
            is AnalyticsEvent.LogoutWarningShown -> firebaseHelper.logoutWarningShown()
            is AnalyticsEvent.CheckoutTicketClick -> firebaseHelper.checkoutTicket()
            is AnalyticsEvent.StartOrderCheckoutClick -> firebaseHelper.startCheckout()
            is AnalyticsEvent.NavigateToPlaceFromList -> firebaseHelper.navigateToPlace("order_list")
            is AnalyticsEvent.NavigateToPlaceFromDetail -> firebaseHelper.navigateToPlace("order_detail")
            is AnalyticsEvent.LibraryItemOptionsClick -> firebaseHelper.libraryItemOptionsClick()
            else -> {}
        }


    // Unsupported events are silently ignored.
    private fun throwUnsupportedEventException() {
    }

    /**
     * Wraps the name under the "screen_name" key and reports it as a screen view.
     */
    internal fun sendScreen(screenName: String) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
        }
        firebaseHelper.viewScreen(bundle)
    }

    /**
     * Only product, category and banner views reach the tracker; any other view type goes to the
     * empty handler and is dropped.
     */
    internal fun sendView(data: AnalyticsView) {
        when (data) {
            is AnalyticsView.Product -> firebaseHelper.viewProduct(data)
            is AnalyticsView.Category -> firebaseHelper.viewCategory(data)
            is AnalyticsView.Banner -> firebaseHelper.viewBanner(data)
            else -> throwUnsupportedEventException()
        }
    }

    /**
     * Nothing is written when the filter returns null, so whatever the preferences already hold
     * stays unchanged.
     */
    internal fun setOpenAppUrl(data: Uri?, action: String?) {
        val openAppUrl = getOpenAppUrl(data, action)
        openAppUrl?.let { analyticsPrefs.setOpenAppUrl(it) }
    }
}
