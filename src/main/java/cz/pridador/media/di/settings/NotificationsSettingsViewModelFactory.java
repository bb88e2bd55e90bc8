/*
 * Supplies a ViewModelCreator for notification settings. It resolves a MenuItemsProvider, a
 * NavigationActionResolver and a NotificationController from their Providers and hands them, with
 * the stored SettingsModule, to provideNotificationsSettingsViewModel. The static create builds
 * the factory from its four parts, and the static provide method runs the module call directly
 * with values already resolved. Nothing is cached, so every get() queries all three providers
 * again.
 */
package cz.pridador.media.di.settings;

import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import menu.items.MenuItemsProvider;

import app.navigation.resolve.NavigationActionResolver;

import javax.inject.Provider;

public final class NotificationsSettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final SettingsModule module;

  private final Provider<MenuItemsProvider> menuItemsProvider;

  private final Provider<NavigationActionResolver> actionResolverProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  public NotificationsSettingsViewModelFactory(SettingsModule module,
      Provider<MenuItemsProvider> menuItemsProvider,
      Provider<NavigationActionResolver> actionResolverProvider,
      Provider<NotificationController> notificationControllerProvider) {
    this.module = module;
    this.menuItemsProvider = menuItemsProvider;
    this.actionResolverProvider = actionResolverProvider;
    this.notificationControllerProvider = notificationControllerProvider;
  }

  public static NotificationsSettingsViewModelFactory create(SettingsModule module,
      Provider<MenuItemsProvider> menuItemsProvider,
      Provider<NavigationActionResolver> actionResolverProvider,
      Provider<NotificationController> notificationControllerProvider) {
    return new NotificationsSettingsViewModelFactory(module, menuItemsProvider, actionResolverProvider, notificationControllerProvider);
  }

  public static ViewModelCreator<?> provideNotificationsSettingsViewModel(SettingsModule instance,
      MenuItemsProvider menuItems, NavigationActionResolver actionResolver,
      NotificationController notificationController) {
    // Throws NullPointerException if the module returns a null creator.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsSettingsViewModel(menuItems, actionResolver, notificationController));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Arguments are evaluated left to right, so the menu items provider is queried first and the
    // notification controller last; an exception from one stops the later ones.
    return provideNotificationsSettingsViewModel(module, menuItemsProvider.get(), actionResolverProvider.get(), notificationControllerProvider.get());
  }
}
