/*
 * Turns feedback requests into a screenshot feedback navigation command and exposes the feedback
 * switch as an observable toggle. The toggle is backed by the settings store, and a remote config
 * flag also decides whether feedback counts as enabled.
 */
package cz.pridador.base.feedback.navigation

import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.feedback.navigation.command.ScreenshotFeedbackCommand
import cz.pridador.base.feedback.util.FeedbackSettingsStore
import cz.pridador.base.utils.navigation.command.NavCommand
import app.settings2.ObservableToggle
import app.storage.AppDirectories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class FeedbackNavigation(
  private val prefs: FeedbackSettingsStore,
  private val remoteConfig: RemoteConfig2,
  private val appFileSystemProvider: AppDirectories
) : app.feedback.FeedbackNavigation,
  ObservableToggle {

  override fun feedback(commodityId: Int?, orderId: String?): NavCommand =
    ScreenshotFeedbackCommand(
      appFileSystemProvider = appFileSystemProvider,
      commodityId = commodityId,
      orderId = orderId
    )

  /**
   * True only when both the stored setting and the remote flag are true.
   */
  override fun isEnabled(): Boolean = prefs.isFeedbackEnabled && remoteConfig.getBoolean("feedbackEnabled")

  override fun onChanged(withInitialValue: Boolean): Flow<Boolean> {
    return prefs.enabledChanged
      .onStart {
        if (withInitialValue) {
          emit(prefs.isFeedbackEnabled)
        }
      }
  }

  override fun setEnabled(enabled: Boolean) {
    prefs.isFeedbackEnabled = enabled
  }
}
