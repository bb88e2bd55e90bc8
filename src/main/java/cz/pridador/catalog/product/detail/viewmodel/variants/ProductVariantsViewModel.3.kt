/*
 * Runs the product-variants screen as an MVI view model. Each intent type is picked out of the
 * intent flow and mapped to an input. The input goes through a use case whose output is a state
 * modifier, and all modifier flows are merged into the one stream the base class applies. Variants
 * load once from the first arguments intent, and filter clicks, resets and cancels share one
 * filtering use case. The other intents store the picked form, a navigation command or the active
 * parameters.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference
import cz.pridador.catalog.product.detail.navigation.command.PopBackStackNavCommand
import cz.pridador.catalog.product.detail.repository.ProductVariantsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class ProductVariantsViewModel(
    repository: ProductVariantsRepository
) : MviViewModel<ProductVariantsViewState>(
    ProductVariantsViewState()
) {

    /**
     * The loader's callbacks all write the single data field, so it moves through loading and then
     * holds either the loaded variants or an error text.
     */
    private val variantsLoader = ProductVariantsLoader(
        repository = repository,
        onLoading = { stateModifier { copy(data = DataResult.loading()) } },
        onSuccess = { variants: ProductDetailVariants ->
            stateModifier { copy(data = DataResult.success(variants)) }
        },
        onError = { error: StringResource ->
            stateModifier { copy(data = DataResult.error(error)) }
        }
    )

    /**
     * Writes the filtered items, the selected parameters and the filtered flag together in one
     * modifier, so the three fields never get out of step.
     */
    private val filterUseCase = FilterProductVariantsUseCase {
            items: List<ProductVariantReference>,
            params: List<ProductVariantParameter>,
            isFiltered: Boolean ->
        stateModifier {
            copy(
                filteredItems = DataResult.successOrEmpty(items),
                selectedParams = params,
                isFiltered = isFiltered
            )
        }
    }

    /**
     * Only the parameter list is kept; both forms in the triple are ignored here.
     */
    private val activeParamsState = useCaseToState<Triple<Form, Form, List<ProductVariantParameter>>> {
        map { (_, _, params) ->
            stateModifier { copy(activeParams = params) }
        }
    }

    /**
     * Reuses the filtering use case, then combines each of its modifiers with one that empties the
     * selected parameters and queues a back navigation.
     */
    private val cancelFilter = useCaseToState<FilterProductVariantsUseCase.FilterParams> {
        processWith(filterUseCase).map { modifier ->
            stateModifier {
                copy(selectedParams = emptyList(), navCommand = PopBackStackNavCommand())
            } + modifier
        }
    }

    private val formState = useCaseToState<Form> {
        map { form ->
            stateModifier { copy(pickedVariantForm = form) }
        }
    }

    private val clearActiveParams = useCaseToState<Any> {
        map {
            // Drops the active parameters and shows all loaded products again
            stateModifier {
                // If no products are loaded yet (data is loading or failed), the current filtered
                // items are kept instead of being replaced.
                copy(
                    activeParams = emptyList(),
                    filteredItems = data.data?.products?.let { DataResult.successOrEmpty(it) } ?: filteredItems,
                    isFiltered = false
                )
            }
        }
    }

    private val navigationState = useCaseToState<NavCommand> {
        map { command ->
            stateModifier { copy(navCommand = command) }
        }
    }

    override fun Flow<*>.processedIntents(): Flow<StateModifier<ProductVariantsViewState>> {
        // Only the first arguments pair starts loading; take(1) makes later ones have no effect.
        val state0 = filterFlow<Pair<ProductVariantsArguments, *>>()
            .take(1)
            .map { ProductVariantsLoader.ProductVariantParams(it.first.productForm, it.first.variantsForm) }
            .processWith(variantsLoader)

        val state1a = filterFlow<ParameterClickedIntent>()
            .map { it.filterParams }
        val state1b = filterFlow<ParametersResetIntent>()
            .map { it.filterParams }
        // Clicks and resets both feed the same use case, which derives the new selection from the
        // parameters each intent carries.
        val state1 = merge(state1a, state1b)
            .processWith(filterUseCase)

        // Each close intent is paired with the latest forms-changed intent, and its forms become
        // the first two elements of the triple.
        val state2 = filterFlow<CloseFiltersIntent>()
            .withLatestFrom(filterFlow<FormsChangedIntent>()) { close, forms ->
                Triple(forms.productForm, forms.variantsForm, close.params)
            }
            .processWith(activeParamsState)

        val state3 = filterFlow<CancelFilterIntent>()
            .map { it.filterParams }
            .processWith(cancelFilter)

        val state4 = filterFlow<NavigationIntent>()
            .map { it.navCommand }
            .processWith(navigationState)

        val state5 = filterFlow<PickVariantIntent>()
            .map { it.form }
            .processWith(formState)

        val state6 = filterFlow<ClearActiveParamsIntent>()
            .processWith(clearActiveParams)

        // All seven modifier flows run concurrently, and whichever emits first changes state
        // first.
        return merge(
            state0, state1,
            state2, state3,
            state4, state5,
            state6
        )
    }
}
