/*
 * Merges several RecyclerView adapters into one list by walking the child adapters in order and
 * summing their item counts, which turns a global position into a child adapter plus a local
 * position. Each child is wrapped in an AdapterEntry whose observer forwards the child's change
 * notices, shifted by the child's start position, or asks for a whole-list refresh while a layout
 * is running. Child view types are renumbered into composite-wide types from a counter, and lookup
 * tables from composite type to child type let onCreateViewHolder find the adapter that owns a
 * type. The attached RecyclerView is kept only so the observers can check isComputingLayout and
 * post to its handler.
 */
package cz.pridador.base.widget.list.adapter

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CompositeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids are simply global positions, so an item that shifts position gets a different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Last composite view type handed out; it is pre-incremented before use, so issued types start
     * at 1 and 0 is left for positions no adapter covers.
     */
    private var viewTypeCounter = 0
    internal var attachedRecyclerView: RecyclerView? = null
    internal val adapters = ArrayList<AdapterEntry>()

    /**
     * Keyed by child adapter class, with the composite view type as key and the child's own type
     * as value; all adapters of one class share a table, except ViewAdapter instances, which keep
     * their own.
     */
    private val viewTypeMaps = HashMap<Class<*>, SparseIntArray>()

    /**
     * With child sizes 3 and 5, position 4 fails 4 < 3, the offset becomes 3, 4 < 8 holds, and the
     * second entry is returned with localPosition 1. Positions past the end give null. The local
     * position is written into the shared entry, so it only holds until the next lookup.
     */
    private fun getAdapterOffsetForItem(position: Int): AdapterEntry? {
        var offset = 0
        for (adapter in adapters) {
            val size = adapter.adapter.itemCount
            if (position < offset + size) {
                adapter.apply {
                    localPosition = position - offset
                }
                return adapter
            }
            offset += size
        }
        return null
    }

    /**
     * Each ViewAdapter wraps a different view but reports the default child type 0 for its single
     * item; with a shared table they would all get one composite type, and onCreateViewHolder
     * would always build the first one's view.
     */
    private fun getViewTypeMapForAdapter(adapterEntry: AdapterEntry): SparseIntArray {
        var result: SparseIntArray? = null
        when (adapterEntry.adapter) {
            is CompositeAdapter.ViewAdapter -> {
                result = (adapterEntry.adapter as CompositeAdapter.ViewAdapter).viewTypesMap
            }
        }

        if (result == null) {
            result = viewTypeMaps[adapterEntry.adapter.javaClass]
            if (result == null) {
                result = SparseIntArray()
                viewTypeMaps[adapterEntry.adapter.javaClass] = result
            }
        }

        return result
    }

    fun addAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        addAdapter(adapters.size, adapter)
    }

    /**
     * Adding an instance that is already present does nothing. Building the entry registers its
     * observer, and the inserted range starts after the items of all adapters before index.
     */
    fun addAdapter(index: Int, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        if (adapters.none { it.adapter === adapter }) {
            @Suppress("UNCHECKED_CAST")
            val e = AdapterEntry(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            adapters.add(index, e)
            notifyItemRangeInserted(getAdapterStartPosition(index), adapter.itemCount)
        }
    }

    fun addView(view: View) {
        addAdapter(ViewAdapter(view))
    }

    /**
     * The count is read first because getItemCount returns 0 once the list is cleared; observers
     * are unregistered so dropped children stop sending notices.
     */
    fun clear() {
        val oldCount = itemCount

        adapters.forEach {
            it.unregisterAdapterDataObserver()
        }
        adapters.clear()

        notifyItemRangeRemoved(0, oldCount)
    }

    fun getAdapter(index: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        return adapters.getOrNull(index)?.adapter
    }

    fun getAdapterCount(): Int {
        return adapters.size
    }

    /**
     * Sums the item counts of the adapters before index; 0 and negative indexes give 0, and
     * indexes past the end only count the adapters that exist.
     */
    internal fun getAdapterStartPosition(index: Int): Int {
        return (0 until index).sumOf {
            getAdapter(it)?.itemCount ?: 0
        }
    }

    override fun getItemCount(): Int {
        return adapters.sumOf { it.adapter.itemCount }
    }

    /**
     * The first time a child type is seen in a table it gets the next counter value; later lookups
     * search the table by value. A child class reporting type 7 first gets composite type 1, while
     * another class reporting 7 gets its own number because its table is separate.
     */
    override fun getItemViewType(position: Int): Int {
        return getAdapterOffsetForItem(position)?.let { adapterEntry ->
            val map = getViewTypeMapForAdapter(adapterEntry)

            val typeInAdapter = adapterEntry.adapter.getItemViewType(adapterEntry.localPosition)
            val typeExists = map.indexOfValue(typeInAdapter) >= 0
            if (typeExists) {
                map.keyAt(map.indexOfValue(typeInAdapter))
            } else {
                map.put(++viewTypeCounter, typeInAdapter)
                // This return leaves getItemViewType directly with the freshly issued type.
                return viewTypeCounter
            }
        } ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getAdapterOffsetForItem(position)?.let { adapterEntry ->
            adapterEntry.adapter.onBindViewHolder(holder, adapterEntry.localPosition)
        }
    }

    /**
     * Takes the first adapter whose table holds this composite type and builds with the child's
     * own type; adapters sharing a class table all resolve to the first of them. A type no table
     * knows throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        for (adapterEntry in adapters) {
            if (getViewTypeMapForAdapter(adapterEntry).indexOfKey(viewType) >= 0) {
                return adapterEntry.adapter.onCreateViewHolder(parent, getViewTypeMapForAdapter(adapterEntry).get(viewType))
            }
        }

        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attachedRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The start position is taken before removal, since afterwards index would point at the next
     * adapter. An out-of-range index, including the -1 from removeAdapter(adapter) when the
     * adapter is absent, returns null with no notice.
     */
    fun removeAdapter(index: Int): RecyclerView.Adapter<*>? {
        if (index < 0 || index >= adapters.size) return null
        val offset = getAdapterStartPosition(index)

        return adapters.removeAt(index).let { entry ->
            entry.unregisterAdapterDataObserver()
            notifyItemRangeRemoved(offset, entry.adapter.itemCount)
            entry.adapter
        }
    }

    fun removeAdapter(adapter: RecyclerView.Adapter<*>) {
        removeAdapter(adapters.indexOfFirst { it.adapter === adapter })
    }

    /**
     * Shows one fixed view as a single item; every holder it creates wraps that same View
     * instance.
     */
    class ViewAdapter(val view: View) : RecyclerView.Adapter<ViewAdapter.ViewHolder>() {
        internal val viewTypesMap = SparseIntArray()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // nothing
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    inner class AdapterEntry(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        /**
         * Scratch value written by getAdapterOffsetForItem and read right after it.
         */
        var localPosition = 0
        /**
         * Registered in init, so an entry that is dropped must call unregisterAdapterDataObserver,
         * as clear and removeAdapter do.
         */
        val observer: RecyclerView.AdapterDataObserver = AdapterEntryObserver(this@CompositeAdapter, this)

        init {
            adapter.registerAdapterDataObserver(observer)
        }

        fun unregisterAdapterDataObserver() {
            adapter.unregisterAdapterDataObserver(observer)
        }

        private inner class AdapterEntryObserver(
            private val composite: CompositeAdapter,
            private val entry: AdapterEntry
        ) : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                // While a layout is being computed, a ranged notice is replaced by a whole-list
                // refresh posted to the view's handler. With no handler, nothing is notified.
                if (composite.attachedRecyclerView?.isComputingLayout == true) {
                    composite.attachedRecyclerView?.handler?.post {
                        composite.notifyDataSetChanged()
                    }
                } else {
                    composite.notifyDataSetChanged()
                }
            }

            /**
             * Forwards with a null payload so both change forms share one path.
             */
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onItemRangeChanged(positionStart, itemCount, null)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                if (composite.attachedRecyclerView?.isComputingLayout == true) {
                    composite.attachedRecyclerView?.handler?.post {
                        composite.notifyDataSetChanged()
                    }
                } else {
                    // The child's range is shifted by this entry's start; for an entry after an
                    // adapter of 3 items, a change at child position 2 becomes composite position
                    // 5.
                    composite.notifyItemRangeChanged(positionStart + composite.getAdapterStartPosition(composite.adapters.indexOf(entry)), itemCount, payload)
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (composite.attachedRecyclerView?.isComputingLayout == true) {
                    composite.attachedRecyclerView?.handler?.post {
                        composite.notifyDataSetChanged()
                    }
                } else {
                    composite.notifyItemRangeInserted(positionStart + composite.getAdapterStartPosition(composite.adapters.indexOf(entry)), itemCount)
                }
            }

            /**
             * Moves are not translated into composite positions; they are handled as a whole-list
             * change.
             */
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onChanged()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (composite.attachedRecyclerView?.isComputingLayout == true) {
                    composite.attachedRecyclerView?.handler?.post {
                        composite.notifyDataSetChanged()
                    }
                } else {
                    composite.notifyItemRangeRemoved(positionStart + composite.getAdapterStartPosition(composite.adapters.indexOf(entry)), itemCount)
                }
            }
        }
    }
}
