/*
 * Drives the row for creating a new shopping list from a layout chosen by the caller, which must
 * contain new_list_et and create_list_btn. Typed text and create clicks reach the delegate through
 * callbacks set on each bind. They come out as two read-only flows, onNewTitleChanges and
 * onCreateListClicked. The view holder keeps one text watcher for its whole lifetime and only
 * swaps the callback that the watcher reports to.
 */
package cz.pridador.catalog.shoppinglist.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.disabledByEmpty
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.setDistinctTextWithWatcher
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.ui.text.TextChangeWatcher

/**
 * layoutId is inflated as given, and its views are then looked up by id in NewListViewHolder.
 */
internal class NewListDelegate(
    private val layoutId: Int
) : ItemDelegate<NewListDelegate.NewListViewHolder, String> {
    private val createListClicks: MutableSharedFlow<String> = sharedLatest()
    internal val onCreateListClicked: Flow<String> get() = createListClicks.asSharedFlow()

    private val newTitleChanges: MutableSharedFlow<String> = sharedLatest()
    internal val onNewTitleChanges: Flow<String> get() = newTitleChanges.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): NewListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return NewListViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewListViewHolder, data: String) {
        holder.bind(
            title = data,
            onCreateListClicked = { createListClicks.tryEmit(it) },
            onNewTitleChanges = { newTitleChanges.tryEmit(it) }
        )
    }

    class NewListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val newListEditText: EditText = view.findViewById(R.id.new_list_et)
        private val createListButton: Button = view.findViewById(R.id.create_list_btn)

        // Replaced on every bind so the shared watcher reports to the current item's callback
        private var newTitleListener: ((String) -> Unit)? = null
        private val textWatcher = TextChangeWatcher(
            object : TextChangeWatcher.TextChangeListener {
                override fun onTextChanged(text: String) {
                    // Nothing is reported until the first bind has set newTitleListener.
                    newTitleListener?.invoke(text)
                }
            }
        )

        fun bind(
            title: String,
            onCreateListClicked: (String) -> Unit,
            onNewTitleChanges: (String) -> Unit
        ) {
            newTitleListener = onNewTitleChanges
            newListEditText.setDistinctTextWithWatcher(title, textWatcher)
            createListButton.disabledByEmpty(newListEditText)
            createListButton.setOnClickListener {
                // Blank or whitespace-only input is ignored. Otherwise the untrimmed text is
                // emitted before the field is cleared, because clearing first would hand an empty
                // string to the callback.
                if (newListEditText.text.trim().isEmpty()) return@setOnClickListener
                onCreateListClicked(newListEditText.text.toString())
                newListEditText.text.clear()
                // The keyboard is hidden only after a successful create, not on ignored blank
                // clicks.
                newListEditText.hideKeyboard()
            }
        }
    }
}
