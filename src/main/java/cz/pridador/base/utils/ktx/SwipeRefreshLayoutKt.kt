/*
 * Turns swipe-to-refresh gestures into a Flow of Unit, and removes the listener once the flow is
 * closed or its collector is cancelled.
 */
package cz.pridador.base.utils.ktx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SwipeRefreshLayout.onRefreshInvoked(): Flow<Unit> = callbackFlow {
    setOnRefreshListener { safeOffer(Unit) }
    awaitClose { setOnRefreshListener(null) }
}
