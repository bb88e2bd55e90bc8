/*
 * Shows the current list title in an editable field, with a button that submits a new one. On bind
 * the holder fills the field with the given name and calls back on a valid click. The delegate
 * forwards that text into a shared flow, exposed read-only as onChangeListTitleClicked.
 */
package cz.pridador.catalog.shoppinglist.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.disabledByEmpty
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.shoppinglist.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ListTitleDelegate : ItemDelegate<ListTitleDelegate.ListTitleViewHolder, String> {
    private val listTitleClicks: MutableSharedFlow<String> = sharedLatest()
    internal val onChangeListTitleClicked: Flow<String> get() = listTitleClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ListTitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_title, parent, false)
        return ListTitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListTitleViewHolder, data: String) {
        // tryEmit does not suspend, so it can be called directly from the click listener on the
        // main thread.
        holder.bind(data) { listTitleClicks.tryEmit(it) }
    }

    class ListTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleEditText: EditText = view.findViewById(R.id.new_list_title_et)
        private val button: Button = view.findViewById(R.id.change_list_title_btn)

        fun bind(
            oldName: String,
            onChangeListTitleClicked: (String) -> Unit
        ) {
            titleEditText.setText(oldName)
            button.disabledByEmpty(titleEditText)
            button.setOnClickListener {
                // Text made only of whitespace is ignored, yet the value passed on is the
                // untrimmed field text, so " Milk " goes out with its spaces.
                if (titleEditText.text.trim().isEmpty()) return@setOnClickListener
                onChangeListTitleClicked(titleEditText.text.toString())
            }
        }
    }
}
