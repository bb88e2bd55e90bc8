/*
 * Declares which implementations serve two interfaces and how the availability filter view models
 * are created. Each abstract function takes a concrete type and returns an interface type: the API
 * repository stands in for AvailabilityRepository, and the navigation router for
 * CategoryFilterNavigation. The companion functions return ViewModelCreator lambdas that capture
 * their arguments and build a fresh view model on every call. Both view models share the same
 * repository and location source.
 */
package cz.pridador.catalog.availability.di

import android.annotation.SuppressLint
import catalog.CategoryFilterNavigation
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import cz.pridador.catalog.availability.repository.CatalogAvailabilityApiRepository
import cz.pridador.catalog.availability.viewmodel.availability.CategoryAvailabilityFilterViewModel
import cz.pridador.catalog.availability.viewmodel.voucher.CategoryVoucherAvailabilityFilterViewModel
import app.navigation.resolve.NavigationActionResolver
import router.NavigationRouter

abstract class CatalogAvailabilityModule {

    /**
     * Takes the concrete API repository and returns it as AvailabilityRepository, which both view
     * model factories below receive.
     */
    abstract fun bindCatalogAvailabilityApiRepository(
        catalogAvailabilityApiRepository: CatalogAvailabilityApiRepository,
    ): AvailabilityRepository

    /**
     * Takes NavigationRouter and returns it as CategoryFilterNavigation.
     */
    abstract fun bindCatalogAvailabilityNavigationRouter(
        navigationRouter: NavigationRouter,
    ): CategoryFilterNavigation

    companion object {
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideCategoryAvailabilityFilterViewModel(
            catalogAvailabilityRepository: AvailabilityRepository,
            locationRepository: GpsPositionRepository,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> {
            // Building happens inside the lambda, so each invocation creates a new view model from
            // the captured repository, location source and action resolver.
            return ViewModelCreator {
                CategoryAvailabilityFilterViewModel(
                    catalogAvailabilityRepository,
                    locationRepository,
                    actionNavigationRouter
                )
            }
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideCategoryVoucherAvailabilityFilterViewModel(
            catalogAvailabilityRepository: AvailabilityRepository,
            locationRepository: GpsPositionRepository,
        ): ViewModelCreator<*> {
            // Unlike the general filter, the voucher view model gets no NavigationActionResolver,
            // only repository and location.
            return ViewModelCreator {
                CategoryVoucherAvailabilityFilterViewModel(
                    catalogAvailabilityRepository,
                    locationRepository
                )
            }
        }
    }
}
