/*
 * Listens to the accelerometer only between onResume and onPause, and on a shake navigates to
 * feedback with product and order ids found on visible fragments. onCreate must inject and, when
 * the toggle is on, build the manager, sensor and detector; later callbacks rely on these staying
 * null when that setup is skipped.
 */
package cz.pridador.base.feedback.activity

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.feedback.di.FeedbackComponent
import cz.pridador.base.utils.ktx.getAppContext
import app.settings2.ObservableToggle
import app.feedback.FeedbackNavigation
import javax.inject.Inject
import shake.ShakeDetector

/**
 * Opens the feedback screen when the device is shaken.
 */
class ShakeFeedbackDelegate(
    private val activity: DelegateActivity
) : ActivityDelegate() {

    @Inject protected lateinit var feedbackToggle: ObservableToggle
    @Inject protected lateinit var feedbackNavigationRouter: FeedbackNavigation

    /**
     * Null when the toggle was off in onCreate or no SensorManager exists; shakeDetector is set
     * only when this is non-null, so the safe calls never read it uninitialized.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private lateinit var shakeDetector: ShakeDetector

    private fun openFeedback() {
        if (feedbackToggle.isEnabled()) {
            // Stops listening so further shakes cannot open more screens; onResume registers
            // again.
            sensorManager?.unregisterListener(shakeDetector)
            // Each id comes from the first visible fragment having one, so the two may come from
            // different fragments, and either may be null.
            val productId = activity.getVisibleDelegateFragments()
                .firstOrNull { it.logDataDelegate.logData.productId != null }
                ?.logDataDelegate?.logData?.productId
            val orderId = activity.getVisibleDelegateFragments()
                .firstOrNull { it.logDataDelegate.logData.orderId != null }
                ?.logDataDelegate?.logData?.orderId
            feedbackNavigationRouter.feedback(productId, orderId).execute(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity.getAppContext() as FeedbackComponent.Factory).let { it.getComponent(it) }.inject(this)
        if (feedbackToggle.isEnabled()) {
            sensorManager = ContextCompat.getSystemService(activity, SensorManager::class.java)
            sensorManager?.let { manager ->
                sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                shakeDetector = ShakeDetector { openFeedback() }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(shakeDetector)
    }

    override fun onResume() {
        super.onResume()
        sensor?.also { sensor ->
            sensorManager?.registerListener(
                shakeDetector,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }
}
