package cz.pridador.media.di.settings;

import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import menu.items.MenuItemsProvider;

import app.navigation.resolve.NavigationActionResolver;

import javax.inject.Provider;

/**
 * The field names do not follow their types: notificationsSettingsProvider yields
 * MenuItemsProvider, interactorProvider yields NavigationActionResolver, and
 * notificationApiProvider yields NotificationController. Go by the types when wiring.
 */
public final class NotificationsSettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final SettingsModule module;

  private final Provider<MenuItemsProvider> notificationsSettingsProvider;

  private final Provider<NavigationActionResolver> interactorProvider;

  private final Provider<NotificationController> notificationApiProvider;

  public NotificationsSettingsViewModelFactory(SettingsModule module,
      Provider<MenuItemsProvider> notificationsSettingsProvider,
      Provider<NavigationActionResolver> interactorProvider,
      Provider<NotificationController> notificationApiProvider) {
    this.module = module;
    this.notificationsSettingsProvider = notificationsSettingsProvider;
    this.interactorProvider = interactorProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  public static NotificationsSettingsViewModelFactory create(SettingsModule module,
      Provider<MenuItemsProvider> notificationsSettingsProvider,
      Provider<NavigationActionResolver> interactorProvider,
      Provider<NotificationController> notificationApiProvider) {
    return new NotificationsSettingsViewModelFactory(module, notificationsSettingsProvider, interactorProvider, notificationApiProvider);
  }

  public static ViewModelCreator<?> provideNotificationsSettingsViewModel(SettingsModule instance,
      MenuItemsProvider notificationsSettings, NavigationActionResolver interactor,
      NotificationController notificationApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsSettingsViewModel(notificationsSettings, interactor, notificationApi));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Arguments are passed positionally in the order menu items, resolver, controller, and
    // resolved left to right. The three types differ, so swapping any two fails to compile.
    return provideNotificationsSettingsViewModel(module, notificationsSettingsProvider.get(), interactorProvider.get(), notificationApiProvider.get());
  }
}
