/*
 * Turns each product and parent-post pair into screen states for writing a discussion post,
 * prefilled with the user's e-mail. For each pair, it first emits a loading state and the pair
 * itself. It then emits a success state each time the user's e-mail changes. The caller's
 * callbacks convert every result into its own type T.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write.usecase

import app.userdata.UserDataSource
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Each callback builds a T from one step. onLoading and onError get Visibility.Hidden, while
 * onSuccess gets Visibility.Visible(Unit).
 */
class LoadUserUseCase<T>(
    private val userWebDataRepository: UserDataSource,
    private val onSetProductIdWithParentPost: (ProductIdWithParentPost) -> T,
    private val onLoading: (result: DataResult<DiscussionWritePost>, animationVisibility: Visibility<*>) -> T,
    private val onSuccess: (result: DataResult<DiscussionWritePost>, animationVisibility: Visibility<*>) -> T,
    private val onError: (result: DataResult<DiscussionWritePost>, animationVisibility: Visibility<*>) -> T,
) : UseCase<ProductIdWithParentPost, T> {
    /**
     * transformLatest cancels the user-data collection for the previous pair when a new pair
     * arrives, so only the latest post produces states. distinctUntilChanged drops repeated
     * e-mails, so a signed-out user and a user with no e-mail both map to "" and give one success
     * state.
     */
    override fun Flow<ProductIdWithParentPost>.process(): Flow<T> =
        transformLatest { postInfo ->
            emitAll(
                userWebDataRepository
                    .userData()
                    .map {
                        // Signed-in users provide their e-mail, everyone else gets an empty one
                        when (it) {
                            is Authorization.Authorized -> it.data
                            is Authorization.Unauthorized -> null
                        }?.email ?: ""
                    }
                    .distinctUntilChanged()
                    .flowOn(DispatchersProvider.instance.io)
                    .map { email ->
                        onSuccess(
                            DataResult.Success(
                                DiscussionWritePost(
                                    postInfo,
                                    "",
                                    false,
                                    true,
                                    email,
                                )
                            ),
                            Visibility.Visible(Unit),
                        )
                    }
                    .onStart {
                        // onStart sits below flowOn, so these emits run in the collector's context
                        // and come before any e-mail value.
                        emit(onLoading(DataResult.Loading, Visibility.Hidden))
                        // The pair is emitted after loading, so T sees the loading state first.
                        emit(onSetProductIdWithParentPost(postInfo))
                    }
                    .catchAndPrint {
                        // The error state carries no data and hides the animation, like the
                        // loading state.
                        emit(onError(DataResult.Error(), Visibility.Hidden))
                    }
            )
        }
}
