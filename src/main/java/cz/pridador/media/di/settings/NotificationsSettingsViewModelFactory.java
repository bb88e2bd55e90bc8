package cz.pridador.media.di.settings;

import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import menu.items.MenuItemsProvider;

import app.navigation.resolve.NavigationActionResolver;

import wu.a_2;

/**
 * The field names do not follow their types: notificationsSettingsProvider yields
 * MenuItemsProvider, interactorProvider yields NavigationActionResolver, and
 * notificationApiProvider yields NotificationController. Go by the types when wiring.
 */
public final class NotificationsSettingsViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final SettingsModule module;

  private final a_2<MenuItemsProvider> notificationsSettingsProvider;

  private final a_2<NavigationActionResolver> interactorProvider;

  private final a_2<NotificationController> notificationApiProvider;

  public NotificationsSettingsViewModelFactory(SettingsModule module,
      a_2<MenuItemsProvider> notificationsSettingsProvider,
      a_2<NavigationActionResolver> interactorProvider,
      a_2<NotificationController> notificationApiProvider) {
    this.module = module;
    this.notificationsSettingsProvider = notificationsSettingsProvider;
    this.interactorProvider = interactorProvider;
    this.notificationApiProvider = notificationApiProvider;
  }

  public static NotificationsSettingsViewModelFactory create(SettingsModule module,
      a_2<MenuItemsProvider> notificationsSettingsProvider,
      a_2<NavigationActionResolver> interactorProvider,
      a_2<NotificationController> notificationApiProvider) {
    return new NotificationsSettingsViewModelFactory(module, notificationsSettingsProvider, interactorProvider, notificationApiProvider);
  }

  public static ViewModelCreator<?> provideNotificationsSettingsViewModel(SettingsModule instance,
      MenuItemsProvider notificationsSettings, NavigationActionResolver interactor,
      NotificationController notificationApi) {
    return i_2.d(instance.provideNotificationsSettingsViewModel(notificationsSettings, interactor, notificationApi));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Arguments are passed positionally in the order menu items, resolver, controller, and
    // resolved left to right. The three types differ, so swapping any two fails to compile.
    return provideNotificationsSettingsViewModel(module, notificationsSettingsProvider.get(), interactorProvider.get(), notificationApiProvider.get());
  }
}
