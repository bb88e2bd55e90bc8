/*
 * Builds a NotificationsSettingsLocalRepository from a UserRepository, a NotificationController
 * and a set of ChannelSpec values. All three providers are stored at construction and resolved in
 * get(), in declaration order, just before the repository is constructed. Each call yields a new
 * repository from the providers' current values.
 */
package cz.pridador.media.settings.repository;

import cz.pridador.base.api.notification.api.NotificationController;
import dagger.internal.Factory;
import java.util.Set;
import notification.ChannelSpec;
import user.UserRepository;
import javax.inject.Provider;

public final class NotificationSettingsFactory implements Factory<NotificationsSettingsLocalRepository> {
  private final Provider<UserRepository<?, ?>> userRepository;

  private final Provider<NotificationController> notificationController;

  /**
   * The Set<ChannelSpec> is whatever the provider yields at get(); an empty set is passed through
   * unchanged.
   */
  private final Provider<Set<ChannelSpec>> channelSpecs;

  public NotificationSettingsFactory(Provider<UserRepository<?, ?>> userRepository,
      Provider<NotificationController> notificationController,
      Provider<Set<ChannelSpec>> channelSpecs) {
    this.userRepository = userRepository;
    this.notificationController = notificationController;
    this.channelSpecs = channelSpecs;
  }

  public static NotificationSettingsFactory create(Provider<UserRepository<?, ?>> userRepository,
      Provider<NotificationController> notificationController,
      Provider<Set<ChannelSpec>> channelSpecs) {
    return new NotificationSettingsFactory(userRepository, notificationController, channelSpecs);
  }

  /**
   * Static path for callers holding resolved values; it forwards them without checks.
   */
  public static NotificationsSettingsLocalRepository newInstance(UserRepository<?, ?> userRepository,
      NotificationController notificationController, Set<ChannelSpec> channelSpecs) {
    return new NotificationsSettingsLocalRepository(userRepository, notificationController, channelSpecs);
  }

  @Override
  public NotificationsSettingsLocalRepository get() {
    return newInstance(userRepository.get(), notificationController.get(), channelSpecs.get());
  }
}
