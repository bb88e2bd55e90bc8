/*
 * Turns a stream of filter forms into a stream of caller-defined states describing category
 * availability. For each form it takes the first position from the location lookup and writes it
 * into the latitude and longitude decimal fields. It then queries the repository with the updated
 * form. The categories come back as one flat list, each parent followed by its children. The
 * onLoading, onSuccess and onError mappers wrap the results.
 */
package cz.pridador.catalog.availability.viewmodel.availability.usecase

import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.location.viewmodel.GetLocationUseCase
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategory
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class GetCategoryAvailabilityFilterUseCase<T>(
    private val repository: AvailabilityRepository,
    locationRepository: GpsPositionRepository,
    private val onLoading: () -> T,
    private val onSuccess: (ArrayList<CityBranchCategoryItem>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Form, T> {

    // A failed location lookup yields no position instead of an error
    private val locationViewModel = GetLocationUseCase<GpsPosition?>(
        locationRepository,
        { position: GpsPosition -> position },
        { _: Throwable -> null }
    )

    private fun convertCityBranchCategoryToItem(
        cityBranchCategory: CityBranchCategory,
        isChild: Boolean,
    ): CityBranchCategoryItem =
        CityBranchCategoryItem(
            cityBranchCategory.self,
            cityBranchCategory.name,
            cityBranchCategory.enabled,
            cityBranchCategory.iconUrl,
            isChild
        )

    /**
     * flatMapLatest cancels the running location lookup and repository flow when a newer form
     * arrives, so only the latest form's results are emitted.
     */
    override fun Flow<Form>.process(): Flow<T> = flatMapLatest { form ->
        val position = flowOf(Unit).processWith(locationViewModel).first()
        // Fill the coordinate fields of the form with the current position
        val values = form.values.map { value ->
            if (value is Value.DecimalValue && value.name == "latitude") {
                // With no position, the field becomes null instead of keeping whatever value the
                // form already held.
                value.copy(value = position?.latitude)
            } else if (value is Value.DecimalValue && value.name == "longitude") {
                value.copy(value = position?.longitude)
            } else {
                value
            }
        }
        repository
            .getCityBranchCategories(form.copy(values = values))
            .map { categories ->
                val items = ArrayList<CityBranchCategoryItem>()
                // Order is kept, so parent A with children A1 and A2, then B, yields [A, A1, A2,
                // B], with only A1 and A2 marked as children.
                for (category in categories) {
                    items.add(convertCityBranchCategoryToItem(category, false))
                    // A null children list adds only the parent, and only one level of nesting is
                    // flattened.
                    val children = category.children ?: continue
                    items.addAll(children.map { convertCityBranchCategoryToItem(it, true) })
                }
                onSuccess(items)
            }
            .onStart {
                // Loading is emitted only after the location lookup has completed, right before
                // the repository flow is collected.
                emit(onLoading())
            }
            .catchAndPrint { throwable ->
                emit(onError(throwable.messageWithFallback()))
            }
    }

    companion object
}
