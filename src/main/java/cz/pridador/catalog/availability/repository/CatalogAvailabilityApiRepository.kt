/*
 * Fetches city branch categories and location suggestions by submitting a Form through a
 * FormService, and exposes each result as a cold Flow that emits one mapped value per collection.
 * Each method takes a submitter from the provider, executes the request and receives the typed
 * response body. A ClientRequestException whose body parses to an ErrorMessageResponse with a
 * non-empty message becomes an AlzaApiException carrying that message; otherwise the original
 * exception propagates. The request and the mapping run on DispatchersProvider.IO, whatever
 * context the collector uses.
 */
package cz.pridador.catalog.availability.repository

import cz.pridador.base.form.api.FormSubmitter
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategory
import cz.pridador.catalog.availability.model.availability.response.CityBranchCategories
import cz.pridador.catalog.availability.model.voucher.data.LocationSuggestion
import cz.pridador.catalog.availability.model.voucher.response.LocationSuggestion as ApiLocationSuggestion
import cz.pridador.catalog.availability.model.voucher.response.LocationSuggestions
import coroutines.dispatchers.DispatchersProvider
import formapi.FormService
import javax.inject.Provider
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The provider is asked for a submitter only when a flow is collected, so building a flow triggers
 * no request.
 */
class CatalogAvailabilityApiRepository(private val service: Provider<FormSubmitter>) : AvailabilityRepository {

    override fun getCityBranchCategories(form: Form): Flow<List<CityBranchCategory>> {
        return flow {
            // The cast throws ClassCastException if the provider supplies a FormSubmitter that is
            // not a FormService, and that exception ends the flow.
            val formService = service.get() as FormService
            val cityBranchCategory = formService.submitForm<CityBranchCategories>(form) {
                try {
                    // Only ClientRequestException is intercepted; any other failure leaves the
                    // flow unchanged.
                    it.execute { response -> response.call.receive() }
                } catch (ce: ClientRequestException) {
                    // runCatching makes an unreadable error body yield null, so the original
                    // exception is rethrown instead of a parsing error.
                    val error: ErrorMessageResponse? = runCatching { ce.response.call.receive<ErrorMessageResponse>() }.getOrNull()
                    val message = error?.message
                    // Both null and "" fall through to rethrowing the original exception.
                    if (!message.isNullOrEmpty()) {
                        throw AlzaApiException(StringResource.fromString(message), ce)
                    } else {
                        throw ce
                    }
                }
            }
            // Each response entry is wrapped one to one, so an empty value list emits an empty
            // list rather than failing.
            emit(cityBranchCategory.value.map { CityBranchCategory(it) })
        }.flowOn(DispatchersProvider.IO)
    }

    /**
     * Uses the same error handling as getCityBranchCategories, but receives a single suggestion.
     */
    override fun getLocationSuggestionFromLatLon(form: Form): Flow<LocationSuggestion> {
        return flow {
            val formService = service.get() as FormService
            val locationSuggestion = formService.submitForm<ApiLocationSuggestion>(form) {
                try {
                    it.execute { response -> response.call.receive() }
                } catch (ce: ClientRequestException) {
                    val error: ErrorMessageResponse? = runCatching { ce.response.call.receive<ErrorMessageResponse>() }.getOrNull()
                    val message = error?.message
                    if (!message.isNullOrEmpty()) {
                        throw AlzaApiException(StringResource.fromString(message), ce)
                    } else {
                        throw ce
                    }
                }
            }
            // Exactly one suggestion is emitted per collection; collecting again submits the form
            // again.
            emit(LocationSuggestion(locationSuggestion))
        }.flowOn(DispatchersProvider.IO)
    }

    /**
     * Uses the same error handling as the other two methods, but receives a LocationSuggestions
     * wrapper.
     */
    override fun getLocationSuggestions(form: Form): Flow<List<LocationSuggestion>> {
        return flow {
            val formService = service.get() as FormService
            val locationSuggestions = formService.submitForm<LocationSuggestions>(form) {
                try {
                    it.execute { response -> response.call.receive() }
                } catch (ce: ClientRequestException) {
                    val error: ErrorMessageResponse? = runCatching { ce.response.call.receive<ErrorMessageResponse>() }.getOrNull()
                    val message = error?.message
                    if (!message.isNullOrEmpty()) {
                        throw AlzaApiException(StringResource.fromString(message), ce)
                    } else {
                        throw ce
                    }
                }
            }
            // The items are converted in their response order, and an empty items list emits an
            // empty list.
            emit(locationSuggestions.items.map { LocationSuggestion(it) })
        }.flowOn(DispatchersProvider.IO)
    }
}
