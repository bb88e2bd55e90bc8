package cz.pridador.base.utils.ktx

import android.widget.CompoundButton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits each later change of the checked state, not the current one; the listener is removed on
 * cancel.
 */
fun CompoundButton.checkedChanges(): Flow<Boolean> = callbackFlow {
    setOnCheckedChangeListener { _, isChecked ->
        safeOffer(isChecked)
    }
    awaitClose { setOnCheckedChangeListener(null) }
}
