/*
 * Turns every RecyclerView adapter change notification into one call of the given action, run with
 * this observer as its receiver; each override lets the base class handle the event first wherever
 * it calls super.
 */
package cz.pridador.base.widget.list.view

import androidx.recyclerview.widget.RecyclerView

internal class AnythingChangedObserver(private val action: RecyclerView.AdapterDataObserver.() -> Unit) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
        action()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        action()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        action()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        action()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        action()
    }

    /**
     * No super call here: the base payload variant forwards to the two-argument
     * onItemRangeChanged, which would run the action a second time.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        action()
    }

}
