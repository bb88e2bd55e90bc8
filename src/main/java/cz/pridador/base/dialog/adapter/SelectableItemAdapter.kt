/*
 * Supplies a list delegate for SelectableItemWithInfo cards, where a null entry renders as a
 * loading skeleton and a non-null one as content with an optional info icon. Each holder gets the
 * adapter's two emitters at bind time: a row click reaches onClick and an info-icon click reaches
 * onInfoClick, both sent with tryEmit from the views' click listeners.
 */
package cz.pridador.base.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cz.pridador.base.dialog.R
import cz.pridador.base.dialog.model.SelectableItemWithInfo
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.misc.view.CardViewCompat
import cz.pridador.base.widget.state.view.SkeletonFrameLayout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SelectableItemAdapter<T : SelectableItemWithInfo> :
    ItemDelegate<SelectableItemAdapter.CardHolder<T>, T?> {

    private val clickFlow: MutableSharedFlow<T> = sharedLatest()
    val onClick: Flow<T>
        get() = clickFlow.asSharedFlow()

    private val infoClickFlow: MutableSharedFlow<SelectableItemWithInfo> = sharedLatest()
    val onInfoClick: Flow<SelectableItemWithInfo>
        get() = infoClickFlow.asSharedFlow()

    class CardHolder<T : SelectableItemWithInfo>(view: CardViewCompat) : RecyclerView.ViewHolder(view) {

        // Kept apart from the content holder's item so that the info icon, which is added here and
        // not in ItemContentHolder, knows which item to report; it is null while a skeleton is
        // shown.
        private var currentItem: SelectableItemWithInfo? = null
        private var infoClick: ((SelectableItemWithInfo) -> Unit)? = null

        private val skeletonHolder: SkeletonViewHolder
        private val contentHolder: ItemContentHolder<T>
        private val extrasContainer: FrameLayout
        private val infoIcon: View

        init {
            skeletonHolder = SkeletonViewHolder(
                view,
                view.findViewById<SkeletonFrameLayout>(R.id.skeleton_vg),
                view.findViewById<View>(R.id.content_vg),
            )
            contentHolder = ItemContentHolder(view)
            extrasContainer = view.findViewById(R.id.extras_vg)
            // Inflated with attachToRoot false and then added by hand, so the holder keeps a
            // reference to the icon view itself rather than to the container that an attaching
            // inflate would return.
            infoIcon = LayoutInflater.from(view.context).inflate(R.layout.view_info_icon, extrasContainer, false)
            extrasContainer.addView(infoIcon)
            infoIcon.setOnClickListener {
                currentItem?.let { infoClick?.invoke(it) }
            }
        }

        fun bind(data: T?, channel: (T) -> Unit, infoClick: (SelectableItemWithInfo) -> Unit) {
            this.infoClick = infoClick
            currentItem = data
            // For null data only the skeleton is switched on; the content views and the info icon
            // keep what the previous bind left, and because currentItem is null, info clicks do
            // nothing.
            if (data != null) {
                contentHolder.bind(data, channel)
                skeletonHolder.bind(false)
                infoIcon.isVisible = !data.infoText.isNullOrEmpty()
            } else {
                skeletonHolder.bind(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_selectable_item, parent, false)

        // The layout's root must be a CardViewCompat; any other root throws ClassCastException
        // here.
        val cardVisitCategoryView = itemView as CardViewCompat

        return CardHolder(cardVisitCategoryView)
    }

    /**
     * tryEmit never suspends, so it can be called straight from click listeners; its Boolean
     * result is ignored.
     */
    override fun onBindViewHolder(holder: CardHolder<T>, data: T?) {
        holder.bind(
            data = data,
            channel = clickFlow::tryEmit,
            infoClick = infoClickFlow::tryEmit
        )
    }
}
