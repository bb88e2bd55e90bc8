/*
 * Wires the search feature into Dagger. It binds the suggest repository and toolbar delegate
 * factory interfaces to concrete classes. It also supplies two entry points into search, an action
 * item and a toolbar menu entry, and both call `SearchNavigator.search(null)`. Finally it builds
 * the Ktor suggest service from the shared HTTP client and registers a creator for
 * `SuggestViewModel`. Abstract `@Binds` methods sit on the class, while everything needing a body
 * lives in the companion `@Module`.
 */
package cz.pridador.catalog.search.di

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.search.SearchNavigator
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.widget.state.compose.model.data.ActionItem
import cz.pridador.base.widget.state.compose.model.data.ActionItemMode
import cz.pridador.base.widget.state.compose.model.data.StaticState
import cz.pridador.catalog.search.api.SuggestApiRepository
import cz.pridador.catalog.search.api.SuggestRepository
import cz.pridador.catalog.search.api.SuggestKtorService
import cz.pridador.catalog.search.viewmodel.SuggestViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import product.navigation.ProductDetailNavigation
import io.ktor.client.HttpClient
import navigation.catalog.CatalogNavigation
import res.R
import app.identity.gateway.ToolbarSearchDelegate
import web.WebNavigationRouter

@Module
abstract class SearchModule {

    @Binds
    abstract fun bindSuggestRepository(
        suggestRepository: SuggestApiRepository
    ): SuggestRepository

    /**
     * Any injection of the generic `ToolbarDelegate.Factory` in this graph receives the search
     * variant from `ToolbarSearchDelegate`.
     */
    @Binds
    abstract fun bindToolbarDelegateFactory(
        factory: ToolbarSearchDelegate.Factory
    ): ToolbarDelegate.Factory

    @Module
    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideSearchActionItem(
            catalogRouter: SearchNavigator
        ): ActionItem.Factory {
            return object : ActionItem.Factory {
                /**
                 * A fresh `ActionItem` is built for each activity, so the hint label is read from
                 * that activity's resources. Its state lambda always reports `StaticState(true)`.
                 */
                override fun create(target: FragmentActivity) = ActionItem(
                    target.getString(R.string.title_search_hint),
                    R.drawable.ic_search,
                    ActionItemMode.ALWAYS_SHOW,
                    { StaticState(true) },
                    { catalogRouter.search(null).execute(target) }
                )
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideSearchToolbarMenuItem(
            catalogRouter: SearchNavigator
        ): BaseToolbarDelegate.ToolbarMenuItem {
            return object : BaseToolbarDelegate.ToolbarMenuItem {
                override fun addToMenu(activity: FragmentActivity, toolbar: Toolbar) {
                    // The `action_search` item must exist in `menu_search`, because `findItem`'s
                    // result is used without a null check right after inflating.
                    toolbar.inflateMenu(R.menu.menu_search)
                    toolbar.menu.findItem(R.id.action_search)
                        .setOnMenuItemClickListener {
                            // Returning `true` marks the click as consumed, so no other menu
                            // handler runs for it.
                            catalogRouter.search(null).execute(activity); true
                        }
                }
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideSuggestService(
            httpClient: javax.inject.Provider<HttpClient>
        ): SuggestKtorService = SuggestKtorService(httpClient.get())

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideSuggestViewModel(
            suggestRepository: SuggestRepository,
            detailNavigationRouter: ProductDetailNavigation,
            listNavigationRouter: CatalogNavigation,
            webNavigationRouter: WebNavigationRouter,
            analyticsNavigationRouter: AnalyticsTracker
        ): ViewModelCreator<*> {
            // Dependencies are injected once into this provider and captured by the lambda, so
            // every call builds a new `SuggestViewModel` that shares them.
            return ViewModelCreator {
                SuggestViewModel(
                    suggestRepository,
                    detailNavigationRouter,
                    listNavigationRouter,
                    webNavigationRouter,
                    analyticsNavigationRouter
                )
            }
        }
    }
}
