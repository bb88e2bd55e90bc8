/*
 * Reports a shake when the accelerometer reading, measured in multiples of gravity, has a
 * magnitude above the threshold. Any further shake within the interval after the last reported one
 * is dropped. The only state is the time of the last report.
 */
package shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Accelerometer listener that calls [onShake] when the device is shaken: the acceleration exceeds
 * [SHAKE_THRESHOLD_G] times gravity, at most once per [SHAKE_INTERVAL_MS].
 */
class ShakeDetector(private val onShake: () -> Unit) : SensorEventListener {

    private var lastShakeMillis = 0L

    override fun onSensorChanged(event: SensorEvent) {
        // Readings with fewer than three axes are ignored, so the indexing below stays inside the
        // array.
        if (event.values.size < 3) return
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        // At rest the reading is about (0, 0, 9.81), which gives 1.0 g. A reading of (20, 20,
        // 9.81) gives about 3.05 g, which is above 2.7.
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        if (gForce > SHAKE_THRESHOLD_G) {
            val now = System.currentTimeMillis()
            // lastShakeMillis starts at 0, so the first strong reading always passes. After that,
            // 500 ms must pass since the last reported shake, not since the last strong reading.
            if (now - lastShakeMillis >= SHAKE_INTERVAL_MS) {
                lastShakeMillis = now
                onShake()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD_G = 2.7f
        const val SHAKE_INTERVAL_MS = 500L
    }
}
