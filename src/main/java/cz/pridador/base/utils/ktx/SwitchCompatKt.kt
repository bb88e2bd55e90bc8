/*
 * Emits each checked-state change of the switch as a Boolean, and clears the listener once the
 * flow is closed or its collector is cancelled.
 */
package cz.pridador.base.utils.ktx

import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SwitchCompat.switches(): Flow<Boolean> = callbackFlow {
    setOnCheckedChangeListener { _, isChecked ->
        safeOffer(isChecked)
    }
    awaitClose { setOnCheckedChangeListener(null) }
}
