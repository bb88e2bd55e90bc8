/*
 * Shows a placeholder screen saying that login is required, with a button that starts a login
 * flow. The companion invoke packs every setting into one LoginRequiredFragmentArgs stored under
 * ARGS_KEY. onCreateView reads those args to fill the placeholder's title, description, image and
 * button, while prepareDelegates reads the title for the toolbar. The button chooses a login route
 * by which redirect is present. When no description is given, a default text is used whose
 * clickable tail opens registration. inject must fill the navigator fields from the application's
 * LoginComponent before the button or link can use them.
 */
package cz.pridador.base.identity.login.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.auth.navigation.AuthNavigator
import app.navigation.content.ContentFactories
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.identity.login.R
import cz.pridador.base.identity.login.di.LoginComponent
import cz.pridador.base.identity.login.model.data.LoginRequiredFragmentArgs
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.navigation.router.IntentList
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderView
import javax.inject.Inject
import app.login.LoginNavigation

class LoginRequiredFragment : DelegateActivity() {

    /**
     * Used only for plain login without a redirect. loginNavigationRouter handles the two
     * redirecting variants.
     */
    @Inject internal lateinit var loginRouter: LoginNavigation
    @Inject internal lateinit var loginNavigationRouter: LoginNavigation
    @Inject internal lateinit var identityRouter: AuthNavigator

    /**
     * The span holds the fragment itself so it can reach its activity and identityRouter at draw
     * and click time. requireActivity throws if the fragment is no longer attached.
     */
    private class DescriptionLinkSpan(
        private val fragment: LoginRequiredFragment
    ) : ClickableSpan() {
        /**
         * The linked part is drawn underlined and in R.color.main_color, overriding the default
         * link colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = ContextCompat.getColor(fragment.requireActivity(), R.color.main_color)
        }

        override fun onClick(widget: View) {
            fragment.identityRouter.register().execute(fragment.requireActivity())
        }
    }

    /**
     * Built lazily on first access, which only happens when the args carry no description. It
     * reads resources, so the fragment must be attached by then.
     */
    private val defaultDescription: SpannableString by lazy {
        val span = DescriptionLinkSpan(this)
        val passwordDescription = resources.getString(R.string.identity_login_required_description)
        val passwordDescriptionSpan = SpannableString(passwordDescription)
        // The link covers the description from a fixed offset to its end
        passwordDescriptionSpan.setSpan(span, 61, passwordDescriptionSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        passwordDescriptionSpan
    }

    override fun inject() {
        // The application context must implement LoginComponent.Factory, otherwise this cast fails
        // and no field gets injected.
        val appContext = getAppContext() as LoginComponent.Factory
        appContext.getComponent(appContext).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.identity_login_required_fragment, container, false)

        val args = requireArguments().requireParcelable<LoginRequiredFragmentArgs>(ARGS_KEY)
        val placeHolderView = view.findViewById<PlaceHolderView>(R.id.placeHolderView)

        // The placeholder's heading comes from subtitle, not title, falling back to a fixed
        // string. The title argument goes to the toolbar instead.
        placeHolderView.setTitle(args.subtitle ?: placeHolderView.resources.getString(R.string.identity_login_title_only_for_logged_in))
        // A caller-supplied description is set as plain text. The default one needs
        // LinkMovementMethod so that taps reach its ClickableSpan.
        args.description?.let { placeHolderView.setDescription(it) } ?: placeHolderView.setDescription(defaultDescription, LinkMovementMethod.getInstance())
        if (args.image != null) {
            placeHolderView.setImage(args.image)
        } else {
            placeHolderView.setImageResource(R.drawable.ic_account)
        }
        placeHolderView.setButtonText(R.string.identity_login_button)

        // stackScreens is checked before contentFactories, so if both were set the screen stack
        // would win. LoginDelegateFactory never sets both.
        placeHolderView.setButtonOnClickListener {
            when {
                args.stackScreens != null -> {
                    loginNavigationRouter.loginWithRedirectToSeparateScreen(args.stackScreens)
                        .execute(requireActivity())
                }
                args.contentFactories != null -> {
                    loginNavigationRouter.loginWithRedirect(
                        args.contentFactories.factories,
                        args.contentFactories.itemId
                    ).execute(requireActivity())
                }
                else -> {
                    loginRouter.login().execute(requireActivity())
                }
            }
        }

        placeHolderView.setButtonVisibility(View.VISIBLE)
        placeHolderView.visibility = View.VISIBLE

        return view
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The toolbar delegate is appended after the inherited delegates, and its title comes from
        // the same bundled args.
        return super.prepareDelegates(savedInstanceState) + BaseToolbarDelegate(this, StringResource.fromString(requireParcelable<LoginRequiredFragmentArgs>(ARGS_KEY).title))
    }

    companion object {
        private const val ARGS_KEY = "LoginRequiredFragmentArgs"

        /**
         * The operator lets callers write LoginRequiredFragment(...) like a constructor, while the
         * class keeps its no-argument constructor. Because the settings live in the arguments
         * bundle, they are still there when the system recreates the fragment.
         */
        operator fun invoke(
            title: String,
            subtitle: String?,
            description: String?,
            image: ImageResource?,
            stackScreens: IntentList?,
            contentFactories: ContentFactories?
        ): LoginRequiredFragment = LoginRequiredFragment().apply {
            arguments = bundleOf(
                ARGS_KEY to LoginRequiredFragmentArgs(
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    image = image,
                    stackScreens = stackScreens,
                    contentFactories = contentFactories
                )
            )
        }
    }
}
