/*
 * Binds the header of a shopping list: its name, an edit button and a delete button, following
 * rules on which actions each list allows. A null list is passed to SkeletonViewHolder as true,
 * and nothing else is bound. Edit and delete clicks become Unit events on two shared flows that
 * the owner collects.
 */
package cz.pridador.catalog.shoppinglist.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.shoppinglist.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ShoppingListHeaderDelegate :
    ItemDelegate<ShoppingListHeaderDelegate.ShoppingListHeaderViewHolder, ShoppingList?> {

    private val titleChangeClicks: MutableSharedFlow<Unit> = sharedLatest()
    internal val onTitleChangeClicked: Flow<Unit> get() = titleChangeClicks.asSharedFlow()

    private val deleteClicks: MutableSharedFlow<Unit> = sharedLatest()
    val onDeleteClicked: Flow<Unit> get() = deleteClicks.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ShoppingListHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shopping_list_header, parent, false)
        return ShoppingListHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShoppingListHeaderViewHolder, data: ShoppingList?) {
        holder.bind(
            data,
            onTitleChangeClicked = { titleChangeClicks.tryEmit(Unit) },
            onDeleteClicked = { deleteClicks.tryEmit(Unit) }
        )
    }

    internal class ShoppingListHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headerState = SkeletonViewHolder(view)
        private val dottedTitleView: TextView = view.findViewById(R.id.dotted_title_tv)
        private val regularTitleView: TextView = view.findViewById(R.id.regular_title_tv)
        private val editButton: ImageButton = view.findViewById(R.id.edit_btn)
        private val deleteButton: ButtonWithDrawable = view.findViewById(R.id.delete_btn)

        fun bind(
            list: ShoppingList?,
            onTitleChangeClicked: () -> Unit,
            onDeleteClicked: () -> Unit
        ) {
            headerState.bind(list == null)

            // On null, the title texts, button visibility and listeners keep whatever an earlier
            // bind set on this reused holder.
            if (list == null) return

            // Lists of types 1, 7 and 8 cannot be deleted; type 1 cannot be renamed either
            val shouldBeDeleted = list.type !in listOf(1, 7, 8)
            // Editing needs both a type other than 1 and canModify. For example, type 7 with
            // canModify true is editable but not deletable, while type 1 gets neither button.
            val shouldBeEditable = list.type != 1 && list.canModify

            deleteButton.isVisible = shouldBeDeleted
            editButton.isVisible = shouldBeEditable
            dottedTitleView.text = list.name
            regularTitleView.text = list.name

            // When the list is not editable, the dotted title becomes INVISIBLE but still takes
            // its space, and the regular title shows. When it is editable, the regular title is
            // GONE. Either way, exactly one title is shown.
            dottedTitleView.isInvisible = shouldBeEditable.not()
            regularTitleView.isVisible = shouldBeEditable.not()

            // The dotted title and the edit button both trigger the same rename callback, so
            // tapping the name works like tapping the button.
            if (shouldBeEditable) dottedTitleView.setOnClickListener { onTitleChangeClicked() }
            if (shouldBeEditable) editButton.setOnClickListener { onTitleChangeClicked() }
            if (shouldBeDeleted) deleteButton.setOnClickListener { onDeleteClicked() }
        }
    }
}
