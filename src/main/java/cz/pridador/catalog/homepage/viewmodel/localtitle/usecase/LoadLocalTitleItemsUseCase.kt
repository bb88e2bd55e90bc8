/*
 * Turns a stream of optional page metadata into caller-defined states for the local title screen.
 * Each new meta restarts the work; a null meta yields a single skeleton loading state. For a real
 * meta it watches the user's age-verification flag, reloads the page items whenever that flag
 * changes, reorders them, cascades their loading flags, builds breadcrumbs and emits a success
 * state. It then emits an age-verification navigation command if the page requires one and the
 * user is not verified. Failures become error states, and skeleton items are also supplied through
 * the emitItemIfNotEmittedInTime wrapper.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle.usecase

import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.model.data.LocalTitleItems
import cz.pridador.catalog.homepage.repository.HomepageRepository
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import resources.DrawableRes
import resources.StringRes
import app.verification.AgeVerificationNavigator

/**
 * The four callbacks decide how loading, success, navigation and error outcomes are wrapped into
 * T, so one use case can feed different state types.
 */
class LoadLocalTitleItemsUseCase<T>(
    private val repository: HomepageRepository,
    private val setupWebNavigationRouter: AgeVerificationNavigator,
    private val userRepository: UserWebRepository,
    private val remoteConfig: RemoteConfig,
    private val onLoading: (List<LocalTitleAdapterData<*>>) -> T,
    private val onSuccess: (LocalTitleItems) -> T,
    private val onNavCommand: (NavCommand) -> T,
    private val onError: (Throwable) -> T,
): UseCase<Meta?, T> {

    /**
     * transformLatest cancels the pipeline for the previous meta as soon as a new one arrives, so
     * states from a stale page are never emitted afterwards.
     */
    override fun Flow<Meta?>.process(): Flow<T> {
        return transformLatest { meta ->
            emitAll((meta?.let {
                // Authorized and Unauthorized both carry user data, so the verification flag is
                // read in either case. distinctUntilChanged means items reload only when that flag
                // actually flips, not on every user update.
                userRepository
                    .user()
                    .transform { user ->
                        when (user) {
                            is Authorization.Authorized -> emit(user.data)
                            is Authorization.Unauthorized -> emit(user.data)
                        }
                    }
                    .map { it.isAgeVerified }
                    .distinctUntilChanged()
                    .flowOn(DispatchersProvider.IO)
                    .transformLatest { isAgeVerified ->
                        emitAll(repository.getLocalTitleItems(meta.href).transform { localTitleData ->
                            val header = localTitleData.adapterData.firstOrNull { it is LocalTitleAdapterData.Header } as LocalTitleAdapterData.Header?
                            val categoryTiles = (localTitleData.adapterData.firstOrNull { it is LocalTitleAdapterData.CategoryTilesData } as LocalTitleAdapterData.CategoryTilesData?)?.let {
                                // The tiles are copied to the bottom only when they are not
                                // already last. For example, Header, Tiles, Products becomes
                                // Header, Tiles, Products, Tiles, while Header, Products, Tiles
                                // stays unchanged.
                                if (localTitleData.adapterData.lastOrNull() is LocalTitleAdapterData.CategoryTilesData) {
                                    null // Tiles are already the last item
                                } else {
                                    // The bottom copy takes its title from the first component of
                                    // the header's items, wrapped in the info string. If there is
                                    // no header, the copied title is set to null.
                                    it.copy(
                                        title = header?.items?.let { (title) -> AndroidStringResource.fromInt(StringRes.info, StringResource.fromString(title)) }
                                    )
                                }
                            }

                            // Append a copy of the category tiles at the bottom
                            val itemsWithCategoriesOnBottom = localTitleData
                                .copy(adapterData = localTitleData.adapterData + listOfNotNull(categoryTiles))
                            // An item shows loading while it or any item above it is loading
                            val adapterData = itemsWithCategoriesOnBottom
                                .copy(
                                    adapterData = itemsWithCategoriesOnBottom.adapterData.runningFold(false) { isLoading, data ->
                                        isLoading or data.isLoading
                                    }.drop(1).zip(itemsWithCategoriesOnBottom.adapterData) { isLoading, data ->
                                        when (data) {
                                            is LocalTitleAdapterData.BannersData -> data.copy(isLoading = isLoading)
                                            is LocalTitleAdapterData.CategoryTilesData -> data.copy(isLoading = isLoading)
                                            is LocalTitleAdapterData.DailySlashers -> data.copy(isLoading = isLoading)
                                            is LocalTitleAdapterData.Header -> data
                                            is LocalTitleAdapterData.NavigationData -> data
                                            is LocalTitleAdapterData.ProductsData -> data.copy(isLoading = isLoading)
                                            is LocalTitleAdapterData.ArticleLinkData -> data
                                        }
                                    }
                                )

                            // By this point loading flags are cumulative. Flags false, true, false
                            // fold to false, true, true. Header, NavigationData and
                            // ArticleLinkData keep their own data unchanged.
                            val result = LocalTitleItems(
                                adapterData = adapterData.adapterData,
                                ageRestrictionCheck = adapterData.ageRestrictionCheck,
                                breadcrumbs = buildList {
                                    // The home icon is added only when at least one breadcrumb
                                    // exists, so a page without breadcrumbs gets an empty list.
                                    adapterData.breadcrumbs.takeIf { it.isNotEmpty() }
                                        ?.let { add(Breadcrumb.Icon(icon = DrawableRes.ic_home, data = null)) }
                                    // map is used only for its side effect of adding. Each crumb
                                    // shows its category name and carries the category action as
                                    // its data.
                                    adapterData.breadcrumbs.map {
                                        val breadcrumb = Breadcrumb.Text(title = it.category.name, data = it.category.action)
                                        add(breadcrumb)
                                    }
                                }
                            )

                            // Success is emitted before any navigation command, so the page
                            // content is already on screen when verification is requested.
                            emit(onSuccess(result))
                            // Navigation happens only when the page has an age restriction check
                            // and the user is unverified. Once verification succeeds, the changed
                            // flag restarts the load, and this branch is skipped.
                            adapterData.ageRestrictionCheck?.takeUnless { isAgeVerified }?.let {
                                emit(onNavCommand(
                                    setupWebNavigationRouter.ageVerificationForResultCommand(
                                        appAction = it,
                                        requestCode = 638
                                    )
                                ))
                            }
                        })
                    }
            } ?: flowOf(onLoading(prepareSkeletonItems())))
                .catchAndPrint { emit(onError(it)) }
                .emitItemIfNotEmittedInTime { onLoading(prepareSkeletonItems()) }
                .flowOn(DispatchersProvider.IO)
            )
        }
    }

    /**
     * Placeholder list for the loading state, in the same top-to-bottom order as real content:
     * banners, optional category tiles, navigation, then products.
     */
    private fun prepareSkeletonItems(): List<LocalTitleAdapterData<*>> = buildList {
        add(LocalTitleAdapterData.BannersData(isLoading = true, items = emptyList()))
        // The category tiles placeholder appears only when the showHomepageCatalogSections remote
        // flag is true.
        if (remoteConfig.getBoolean("showHomepageCatalogSections")) add(LocalTitleAdapterData.CategoryTilesData(isLoading = true, items = emptyList(), isSections = true))
        add(LocalTitleAdapterData.NavigationData(isLoading = true, null))
        add(LocalTitleAdapterData.ProductsData("", ScrollOffset(), isLoading = true, items = emptyList()))
    }

}
