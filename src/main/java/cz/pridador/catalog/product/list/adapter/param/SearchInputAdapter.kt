/*
 * Supplies a search row with a text field and a clear icon, and exposes two shared flows:
 * searchInputChanged for text the user types and clearSearch for taps on the icon. Each bind
 * pushes the current query into the field and swaps in the adapter's emit callbacks. The icon only
 * emits; it does not empty the field itself.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resource.values.R
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.ktx.setDistinctTextWithWatcher
import cz.pridador.base.widget.list.adapter.ItemDelegate
import app.ui.text.TextChangeWatcher
import kotlinx.coroutines.flow.asSharedFlow

class SearchInputAdapter: ItemDelegate<SearchInputAdapter.SearchInputViewHolder, String> {

    private val clearSearchFlow = sharedLatest<Unit>()
    val clearSearch get() = clearSearchFlow.asSharedFlow()

    private val searchInputFlow = sharedLatest<String>()
    val searchInputChanged get() = searchInputFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): SearchInputViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemView = inflater.inflate(R.layout.search_input, parent, false)

        return SearchInputViewHolder(itemView)
    }

    override fun onUnbind(holder: SearchInputViewHolder) {
        super.onUnbind(holder)
    }

    override fun onBindViewHolder(holder: SearchInputViewHolder, data: String, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, data, payloads)
    }

    override fun onBindViewHolder(holder: SearchInputViewHolder, data: String) {
        holder.bind(
            searchText = data,
            onSearchTextChanges = searchInputFlow::tryEmit,
            onClearSearch = clearSearchFlow::tryEmit
        )
    }

    class SearchInputViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val searchEditText = view.findViewById<EditText>(R.id.search_et)
        private val clearIcon = view.findViewById<View>(R.id.search_clear_iv)
        /**
         * Replaced on every bind. The watcher reads it at each change, so it always forwards to
         * the callback from the latest bind.
         */
        private var searchTextListener: ((String) -> Unit)? = null
        /**
         * One watcher per holder, passed to setDistinctTextWithWatcher again on each bind.
         */
        private val textWatcher = TextChangeWatcher(object : TextChangeWatcher.TextChangeListener {
            override fun onTextChanged(text: String) {
                searchTextListener?.invoke(text)
            }
        })

        fun bind(
            searchText: String,
            onSearchTextChanges: (String) -> Unit,
            onClearSearch: (Unit) -> Unit
        ) {
            this.searchTextListener = onSearchTextChanges

            searchEditText.setDistinctTextWithWatcher(searchText, textWatcher)
            // Visibility follows the bound text only: "" hides the icon and "ab" shows it, and
            // typing alone does not change it until the next bind.
            clearIcon.visibility = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE

            clearIcon.setOnClickListener {
                onClearSearch(Unit)
            }
        }
    }

}
