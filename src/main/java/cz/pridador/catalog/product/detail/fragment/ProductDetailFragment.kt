package cz.pridador.catalog.product.detail.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParam
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariantParamGroup
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.AppActionReceived
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnAmountClicked
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnBuyHistoryMagazineClicked
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnProductVariantParamClicked
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import cz.pridador.catalog.product.detail.viewmodel.detail.ScrollRequest
import cz.pridador.catalog.product.detail.viewmodel.detail.ScrollRequest.ScrollType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import strings.AppStringIds

class ProductDetailFragment : Fragment() {

    /**
     * Maps every received app action to [AppActionReceived].
     */
    inner class ActionEventFlow(val upstream: Flow<AppAction>) : Flow<AppActionReceived> {
        /**
         * Each collect starts a new collection of the upstream flow; this wrapper keeps no state
         * between collections.
         */
        override suspend fun collect(collector: FlowCollector<AppActionReceived>) {
            upstream.collect(ActionEventCollector(collector))
        }
    }

    /**
     * Emits the pending scroll event of each view state, skipping states without one.
     */
    inner class ScrollToEventFlow(val upstream: Flow<ProductDetailViewState>) : Flow<ScrollType> {
        override suspend fun collect(collector: FlowCollector<ScrollType>) {
            upstream.collect(ScrollToEventCollector(collector))
        }
    }

    /**
     * Passes only successful activity results of request code 4.
     */
    inner class ActivityResultFlow(val upstream: Flow<Event.OnActivityResult>) : Flow<Event.OnActivityResult> {
        override suspend fun collect(collector: FlowCollector<Event.OnActivityResult>) {
            upstream.collect(ActivityResultCollector(collector))
        }
    }

    /**
     * Maps each clicked product list item to [OnBuyHistoryMagazineClicked].
     */
    inner class ProductListItemFlow(val upstream: Flow<ProductDetailProductListItem>) : Flow<OnBuyHistoryMagazineClicked> {
        override suspend fun collect(collector: FlowCollector<OnBuyHistoryMagazineClicked>) {
            upstream.collect(ProductListItemCollector(collector))
        }
    }

    /**
     * Maps each clicked variant parameter with its group to [OnProductVariantParamClicked].
     */
    inner class VariantParamFlow(
        val upstream: Flow<Pair<ProductDetailVariantParamGroup, ProductDetailVariantParam>>
    ) : Flow<OnProductVariantParamClicked> {
        override suspend fun collect(collector: FlowCollector<OnProductVariantParamClicked>) {
            upstream.collect(VariantParamCollector(collector))
        }
    }

    /**
     * Maps each signal to [OnAmountClicked] labelled with the confirm text.
     */
    inner class ConfirmLabelFlow(val upstream: Flow<Unit>) : Flow<OnAmountClicked> {
        override suspend fun collect(collector: FlowCollector<OnAmountClicked>) {
            upstream.collect(ConfirmLabelCollector(collector))
        }
    }

    /**
     * Resolves each scroll type to the first matching adapter position, skipping unresolved ones.
     */
    inner class ScrollPositionFlow(val upstream: Flow<ScrollType>) : Flow<ScrollRequest> {
        override suspend fun collect(collector: FlowCollector<ScrollRequest>) {
            upstream.collect(ScrollPositionCollector(collector))
        }
    }

    /**
     * The value is cast to ProductDetailViewState, so a value of any other type throws
     * ClassCastException. States whose scrollTo yields no event emit nothing.
     */
    private inner class ScrollToEventCollector<T>(val flow: FlowCollector<ScrollType>) : FlowCollector<T> {
        override suspend fun emit(viewState: T) {
            (viewState as ProductDetailViewState).scrollTo.asEvent?.let {
                flow.emit(it)
            }
        }
    }

    private inner class ActionEventCollector<T>(val flow: FlowCollector<AppActionReceived>) : FlowCollector<T> {
        override suspend fun emit(appAction: T) {
            // The incoming action is ignored; every element becomes the same AppActionReceived
            // value, so nothing from the action is passed on.
            flow.emit(AppActionReceived)
        }
    }

    private inner class ActivityResultCollector<T>(val event: FlowCollector<Event.OnActivityResult>) : FlowCollector<T> {
        override suspend fun emit(event: T) {
            (event as Event.OnActivityResult).let {
                // A result is passed on only when both the request code and RESULT_OK match;
                // cancelled results and results for other requests are dropped.
                if (it.requestCode == 4 && it.resultCode == Activity.RESULT_OK) {
                    this@ActivityResultCollector.event.emit(it)
                }
            }
        }
    }

    /**
     * Reads the adapter's positions on every emission, so it uses whatever the adapter holds at
     * that moment. Negative positions are skipped, and nothing is emitted when the list is null or
     * has no entry of the requested type.
     */
    private inner class ScrollPositionCollector<T>(val flow: FlowCollector<ScrollRequest>) : FlowCollector<T> {
        override suspend fun emit(scrollType: T) {
            (scrollType as ScrollType).let { type ->
                adapter.scrollToPositions?.firstOrNull { it.type == type && it.position >= 0 }?.let {
                    flow.emit(it)
                }
            }
        }
    }

    /**
     * Both pair elements are cast when the value is emitted, so a pair holding other types fails
     * here with ClassCastException rather than where it was built.
     */
    private inner class VariantParamCollector<T>(val flow: FlowCollector<OnProductVariantParamClicked>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as Pair<*, *>).let {
                flow.emit(
                    OnProductVariantParamClicked(
                        it.first as ProductDetailVariantParamGroup,
                        it.second as ProductDetailVariantParam
                    )
                )
            }
        }
    }

    private inner class ProductListItemCollector<T>(val flow: FlowCollector<OnBuyHistoryMagazineClicked>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as ProductDetailProductListItem).let {
                flow.emit(OnBuyHistoryMagazineClicked(it))
            }
        }
    }

    private inner class ConfirmLabelCollector<T>(val flow: FlowCollector<OnAmountClicked>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The label is looked up again on each emission through getString, which throws
            // IllegalStateException if the fragment is not attached to a context at that point.
            flow.emit(OnAmountClicked(getString(AppStringIds.labelConfirm), 3))
        }
    }

}
