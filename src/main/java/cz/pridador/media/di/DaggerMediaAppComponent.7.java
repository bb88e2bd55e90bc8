/*
 * Builds the media app's object graph and fills the dependencies of Android components and
 * helpers. The initialization step turns module instances and providers assigned earlier into
 * factory providers and stores them in fields. Some are wrapped in DoubleCheck to get one shared,
 * lazily created instance, and some in SingleCheck to get a cached one. The inject methods take an
 * object that already exists (an activity, fragment, adapter, widget, receiver, parser or network
 * caller), set its members from those fields or from helper methods, and return the same object. A
 * factory keeps the providers handed to it, so fields must be assigned before a later factory
 * takes them as arguments and before any injection runs.
 */
package cz.pridador.media.di;

import accountmenu.AccountMenuDependencyFactory;
import albums.AlbumsAdapter;
import albums.AlbumsAdapterMembersInjector;
import analytics.AnalyticsRouter;
import analyticsapi.AnalyticsApiModule;
import analyticsapi.AnalyticsServiceFactory;
import audioplayer.injection.AudioPlayerModule;
import barcode.BarCodeNavigation;
import app.config.ConfigurationModule;
import contactmenu.MediaContactMenuNavigationRouter;
import context.ContextModule;
import cz.pridador.base.account.menu.repository.AccountMenuRepository;
import cz.pridador.base.action.resolver.di.ActionResolverWithException;
import cz.pridador.base.analytics.api.AnalyticsService;
import cz.pridador.base.analytics.util.AnalyticsPrefs;
import cz.pridador.base.analytics.util.LogOpenAppWorker;
import cz.pridador.base.analytics.util.LogOpenAppWorkerFactory;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.AppRepositoryModule;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.ContentResolverModule;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.app.navigation.manager.AppManager;
import cz.pridador.base.app.navigation.manager.PermissionManager;
import cz.pridador.base.app.navigation.manager.PermissionManagerFactory;
import cz.pridador.base.app.repository.AppSettingsPersistence;
import cz.pridador.base.app.repository.AppSettingsPersistenceMembersInjector;
import cz.pridador.base.app.util.PermissionPrefs;
import cz.pridador.base.app.util.PermissionPrefsFactory;
import cz.pridador.base.apprating.fragment.AppRatingFragment;
import cz.pridador.base.apprating.fragment.AppRatingFragmentMembersInjector;
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiver;
import cz.pridador.base.auth.activity.AuthActivity;
import cz.pridador.base.auth.activity.AuthActivityMembersInjector;
import cz.pridador.base.auth.di.AuthModule;
import cz.pridador.base.bottombar.activity.BottomBarActivity;
import cz.pridador.base.bottombar.activity.BottomBarActivityMembersInjector;
import cz.pridador.base.contact.repository.contact.ContactMenuApiRepository;
import cz.pridador.base.delegate.activity.DelegateActivity;
import cz.pridador.base.delegate.activity.DelegateActivityMembersInjector;
import cz.pridador.base.delegate.activity.InjectValuesWrapperFactory;
import cz.pridador.base.delegate.fragment.DelegateFragmentMembersInjector;
import cz.pridador.base.downloader.di.DownloaderModule;
import cz.pridador.base.downloader.downloader.DownloadQueueWorker;
import cz.pridador.base.downloader.downloader.DownloadQueueWorkerFactory;
import cz.pridador.base.downloader.downloader.Downloader;
import cz.pridador.base.downloader.repository.DownloaderRepository;
import cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory;
import cz.pridador.base.event.EventMessageModule;
import cz.pridador.base.event.EventMessageProviderFactory;
import cz.pridador.base.event.EventMessageSourcesFactory;
import cz.pridador.base.feedback.api.FeedbackApiRepository;
import cz.pridador.base.feedback.util.FeedbackWorker;
import cz.pridador.base.feedback.util.FeedbackWorkerFactory;
import cz.pridador.base.identity.di.AccountWsModule;
import cz.pridador.base.identity.di.IdentityLoggerModule;
import cz.pridador.base.identity.login.di.AuthorizationModule;
import cz.pridador.base.identity.login.di.LoginApiModule;
import cz.pridador.base.identity.login.repository.LoginApiRepository;
import cz.pridador.base.identity.ws.AccountWsParser;
import cz.pridador.base.identity.ws.AccountWsParserMembersInjector;
import cz.pridador.base.log.event.api.EventLogService;
import cz.pridador.base.log.event.util.EventLogWorker;
import cz.pridador.base.log.event.util.EventLogWorkerFactory;
import cz.pridador.base.log.event.web.repository.EventLogWebApiRepository;
import cz.pridador.base.log.event.web.repository.EventLogWebApiRepositoryFactory;
import cz.pridador.base.mvi.fragment.MviFragmentMembersInjector;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.di.HttpClientModule;
import cz.pridador.base.net.di.NetServiceModule;
import cz.pridador.base.net.di.NetworkLoggingModule;
import cz.pridador.base.net.di.NoLoggingOkHttpBuilderFactory;
import cz.pridador.base.net.di.OkHttpModule;
import cz.pridador.base.net.util.NetRequestLogger;
import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment;
import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragmentMembersInjector;
import cz.pridador.base.paymentcard.di.PaymentCardModule;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.repository.utils.settings.SettingsPersistenceDelegate;
import cz.pridador.base.setup.di.HomeProxyToolbarDelegateFactoryProvider;
import cz.pridador.base.setup.di.ServerSetupModule;
import cz.pridador.base.setup.di.SetupModule;
import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider;
import cz.pridador.base.setup.widget.BarCodeAppWidgetProviderMembersInjector;
import cz.pridador.base.setup.widget.BarCodeConfigureActivity;
import cz.pridador.base.setup.widget.BarCodeConfigureActivityMembersInjector;
import cz.pridador.base.user.web.account.menu.di.AccountMenuModule;
import cz.pridador.base.user.web.account.menu.di.AccountMenuRepositoryFactory;
import cz.pridador.base.user.web.account.menu.di.AccountMenuViewModelFactory;
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo;
import cz.pridador.base.util.fragment.AlzaBaseFragment;
import cz.pridador.base.utils.event.EventMessageProvider;
import cz.pridador.base.utils.event.EventMessageSource;
import cz.pridador.base.web.di.WebTermsServiceFactory;
import cz.pridador.base.web.di.WebTermsViewModelFactory;
import cz.pridador.base.web.di.WebViewModelFactory;
import cz.pridador.base.web.repository.WebApiRepository;
import cz.pridador.base.web.repository.WebTermsApiRepositoryFactory;
import cz.pridador.base.wizard.di.WizardViewModelFactory;
import cz.pridador.base.ws.BaseNetworkCaller;
import cz.pridador.base.ws.BaseNetworkCallerMembersInjector;
import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment;
import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragmentMembersInjector;
import cz.pridador.catalog.detail.watchdog.api.WatchdogService;
import cz.pridador.catalog.detail.watchdog.di.WatchdogServiceFactory;
import cz.pridador.catalog.detail.watchdog.di.WatchdogViewModelFactory;
import cz.pridador.catalog.detail.watchdog.repository.WatchdogApiRepositoryFactory;
import cz.pridador.catalog.homepage.di.LocalTitleSettingsRepositoryFactory;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsPersistence;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsPersistenceFactory;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsRepository;
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment;
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragmentMembersInjector;
import cz.pridador.media.audio.di.AudioBottomBarModule;
import cz.pridador.media.audio.di.AudioNotificationModule;
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment;
import cz.pridador.media.audio.fragment.AudiobookLibraryFragmentMembersInjector;
import cz.pridador.media.audio.repository.AudioPlayerErrorSource;
import cz.pridador.media.audio.repository.AudioPlayerErrorSourceFactory;
import cz.pridador.media.audio.repository.AudiobookMergeRepository;
import cz.pridador.media.di.account.AccountModule;
import cz.pridador.media.di.app.AppModule;
import cz.pridador.media.di.cart.CartModule;
import cz.pridador.media.di.dialog.DialogModule;
import cz.pridador.media.di.settings.SettingsModule;
import cz.pridador.media.di.style.MediaStyleModule;
import cz.pridador.media.settings.repository.AccountMenuLocalRepository;
import cz.pridador.music.fragment.AlbumListFragment;
import cz.pridador.music.fragment.AlbumListFragmentMembersInjector;
import cz.pridador.music.fragment.AlzaListFragment;
import cz.pridador.music.fragment.AlzaListFragmentMembersInjector;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.activity.reader.BookContentActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import database.DatabaseModule;
import device.DeviceManager;
import app.device.DeviceServicesModule;
import app.session.di.BottomBarNavigator;
import eshop.EshopAccountDetailRouter;
import eventlog.EventLogHelper;
import eventlogapi.EventLogServiceFactory;
import hometoolbar.HomeProxyToolbarDelegate;
import io.ktor.client.HttpClient;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import library.LibraryModule;
import app.reader.ReaderWsModule;
import lifecycle.LifecycleLog;
import location.LocationModule;
import mediaactivity.MediaActivityDelegateRouter;
import mediaactivity.MediaActivityDelegateRouterFactory;
import mediaactivity.MediaActivityModule;
import mediawizard.MediaWizardRepository;
import migration.MigrationModule;
import notificationservice.NotificationServiceModule;
import okhttp3.OkHttpClient;
import order.navigation.OrderNavigation;
import permission.PermissionDelegate;
import permission.PermissionDelegateFactoryImpl;
import prefs.PrefsModule;
import prefs.SettingsFactoryModule;
import ratingreminder.AppRatingReminderBroadcastReceiverMembersInjector;
import resources.ResourcesModule;
import retrofit2.Retrofit;
import search.SearchRouter;
import searchdelegate.SearchDelegate;
import searchdelegate.SearchDelegateFactoryImpl;
import settings.Settings;
import shared.SharedDependencyFactory;
import strings.StringSetProvider;
import toolbar.HomeProxyToolbarProvider;
import webnav.WebNavigation;
import ws.WsFacadeModule;
import ws.WsModule;

/*
 * Generated dependency-injection component of the media app: wires shared providers and
 * injects members into activities, fragments, widgets and receivers.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  private Provider<AccountMenuLocalRepository> accountMenuLocalRepositoryProvider;

  private Provider<ActionResolverWithException> actionResolverWithExceptionProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<AnalyticsRouter> analyticsRouterProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AudioPlayerErrorSource> audioPlayerErrorSourceProvider;

  private Provider<AudiobookMergeRepository> audiobookMergeRepositoryProvider;

  private Provider<SettingsPersistenceDelegate.Factory> bindSettingsPersistenceDelegateFactoryProvider;

  private Provider<ContactMenuApiRepository> contactMenuApiRepositoryProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<DownloaderRepository> downloaderRepositoryProvider;

  private Provider<EventLogWebApiRepository> eventLogWebApiRepositoryProvider;

  /**
   * Holds the SearchDelegate.Factory built over searchRouterProvider. The media activity delegate
   * router is created from it, so it has to be assigned first.
   */
  private Provider<SearchDelegate.Factory> factoryProvider;

  /**
   * Holds the permission delegate factory, the top of a chain that goes settings factory,
   * permission prefs, permission manager, delegate factory. BranchSelectionFragment takes its
   * permission delegate factory from a helper method rather than reading this field directly.
   */
  private Provider<PermissionDelegate.Factory> factoryProvider2;

  /**
   * The numbered factoryProvider3 to factoryProvider6 fields hold the worker factories for
   * open-app logging, the download queue, event log upload and feedback, in that order.
   */
  private Provider<LogOpenAppWorker.Factory> factoryProvider3;

  private Provider<DownloadQueueWorker.Factory> factoryProvider4;

  private Provider<EventLogWorker.Factory> factoryProvider5;

  private Provider<FeedbackWorker.Factory> factoryProvider6;

  private Provider<FeedbackApiRepository> feedbackApiRepositoryProvider;

  /**
   * Activities receive this provider itself, not a resolved DelegateValues, so the values are
   * created only when the activity calls get().
   */
  private Provider<DelegateActivity.DelegateValues> injectValuesWrapperProvider;

  private Provider<LocalTitleSettingsPersistence> localTitleSettingsPersistenceProvider;

  private Provider<LoginApiRepository> loginApiRepositoryProvider;

  private Provider<MediaActivityDelegateRouter> mediaActivityDelegateRouterProvider;

  private Provider<MediaContactMenuNavigationRouter> mediaContactMenuNavigationRouterProvider;

  private Provider<MediaWizardRepository> mediaWizardRepositoryProvider;

  /**
   * The set is built from one collection contribution (StringSetProvider) and no single-element
   * contributions.
   */
  private Provider<Set<String>> namedSetOfStringProvider;

  private Provider<NetRequestLogger> netRequestLoggerProvider;

  private Provider<PermissionManager> permissionManagerProvider;

  private Provider<PermissionPrefs> permissionPrefsProvider;

  /**
   * The account view model provider is built from this provider, so this one must be assigned
   * first.
   */
  private Provider<AccountMenuRepository<AccountUserInfo>> provideAccountRepositoryProvider;

  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  /**
   * Ktor client for the main API. The watchdog service and the analytics service are both built on
   * it.
   */
  private Provider<HttpClient> provideApiKtorProvider;

  private Provider<Downloader> provideDownloaderProvider;

  private Provider<EshopAccountDetailRouter> provideEshopAccountDetailRouterProvider;

  private Provider<EventLogHelper> provideEventLogHelperProvider;

  private Provider<EventLogService> provideEventLogServiceProvider;

  /**
   * Wrapped in DoubleCheck, so every activity delegate router that resolves it gets the same
   * EventMessageProvider.
   */
  private Provider<EventMessageProvider> provideEventMessageProvider;

  private Provider<Set<EventMessageSource>> provideEventMessageSourcesProvider;

  private Provider<HomeProxyToolbarDelegate.Factory> provideHomeProxyToolbarDelegateFactoryProvider;

  private Provider<LifecycleLog> provideLifecycleLogProvider;

  private Provider<LocalTitleSettingsRepository> provideLocalTitleSettingsRepositoryProvider;

  /**
   * A second Ktor client kept apart from provideApiKtorProvider. Only the event log service is
   * built on it.
   */
  private Provider<HttpClient> provideLogApiKtorProvider;

  /**
   * OkHttp builder derived from provideOkHttpClientProvider and cached by DoubleCheck.
   */
  private Provider<OkHttpClient.Builder> provideNoLoggingOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitApiSvcBuilderProvider;

  private Provider<Json> provideSerializationProvider;

  private Provider<Settings.Factory> provideSettingsFactoryProvider;

  /**
   * Both view-model creator fields have the wildcard type ViewModelCreator<?>, so the field name
   * is what tells the user-account creator from the watchdog one.
   */
  private Provider<ViewModelCreator<?>> provideUserWebAccountViewModelProvider;

  private Provider<WatchdogService> provideWatchdogServiceProvider;

  private Provider<ViewModelCreator<?>> provideWatchdogViewModelProvider;

  private Provider<SearchRouter> searchRouterProvider;

  /**
   * Assigns the view-model, repository, delegate-factory and worker-factory providers in
   * dependency order. It reads fields assigned earlier, such as provideApiKtorProvider,
   * provideSettingsFactoryProvider and provideOkHttpClientProvider, and it reads
   * eventMessageModuleParam and okHttpModuleParam directly. Where an expression assigns a field
   * inline, that field is set before the enclosing factory is created, so a later line in this
   * method can reuse it.
   */
  private void initialize5(AccountWsModule accountWsModuleParam,
      AppFileSystemModule appFileSystemModuleParam,
      AppRepositoryModule appRepositoryModuleParam,
      AppSettingsModule appSettingsModuleParam,
      AudioPlayerModule audioPlayerModuleParam,
      AudioBottomBarModule audioBottomBarModuleParam,
      AuthModule.Companion authModuleParam,
      AuthorizationModule authorizationModuleParam,
      ContextModule contextModuleParam,
      CartModule cartModuleParam,
      ConfigurationModule configurationModuleParam,
      ContentResolverModule contentResolverModuleParam,
      DatabaseModule databaseModuleParam,
      MigrationModule migrationModuleParam,
      DeviceServicesModule deviceServicesModuleParam,
      AudioNotificationModule audioNotificationModuleParam,
      DownloaderModule downloaderModuleParam,
      EventMessageModule eventMessageModuleParam,
      FileProvidersModule fileProvidersModuleParam,
      AnalyticsApiModule analyticsApiModuleParam,
      SetupModule setupModuleParam,
      IdentityLoggerModule identityLoggerModuleParam,
      HttpClientModule httpClientModuleParam,
      LocationModule locationModuleParam,
      LoginApiModule loginApiModuleParam,
      AccountModule accountModuleParam,
      AppModule appModuleParam,
      DialogModule dialogModuleParam,
      MediaActivityModule mediaActivityModuleParam,
      NotificationServiceModule notificationServiceModuleParam,
      ServerSetupModule serverSetupModuleParam,
      WsModule wsModuleParam,
      WsFacadeModule wsFacadeModuleParam,
      NetServiceModule.Companion netServiceModuleParam,
      OkHttpModule okHttpModuleParam,
      PackageManagerModule packageManagerModuleParam,
      PaymentCardModule.Companion paymentCardModuleParam,
      LibraryModule libraryModuleParam,
      ReaderWsModule readerWsModuleParam,
      PrefsModule prefsModuleParam,
      ResourcesModule resourcesModuleParam,
      NetworkLoggingModule networkLoggingModuleParam,
      SettingsModule settingsModuleParam,
      SettingsFactoryModule settingsFactoryModuleParam,
      SystemServiceModule systemServiceModuleParam,
      AccountMenuModule accountMenuModuleParam) {
    // The account repository factory gets userWebMergeRepositoryProvider in two argument
    // positions, and a fresh AccountMenuDependencyFactory provider. The raw (Provider) casts let
    // fields declared with concrete generic types fill parameters declared with other provider
    // types.
    provideAccountRepositoryProvider = AccountMenuRepositoryFactory.create(provideEshopAccountDetailRouterProvider,
        (Provider) userWebMergeRepositoryProvider, (Provider) accountMenuLocalRepositoryProvider,
        (Provider) appManagerProvider, (Provider) AccountMenuDependencyFactory.create(), (Provider) this.webNavigationProvider,
        (Provider) remoteConfigProvider, (Provider) serverConfigLocalRepositoryProvider,
        (Provider) userWebMergeRepositoryProvider);
    // Must come after the account repository assignment, because provideAccountRepositoryProvider
    // is passed here. If the two were swapped, this factory would capture a null provider and fail
    // only when the view model is first requested.
    provideUserWebAccountViewModelProvider = AccountMenuViewModelFactory.create((Provider) userWebMergeRepositoryProvider,
        (Provider) contactMenuApiRepositoryProvider, (Provider) SharedDependencyFactory.create(),
        (Provider) actionResolverWithExceptionProvider, (Provider) mediaContactMenuNavigationRouterProvider,
        provideAccountRepositoryProvider, (Provider) accountMenuLocalRepositoryProvider,
        (Provider) loginApiRepositoryProvider, (Provider) deviceManagerProvider, (Provider) appManagerProvider);
    // Built inside out. The watchdog service sits on the main API Ktor client. The repository
    // factory over it is wrapped in SingleCheck, so the repository is cached after its first
    // creation. The view model factory then takes that repository and the user merge repository.
    // Both inner providers are also stored in their fields as the expression runs.
    provideWatchdogViewModelProvider = WatchdogViewModelFactory.create(watchdogApiRepositoryProvider = SingleCheck.provider(WatchdogApiRepositoryFactory.create(provideWatchdogServiceProvider = WatchdogServiceFactory.create(provideApiKtorProvider))),
        (Provider) userWebMergeRepositoryProvider);
    // Local copies of the two fields. webNavigationProvider goes into two separate parameters of
    // the web view model factory.
    Provider<WebApiRepository> webApiRepositoryProvider = this.webApiRepositoryProvider;
    Provider<WebNavigation> webNavigationProvider = this.webNavigationProvider;
    providesWebViewModelProvider = WebViewModelFactory.create((Provider) webApiRepositoryProvider,
        (Provider) webNavigationProvider, (Provider) webNavigationProvider,
        (Provider) actionResolverWithExceptionProvider, (Provider) serverConfigLocalRepositoryProvider);
    // Unlike the watchdog chain, the web terms service is built from the Retrofit API service
    // builder, not from a Ktor client. Its repository is also cached through SingleCheck.
    providesWebTermsViewModelProvider = WebTermsViewModelFactory.create(webTermsApiRepositoryProvider = SingleCheck.provider(WebTermsApiRepositoryFactory.create(provideWebTermsServiceProvider = WebTermsServiceFactory.create(provideRetrofitApiSvcBuilderProvider))),
        DynamicFormNavigationRouterFactory.create());
    providesWizardViewModelProvider = WizardViewModelFactory.create((Provider) mediaWizardRepositoryProvider,
        (Provider) SharedDependencyFactory.create());
    // The activity delegate router built further down reads factoryProvider, so this assignment
    // must come before it.
    factoryProvider = SearchDelegateFactoryImpl.create((Provider) searchRouterProvider);
    // The module's collection of event message sources is one of the two inputs to the merged set
    // built below.
    provideEventMessageSourcesProvider = EventMessageSourcesFactory.create(eventMessageModuleParam);
    // Assigned before the set is built, because the set builder takes this provider as its
    // single-element contribution.
    audioPlayerErrorSourceProvider = AudioPlayerErrorSourceFactory.create((Provider) audiobookMergeRepositoryProvider);
    // SetFactory.builder(1, 1) reserves room for one single-element provider and one collection
    // provider. The resulting set combines the module's sources with the audio player error
    // source. DoubleCheck makes the EventMessageProvider built from that set a single, lazily
    // created instance. The raw local variable passes the same provider on to the router factory.
    Provider eventMessageProvider = provideEventMessageProvider = DoubleCheck.provider(EventMessageProviderFactory.create(eventMessageModuleParam,
        setOfEventMessageSourceProvider = SetFactory.<EventMessageSource>builder(1, 1).addCollectionProvider(provideEventMessageSourcesProvider)
        .addProvider(audioPlayerErrorSourceProvider).build()));
    // The router factory is not wrapped in DoubleCheck or SingleCheck, unlike the event message
    // provider it receives, so sharing a router depends only on how the factory itself creates
    // instances.
    mediaActivityDelegateRouterProvider = MediaActivityDelegateRouterFactory.create((Provider) factoryProvider, eventMessageProvider);
    // Gives the activity delegate values a fresh shared-dependency provider together with the
    // event log helper provider, which the feedback worker factory uses too.
    injectValuesWrapperProvider = InjectValuesWrapperFactory.create((Provider) SharedDependencyFactory.create(),
        provideEventLogHelperProvider);
    // Title settings persistence is built on the settings persistence delegate factory. The
    // repository over it is cached by SingleCheck, while the persistence provider stored in the
    // field is not wrapped.
    provideLocalTitleSettingsRepositoryProvider = SingleCheck.provider(LocalTitleSettingsRepositoryFactory.create(localTitleSettingsPersistenceProvider = LocalTitleSettingsPersistenceFactory.create(bindSettingsPersistenceDelegateFactoryProvider)));
    // Builds settings factory, permission prefs, permission manager and delegate factory in one
    // expression. Each intermediate provider is stored in its field along the way.
    factoryProvider2 = PermissionDelegateFactoryImpl.create(permissionManagerProvider = PermissionManagerFactory.create(permissionPrefsProvider = PermissionPrefsFactory.create(provideSettingsFactoryProvider)));
    provideHomeProxyToolbarDelegateFactoryProvider = HomeProxyToolbarDelegateFactoryProvider.create((Provider) HomeProxyToolbarProvider.create());
    // Needs provideOkHttpClientProvider to be assigned already, because the builder factory keeps
    // that provider together with okHttpModuleParam.
    provideNoLoggingOkHttpBuilderProvider = DoubleCheck.provider(NoLoggingOkHttpBuilderFactory.create(okHttpModuleParam, provideOkHttpClientProvider));
    // builder(0, 1) declares no single-element contributions and one collection contribution.
    namedSetOfStringProvider = SetFactory.<String>builder(0, 1).addCollectionProvider(StringSetProvider.create()).build();
    // The analytics service shares the main API Ktor client with the watchdog service. The
    // open-app worker factory also takes the user merge repository, the device manager and the
    // analytics prefs.
    factoryProvider3 = LogOpenAppWorkerFactory.create(provideAnalyticsServiceProvider = AnalyticsServiceFactory.create(provideApiKtorProvider),
        (Provider) userWebMergeRepositoryProvider, (Provider) deviceManagerProvider, analyticsPrefsProvider);
    // The download queue worker factory keeps the downloader and downloader repository providers,
    // and resolves them only when a worker is created.
    factoryProvider4 = DownloadQueueWorkerFactory.create(provideDownloaderProvider,
        downloaderRepositoryProvider);
    // The event log service sits on the log Ktor client. The web API repository combines it with
    // lifecycle logging, device, app manager, network request logging and user data. The worker
    // factory then adds the analytics router and the shared Json serializer.
    factoryProvider5 = EventLogWorkerFactory.create(eventLogWebApiRepositoryProvider = EventLogWebApiRepositoryFactory.create(provideEventLogServiceProvider = EventLogServiceFactory.create(provideLogApiKtorProvider),
        provideLifecycleLogProvider, (Provider) deviceManagerProvider, (Provider) appManagerProvider,
        (Provider) netRequestLoggerProvider, (Provider) userWebMergeRepositoryProvider),
        (Provider) analyticsRouterProvider, provideSerializationProvider);
    // Shares provideSerializationProvider with the event log worker and
    // provideEventLogHelperProvider with the activity values wrapper.
    factoryProvider6 = FeedbackWorkerFactory.create((Provider) feedbackApiRepositoryProvider,
        provideEventLogHelperProvider, provideSerializationProvider);
  }

  /**
   * Each get() call resolves its dependency at injection time, so the parser receives instances
   * rather than providers.
   */
  private AccountWsParser injectAccountWsParser(AccountWsParser instance) {
    AccountWsParserMembersInjector.injectUserWebMergeRepository(instance, userWebMergeRepositoryProvider.get());
    AccountWsParserMembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Fragment injection runs from the base classes down: first the delegate router, then the MVI
   * view-model factory, then the fragment's own fields. Each injection creates a new
   * OrderNavigation, so two fragments never share one.
   */
  private AfterOrderPaymentFragment injectAfterOrderPaymentFragment(AfterOrderPaymentFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    MviFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    AfterOrderPaymentFragmentMembersInjector.injectOrderNavigation(instance, new OrderNavigation());
    return instance;
  }

  /**
   * Injects the delegate router first, then the list-fragment fields (ws facade and configuration
   * manager), and then this fragment's own dependencies.
   */
  private AlbumListFragment injectAlbumListFragment(AlbumListFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    AlzaListFragmentMembersInjector.injectWsFacade(instance, namedWsFacade3());
    AlzaListFragmentMembersInjector.injectConfigurationManager(instance, configurationManager());
    AlbumListFragmentMembersInjector.injectCatalogHomepageRouter(instance, catalogHomepageRouter());
    AlbumListFragmentMembersInjector.injectUserWebMergeRepository(instance, userWebMergeRepositoryProvider.get());
    AlbumListFragmentMembersInjector.injectLoginRequiredFragmentDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    AlbumListFragmentMembersInjector.injectServerConfigLocalRepository(instance, serverConfigLocalRepository());
    AlbumListFragmentMembersInjector.injectMediaClearRouter(instance, mediaClearRouter());
    // A new BottomBarNavigator is created for every injected fragment. It is not taken from a
    // provider.
    AlbumListFragmentMembersInjector.injectNavigator(instance, new BottomBarNavigator());
    AlbumListFragmentMembersInjector.injectAlzaMediaPrefs(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * The adapter is not a fragment, so it receives no delegate router. It uses the same ws facade
   * variant (namedWsFacade3) as the music list fragments.
   */
  private AlbumsAdapter injectAlbumsAdapter(AlbumsAdapter instance) {
    AlbumsAdapterMembersInjector.injectWsFacade(instance, namedWsFacade3());
    AlbumsAdapterMembersInjector.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    AlbumsAdapterMembersInjector.injectAlzaMediaPrefs(instance, alzaMediaPrefs());
    AlbumsAdapterMembersInjector.injectAnalyticsRouter(instance, analyticsRouter());
    return instance;
  }

  private AlzaBaseFragment injectAlzaBaseFragment(AlzaBaseFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    return instance;
  }

  private AlzaListFragment injectAlzaListFragment(AlzaListFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    AlzaListFragmentMembersInjector.injectWsFacade(instance, namedWsFacade3());
    AlzaListFragmentMembersInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  /**
   * Same steps as the music package's list fragment, but this class from the reader package gets
   * namedWsFacade4 instead of namedWsFacade3.
   */
  private cz.pridador.reader.fragment.AlzaListFragment injectAlzaListFragment2(
      cz.pridador.reader.fragment.AlzaListFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    cz.pridador.reader.fragment.AlzaListFragmentMembersInjector.injectWsFacade(instance, namedWsFacade4());
    cz.pridador.reader.fragment.AlzaListFragmentMembersInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  private AlzaNeoFragment injectAlzaNeoFragment(AlzaNeoFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    MviFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    AlzaNeoFragmentMembersInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  /**
   * The rating helper comes from mediaAppRatingHelperProvider, the same provider the reminder
   * receiver uses.
   */
  private AppRatingFragment injectAppRatingFragment(AppRatingFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    MviFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    AppRatingFragmentMembersInjector.injectAppRatingHelper(instance, mediaAppRatingHelperProvider.get());
    return instance;
  }

  /**
   * A broadcast receiver gets no delegate router or view-model factory, only the rating prefs, the
   * reminder creator, remote config and the rating helper.
   */
  private AppRatingReminderBroadcastReceiver injectAppRatingReminderBroadcastReceiver(
      AppRatingReminderBroadcastReceiver instance) {
    AppRatingReminderBroadcastReceiverMembersInjector.injectAppRatingPrefs(instance, mediaAppRatingPrefs());
    AppRatingReminderBroadcastReceiverMembersInjector.injectAppRatingReminderCreator(instance, appRatingReminderCreator());
    AppRatingReminderBroadcastReceiverMembersInjector.injectRemoteConfig(instance, remoteConfig());
    AppRatingReminderBroadcastReceiverMembersInjector.injectAppRatingHelper(instance, mediaAppRatingHelperProvider.get());
    return instance;
  }

  /**
   * The persistence has one dependency, the delegate returned by delegate().
   */
  private AppSettingsPersistence injectAppSettingsPersistence(AppSettingsPersistence instance) {
    AppSettingsPersistenceMembersInjector.injectDelegate(instance, delegate());
    return instance;
  }

  private AudiobookLibraryFragment injectAudiobookLibraryFragment(
      AudiobookLibraryFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    MviFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    AudiobookLibraryFragmentMembersInjector.injectLoginRequiredFragmentDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    AudiobookLibraryFragmentMembersInjector.injectNavigator(instance, new BottomBarNavigator());
    return instance;
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    // Activities receive the router provider and the values-wrapper provider themselves, so
    // resolution waits until the activity calls get(). The raw cast adapts the router provider to
    // the injector's parameter type.
    DelegateActivityMembersInjector.injectActivityDelegateRouter(instance, (Provider) mediaActivityDelegateRouterProvider);
    DelegateActivityMembersInjector.injectValuesWrapper(instance, injectValuesWrapperProvider);
    AuthActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * The widget provider gets a new BarCodeNavigation on each injection, along with the empty-cart
   * router resolved from its provider.
   */
  private BarCodeAppWidgetProvider injectBarCodeAppWidgetProvider(BarCodeAppWidgetProvider instance) {
    BarCodeAppWidgetProviderMembersInjector.injectNavigation(instance, new BarCodeNavigation());
    BarCodeAppWidgetProviderMembersInjector.injectEmptyCartContentRouter(instance, emptyCartContentRouterProvider.get());
    BarCodeAppWidgetProviderMembersInjector.injectSearchRouter(instance, searchRouter());
    BarCodeAppWidgetProviderMembersInjector.injectDeviceManager(instance, deviceManager());
    return instance;
  }

  /**
   * Gets the same delegate router and values-wrapper providers as the other activities, plus a
   * device manager instance.
   */
  private BarCodeConfigureActivity injectBarCodeConfigureActivity(
      BarCodeConfigureActivity instance) {
    DelegateActivityMembersInjector.injectActivityDelegateRouter(instance, (Provider) mediaActivityDelegateRouterProvider);
    DelegateActivityMembersInjector.injectValuesWrapper(instance, injectValuesWrapperProvider);
    BarCodeConfigureActivityMembersInjector.injectDeviceManager(instance, deviceManager());
    return instance;
  }

  /**
   * The client comes from provideOkHttpClientProvider, the same provider the no-logging builder is
   * derived from.
   */
  private BaseNetworkCaller injectBaseNetworkCaller(BaseNetworkCaller instance) {
    BaseNetworkCallerMembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  /**
   * Injects the two activity delegate providers and an analytics router instance.
   */
  private BookContentActivity injectBookContentActivity(BookContentActivity instance) {
    DelegateActivityMembersInjector.injectActivityDelegateRouter(instance, (Provider) mediaActivityDelegateRouterProvider);
    DelegateActivityMembersInjector.injectValuesWrapper(instance, injectValuesWrapperProvider);
    BookContentActivityMembersInjector.injectAnalyticsRouter(instance, analyticsRouter());
    return instance;
  }

  /**
   * Besides the delegate providers, it receives the bottom bar items, the activity delegate
   * factory array, extra items, an analytics router and a style.
   */
  private BottomBarActivity injectBottomBarActivity(BottomBarActivity instance) {
    DelegateActivityMembersInjector.injectActivityDelegateRouter(instance, (Provider) mediaActivityDelegateRouterProvider);
    DelegateActivityMembersInjector.injectValuesWrapper(instance, injectValuesWrapperProvider);
    BottomBarActivityMembersInjector.injectBottomBarItems(instance, setOfBottomBarItem());
    BottomBarActivityMembersInjector.injectActivityDelegateFactories(instance, namedAlzaBaseActivityDelegateFactoryArray());
    // SetFactory.empty() is passed here, so no extra bottom bar items are contributed.
    BottomBarActivityMembersInjector.injectExtraItems(instance, SetFactory.empty());
    BottomBarActivityMembersInjector.injectAnalyticsRouter(instance, analyticsRouter());
    // The style comes from a static method on MediaStyleModule, so no module instance is needed.
    BottomBarActivityMembersInjector.injectStyle(instance, MediaStyleModule.provideStyle());
    return instance;
  }

  /**
   * Uses the usual fragment chain of delegate router and view-model factory, then the permission
   * delegate factory returned by permissionDelegateFactory().
   */
  private BranchSelectionFragment injectBranchSelectionFragment(BranchSelectionFragment instance) {
    DelegateFragmentMembersInjector.injectFragmentDelegateRouter(instance, mediaFragmentDelegateRouter());
    MviFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    BranchSelectionFragmentMembersInjector.injectPermissionDelegateFactory(instance, permissionDelegateFactory());
    return instance;
  }
}
