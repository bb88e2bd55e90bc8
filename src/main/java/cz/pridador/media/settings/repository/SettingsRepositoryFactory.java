/*
 * Assembles an AccountMenuLocalRepository from twelve dependencies, ranging from navigation
 * objects to user, auth, menu item and remote config sources. Each dependency arrives as a
 * Provider that the constructor stores in a field, and nothing is resolved until get(). get() then
 * resolves all twelve in a fixed order and hands them to newInstance, which calls the repository
 * constructor positionally.
 */
package cz.pridador.media.settings.repository;

import auth.AuthSettings2;
import app.contact2.ContactNavigation;
import cz.pridador.base.config.RemoteConfig2;
import debug.DebugNavigationRouter;
import app.download3.DownloadNavigator;
import app.feedback.FeedbackNavigation;
import dagger.internal.Factory;
import menu.items.MenuItemsProvider;
import navigation.SettingsCommands;
import app.payment.navigation.PaymentNavigation;
import app.settings2.ObservableToggle;
import user.UserRepository;
import web.WebNavigationRouter;
import javax.inject.Provider;

/**
 * Implements dagger's Factory, so a component can call get() to obtain an
 * AccountMenuLocalRepository; create() and the constructor are two equivalent ways to build this
 * factory.
 */
public final class SettingsRepositoryFactory implements Factory<AccountMenuLocalRepository> {
  private final Provider<FeedbackNavigation> feedbackNavigation;

  private final Provider<ObservableToggle> observableToggle;

  private final Provider<DebugNavigationRouter> debugNavigationRouter;

  /**
   * Wildcards accept any UserRepository type arguments; the repository receives the resolved value
   * as UserRepository<?, ?>.
   */
  private final Provider<UserRepository<?, ?>> userRepository;

  private final Provider<ContactNavigation> contactNavigation;

  private final Provider<SettingsCommands> settingsCommands;

  private final Provider<PaymentNavigation> paymentNavigation;

  private final Provider<WebNavigationRouter> webNavigationRouter;

  private final Provider<DownloadNavigator> downloadNavigator;

  private final Provider<AuthSettings2> authSettings;

  private final Provider<MenuItemsProvider> menuItemsProvider;

  private final Provider<RemoteConfig2> remoteConfig;

  /**
   * Stores providers only; resolving here would pin instances at factory creation instead of at
   * each get() call.
   */
  public SettingsRepositoryFactory(Provider<FeedbackNavigation> feedbackNavigation,
      Provider<ObservableToggle> observableToggle,
      Provider<DebugNavigationRouter> debugNavigationRouter,
      Provider<UserRepository<?, ?>> userRepository,
      Provider<ContactNavigation> contactNavigation,
      Provider<SettingsCommands> settingsCommands,
      Provider<PaymentNavigation> paymentNavigation,
      Provider<WebNavigationRouter> webNavigationRouter,
      Provider<DownloadNavigator> downloadNavigator, Provider<AuthSettings2> authSettings,
      Provider<MenuItemsProvider> menuItemsProvider, Provider<RemoteConfig2> remoteConfig) {
    this.feedbackNavigation = feedbackNavigation;
    this.observableToggle = observableToggle;
    this.debugNavigationRouter = debugNavigationRouter;
    this.userRepository = userRepository;
    this.contactNavigation = contactNavigation;
    this.settingsCommands = settingsCommands;
    this.paymentNavigation = paymentNavigation;
    this.webNavigationRouter = webNavigationRouter;
    this.downloadNavigator = downloadNavigator;
    this.authSettings = authSettings;
    this.menuItemsProvider = menuItemsProvider;
    this.remoteConfig = remoteConfig;
  }

  /**
   * Takes the same twelve providers in the same order as the constructor and wraps them in a new
   * factory.
   */
  public static SettingsRepositoryFactory create(Provider<FeedbackNavigation> feedbackNavigation,
      Provider<ObservableToggle> observableToggle,
      Provider<DebugNavigationRouter> debugNavigationRouter,
      Provider<UserRepository<?, ?>> userRepository,
      Provider<ContactNavigation> contactNavigation,
      Provider<SettingsCommands> settingsCommands,
      Provider<PaymentNavigation> paymentNavigation,
      Provider<WebNavigationRouter> webNavigationRouter,
      Provider<DownloadNavigator> downloadNavigator, Provider<AuthSettings2> authSettings,
      Provider<MenuItemsProvider> menuItemsProvider, Provider<RemoteConfig2> remoteConfig) {
    return new SettingsRepositoryFactory(feedbackNavigation, observableToggle, debugNavigationRouter, userRepository, contactNavigation, settingsCommands, paymentNavigation, webNavigationRouter, downloadNavigator, authSettings, menuItemsProvider, remoteConfig);
  }

  /**
   * All twelve parameter types are distinct, so a mismatch with the AccountMenuLocalRepository
   * constructor order shows up as a compile error rather than a silent swap.
   */
  public static AccountMenuLocalRepository newInstance(FeedbackNavigation feedbackNavigation,
      ObservableToggle observableToggle, DebugNavigationRouter debugNavigationRouter,
      UserRepository<?, ?> userRepository, ContactNavigation contactNavigation,
      SettingsCommands settingsCommands, PaymentNavigation paymentNavigation,
      WebNavigationRouter webNavigationRouter, DownloadNavigator downloadNavigator,
      AuthSettings2 authSettings, MenuItemsProvider menuItemsProvider,
      RemoteConfig2 remoteConfig) {
    // Arguments go to the constructor in exactly the received order; no defaults or null checks
    // are applied here.
    return new AccountMenuLocalRepository(feedbackNavigation, observableToggle, debugNavigationRouter, userRepository, contactNavigation, settingsCommands, paymentNavigation, webNavigationRouter, downloadNavigator, authSettings, menuItemsProvider, remoteConfig);
  }

  @Override
  public AccountMenuLocalRepository get() {
    // Each call resolves all twelve providers left to right before construction; if any provider
    // throws, no repository is built and the exception propagates.
    return newInstance(feedbackNavigation.get(), observableToggle.get(), debugNavigationRouter.get(), userRepository.get(), contactNavigation.get(), settingsCommands.get(), paymentNavigation.get(), webNavigationRouter.get(), downloadNavigator.get(), authSettings.get(), menuItemsProvider.get(), remoteConfig.get());
  }
}
