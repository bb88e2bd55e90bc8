/*
 * Fills already-constructed activities, fragments, services, delegates and navigation commands
 * with their collaborators, one private method per target type. Each method passes the instance to
 * static injector helpers, one setter call per dependency, and returns the same object so a caller
 * can use the result directly. Values reach the setters in four ways: read from a shared holder
 * field with get(), handed over as the holder itself so the target resolves it later, built from
 * one of the two module fields through a static factory, or constructed inline with new. Every
 * holder field is dereferenced without a null check, so all must be assigned before any injection
 * runs.
 */
package cz.pridador.media.di;

import chat.ChatSearchManager;
import cz.pridador.base.android.gallery.ui.activity.GalleryActivity;
import cz.pridador.base.android.gallery.ui.activity.GalleryActivityMembersInjector;
import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate;
import cz.pridador.base.chat.common.fragment.ChatFragmentInjector;
import cz.pridador.base.debug.fragment.CountryDialogFragment;
import cz.pridador.base.debug.fragment.DebugFragmentOptionsInjector;
import cz.pridador.base.debug.fragment.DebugFragmentStateInjector;
import cz.pridador.base.debug.fragment.DebugFragmentViewModelInjector;
import cz.pridador.base.debug.fragment.DeviceInfoFragment;
import cz.pridador.base.debug.fragment.DomainDialogFragment;
import cz.pridador.base.delegate.activity.ActivityDelegateInjector;
import cz.pridador.base.delegate.activity.DelegateActivity;
import cz.pridador.base.delegate.fragment.DelegateFragment;
import cz.pridador.base.delegate.fragment.FragmentDelegateInjector;
import cz.pridador.base.delegate.toolbar.ActivityLogoDelegate;
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarDelegateInjector;
import cz.pridador.base.delegate.toolbar.ToolbarItemInjector;
import cz.pridador.base.delegate.toolbar.ToolbarMenuInjector;
import cz.pridador.base.delegate.util.AppLocaleDelegate;
import cz.pridador.base.delegate.util.DelegateRegistryInjector;
import cz.pridador.base.dialog.slide.activity.SlideActivityViewModelInjector;
import cz.pridador.base.dialog.slide.activity.SlideDialogToolbarDelegate;
import cz.pridador.base.dynamicform.activity.DynamicFormActivity;
import cz.pridador.base.dynamicform.activity.DynamicFormActivityInjector;
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity;
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivityInjector;
import cz.pridador.base.fcm.util.fcm.FcmIntentService;
import cz.pridador.base.fcm.util.fcm.FcmIntentServiceInjector;
import cz.pridador.base.feedback.fragment.FeedbackFormFragment;
import cz.pridador.base.feedback.fragment.FeedbackFragmentMembersInjector;
import cz.pridador.base.identity.login.fragment.LoginFragmentInjector;
import cz.pridador.base.identity.login.fragment.LoginRequiredFragment;
import cz.pridador.base.mvi.fragment.FragmentViewModelInjector;
import cz.pridador.base.navigation.command.ActivityRouterCommand;
import cz.pridador.base.navigation.command.CommandRouterInjector;
import cz.pridador.base.navigation.command.DialogRouterCommand;
import cz.pridador.base.navigation.command.FragmentRouterCommand;
import cz.pridador.base.navigation.command.NavigatorRouterInjector;
import cz.pridador.base.navigation.command.RouterAssignInjector;
import cz.pridador.base.net.fragment.CaptchaFragment;
import cz.pridador.base.net.fragment.CaptchaFragmentInjector;
import cz.pridador.base.net.fragment.FragmentFieldsInjector;
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment;
import cz.pridador.base.payment.fragment.googlepay.GooglePayFragmentInjector;
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.repository.file.di.FileRepositoryFactory;
import cz.pridador.base.setup.fragment.HomeProxyFragment;
import cz.pridador.base.setup.fragment.SetupFragmentMembersInjector;
import cz.pridador.base.setup.repository.SetupApiRepository;
import cz.pridador.base.setup.util.DeleteImageCacheInjector;
import cz.pridador.base.setup.util.DeleteImageCacheService;
import cz.pridador.base.user.common.util.UserCookieJar;
import cz.pridador.base.user.web.repository.UserWebMergeRepository;
import cz.pridador.catalog.detail.deliveryavail.fragment.DeliveryAvailFragmentInjector;
import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment;
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment;
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragmentInjector;
import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment;
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment;
import cz.pridador.catalog.homepage.fragment.HomepageFragment;
import cz.pridador.catalog.homepage.fragment.HomepageFragmentKt;
import cz.pridador.catalog.homepage.fragment.LocalTitleBaseFragment;
import cz.pridador.catalog.homepage.fragment.ToolbarFragmentKt;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.data.ProviderRepositoryInjector;
import cz.pridador.media.common.view.DownloadRowHolder;
import cz.pridador.media.common.view.RowFieldSetter;
import cz.pridador.media.di.catalog.ProductRowConfig;
import cz.pridador.media.di.catalog.SnackbarBridgeFactory;
import cz.pridador.music.fragment.DeleteTracksDialogFragment;
import cz.pridador.music.fragment.MusicDetailFragment;
import cz.pridador.music.fragment.MusicDetailFragmentInjector;
import cz.pridador.music.fragment.MusicFragmentInjector;
import cz.pridador.reader.activity.library.DetailBookActivity;
import cz.pridador.reader.activity.library.DetailBookActivityInjector;
import cz.pridador.reader.fragment.PagedListFragmentBinder;
import cz.pridador.reader.fragment.library.BookLibraryFragment;
import cz.pridador.reader.fragment.library.BookLibraryFragmentInjector;
import cz.pridador.reader.fragment.library.DetailBookFragment;
import cz.pridador.reader.fragment.library.LibraryFragmentInjector;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFieldWiring;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment;
import cz.pridador.reader.fragment.magazine.MagazineDetailFragment;
import cz.pridador.reader.fragment.magazine.MagazineFragmentWiring;
import app.debug.DebugMenuDelegate;
import app.di2.SearchToolbarDelegates;
import navigation.delivery.DeliverySuggestNavigator;
import app.download2.BaseDownloader;
import app.download2.DownloadFieldSetters;
import app.download2.DownloadService;
import app.download2.ServiceInjector;
import dynamicform.DynamicFormFactories;
import reader.ui.EpubReaderFragment;
import reader.ui.FragmentInjector;
import identity.navigation.IdentityCommands;
import eltatix.FacadeBinder;
import eltatix.KindleEmailFragment;
import librarygrid.LibraryGridActivity;
import librarygrid.LibraryGridActivityInjector;
import app.lifecycle.PermissionRequester;
import app.logging.api.EventLogger;
import app.di.provider.LoginNavigationProvider;
import app.music.sync.MusicSyncJob;
import app.music.sync.MusicSyncJobInjector;
import okhttp3.OkHttpClient;
import provider.ReaderProvider;
import reader.EpubReaderInjector;
import app.reader.fragment.ReaderPanel;
import reader.ReaderPanelInjector;
import routing.FragmentRouter;
import app.di.settings.SettingsFactoryProvider;
import app.di.settings.SettingsProviderFactory;
import app.di.instance.ComposeSlideDialogRouter;
import app.di.instance.SlideDialogRouter;
import app.musicplayer.SyncOperationsInjector;
import app.musicplayer.TrackSyncOperations;

/**
 * Every inject method here is private, so only code inside this class reaches them. All of them
 * return the argument they were given rather than a new object. A target built with none of its
 * setters applied keeps whatever defaults its fields start with.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Final and never read directly by a target. It is only passed to
   * SettingsProviderFactory.provideSettings inside the two magazine injections, which call the
   * factory again on every injection.
   */
  private final SettingsFactoryProvider settingsPreferenceModule;

  /**
   * Final. Each library and magazine injection calls FileRepositoryFactory.provideFileProviders
   * with it on every call rather than storing one result, so whether fragments share a file
   * repository is decided by that factory.
   */
  private final FileProvidersModule fileRepositoryModule;

  /**
   * The holder fields from here down are not final and are read through get() or passed on as they
   * are, with no null check. An inject method that touches one before it has been assigned throws
   * a NullPointerException. Only the download helper reads this one.
   */
  private wu.a_2<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Read with get() at injection time by the content provider, track sync, music, reader, magazine
   * and library injections. Each target therefore stores whatever get() returned at that moment,
   * not the holder.
   */
  private wu.a_2<EventLogger> provideEventLogHelperProvider;

  /**
   * Read only by the download helper injection, which pairs it with the HTTP client so the
   * downloader has both.
   */
  private wu.a_2<UserCookieJar> alzaCookieManagerProvider;

  /**
   * Used in three ways here. It is wrapped by hu.e_2.a for the locale delegate, read with get()
   * for the library grid activity and both logo delegates, and never handed over bare.
   */
  private wu.a_2<UserWebMergeRepository> userWebMergeRepositoryProvider;

  /**
   * Read only when the image cache deletion service is injected.
   */
  private wu.a_2<SetupApiRepository> setupApiRepositoryProvider;

  /**
   * Never resolved here. Each delegate activity receives the holder itself through injectDelegate,
   * so the value is produced only when the activity asks for it.
   */
  private wu.a_2<DelegateActivity.DelegateValues> injectValuesWrapperProvider;

  /**
   * Every activity injection passes this field cast to the raw wu.a_2 type, which drops its type
   * argument at the call. The same holder goes to every activity.
   */
  private wu.a_2<SearchToolbarDelegates> mediaActivityDelegateRouterProvider;

  /**
   * Handed unresolved to HomeProxyFragment as its toolbar delegate factory source.
   */
  private wu.a_2<DebugMenuDelegate.Factory> provideHomeProxyToolbarDelegateFactoryProvider;

  /**
   * Also passed unresolved, as the presenter factory source for HomeProxyFragment only.
   */
  private wu.a_2<PermissionRequester.PermissionRequesterFactory> factoryProvider2;

  /**
   * Shared fragment pattern: the fragment delegate helper first, then the view model factory, then
   * the type-specific fields. The captcha fragment adds the device manager.
   */
  private CaptchaFragment injectCaptchaFragment(CaptchaFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    CaptchaFragmentInjector.injectDeviceManager(instance, deviceManager());
    return instance;
  }

  private ChatFragmentDelegate injectChatFragmentDelegate(ChatFragmentDelegate instance) {
    // A new ChatSearchManager is built on every call, so no two chat delegates share one through
    // this method.
    ChatFragmentInjector.injectHelper(instance, new ChatSearchManager());
    return instance;
  }

  private AppLocaleDelegate injectContextLocaleHelper(AppLocaleDelegate instance) {
    // The holder field itself is given to hu.e_2.a and that call's result is injected. The
    // repository is not read here.
    DelegateRegistryInjector.injectRegistry(instance, hu.e_2.a(userWebMergeRepositoryProvider));
    return instance;
  }

  private BaseCachedContentProvider injectCoreContentProvider(BaseCachedContentProvider instance) {
    // The event logger from get() is stored through the setter named injectRepository. The content
    // provider gets the logger, not a repository object.
    ProviderRepositoryInjector.injectRepository(instance, provideEventLogHelperProvider.get());
    return instance;
  }

  private CountryDialogFragment injectCountryDialogFragment(CountryDialogFragment instance) {
    // Only the view model factory is set. No fragment delegate helper is injected for this dialog,
    // unlike most fragments here.
    DebugFragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * Takes TrackSyncOperations despite the method name. It sets the logger, the download router as
   * its intent factory, and the media preferences, in that order.
   */
  private TrackSyncOperations injectDBBatchCreator(TrackSyncOperations instance) {
    SyncOperationsInjector.setLogger(instance, provideEventLogHelperProvider.get());
    SyncOperationsInjector.setIntentFactory(instance, mediaDownloadRouter());
    SyncOperationsInjector.setSettings(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * Takes MusicSyncJob. Its only dependency is the download router, passed as the connector.
   */
  private MusicSyncJob injectDBFacade(MusicSyncJob instance) {
    MusicSyncJobInjector.injectConnector(instance, mediaDownloadRouter());
    return instance;
  }

  private DelayedPaymentFragment injectDelayedPaymentFragment(DelayedPaymentFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    DelayedPaymentFragmentInjector.injectTermsUtils(instance, termsUtils());
    return instance;
  }

  private DelegateActivity injectDelegateActivity(DelegateActivity instance) {
    // The activity gets the delegate holders rather than resolved values. The same two lines open
    // every activity injection below, so a change to activity delegate wiring must be made in each
    // of them.
    ActivityDelegateInjector.injectFactory(instance, (wu.a_2) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    return instance;
  }

  private DelegateFragment injectDelegateFragment(DelegateFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    return instance;
  }

  private DeleteImageCacheService injectDeleteImageCacheService(DeleteImageCacheService instance) {
    // The repository is read with get() once per service injection and kept by the service.
    DeleteImageCacheInjector.injectRepository(instance, setupApiRepositoryProvider.get());
    return instance;
  }

  private DeleteTracksDialogFragment injectDeleteTracksDialogFragment(DeleteTracksDialogFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    return instance;
  }

  /**
   * The delivery navigator is built inline on every call, while the configuration manager comes
   * from the component's helper method.
   */
  private GalsaLixFragment injectGalsaLixFragment(
      GalsaLixFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    DeliveryAvailFragmentInjector.injectNavigator(instance, new DeliverySuggestNavigator());
    DeliveryAvailFragmentInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  private MusicDetailFragment injectDetailAlbumFragment(MusicDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // namedWsFacade3() is used only here. The book, magazine, reader and e-mail screens use
    // namedWsFacade4().
    MusicDetailFragmentInjector.injectWsFacade(instance, namedWsFacade3());
    // Media preferences and the configuration manager each go through both
    // MusicDetailFragmentInjector and MusicFragmentInjector. Dropping either pair leaves the
    // fields behind that helper unset.
    MusicDetailFragmentInjector.injectMediaPrefs(instance, alzaMediaPrefs());
    MusicDetailFragmentInjector.injectConfigurationManager(instance, configurationManager());
    MusicFragmentInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    MusicFragmentInjector.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    MusicFragmentInjector.injectMediaPrefs(instance, alzaMediaPrefs());
    MusicFragmentInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  private DetailBookActivity injectDetailBookActivity(DetailBookActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (wu.a_2) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    // The configuration manager is passed through the setter named injectComponent.
    DetailBookActivityInjector.injectComponent(instance, configurationManager());
    return instance;
  }

  private DetailBookFragment injectDetailBookFragment(DetailBookFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    LibraryFragmentInjector.injectEshopRouter(instance, eshopRouter());
    LibraryFragmentInjector.injectCatalogHomepageRouter(instance, catalogHomepageRouter());
    LibraryFragmentInjector.injectProductDetailRouter(instance, productDetailRouter());
    LibraryFragmentInjector.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    LibraryFragmentInjector.injectMediaPrefs(instance, alzaMediaPrefs());
    // The file repository is produced per call from the final module field, not from a holder.
    // Each injected book fragment receives the result of its own factory call.
    LibraryFragmentInjector.injectFileRepository(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    LibraryFragmentInjector.injectConfigurationManager(instance, configurationManager());
    LibraryFragmentInjector.injectWsFacade(instance, namedWsFacade4());
    return instance;
  }

  /**
   * Both review fragments only need the delegate helper and the view model factory.
   */
  private ReviewListFragment injectDetailReviewListFragment(ReviewListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  private DetailWriteReviewFragment injectDetailWriteReviewFragment(
      DetailWriteReviewFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  private DeviceInfoFragment injectDeviceInfoFragment(DeviceInfoFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    // The debug device info fragment receives the configuration manager as its options.
    DebugFragmentOptionsInjector.injectOptions(instance, configurationManager());
    return instance;
  }

  private ActivityRouterCommand injectDialogSlideComposeNavCommand(ActivityRouterCommand instance) {
    // Each command receives a fresh router built inline. The compose slide, slide dialog and
    // fragment commands each use a different router class.
    NavigatorRouterInjector.setRouter(instance, new ComposeSlideDialogRouter());
    return instance;
  }

  private DialogRouterCommand injectDialogSlideNavCommand(DialogRouterCommand instance) {
    RouterAssignInjector.setRouter(instance, new SlideDialogRouter());
    return instance;
  }

  private ReaderPanel injectDisplaySettingsDialogFragment(ReaderPanel instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    ReaderPanelInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  private DomainDialogFragment injectDomainDialogFragment(DomainDialogFragment instance) {
    // Like the country dialog, the domain dialog gets only the view model factory, through
    // DebugFragmentStateInjector.
    DebugFragmentStateInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  private BaseDownloader injectDownloadBaseHelper(BaseDownloader instance) {
    // HTTP client, cookie jar and download router are all set before returning, so the downloader
    // holds every collaborator before first use.
    DownloadFieldSetters.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    DownloadFieldSetters.injectCookieManager(instance, alzaCookieManagerProvider.get());
    DownloadFieldSetters.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    return instance;
  }

  private DownloadService injectDownloadBaseService(DownloadService instance) {
    // The notification manager is the only dependency of the download service here.
    ServiceInjector.injectNotificationManager(instance, notificationManager());
    return instance;
  }

  private DownloadRowHolder injectDownloadRowHelper(DownloadRowHolder instance) {
    // Each row holder gets the download router and the media preferences.
    RowFieldSetter.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    RowFieldSetter.injectMediaPrefs(instance, alzaMediaPrefs());
    return instance;
  }

  private DynamicFormActivity injectDynamicFormActivity(DynamicFormActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (wu.a_2) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    // The form factory comes from a static no-argument call, so it needs no module field or
    // holder.
    DynamicFormActivityInjector.injectMembers(instance, DynamicFormFactories.provideDynamicFormFactory());
    return instance;
  }

  private DynamicFormDialogActivity injectDynamicFormDialogActivity(
      DynamicFormDialogActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (wu.a_2) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    DynamicFormDialogActivityInjector.injectMembers(instance, DynamicFormFactories.provideDynamicFormFactory());
    return instance;
  }

  private EpubReaderFragment injectEpubReadingBookFragment(EpubReaderFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // The reader fragment gets the configuration manager twice, once through EpubReaderInjector
    // and once through FragmentInjector, because each helper class has its own setter.
    EpubReaderInjector.injectWsFacade(instance, namedWsFacade4());
    EpubReaderInjector.injectAppRatingRouter(instance, mediaAppRatingRouter());
    EpubReaderInjector.injectConfigurationManager(instance, configurationManager());
    FragmentInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    FragmentInjector.injectConfigurationManager(instance, configurationManager());
    return instance;
  }

  private FcmIntentService injectFcmIntentService(FcmIntentService instance) {
    // The FCM service's only dependency is the parser from fcmParser().
    FcmIntentServiceInjector.injectMembers(instance, fcmParser());
    return instance;
  }

  private FeedbackFormFragment injectFeedbackFormFragment(FeedbackFormFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    FeedbackFragmentMembersInjector.injectConfigurationProvider(instance, configurationManager());
    return instance;
  }

  private FragmentRouterCommand injectFragmentNavCommand(FragmentRouterCommand instance) {
    // A new FragmentRouter is built for every command injected.
    CommandRouterInjector.setRouter(instance, new FragmentRouter());
    return instance;
  }

  private SlideDialogToolbarDelegate injectFullScreenToolbarDelegate(
      SlideDialogToolbarDelegate instance) {
    // The slide dialog toolbar delegate gets only a view model factory.
    SlideActivityViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (wu.a_2) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    // On top of the two shared activity lines, the gallery activity gets a view model factory.
    GalleryActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    return instance;
  }

  private GooglePayIsReadyToPayFragment injectGooglePayIsReadyToPayFragment(
      GooglePayIsReadyToPayFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // The Google Pay readiness fragment gets the use case from isReadyToPayGooglePayUseCase() in
    // addition to the delegate helper.
    GooglePayFragmentInjector.injectIsReadyToPayGooglePayUseCase(instance, isReadyToPayGooglePayUseCase());
    return instance;
  }

  private HomeProxyFragment injectHomeProxyFragment(HomeProxyFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    // Both factories are passed as holders, so presenter and toolbar delegate are created when the
    // fragment requests them, not during injection. The keys come from hu.j_2.b().
    SetupFragmentMembersInjector.injectPresenterFactory(instance, factoryProvider2);
    SetupFragmentMembersInjector.injectToolbarDelegateFactory(instance, provideHomeProxyToolbarDelegateFactoryProvider);
    SetupFragmentMembersInjector.injectKeys(instance, hu.j_2.b());
    return instance;
  }

  private HomepageFragment injectHomepageFragment(HomepageFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    ToolbarFragmentKt.setToolbar(instance, configurationManager());
    // The snackbar bridge and the tooltip builder come from different sources. One is a static
    // factory call, the other a component method. ProductRowConfig is created new for each
    // homepage.
    HomepageFragmentKt.setListener(instance, SnackbarBridgeFactory.provideSnackbarBridge());
    HomepageFragmentKt.setComponent(instance, new ProductRowConfig());
    HomepageFragmentKt.setTooltip(instance, tooltipBuilderFactory());
    HomepageFragmentKt.setConfig(instance, remoteConfig());
    return instance;
  }

  private MagazineDetailFragment injectIssueLibraryFragment(MagazineDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // Book and magazine fragments both set the service facade and configuration manager through
    // PagedListFragmentBinder before their own helper's setters.
    PagedListFragmentBinder.injectWsFacade(instance, namedWsFacade4());
    PagedListFragmentBinder.injectConfigurationManager(instance, configurationManager());
    MagazineFragmentWiring.injectCatalogHomepageRouter(instance, catalogHomepageRouter());
    MagazineFragmentWiring.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    MagazineFragmentWiring.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    // Settings are built from the final settings module on each call. The attachments fragment
    // does the same.
    MagazineFragmentWiring.injectSettings(instance, SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    MagazineFragmentWiring.injectServerConfigRepository(instance, serverConfigLocalRepository());
    MagazineFragmentWiring.injectMediaClearRouter(instance, mediaClearRouter());
    MagazineFragmentWiring.injectMediaPrefs(instance, alzaMediaPrefs());
    MagazineFragmentWiring.injectFileRepository(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    MagazineFragmentWiring.injectConfigurationManager(instance, configurationManager());
    MagazineFragmentWiring.injectAnalyticsRouter(instance, analyticsRouter());
    return instance;
  }

  private KindleEmailFragment injectEltaTixFragment(KindleEmailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // The e-mail fragment needs only the delegate helper and the facade from namedWsFacade4().
    FacadeBinder.injectWsFacade(instance, namedWsFacade4());
    return instance;
  }

  private BookLibraryFragment injectLibraryFragment(BookLibraryFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    PagedListFragmentBinder.injectWsFacade(instance, namedWsFacade4());
    PagedListFragmentBinder.injectConfigurationManager(instance, configurationManager());
    BookLibraryFragmentInjector.injectCatalogHomepageRouter(instance, catalogHomepageRouter());
    BookLibraryFragmentInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    // Besides the magazine set, the book library also gets a login-required delegate factory and
    // its own new FragmentRouter.
    BookLibraryFragmentInjector.injectLoginRequiredDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    BookLibraryFragmentInjector.injectFragmentRouter(instance, new FragmentRouter());
    BookLibraryFragmentInjector.injectServerConfigRepository(instance, serverConfigLocalRepository());
    BookLibraryFragmentInjector.injectMediaClearRouter(instance, mediaClearRouter());
    BookLibraryFragmentInjector.injectMediaPrefs(instance, alzaMediaPrefs());
    BookLibraryFragmentInjector.injectFileRepository(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    BookLibraryFragmentInjector.injectConfigurationManager(instance, configurationManager());
    BookLibraryFragmentInjector.injectAnalyticsRouter(instance, analyticsRouter());
    return instance;
  }

  private LibraryGridActivity injectLibraryGridActivity(LibraryGridActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (wu.a_2) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    // ReaderProvider is created inline, while the user web merge repository is read with get() at
    // injection time.
    LibraryGridActivityInjector.injectReaderProvider(instance, new ReaderProvider());
    LibraryGridActivityInjector.injectUserWebMergeRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  private LocalTitleBaseFragment injectLocalTitleBaseFragment(LocalTitleBaseFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    // This fragment takes the homepage's first three steps but none of its listener, row, tooltip
    // or config setters.
    ToolbarFragmentKt.setToolbar(instance, configurationManager());
    return instance;
  }

  private LoginRequiredFragment injectLoginRequiredFragment(LoginRequiredFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // Two separate LoginNavigationProvider objects are built, one for the navigation provider
    // field and one for the login router field. IdentityCommands is also new per call.
    LoginFragmentInjector.injectLoginNavigationProvider(instance, new LoginNavigationProvider());
    LoginFragmentInjector.injectLoginRouter(instance, new LoginNavigationProvider());
    LoginFragmentInjector.injectIdentityCommands(instance, new IdentityCommands());
    return instance;
  }

  private ActivityLogoDelegate injectLogoToolbarDelegate(ActivityLogoDelegate instance) {
    // The repository from get() is stored as the toolbar presenter.
    ToolbarDelegateInjector.injectPresenter(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  private FragmentLogoDelegate injectLogoToolbarFragmentDelegate(FragmentLogoDelegate instance) {
    // The fragment logo delegate gets the toolbar menu item set first, then the repository as its
    // action factory.
    ToolbarItemInjector.injectItemFactories(instance, setOfToolbarMenuItem());
    ToolbarMenuInjector.injectActionFactory(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  private LogoutWarningDialogFragment injectLogoutInterceptorFragment(
      LogoutWarningDialogFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // The logout dialog gets its own new ReaderProvider and LoginNavigationProvider plus the
    // shared analytics router.
    FragmentFieldsInjector.injectReaderProvider(instance, new ReaderProvider());
    FragmentFieldsInjector.injectAnalyticsRouter(instance, analyticsRouter());
    FragmentFieldsInjector.injectLoginNavigationProvider(instance, new LoginNavigationProvider());
    return instance;
  }

  private MagazineAttachmentsFragment injectMagazineAttachmentFragment(
      MagazineAttachmentsFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // The attachments fragment gets the magazine detail set minus the homepage, clear and
    // analytics routers and the server config.
    MagazineAttachmentsFieldWiring.injectWsFacade(instance, namedWsFacade4());
    MagazineAttachmentsFieldWiring.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    MagazineAttachmentsFieldWiring.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    MagazineAttachmentsFieldWiring.injectSettings(instance, SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    MagazineAttachmentsFieldWiring.injectMediaPrefs(instance, alzaMediaPrefs());
    MagazineAttachmentsFieldWiring.injectFileRepository(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    return instance;
  }

}
