/*
 * Wires the web feature into Dagger. Abstract @Binds methods map concrete resolvers, repositories
 * and navigation classes to the interfaces that consumers request. Companion @Provides methods
 * build the Retrofit services and the view-model creators. The view-model creators consume several
 * of the interfaces bound above, including UrlConnector, WebNavigationRouter, WebApiProvider and
 * WebTermsRepository.
 */
package cz.pridador.base.web.di

import app.navigation.resolve.NavigationActionResolver
import android.annotation.SuppressLint
import cz.pridador.base.action.resolver.di.ActionResolver2 as ActionResolver
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.web.model.WebService
import cz.pridador.base.web.model.WebTermsService
import cz.pridador.base.web.repository.WebApiRepository
import cz.pridador.base.web.repository.WebTermsApiRepository
import cz.pridador.base.web.repository.WebTermsRepository
import cz.pridador.base.web.util.IntentFactory
import cz.pridador.base.web.util.UrlIntentCreator
import cz.pridador.base.web.viewmodel.WebTermsViewModel
import cz.pridador.base.web.viewmodel.WebViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import navigation.dynamicform.DynamicFormNavigation
import javax.inject.Provider
import notification.NotificationResolver
import retrofit2.Retrofit
import app.webinfo.WebNavigation as WebApiProvider
import webnavigation.WebNavigation
import web.url.UrlConnector
import cz.pridador.base.notification.resolver.WebNotificationResolver
import cz.pridador.base.web.navigation.resolver.WebViewActionResolver
import web.WebNavigationRouter

@Module
internal abstract class WebModule {

	/**
	 * ActionResolver here is the import alias for ActionResolver2, so this binding satisfies
	 * requests for ActionResolver2.
	 */
	@Binds
	abstract fun bindWebViewActionResolver(resolver: WebViewActionResolver): ActionResolver

	@Binds
	abstract fun bindWebNotificationResolver(resolver: WebNotificationResolver): NotificationResolver

	@Binds
	abstract fun bindUrlIntentCreator(creator: UrlIntentCreator): IntentFactory

	/**
	 * UrlConnector is what WebViewModel receives as its repository, so replacing this binding
	 * changes the view model's data source.
	 */
	@Binds
	abstract fun bindWebRepository(repository: WebApiRepository): UrlConnector

	@Binds
	abstract fun bindWebTermsRepository(repository: WebTermsApiRepository): WebTermsRepository

	/**
	 * The parameter type is webnavigation.WebNavigation, not the aliased WebApiProvider, which is
	 * app.webinfo.WebNavigation.
	 */
	@Binds
	abstract fun bindWebNavigationRouter(router: WebNavigation): WebNavigationRouter

	/**
	 * This second binding lets the same implementation type also satisfy the WebApiProvider
	 * interface.
	 */
	@Binds
	abstract fun bindWebApiProvider(router: WebNavigation): WebApiProvider

	companion object {

		@SuppressLint("JvmStaticProvidesInObjectDetector")
		@Provides
		@JvmStatic
		fun provideWebService(retrofitBuilder: Provider<Retrofit.Builder>): WebService =
			retrofitBuilder.get().build().create(WebService::class.java)

		@SuppressLint("JvmStaticProvidesInObjectDetector")
		@Provides
		@JvmStatic
		fun provideWebTermsService(retrofitBuilder: Provider<Retrofit.Builder>): WebTermsService =
			retrofitBuilder.get().build().create(WebTermsService::class.java)


		@Provides
		@JvmStatic
		@SuppressLint("JvmStaticProvidesInObjectDetector")
		fun providesWebViewModel(repository: UrlConnector,
		                         webNavigationRouter: WebNavigationRouter,
		                         webApiProvider: WebApiProvider,
		                         actionNavigationRouter: NavigationActionResolver,
		                         serverConfigRepository: ServerRepository): ViewModelCreator<*> = ViewModelCreator {
			WebViewModel(
				repository,
				webNavigationRouter,
				webApiProvider,
				actionNavigationRouter,
				serverConfigRepository)
		}

		@Provides
		@JvmStatic
		@SuppressLint("JvmStaticProvidesInObjectDetector")
		fun providesWebTermsViewModel(repository: WebTermsRepository,
		                              dynamicFormNavigationRouter: DynamicFormNavigation): ViewModelCreator<*> = ViewModelCreator {
			// The terms view model needs only the terms repository and the dynamic-form
			// navigation.
			WebTermsViewModel(repository, dynamicFormNavigationRouter)
		}
	}
}
