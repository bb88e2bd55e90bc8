/*
 * Shows a confirm dialog after the activity is created, asking the user to turn notifications on,
 * and saves the answer in the local title settings. onPostCreate reads both settings stores and
 * the system notification state. It then either shows a new ConfirmDialogFragment or re-attaches
 * the listener to one that the fragment manager restored. The listener writes the dialog flag back
 * and, on OK, opens this app's system settings page, while the nested Factory builds the delegate
 * for a given activity.
 */
package cz.pridador.catalog.homepage.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.dialog.fragment.ConfirmDialogFragment
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource
import javax.inject.Provider
import res.StringRes
import app.settings4.AppSettingsStore

class NotificationPromptDelegate(
    private val appSettingsRepository: Provider<AppSettingsStore>,
    private val localTitleRepository: Provider<LocalTitleSettingsSource>,
    private val activity: DelegateActivity
) : ActivityDelegate() {

    /**
     * Shared by new and restored dialogs, so both paths write the same setting and open the same
     * screen.
     */
    private val dialogListener: ConfirmDialogFragment.Listener =
        object : ConfirmDialogFragment.Listener {
            override fun onCancelClicked(show: Boolean) {
                // The flag from the dialog is inverted before it is stored, so true here turns off
                // future prompts.
                setShouldShowDialog(!show)
            }

            override fun onOkClicked(show: Boolean, dialog: Dialog) {
                setShouldShowDialog(!show)
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package: URI with the app's own package name picks which app's details
                // screen opens.
                val uri: Uri = Uri.parse("package:" + activity.packageName)
                intent.data = uri
                activity.startActivity(intent)
            }

            private fun setShouldShowDialog(shouldShow: Boolean) {
                localTitleRepository.get().updateSettings { it.copy(shouldShowNotificationDialog = shouldShow) }
            }
        }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // For example, a launchCount of 3 or 6 passes the modulo test below and 4 does not; a
        // count of 0 also passes.
        val appSettings = appSettingsRepository.get().appSettings().value
        // Prompt on every third launch while notifications are disabled
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()
            && appSettings.launchCount % 3 == 0
            && localTitleRepository.get().settings().value.shouldShowNotificationDialog
        ) {
            // Only a fresh creation shows the dialog. After recreation the fragment manager has
            // already restored it, so showing again would stack a second copy; the restored one
            // instead gets this new instance's listener, found by tag.
            if (savedInstanceState == null) {
                ConfirmDialogFragment.newInstance(
                    title = activity.getString(StringRes.notification_dialog_title),
                    message = activity.getString(StringRes.text_turn_on_notification),
                    positiveButton = activity.getString(StringRes.notification_dialog_positive),
                    negativeButton = activity.getString(StringRes.notification_dialog_negative),
                    listener = dialogListener
                ).show(activity.supportFragmentManager, "notificationDialogTag")
            } else {
                (activity.supportFragmentManager.findFragmentByTag("notificationDialogTag") as? ConfirmDialogFragment)?.setListener(dialogListener)
            }
        }
    }

    class Factory(
        private val appSettingsRepository: Provider<AppSettingsStore>,
        private val localTitleRepository: Provider<LocalTitleSettingsSource>
    ) : DelegateFactory {
        override fun create(activity: DelegateActivity): ActivityDelegate =
            NotificationPromptDelegate(appSettingsRepository, localTitleRepository, activity)
    }

    companion object
}
