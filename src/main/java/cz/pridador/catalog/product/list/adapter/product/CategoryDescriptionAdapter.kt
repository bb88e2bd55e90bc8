/*
 * Shows a category description, held as HTML, in a bare TextView row and reports taps through
 * descriptionClick. The view is created empty, and each bind parses the markup and sets a new
 * listener. Each tap pushes the bound item to collectors of the shared flow.
 */
package cz.pridador.catalog.product.list.adapter.product

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.model.product.data.CategoryDescriptionListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The category's HTML description as one text row; a click on it hands the item on.
 */
class CategoryDescriptionAdapter : ItemDelegate<CategoryDescriptionAdapter.DescriptionHolder, CategoryDescriptionListItem> {

    /**
     * Fed only by tryEmit in the click listener, which returns at once instead of suspending the
     * UI thread.
     */
    private val descriptionClicks: MutableSharedFlow<CategoryDescriptionListItem> = sharedLatest()

    val descriptionClick: Flow<CategoryDescriptionListItem> get() = descriptionClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): DescriptionHolder =
        DescriptionHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: DescriptionHolder, data: CategoryDescriptionListItem) {
        // The string is parsed as HTML on each bind, so its tags appear as formatting rather than
        // as raw markup.
        holder.text.text = HtmlCompat.fromHtml(data.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Rebinding replaces the listener, so a recycled row emits the item it currently shows.
        holder.text.setOnClickListener { descriptionClicks.tryEmit(data) }
    }

    class DescriptionHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
