/*
 * A Dagger factory that returns the notification config from
 * MediaModule.provideDefaultNotificationConfig and fails with a NullPointerException if that
 * method returns null. Its create method hands out one shared instance, which the holder class
 * builds on first use.
 */
package cz.pridador.media.di;

import cz.pridador.base.api.notification.api.NotificationConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationConfigProvider implements Factory<NotificationConfig> {
  @Override
  public NotificationConfig get() {
    return provideNotificationConfig();
  }

  public static NotificationConfigProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationConfig provideNotificationConfig() {
    return Preconditions.checkNotNullFromProvides(MediaModule.provideDefaultNotificationConfig());
  }

  private static final class InstanceHolder {
    private static final NotificationConfigProvider INSTANCE = new NotificationConfigProvider();
  }
}
