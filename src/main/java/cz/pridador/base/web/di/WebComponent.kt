/*
 * Declares the members-injection entry points for the web fragments and the web view client
 * injector, and the factory that supplies the component.
 */
package cz.pridador.base.web.di

import cz.pridador.base.web.fragment.PremiumWebFragment
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.base.web.fragment.WebTermsFragment
import cz.pridador.base.web.util.BaseWebViewClient

interface WebComponent {
	fun inject(fragment: PremiumWebFragment)
	fun inject(fragment: WebBaseFragment)
	fun inject(injector: BaseWebViewClient.WebViewClientInjector)
	fun inject(fragment: WebTermsFragment)

	interface Factory {
		// The factory takes itself as argument, and PremiumWebFragment passes the same
		// application-context factory in both positions.
		fun getComponent(factory: Factory): WebComponent
	}
}
