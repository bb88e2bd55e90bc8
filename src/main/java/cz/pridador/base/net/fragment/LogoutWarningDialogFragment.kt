/*
 * Shows a logout warning alert whose positive button starts the injected login navigation and
 * whose negative button opens the injected home proxy screen. The three @Inject fields must be
 * filled by inject() before onCreate and the button clicks use them. Click handlers are attached
 * in the show listener rather than through the builder, so a click does not dismiss the dialog by
 * itself.
 */
package cz.pridador.base.net.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsTracker
import app.login.LoginNavigation
import app.navigation2.AppNavigation
import resources.StringIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.net.di.NetComponent
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject

/**
 * Dialog warning the user about a logout, offering to log in again or to go home.
 */
class LogoutWarningDialogFragment : DelegateActivity() {

    @Inject
    protected lateinit var setupApiProvider: AppNavigation

    @Inject
    protected lateinit var analyticsApiProvider: AnalyticsTracker

    @Inject
    protected lateinit var loginNavigationRouter: LoginNavigation

    /**
     * Throws ClassCastException unless the application context implements NetComponent.ComponentProvider.
     */
    override fun inject() {
        val factory = getAppContext() as NetComponent.ComponentProvider
        // The component is created from the provider itself and fills the three @Inject fields of
        // this instance.
        factory.getComponent(factory).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so the event is sent again when the fragment is recreated.
        analyticsApiProvider.sendEvent(AnalyticsEvent.LogoutWarningShown)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(StringIds.title)
            .setMessage(StringIds.logoutMessage)
            .setPositiveButton(StringIds.logoutButton, null)
            .setNegativeButton(StringIds.closeButton, null)
        val dialog = builder.create()
        // The dialog's buttons exist only once it is shown, so setDialogButtons, the lookup and
        // the listeners all wait for the show listener.
        dialog.setOnShowListener {
            dialog.setDialogButtons()
            val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeButton: Button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveButton.setOnClickListener {
                // activity is null once detached, and then the click does nothing.
                activity?.let {
                    loginNavigationRouter.login().execute(it)
                }
            }
            negativeButton.setOnClickListener {
                activity?.apply { homeProxyRedirect(this) }
            }
        }
        return dialog
    }

    /**
     * When params is given, it is run with the activity as receiver to build the bundle for
     * homeProxy. The only caller passes nothing, so homeProxy receives null.
     */
    private fun homeProxyRedirect(
        activity: FragmentActivity,
        params: (FragmentActivity.() -> Bundle?)? = null
    ) {
        setupApiProvider
            .homeProxy(params?.invoke(activity))
            .execute(activity)
    }

    companion object
}
