package cz.pridador.base.utils.ktx

import android.app.Activity

/**
 * Finishes the activity with no exit animation.
 */
fun Activity.finishWithoutAnimation() {
    finish()
    overridePendingTransition(0, 0)
}
