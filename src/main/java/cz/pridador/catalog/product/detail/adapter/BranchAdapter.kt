/*
 * Shows one branch row per bound AppAction, or a skeleton placeholder while the action is still
 * null, and turns taps on the row into emissions on a shared flow. The delegate inflates
 * item_from_branch for each holder and hands every bound action to it together with the flow's
 * tryEmit. The holder keeps that action and callback, and its single click listener forwards
 * whatever action is stored at tap time.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.product.detail.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Adapter for branches.
 * Can show skeleton.
 */
internal class BranchAdapter : ItemDelegate<BranchAdapter.BranchViewHolder, AppAction?> {

    /**
     * Has no replay and one extra buffer slot, so the click handler's tryEmit never suspends. A
     * click made while that slot is still full is dropped, and a click made with no collector is
     * lost.
     */
    private val mutableBranchClicks = MutableSharedFlow<AppAction>(extraBufferCapacity = 1)
    private val branchClicks: Flow<AppAction> = mutableBranchClicks.asSharedFlow()

    val branchClick: Flow<AppAction>
        get() = branchClicks

    override fun onCreateViewHolder(parent: ViewGroup): BranchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_from_branch, parent, false)
        return BranchViewHolder(view)
    }

    override fun onBindViewHolder(holder: BranchViewHolder, data: AppAction?) {
        holder.bind(data, mutableBranchClicks::tryEmit)
    }

    class BranchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.name_tv)
        private val contentView: View = view.findViewById(R.id.content_rl)
        private val skeletonLayout: SkeletonFrameLayout = view.findViewById(R.id.skeleton_vg)
        private val skeletonBinder = SkeletonViewHolder(view, skeletonLayout, contentView)

        private var boundAction: AppAction? = null
        private var branchClickListener: ((AppAction) -> Unit)? = null

        init {
            // Registered once per holder and reads boundAction only when tapped, so rebinding to
            // another action changes the target without replacing the listener.
            contentView.setOnClickListener {
                boundAction.apply {
                    if (this != null) {
                        branchClickListener?.invoke(this)
                    }
                }
            }
        }

        fun bind(data: AppAction?, onBranchClick: (AppAction) -> Unit) {
            // The skeleton flag is true exactly when data is null.
            skeletonBinder.bind(data == null)

            if (data != null) {
                boundAction = data
                branchClickListener = onBranchClick

                nameView.text = data.name
            }
        }
    }
}
