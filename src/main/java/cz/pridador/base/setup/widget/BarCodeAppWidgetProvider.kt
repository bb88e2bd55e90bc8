/*
 * Home-screen widget provider that wires the camera, search and cart buttons to pending intents
 * from the injected navigators. It hides the camera button when the device has no camera or the
 * caller's flag is false. Dependencies are injected in onReceive before any dispatch, because
 * every path that builds views reads the lateinit fields. Views are rebuilt on the base class's
 * update pass, on option changes, and again for any broadcast carrying widget ids.
 */
package cz.pridador.base.setup.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import navigation.cart.CartNavigation
import cz.pridador.base.setup.di.BarCodeWidgetComponent
import app.google.DeviceProvider
import javax.inject.Inject
import app.debug.IdRes
import app.debug.LayoutIds
import app.debug.ResourceIdsDrawable
import app.search.SearchNavigator
import app.vision2.VisionNavigator

class BarCodeAppWidgetProvider : BaseWidgetProvider() {

    @Inject
    internal lateinit var visionRouter: VisionNavigator
    @Inject
    internal lateinit var cartRouter: CartNavigation
    @Inject
    internal lateinit var catalogSearchRouter: SearchNavigator
    @Inject
    internal lateinit var deviceProvider: DeviceProvider

    // On Update View (initially)

    override fun getRemoteView(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        packageName: String
    ): RemoteViews {
        // The update path always asks for the camera button; the device check in the private
        // builder can still hide it.
        return getRemoteView(context = context, showCameraButton = true)
    }

    // On Configuration Change

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The flag comes from the widget options bundle; when the key is missing it defaults to
        // true, keeping the camera button.
        val remoteViews =
            getRemoteView(context = context, showCameraButton = newOptions.getBoolean("showWidgetButton", true))
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    // On Every Action

    override fun onReceive(context: Context, intent: Intent) {
        val factory = context.applicationContext as BarCodeWidgetComponent.Factory
        // Injection must come before super.onReceive, which dispatches to onUpdate and from there
        // to getRemoteView, where the lateinit navigators would otherwise be unset and throw.
        factory.getComponent(factory).inject(this)
        super.onReceive(context, intent)
        // This runs after the base dispatch, so for broadcasts with an ids array each widget is
        // rendered a second time, now honouring the intent's showWidgetButton extra. Broadcasts
        // without ids skip this step.
        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.forEach { appWidgetId ->
            val widgetManager = AppWidgetManager.getInstance(context)
            val view = getRemoteView(
                context = context,
                showCameraButton = intent.getBooleanExtra("showWidgetButton", true),
            )
            widgetManager.updateAppWidget(appWidgetId, view)
        }
    }

    private fun getRemoteView(
        context: Context,
        showCameraButton: Boolean
    ): RemoteViews {
        val cameraAction = visionRouter.widgetVision()
            .toPending(context, 1)
        val searchAction = catalogSearchRouter.widgetSearch()
            .toPending(context, 2)
        val cartAction = cartRouter.widgetCart()
            .toPending(context, 3)

        return RemoteViews(context.packageName, LayoutIds.widget).apply {
            setOnClickPendingIntent(IdRes.cameraButton, cameraAction)
            // The search text and search button share one pending intent, so tapping either opens
            // the same search.
            setOnClickPendingIntent(IdRes.searchText, searchAction)
            setOnClickPendingIntent(IdRes.searchButton, searchAction)
            setOnClickPendingIntent(IdRes.cartButton, cartAction)
            setImageViewResource(IdRes.cameraButton, ResourceIdsDrawable.iconPlay)
            setImageViewResource(IdRes.cartButton, ResourceIdsDrawable.iconPause)
            setImageViewResource(IdRes.searchButton, ResourceIdsDrawable.iconPrevious)
            // Shown only when the device reports a camera and the flag is true; GONE also removes
            // the button's space from the layout.
            setViewVisibility(
                IdRes.cameraButton,
                if (deviceProvider.device().isCameraAvailable && showCameraButton) View.VISIBLE else View.GONE
            )
        }
    }

}
