package cz.pridador.base.contact.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import menu.items.MenuItemsProvider;

import javax.inject.Provider;

public final class TermsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<MenuItemsProvider> termsProvider;

  private final Provider<NavigationActionResolver> settingsProvider;

  public TermsViewModelFactory(Provider<MenuItemsProvider> termsProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    this.termsProvider = termsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TermsViewModelFactory create(Provider<MenuItemsProvider> termsProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    return new TermsViewModelFactory(termsProvider, settingsProvider);
  }

  /**
   * Parameter order must match providesTermsViewModel: MenuItemsProvider first, then
   * NavigationActionResolver. This MenuItemsProvider comes from the menu.items package.
   */
  public static ViewModelCreator<?> provide(MenuItemsProvider termsProvider,
      NavigationActionResolver settingsProvider) {
    return Preconditions.checkNotNullFromProvides(ContactModule.providesTermsViewModel(termsProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are resolved on every get(), left to right.
    return provide(termsProvider.get(), settingsProvider.get());
  }
}
