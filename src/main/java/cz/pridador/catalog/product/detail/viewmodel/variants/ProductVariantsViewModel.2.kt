/*
 * Builds the state of a product-variant list screen from user intents. Each private factory turns
 * a flow of inputs into a flow of state modifiers, and each modifier copies the current state.
 * Selection results and filter opening reach the screen through the navCommand field, which holds
 * whatever the last modifier set. processedIntents pairs clicks on the filters button with the
 * latest initialized forms and passes them to showFilters.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.navigation.command.FormSwitchNavCommand
import cz.pridador.catalog.product.detail.navigation.command.SetResultFormNavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

class ProductVariantsViewModel : MviViewModel<ProductVariantsViewState>() {

    /**
     * Each incoming command becomes a modifier that stores it in navCommand and leaves the rest of
     * the state unchanged.
     */
    private fun navigate(): (Flow<NavCommand>) -> Flow<StateModifier<ProductVariantsViewState>> = { flow ->
        flow.map { command ->
            stateModifier { copy(navCommand = command) }
        }
    }

    // Marks the references whose form equals the picked one as selected, in both the full and the filtered list.
    private fun pickVariant(): (Flow<Form>) -> Flow<StateModifier<ProductVariantsViewState>> = { flow ->
        flow.map { form ->
            stateModifier {
                // getData yields null when data holds no loaded result, so variants stays null and
                // the elvis below keeps the original data. A loaded list is rewrapped as Success,
                // where references whose form equals form get true and all others get false.
                val variants = data.getData()?.let { variantsData ->
                    DataResult.Success(
                        variantsData.copy(
                            products = variantsData.products.map { reference ->
                                reference.copy(isSelected = reference.self.form == form)
                            }
                        )
                    )
                }
                // Applies the same rule to the filtered list, independently of data, so either
                // list may be loaded without the other.
                val filtered = filteredItems.getData()?.let { items ->
                    DataResult.Success(
                        items.map { reference ->
                            reference.copy(isSelected = reference.self.form == form)
                        }
                    )
                }
                // navCommand is set on every pick, even when neither list is loaded, so the chosen
                // form is still handed back as a result.
                copy(
                    data = variants ?: data,
                    filteredItems = filtered ?: filteredItems,
                    navCommand = SetResultFormNavCommand(form)
                )
            }
        }
    }

    /**
     * Stores the active parameters taken with the click and issues a switch between the product
     * form and the variants form carried by the intent.
     */
    private fun showFilters(): (Flow<Triple<Form, Form, List<ProductVariantParameter>>>) -> Flow<StateModifier<ProductVariantsViewState>> =
        { flow ->
            flow.map { (productForm, variantsForm, activeParams) ->
                stateModifier {
                    copy(
                        activeParams = activeParams,
                        navCommand = FormSwitchNavCommand(productForm, variantsForm)
                    )
                }
            }
        }

    /**
     * combine waits until both intents have arrived; after that only a new click issues the switch,
     * and a later OnFormsInitialized just updates the forms used by the next click.
     */
    override fun processedIntents(): Flow<StateModifier<ProductVariantsViewState>> =
        // Active params come from the state paired with the click, the forms from the latest forms intent.
        combine(
            intents<OnShowFiltersClick>().withIndex(),
            intents<OnFormsInitialized>()
        ) { click, (intent, _) ->
            val (_, state) = click.value
            // The click index is the dedup key. Click 0 with forms A emits. New forms B re-trigger
            // combine with index 0 and are dropped. Click 1 then emits with forms B.
            click.index to Triple(intent.productForm, intent.variantsForm, state.activeParams)
        }.distinctUntilChangedBy { it.first }
            .map { it.second }
            .let(showFilters())
}
