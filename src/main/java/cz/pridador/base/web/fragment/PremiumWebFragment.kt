/*
 * A web fragment that shows a premium-validity banner above the web content when the current user
 * has premium enabled by date. inject() obtains the component from the application context to fill
 * userRepository. initView locates or inflates the banner and stores its views before handing off
 * to the base class. createWebView updates the banner and then delegates, so it relies on initView
 * having set the lateinit views first.
 */
package cz.pridador.base.web.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.web.di.WebComponent
import cz.pridador.base.web.model.data.WebParamsWrapper
import javax.inject.Inject
import webresources.R

class PremiumWebFragment: WebBaseFragment() {

	@Inject
	lateinit var userRepository: UserWebRepository

	private lateinit var premiumValidVG: ViewGroup
	private lateinit var premiumValidTV: TextView

	override fun inject() {
		// The application context acts as the component factory
		val factory = getAppContext() as WebComponent.Factory
		factory.getComponent(factory).inject(this)
	}

	override fun initView(view: View) {
		val webContainerVg = view.findViewById<ViewGroup>(R.id.webContainer)
		// The existing banner group is reused if the layout already has one. Otherwise
		// premium_valid_group is inflated without attaching and then added to webContainer; the
		// cast applies to the inflated view.
		val premiumValidVg = webContainerVg.findViewById<ViewGroup>(R.id.premiumValidVg)
			?: LayoutInflater.from(webContainerVg.context)
				.inflate(R.layout.premium_valid_group, webContainerVg, false)
				.also { webContainerVg.addView(it) } as ViewGroup

		premiumValidVG = premiumValidVg
		// The text view is looked up from the whole fragment view, not from the banner group.
		premiumValidTV = view.findViewById(R.id.premium_valid_tv)

		super.initView(view)
	}

	override fun createWebView(view: View, savedInstanceState: Bundle?) {
		checkAlzaPremiumHeaderVisibility()
		super.createWebView(view, savedInstanceState)
	}

	private fun checkAlzaPremiumHeaderVisibility() {
		// An Authorized result yields its data cast to BasicAuthUserWeb, and Unauthorized yields
		// null, which hides the banner.
		val user = when (val authorization = userRepository.user().value) {
			is Authorization.Authorized -> authorization.data
			is Authorization.Unauthorized -> null
		} as BasicAuthUserWeb?
		if(user?.isPremiumEnabledByDate == true) {
			premiumValidVG.visibility = View.VISIBLE
			// The premium-valid string resource is formatted with the user's premiumValidToDate as
			// its argument.
			premiumValidTV.text = String.format(getString(R.string.text_premium_valid), user.premiumValidToDate)
		} else {
			premiumValidVG.visibility = View.GONE
		}

	}

	companion object {

		/**
		 * Params are wrapped in WebParamsWrapper under the key "WebParamsWrapper". Null params
		 * store null under that key.
		 */
		fun newInstance(params: WebParams?): WebBaseFragment =
			PremiumWebFragment().apply {
				arguments = bundleOf(
					"WebParamsWrapper" to params?.let { WebParamsWrapper(it) }
				)
			}
	}
}
