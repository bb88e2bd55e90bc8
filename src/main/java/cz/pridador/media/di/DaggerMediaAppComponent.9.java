/*
 * Gives the media app's activities, fragments, services, views and parsers their dependencies by
 * member injection. Each private inject method takes an instance that already exists. It passes
 * that instance, one dependency at a time, to static setter helpers from injector classes, then
 * returns the same object it received. Dependencies come from three places: the Provider fields,
 * either resolved with get() at injection time or handed over whole; this component's own methods
 * such as mediaFragmentDelegateRouter(), viewModelFactoryFactory() and configurationManager(); and
 * plain new instances of navigator and config classes. Fragments get the shared delegate helper
 * first and their type-specific dependencies after it. The delegate-based activities get the
 * delegate factory and values provider first. The inject methods keep no state of their own; all
 * shared state sits in the fields.
 */
package cz.pridador.media.di;

import android.content.ContentResolver;

import app.session.di.BottomBarNavigator;
import app.context.ContextFactory;
import cz.pridador.audioplayer.player.MediaPlayerService;
import cz.pridador.audioplayer.player.MediaPlayerServiceInjector;
import cz.pridador.base.debug.fragment.DebugFragmentResultInjector;
import cz.pridador.base.debug.fragment.PermissionFragment;
import cz.pridador.base.delegate.activity.ActivityDelegateInjector;
import cz.pridador.base.delegate.fragment.FragmentDelegateInjector__ExperimentalApi;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.delegate.toolbar.SharedToolbarItemsDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarActionInjector;
import cz.pridador.base.delegate.toolbar.ToolbarItemInjector;
import cz.pridador.base.dialog.activity.ActivityViewModelInjector;
import cz.pridador.base.dialog.activity.BaseDialogActivity;
import cz.pridador.base.dialog.di.BaseDialogFragment;
import cz.pridador.base.dialog.di.DialogViewModelInjector;
import cz.pridador.base.dialog.fragment.FragmentStateInjector;
import cz.pridador.base.dialog.fragment.FullscreenDialogFragmentInjector;
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment;
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity;
import cz.pridador.base.dialog.slide.activity.SlideDialogActivityInjector;
import cz.pridador.base.feedback.activity.FeedbackActivityInjector;
import cz.pridador.base.feedback.activity.ShakeFeedbackDelegate;
import cz.pridador.base.formview.PhoneValidator;
import cz.pridador.base.formview.PhoneValidatorMembersInjector;
import cz.pridador.base.identity.form.view.PhoneLayout;
import cz.pridador.base.identity.form.view.PhoneLayoutInjector__ExperimentalApi;
import cz.pridador.base.identity.fragment.register.RegisterFragment;
import cz.pridador.base.mvi.fragment.FragmentViewModelInjector;
import cz.pridador.base.mvi.fragment.MviFragment;
import cz.pridador.base.payment.fragment.gateway.GatewayFragmentInjector;
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment;
import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment;
import cz.pridador.base.paymentcard.fragment.PaymentCardFragmentInjector__ExperimentalApi;
import cz.pridador.base.paymentcard.fragment.PaymentCardFragmentSetter;
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment;
import cz.pridador.base.reminder.util.ReminderService;
import cz.pridador.base.reminder.util.ReminderServiceInjector;
import cz.pridador.base.web.fragment.PremiumWebFragment;
import cz.pridador.base.web.fragment.UserWebFragmentMembersInjector;
import cz.pridador.base.web.fragment.WebFragmentMembersInjector;
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment;
import cz.pridador.catalog.detail.misc.fragment.OtherFragmentOInjector_V2_4__ExperimentalApi;
import cz.pridador.catalog.homepage.fragment.ToolbarFragmentKt;
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment;
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragmentInjector__ExperimentalApi;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderService;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderServiceInjector;
import cz.pridador.catalog.product.list.fragment.FragmentHelperInjector;
import cz.pridador.catalog.product.list.fragment.FragmentOrderInjector;
import cz.pridador.catalog.product.list.fragment.ParamListFragment;
import cz.pridador.catalog.product.list.fragment.ProductListFragment;
import cz.pridador.media.di.catalog.ProductRowConfig;
import cz.pridador.media.homepage.fragment.HomepageFragmentInjector__ExperimentalApi;
import cz.pridador.media.homepage.fragment.MediaHomepageFragment;
import cz.pridador.media.searchelectroniccontent.fragment.SearchElectronicContentFragmentInjector__ExperimentalApi;
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.activity.MusicActivityInjector;
import cz.pridador.music.fragment.AbstractMusicDetailFragment;
import cz.pridador.music.fragment.FragmentFieldInjector;
import cz.pridador.music.fragment.MusicDetailFragmentInjector__ExperimentalApi;
import cz.pridador.music.fragment.RemoveDialogAccessor;
import cz.pridador.music.fragment.RemoveFromLibraryDialog;
import cz.pridador.music.fragment.TrackPlayerFragment;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivity;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivityInjector_V2_17;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivitySetters;
import cz.pridador.reader.activity.reader.ReadingActivity;
import cz.pridador.reader.activity.reader.ReadingActivityInjector;
import cz.pridador.reader.fragment.magazine.MagazineFragmentHelper;
import cz.pridador.reader.fragment.magazine.MagazineFragmentInjector__ExperimentalApi;
import cz.pridador.reader.fragment.magazine.MagazineListFragment;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;
import app.download2.DownloadFieldSetters;
import app.dialog2.InfoDialogNavigation;
import app.downloader.DownloadService;
import app.downloader.DownloadServiceInjector;
import app.musicplayer.MusicPlayerService;
import app.musicplayer.MusicServiceInjector;
import app.musicplayer.PlayerBinder2;
import app.musicplayer.PlayerView;
import app.musicplayer.QueueSourceSetter;
import app.musicplayer.TrackQueue;
import music.ws.MusicWsParser;
import music.ws.MusicWsParserInjector;
import navigation.HomeNavigator;
import okhttp3.OkHttpClient;
import app.reader2.BookReaderFragment;
import app.music.legacy.DownloadMenuHelper;
import app.music.legacy.DownloadMenuInjector;
import app.reader.download.BookDownloader;
import app.reader.download.BookDownloaderInjector;
import readerws.ReaderWsParser;
import readerws.ReaderWsParserInjector;
import app.reader.fragment.BaseReaderFragment;
import reading.ReadingFragmentInjector;
import app.di.settings.SettingsProviderFactory;
import tracklist.AdapterBinder;
import tracklist.TrackListAdapter;
import app.identity.verification.SmsVerificationFragment;
import app.identity.verification.SmsVerificationInjector;
import app.activation.ProductVoucherActivationFragment;
import voucher.ProductVoucherActivationFragmentInjector__ExperimentalApi;

/**
 * Implements MediaAppComponent. The Provider fields are not final and are used without null
 * checks, so each must be assigned before any inject method that reads it runs, or that call
 * throws NullPointerException.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Resolved with get() in both download-helper injections, where the UserCookieJar goes to
   * DownloadFieldSetters.setClient.
   */
  private inject.Provider<cz.pridador.base.user.common.util.UserCookieJar> alzaCookieManagerProvider;

  /**
   * Final module that injectMusicWsParser turns into a Context through
   * ContextFactory.provideContext on every injection.
   */
  private final app.context.ContextProvider baseContextModule;

  /**
   * Final module passed to SettingsProviderFactory.provideSettings each time a ReaderWsParser is
   * injected.
   */
  private final app.di.settings.SettingsFactoryProvider settingsPreferenceModule;

  /**
   * Handed to ActivityDelegateInjector.injectDelegate as the provider itself, not a resolved
   * value, so resolving the DelegateValues is left to the activity.
   */
  private inject.Provider<cz.pridador.base.delegate.activity.DelegateActivity.DelegateValues> injectValuesWrapperProvider;

  /**
   * Cast to the raw inject.Provider type and passed whole to
   * ActivityDelegateInjector.injectFactory in every delegate-based activity, rather than being
   * resolved here.
   */
  private inject.Provider<app.di2.SearchToolbarDelegates> mediaActivityDelegateRouterProvider;

  /**
   * Passed unresolved to both web-service parsers, so when the ContentResolver is fetched is up to
   * the parser.
   */
  private inject.Provider<ContentResolver> provideContentResolverProvider;

  /**
   * Resolved with get() at each injection that needs an EventLogger, so each target receives
   * whatever the provider returns at that moment.
   */
  private inject.Provider<app.logging.api.EventLogger> provideEventLogHelperProvider;

  /**
   * Resolved with get() in both download-helper injections and passed to
   * DownloadFieldSetters.setRequestBuilder.
   */
  private inject.Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Resolved with get() in many injections, and some call get() twice for one target, as
   * PhoneLayout and PremiumWebFragment do. Whether those calls give one shared instance depends on
   * the provider's scope.
   */
  private inject.Provider<cz.pridador.base.user.web.repository.UserWebMergeRepository> userWebMergeRepositoryProvider;

  /**
   * Sets three things in order: the shared fragment delegate helper, the view model factory, then
   * configurationManager() as the output through the versioned other-fragment injector.
   */
  private PeltaVioFragment injectPeltaVioFragment(PeltaVioFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    OtherFragmentOInjector_V2_4__ExperimentalApi.injectOutput(instance, configurationManager());
    return instance;
  }

  /**
   * Like the other delegate-based activities, first receives the delegate factory provider and the
   * values provider. It then gets a fresh HomeNavigator and the user web repository resolved at
   * this moment.
   */
  private MagazineLibraryActivity injectMagazineLibraryActivity(MagazineLibraryActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (inject.Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    MagazineLibraryActivityInjector_V2_17.injectHomeProxyApi(instance, new HomeNavigator());
    MagazineLibraryActivityInjector_V2_17.injectUserRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the delegate helper but no view model factory. Seven setters then supply the homepage
   * router, the fourth named web facade, the event logger, a login-required toolbar delegate
   * factory, a new BottomBarNavigator, the media prefs and the analytics router.
   */
  private MagazineListFragment injectMagazineLibraryFragment(MagazineListFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    MagazineFragmentInjector__ExperimentalApi.setHomepageRequest(instance, catalogHomepageRouter());
    MagazineFragmentInjector__ExperimentalApi.setFacade(instance, namedWsFacade4());
    MagazineFragmentInjector__ExperimentalApi.setEventLogger(instance, provideEventLogHelperProvider.get());
    MagazineFragmentInjector__ExperimentalApi.setToolbarDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    MagazineFragmentInjector__ExperimentalApi.setRouter(instance, new BottomBarNavigator());
    MagazineFragmentInjector__ExperimentalApi.setSettings(instance, alzaMediaPrefs());

    MagazineFragmentInjector__ExperimentalApi.setAnalytics(instance, analyticsRouter());






    return instance;
  }

  /**
   * After the helper and view model factory, its toolbar is set through ToolbarFragmentKt from
   * configurationManager(). Each injected homepage fragment also gets a fresh ProductRowConfig.
   */
  private MediaHomepageFragment injectMediaHomepageFragment(MediaHomepageFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());



    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    ToolbarFragmentKt.setToolbar(instance, configurationManager());

    HomepageFragmentInjector__ExperimentalApi.injectComponent(instance, new ProductRowConfig());



    return instance;
  }

  /**
   * The service's only dependency is appManager().
   */
  private MediaPlayerService injectMediaPlayerService(MediaPlayerService instance) {
    MediaPlayerServiceInjector.injectAppManager(instance, appManager());
    return instance;
  }

  /**
   * Uses the usual activity delegate pair, then a new HomeNavigator, the user repository resolved
   * now, and configurationManager() as the environment.
   */
  private MusicActivity injectMusicActivity(MusicActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (inject.Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    MusicActivityInjector.setNavigator(instance, new HomeNavigator());
    MusicActivityInjector.setUserRepository(instance, userWebMergeRepositoryProvider.get());
    MusicActivityInjector.setEnvironment(instance, configurationManager());
    return instance;
  }

  /**
   * Its first three setters match injectReaderDownloadHelper: the OkHttpClient to
   * setRequestBuilder, the cookie jar to setClient and mediaDownloadRouter() as the listener. The
   * only difference is its callbacks, which come from namedWsFacade3().
   */
  private DownloadService injectMusicDownloadHelper(DownloadService instance) {
    DownloadFieldSetters.setRequestBuilder(instance, provideOkHttpClientProvider.get());
    DownloadFieldSetters.setClient(instance, alzaCookieManagerProvider.get());
    DownloadFieldSetters.setListener(instance, mediaDownloadRouter());
    DownloadServiceInjector.setCallbacks(instance, namedWsFacade3());
    return instance;
  }

  /**
   * Seven setters. namedWsFacade3(), the facade the music download, remove and track-detail
   * injections also use, serves as its web service. appManager() is the app config and
   * mediaAppRatingRouter() the playback tracker.
   */
  private MusicPlayerService injectMusicService(MusicPlayerService instance) {
    MusicServiceInjector.setWebService(instance, namedWsFacade3());
    MusicServiceInjector.setAppConfig(instance, appManager());
    MusicServiceInjector.setEventLogger(instance, provideEventLogHelperProvider.get());
    MusicServiceInjector.setNotificationChannels(instance, notificationManager());
    MusicServiceInjector.setPlaybackTracker(instance, mediaAppRatingRouter());
    MusicServiceInjector.setSettings(instance, alzaMediaPrefs());
    MusicServiceInjector.setConnectivity(instance, deviceManager());
    return instance;
  }

  /**
   * The queue's source is the media prefs from alzaMediaPrefs().
   */
  private TrackQueue injectMusicTrackLoader(TrackQueue instance) {
    QueueSourceSetter.setSource(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * Mixes resolved values with one unresolved provider. The media prefs go to setMediaUtil, the
   * EventLogger from get() goes to setSettings, and the ContentResolver provider is passed whole.
   * The Context is built from the context module on each call.
   */
  private MusicWsParser injectMusicWsParser(MusicWsParser instance) {
    MusicWsParserInjector.setMediaUtil(instance, alzaMediaPrefs());
    MusicWsParserInjector.setResolverProvider(instance, provideContentResolverProvider);
    MusicWsParserInjector.setSettings(instance, provideEventLogHelperProvider.get());
    MusicWsParserInjector.setContext(instance, ContextFactory.provideContext(baseContextModule));
    return instance;
  }

  /**
   * The smallest fragment setup, with just the delegate helper and the view model factory. Many
   * fragment methods below repeat these two calls before adding their own.
   */
  private MviFragment injectMviFragment(MviFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * Sets the second argument (a new HomeNavigator) before the first (configurationManager()). The
   * view model factory goes through DialogViewModelInjector rather than the fragment view model
   * injector.
   */
  private BaseDialogFragment injectMviFullscreenDialogFragment(BaseDialogFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());
    FullscreenDialogFragmentInjector.injectSecondArgument(instance, new HomeNavigator());



    FullscreenDialogFragmentInjector.injectFirstArgument(instance, configurationManager());

    DialogViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * After the helper and view model factory, the payment card setter receives the analytics router
   * and deviceManager() as its device provider.
   */
  private NewPaymentCardFragment injectNewPaymentCardFragment(NewPaymentCardFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    PaymentCardFragmentSetter.injectAnalyticsNavigationRouter(instance, analyticsRouter());
    PaymentCardFragmentSetter.injectDeviceProvider(instance, deviceManager());






    return instance;
  }

  /**
   * Does not use the activity delegate pair. All five dependencies are set directly: feedback
   * navigation, analytics router, event logger, device manager and configuration.
   */
  private PSPDFKitActivity injectPSPDFKitActivity(PSPDFKitActivity instance) {
    PSPDFKitActivitySetters.setFeedbackService(instance, feedbackNavigation());
    PSPDFKitActivitySetters.setAnalytics(instance, analyticsRouter());
    PSPDFKitActivitySetters.setLogger(instance, provideEventLogHelperProvider.get());
    PSPDFKitActivitySetters.setDevice(instance, deviceManager());

    PSPDFKitActivitySetters.setConfiguration(instance, configurationManager());
    return instance;
  }

  /**
   * Standard helper and view model factory, then configurationManager() as the list helper.
   */
  private ParamListFragment injectParamListFragment(ParamListFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    FragmentHelperInjector.injectHelper(instance, configurationManager());
    return instance;
  }

  /**
   * Standard helper and view model factory, then configurationManager() as the presenter.
   */
  private PaymentCardPickerFragment injectPaymentCardPickerFragment(PaymentCardPickerFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    PaymentCardFragmentInjector__ExperimentalApi.setPresenter(instance, configurationManager());




    return instance;
  }

  /**
   * Uses the same three web-fragment setters as injectPremiumFragment: the EventLogger through
   * injectSecond, debugLocalRepository() through injectFirst and the user repository through
   * injectThird. It then adds basePaymentResultNavigator() for gateway navigation.
   */
  private PaymentGatewayFragment injectPaymentGatewayWebFragment(PaymentGatewayFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());


    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WebFragmentMembersInjector.injectSecond(instance, provideEventLogHelperProvider.get());
    WebFragmentMembersInjector.injectFirst(instance, debugLocalRepository());
    WebFragmentMembersInjector.injectThird(instance, userWebMergeRepositoryProvider.get());

    GatewayFragmentInjector.injectNavigation(instance, basePaymentResultNavigator());
    return instance;
  }

  /**
   * Shares the three reading setters (fourth named facade, rating router, configuration) with the
   * other two reader fragments. It calls configurationManager() a second time for
   * MagazineFragmentHelper.setEnvironment.
   */
  private MagazinePreviewFragment injectPdfReadingFeaturedFragment(MagazinePreviewFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    ReadingFragmentInjector.injectFacade(instance, namedWsFacade4());
    ReadingFragmentInjector.injectRatingRouter(instance, mediaAppRatingRouter());
    ReadingFragmentInjector.injectConfigurationManager(instance, configurationManager());

    MagazineFragmentHelper.setEnvironment(instance, configurationManager());
    return instance;
  }

  /**
   * Receives exactly the reading setters of injectReadingFragment and nothing further.
   */
  private BookReaderFragment injectPdfReadingSimpleFragment(BookReaderFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    ReadingFragmentInjector.injectFacade(instance, namedWsFacade4());
    ReadingFragmentInjector.injectRatingRouter(instance, mediaAppRatingRouter());
    ReadingFragmentInjector.injectConfigurationManager(instance, configurationManager());



    return instance;
  }

  /**
   * Standard helper and view model factory, then permissionDelegateFactory() as the debug
   * fragment's result.
   */
  private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    DebugFragmentResultInjector.injectResult(instance, permissionDelegateFactory());
    return instance;
  }

  /**
   * The view model slot and the user repository slot both receive
   * userWebMergeRepositoryProvider.get(), resolved separately for each slot.
   */
  private PhoneLayout injectPhoneLayout(PhoneLayout instance) {
    PhoneLayoutInjector__ExperimentalApi.setViewModel(instance, userWebMergeRepositoryProvider.get());
    PhoneLayoutInjector__ExperimentalApi.setUserRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * The validator's single dependency is the user web repository, resolved when it is injected.
   */
  private PhoneValidator injectPhoneValidator(PhoneValidator instance) {
    PhoneValidatorMembersInjector.injectUserWebRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the view model factory through FragmentStateInjector instead of
   * FragmentViewModelInjector.
   */
  private PickSelectableItemFragment injectPickSelectableItemFragment(PickSelectableItemFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentStateInjector.injectViewModel(instance, viewModelFactoryFactory());

    return instance;
  }

  /**
   * After the helper, the player page gets the media prefs, the user repository resolved now and
   * configurationManager().
   */
  private TrackPlayerFragment injectPlayerPageFragment(TrackPlayerFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentFieldInjector.injectMediaUtil(instance, alzaMediaPrefs());
    FragmentFieldInjector.injectWebUserRepository(instance, userWebMergeRepositoryProvider.get());
    FragmentFieldInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  /**
   * searchRouter() becomes the download provider and mediaDownloadRouter() the playlist
   * repository, followed by the media prefs as settings.
   */
  private DownloadMenuHelper injectPopupHelper(DownloadMenuHelper instance) {
    DownloadMenuInjector.injectDownloadProvider(instance, searchRouter());
    DownloadMenuInjector.injectPlaylistRepository(instance, mediaDownloadRouter());
    DownloadMenuInjector.injectSettings(instance, alzaMediaPrefs());



    return instance;
  }

  /**
   * Runs the same three web-fragment setters as the payment gateway. It then adds injectUserWeb,
   * so the user repository provider is resolved twice for one fragment.
   */
  private PremiumWebFragment injectPremiumFragment(PremiumWebFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());


    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WebFragmentMembersInjector.injectSecond(instance, provideEventLogHelperProvider.get());
    WebFragmentMembersInjector.injectFirst(instance, debugLocalRepository());
    WebFragmentMembersInjector.injectThird(instance, userWebMergeRepositoryProvider.get());
    UserWebFragmentMembersInjector.injectUserWeb(instance, userWebMergeRepositoryProvider.get());


    return instance;
  }

  /**
   * After the standard pair, configurationManager() goes in as factory, the EventLogger as router,
   * mediaProductDetailConfig() as component and remoteConfig() as config.
   */
  private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    ProductDetailFragmentInjector__ExperimentalApi.injectFactory(instance, configurationManager());
    ProductDetailFragmentInjector__ExperimentalApi.injectRouter(instance, provideEventLogHelperProvider.get());

    ProductDetailFragmentInjector__ExperimentalApi.injectComponent(instance, mediaProductDetailConfig());
    ProductDetailFragmentInjector__ExperimentalApi.injectConfig(instance, remoteConfig());
    return instance;
  }

  /**
   * First runs the two ReminderServiceInjector setters that injectReminderService also uses. It
   * then sets four product-detail ones: reminder actions, a new BottomBarNavigator,
   * reminderCreator() and productDetailReminderCreator().
   */
  private ProductDetailReminderService injectProductDetailReminderService(
      ProductDetailReminderService instance) {
    ReminderServiceInjector.setNotificationManager(instance, notificationManager());
    ReminderServiceInjector.setEventLogger(instance, provideEventLogHelperProvider.get());

    ProductDetailReminderServiceInjector.injectHelper(instance, productDetailReminderActions());
    ProductDetailReminderServiceInjector.injectRouter(instance, new BottomBarNavigator());
    ProductDetailReminderServiceInjector.injectReminderUtil(instance, reminderCreator());
    ProductDetailReminderServiceInjector.injectReminder(instance, productDetailReminderCreator());
    return instance;
  }

  /**
   * Standard helper and view model factory, then configurationManager() as the order dependency.
   */
  private ProductListFragment injectProductListFragment(ProductListFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());


    FragmentOrderInjector.injectOrder(instance, configurationManager());
    return instance;
  }

  /**
   * Gets a new HomeNavigator, the server config repository and mediaClearRouter() as request
   * factory. It also gets namedWsFacade(), the unnumbered facade, unlike the numbered facades used
   * elsewhere here.
   */
  private ProductVoucherActivationFragment injectProductVoucherActivationFragment(
      ProductVoucherActivationFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    ProductVoucherActivationFragmentInjector__ExperimentalApi.injectNavigator(instance, new HomeNavigator());
    ProductVoucherActivationFragmentInjector__ExperimentalApi.injectRepository(instance, serverConfigLocalRepository());
    ProductVoucherActivationFragmentInjector__ExperimentalApi.injectRequestFactory(instance, mediaClearRouter());


    ProductVoucherActivationFragmentInjector__ExperimentalApi.injectFacade(instance, namedWsFacade());

    return instance;
  }

  /**
   * Sets the activity delegate pair, then the view model factory through
   * ActivityViewModelInjector.
   */
  private BaseDialogActivity injectProgressActivity(BaseDialogActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (inject.Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);


    ActivityViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * After the download setters it shares with injectMusicDownloadHelper, it takes namedWsFacade4()
   * as web service and a new BottomBarNavigator.
   */
  private BookDownloader injectReaderDownloadHelper(BookDownloader instance) {
    DownloadFieldSetters.setRequestBuilder(instance, provideOkHttpClientProvider.get());
    DownloadFieldSetters.setClient(instance, alzaCookieManagerProvider.get());
    DownloadFieldSetters.setListener(instance, mediaDownloadRouter());
    BookDownloaderInjector.setWebService(instance, namedWsFacade4());
    BookDownloaderInjector.setNavigator(instance, new BottomBarNavigator());

    return instance;
  }

  /**
   * Takes the download router, settings built afresh from the settings module on this call, the
   * media prefs, and the ContentResolver provider left unresolved.
   */
  private ReaderWsParser injectReaderWsParser(ReaderWsParser instance) {
    ReaderWsParserInjector.injectDownloadRouter(instance, mediaDownloadRouter());

    ReaderWsParserInjector.injectSettings(instance, SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    ReaderWsParserInjector.injectMediaPrefs(instance, alzaMediaPrefs());
    ReaderWsParserInjector.injectContentResolverProvider(instance, provideContentResolverProvider);
    return instance;
  }

  /**
   * Sets the activity delegate pair, then a new HomeNavigator, debugLocalRepository() as reading
   * interactor, the media prefs as media helper and configurationManager() as settings.
   */
  private ReadingActivity injectReadingActivity(ReadingActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (inject.Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    ReadingActivityInjector.injectHomeNavigator(instance, new HomeNavigator());
    ReadingActivityInjector.injectReadingInteractor(instance, debugLocalRepository());
    ReadingActivityInjector.injectMediaHelper(instance, alzaMediaPrefs());
    ReadingActivityInjector.injectSettings(instance, configurationManager());
    return instance;
  }

  /**
   * The reading setters shared by all three reader fragments: namedWsFacade4(),
   * mediaAppRatingRouter() and configurationManager().
   */
  private BaseReaderFragment injectReadingFragment(BaseReaderFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    ReadingFragmentInjector.injectFacade(instance, namedWsFacade4());
    ReadingFragmentInjector.injectRatingRouter(instance, mediaAppRatingRouter());
    ReadingFragmentInjector.injectConfigurationManager(instance, configurationManager());


    return instance;
  }

  /**
   * Receives only the helper and the view model factory.
   */
  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());





    return instance;
  }

  /**
   * Sets the notification manager and EventLogger, the same pair
   * injectProductDetailReminderService sets first.
   */
  private ReminderService injectReminderService(ReminderService instance) {
    ReminderServiceInjector.setNotificationManager(instance, notificationManager());
    ReminderServiceInjector.setEventLogger(instance, provideEventLogHelperProvider.get());
    return instance;
  }

  /**
   * After the helper, its facade is namedWsFacade3(), shared with the other music injections.
   */
  private RemoveFromLibraryDialog injectRemoveFromLibraryConfirmFragment(
      RemoveFromLibraryDialog instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    RemoveDialogAccessor.setFacade(instance, namedWsFacade3());




    return instance;
  }

  /**
   * Standard helper and view model factory, then configurationManager() as the electronic-content
   * repository.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());


    SearchElectronicContentFragmentInjector__ExperimentalApi.injectRepository(instance, configurationManager());
    return instance;
  }

  /**
   * feedbackNavigation() is called twice, once as navigation router and once as feedback toggle.
   */
  private ShakeFeedbackDelegate injectShakeActivityDelegate(ShakeFeedbackDelegate instance) {
    FeedbackActivityInjector.injectFeedbackNavigationRouter(instance, feedbackNavigation());
    FeedbackActivityInjector.injectFeedbackToggle(instance, feedbackNavigation());
    return instance;
  }

  /**
   * Sets the activity delegate pair, then configurationManager() as the activity argument.
   */
  private SlideDialogActivity injectSlideDialogActivity(SlideDialogActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (inject.Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    SlideDialogActivityInjector.injectActivityArgument(instance, configurationManager());
    return instance;
  }

  /**
   * The player panel's media manager is the media prefs.
   */
  private PlayerView injectSlidingMusicPanel(PlayerView instance) {
    PlayerBinder2.setMediaManager(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * Sets the action factories from provideToolbarActions().
   */
  private SharedToolbarItemsDelegate injectToolbarActionsComposeDelegate(
      SharedToolbarItemsDelegate instance) {
    ToolbarActionInjector.injectActionFactories(instance, provideToolbarActions());
    return instance;
  }

  /**
   * Sets the menu item factories from setOfToolbarMenuItem().
   */
  private BaseToolbarDelegate injectToolbarFragmentDelegate(BaseToolbarDelegate instance) {
    ToolbarItemInjector.injectItemFactories(instance, setOfToolbarMenuItem());
    return instance;
  }

  /**
   * Binds the media prefs to the track list adapter.
   */
  private TrackListAdapter injectTracksCursorAdapter(TrackListAdapter instance) {
    AdapterBinder.bindMediaUtil(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * After the helper, sets the third named facade, the media prefs and configurationManager(),
   * with no view model factory.
   */
  private AbstractMusicDetailFragment injectTracksFragment(AbstractMusicDetailFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());



    MusicDetailFragmentInjector__ExperimentalApi.injectFacade(instance, namedWsFacade3());
    MusicDetailFragmentInjector__ExperimentalApi.injectMediaPrefs(instance, alzaMediaPrefs());
    MusicDetailFragmentInjector__ExperimentalApi.injectConfigurationManager(instance, configurationManager());

    return instance;
  }

  /**
   * After the helper, the verification fragment gets namedWsFacade2() as facade and a new
   * InfoDialogNavigation as presenter for each injection.
   */
  private SmsVerificationFragment injectTwoFactorDialogFragment(SmsVerificationFragment instance) {
    FragmentDelegateInjector__ExperimentalApi.injectHelper(instance, mediaFragmentDelegateRouter());



    SmsVerificationInjector.setFacade(instance, namedWsFacade2());
    SmsVerificationInjector.setPresenter(instance, new InfoDialogNavigation());


    return instance;
  }

}
