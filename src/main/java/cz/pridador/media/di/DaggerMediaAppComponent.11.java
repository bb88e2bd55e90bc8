/*
 * Wires the media app's objects together by calling constructors and static factories, and exposes
 * them through the MediaAppComponent interface. The private builder methods call one another and
 * pass module fields to static factories. For a Provider field, a builder either calls get() to
 * fetch an instance at once or hands the Provider itself to a constructor. No shown builder caches
 * its result, so each call makes new objects; serverConfigLocalRepository(), for example, runs
 * again for every facade, web navigation or terms binder built. The public inject overloads
 * forward each target to a matching inject helper.
 */
package cz.pridador.media.di;

import android.content.ContentResolver;

import analytics.AnalyticsTracker;

import appsettings.AppSettingsRepository;
import app.providers.AppRatingReminder;
import app.identity.session.PaymentCardNavigator;
import notification.ChannelSpec;
import collection.SetBuilder;
import app.context.ContextFactory;
import app.context.ContextProvider;
import app.download2.BaseDownloader;
import download.DownloadService;
import app.logging.api.EventLogger;
import app.di.instance.InstanceFactory;
import lazyprovider.ProviderWrapper;
import app.di2.MediaWsFacadeFactory;
import app.di2.MediaWsModule;
import mediafragment.MediaFragmentDelegateRouter;
import navigation.router.MediaNavigationRouterImpl;
import app.notification.di.NotificationChannelsFactory;
import medianotification.NotificationModule;
import app.network.di.DownloadServiceIntentFactory;
import app.network.di.ReaderPlaybackListener;
import mediarouting.UserContentDeleter;
import mediarouting.WizardNavigator;
import music.BottomBarMusicItemFactory;
import music.MusicBottomBarModule;
import music.MusicFacadeFactory;
import music.MusicFacadeModule;
import musicdownload.MusicDownloadHelper;
import app.music.legacy.DownloadMenuHelper;
import music.ws.MusicWsParser;
import app.music.sync.MusicSyncJob;
import app.session.di.BottomBarNavigator;
import notificationresolver.NotificationResolver;
import app.lifecycle.PermissionRequester;
import app.musicplayer.MusicPlayerService;
import app.musicplayer.PlayerView;
import app.musicplayer.TrackQueue;
import app.musicplayer.TrackSyncOperations;
import app.di.settings.SettingsFactoryProvider;
import app.di.settings.SettingsProviderFactory;
import app.navigation.ProductDetailNavigator;
import app.productlist.navigation.ProductListRouter;
import app.navigation.detail.ProductNotificationResolver;
import provision.Provider;
import app.di.provider.ProviderFactory;
import app.reader.LibraryBottomBarItems;
import reader.ReaderBottomBarFirstItemFactory;
import reader.ReaderBottomBarSecondItemFactory;
import reader.ReaderWsFacadeFactory;
import app.reader.ReaderWsModule;
import navigation.di.Router;
import app.factory.store.ShoppingListNotificationResolver;
import app.ui.OrderTermsBinder;
import tooltip.TooltipFactoryProvider;
import tracklist.AlbumsAdapter;
import urinotification.UriNotificationResolver;
import userdata.FragmentDelegate;
import app.identity.verification.SmsVerificationFragment;
import app.activation.ProductVoucherActivationFragment;
import webnavigation.WebNavigation;
import webnotification.WebNotificationResolver;
import wizard.WizardPolicy;
import app.session.WizardNotificationResolver;
import wizardstore.WizardRepository;
import app.worker.WorkerFactory;

import cz.pridador.audioplayer.player.MediaPlayerService;
import cz.pridador.base.action.resolver.di.ActionResolverWithException;
import cz.pridador.base.android.gallery.ui.activity.GalleryActivity;
import cz.pridador.base.api.bottom.api.BottomBarItem;
import cz.pridador.base.api.tooltip.api.Tooltip;
import cz.pridador.base.app.di.AppFileSystemFactory;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.PackageManagerFactory;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceFactory;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.app.navigation.manager.PermissionManager;
import cz.pridador.base.app.repository.AppSettingsStore;
import cz.pridador.base.apprating.activity.AppRatingActivityDelegate;
import cz.pridador.base.apprating.fragment.AppRatingFragment;
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiver;
import cz.pridador.base.auth.activity.AuthActivity;
import cz.pridador.base.bottombar.activity.BottomBarActivity;
import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.config.util.FetchStatusStore;
import cz.pridador.base.debug.fragment.CountryDialogFragment;
import cz.pridador.base.debug.fragment.DeviceInfoFragment;
import cz.pridador.base.debug.fragment.DomainDialogFragment;
import cz.pridador.base.debug.fragment.PermissionFragment;
import cz.pridador.base.delegate.activity.DelegateActivity;
import cz.pridador.base.delegate.activity.DelegateFactory;
import cz.pridador.base.delegate.fragment.DelegateFragment;
import cz.pridador.base.delegate.toolbar.ActivityLogoDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate;
import cz.pridador.base.delegate.toolbar.SharedToolbarItemsDelegate;
import cz.pridador.base.delegate.util.AppLocaleDelegate;
import cz.pridador.base.dialog.activity.BaseDialogActivity;
import cz.pridador.base.dialog.di.BaseDialogFragment;
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment;
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity;
import cz.pridador.base.dialog.slide.activity.SlideDialogToolbarDelegate;
import cz.pridador.base.dynamicform.activity.DynamicFormActivity;
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity;
import cz.pridador.base.fcm.util.fcm.FcmIntentService;
import cz.pridador.base.feedback.activity.ShakeFeedbackDelegate;
import cz.pridador.base.feedback.fragment.FeedbackFormFragment;
import cz.pridador.base.form.util.ContentFileUploadHelper;
import cz.pridador.base.formview.PhoneValidator;
import cz.pridador.base.identity.di.AccountWsFacadeFactory;
import cz.pridador.base.identity.di.AccountWsModule;
import cz.pridador.base.identity.form.view.PhoneLayout;
import cz.pridador.base.identity.fragment.register.RegisterFragment;
import cz.pridador.base.identity.login.fragment.LoginRequiredFragment;
import cz.pridador.base.identity.ws.IdentityParser;
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;
import cz.pridador.base.notification.io.action.NotificationActionHandler;
import cz.pridador.base.notification.navigation.manager.NotificationAnalyticsManager;
import cz.pridador.base.notification.navigation.manager.NotificationManagerImpl;
import cz.pridador.base.notification.repository.NotificationSettingsRepository;
import cz.pridador.base.payment.di.PaymentsClientFactory;
import cz.pridador.base.payment.di.PaymentsClientProvider;
import cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolver;
import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.repository.file.di.FileRepositoryFactory;
import cz.pridador.base.serverconfig.repository.ServerRepositoryImpl;
import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider;
import cz.pridador.base.styleconfig.di.AppStyleConfig;
import cz.pridador.base.tooltip.repository.TooltipSettingsRepository;
import cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule;
import cz.pridador.base.user.web.account.menu.di.BottomBarAccountItemFactory;
import cz.pridador.base.user.web.repository.UserWebMergeRepository;
import cz.pridador.base.util.fragment.BaseFragment;
import cz.pridador.base.utils.navigation.model.data.Meta;
import cz.pridador.base.widget.state.compose.model.data.ActionItem;
import cz.pridador.base.ws.OkHttpMsgSender;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment;
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment;
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment;
import cz.pridador.catalog.detail.misc.fragment.NeoFragment;
import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment;
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment;
import cz.pridador.catalog.homepage.fragment.HomepageFragment;
import cz.pridador.catalog.homepage.fragment.LocalTitleBaseFragment;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator;
import cz.pridador.catalog.search.di.SearchActionItemFactoryModule;
import cz.pridador.catalog.search.di.SearchToolbarMenuItemFactoryModule;
import cz.pridador.catalog.shoppinglist.navigation.ShoppingListNavigation;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListApiRepository;
import cz.pridador.media.audio.di.BottomBarAudiobookItemFactory;
import cz.pridador.media.audio.di.BottomBarModule;
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.view.DownloadRowHolder;
import cz.pridador.media.di.catalog.HomepageActivityDelegatesFactory;
import cz.pridador.media.di.catalog.ProductDetailConfig;
import cz.pridador.media.di.catalog.UserNavigationPathFactory;
import cz.pridador.media.di.style.MediaStyleConfigFactory;
import cz.pridador.media.homepage.di.BottomBarHomeItemFactory;
import cz.pridador.media.homepage.fragment.MediaHomepageFragment;
import cz.pridador.media.model.wizard.MediaWizardConstsConfig;
import cz.pridador.media.navigation.resolver.NotificationNavigationResolver;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.fragment.AbstractMusicDetailFragment;
import cz.pridador.music.fragment.AudioLibraryFragment;
import cz.pridador.music.fragment.DeleteTracksDialogFragment;
import cz.pridador.music.fragment.MusicDetailFragment;
import cz.pridador.music.fragment.PagedListFragment;
import cz.pridador.music.fragment.RemoveFromLibraryDialog;
import cz.pridador.music.fragment.TrackPlayerFragment;

import java.util.Set;

/**
 * Implements MediaAppComponent with two kinds of state: Provider fields that are looked up when a
 * builder runs, and final module fields that are passed as the first argument to static factory
 * methods.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
    /**
     * Provider fields are used in two ways below. Calling get() inside a builder resolves the
     * instance while that builder runs, as mediaAppRatingRouter() does. Passing the Provider
     * unresolved, as mediaFragmentDelegateRouter() and remoteConfig() do, leaves the lookup to the
     * receiving object.
     */
    private Provider<ActionResolverWithException> actionResolverWithExceptionProvider;
    private Provider<AnalyticsTracker> analyticsHelperProvider;
    private Provider<AppSettingsRepository> bindAppSettingsRepositoryProvider;
    private Provider<FetchStatusStore> configPrefsProvider;
    private Provider<AppRatingReminder> mediaAppRatingHelperProvider;
    private Provider<WizardPolicy> mediaWizardApiProvider;
    private Provider<WizardRepository> mediaWizardRepositoryProvider;
    private Provider<PermissionManager> permissionManagerProvider;
    private Provider<ProductDetailNavigator> productDetailRouterProvider;
    private Provider<ContentResolver> provideContentResolverProvider;
    private Provider<EventLogger> provideEventLogHelperProvider;
    private Provider<LocalTitleSettingsSource> provideLocalTitleSettingsRepositoryProvider;
    private Provider<ShoppingListApiRepository> shoppingListApiRepositoryProvider;
    private Provider<UserWebMergeRepository> userWebMergeRepositoryProvider;
    /**
     * Module instances held for the life of the component. The static factories take them as
     * arguments; for example SettingsProviderFactory.provideSettings(settingsPreferenceModule)
     * feeds both ServerRepositoryImpl and ProductDetailReminderCreator.
     */
    private final SettingsFactoryProvider settingsPreferenceModule;
    private final SystemServiceModule systemServiceModule;
    private final PackageManagerModule packageManagerModule;
    private final BottomBarModule audiobookBottomBarModule;
    private final MusicBottomBarModule musicBottomBarModule;
    private final LibraryBottomBarItems readerBottomBarModule;
    private final AccountMenuBottomBarModule userWebAccountMenuBottomBarItemModule;
    private final ContextProvider baseContextModule;
    private final NotificationModule mediaNotificationModule;
    private final AppFileSystemModule appFileSystemModule;
    private final FileProvidersModule fileRepositoryModule;
    private final MediaWsModule mediaCommonFacadeModule;
    private final AccountWsModule accountFacadeModule;
    private final MusicFacadeModule musicFacadeModule;
    private final ReaderWsModule readerFacadeModule;

    /**
     * Fetches the rating helper through get() each time this runs, so every ReaderPlaybackListener
     * is built around whatever instance the provider returns at that moment. Its result feeds
     * showAppRatingActivityDelegateFactory().
     */
    private ReaderPlaybackListener mediaAppRatingRouter() {
        return new ReaderPlaybackListener(mediaAppRatingHelperProvider.get()
        );
    }

    /**
     * Two-step chain: UserContentDeleter needs a DownloadServiceIntentFactory, which in turn needs
     * the application context. namedWsFacade() consumes the result, so building the media facade
     * also builds this chain.
     */
    private UserContentDeleter mediaClearRouter() {
        return new UserContentDeleter(mediaDownloadRouter()

        );
    }

    /**
     * Resolves the context from baseContextModule through ContextFactory on every call instead of
     * keeping a context field.
     */
    private DownloadServiceIntentFactory mediaDownloadRouter() {
        return new DownloadServiceIntentFactory(ContextFactory.provideContext(baseContextModule)

        );
    }

    /**
     * Receives the analytics Provider itself rather than an instance, so the router decides when
     * the tracker is looked up.
     */
    private MediaFragmentDelegateRouter mediaFragmentDelegateRouter() {
        return new MediaFragmentDelegateRouter(analyticsHelperProvider

        );
    }

    /**
     * Built on a fresh MediaNavigationRouterImpl from mediaRouter(). It is one of the nine
     * resolvers collected by setOfNotificationResolver().
     */
    private NotificationNavigationResolver mediaNotificationResolver() {
        return new NotificationNavigationResolver(mediaRouter()

        );
    }

    /**
     * Wraps a RemoteConfig from remoteConfig(), which is itself rebuilt on every call around
     * configPrefsProvider.
     */
    private ProductDetailConfig mediaProductDetailConfig() {
        return new ProductDetailConfig(remoteConfig()

        );
    }

    private MediaNavigationRouterImpl mediaRouter() {
        return new MediaNavigationRouterImpl(appManager()

        );
    }

    /**
     * Shares its name with the mediaWizardApiProvider field, but it does not use that field. It
     * constructs a WizardPolicy directly from the repository instance (fetched with get()), a new
     * MediaWizardConstsConfig and deviceManager(). The homepage delegate factory array receives
     * this directly built policy.
     */
    private WizardPolicy mediaWizardApiProvider() {
        return new WizardPolicy(mediaWizardRepositoryProvider.get(), new MediaWizardConstsConfig(), deviceManager()

        );
    }

    /**
     * Creates its own MediaWizardConstsConfig, separate from the one made in
     * mediaWizardApiProvider(), so the two wizard objects never share a config instance.
     */
    private WizardNavigator mediaWizardNavigationRouter() {
        return new WizardNavigator(new MediaWizardConstsConfig()

        );
    }

    /**
     * Assembles the homepage activity delegates from the wizard policy, two settings providers
     * passed through ProviderWrapper.wrap instead of get(), and the app-rating delegate factory.
     * Each call to this method builds the whole array, with all of its inputs, again.
     */
    private DelegateFactory[] namedAlzaBaseActivityDelegateFactoryArray() {
        return HomepageActivityDelegatesFactory.provideHomepageActivityDelegates(mediaWizardApiProvider(), ProviderWrapper.wrap(bindAppSettingsRepositoryProvider), ProviderWrapper.wrap(provideLocalTitleSettingsRepositoryProvider), showAppRatingActivityDelegateFactory());
    }

    /**
     * Derives the user navigation Meta from a new ServerRepositoryImpl, which reads the settings
     * supplied by settingsPreferenceModule.
     */
    private Meta namedMeta() {
        return UserNavigationPathFactory.provideUserNavigationPath(serverConfigLocalRepository()

        );
    }

    /**
     * Four ServerMsgSender builders follow, one per module: media, account, music and reader. All
     * four read server settings from a new ServerRepositoryImpl. Only the media facade also gets
     * the UserContentDeleter chain from mediaClearRouter().
     */
    private ServerMsgSender namedWsFacade() {
        return MediaWsFacadeFactory.provideMediaWsFacade(mediaCommonFacadeModule, serverConfigLocalRepository(), mediaClearRouter());
    }

    /**
     * Account facade: the same pattern as namedWsFacade() but without the content deleter
     * argument.
     */
    private ServerMsgSender namedWsFacade2() {
        return AccountWsFacadeFactory.provideAccountWsFacade(accountFacadeModule, serverConfigLocalRepository());
    }

    /**
     * Music facade, created through MusicFacadeFactory.create with the music module and the server
     * repository.
     */
    private ServerMsgSender namedWsFacade3() {
        return MusicFacadeFactory.create(musicFacadeModule, serverConfigLocalRepository());
    }

    /**
     * Reader facade, created through ReaderWsFacadeFactory.create with the reader module and the
     * server repository.
     */
    private ServerMsgSender namedWsFacade4() {
        return ReaderWsFacadeFactory.create(readerFacadeModule, serverConfigLocalRepository());
    }

    /**
     * Combines the form API service with the analytics router. notificationManager() builds a new
     * one for each manager it creates.
     */
    private NotificationAnalyticsManager notificationAnalyticsManager() {
        return new NotificationAnalyticsManager(formApiServiceKtor(), analyticsRouter()
        );
    }

    /**
     * Top of the notification path: it pairs the set of nine resolvers with a newly built
     * NotificationManagerImpl. Building one handler therefore builds every resolver, the channel
     * set, the settings repository and the analytics manager.
     */
    private NotificationActionHandler notificationHandler() {
        return new NotificationActionHandler(setOfNotificationResolver(), notificationManager()

        );
    }

    /**
     * Argument order follows the NotificationManagerImpl constructor: config, context, channel
     * set, event logger (resolved with get()), settings repository and analytics manager.
     */
    private NotificationManagerImpl notificationManager() {
        return new NotificationManagerImpl(NotificationConfigProvider.provideNotificationConfig(), ContextFactory.provideContext(baseContextModule), setOfChannel(), provideEventLogHelperProvider.get(), notificationPersistence(), notificationAnalyticsManager());
    }

    /**
     * Builds the notification settings repository over delegate().
     * tooltipSharedPreferencesPersistence() uses the same source.
     */
    private NotificationSettingsRepository notificationPersistence() {
        return new NotificationSettingsRepository(delegate()

        );
    }

    /**
     * Creates its own PaymentCardNavigator with no arguments, rather than receiving one from
     * elsewhere in the graph.
     */
    private PaymentCardNotificationResolver paymentCardNotificationResolver() {
        return new PaymentCardNotificationResolver(new PaymentCardNavigator()

        );
    }

    /**
     * Static factory taking deviceManager() and the application context resolved from
     * baseContextModule.
     */
    private PaymentsClientProvider paymentsClientProvider() {
        return PaymentsClientFactory.newInstance(deviceManager(), ContextFactory.provideContext(baseContextModule));
    }

    /**
     * Passes permissionManagerProvider unresolved, so the factory can obtain the manager when it
     * creates a requester.
     */
    private PermissionRequester.PermissionRequesterFactory permissionDelegateFactory() {
        return new PermissionRequester.PermissionRequesterFactory(permissionManagerProvider);
    }

    /**
     * Uses a newly constructed ProductDetailNavigator from productDetailRouter(), not the
     * productDetailRouterProvider field, which only shoppingListRouter() uses.
     */
    private ProductNotificationResolver productDetailNotificationResolver() {
        return new ProductNotificationResolver(productDetailRouter()

        );
    }

    private ProductDetailReminderActions productDetailReminderActions() {
        return new ProductDetailReminderActions(appManager());
    }

    /**
     * Pairs an alarm scheduler from reminderCreator() with the settings object from
     * settingsPreferenceModule.
     */
    private ProductDetailReminderCreator productDetailReminderCreator() {
        return new ProductDetailReminderCreator(reminderCreator(), SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    }

    /**
     * productDetailRouter() and productListRouter() each get a separate analyticsRouter() result.
     */
    private ProductDetailNavigator productDetailRouter() {
        return new ProductDetailNavigator(analyticsRouter()

        );
    }

    private ProductListRouter productListRouter() {
        return new ProductListRouter(analyticsRouter()

        );
    }

    /**
     * provideSearchActionItem() and provideSearchToolbarMenuItem() each call searchRouter(), so
     * each gets its own Router and BottomBarNavigator.
     */
    private ActionItem.Factory provideSearchActionItem() {
        return SearchActionItemFactoryModule.provide(searchRouter());
    }

    private BaseToolbarDelegate.ToolbarMenuItem provideSearchToolbarMenuItem() {
        return SearchToolbarMenuItemFactoryModule.provide(searchRouter());
    }

    /**
     * Takes the system service returned for systemServiceModule along with appManager().
     */
    private ReminderAlarmScheduler reminderCreator() {
        return new ReminderAlarmScheduler(appManager(), SystemServiceFactory.provideSystemService(systemServiceModule));
    }

    /**
     * Passes configPrefsProvider unresolved, so each RemoteConfig can look up the fetch-status
     * store when it needs it.
     */
    private RemoteConfig remoteConfig() {
        return new RemoteConfig(configPrefsProvider);
    }

    /**
     * Combines the content resolver Provider (not resolved here) with the package manager,
     * appManager(), the app file system and the file providers, each taken from its own module.
     */
    private ContentFileUploadHelper requestBodyJvmUtils() {
        return new ContentFileUploadHelper(provideContentResolverProvider, PackageManagerFactory.providePackageManager(packageManagerModule), appManager(), AppFileSystemFactory.provideAppFileSystem(appFileSystemModule), FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    }

    private Router searchRouter() {
        return new Router(new BottomBarNavigator()

        );
    }

    /**
     * Called by namedMeta(), all four facades, termsUtils(), webNavigation() and
     * webNotificationResolver(). Each call makes a new instance over the same settings source, so
     * several repositories may exist at once.
     */
    private ServerRepositoryImpl serverConfigLocalRepository() {
        return new ServerRepositoryImpl(SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    }

    /**
     * Size hint 6 with five single adds plus addAll of the music factory's collection, so the
     * final count depends on how many music items that collection holds. Any items that are equal
     * collapse into one because the result is a Set.
     */
    private Set<BottomBarItem> setOfBottomBarItem() {
        return SetBuilder.<BottomBarItem>builder(6).add(BottomBarAudiobookItemFactory.provide(audiobookBottomBarModule)).add(BottomBarHomeItemFactory.provideBottomBarHomeItem()).addAll(BottomBarMusicItemFactory.provide(musicBottomBarModule)).add(ReaderBottomBarFirstItemFactory.provide(readerBottomBarModule)).add(ReaderBottomBarSecondItemFactory.provide(readerBottomBarModule)).add(BottomBarAccountItemFactory.bottomBarAccountItem(userWebAccountMenuBottomBarItemModule)).build();
    }

    /**
     * Copies the channels produced from mediaNotificationModule into a set for
     * NotificationManagerImpl.
     */
    private Set<ChannelSpec> setOfChannel() {
        return SetBuilder.copyOf(NotificationChannelsFactory.provideChannels(mediaNotificationModule));
    }

    /**
     * Collects nine resolvers: six passed as leading arguments and three in the trailing array
     * (shopping list, web, wizard). Adding a resolver means adding it to one of these two places.
     */
    private Set<NotificationResolver> setOfNotificationResolver() {
        return SetBuilder.of(uriNotificationResolver(), homepageNotificationResolver(), mediaNotificationResolver(), paymentCardNotificationResolver(), productDetailNotificationResolver(), catalogNotificationResolver(),
                new NotificationResolver[]{shoppingListNotificationResolver(), webNotificationResolver(), wizardNotificationResolver()});
    }

    /**
     * Holds only the search toolbar item, built through its own Router.
     */
    private Set<BaseToolbarDelegate.ToolbarMenuItem> setOfToolbarMenuItem() {
        return SetBuilder.of(provideSearchToolbarMenuItem());
    }

    private ShoppingListNotificationResolver shoppingListNotificationResolver() {
        return new ShoppingListNotificationResolver(shoppingListRouter()

        );
    }

    /**
     * Resolves the shopping-list and user-web repositories immediately with get(). It then wraps
     * four providers without resolving them: two separate ProviderFactory.getInstance() results,
     * one InstanceFactory.getInstance() result and productDetailRouterProvider. Arguments are
     * positional, so their order must match the ShoppingListNavigation constructor.
     */
    private ShoppingListNavigation shoppingListRouter() {
        return new ShoppingListNavigation(shoppingListApiRepositoryProvider.get(), userWebMergeRepositoryProvider.get(), new BottomBarNavigator(), ProviderWrapper.wrap(ProviderFactory.getInstance()

        ), ProviderWrapper.wrap(ProviderFactory.getInstance()

        ), ProviderWrapper.wrap(InstanceFactory.getInstance()), ProviderWrapper.wrap(productDetailRouterProvider)

        );
    }

    /**
     * Feeds a new ReaderPlaybackListener into the factory, so every factory built here fetches the
     * rating helper again.
     */
    private AppRatingActivityDelegate.Factory showAppRatingActivityDelegateFactory() {
        return new AppRatingActivityDelegate.Factory(mediaAppRatingRouter()

        );
    }

    /**
     * Gets its own WebNavigation and server repository, separate from those that
     * webNotificationResolver() builds.
     */
    private OrderTermsBinder termsUtils() {
        return new OrderTermsBinder(webNavigation(), userWebMergeRepositoryProvider.get(), serverConfigLocalRepository()

        );
    }

    /**
     * Combines the tooltip settings repository with the event logger, which is resolved at build
     * time through get().
     */
    private Tooltip.Factory tooltipBuilderFactory() {
        return TooltipFactoryProvider.provide(tooltipSharedPreferencesPersistence(), provideEventLogHelperProvider.get()

        );
    }

    private TooltipSettingsRepository tooltipSharedPreferencesPersistence() {
        return new TooltipSettingsRepository(delegate()

        );
    }

    /**
     * Resolves the action resolver when this runs; this resolver is the first argument passed to
     * setOfNotificationResolver().
     */
    private UriNotificationResolver uriNotificationResolver() {
        return new UriNotificationResolver(actionResolverWithExceptionProvider.get()

        );
    }

    /**
     * Takes the class-to-provider view model map built by
     * mapOfClassOfAndProviderOfViewModelInstanceFactoryOf().
     */
    private MultiViewModelFactory.Factory viewModelFactoryFactory() {
        return new MultiViewModelFactory.Factory(mapOfClassOfAndProviderOfViewModelInstanceFactoryOf()

        );
    }

    /**
     * Combines the event logger (fetched with get()), a new RemoteConfig, a new server repository
     * and the package manager from packageManagerModule.
     */
    private WebNavigation webNavigation() {
        return new WebNavigation(provideEventLogHelperProvider.get(), remoteConfig(), serverConfigLocalRepository(), PackageManagerFactory.providePackageManager(packageManagerModule)

        );
    }

    private WebNotificationResolver webNotificationResolver() {
        return new WebNotificationResolver(webNavigation(), serverConfigLocalRepository()

        );
    }

    /**
     * Receives the wizard navigator that carries its own MediaWizardConstsConfig.
     */
    private WizardNotificationResolver wizardNotificationResolver() {
        return new WizardNotificationResolver(mediaWizardNavigationRouter()

        );
    }

    /**
     * Combines the worker factory map with the event logger resolved at build time.
     */
    private WorkerFactory workerFactory() {
        return new WorkerFactory(mapOfClassOfAndProviderOfBaseWorkerFactory(), provideEventLogHelperProvider.get()

        );
    }

    /**
     * Java picks each inject overload by the argument's declared type at compile time. An object
     * declared as a subtype that has its own overload goes to that overload instead. Each overload
     * forwards to a helper whose name may differ from the parameter type, as here with
     * injectAppSettingsPersistence.
     */
    @Override
    public void inject(AppSettingsStore delegate) {
        injectAppSettingsPersistence(delegate);
    }

    @Override
    public AppStyleConfig provideAppStyleConfig() {
        return MediaStyleConfigFactory.provideMediaStyleConfig();
    }

    /**
     * Builds a new single-element set on every call, containing the search action item with a new
     * Router behind it.
     */
    @Override
    public Set<ActionItem.Factory> provideToolbarActions() {
        return SetBuilder.of(provideSearchActionItem());
    }

    @Override
    public void inject(AppRatingFragment injectableObject) {
        injectAppRatingFragment(injectableObject);
    }

    @Override
    public void inject(AppRatingReminderBroadcastReceiver receiver) {
        injectAppRatingReminderBroadcastReceiver(receiver);
    }

    @Override
    public void inject(AudiobookLibraryFragment fragment) {
        injectAudiobookLibraryFragment(fragment);
    }

    @Override
    public void inject(MediaPlayerService injectableObject) {
        injectMediaPlayerService(injectableObject);
    }

    @Override
    public void inject(AuthActivity activity) {
        injectAuthActivity(activity);
    }

    @Override
    public void inject(BarCodeAppWidgetProvider injectableObject) {
        injectBarCodeAppWidgetProvider(injectableObject);
    }

    /**
     * BaseFragment targets go to injectAlzaBaseFragment. More specific fragment types listed below
     * reach their own helpers only when they are declared as those types.
     */
    @Override
    public void inject(BaseFragment fragment) {
        injectAlzaBaseFragment(fragment);
    }

    @Override
    public void inject(OkHttpMsgSender injectableObject) {
        injectBaseNetworkCaller(injectableObject);
    }

    @Override
    public void inject(BottomBarActivity injectableObject) {
        injectBottomBarActivity(injectableObject);
    }

    @Override
    public void inject(ChatFragmentDelegate delegate) {
        injectChatFragmentDelegate(delegate);
    }

    @Override
    public void inject(DeviceInfoFragment injectableObject) {
        injectDeviceInfoFragment(injectableObject);
    }

    @Override
    public void inject(PermissionFragment injectableObject) {
        injectPermissionFragment(injectableObject);
    }

    @Override
    public void inject(DomainDialogFragment injectableObject) {
        injectDomainDialogFragment(injectableObject);
    }

    @Override
    public void inject(CountryDialogFragment injectableObject) {
        injectCountryDialogFragment(injectableObject);
    }

    /**
     * DelegateFragment and DelegateActivity have separate helpers, injectDelegateFragment and
     * injectDelegateActivity.
     */
    @Override
    public void inject(DelegateFragment fragment) {
        injectDelegateFragment(fragment);
    }

    @Override
    public void inject(DelegateActivity activity) {
        injectDelegateActivity(activity);
    }

    @Override
    public void inject(BaseToolbarDelegate injectableObject) {
        injectToolbarFragmentDelegate(injectableObject);
    }

    @Override
    public void inject(SharedToolbarItemsDelegate delegate) {
        injectToolbarActionsComposeDelegate(delegate);
    }

    @Override
    public void inject(AppLocaleDelegate appLocaleDelegate) {
        injectContextLocaleHelper(appLocaleDelegate);
    }

    @Override
    public void inject(ActivityLogoDelegate injectableObject) {
        injectLogoToolbarDelegate(injectableObject);
    }

    @Override
    public void inject(FragmentLogoDelegate injectableObject) {
        injectLogoToolbarFragmentDelegate(injectableObject);
    }

    @Override
    public void inject(GalsaLixFragment fragment) {
        injectGalsaLixFragment(fragment);
    }

    @Override
    public void inject(DelayedPaymentFragment fragment) {
        injectDelayedPaymentFragment(fragment);
    }

    @Override
    public void inject(PeltaVioFragment injectableObject) {
        injectPeltaVioFragment(injectableObject);
    }

    @Override
    public void inject(NeoFragment injectableObject) {
        injectAlzaNeoFragment(injectableObject);
    }

    @Override
    public void inject(ReviewListFragment fragment) {
        injectDetailReviewListFragment(fragment);
    }

    @Override
    public void inject(DetailWriteReviewFragment fragment) {
        injectDetailWriteReviewFragment(fragment);
    }

    /**
     * BaseDialogFragment targets are forwarded to injectMviFullscreenDialogFragment.
     */
    @Override
    public void inject(BaseDialogFragment fragment) {
        injectMviFullscreenDialogFragment(fragment);
    }

    @Override
    public void inject(PickSelectableItemFragment fragment) {
        injectPickSelectableItemFragment(fragment);
    }

    /**
     * BaseDialogActivity targets are forwarded to injectProgressActivity.
     */
    @Override
    public void inject(BaseDialogActivity dialog) {
        injectProgressActivity(dialog);
    }

    @Override
    public void inject(SlideDialogActivity activity) {
        injectSlideDialogActivity(activity);
    }

    @Override
    public void inject(SlideDialogToolbarDelegate delegate) {
        injectFullScreenToolbarDelegate(delegate);
    }

    @Override
    public void inject(DynamicFormActivity activity) {
        injectDynamicFormActivity(activity);
    }

    @Override
    public void inject(DynamicFormDialogActivity activity) {
        injectDynamicFormDialogActivity(activity);
    }

    @Override
    public void inject(FcmIntentService fcmIntentService) {
        injectFcmIntentService(fcmIntentService);
    }

    @Override
    public void inject(ShakeFeedbackDelegate delegate) {
        injectShakeActivityDelegate(delegate);
    }

    @Override
    public void inject(FeedbackFormFragment injectableObject) {
        injectFeedbackFormFragment(injectableObject);
    }

    @Override
    public void inject(PhoneValidator injectableObject) {
        injectPhoneValidator(injectableObject);
    }

    @Override
    public void inject(GalleryActivity injectableObject) {
        injectGalleryActivity(injectableObject);
    }

    @Override
    public void inject(ProductVoucherActivationFragment fragment) {
        injectProductVoucherActivationFragment(fragment);
    }

    @Override
    public void inject(HomepageFragment fragment) {
        injectHomepageFragment(fragment);
    }

    @Override
    public void inject(LocalTitleBaseFragment fragment) {
        injectLocalTitleBaseFragment(fragment);
    }

    @Override
    public void inject(FragmentDelegate injectableObject) {
        injectUserDataHelper(injectableObject);
    }

    @Override
    public void inject(SmsVerificationFragment fragment) {
        injectTwoFactorDialogFragment(fragment);
    }

    @Override
    public void inject(RegisterFragment injectableObject) {
        injectRegisterFragment(injectableObject);
    }

    @Override
    public void inject(IdentityParser injectableObject) {
        injectAccountWsParser(injectableObject);
    }

    @Override
    public void inject(PhoneLayout injectableObject) {
        injectPhoneLayout(injectableObject);
    }

    @Override
    public void inject(LoginRequiredFragment injectableObject) {
        injectLoginRequiredFragment(injectableObject);
    }

    @Override
    public void inject(BaseDownloader injectableObject) {
        injectDownloadBaseHelper(injectableObject);
    }

    @Override
    public void inject(DownloadRowHolder injectableObject) {
        injectDownloadRowHelper(injectableObject);
    }

    @Override
    public void inject(DownloadService injectableObject) {
        injectDownloadBaseService(injectableObject);
    }

    @Override
    public void inject(BaseCachedContentProvider contentProvider) {
        injectCoreContentProvider(contentProvider);
    }

    @Override
    public void inject(MediaHomepageFragment injectableObject) {
        injectMediaHomepageFragment(injectableObject);
    }

    @Override
    public void inject(AlbumsAdapter injectableObject) {
        injectAlbumsAdapter(injectableObject);
    }

    @Override
    public void inject(MusicDownloadHelper injectableObject) {
        injectMusicDownloadHelper(injectableObject);
    }

    @Override
    public void inject(MusicPlayerService injectableObject) {
        injectMusicService(injectableObject);
    }

    @Override
    public void inject(AudioLibraryFragment fragment) {
        injectAlbumListFragment(fragment);
    }

    @Override
    public void inject(MusicActivity injectableObject) {
        injectMusicActivity(injectableObject);
    }

    @Override
    public void inject(DownloadMenuHelper injectableObject) {
        injectPopupHelper(injectableObject);
    }

    @Override
    public void inject(PagedListFragment fragment) {
        injectAlzaListFragment(fragment);
    }

    @Override
    public void inject(RemoveFromLibraryDialog fragment) {
        injectRemoveFromLibraryConfirmFragment(fragment);
    }

    /**
     * AbstractMusicDetailFragment and MusicDetailFragment have separate overloads, going to
     * injectTracksFragment and injectDetailAlbumFragment. A caller holding a MusicDetailFragment
     * declared as that type reaches the second one.
     */
    @Override
    public void inject(AbstractMusicDetailFragment fragment) {
        injectTracksFragment(fragment);
    }

    @Override
    public void inject(TrackSyncOperations injectableObject) {
        injectDBBatchCreator(injectableObject);
    }

    @Override
    public void inject(MusicDetailFragment injectableObject) {
        injectDetailAlbumFragment(injectableObject);
    }

    @Override
    public void inject(MusicSyncJob injectableObject) {
        injectDBFacade(injectableObject);
    }

    @Override
    public void inject(DeleteTracksDialogFragment fragment) {
        injectDeleteTracksDialogFragment(fragment);
    }

    @Override
    public void inject(MusicWsParser parser) {
        injectMusicWsParser(parser);
    }

    @Override
    public void inject(TrackQueue injectableObject) {
        injectMusicTrackLoader(injectableObject);
    }

    @Override
    public void inject(PlayerView injectableObject) {
        injectSlidingMusicPanel(injectableObject);
    }

    @Override
    public void inject(TrackPlayerFragment fragment) {
        // TrackPlayerFragment targets are forwarded to injectPlayerPageFragment.
        injectPlayerPageFragment(fragment);
    }

}
