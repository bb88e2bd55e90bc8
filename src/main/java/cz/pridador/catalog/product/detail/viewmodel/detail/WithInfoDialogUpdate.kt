/*
 * Builds a state transform that sets the navigation command to a closable info dialog. The dialog
 * is titled with the price info string and shows the given formatted text.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.text.format.model.data.TextToBeFormatted
import strings.AppStringIds

internal class WithInfoDialogUpdate(
    private val viewModel: ProductDetailViewModel,
    private val formatted: TextToBeFormatted
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        // Only navCommand changes, and every other field is copied as it is. The dialog command
        // comes from the view model's dialog router each time invoke runs.
        return state.copy(
            navCommand = viewModel.dialogNavigationRouter.infoDialog(
                InfoDialogParams.Close(
                    title = AndroidStringResource.fromInt(AppStringIds.priceInfoTitle),
                    message = InfoDialogParams.MessageType.TypeText(
                        formatted
                    )
                )
            )
        )
    }
}
