/*
 * Defers a RecyclerView's saved state. The base View state is restored at once, while the full
 * state waits in pendingState and is retried on every adapter, layout manager or data change. It
 * is applied once a layout manager is set, the adapter has items, and any waitForPendingState has
 * been followed by notifyPendingState.
 */
package cz.pridador.base.widget.list.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class DelayedSavedStateRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var awaitingState = false
    private var pendingState: Parcelable? = null
    private var hasItems = false

    /**
     * Any notification sets hasItems to true, even one that removes items.
     */
    private val dataObserver = onAnythingChanged {
        hasItems = true
        checkPendingState()
    }

    fun waitForPendingState() {
        awaitingState = true
    }

    fun notifyPendingState() {
        // Only clears the flag; the held state is applied at the next adapter, layout manager or
        // data change.
        awaitingState = false
    }

    // The saved state is applied only once a layout manager and items are present and nobody waits for it
    private fun checkPendingState() {
        pendingState?.takeIf { layoutManager != null && hasItems && awaitingState.not() }?.let {
            super.onRestoreInstanceState(it)
            pendingState = null
        }
    }

    private fun onAnythingChanged(action: AdapterDataObserver.() -> Unit): AnythingChangedObserver =
            AnythingChangedObserver(action)

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(if (parcelable is SavedState) parcelable.superState else parcelable)
        // The first held state wins; a later restore that comes before it is applied does not
        // replace it.
        pendingState = pendingState ?: parcelable as? SavedState
        checkPendingState()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        hasItems = (adapter?.itemCount ?: 0) > 0
        adapter?.registerAdapterDataObserver(dataObserver)
        checkPendingState()
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        checkPendingState()
    }

}
