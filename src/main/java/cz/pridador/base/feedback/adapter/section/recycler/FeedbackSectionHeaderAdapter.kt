/*
 * Provides the header row of a feedback section list. It inflates the header layout, fills it from
 * a FeedbackSectionHeader and reports taps on the switch row or the switch through a flow.
 * onBindViewHolder hands each holder a callback that pushes the tapped switch item into
 * switchClickFlow, and collectors read it through switchClick. A null item shows the skeleton
 * placeholder, not content.
 */
package cz.pridador.base.feedback.adapter.section.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.resources.ids.IdResources
import app.resources.ids.LayoutResources
import app.resources.ids.ResourceIdsMenu
import com.airbnb.lottie.LottieAnimationView
import cz.pridador.base.feedback.model.data.section.FeedbackSectionHeader
import cz.pridador.base.feedback.model.data.section.FeedbackSectionSwitchItem
import cz.pridador.base.menu.adapter.viewholder.MenuItemSkeletonAdapterBase
import cz.pridador.base.menu.adapter.viewholder.MenuItemSkeletonAdapterBase.MenuItemSkeletonViewHolderBase
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

class FeedbackSectionHeaderAdapter : MenuItemSkeletonAdapterBase() {

    private val switchClickFlow = sharedLatest<FeedbackSectionSwitchItem>()
    /**
     * Read-only view of switchClickFlow, so collectors cannot emit into it.
     */
    val switchClick: Flow<FeedbackSectionSwitchItem>
        get() = switchClickFlow.asSharedFlow()

    /**
     * Both casts throw if this adapter is given a holder it did not create or an item that is not
     * a FeedbackSectionHeader.
     */
    override fun onBindViewHolder(holder: MenuItemSkeletonViewHolderBase, item: Any?) {
        (holder as HeaderViewHolder).bind(item as FeedbackSectionHeader?) { switchClickFlow.tryEmit(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): MenuItemSkeletonViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(LayoutResources.feedback_header, parent, false)
        return HeaderViewHolder(view)
    }

    class HeaderViewHolder(view: View) : MenuItemSkeletonViewHolderBase(view) {

        private val listBinder = SkeletonViewHolder(
            view,
            view.findViewById<SkeletonFrameLayout>(IdResources.skeleton_vg),
            view.findViewById<View>(IdResources.spinner)
        )

        /**
         * Listeners read this field when tapped, not a captured value, so a tap always reports the
         * item last bound. After a null bind, taps do nothing.
         */
        private var switchItem: FeedbackSectionSwitchItem? = null

        private val titleView: TextView = view.findViewById(IdResources.title)
        private val descriptionView: TextView = view.findViewById(IdResources.description)
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        private val switchView: Switch = view.findViewById(IdResources.switch_view)

        private val switchRow: LinearLayout = view.findViewById(IdResources.switch_row)
        private val switchLabel: TextView = view.findViewById(IdResources.switch_label)
        private val animationView: LottieAnimationView = view.findViewById(IdResources.animation)

        fun bind(item: FeedbackSectionHeader?, onSwitchClick: (FeedbackSectionSwitchItem) -> Unit) {
            this.switchItem = item?.switchItem
            // Passes true for a null item, the loading state.
            listBinder.bind(item == null)
            if (item != null) {
                titleView.text = item.title
                descriptionView.text = item.description
                switchLabel.text = item.switchItem.text
                switchView.isChecked = item.switchItem.isEnabled
                // Skipping setAnimation while it plays keeps a rebind from restarting an animation
                // already running.
                if (!animationView.isAnimating) {
                    animationView.setAnimation(ResourceIdsMenu.menuMain)
                }
            }
            // Listeners are set again on every bind, replacing the previous callback. The row and
            // the switch both send the same item.
            switchRow.setOnClickListener { switchItem?.let(onSwitchClick) }
            switchView.setOnClickListener { switchItem?.let(onSwitchClick) }
        }
    }
}
