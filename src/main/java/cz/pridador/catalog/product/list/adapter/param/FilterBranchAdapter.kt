/*
 * Shows each FilterBranch list item as a Compose branch selection panel inside a RecyclerView
 * holder and sends the panel's user actions out through three shared flows. On bind, the adapter
 * passes the item and the tryEmit functions of its private flows to the holder, which wires them
 * into the panel callbacks. Collectors subscribe to the public read-only flows. Each holder gets
 * its own ComposeView, whose composition is disposed on unbind and by its composition strategy.
 */
package cz.pridador.catalog.product.list.adapter.param

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.list.compose.BranchSelectionPanel
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import kotlinx.coroutines.flow.asSharedFlow

class FilterBranchAdapter : ItemDelegate<FilterBranchAdapter.FilterBranchViewHolder, FilterBranch>{
    /**
     * Each private flow is exposed only through its asSharedFlow view, so outside code can collect
     * events but cannot emit them.
     */
    private val availabilityChangedFlow = sharedLatest<FilterBranch>()
    val onFilterAvailabilityChanged = availabilityChangedFlow.asSharedFlow()

    private val branchSelectionFlow = sharedLatest<FilterBranch>()
    val onChangeFilterBranchSelection = branchSelectionFlow.asSharedFlow()

    /**
     * The branch in the pair is nullable, so a remove event may carry no specific branch.
     */
    private val removeBranchFlow = sharedLatest<Pair<FilterBranch, CityBranch.Branch?>>()
    val onRemoveBranchClick = removeBranchFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): FilterBranchViewHolder {
        val view = ComposeView(parent.context)
        return FilterBranchViewHolder(view)
    }

    override fun onUnbind(holder: FilterBranchViewHolder) {
        super.onUnbind(holder)
        // Dispose the composition explicitly when the item is unbound, rather than waiting for the
        // view to detach or leave the pool.
        holder.view.disposeComposition()
    }

    override fun onBindViewHolder(
        holder: FilterBranchViewHolder,
        data: FilterBranch,
        payloads: MutableList<Any>
    ) {
        // Payload binds are passed straight to the base delegate, and this class adds no
        // partial-update handling of its own.
        super.onBindViewHolder(holder, data, payloads)
    }

    override fun onBindViewHolder(holder: FilterBranchViewHolder, data: FilterBranch) {
        // The flows' tryEmit functions are passed as plain callbacks, so the holder and panel
        // never see the flows themselves.
        holder.bind(data,availabilityChangedFlow::tryEmit, branchSelectionFlow::tryEmit, removeBranchFlow::tryEmit )
    }

    class FilterBranchViewHolder(val view: ComposeView) : RecyclerView.ViewHolder(view) {

        init {
            // The composition is disposed when the view detaches from the window outside a pooling
            // container, or when RecyclerView releases it from its pool.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        fun bind(data: FilterBranch,
                 onFilterAvailabilityChanged: (FilterBranch)->Unit,
                 onChangeFilterBranchSelection: (FilterBranch)->Unit,
                 onRemoveFilteredBranchClick: (Pair<FilterBranch, CityBranch.Branch?>)->Unit,
                 ) {
            // setContent replaces the composition on every bind, and the lambdas capture this
            // bind's data, so each event reports the item that was bound.
            view.setContent {
                AlzaTheme {
                    // Availability changes emit a copy with the new availabilityType instead of
                    // changing the bound item, while selection emits the item unchanged and
                    // removal pairs it with the tapped branch.
                    BranchSelectionPanel(data,
                        { availabilityType ->
                            onFilterAvailabilityChanged(data.copy(availabilityType = availabilityType))
                        },
                        {
                            onChangeFilterBranchSelection(data)
                        },
                        onRemoveFilteredBranchClicked = {
                            onRemoveFilteredBranchClick(data to it)
                        }
                    )
                }
            }
        }
    }
}
