/*
 * Returns a copy of the view state with navCommand set to a ThreeDimensionalModelNavCommand built
 * from the held params, and every other field unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ThreeDimensionalModelParams
import cz.pridador.catalog.product.detail.navigation.command.ThreeDimensionalModelNavCommand

class ThreeDimensionalModelStateModifier(
	private val params: ThreeDimensionalModelParams,
) : (ProductDetailViewState) -> ProductDetailViewState {

	/**
	 * Each call builds a new command from the same params.
	 */
	override fun invoke(state: ProductDetailViewState) =
		state.copy(
			navCommand = ThreeDimensionalModelNavCommand(params),
		)

}
