package cz.pridador.media.settings.repository;

import cz.pridador.base.api.notification.api.NotificationController;
import hu.f_2;
import java.util.Set;
import notification.ChannelSpec;
import user.UserRepository;
import wu.a_2;

public final class NotificationSettingsFactory implements f_2<NotificationsSettingsLocalRepository> {
  private final a_2<UserRepository<?, ?>> userRepository;

  private final a_2<NotificationController> notificationController;

  /**
   * A set of channel specs whose contents, including an empty set, reach the repository as
   * received.
   */
  private final a_2<Set<ChannelSpec>> channelSpecs;

  public NotificationSettingsFactory(a_2<UserRepository<?, ?>> userRepository,
      a_2<NotificationController> notificationController,
      a_2<Set<ChannelSpec>> channelSpecs) {
    this.userRepository = userRepository;
    this.notificationController = notificationController;
    this.channelSpecs = channelSpecs;
  }

  public static NotificationSettingsFactory create(a_2<UserRepository<?, ?>> userRepository,
      a_2<NotificationController> notificationController,
      a_2<Set<ChannelSpec>> channelSpecs) {
    return new NotificationSettingsFactory(userRepository, notificationController, channelSpecs);
  }

  public static NotificationsSettingsLocalRepository newInstance(UserRepository<?, ?> userRepository,
      NotificationController notificationController, Set<ChannelSpec> channelSpecs) {
    return new NotificationsSettingsLocalRepository(userRepository, notificationController, channelSpecs);
  }

  /**
   * Resolves the user repository, controller and channel set on every call, and each call yields a
   * new NotificationsSettingsLocalRepository.
   */
  @Override
  public NotificationsSettingsLocalRepository get() {
    return newInstance(userRepository.get(), notificationController.get(), channelSpecs.get());
  }
}
