/*
 * Dagger module for the dynamic form feature. It binds the repository interface to its API
 * implementation and declares a delegate factory set that may stay empty. It provides
 * ViewModelCreator lambdas that build the form and image-pick view models from injected helpers,
 * and it supplies navigation router instances. None of these providers is scoped.
 */
package cz.pridador.base.dynamicform.di

import android.annotation.SuppressLint
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.dynamicform.repository.DynamicFormApiRepository
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.dynamicform.viewmodel.form.DynamicFormViewModel
import cz.pridador.base.dynamicform.viewmodel.image.DynamicFormPickImageViewModel
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import data.inject.FileUploadManager
import navigation.android.NavigationAndroidRouter
import navigation.android.NavigationAndroidRouterImpl
import navigation.dynamicform.DynamicFormNavigation

@Module
abstract class DynamicFormModule {

    /**
     * Declaring the multibound set lets injection of Set<DelegateFactory> succeed even when no
     * module contributes an element, in which case it is empty.
     */
    @Multibinds
    abstract fun bindDynamicFormDelegateFactories(): Set<@JvmSuppressWildcards DelegateFactory>

    /**
     * Requests for DynamicFormRepository are satisfied by DynamicFormApiRepository through its own
     * binding; no instance is created in this method.
     */
    @Binds
    abstract fun bindDynamicFormRepository(repository: DynamicFormApiRepository): DynamicFormRepository

    @Module
    companion object {

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDynamicFormViewModel(
            fileHelper: FileUploadManager,
            dynamicFormNavigationRouter: DynamicFormNavigation,
            dynamicFormRepository: DynamicFormRepository,
            actionRouter: NavigationActionResolver,
            requestBodyFileUtils: FileUploadHelper,
        ): ViewModelCreator<*> = ViewModelCreator {
            // The lambda captures the injected dependencies, so the view model is constructed only
            // when the creator is invoked.
            DynamicFormViewModel(
                fileHelper,
                dynamicFormRepository,
                actionRouter,
                dynamicFormNavigationRouter,
            )
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDynamicFormPickImageViewModel(
            fileHelper: FileUploadManager,
            requestBodyFileUtils: FileUploadHelper,
        ): ViewModelCreator<*> = ViewModelCreator {
            DynamicFormPickImageViewModel(
                fileHelper,
                requestBodyFileUtils
            )
        }

        /**
         * Being unscoped, each injection of NavigationAndroidRouter receives a fresh
         * NavigationAndroidRouterImpl.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDynamicFormNavigationAndroidRouter(): NavigationAndroidRouter = NavigationAndroidRouterImpl()

        /**
         * DynamicFormNavigation also gets its own new NavigationAndroidRouterImpl, separate from
         * any instance handed out for NavigationAndroidRouter.
         */
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDynamicFormNavigationRouter(
        ): DynamicFormNavigation = NavigationAndroidRouterImpl()
    }
}
