/*
 * Wraps paged server endpoints so callers fetch one page at a time and get back the accumulated,
 * transformed list. Each nested class holds an endpoint lambda, a transformer from raw items R to
 * D, and the current paging metadata. A get call invokes the endpoint, replaces paging with the
 * response's metadata, and hands the raw items to updateAndGetValue together with the
 * keepOldValues and asLast flags. The App and Meta variants are driven by a cursor (a URL or a
 * Form) that the caller supplies, while the Compat variants keep their own page counter and are
 * started with getFirst before getNext or getPrevious. The WithItem variants also pass the
 * pagination object itself to the endpoint.
 */
package cz.pridador.base.action.resolver.model.data

import cz.pridador.base.action.resolver.model.response.Pagination as PaginationResponse
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException

/**
 * Acts only as a namespace for the pagination variants and declares no state of its own.
 */
open class Pagination {

    /**
     * Cursor-based pagination where the caller passes the URL of the page to load, for responses
     * whose raw items sit in value.
     */
    open class AppPage<R : Any, D : Any>(
        private val endpoint: suspend (url: String) -> PaginationResponse.AppPage<R>,
        valuesTransformer: (value: R) -> D,
    ) : AppMetaStringPagination<R, D>(valuesTransformer) {

        override suspend fun get(
            url: String?,
            keepOldValues: Boolean,
            asLast: Boolean,
        ): List<D> {
            // The elvis return exits get before the endpoint is called. A null url yields the
            // current value when keepOldValues is true and an empty list otherwise, and it leaves
            // paging and value untouched.
            return endpoint(url ?: return if (keepOldValues) value else emptyList()).let {
                // paging is always overwritten, so a response without paging metadata resets it to
                // null.
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.AppPage(paging) }
                updateAndGetValue(it.value, keepOldValues, asLast)
            }
        }

    }

    /**
     * Same flow as AppPage, but the endpoint also receives this instance, so it can read or adjust
     * the pagination's state while building the request.
     */
    open class AppPageWithItem<R : Any, D : Any>(
        private val endpoint: suspend (AppPageWithItem<R, D>, url: String) -> PaginationResponse.AppPage<R>,
        valuesTransformer: (value: R) -> D,
    ) : AppMetaStringPagination<R, D>(valuesTransformer) {

        override suspend fun get(
            url: String?,
            keepOldValues: Boolean,
            asLast: Boolean,
        ): List<D> {
            return endpoint(this, url ?: return if (keepOldValues) value else emptyList()).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.AppPage(paging) }
                updateAndGetValue(it.value, keepOldValues, asLast)
            }
        }

    }

    /**
     * Form-driven variant where the next request is described by a Form instead of a URL. A null
     * form ends fetching the same way a null url does in AppPage.
     */
    open class AppFormPage<R : Any, D : Any>(
        private val apiService: suspend (form: Form) -> PaginationResponse.AppPage<R>,
        valuesTransformer: (value: R) -> D,
    ) : AppMetaFormPagination<R, D>(valuesTransformer) {

        override suspend fun get(
            form: Form?,
            keepOldValues: Boolean,
            asLast: Boolean,
        ): List<D> {
            return apiService(form ?: return if (keepOldValues) value else emptyList()).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.AppPage(paging) }
                updateAndGetValue(it.value, keepOldValues, asLast)
            }
        }

        /**
         * Builds AppFormPage instances whose endpoint submits the form through FormService and
         * decodes the body as an AppPage of R.
         */
        class Factory(val formService: FormService) {

            /**
             * inline with reified R lets receive deserialize into PaginationResponse.AppPage<R> at
             * runtime. The transformer must be noinline because it is stored in the created object
             * rather than called here.
             */
            inline fun <reified R : Any, D : Any> create(
                noinline valuesTransformer: (value: R) -> D,
            ): AppMetaFormPagination<R, D> = AppFormPage<R, D>(
                { form ->
                    formService.submitForm(form) { statement ->
                        try {
                            // Only ClientRequestException is caught below, so other failures
                            // propagate unchanged.
                            statement.execute { response -> response.call.receive<PaginationResponse.AppPage<R>>() }
                        } catch (e: ClientRequestException) {
                            // Prefer the server's error message when the error body carries a non-empty one
                            val message = runCatching { e.response.call.receive<ErrorMessageResponse>() }
                                .getOrNull()
                                ?.message
                                ?.takeIf { it.isNotEmpty() }
                            // runCatching turns an unreadable error body into null. In that case,
                            // or when the message is empty, the original ClientRequestException is
                            // rethrown; otherwise it becomes the cause of an AlzaApiException
                            // carrying the server text.
                            throw if (message != null) AlzaApiException(StringResource.fromString(message), e) else e
                        }
                    }
                },
                valuesTransformer,
            )

        }

    }

    /**
     * Form-driven variant whose endpoint also receives this instance, with the same null-form
     * handling as AppFormPage.
     */
    open class AppFormPageWithItem<R : Any, D : Any>(
        private val endpoint: suspend (AppFormPageWithItem<R, D>, form: Form) -> PaginationResponse.AppPage<R>,
        valuesTransformer: (value: R) -> D,
    ) : AppMetaFormPagination<R, D>(valuesTransformer) {

        override suspend fun get(
            form: Form?,
            keepOldValues: Boolean,
            asLast: Boolean,
        ): List<D> {
            return endpoint(this, form ?: return if (keepOldValues) value else emptyList()).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.AppPage(paging) }
                updateAndGetValue(it.value, keepOldValues, asLast)
            }
        }

    }

    /**
     * Like AppPage, but for MetaPage responses, where the raw items are read from items and the
     * metadata is wrapped as Paging.MetaPage.
     */
    open class MetaPage<R : Any, D : Any>(
        private val endpoint: suspend (url: String) -> PaginationResponse.MetaPage<R>,
        valuesTransformer: (value: R) -> D,
    ) : AppMetaStringPagination<R, D>(valuesTransformer) {

        override suspend fun get(
            url: String?,
            keepOldValues: Boolean,
            asLast: Boolean,
        ): List<D> {
            return endpoint(url ?: return if (keepOldValues) value else emptyList()).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.MetaPage(paging) }
                updateAndGetValue(it.items, keepOldValues, asLast)
            }
        }

    }

    /**
     * Page-number pagination in which the caller supplies urlCreator to turn a page number into a
     * URL, and the class tracks which page was fetched last. paging, value, pageStart and page can
     * be seeded through the constructor.
     */
    open class CompatPage<R : Any, D : Any>(
        private val endpoint: suspend (url: String) -> PaginationResponse.CompatPage<R>,
        valuesTransformer: (value: R) -> D,
        var paging: cz.pridador.base.action.resolver.model.data.Paging.CompatPage? = null,
        value: List<D> = emptyList(),
        private val pageStart: Int = 1,
        private var page: Int = 1,
    ) : BasePagination<R, D>(valuesTransformer, value) {

        /**
         * this.page is assigned after the endpoint returns. For getNext and getPrevious the field
         * already holds that number, because they change it with ++ or -- while building the
         * arguments.
         */
        private suspend fun get(
            urlCreator: (page: Int) -> String,
            page: Int,
            keepOldValues: Boolean = true,
            asLast: Boolean = true,
        ): List<D> {
            return endpoint(urlCreator(page)).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.CompatPage(paging) }
                this.page = page
                updateAndGetValue(it.items, keepOldValues, asLast)
            }
        }

        /**
         * Restarts at pageStart with keepOldValues = false, leaving asLast at its default of true.
         */
        suspend fun getFirst(urlCreator: (page: Int) -> String): List<D> = get(
            urlCreator = urlCreator,
            page = pageStart,
            keepOldValues = false,
        )

        /**
         * The prefix ++ changes page before the URL is built. For example, after getFirst with
         * pageStart 1, successive getNext calls request page 2 and then page 3.
         */
        suspend fun getNext(urlCreator: (page: Int) -> String, keepOldValues: Boolean = true): List<D> = get(
            urlCreator = urlCreator,
            page = ++page,
            keepOldValues = keepOldValues,
            asLast = true,
        )

        /**
         * Never goes below pageStart. With page 3 and pageStart 1 it requests page 2, and at page
         * 1 it requests page 1 again. asLast is false here, unlike in getNext.
         */
        suspend fun getPrevious(urlCreator: (page: Int) -> String, keepOldValues: Boolean = true): List<D> = get(
            urlCreator = urlCreator,
            page = if (page > pageStart) --page else pageStart,
            keepOldValues = keepOldValues,
            asLast = false,
        )

        /**
         * Reports false until a response has supplied paging metadata, and also whenever the last
         * response carried none.
         */
        override val hasNext: Boolean
            get() = paging?.hasNext ?: false

    }

    /**
     * CompatPage whose endpoint also receives this instance. The page bookkeeping is the same.
     */
    open class CompatPageWithItem<R : Any, D : Any>(
        private val endpoint: suspend (CompatPageWithItem<R, D>, url: String) -> PaginationResponse.CompatPage<R>,
        valuesTransformer: (value: R) -> D,
        var paging: cz.pridador.base.action.resolver.model.data.Paging.CompatPage? = null,
        value: List<D> = emptyList(),
        private val pageStart: Int = 1,
        private var page: Int = 1,
    ) : BasePagination<R, D>(valuesTransformer, value) {

        private suspend fun get(
            urlCreator: (page: Int) -> String,
            page: Int,
            keepOldValues: Boolean = true,
            asLast: Boolean = true,
        ): List<D> {
            return endpoint(this, urlCreator(page)).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.CompatPage(paging) }
                this.page = page
                updateAndGetValue(it.items, keepOldValues, asLast)
            }
        }

        suspend fun getFirst(urlCreator: (page: Int) -> String): List<D> = get(
            urlCreator = urlCreator,
            page = pageStart,
            keepOldValues = false,
        )

        suspend fun getNext(urlCreator: (page: Int) -> String, keepOldValues: Boolean = true): List<D> = get(
            urlCreator = urlCreator,
            page = ++page,
            keepOldValues = keepOldValues,
            asLast = true,
        )

        suspend fun getPrevious(urlCreator: (page: Int) -> String, keepOldValues: Boolean = true): List<D> = get(
            urlCreator = urlCreator,
            page = if (page > pageStart) --page else pageStart,
            keepOldValues = keepOldValues,
            asLast = false,
        )

        override val hasNext: Boolean
            get() = paging?.hasNext ?: false

    }

    /**
     * POST-style page-number variant. For each page, both the URL and a request object of type T
     * are built from the same page number and passed, together with this instance, to the
     * endpoint.
     */
    open class CompatPostPageWithItem<R : Any, D : Any, T : Any>(
        private val endpoint: suspend (CompatPostPageWithItem<R, D, T>, url: String, T) -> PaginationResponse.CompatPage<R>,
        valuesTransformer: (value: R) -> D,
        var paging: cz.pridador.base.action.resolver.model.data.Paging.CompatPage? = null,
        value: List<D> = emptyList(),
        private val pageStart: Int = 1,
        private var page: Int = 1,
    ) : BasePagination<R, D>(valuesTransformer, value) {

        private suspend fun get(
            urlCreator: (page: Int) -> String,
            requestCreator: (page: Int) -> T,
            page: Int,
            keepOldValues: Boolean = true,
            asLast: Boolean = true,
        ): List<D> {
            return endpoint(this, urlCreator(page), requestCreator(page)).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.CompatPage(paging) }
                this.page = page
                updateAndGetValue(it.items, keepOldValues, asLast)
            }
        }

        suspend fun getFirst(
            urlCreator: (page: Int) -> String,
            requestCreator: (page: Int) -> T,
        ): List<D> = get(
            urlCreator = urlCreator,
            requestCreator = requestCreator,
            page = pageStart,
            keepOldValues = false,
        )

        suspend fun getNext(
            urlCreator: (page: Int) -> String,
            requestCreator: (page: Int) -> T,
            keepOldValues: Boolean = true,
        ): List<D> = get(
            urlCreator = urlCreator,
            requestCreator = requestCreator,
            page = ++page,
            keepOldValues = keepOldValues,
            asLast = true,
        )

        suspend fun getPrevious(
            urlCreator: (page: Int) -> String,
            requestCreator: (page: Int) -> T,
            keepOldValues: Boolean = true,
        ): List<D> = get(
            urlCreator = urlCreator,
            requestCreator = requestCreator,
            page = if (page > pageStart) --page else pageStart,
            keepOldValues = keepOldValues,
            asLast = false,
        )

        override val hasNext: Boolean
            get() = paging?.hasNext ?: false

    }

    /**
     * Variant where the endpoint gets the page number directly instead of a URL. requestCreator is
     * a ready T value rather than a function, so the same request object is sent for every page
     * unless the caller passes a new one. The start page is fixed at PAGE_START and cannot be
     * configured.
     */
    open class FixedUrlCompatPostPageWithItem<R : Any, D : Any, T : Any>(
        private val endpoint: suspend (FixedUrlCompatPostPageWithItem<R, D, T>, page: Int, T) -> PaginationResponse.CompatPage<R>,
        valuesTransformer: (value: R) -> D,
        var paging: cz.pridador.base.action.resolver.model.data.Paging.CompatPage? = null,
        value: List<D> = emptyList(),
        private var page: Int = PAGE_START,
    ) : BasePagination<R, D>(valuesTransformer, value) {

        companion object {
            private const val PAGE_START = 1
        }

        private suspend fun get(
            requestCreator: T,
            page: Int,
            keepOldValues: Boolean = true,
            asLast: Boolean = true,
        ): List<D> {
            // Unlike the other Compat variants, no URL is built here; the endpoint receives the
            // bare page number along with the request.
            return endpoint(this, page, requestCreator).let {
                paging = it.paging?.let { paging -> cz.pridador.base.action.resolver.model.data.Paging.CompatPage(paging) }
                this.page = page
                updateAndGetValue(it.items, keepOldValues, asLast)
            }
        }

        suspend fun getFirst(
            requestCreator: T,
        ): List<D> = get(
            requestCreator = requestCreator,
            page = PAGE_START,
            keepOldValues = false,
        )

        suspend fun getNext(
            requestCreator: T,
            keepOldValues: Boolean = true,
        ): List<D> = get(
            requestCreator = requestCreator,
            page = ++page,
            keepOldValues = keepOldValues,
            asLast = true,
        )

        suspend fun getPrevious(
            requestCreator: T,
            keepOldValues: Boolean = true,
        ): List<D> = get(
            requestCreator = requestCreator,
            page = if (page > PAGE_START) --page else PAGE_START,
            keepOldValues = keepOldValues,
            asLast = false,
        )

        override val hasNext: Boolean
            get() = paging?.hasNext ?: false

    }

}
