package cz.pridador.base.utils.ktx

import com.google.android.material.slider.Slider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the slider's step index with whether the user is dragging it: each change the user makes,
 * and the final index again when the drag ends. Listeners are removed on cancel.
 */
fun Slider.sliderTouches(): Flow<Pair<Int, Boolean>> = callbackFlow {
    var touched = false
    val changeListener = Slider.OnChangeListener { _, value, fromUser ->
        if (fromUser) safeOffer(value.toInt() to touched)
    }
    val touchListener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {
            touched = true
        }

        override fun onStopTrackingTouch(slider: Slider) {
            touched = false
            safeOffer(slider.value.toInt() to false)
        }
    }
    addOnChangeListener(changeListener)
    addOnSliderTouchListener(touchListener)
    awaitClose {
        removeOnChangeListener(changeListener)
        removeOnSliderTouchListener(touchListener)
    }
}
