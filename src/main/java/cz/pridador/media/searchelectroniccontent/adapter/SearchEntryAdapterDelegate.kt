/*
 * Binds the search-entry row layout and turns clicks on it into a stream of the bound
 * SearchItem.Search values.
 */
package cz.pridador.media.searchelectroniccontent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import res.R

/**
 * The row under a facet's products that opens all results of that facet; a click reports the
 * entry.
 */
class SearchEntryAdapterDelegate : ItemDelegate<SearchEntryAdapterDelegate.SearchEntryHolder, SearchItem.Search> {

    /**
     * Written with tryEmit, which never suspends. Whether a click is kept while no one collects
     * depends on the buffer that sharedLatest sets up.
     */
    private val searchClicks = sharedLatest<SearchItem.Search>()

    /**
     * Exposed read-only, so holders can collect clicks but cannot emit them.
     */
    val searchClick: Flow<SearchItem.Search>
        get() = searchClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): SearchEntryHolder =
        SearchEntryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_entry, parent, false))

    override fun onBindViewHolder(holder: SearchEntryHolder, data: SearchItem.Search) {
        // The listener captures this binding's data, so a rebound holder reports its new item.
        holder.itemView.setOnClickListener { searchClicks.tryEmit(data) }
    }

    override fun onUnbind(holder: SearchEntryHolder) {
        holder.itemView.setOnClickListener(null)
    }

    class SearchEntryHolder(view: View) : RecyclerView.ViewHolder(view)
}
