/*
 * Fetches product reviews, review statistics and write-review forms from the review service, and
 * submits rating and review forms, each as a cold flow run on the IO dispatcher. The paging state
 * in reviewPagination is shared: getReviews loads the first page and resets it, and getNextReviews
 * continues from there, so getReviews must be called first. Statistics are cached per series id
 * and dropped after each successful submission. Each successful submission also publishes a
 * ProcessedReviewInfo to the processed-reviews stream.
 */
package cz.pridador.catalog.detail.review.repository

import cz.pridador.base.action.resolver.model.data.Paging
import cz.pridador.base.action.resolver.model.data.Pagination
import cz.pridador.base.api.detail.review.api.model.ProcessedReviewInfo
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.api.DetailReviewKtorService
import cz.pridador.catalog.detail.review.model.list.data.Review
import cz.pridador.catalog.detail.review.model.list.data.ReviewStats
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.model.list.response.Review as ReviewResponse
import cz.pridador.catalog.detail.review.model.write.data.WriteReview
import cz.pridador.catalog.detail.review.model.write.response.WriteReview as WriteReviewResponse
import coroutines.dispatchers.DispatchersProvider
import formapi.FormService
import formapi.justSubmitForm
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import resources.R

class DetailReviewApiRepository(
    private val apiProvider: javax.inject.Provider<DetailReviewKtorService>,
    private val formService: FormService,
) : ReviewRepository {

    /**
     * Pairs a series id with its last loaded stats. The cache is reused only for the same id and
     * is set to null after a form is sent successfully.
     */
    private var cachedStats: Pair<Int, ReviewStats>? = null

    /**
     * Keeps the current items and paging across calls. The endpoint is bound to the service
     * instance obtained at construction, while the other calls ask the provider each time.
     */
    private val reviewPagination = Pagination.MetaPage<ReviewResponse, Review>(
        endpoint = apiProvider.get()::getNextReviews,
        valuesTransformer = { review: ReviewResponse -> Review(review) },
    )

    private val processedReviewsFlow: MutableSharedFlow<ProcessedReviewInfo> = sharedLatest()

    /**
     * Consecutive equal infos, such as two sends with the same product code and stars, reach
     * collectors only once.
     */
    override fun getProcessedReviews(): Flow<ProcessedReviewInfo> =
        processedReviewsFlow.asSharedFlow()
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)

    /**
     * Overwrites the pager's items and paging with the first page, so paging for an earlier series
     * is discarded. A response without paging stores null.
     */
    override fun getReviews(idSeries: Int): Flow<Reviews> = flow {
        apiProvider.get().getReviews(idSeries).also {
            reviewPagination.value = it.items.map { review -> Review(review) }
            reviewPagination.paging = it.paging?.let { paging -> Paging.MetaPage(paging) }
        }
        emit(Reviews(reviewPagination.value, reviewPagination.hasNext))
    }
        .flowOn(DispatchersProvider.IO)

    override fun getNextReviews(): Flow<Reviews> = flow {
        // When there is no further page, the flow completes without emitting anything.
        if(reviewPagination.hasNext) {
            val items = reviewPagination.getNext()
            val hasNext = reviewPagination.hasNext
            emit(Reviews(items, hasNext = hasNext))
        }
    }
        .flowOn(DispatchersProvider.IO)

    override fun loadReviewStats(idSeries: Int): Flow<ReviewStats> = flow {
        // For example, a cached pair for series 5 serves a request for series 5, while a request
        // for series 6 calls the service.
        val reviewStats = cachedStats?.takeIf { it.first == idSeries }?.second
            ?: ReviewStats(apiProvider.get().getReviewStats(idSeries))
        emit(reviewStats)
    }
        .onEach { cachedStats = idSeries to it }
        .flowOn(DispatchersProvider.IO)

    override fun loadWriteReview(
        userId: Int, productId: Int
    ): Flow<WriteReview> =
        flow {
        val writeReviewForm = apiProvider.get().getWriteReview(
            userId = userId,
            productId = productId,
        )
        emit(WriteReview(writeReviewForm))
    }
            .flowOn(DispatchersProvider.IO)

    override fun sendRatingForm(
        form: Form,
        productCode: String,
    ): Flow<WriteReview> = flow {
        // The block runs the request and decodes the body as a write-review response. The result
        // is then wrapped in WriteReview.
        val response = formService.submitForm<WriteReviewResponse>(form){
            try {
                it.execute { apiResponse: HttpResponse ->
                    apiResponse.call.receive<WriteReviewResponse>()
                }
            } catch (throwable: ClientRequestException) {
                // Prefer the server's error message when the request was rejected
                val messageResponse = runCatching {
                    throwable.response.call.receive<ErrorMessageResponse>()
                }.getOrNull()
                // If the message is empty or missing, or the error body fails to decode, the
                // original exception is rethrown unchanged.
                val message = messageResponse?.message?.takeIf { it.isNotEmpty() }
                if (message != null) {
                    throw AlzaApiException(
                        StringResource.fromString(message),
                        throwable,
                    )
                } else {
                    throw throwable
                }
            }
        }.let (::WriteReview)
        // These steps run only after the submit returns, so a failed send keeps the cached stats
        // and publishes nothing.
        cachedStats = null
        // The info is published before the response is emitted. It carries only the product code
        // and the star rating from the submitted form.
        processedReviewsFlow.emit(form.buildProcessedInfo(productCode = productCode))
        emit(response)
    }
        .flowOn(DispatchersProvider.IO)

    override fun sendReviewForm(
        form: Form,
        productCode: String,
    ): Flow<StringResource> = flow {
        formService.justSubmitForm(form)
        // The stats cached before the send no longer hold, so the loads that follow fetch them again.
        cachedStats = null
        processedReviewsFlow.emit(form.buildProcessedInfo(productCode = productCode))
        emit(AndroidStringResource.fromInt(R.string.review_sent))
    }
        .flowOn(DispatchersProvider.IO)

    private fun Form.buildProcessedInfo(productCode: String): ProcessedReviewInfo {
        // Takes the first value named rating that is an integer value and converts it to a float.
        // For example, a rating of 4 gives 4.0, and a form without one gives 0 stars.
        val rating = values.filter {
            it.name.contentEquals("rating")
        }.firstOrNull {
            it is Value.IntegerValue
        }?.let {
            it as? Value.IntegerValue
        }?.value?.toFloat()

        return ProcessedReviewInfo(
            productCode = productCode,
            stars = rating ?: 0F,
        )
    }
}
