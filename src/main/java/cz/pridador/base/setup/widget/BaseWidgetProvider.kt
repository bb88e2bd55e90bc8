/*
 * Base provider that, on each update broadcast, builds views for every given widget id through the
 * subclass's getRemoteView and pushes them to the AppWidgetManager one widget at a time.
 */
package cz.pridador.base.setup.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

abstract class BaseWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            val packageName = context.packageName
            val remoteViews = getRemoteView(context, appWidgetManager, appWidgetId, packageName)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * Subclasses return a complete view set for one widget, which replaces whatever that widget
     * showed before.
     */
    protected abstract fun getRemoteView(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        packageName: String
    ): RemoteViews

}
