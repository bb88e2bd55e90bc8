/*
 * Turns the view model's event flows into ProductDetailAction values and passes each one to
 * viewModel.dispatch, but only while the fragment is started. onStart launches one coroutine that
 * merges all the flows. onStop cancels it, so no events are forwarded between onStop and the next
 * onStart. Param requests rebuild ProductDetailParams from the "ProductDetailParams" argument
 * bundle.
 */
package cz.pridador.catalog.product.detail.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailVideo
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle

@AndroidEntryPoint
internal class ProductDetailFragment : Fragment() {

    /**
     * Hilt sets this before onStart, which reads its flows.
     */
    @Inject
    internal lateinit var viewModel: ProductDetailViewModel

    /**
     * Holds the running collection so onStop can cancel it; it is null while stopped.
     */
    private var collectJob: Job? = null

    //region Lifecycle
    override fun onStart() {
        super.onStart()
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            // merge collects every source at the same time and forwards items as they arrive, so
            // actions from different flows keep no fixed order.
            merge(
                viewModel.valueChanges.map { ProductDetailAction.OnValueChanged },
                viewModel.videoChanges.map { video: ProductDetailVideo -> ProductDetailAction.OnVideoChanged(video) },
                viewModel.numberChanges.map { value: Long -> ProductDetailAction.OnNumberChanged(value) },
                viewModel.refreshRequests.map { _: Unit -> ProductDetailAction.OnRefresh },
                viewModel.reloadRequests.map { _: Unit -> ProductDetailAction.OnReload },
                viewModel.paramsRequests.map { _: Unit ->
                    // Params are read from the fragment arguments on every emission
                    val params = requireNotNull(
                        arguments?.let { arguments ->
                            arguments.getBundle("ProductDetailParams")?.let { bundle ->
                                BundleCodec(BundleSerializers).decodeFromBundle(bundle, ProductDetailParams::class, 0)
                            }
                        },
                    )
                    // If the arguments or the nested bundle are missing, requireNotNull above
                    // throws IllegalArgumentException inside the collecting coroutine.
                    ProductDetailAction.OnParamsLoaded(params, 2)
                },
                viewModel.dismissRequests.map { _: Unit -> ProductDetailAction.OnDismiss },
            ).collect(viewModel::dispatch)
        }
    }

    override fun onStop() {
        // Without this cancel, the job would keep dispatching until the view lifecycle ends, and
        // each restart would add another collector.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }
    //endregion
}
