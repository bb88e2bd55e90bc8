/*
 * Declares the root media dependency graph as one interface that extends every feature's component
 * interface, so a single implementation answers each feature's injection and provision requests.
 * Most members re-declare, with @Override, an inject method that an extended interface already
 * has, and three carry no @Override. All inject overloads share one name, so Java picks the
 * overload from the argument's static type at compile time. Dagger members injection fills only
 * the fields of that declared type and its supertypes. The nested Builder lists the modules an
 * implementation is assembled from.
 */
package cz.pridador.media.di;

import cz.pridador.audioplayer.player.MediaPlayerService;
import cz.pridador.base.android.gallery.ui.activity.GalleryActivity;
import cz.pridador.base.app.di.AppComponent;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.AppRepositoryModule;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.ContentResolverModule;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.app.repository.AppSettingsStore;
import cz.pridador.base.apprating.di.AppRatingComponent;
import cz.pridador.base.apprating.fragment.AppRatingFragment;
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiver;
import cz.pridador.base.auth.activity.AuthActivity;
import cz.pridador.base.auth.di.AuthComponent;
import cz.pridador.base.auth.di.AuthModule;
import cz.pridador.base.bottombar.activity.BottomBarActivity;
import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.debug.di.DebugComponent;
import cz.pridador.base.debug.fragment.CountryDialogFragment;
import cz.pridador.base.debug.fragment.DeviceInfoFragment;
import cz.pridador.base.debug.fragment.DomainDialogFragment;
import cz.pridador.base.debug.fragment.PermissionFragment;
import cz.pridador.base.delegate.activity.DelegateActivity;
import cz.pridador.base.delegate.toolbar.ActivityLogoDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate;
import cz.pridador.base.delegate.toolbar.SharedToolbarItemsDelegate;
import cz.pridador.base.delegate.util.AppLocaleDelegate;
import cz.pridador.base.dialog.activity.BaseDialogActivity;
import cz.pridador.base.dialog.di.BaseDialogFragment;
import cz.pridador.base.dialog.di.DialogComponent;
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment;
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity;
import cz.pridador.base.dialog.slide.activity.SlideDialogToolbarDelegate;
import cz.pridador.base.dialog.slide.di.SlideDialogComponent;
import cz.pridador.base.downloader.di.DownloaderWorkerProviderModule;
import cz.pridador.base.dynamicform.activity.DynamicFormActivity;
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity;
import cz.pridador.base.dynamicform.di.DynamicFormComponent;
import cz.pridador.base.fcm.util.fcm.FcmIntentService;
import cz.pridador.base.feedback.activity.ShakeFeedbackDelegate;
import cz.pridador.base.feedback.di.FeedbackComponent;
import cz.pridador.base.feedback.fragment.FeedbackFormFragment;
import cz.pridador.base.formview.PhoneValidator;
import cz.pridador.base.identity.di.IdentityComponent;
import cz.pridador.base.identity.form.view.PhoneLayout;
import cz.pridador.base.identity.fragment.register.RegisterFragment;
import cz.pridador.base.identity.login.di.AuthorizationModule;
import cz.pridador.base.identity.login.di.LoginApiModule;
import cz.pridador.base.identity.login.di.LoginComponent;
import cz.pridador.base.identity.login.fragment.LoginRequiredFragment;
import cz.pridador.base.identity.ws.IdentityParser;
import cz.pridador.base.identity.ws.IdentityWsConfig;
import cz.pridador.base.mvi.fragment.MviFragment;
import cz.pridador.base.navigation.command.ActivityRouterCommand;
import cz.pridador.base.navigation.command.DialogRouterCommand;
import cz.pridador.base.navigation.command.FragmentRouterCommand;
import cz.pridador.base.net.di.NetComponent;
import cz.pridador.base.net.di.NetworkModule;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.fragment.CaptchaFragment;
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment;
import cz.pridador.base.payment.di.PaymentComponent;
import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment;
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment;
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment;
import cz.pridador.base.paymentcard.di.PaymentCardComponent;
import cz.pridador.base.paymentcard.di.PaymentCardModule;
import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment;
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment;
import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import cz.pridador.base.reminder.util.ReminderService;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.setup.di.BarCodeWidgetComponent;
import cz.pridador.base.setup.di.FirebaseAppModule;
import cz.pridador.base.setup.di.MigrateServerSetupModule;
import cz.pridador.base.setup.di.SetupComponent;
import cz.pridador.base.setup.fragment.HomeProxyFragment;
import cz.pridador.base.setup.util.DeleteImageCacheService;
import cz.pridador.base.setup.util.SetupReceiver;
import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider;
import cz.pridador.base.setup.widget.BarCodeConfigureActivity;
import cz.pridador.base.styleconfig.di.AppStyleConfig;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.web.di.WebComponent;
import cz.pridador.base.web.fragment.PremiumWebFragment;
import cz.pridador.base.web.fragment.WebBaseFragment;
import cz.pridador.base.web.fragment.WebTermsFragment;
import cz.pridador.base.web.util.BaseWebViewClient;
import cz.pridador.base.widget.state.compose.model.data.ActionItem;
import cz.pridador.base.wizard.di.WizardComponent;
import cz.pridador.base.wizard.fragment.WizardFragment;
import cz.pridador.base.work.app.WorkConfigProvider;
import cz.pridador.base.ws.OkHttpMsgSender;
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailComponent;
import cz.pridador.base.delivery.suggest.di.DeliverySuggestComponent;
import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment;
import cz.pridador.catalog.detail.misc.di.MiscComponent;
import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment;
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment;
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment;
import cz.pridador.catalog.detail.review.di.ReviewComponent;
import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment;
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment;
import cz.pridador.catalog.detail.watchdog.di.WatchdogComponent;
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment;
import cz.pridador.catalog.homepage.di.HomepageComponent;
import cz.pridador.catalog.homepage.fragment.HomepageFragment;
import cz.pridador.catalog.homepage.fragment.LocalTitleBaseFragment;
import cz.pridador.catalog.product.detail.di.ProductDetailComponent;
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderService;
import cz.pridador.catalog.product.list.di.ProductListComponent;
import cz.pridador.catalog.shoppinglist.di.ShoppingListComponent;
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment;
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment;
import cz.pridador.catalog.product.list.fragment.ParamListFragment;
import cz.pridador.catalog.product.list.fragment.ProductListFragment;
import cz.pridador.media.audio.di.AudioComponent;
import cz.pridador.media.audio.di.NotificationModule;
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.view.DownloadRowHolder;
import cz.pridador.media.homepage.fragment.MediaHomepageFragment;
import cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentComponent;
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.fragment.AbstractMusicDetailFragment;
import cz.pridador.music.fragment.AudioLibraryFragment;
import cz.pridador.music.fragment.DeleteTracksDialogFragment;
import cz.pridador.music.fragment.MusicDetailFragment;
import cz.pridador.music.fragment.PagedListFragment;
import cz.pridador.music.fragment.RemoveFromLibraryDialog;
import cz.pridador.music.fragment.TrackPlayerFragment;
import cz.pridador.reader.activity.library.DetailBookActivity;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.activity.reader.ReadingActivity;
import cz.pridador.reader.fragment.BaseNoFreeSpaceFragment;
import cz.pridador.reader.fragment.library.BookLibraryFragment;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment;
import cz.pridador.reader.fragment.magazine.MagazineDetailFragment;
import cz.pridador.reader.fragment.magazine.MagazineListFragment;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;

import java.util.Set;

import app.ws.electronic.ActivationRequestFactory;
import additional.AdditionalComponent;
import analytics.AnalyticsComponent;
import audioplayer.injection.AudioPlayerComponent;
import audioplayer.injection.AudioPlayerModule;
import app.context.ContextProvider;
import app.download2.BaseDownloader;
import bottombar.BottomBarComponent;
import app.chat.ChatComponent;
import app.config.di.ConfigComponent;
import app.config.ConfigurationModule;
import core.CoreComponent;
import database.AndroidSqlDriverProvider;
import app.di.ComponentInjector;
import app.session.di.NavigationComponent;
import app.ws.di.WsComponent;
import cz.pridador.base.android.gallery.ui.di.GalleryComponent;
import cz.pridador.base.work.di.WorkComponent;
import app.device.DeviceServicesModule;
import app.downloader.DownloadService;
import app.music.legacy.DownloadMenuHelper;
import fcm.FcmComponent;
import analytics.di.FirebaseAnalyticsProvider;
import app.formview.PhoneValidatorComponent;
import app.fragment.util.FragmentDelegate;
import identity.injection.PhoneLayoutInjector;
import eltatix.KindleEmailFragment;
import location.LocationModule;
import migration.DatabaseMigrationModule;
import music.MusicComponent;
import app.musicplayer.PlayerView;
import app.musicplayer.TrackSyncOperations;
import app.music.sync.MusicSyncJob;
import music.ws.MusicWsParser;
import music.ws.WebServiceConfig;
import app.mvi.di.FragmentComponent;
import navigation.injection.NavigationInjector;
import app.ws.WsProvider;
import app.reader.ReaderComponent;
import app.reader.fragment.ReaderPanel;
import app.reader.fragment.BaseReaderFragment;
import reader.ui.EpubReaderFragment;
import app.reminder.di.ReminderComponent;
import repository.RepositoryComponent;
import app.resource.inject.ResourceResolverProvider;
import app.di.settings.SettingsFactoryProvider;
import tracklist.TrackListAdapter;
import app.util.di.UtilFragmentComponent;
import app.identity.verification.SmsVerificationFragment;
import app.activation.ProductVoucherActivationFragment;
import cz.pridador.base.ws.ServerMsgSender;

/**
 * Root media component
 */
public interface MediaAppComponent extends AppComponent, AppRatingComponent,
        AudioComponent, AudioPlayerComponent, AuthComponent, BarCodeWidgetComponent, BottomBarComponent, ChatComponent,
        ConfigComponent, CoreComponent, DebugComponent, ComponentInjector, DeliveryAvailComponent, DeliverySuggestComponent, MiscComponent,
        ReviewComponent, DialogComponent, SlideDialogComponent, DynamicFormComponent, FcmComponent, FeedbackComponent,
        PhoneValidatorComponent, AnalyticsComponent, MediaComponent, HomepageComponent, IdentityComponent,
        PhoneLayoutInjector, LoginComponent, UtilFragmentComponent, cz.pridador.media.homepage.di.HomepageComponent,
        MusicComponent, FragmentComponent, NavigationInjector, NetComponent, PaymentCardComponent, PaymentComponent,
        ProductDetailComponent, ProductListComponent, ReaderComponent, ReminderComponent, RepositoryComponent,
        SearchElectronicContentComponent, SetupComponent, ShoppingListComponent, WatchdogComponent, WebComponent, WizardComponent,
        AdditionalComponent, WsComponent, app.di2.MediaComponent, NavigationComponent, WorkComponent, GalleryComponent {

    /**
     * Android creates a Service itself through its no-argument constructor, so the player service
     * can only receive its dependencies through members injection such as this.
     */
    @Override
    void inject(MediaPlayerService service);

    /**
     * The framework re-creates fragments after configuration changes or process death with a
     * no-argument constructor, so the shopping list screen takes its dependencies as injected
     * fields.
     */
    @Override
    void inject(ShoppingListFragment fragment);

    /**
     * Activities are instantiated by the system too, so the gallery screen is filled here.
     */
    @Override
    void inject(GalleryActivity galleryActivity);

    /**
     * The parameter is the imported cz.pridador.base.app.repository.AppSettingsStore; the
     * app.settings4.AppSettingsStore bound in DaggerMediaApplicationDelegateComponent is a
     * separate class with the same simple name.
     */
    @Override
    void inject(AppSettingsStore store);

    @Override
    void inject(AppRatingFragment fragment);

    /**
     * Receivers are constructed by the system, so each receiver instance needs this call before it
     * can use its injected fields.
     */
    @Override
    void inject(AppRatingReminderBroadcastReceiver receiver);

    @Override
    void inject(AuthActivity activity);

    @Override
    void inject(BottomBarActivity activity);

    @Override
    void inject(ChatFragmentDelegate chatFragmentDelegate);

    /**
     * DaggerMediaApplicationDelegateComponent builds its RemoteConfig with the constructor alone
     * and never passes it through here, so any members this overload injects are set only on
     * instances explicitly handed to this method.
     */
    @Override
    void inject(RemoteConfig remoteConfig);

    @Override
    void inject(CountryDialogFragment fragment);

    @Override
    void inject(DeviceInfoFragment fragment);

    @Override
    void inject(DomainDialogFragment fragment);

    @Override
    void inject(PermissionFragment fragment);

    /**
     * Two overloads take a type named DelegateActivity; this one uses the imported class, and the
     * next spells its type fully qualified so the simple names do not clash.
     */
    @Override
    void inject(DelegateActivity delegateActivity);

    @Override
    void inject(cz.pridador.base.delegate.fragment.DelegateActivity delegateFragment);

    @Override
    void inject(ActivityLogoDelegate activityLogoDelegate);

    /**
     * A toolbar delegate subclass passed here receives only the fields of BaseToolbarDelegate and
     * its supertypes, and the other delegates in this group each have an overload of their own.
     */
    @Override
    void inject(BaseToolbarDelegate baseToolbarDelegate);

    @Override
    void inject(FragmentLogoDelegate fragmentLogoDelegate);

    @Override
    void inject(SharedToolbarItemsDelegate sharedToolbarItemsDelegate);

    @Override
    void inject(AppLocaleDelegate appLocaleDelegate);

    @Override
    void inject(BaseDialogActivity baseDialogActivity);

    /**
     * Any argument whose static type is a subclass without its own overload in this interface
     * resolves to this one and gets base-class members only.
     */
    @Override
    void inject(BaseDialogFragment baseDialogFragment);

    @Override
    void inject(PickSelectableItemFragment pickSelectableItemFragment);

    @Override
    void inject(SlideDialogActivity slideDialogActivity);

    @Override
    void inject(SlideDialogToolbarDelegate slideDialogToolbarDelegate);

    @Override
    void inject(DynamicFormActivity activity);

    @Override
    void inject(DynamicFormDialogActivity activity);

    /**
     * A service again: the system creates it, so its dependencies arrive through this method.
     */
    @Override
    void inject(FcmIntentService service);

    @Override
    void inject(ShakeFeedbackDelegate shakeFeedbackDelegate);

    @Override
    void inject(FeedbackFormFragment feedbackFormFragment);

    @Override
    void inject(PhoneValidator phoneValidator);

    /**
     * Layout inflation calls a view's (Context, AttributeSet) constructor, not Dagger, so the
     * phone layout receives its dependencies through this call instead.
     */
    @Override
    void inject(PhoneLayout view);

    @Override
    void inject(RegisterFragment registerFragment);

    @Override
    void inject(LoginRequiredFragment loginRequiredFragment);

    @Override
    void inject(IdentityParser identityParser);

    @Override
    void inject(IdentityWsConfig identityWsConfig);

    /**
     * A fragment whose static type is MviFragment, or a subclass lacking a narrower overload here,
     * resolves to this one and gets only the members MviFragment and its supertypes declare.
     */
    @Override
    void inject(MviFragment mviFragment);

    /**
     * Activity, dialog and fragment router commands each get their own overload, and Java chooses
     * among them by the argument's compile-time type.
     */
    @Override
    void inject(ActivityRouterCommand activityRouterCommand);

    @Override
    void inject(DialogRouterCommand dialogRouterCommand);

    @Override
    void inject(FragmentRouterCommand fragmentRouterCommand);

    @Override
    void inject(CaptchaFragment fragment);

    @Override
    void inject(LogoutWarningDialogFragment logoutWarningDialogFragment);

    @Override
    void inject(AfterOrderPaymentFragment fragment);

    @Override
    void inject(PaymentGatewayFragment fragment);

    @Override
    void inject(GooglePayIsReadyToPayFragment fragment);

    @Override
    void inject(NewPaymentCardFragment fragment);

    @Override
    void inject(PaymentCardPickerFragment fragment);

    @Override
    void inject(ReminderService reminderService);

    @Override
    void inject(ReminderAlarmScheduler reminderAlarmScheduler);

    @Override
    void inject(HomeProxyFragment fragment);

    @Override
    void inject(DeleteImageCacheService deleteImageCacheService);

    @Override
    void inject(SetupReceiver receiver);

    @Override
    void inject(BarCodeAppWidgetProvider provider);

    @Override
    void inject(BarCodeConfigureActivity activity);

    /**
     * Base overload for task fragments; fields declared only on a subclass are not injected
     * through it.
     */
    @Override
    void inject(BaseTaskFragment taskFragment);

    @Override
    void inject(PremiumWebFragment fragment);

    @Override
    void inject(WebBaseFragment fragment);

    @Override
    void inject(WebTermsFragment fragment);

    /**
     * The parameter is the nested WebViewClientInjector, not BaseWebViewClient, so only that
     * nested type's members are injected here.
     */
    @Override
    void inject(BaseWebViewClient.WebViewClientInjector injector);

    @Override
    void inject(WizardFragment wizardFragment);

    @Override
    void inject(WorkConfigProvider workConfigProvider);

    /**
     * If an argument's type fits both this overload and the ServerMsgSender one further down, Java
     * calls the more specific one and reports an ambiguity at compile time if neither is more
     * specific.
     */
    @Override
    void inject(OkHttpMsgSender msgSender);

    @Override
    void inject(GalsaLixFragment fragment);

    @Override
    void inject(AlzaNeoFragment fragment);

    @Override
    void inject(DelayedPaymentFragment fragment);

    @Override
    void inject(PeltaVioFragment fragment);

    @Override
    void inject(ReviewListFragment fragment);

    @Override
    void inject(DetailWriteReviewFragment fragment);

    @Override
    void inject(WatchdogFragment fragment);

    /**
     * The catalog homepage fragment; the media homepage is a distinct type, MediaHomepageFragment,
     * with its own overload further down, and its component is named fully qualified in the
     * extends list.
     */
    @Override
    void inject(HomepageFragment fragment);

    @Override
    void inject(LocalTitleBaseFragment fragment);

    @Override
    void inject(ProductDetailFragment fragment);

    @Override
    void inject(ProductDetailReminderService productDetailReminderService);

    @Override
    void inject(BranchSelectionFragment fragment);

    @Override
    void inject(ParamListFragment paramListFragment);

    @Override
    void inject(ProductListFragment fragment);

    @Override
    void inject(AudiobookLibraryFragment fragment);

    /**
     * Android creates content providers itself before the application's onCreate, so fields are
     * their only injection route. MediaContentProvider has no overload here, so passing it
     * resolves to this one and injects only members declared on BaseCachedContentProvider and its
     * supertypes.
     */
    @Override
    void inject(BaseCachedContentProvider provider);

    @Override
    void inject(DownloadRowHolder holder);

    @Override
    void inject(MediaHomepageFragment fragment);

    @Override
    void inject(SearchFragment fragment);

    @Override
    void inject(MusicActivity activity);

    /**
     * This is the imported music PagedListFragment; the reader package has a class with the same
     * simple name, and its overload below is written fully qualified.
     */
    @Override
    void inject(PagedListFragment fragment);

    @Override
    void inject(AbstractMusicDetailFragment fragment);

    @Override
    void inject(AudioLibraryFragment fragment);

    @Override
    void inject(RemoveFromLibraryDialog fragment);

    @Override
    void inject(TrackPlayerFragment fragment);

    void inject(DeleteTracksDialogFragment fragment);

    @Override
    void inject(MusicDetailFragment fragment);

    @Override
    void inject(DetailBookActivity activity);

    @Override
    void inject(MagazineLibraryActivity activity);

    @Override
    void inject(PSPDFKitActivity activity);

    @Override
    void inject(BookContentActivity activity);

    @Override
    void inject(ReadingActivity activity);

    /**
     * Fully qualified because the simple name PagedListFragment already refers to the imported
     * music fragment.
     */
    @Override
    void inject(cz.pridador.reader.fragment.PagedListFragment fragment);

    void inject(BaseNoFreeSpaceFragment fragment);

    @Override
    void inject(BookLibraryFragment fragment);

    @Override
    void inject(MagazineAttachmentsFragment fragment);

    @Override
    void inject(MagazineDetailFragment fragment);

    @Override
    void inject(MagazineListFragment fragment);

    @Override
    void inject(MagazinePreviewFragment fragment);

    /**
     * The downloader service is created by the system, so it gets its members here.
     */
    @Override
    void inject(DownloadService service);

    @Override
    void inject(DownloadMenuHelper helper);

    @Override
    void inject(MusicWsParser musicWsParser);

    void inject(WebServiceConfig config);

    @Override
    void inject(ServerMsgSender wsConfig);

    @Override
    void inject(BaseReaderFragment fragment);

    @Override
    void inject(EpubReaderFragment fragment);

    @Override
    void inject(KindleEmailFragment fragment);

    @Override
    void inject(ReaderPanel readerPanel);

    @Override
    void inject(ProductVoucherActivationFragment fragment);

    @Override
    void inject(SmsVerificationFragment fragment);

    @Override
    void inject(MusicSyncJob musicSyncJob);

    /**
     * A view again: inflation builds it, so the player view is filled through this call.
     */
    @Override
    void inject(PlayerView view);

    @Override
    void inject(TrackSyncOperations operations);

    @Override
    void inject(ActivationRequestFactory activationRequestFactory);

    @Override
    void inject(BaseDownloader baseDownloader);

    @Override
    void inject(TrackListAdapter adapter);

    @Override
    void inject(WsProvider wsProvider);

    @Override
    void inject(FragmentDelegate fragmentDelegate);

    /**
     * A provision method: instead of filling an object, it returns the AppStyleConfig bound in the
     * graph to whoever calls it on the component.
     */
    @Override
    AppStyleConfig provideAppStyleConfig();

    /**
     * Returns the toolbar action factories as one Set, and the Set interface promises no iteration
     * order, so callers needing a fixed order must sort it themselves.
     */
    @Override
    Set<ActionItem.Factory> provideToolbarActions();

    /**
     * Each setter takes one module instance and returns the builder so calls can chain, and build
     * creates the component; its place among the setters has no effect, since member order in an
     * interface carries no meaning.
     */
    interface Builder {
        Builder appFileSystemModule(AppFileSystemModule module);

        Builder appRepositoryModule(AppRepositoryModule module);

        /**
         * The same module type also feeds DaggerMediaApplicationDelegateComponent, where
         * AppSettingsRepositoryFactory turns it into a DoubleCheck-memoized settings store
         * provider.
         */
        Builder appSettingsModule(AppSettingsModule module);

        Builder audioPlayerModule(AudioPlayerModule module);

        Builder authBiometricManagerModule(AuthModule.BiometricModule module);

        Builder authorizationServiceModule(AuthorizationModule module);

        Builder baseContextModule(ContextProvider module);

        MediaAppComponent build();

        Builder card3DS2AuthenticatorModule(PaymentCardModule.Card3DS2AuthenticatorModule module);

        Builder configurationRepositoryModule(ConfigurationModule module);

        Builder contentResolverModule(ContentResolverModule module);

        Builder databaseMigrationModule(DatabaseMigrationModule module);

        Builder databaseModule(AndroidSqlDriverProvider module);

        Builder deviceServicesModule(DeviceServicesModule module);

        Builder downloadNotificationModule(NotificationModule module);

        Builder downloaderWorkerModule(DownloaderWorkerProviderModule module);

        Builder fileRepositoryModule(FileProvidersModule module);

        Builder firebaseAnalyticsModule(FirebaseAnalyticsProvider module);

        Builder firebaseAppModule(FirebaseAppModule module);

        Builder locationGeocoderModule(LocationModule module);

        Builder loginApiProviderModule(LoginApiModule module);

        Builder migrateServerSetupModule(MigrateServerSetupModule module);

        Builder netLogoutModule(NetworkModule.DialogProvider module);

        Builder okHttpModule(OkHttpProvider module);

        Builder packageManagerModule(PackageManagerModule module);

        Builder resourceModule(ResourceResolverProvider module);

        /**
         * Matches the second input of the delegate component's builder, where
         * SettingsProviderFactory turns it into the settings factory provider and
         * ConfigUtilFactory builds the config-prefs provider on top of that.
         */
        Builder settingsPreferenceModule(SettingsFactoryProvider module);

        Builder systemServiceModule(SystemServiceModule module);
    }
}
