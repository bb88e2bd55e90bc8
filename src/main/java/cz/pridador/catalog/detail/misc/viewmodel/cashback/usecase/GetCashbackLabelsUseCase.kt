/*
 * Maps each cashback parameter set to a title and a conditions label wrapped in Visibility. Both
 * are passed to the caller's onSuccess, giving one state per input. transformLatest drops the work
 * for parameters that have been superseded. There is no loading or error path.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback.usecase

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import drawables.AndroidStringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class GetCashbackLabelsUseCase<T>(private val onSuccess: (DataResult<StringResource>, Visibility<StringResource>) -> T) :
    UseCase<ProductCashbackParams, T> {

    override fun Flow<ProductCashbackParams>.process(): Flow<T> = transformLatest { params: ProductCashbackParams ->
        val success = flow {
            // The title is always wrapped as Success, taken directly from params.title.
            val title = DataResult.Success(StringResource.fromString(params.title))
            // Null and empty both count as having no conditions URL.
            val isConditionVisible = !params.conditionsUrl.isNullOrEmpty()
            // Type 2 always shows the fixed label, regardless of the conditions URL.
            val conditionsText = when {
                params.type == 2 -> AndroidStringResource.fromInt(AndroidStringIds.cashbackLabel)
                // The conditions text is shown only when a URL exists; the URL itself is never
                // shown.
                isConditionVisible -> StringResource.fromString(params.conditions)
                else -> StringResource.empty()
            }
            // For example, a non-2 type with a null conditionsUrl gives Hidden, while type 2 with
            // the same URL gives Visible with the fixed label.
            val conditions = if (params.type == 2 || isConditionVisible) {
                Visibility.Visible(conditionsText)
            } else {
                Visibility.Hidden
            }
            emit(onSuccess(title, conditions))
        }

        emitAll(success)
    }
}
