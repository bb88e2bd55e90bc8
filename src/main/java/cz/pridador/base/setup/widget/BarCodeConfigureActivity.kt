/*
 * Configuration screen shown when the widget is added. It reads the widget id from the launching
 * intent, then offers a scan button when a camera exists or a cancel button otherwise. Scan
 * returns RESULT_OK with the widget id, while cancel, back and the home menu item all go through
 * onBackPressed. Dependencies come from the SetupComponent factory that the application context
 * must implement.
 */
package cz.pridador.base.setup.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.setup.di.SetupComponent
import cz.pridador.base.utils.ktx.getAppContext
import app.google.DeviceProvider
import javax.inject.Inject
import app.debug.IdRes
import app.debug.LayoutIds
import app.debug.WidgetStrings

class BarCodeConfigureActivity : DelegateActivity() {

    @Inject
    internal lateinit var deviceProvider: DeviceProvider

    /**
     * Holds INVALID_APPWIDGET_ID until initializeAppWidget reads the real id from the intent
     * extras.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    private fun configureResult() {
        Intent().apply {
            // The result carries the same widget id so the widget manager can match the finished
            // configuration to its widget.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    private fun initializeAppWidget() {
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        intent.extras?.let {
            // Missing extras or a missing key both leave the id invalid, which finishes the
            // activity below.
            appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
    }

    override fun inject() {
        val factory = getAppContext() as SetupComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.configure)
        initializeAppWidget()

        val isCameraAvailable = deviceProvider.device().isCameraAvailable

        findViewById<TextView>(IdRes.messageText)
            .setText(if (isCameraAvailable) WidgetStrings.cameraAvailableText else WidgetStrings.cameraUnavailableText)

        findViewById<Button>(IdRes.actionButton).apply {
            setText(if (isCameraAvailable) WidgetStrings.scanButton else WidgetStrings.cancelButton)
            setOnClickListener {
                if (isCameraAvailable) {
                    configureResult()
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Returns true with no items added, so the menu stays empty; the home item is still handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
