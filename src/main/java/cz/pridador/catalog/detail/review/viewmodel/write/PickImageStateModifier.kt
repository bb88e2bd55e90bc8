/*
 * State reducer that asks DynamicFormNavigation for an image-picker command and stores it as the
 * navigation command, leaving other fields unchanged. The parameters are the same on every call:
 * an attachment value named "images" and a fixed request code. AttachmentCollector applies this
 * reducer through the view model for each attachment value.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.utils.form.model.data.Value
import navigation.dynamicform.DynamicFormNavigation

internal class PickImageStateModifier(private val navigation: DynamicFormNavigation) :
    Function1<DetailWriteReviewViewState, DetailWriteReviewViewState> {
    override fun invoke(state: DetailWriteReviewViewState) =
        navigation.dynamicFormPickImage(
            DynamicFormPickImageParams(
                attachment = Value.AttachmentValue(name = "images"),
                requestCode = 7895,
            ),
        ).let { state.copy(navCommand = it) }
}
