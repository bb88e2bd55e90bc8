package cz.pridador.media.settings.repository;

import auth.AuthSettings2;
import app.contact2.ContactNavigation;
import cz.pridador.base.config.RemoteConfig2;
import debug.DebugNavigationRouter;
import app.download3.DownloadNavigator;
import app.feedback.FeedbackNavigation;
import hu.f_2;
import menu.items.MenuItemsProvider;
import navigation.SettingsCommands;
import app.payment.navigation.PaymentNavigation;
import app.settings2.ObservableToggle;
import user.UserRepository;
import web.WebNavigationRouter;
import wu.a_2;

/**
 * Wraps twelve dependencies for AccountMenuLocalRepository, each kept as a provider until get()
 * runs.
 */
public final class SettingsRepositoryFactory implements f_2<AccountMenuLocalRepository> {
  private final a_2<FeedbackNavigation> feedbackNavigation;

  private final a_2<ObservableToggle> observableToggle;

  private final a_2<DebugNavigationRouter> debugNavigationRouter;

  private final a_2<UserRepository<?, ?>> userRepository;

  private final a_2<ContactNavigation> contactNavigation;

  private final a_2<SettingsCommands> settingsCommands;

  private final a_2<PaymentNavigation> paymentNavigation;

  private final a_2<WebNavigationRouter> webNavigationRouter;

  private final a_2<DownloadNavigator> downloadNavigator;

  private final a_2<AuthSettings2> authSettings;

  private final a_2<MenuItemsProvider> menuItemsProvider;

  private final a_2<RemoteConfig2> remoteConfig;

  /**
   * Parameter order here, in create, in newInstance and in get matches the
   * AccountMenuLocalRepository constructor, so adding or removing a dependency means changing all
   * four in step.
   */
  public SettingsRepositoryFactory(a_2<FeedbackNavigation> feedbackNavigation,
      a_2<ObservableToggle> observableToggle,
      a_2<DebugNavigationRouter> debugNavigationRouter,
      a_2<UserRepository<?, ?>> userRepository,
      a_2<ContactNavigation> contactNavigation,
      a_2<SettingsCommands> settingsCommands,
      a_2<PaymentNavigation> paymentNavigation,
      a_2<WebNavigationRouter> webNavigationRouter,
      a_2<DownloadNavigator> downloadNavigator, a_2<AuthSettings2> authSettings,
      a_2<MenuItemsProvider> menuItemsProvider, a_2<RemoteConfig2> remoteConfig) {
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

  public static SettingsRepositoryFactory create(a_2<FeedbackNavigation> feedbackNavigation,
      a_2<ObservableToggle> observableToggle,
      a_2<DebugNavigationRouter> debugNavigationRouter,
      a_2<UserRepository<?, ?>> userRepository,
      a_2<ContactNavigation> contactNavigation,
      a_2<SettingsCommands> settingsCommands,
      a_2<PaymentNavigation> paymentNavigation,
      a_2<WebNavigationRouter> webNavigationRouter,
      a_2<DownloadNavigator> downloadNavigator, a_2<AuthSettings2> authSettings,
      a_2<MenuItemsProvider> menuItemsProvider, a_2<RemoteConfig2> remoteConfig) {
    return new SettingsRepositoryFactory(feedbackNavigation, observableToggle, debugNavigationRouter, userRepository, contactNavigation, settingsCommands, paymentNavigation, webNavigationRouter, downloadNavigator, authSettings, menuItemsProvider, remoteConfig);
  }

  /**
   * For callers that already hold resolved instances; no provider is touched on this path.
   */
  public static AccountMenuLocalRepository newInstance(FeedbackNavigation feedbackNavigation,
      ObservableToggle observableToggle, DebugNavigationRouter debugNavigationRouter,
      UserRepository<?, ?> userRepository, ContactNavigation contactNavigation,
      SettingsCommands settingsCommands, PaymentNavigation paymentNavigation,
      WebNavigationRouter webNavigationRouter, DownloadNavigator downloadNavigator,
      AuthSettings2 authSettings, MenuItemsProvider menuItemsProvider,
      RemoteConfig2 remoteConfig) {
    return new AccountMenuLocalRepository(feedbackNavigation, observableToggle, debugNavigationRouter, userRepository, contactNavigation, settingsCommands, paymentNavigation, webNavigationRouter, downloadNavigator, authSettings, menuItemsProvider, remoteConfig);
  }

  /**
   * Resolves all twelve providers in declaration order on every call, so each repository is a new
   * object built from whatever the providers currently return. userRepository is wildcard-typed,
   * so any UserRepository parameterisation is accepted.
   */
  @Override
  public AccountMenuLocalRepository get() {
    return newInstance(feedbackNavigation.get(), observableToggle.get(), debugNavigationRouter.get(), userRepository.get(), contactNavigation.get(), settingsCommands.get(), paymentNavigation.get(), webNavigationRouter.get(), downloadNavigator.get(), authSettings.get(), menuItemsProvider.get(), remoteConfig.get());
  }
}
