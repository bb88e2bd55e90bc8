/*
 * Turns clicks on a MenuItem into a callbackFlow of Unit events.
 */
package cz.pridador.base.utils.ktx

import android.view.MenuItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@ExperimentalCoroutinesApi
fun MenuItem.clicks() = callbackFlow<Unit> {
    setOnMenuItemClickListener {
        safeOffer(Unit)
    }
    // Each collector replaces the item's single listener. On close, the listener is cleared.
    awaitClose { setOnMenuItemClickListener(null) }
}
