package cz.pridador.media.di;

import cz.pridador.reader.fragment.library.LibraryDetailFragment;
import app.reader.fragment.SettingsDialogBinder;
import cz.pridador.reader.activity.reader.BookContentAnalyticsInjector;
import cz.pridador.media.audio.fragment.AudiobookFragmentMembersInjector;
import cz.pridador.base.payment.fragment.afterorder.AfterOrderFragmentInjector;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivityInjector;
import cz.pridador.reader.fragment.magazine.MagazineFragmentInjector;
import cz.pridador.base.paymentcard.fragment.PaymentCardFragmentInjector;
import cz.pridador.base.web.repository.WebTermsRepositoryFactory;
import cz.pridador.base.identity.ws.WsFieldInjector;
import cz.pridador.base.identity.form.view.PhoneLayoutInjector;
import cz.pridador.media.navigation.resolver.SetupActionResolver;
import cz.pridador.media.searchelectroniccontent.fragment.SearchElectronicContentFragmentInjector;
import cz.pridador.media.homepage.fragment.HomepageFragmentInjector;
import cz.pridador.base.delegate.activity.DelegateValuesProvider;
import cz.pridador.catalog.detail.watchdog.di.WatchdogViewModelProvider;
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepositoryProvider;
import cz.pridador.catalog.detail.watchdog.di.WatchdogServiceProvider;
import cz.pridador.catalog.detail.watchdog.api.WatchdogKtorService;
import cz.pridador.catalog.detail.misc.fragment.OtherFragmentOInjector;
import cz.pridador.catalog.detail.misc.fragment.FragmentOInjector;
import cz.pridador.catalog.detail.misc.fragment.FragmentTInjector;
import cz.pridador.catalog.detail.misc.di.NeoViewModelProvider;
import cz.pridador.catalog.detail.misc.viewmodel.alzaneo.AlzaNeoViewModel;
import analytics.AnalyticsTracker;
import analytics.di.FirebaseAnalyticsProvider;
import analytics2.AnalyticsFacade;
import analyticsapi.AnalyticsServiceFactory;
import analyticslog.LifecycleLogModule;
import android.content.ContentResolver;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import cz.pridador.base.settings.viewmodel.about.AboutSettingsViewModel;
import app.account.AccountMenuViewModel;
import app.activation.ProductVoucherActivationFragment;
import app.apprating.reminder.ReminderFactory;
import app.config.ConfigurationFactory;
import app.config.ConfigurationModule;
import app.context.ContextFactory;
import app.context.ContextProvider;
import app.debug.DebugMenuDelegate;
import app.detail.param.DefaultParamGroupsSource;
import app.device.DeviceServicesModule;
import app.device.GoogleServicesProvider;
import app.device.NfcAdapterStateProvider;
import app.di.instance.ComposeSlideDialogRouter;
import app.di.instance.InstanceFactory;
import app.di.instance.SlideDialogRouter;
import app.di.provider.LoginNavigationProvider;
import app.di.settings.SettingsFactoryProvider;
import app.di.settings.SettingsPersistenceDelegateFactory;
import app.di2.MediaWsFacadeFactory;
import app.di2.MediaWsModule;
import app.dialog2.InfoDialogNavigation;
import app.dialog2.ServiceProvider;
import app.download2.BaseDownloader;
import app.download2.DownloadFieldSetters;
import app.download2.ServiceInjector;
import app.downloader.DownloadServiceInjector;
import app.factory.store.ShoppingListNotificationResolver;
import app.fragment.util.DelegateBinder;
import app.homepage.navigation.HomepageNotificationResolver;
import app.identity.session.PaymentCardNavigator;
import app.identity.verification.SmsVerificationFragment;
import app.identity.verification.SmsVerificationInjector;
import app.lifecycle.PermissionRequester;
import app.logging.api.EventLogger;
import app.music.legacy.DownloadMenuHelper;
import app.music.legacy.DownloadMenuInjector;
import app.music.sync.MusicSyncJob;
import app.music.sync.MusicSyncJobInjector;
import app.musicplayer.MusicPlayerService;
import app.musicplayer.MusicServiceInjector;
import app.musicplayer.PlayerBinder2;
import app.musicplayer.PlayerView;
import app.musicplayer.QueueSourceSetter;
import app.musicplayer.SyncOperationsInjector;
import app.musicplayer.TrackQueue;
import app.musicplayer.TrackSyncOperations;
import app.navigation.ProductDetailNavigator;
import app.navigation.detail.ProductNotificationResolver;
import app.navigation.resolver.NotificationNavigator;
import app.network.di.DownloadServiceIntentFactory;
import app.network.di.ReaderPlaybackListener;
import app.notification.di.NotificationChannelsFactory;
import app.productlist.navigation.ProductListRouter;
import app.providers.AppRatingSettings;
import app.providers.LocalStoreFactory;
import app.providers.ReaderRepositoryFactory;
import app.reader.LibraryBottomBarItems;
import app.reader.ReaderWsModule;
import app.reader.download.BookDownloader;
import app.reader.download.BookDownloaderInjector;
import app.reader.fragment.BaseReaderFragment;
import app.reader.fragment.ReaderPanel;
import app.reader2.BookReaderFragment;
import app.resource.inject.ResourceResolverProvider;
import app.session.WizardNotificationResolver;
import app.session.di.BottomBarNavigator;
import app.session.di.SessionFactory;
import app.settings3.NotificationSettingsViewModel;
import cz.pridador.base.contact.viewmodel.terms.TermsViewModel;
import app.ui.OrderTermsBinder;
import app.ui.actions.ActionClickViewModel;
import app.vision3.ObjectFactory;
import app.worker.WorkerCreator;
import app.worker.AppWorkerFactory;
import app.ws.WsProvider;
import app.ws.electronic.ActivationRequestFactory;
import audioplayer.injection.AudioPlayerModule;
import authmessages.AuthMessagesProvider;
import app.vision3.VisionNavigation;
import catalog.discussion.di.DiscussionRepositoryFactory;
import chat.ChatSearchManager;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableMap;
import app.configuration.ConfigurationProvider;
import app.configuration2.ConfigurationProviderImpl;
import cz.pridador.audioplayer.player.MediaPlayerService;
import cz.pridador.audioplayer.player.MediaPlayerServiceInjector;
import cz.pridador.base.account.menu.repository.AccountMenuRepository;
import cz.pridador.base.analytics.app.ActivityLifecycleTracker;
import cz.pridador.base.analytics.app.AnalyticsLifecycleDelegateFactory;
import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import cz.pridador.base.analytics.model.DefaultAnalyticsConfig_Factory;
import cz.pridador.base.analytics.model.data.LifecycleLogManager;
import cz.pridador.base.analytics.model.data.LifecycleLogManager_Factory;
import cz.pridador.base.analytics.util.LogOpenAppWorker;
import cz.pridador.base.analytics.util.LogOpenAppWorkerFactory;
import cz.pridador.base.android.gallery.ui.activity.GalleryActivity;
import cz.pridador.base.android.gallery.ui.activity.GalleryActivityMembersInjector;
import cz.pridador.base.android.gallery.ui.navigation.GalleryNavigationFactory;
import cz.pridador.base.api.bottom.api.BottomBarItem;
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart;
import cz.pridador.base.api.tooltip.api.Tooltip;
import cz.pridador.base.app.di.AppFileSystemFactory;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.AppRepositoryModule;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.ContentResolverFactory;
import cz.pridador.base.app.di.ContentResolverModule;
import cz.pridador.base.app.di.PackageManagerFactory;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceFactory;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.app.navigation.manager.AppManager;
import cz.pridador.base.app.navigation.manager.NavigationHelperFactory;
import cz.pridador.base.app.repository.AppInfo;
import cz.pridador.base.app.repository.RepositoryMembersInjector;
import cz.pridador.base.app.repository.AppSettingsStore;
import cz.pridador.base.app.util.AppUtilFactory;
import cz.pridador.base.apprating.activity.AppRatingActivityDelegate;
import cz.pridador.base.apprating.api.AppRatingKtorService;
import cz.pridador.base.apprating.di.AppRatingServiceFactory;
import cz.pridador.base.apprating.di.AppRatingViewModelFactory;
import cz.pridador.base.apprating.fragment.AppRatingFragment;
import cz.pridador.base.apprating.fragment.AppRatingFragmentMembersInjector;
import cz.pridador.base.apprating.repository.AppRatingRepositoryFactory;
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiver;
import cz.pridador.base.apprating.viewmodel.AppRatingViewModel;
import cz.pridador.base.auth.activity.AuthActivity;
import cz.pridador.base.auth.activity.AuthActivityMembersInjector;
import cz.pridador.base.auth.di.AuthModule;
import cz.pridador.base.auth.viewmodel.AuthInfoViewModel;
import cz.pridador.base.auth.viewmodel.AuthViewModel;
import cz.pridador.base.bottombar.activity.BottomBarActivity;
import cz.pridador.base.bottombar.activity.BottomBarActivityInjector;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.chat.common.fragment.ChatFragmentDelegate;
import cz.pridador.base.chat.common.fragment.ChatFragmentInjector;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.config.util.FetchStatusStore;
import cz.pridador.base.contact.di.BillingInfoViewModelFactory;
import cz.pridador.base.contact.viewmodel.billinginfo.BillingInfoViewModel;
import cz.pridador.base.debug.di.DebugLoginViewModelFactory;
import cz.pridador.base.debug.di.PermissionViewModelFactory;
import cz.pridador.base.debug.di.SelectDebugCountryViewModelFactory;
import cz.pridador.base.debug.di.SelectDebugDomainViewModelFactory;
import cz.pridador.base.debug.di.UserDataViewModelFactory;
import cz.pridador.base.debug.fragment.CountryDialogFragment;
import cz.pridador.base.debug.fragment.DebugFragmentOptionsInjector;
import cz.pridador.base.debug.fragment.DebugFragmentResultInjector;
import cz.pridador.base.debug.fragment.DebugFragmentStateInjector;
import cz.pridador.base.debug.fragment.DebugFragmentViewModelInjector;
import cz.pridador.base.debug.fragment.DeviceInfoFragment;
import cz.pridador.base.debug.fragment.DomainDialogFragment;
import cz.pridador.base.debug.fragment.PermissionFragment;
import cz.pridador.base.debug.repository.DebugActionProvider;
import cz.pridador.base.debug.repository.DebugConfigProvider;
import cz.pridador.base.debug.repository.DebugModelProvider;
import cz.pridador.base.debug.repository.DebugRepositoryProvider;
import cz.pridador.base.debug.repository.DebugSettingsRepositoryImpl;
import cz.pridador.base.debug.repository.DebugSettingsStore;
import cz.pridador.base.debug.repository.FeatureFlagPersistenceImpl;
import cz.pridador.base.debug.repository.LoginMenuLocalRepository;
import cz.pridador.base.debug.repository.PermissionMenuLocalRepository;
import cz.pridador.base.debug.viewmodel.debug.DebugViewModel;
import cz.pridador.base.debug.viewmodel.debuglogin.DebugLoginViewModel;
import cz.pridador.base.debug.viewmodel.deviceinfo.DeviceInfoViewModel;
import cz.pridador.base.debug.viewmodel.fcm.FcmViewModel;
import cz.pridador.base.debug.viewmodel.featureflaglist.FeatureFlagListViewModel;
import cz.pridador.base.debug.viewmodel.permission.PermissionViewModel;
import cz.pridador.base.debug.viewmodel.remoteconfig.RemoteConfigViewModel;
import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewModel;
import cz.pridador.base.debug.viewmodel.userdata.UserDataViewModel;
import cz.pridador.base.delegate.activity.ActivityDelegateInjector;
import cz.pridador.base.delegate.activity.DelegateActivity;
import cz.pridador.base.delegate.fragment.FragmentDelegateInjector;
import cz.pridador.base.delegate.toolbar.ActivityLogoDelegate;
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate;
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate;
import cz.pridador.base.delegate.toolbar.SharedToolbarItemsDelegate;
import cz.pridador.base.delegate.toolbar.ToolbarActionInjector;
import cz.pridador.base.delegate.toolbar.ToolbarDelegateInjector;
import cz.pridador.base.delegate.toolbar.ToolbarItemInjector;
import cz.pridador.base.delegate.toolbar.ToolbarMenuInjector;
import cz.pridador.base.delegate.util.AppLocaleDelegate;
import cz.pridador.base.delegate.util.DelegateRegistryInjector;
import cz.pridador.base.delivery.suggest.api.SuggestApiProvider;
import cz.pridador.base.delivery.suggest.di.SuggestKtorServiceProvider;
import cz.pridador.base.delivery.suggest.di.SuggestViewModelProvider;
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestViewModel;
import cz.pridador.base.dialog.activity.ActivityViewModelInjector;
import cz.pridador.base.dialog.activity.BaseDialogActivity;
import cz.pridador.base.dialog.di.BaseDialogFragment;
import cz.pridador.base.dialog.di.DialogViewModelInjector;
import cz.pridador.base.dialog.di.InfoDialogViewModelFactory;
import cz.pridador.base.dialog.di.InfoFromFormDialogViewModelFactory;
import cz.pridador.base.dialog.di.InfoWithActionDialogViewModelFactory;
import cz.pridador.base.dialog.di.PickSelectableItemViewModelFactory;
import cz.pridador.base.dialog.fragment.FragmentStateInjector;
import cz.pridador.base.dialog.fragment.FullscreenDialogFragmentInjector;
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment;
import cz.pridador.base.dialog.slide.activity.SlideActivityViewModelInjector;
import cz.pridador.base.dialog.slide.activity.SlideDialogActivity;
import cz.pridador.base.dialog.slide.activity.SlideDialogActivityInjector;
import cz.pridador.base.dialog.slide.activity.SlideDialogToolbarDelegate;
import cz.pridador.base.dialog.slide.di.SlidePickSelectableItemViewModelFactory;
import cz.pridador.base.dialog.viewmodel.InfoWithActionDialogViewModel;
import cz.pridador.base.dialog.viewmodel.WrapperSelectableItemViewModel;
import cz.pridador.base.dialog.viewmodel.infodialog.InfoDialogViewModel;
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogViewModel;
import cz.pridador.base.downloader.di.DownloaderWorkerProviderModule;
import cz.pridador.base.downloader.downloader.DownloadQueueWorker;
import cz.pridador.base.downloader.downloader.DownloadQueueWorkerFactory;
import cz.pridador.base.downloader.downloader.Downloader;
import cz.pridador.base.dynamicform.activity.DynamicFormActivity;
import cz.pridador.base.dynamicform.activity.DynamicFormActivityInjector;
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity;
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivityInjector;
import cz.pridador.base.dynamicform.api.DynamicFormApiFactory;
import cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory;
import cz.pridador.base.dynamicform.di.DynamicFormPickImageViewModelFactory;
import cz.pridador.base.dynamicform.di.DynamicFormViewModelFactory;
import cz.pridador.base.dynamicform.repository.DynamicFormRepositoryFactory;
import cz.pridador.base.dynamicform.viewmodel.form.DynamicFormViewModel;
import cz.pridador.base.dynamicform.viewmodel.image.DynamicFormPickImageViewModel;
import cz.pridador.base.event.EventMessageModule;
import cz.pridador.base.event.EventMessageProviderFactory;
import cz.pridador.base.event.EventMessageSourcesFactory;
import cz.pridador.base.fcm.util.fcm.FcmIntentService;
import cz.pridador.base.fcm.util.fcm.FcmIntentServiceInjector;
import cz.pridador.base.fcm.util.fcm.FcmParser;
import cz.pridador.base.feedback.activity.FeedbackActivityInjector;
import cz.pridador.base.feedback.activity.ShakeFeedbackDelegate;
import cz.pridador.base.feedback.api.FeedbackApiFactory;
import cz.pridador.base.feedback.di.FeedbackFormViewModelFactory;
import cz.pridador.base.feedback.di.FeedbackKtorServiceFactory;
import cz.pridador.base.feedback.di.FeedbackSectionViewModelFactory;
import cz.pridador.base.feedback.di.ImageEditViewModelFactory;
import cz.pridador.base.feedback.fragment.FeedbackFormFragment;
import cz.pridador.base.feedback.fragment.FeedbackFragmentMembersInjector;
import cz.pridador.base.feedback.navigation.FeedbackNavigation;
import cz.pridador.base.feedback.util.FeedbackSettingsStore;
import cz.pridador.base.feedback.util.FeedbackWorker;
import cz.pridador.base.feedback.util.FeedbackWorkerFactory;
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewModel;
import cz.pridador.base.feedback.viewmodel.imageedit.ImageEditViewModel;
import cz.pridador.base.feedback.viewmodel.section.FeedbackSectionViewModel;
import cz.pridador.base.form.api.FormSubmitter;
import cz.pridador.base.form.util.ContentFileUploadHelper;
import cz.pridador.base.formview.PhoneValidator;
import cz.pridador.base.formview.PhoneValidatorMembersInjector;
import cz.pridador.base.gallery.di.OrderViewModelFactory;
import cz.pridador.base.gallery.viewmodel.GalleryViewModel;
import cz.pridador.base.gateway.di.OpenStoreViewModelFactory;
import cz.pridador.base.gateway.viewmodel.OfferOpenStoreViewModel;
import cz.pridador.base.identity.di.AccountWsFacadeFactory;
import cz.pridador.base.identity.di.AccountWsModule;
import cz.pridador.base.identity.di.IdentityLoggerModule;
import cz.pridador.base.identity.di.PersonalDataViewModelFactory;
import cz.pridador.base.identity.di.RegisterServiceFactory;
import cz.pridador.base.identity.form.view.PhoneLayout;
import cz.pridador.base.identity.fragment.register.RegisterFragment;
import cz.pridador.base.identity.login.di.AdminLoginViewModelFactory;
import cz.pridador.base.identity.login.di.AuthorizationModule;
import cz.pridador.base.identity.login.di.LoginApiModule;
import cz.pridador.base.identity.login.di.LoginViewModelFactory;
import cz.pridador.base.identity.login.di.LogoutCompatViewModelFactory;
import cz.pridador.base.identity.login.di.LogoutViewModelFactory;
import cz.pridador.base.identity.login.fragment.LoginFragmentInjector;
import cz.pridador.base.identity.login.fragment.LoginRequiredDelegate;
import cz.pridador.base.identity.login.fragment.LoginRequiredFragment;
import cz.pridador.base.identity.login.viewmodel.admin.AdminLoginViewModel;
import cz.pridador.base.identity.login.viewmodel.login.LoginViewModel;
import cz.pridador.base.identity.login.viewmodel.logout.LogoutCompatViewModel;
import cz.pridador.base.identity.login.viewmodel.logout.LogoutViewModel;
import cz.pridador.base.identity.repository.register.RegisterRepositoryFactory;
import cz.pridador.base.identity.viewmodel.RegisterViewModel;
import cz.pridador.base.identity.ws.IdentityParser;
import cz.pridador.base.identity.ws.IdentityWsConfig;
import cz.pridador.base.lib.net.common.cookies.SyncCookiesManager;
import cz.pridador.base.log.event.api.EventLogKtorService;
import cz.pridador.base.log.event.util.EventLogWorker;
import cz.pridador.base.log.event.util.EventLogWorkerFactory;
import cz.pridador.base.log.event.web.repository.WebEventLogRepositoryFactory;
import cz.pridador.base.mvi.fragment.FragmentViewModelInjector;
import cz.pridador.base.mvi.fragment.MviFragment;
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.navigation.command.ActivityRouterCommand;
import cz.pridador.base.navigation.command.CommandRouterInjector;
import cz.pridador.base.navigation.command.DialogRouterCommand;
import cz.pridador.base.navigation.command.FragmentRouterCommand;
import cz.pridador.base.navigation.command.NavigatorRouterInjector;
import cz.pridador.base.navigation.command.RouterAssignInjector;
import cz.pridador.base.net.di.ApiKtorClientFactory;
import cz.pridador.base.net.di.CaptchaDialogFactory;
import cz.pridador.base.net.di.CaptchaServiceFactory;
import cz.pridador.base.net.di.CaptchaViewModelFactory;
import cz.pridador.base.net.di.EmptyRequestAppInterceptorSetFactory;
import cz.pridador.base.net.di.GsonFactory;
import cz.pridador.base.net.di.HttpClientModule;
import cz.pridador.base.net.di.InitTwoFactorDialogFactory;
import cz.pridador.base.net.di.InitTwoFactorViewModelFactory;
import cz.pridador.base.net.di.InterceptorServiceFactory;
import cz.pridador.base.net.di.InterceptorSuspenderFactory;
import cz.pridador.base.net.di.JsonFactory;
import cz.pridador.base.net.di.JsonSerializationFactoryProvider;
import cz.pridador.base.net.di.NetworkModule;
import cz.pridador.base.net.di.NetworkModule2;
import cz.pridador.base.net.di.NoCaptchaOkHttpBuilderFactory;
import cz.pridador.base.net.di.NoInterceptorsOkHttpBuilderFactory;
import cz.pridador.base.net.di.NoLockCartOkHttpBuilderFactory;
import cz.pridador.base.net.di.NoLoggingOkHttpBuilderFactory;
import cz.pridador.base.net.di.OkHttpClientBuilderFactory;
import cz.pridador.base.net.di.OkHttpClientFactory;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.di.ProxyFactory;
import cz.pridador.base.net.di.RequestAppInterceptorsFactory;
import cz.pridador.base.net.di.RequestNetworkInterceptorsFactory;
import cz.pridador.base.net.di.ResponseAppInterceptorsFactory;
import cz.pridador.base.net.di.ResponseNetworkInterceptorFactory;
import cz.pridador.base.net.di.RetrofitApiSvcBuilderFactory;
import cz.pridador.base.net.di.RetrofitApiSvcWithoutCaptchaBuilderFactory;
import cz.pridador.base.net.di.RetrofitApiSvcWithoutCartLockBuilderFactory;
import cz.pridador.base.net.di.TwoFactorDialogFactory;
import cz.pridador.base.net.di.TwoFactorViewModelFactory;
import cz.pridador.base.net.di.UsedProductDialogFactory;
import cz.pridador.base.net.di.UserAgentFactory;
import cz.pridador.base.net.fragment.CaptchaFragment;
import cz.pridador.base.net.fragment.CaptchaFragmentInjector;
import cz.pridador.base.net.fragment.FragmentFieldsInjector;
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment;
import cz.pridador.base.net.util.CompositeLogger;
import cz.pridador.base.net.viewmodel.captcha.CaptchaViewModel;
import cz.pridador.base.net.viewmodel.twofactor.InitTwoFactorViewModel;
import cz.pridador.base.net.viewmodel.twofactor.TwoFactorViewModel;
import cz.pridador.base.notification.io.action.NotificationActionHandler;
import cz.pridador.base.notification.navigation.manager.NotificationAnalyticsManager;
import cz.pridador.base.notification.navigation.manager.NotificationManagerImpl;
import cz.pridador.base.notification.repository.NotificationSettingsRepository;
import cz.pridador.base.payment.di.PaymentsClientFactory;
import cz.pridador.base.payment.di.PaymentsClientProvider;
import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment;
import cz.pridador.base.payment.fragment.gateway.GatewayFragmentInjector;
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment;
import cz.pridador.base.payment.fragment.googlepay.GooglePayFragmentInjector;
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment;
import cz.pridador.base.payment.navigation.DefaultPaymentResultNavigator;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import cz.pridador.base.payment.repository.PaymentDataRepositoryFactory;
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewModel;
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewModel;
import cz.pridador.base.payment.viewmodel.googlepay.GooglePayProxyViewModel;
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;
import cz.pridador.base.payment.viewmodel.recurring.RecurringViewModel;
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewModel;
import cz.pridador.base.paymentcard.di.CardAuthenticatorProviderFactory;
import cz.pridador.base.paymentcard.di.IdentifyShopperViewModelFactory;
import cz.pridador.base.paymentcard.di.NewPaymentCardRepositoryFactory;
import cz.pridador.base.paymentcard.di.NewPaymentCardViewModelFactory;
import cz.pridador.base.paymentcard.di.NfcCardReaderViewModelFactory;
import cz.pridador.base.paymentcard.di.PaymentCardModule;
import cz.pridador.base.paymentcard.di.PaymentCardOptionViewModelFactory;
import cz.pridador.base.paymentcard.di.PaymentCardSelectionViewModelFactory;
import cz.pridador.base.paymentcard.di.PaymentCardsServiceFactory;
import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment;
import cz.pridador.base.paymentcard.fragment.PaymentCardFragmentSetter;
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment;
import cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolver;
import cz.pridador.base.paymentcard.repository.CostEstimationApiRepositoryFactory;
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.IdentifyShopperViewModel;
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider;
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListViewModel;
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewModel;
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderViewModel;
import cz.pridador.base.paymentcard.viewmodel.options.PaymentCardOptionViewModel;
import cz.pridador.base.paymentcard.viewmodel.picker.PaymentCardPickerViewModel;
import cz.pridador.base.paymentcard.viewmodel.removecard.RemovePaymentCardViewModel;
import cz.pridador.base.paymentcard.viewmodel.renamecard.RenamePaymentCardViewModel;
import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import cz.pridador.base.reminder.util.ReminderService;
import cz.pridador.base.reminder.util.ReminderServiceInjector;
import cz.pridador.base.reminder.util.ReminderUtilFactory;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.repository.file.di.FileRepositoryFactory;
import cz.pridador.base.serverconfig.repository.ServerRepositoryImpl;
import cz.pridador.base.settings.viewmodel.country.CountrySettingsViewModel;
import cz.pridador.base.settings.viewmodel.locale.LocaleSettingsViewModel;
import cz.pridador.base.settings.viewmodel.security.SecuritySettingsViewModel;
import cz.pridador.base.setup.di.FirebaseAppModule;
import cz.pridador.base.setup.di.HomeProxyToolbarDelegateFactoryProvider;
import cz.pridador.base.setup.di.MigrateServerSetupModule;
import cz.pridador.base.setup.fragment.HomeProxyFragment;
import cz.pridador.base.setup.fragment.SetupFragmentMembersInjector;
import cz.pridador.base.setup.repository.SetupApiRepository;
import cz.pridador.base.setup.util.DeleteImageCacheInjector;
import cz.pridador.base.setup.util.DeleteImageCacheService;
import cz.pridador.base.setup.util.SetupReceiver;
import cz.pridador.base.setup.util.SetupUtilInjector;
import cz.pridador.base.setup.viewmodel.appupdate.AppUpdateViewModel;
import cz.pridador.base.setup.viewmodel.gdprinfo.GdprInfoViewModel;
import cz.pridador.base.setup.viewmodel.homeproxy.HomeProxyViewModel;
import cz.pridador.base.setup.web.viewmodel.ageverification.AgeVerificationViewModel;
import cz.pridador.base.setup.widget.BarCodeAppWidgetProvider;
import cz.pridador.base.setup.widget.BarCodeAppWidgetInjector;
import cz.pridador.base.setup.widget.BarCodeConfigureActivity;
import cz.pridador.base.setup.widget.BarCodeConfigureActivityInjector;
import cz.pridador.base.styleconfig.di.AppStyleConfig;
import cz.pridador.base.tooltip.repository.TooltipSettingsRepository;
import cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule;
import cz.pridador.base.user.web.account.menu.di.AccountMenuRepositoryFactory;
import cz.pridador.base.user.web.account.menu.di.AccountMenuViewModelFactory;
import cz.pridador.base.user.web.account.menu.di.BottomBarAccountItemFactory;
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo;
import cz.pridador.base.user.web.repository.UserWebMergeRepository;
import cz.pridador.base.utils.action.model.data.AppAction;
import cz.pridador.base.utils.event.EventMessageProvider;
import cz.pridador.base.utils.event.EventMessageSource;
import cz.pridador.base.utils.navigation.model.data.Meta;
import cz.pridador.base.web.di.WebServiceFactory;
import cz.pridador.base.web.di.WebTermsServiceFactory;
import cz.pridador.base.web.di.WebTermsViewModelFactory;
import cz.pridador.base.web.di.WebViewModelFactory;
import cz.pridador.base.web.fragment.PremiumWebFragment;
import cz.pridador.base.web.fragment.UserWebFragmentMembersInjector;
import cz.pridador.base.web.fragment.WebBaseFragment;
import cz.pridador.base.web.fragment.WebFragmentMembersInjector;
import cz.pridador.base.web.fragment.WebTermsFragment;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.reader.fragment.BaseNoFreeSpaceFragment;
import cz.pridador.base.web.repository.WebApiRepository;
import cz.pridador.base.web.repository.WebRepositoryFactory;
import cz.pridador.base.web.util.BaseWebViewClient;
import cz.pridador.base.web.util.WebViewClientBuilderInjector;
import cz.pridador.base.web.viewmodel.WebTermsViewModel;
import cz.pridador.base.web.viewmodel.WebViewModel;
import cz.pridador.base.widget.state.compose.model.data.ActionItem;
import cz.pridador.base.wizard.di.WizardViewModelFactory;
import cz.pridador.base.wizard.fragment.WizardFragment;
import cz.pridador.base.wizard.fragment.WizardFragmentInjector;
import cz.pridador.base.wizard.repository.WizardSettingsRepository;
import cz.pridador.base.wizard.viewmodel.WizardViewModel;
import cz.pridador.base.work.app.WorkAppInjector;
import cz.pridador.base.work.app.WorkConfigProvider;
import cz.pridador.base.ws.WebServiceInjector;
import cz.pridador.base.ws.OkHttpMsgSender;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.catalog.availability.viewmodel.availability.CategoryAvailabilityFilterViewModel;
import cz.pridador.catalog.availability.viewmodel.voucher.CategoryVoucherAvailabilityFilterViewModel;
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepositoryProvider;
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailServiceProvider;
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailViewModelProvider;
import cz.pridador.catalog.detail.deliveryavail.fragment.DeliveryAvailFragmentInjector;
import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment;
import cz.pridador.catalog.detail.deliveryavail.repository.DeliveryAvailRepositoryProvider;
import cz.pridador.catalog.detail.deliveryavail.viewmodel.GalsaLixViewModel;
import cz.pridador.catalog.detail.discussion.di.DiscussionPostsViewModelProvider;
import cz.pridador.catalog.detail.discussion.di.DiscussionServiceProvider;
import cz.pridador.catalog.detail.discussion.di.DiscussionWritePostViewModelProvider;
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepositoryProvider;
import cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostViewModel;
import cz.pridador.catalog.detail.discussion.viewmodel.write.DiscussionWritePostViewModel;
import cz.pridador.catalog.detail.misc.di.CashbackViewModelProvider;
import cz.pridador.catalog.detail.misc.di.DelayedPaymentViewModelProvider;
import cz.pridador.catalog.detail.misc.di.DeviceComparationServiceProvider;
import cz.pridador.catalog.detail.misc.di.DeviceComparationViewModelProvider;
import cz.pridador.catalog.detail.misc.di.PeltaVioViewModelProvider;
import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment;
import cz.pridador.catalog.detail.misc.fragment.DelayedPaymentFragment;
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment;
import cz.pridador.catalog.detail.misc.repository.devicecomparation.DeviceComparationRepositoryFactory;
import cz.pridador.catalog.detail.misc.viewmodel.cashback.CashbackViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.delayedpayment.DelayedPaymentViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.BetterDeviceComparationViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewModel;
import cz.pridador.catalog.detail.param.di.DetailParamViewModelFactory;
import cz.pridador.catalog.detail.param.viewmodel.DetailParamViewModel;
import cz.pridador.catalog.detail.productlist.di.DeliveryTimeViewModelFactory;
import cz.pridador.catalog.detail.productlist.di.DetailProductListServiceFactory;
import cz.pridador.catalog.detail.productlist.repository.ProductListRepositoryFactory;
import cz.pridador.catalog.detail.productlist.viewmodel.DetailProductListViewModel;
import cz.pridador.catalog.detail.review.di.DetailReviewListApiServiceFactory;
import cz.pridador.catalog.detail.review.di.DetailReviewListViewModelFactory;
import cz.pridador.catalog.detail.review.di.DetailWriteReviewViewModelFactory;
import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment;
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment;
import cz.pridador.catalog.detail.review.repository.ReviewRepositoryFactory;
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListViewModel;
import cz.pridador.catalog.detail.review.viewmodel.write.WriteReviewViewModel;
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment;
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragmentKt;
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewModel;
import cz.pridador.catalog.homepage.di.LocalTitleRepositoryProvider;
import cz.pridador.catalog.homepage.di.LocalTitleSettingsRepositoryFactory;
import cz.pridador.catalog.homepage.di.LocalTitleViewModelProvider;
import cz.pridador.catalog.homepage.di.SectionListViewModelProvider;
import cz.pridador.catalog.homepage.di.ToolbarViewModelProvider;
import cz.pridador.catalog.homepage.fragment.HomepageFragment;
import cz.pridador.catalog.homepage.fragment.HomepageFragmentKt;
import cz.pridador.catalog.homepage.fragment.LocalTitleBaseFragment;
import cz.pridador.catalog.homepage.fragment.ToolbarFragmentKt;
import cz.pridador.catalog.homepage.navigation.HomepageNavigation;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsPersistenceFactory;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource;
import cz.pridador.catalog.homepage.viewmodel.categories.SectionListViewModel;
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewModel;
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewModel;
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment;
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragmentInjector;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderService;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderServiceInjector;
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewModel;
import cz.pridador.catalog.product.detail.viewmodel.showroom.PickShowroomViewModel;
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel;
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment;
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragmentMembersInjector;
import cz.pridador.catalog.product.list.fragment.FragmentHelperInjector;
import cz.pridador.catalog.product.list.fragment.FragmentOrderInjector;
import cz.pridador.catalog.product.list.fragment.ParamListFragment;
import cz.pridador.catalog.product.list.fragment.ProductListFragment;
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel;
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewModel;
import cz.pridador.catalog.search.api.SearchApiFactory;
import cz.pridador.catalog.search.di.SearchActionItemFactoryModule;
import cz.pridador.catalog.search.di.SearchSuggestServiceFactory;
import cz.pridador.catalog.search.di.SearchSuggestViewModelFactory;
import cz.pridador.catalog.search.di.SearchToolbarMenuItemFactoryModule;
import cz.pridador.catalog.search.viewmodel.SuggestViewModel;
import cz.pridador.catalog.shoppinglist.di.ShareShoppingListViewModelFactory;
import cz.pridador.catalog.shoppinglist.di.ShoppingListServiceFactory;
import cz.pridador.catalog.shoppinglist.navigation.ShoppingListNavigation;
import cz.pridador.catalog.shoppinglist.navigation.ShoppingListNavigationFactory;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListApiRepository;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepositoryFactory;
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.ShoppingListAddByTypeViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.delete.DeleteShoppingListViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.share.ShareShoppingListViewModel;
import cz.pridador.media.audio.di.BottomBarAudiobookItemFactory;
import cz.pridador.media.audio.di.BottomBarModule;
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment;
import cz.pridador.media.audio.repository.AudiobookRepositoryFactory;
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel;
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel;
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewModel;
import cz.pridador.media.common.data.BaseCachedContentProvider;
import cz.pridador.media.common.data.ProviderRepositoryInjector;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.common.view.DownloadRowHolder;
import cz.pridador.media.common.view.RowFieldSetter;
import cz.pridador.media.di.account.AccountModule;
import cz.pridador.media.di.app.AppModule;
import cz.pridador.media.di.app.EshopAppConfigFactory;
import cz.pridador.media.di.cart.BuyCommonRepositoryFactory;
import cz.pridador.media.di.cart.CartContentFactory;
import cz.pridador.media.di.cart.CartItemsRepositoryFactory;
import cz.pridador.media.di.cart.CartModule;
import cz.pridador.media.di.catalog.HomepageActivityDelegatesFactory;
import cz.pridador.media.di.catalog.ProductDetailConfig;
import cz.pridador.media.di.catalog.ProductRowConfig;
import cz.pridador.media.di.catalog.SnackbarBridgeFactory;
import cz.pridador.media.di.catalog.UserNavigationPathFactory;
import cz.pridador.media.di.dialog.DialogModule;
import cz.pridador.media.di.dialog.ItemAddedToCartHelperFactory;
import cz.pridador.media.di.style.MediaStyleConfigFactory;
import cz.pridador.media.homepage.di.BottomBarHomeItemFactory;
import cz.pridador.media.homepage.di.SatelliteRepositoryFactory;
import cz.pridador.media.homepage.di.SatelliteServiceFactory;
import cz.pridador.media.homepage.di.SatelliteViewModelFactory;
import cz.pridador.media.homepage.fragment.MediaHomepageFragment;
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel;
import cz.pridador.media.model.wizard.MediaWizardConstsConfig;
import cz.pridador.media.model.wizard.MediaWizardConstsConfig_Factory;
import cz.pridador.media.navigation.resolver.NotificationNavigationResolver;
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment;
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchViewModel;
import cz.pridador.media.settings.repository.NotificationsSettingsLocalRepository;
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsViewModel;
import cz.pridador.music.activity.MusicActivity;
import cz.pridador.music.activity.MusicActivityInjector;
import cz.pridador.music.fragment.AbstractMusicDetailFragment;
import cz.pridador.music.fragment.FragmentDependencyInjector;
import cz.pridador.music.fragment.PagedListFragmentAccessor;
import cz.pridador.music.fragment.AudioLibraryFragment;
import cz.pridador.music.fragment.DeleteTracksDialogFragment;
import cz.pridador.music.fragment.FragmentFieldInjector;
import cz.pridador.music.fragment.MusicDetailFragment;
import cz.pridador.music.fragment.MusicDetailFragmentInjector;
import cz.pridador.music.fragment.MusicFragmentInjector;
import cz.pridador.music.fragment.RemoveDialogAccessor;
import cz.pridador.music.fragment.RemoveFromLibraryDialog;
import cz.pridador.music.fragment.TrackPlayerFragment;
import cz.pridador.reader.activity.library.DetailBookActivity;
import cz.pridador.reader.activity.library.DetailBookActivityInjector;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivitySetters;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.activity.reader.ReadingActivity;
import cz.pridador.reader.activity.reader.ReadingActivityInjector;
import cz.pridador.reader.fragment.PagedListFragmentBinder;
import cz.pridador.reader.fragment.library.BookLibraryFragment;
import cz.pridador.reader.fragment.library.BookLibraryFragmentInjector;
import cz.pridador.reader.fragment.library.LibraryFragmentInjector;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFieldWiring;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment;
import cz.pridador.reader.fragment.magazine.MagazineDetailFragment;
import cz.pridador.reader.fragment.magazine.MagazineFragmentHelper;
import cz.pridador.reader.fragment.magazine.MagazineFragmentWiring;
import cz.pridador.reader.fragment.magazine.MagazineListFragment;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import database.AndroidSqlDriverProvider;
import debug.DebugCountryDialogModel;
import debug.DebugDomainDialogModel;
import detailparam.ParamGroupsSourceProvider;
import java.util.Collections;
import data.inject.ProviderFactory;
import eltatix.FacadeBinder;
import eltatix.KindleEmailFragment;
import navigation.personal.PersonalDataNavigation;
import app.di.logging.EventLogServiceProvider;
import identity.navigation.IdentityCommands;
import io.ktor.client.HttpClient;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import lazyprovider.ProviderWrapper;
import app.analytics3.ScreenHistory;
import location.LocationModule;
import app.di2.ToolbarDelegateFactory;
import app.di2.MediaFragmentDelegateRouter;
import app.network.di.UserContentDeleter;
import migration.DatabaseMigrationModule;
import music.BottomBarMusicItemFactory;
import music.MusicBottomBarModule;
import music.MusicFacadeFactory;
import music.MusicFacadeModule;
import music.ws.MusicWsParser;
import music.ws.MusicWsParserInjector;
import music.ws.WebServiceConfig;
import navigation.HomeNavigator;
import navigation.delivery.DeliverySuggestNavigator;
import navigation.dummy.DummyCartNavigation;
import navigation.dummy.DummyLockerNavigation;
import navigation.dummy.DummyVendorNavigation;
import navigation.router.EshopNavigationRouterImpl;
import navigation.router.MediaNavigationRouterImpl;
import notification.ChannelSpec;
import app.notification.di.NotificationChannelsModule;
import notification.NotificationResolver;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import order.navigation.OrderNavigation;
import paymentcard.cardpicker.PaymentCardPickedViewModel;
import peltavio.PeltaVioServiceFactory;
import cz.pridador.base.apprating.util.reminder.AppRatingReminderBroadcastReceiverMembersInjector;
import app.reader.ReaderBottomBarFirstItemFactory;
import app.reader.ReaderBottomBarSecondItemFactory;
import app.reader.ReaderWsFacadeFactory;
import reader.ui.EpubReaderFragment;
import reader.ui.FragmentInjector;
import app.ws.ContentSyncParser;
import app.ws.ParserInjector;
import app.reader.fragment.DependencyInjector;
import retrofit2.Retrofit;
import navigation.di.Router;
import navigation.di.RouterFactory;
import app.identity.gateway.GatewayFactory;
import app.identity.gateway.ToolbarSearchDelegate;
import com.russhwolf.settings.Settings;
import app.setup.SetupProvider;
import shared.SharedDependencyFactory;
import strings.StringSetProvider;
import cz.pridador.base.setup.di.HomeProxyToolbarProvider;
import app.tooltip.di.TooltipFactoryProvider;
import tracklist.AdapterBinder;
import tracklist.AlbumsAdapter;
import tracklist.AlbumsAdapterMembersInjector;
import tracklist.TrackListAdapter;
import cz.pridador.base.notification.resolver.UriNotificationResolver;
import app.activation.ProductVoucherActivationFragmentInjector;
import cz.pridador.base.notification.resolver.WebNotificationResolver;
import wizard.WizardPolicy;

/**
 * Object graph for the media app, implementing MediaAppComponent.
 *
 * <p>Each field typed Provider holds one dependency the component exposes and is resolved with
 * get() when needed. None of these fields has an initializer, so each one stays null until it is
 * assigned; reading a field before that point yields null, not an instance. Every provider field is
 * assigned once, inside the initialize methods, and is not changed after that. Factories capture
 * the field value they are handed at creation time, so the order in which fields are assigned
 * matters. The final fields hold module instances that the static factories read from.
 *
 * <p>The wrapper decides how many instances exist. DoubleCheck.provider keeps one instance per
 * component under a lock, so it is safe across threads. SingleCheck.provider keeps one instance
 * without a lock, so two racing first calls may each build one. A bare factory builds a new
 * instance on every get().
 *
 * <p>Every private factory method builds a new object on each call and keeps no cache, so two
 * callers never share an instance unless it comes from a Provider field.
 *
 * <p>The component also fills the fields of Android objects that were created elsewhere. Each
 * private inject method takes an instance that already exists, writes its dependencies through
 * static injector helpers and returns that same instance, so it never creates the target object.
 * Helpers for a base class run before helpers for the concrete class. The view model and worker
 * lookup maps are built from the provider fields.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  private final AccountWsModule accountFacadeModule;

  private final AppFileSystemModule appFileSystemModule;

  private final app.di.settings.SettingsModule repositoryModule;

  /**
   * Final, so it is assigned once when the component is built. Every
   * SettingsProviderFactory.provideSettings call below reads from this one module.
   */
  private final SettingsFactoryProvider settingsPreferenceModule;

  private final AppModule mediaAppConfigModule;

  private final SystemServiceModule systemServiceModule;

  private final ConfigurationModule configurationRepositoryModule;

  private final PackageManagerModule packageManagerModule;

  private final ContentResolverModule contentResolverModule;

  private final DeviceServicesModule deviceServicesModule;

  private final BottomBarModule audiobookBottomBarModule;

  private final MusicBottomBarModule musicBottomBarModule;

  private final LibraryBottomBarItems readerBottomBarModule;

  private final AccountMenuBottomBarModule userWebAccountMenuBottomBarItemModule;

  private final ContextProvider baseContextModule;

  private final NotificationChannelsModule mediaNotificationModule;

  /**
   * Final as well, and every FileRepositoryFactory.provideFileProviders call passes this module.
   * The call is repeated for each injected fragment, so whether the result is shared is up to that
   * factory.
   */
  private final FileProvidersModule fileRepositoryModule;

  private final MediaWsModule mediaCommonFacadeModule;

  private final MusicFacadeModule musicFacadeModule;

  private final ReaderWsModule readerFacadeModule;

  /**
   * Always refers to this same instance.
   */
  private final DaggerMediaAppComponent mediaAppComponent = this;

  private Provider<cz.pridador.base.settings.repository.about.AboutRepository> aboutSettingsLocalRepositoryProvider;

  private Provider<cz.pridador.media.settings.repository.AccountMenuLocalRepository> accountMenuLocalRepositoryProvider;

  private Provider<cz.pridador.base.action.resolver.di.ActionResolverWithException> actionResolverWithExceptionProvider;

  private Provider<cz.pridador.base.payment.repository.AdyenComplementApiRepository> adyenComplementApiRepositoryProvider;

  private Provider<app.factory.injection.PaymentFormActionResolver> adyenGooglePayActionResolverProvider;

  private Provider<cz.pridador.base.net.util.GsonConverterFactory> alzaApiConverterFactoryProvider;

  private Provider<cz.pridador.base.user.common.util.UserCookieJar> alzaCookieManagerProvider;

  private Provider<cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage> alzaCookieStorageProvider;

  /**
   * The type is the media-layer SettingsProvider, not the base repository
   * SettingsProvider.SettingsProviderFactory held in
   * bindSettingsPersistenceDelegateFactoryProvider. It is passed to the download settings store
   * and to the setup interactor.
   */
  private Provider<cz.pridador.media.common.util.SettingsProvider> alzaMediaPrefsProvider;

  private Provider<AnalyticsTracker> analyticsHelperProvider;

  private Provider<ActivityLifecycleTracker> analyticsLifecycleDelegateProvider;

  private Provider<cz.pridador.base.analytics.util.AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<AnalyticsFacade> analyticsRouterProvider;

  private Provider<app.analytics.FirebaseUrlLogger> analyticsUrlLoggerProvider;

  private Provider<cz.pridador.base.app.navigation.manager.AppManager> appManagerProvider;

  private Provider<cz.pridador.base.apprating.repository.AppRatingRepository> appRatingMergeRepositoryProvider;

  private Provider<app.apprating.reminder.AppRatingReminder> appRatingReminderCreatorProvider;

  private Provider<cz.pridador.base.setup.update.UpdateChecker> appUpdateHelperProvider;

  private Provider<cz.pridador.media.navigation.resolver.AudiobookDetailIntentResolver> audiobookIntentWithActionResolverProvider;

  private Provider<cz.pridador.media.audio.repository.AudiobookMergeRepository> audiobookMergeRepositoryProvider;

  private Provider<app.storage.di.AudioDatabaseDriver> audiobookSqliteDriverProvider;

  private Provider<cz.pridador.music.navigation.IntentNavigationResolver> audioLibraryIntentWithActionResolverProvider;

  private Provider<cz.pridador.media.audio.repository.AudioPlayerErrorSource> audioPlayerErrorSourceProvider;

  /**
   * This field holds the AuthRepository type, even though the name says local. Anything assigned
   * here must be an AuthRepository.
   */
  private Provider<cz.pridador.base.auth.repository.AuthRepository> authLocalRepositoryProvider;

  private Provider<fingerprint.PackageManagerFingerprintChecker> authManagerProvider;

  private Provider<cz.pridador.base.auth.repository.FingerprintSettingsStore> authSettingsPersistenceProvider;

  private Provider<cz.pridador.base.payment.navigation.DefaultPaymentResultNavigator> basePaymentResultNavigatorProvider;

  private Provider<cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository> betterDeviceComparationApiRepositoryProvider;

  private Provider<app.settings4.AppSettingsStore> bindAppSettingsRepositoryProvider;

  private Provider<cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory> bindSettingsPersistenceDelegateFactoryProvider;

  private Provider<cz.pridador.base.net.repository.CaptchaApiRepository> captchaApiRepositoryProvider;

  private Provider<cz.pridador.base.paymentcard.navigation.resolver.FormActionResolver> cardPaymentActionResolverProvider;

  private Provider<cz.pridador.catalog.availability.repository.CatalogAvailabilityApiRepository> catalogAvailabilityApiRepositoryProvider;

  private Provider<router.NavigationRouter> catalogAvailabilityNavigationProvider;

  private Provider<HomepageNavigation> catalogHomepageRouterProvider;

  private Provider<app.navigation.resolver.NotificationNavigator> catalogNotificationResolverProvider;

  private Provider<app.navigation.resolver.CategoryActionResolver> categoryActionResolverProvider;

  private Provider<app.navigation.resolver.PackActionResolver> commodityGroupActionResolverProvider;

    private Provider<FetchStatusStore> configPrefsProvider;

  private Provider<app.configuration2.ConfigurationProviderImpl> configurationManagerProvider;

  private Provider<cz.pridador.base.contact.repository.contact.ContactMenuApiRepository> contactMenuApiRepositoryProvider;

  private Provider<cz.pridador.base.paymentcard.repository.CostEstimationApiRepository> costEstimationApiRepositoryProvider;

  private Provider<cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository> countrySettingsMenuLocalRepositoryProvider;

  private Provider<cz.pridador.base.setup.util.CountrySetupLocaleManager> countrySetupLocaleManagerProvider;

  private Provider<DebugSettingsRepositoryImpl> debugLocalRepositoryProvider;

  private Provider<cz.pridador.base.debug.repository.DebugMenuLocalRepository> debugMenuLocalRepositoryProvider;

  private Provider<DebugSettingsStore> debugSettingsPersistenceProvider;

  private Provider<cz.pridador.base.delivery.suggest.api.DeliverySuggestApiRepository> deliverySuggestApiRepositoryProvider;

  private Provider<app.action.ActionCommandResolver> detailAccessoriesActionResolverProvider;

  private Provider<DefaultParamGroupsSource> detailParamLocalRepositoryProvider;

  private Provider<cz.pridador.catalog.detail.productlist.repository.DetailProductListApiRepository> detailProductListApiRepositoryProvider;

  private Provider<cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository> detailReviewApiRepositoryProvider;

  private Provider<app.review.navigation.DetailReviewRouter> detailReviewRouterProvider;

  /**
   * The name describes a source, but the type is only DeviceFingerprintRepository. Any
   * implementation of that type fits this field.
   */
  private Provider<cz.pridador.base.payment.repository.DeviceFingerprintRepository> deviceFingerprintFromSecureIdProvider;

  /**
   * The name says repository, but the field holds a DeviceInfoProvider. Its users see only that
   * type.
   */
  private Provider<app.device3.DeviceInfoProvider> deviceLocalRepositoryProvider;

  private Provider<app.device2.DeviceInfoProvider> deviceManagerProvider;

  private Provider<cz.pridador.base.dialog.repository.DialogApiRepository> dialogApiRepositoryProvider;

  private Provider<cz.pridador.catalog.detail.discussion.repository.DiscussionApiRepository> discussionApiRepositoryProvider;

  private Provider discussionRouterProvider;

  private Provider<cz.pridador.base.downloader.downloader.DownloaderManager> downloaderManagerProvider;

  private Provider<cz.pridador.base.downloader.repository.DownloaderRepository> downloaderRepositoryProvider;

  private Provider<app.data.inject.DownloaderSqlDriver> downloaderSqliteDriverProvider;

  private Provider<downloads.DownloadNavigationRouter> downloadRouterProvider;

  private Provider<cz.pridador.base.dynamicform.repository.DynamicFormApiRepository> dynamicFormApiRepositoryProvider;

  private Provider<data.inject.FileUploadManager> dynamicFormFileHelperProvider;

  private Provider<cz.pridador.base.dynamicform.api.DynamicFormKtorService> dynamicFormKtorServiceProvider;

  private Provider<DummyCartNavigation> emptyCartContentRouterProvider;

  private Provider<navigation.router.EshopNavigationRouterImpl> eshopRouterProvider;

  private Provider<cz.pridador.base.log.event.web.repository.EventLogWebApiRepository> eventLogWebApiRepositoryProvider;

  /**
   * The six factory fields differ only by a numeric suffix. Each suffix is tied to its own type
   * argument: AssistedWorker, AppWorker, LogOpenAppWorker, DownloadQueueWorker, EventLogWorker and
   * FeedbackWorker factories. Renumbering them means checking every reference against the type,
   * because the name alone gives no clue.
   */
  private Provider<ToolbarSearchDelegate.Factory> factoryProvider;

  private Provider<PermissionRequester.PermissionRequesterFactory> factoryProvider2;

  private Provider<LogOpenAppWorker.Factory> factoryProvider3;

  private Provider<cz.pridador.base.downloader.downloader.DownloadQueueWorker.WorkerFactory> factoryProvider4;

  private Provider<cz.pridador.base.log.event.util.EventLogWorker.WorkerFactory> factoryProvider5;

  private Provider<FeedbackWorker.Factory> factoryProvider6;

  private Provider<app.factory.injection.ProductPaymentActionResolver> fastOrderActionResolverProvider;

  private Provider<cz.pridador.base.payment.repository.FastOrderApiRepository> fastOrderApiRepositoryProvider;

  private Provider<cz.pridador.base.fcm.util.fcm.FcmAuthorizationObserver> fcmAuthorizationListenerProvider;

  private Provider<cz.pridador.base.fcm.util.fcm.FcmManager> fcmManagerProvider;

  private Provider<cz.pridador.base.fcm.repository.FcmRepository> fcmRepositoryProvider;

  /**
   * This field and the next are typed with concrete implementation classes, not interfaces.
   * Swapping in another feature flag implementation therefore changes these field types too.
   */
  private Provider<cz.pridador.base.debug.repository.FeatureFlagRepositoryImpl> featureFlagListLocalRepositoryProvider;

  private Provider<FeatureFlagPersistenceImpl> featureFlagPrefsPersistenceProvider;

  private Provider<cz.pridador.base.feedback.api.FeedbackApiRepository> feedbackApiRepositoryProvider;

  private Provider<cz.pridador.base.feedback.navigation.FeedbackNavigation> feedbackNavigationProvider;

  private Provider<cz.pridador.base.feedback.util.FeedbackSettingsStore> feedbackPrefsProvider;

  private Provider<cz.pridador.base.downloader.downloader.DownloadStorage> fileManagerProvider;

  private Provider<FirebaseAnalyticsTracker> firebaseHelperProvider;

  private Provider<FormSubmitter> formApiServiceKtorProvider;

  private Provider<cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixApiRepository> galsaLixApiRepositoryProvider;

  /**
   * These four fields all have the type List<Interceptor>, so the compiler cannot catch an
   * assignment into the wrong one. Only the names keep request apart from response and app chains
   * apart from network chains. Each list keeps its order, unlike the Set<Interceptor> field
   * further down.
   */
  private Provider<List<Interceptor>> getRequestAppInterceptors$net_releaseProvider;

  private Provider<List<Interceptor>> getRequestNetworkInterceptors$net_releaseProvider;

  private Provider<List<Interceptor>> getResponseAppInterceptors$net_releaseProvider;

  private Provider<List<Interceptor>> getResponseNetworkInterceptor$net_releaseProvider;

  private Provider<app.homepage.navigation.HomepagePathResolver> homepageActionResolverProvider;

  private Provider<app.homepage.navigation.HomepageNotificationResolver> homepageNotificationResolverProvider;

  private Provider<app.homepage.navigation.HomepageMetaFlaggedResolver> homepageSectionActionResolverProvider;

  private Provider<cz.pridador.base.identity.login.repository.LogoutSignalRepository> identityLogoutOAuthRepositoryProvider;

  private Provider<app.user.web.AuthUserInterceptor> identitySetterInterceptorProvider;

  private Provider<cz.pridador.base.dialog.navigation.resolver.InfoDialogResolver> infoDialogResolverProvider;

  /**
   * Despite the "init" prefix, this holds the TwoFactorApiRepository that both two-factor view
   * models share.
   */
  private Provider<cz.pridador.base.net.api.twofactor.InitTwoFactorApiRepository> initTwoFactorApiRepositoryProvider;

  /**
   * Passed to activities as the Provider itself rather than a value, so get() runs whenever the
   * activity asks for it.
   */
  private Provider<cz.pridador.base.delegate.activity.DelegateActivity.DelegateValues> injectValuesWrapperProvider;

  private Provider<cz.pridador.base.net.repository.InterceptorApiRepository> interceptorApiRepositoryProvider;

  private Provider<cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCaseProvider;

  private Provider<cz.pridador.media.navigation.resolver.HomepageIntentResolver> launchMediaIntentActionResolverProvider;

  private Provider<LifecycleLogManager> lifecycleLogManagerProvider;

  private Provider<router.LocaleChangedRouter> localeChangedFromSettingsRouterProvider;

  private Provider<cz.pridador.base.settings.repository.locale.LocaleLocalRepository> localeLocalRepositoryProvider;

  private Provider<cz.pridador.base.settings.repository.locale.LocaleSettingsLocalRepository> localeSettingsLocalRepositoryProvider;

  private Provider<cz.pridador.base.user.common.util.LocaleManager> localeUserManagerProvider;

  /**
   * The name says action resolver, but the field holds a app.homepage.navigation.HomepageMetaResolver. Go by
   * that type.
   */
  private Provider<app.homepage.navigation.HomepageMetaResolver> localTitleActionResolverProvider;

  private Provider<cz.pridador.catalog.homepage.repository.LocalTitleSettingsPersistence> localTitleSettingsPersistenceProvider;

  private Provider<cz.pridador.base.location.repository.LocationGpsPositionRepository> locationGpsPositionRepositoryProvider;

  private Provider<cz.pridador.base.location.repository.LocationSettingsRepository> locationSettingsPrefsPersistenceProvider;

  private Provider<cz.pridador.base.identity.login.repository.LoginApiRepository> loginApiRepositoryProvider;

  private Provider<LoginMenuLocalRepository> loginMenuLocalRepositoryProvider;

  private Provider<Map<String, Provider<cz.pridador.base.action.resolver.di.ActionResolver2>>> mapOfStringAndProviderOfActionResolverProvider;

  /**
   * The name mentions an activity delegate router, but the field holds
   * app.di2.SearchToolbarDelegates.
   *
   * Activity injectors receive this through a raw Provider cast. The type argument is therefore
   * not checked at compile time, and changing it here will not break those calls.
   */
  private Provider<app.di2.SearchToolbarDelegates> mediaActivityDelegateRouterProvider;

    private Provider<app.providers.AppRatingReminder> mediaAppRatingHelperProvider;

  private Provider<AppRatingSettings> mediaAppRatingPrefsProvider;

  /**
   * This holds a app.network.di.ReaderPlaybackListener, not a type named for app rating routing.
   */
  private Provider<app.network.di.ReaderPlaybackListener> mediaAppRatingRouterProvider;

  private Provider<app.providers2.NoFeatureWebNavigator> mediaContactMenuNavigationRouterProvider;

  private Provider<cz.pridador.media.settings.repository.MediaCountryApiRepository> mediaCountryApiRepositoryProvider;

  private Provider<cz.pridador.media.settings.repository.DownloadSettingsProvider> mediaDownloadLocalRepositoryProvider;

  private Provider<app.network.di.DownloadServiceIntentFactory> mediaDownloadRouterProvider;

  /**
   * The type is MediaSettingsRepository, which backs the media download settings screen.
   */
  private Provider<cz.pridador.media.settings.repository.MediaSettingsRepository> mediaDownloadSettingsLocalRepositoryProvider;

  /**
   * The type is SetupInteractor, which the home proxy view model consumes.
   */
  private Provider<app.di3.SetupInteractor> mediaHomeProxyConfigProvider;

  private Provider<NotificationNavigationResolver> mediaNotificationResolverProvider;

  private Provider<app.network.di.MediaLoginProvider> mediaOAuthConfigurationManagerProvider;

  private Provider<cz.pridador.media.di.catalog.ProductDetailConfig> mediaProductDetailConfigProvider;

  private Provider<navigation.router.MediaNavigationRouterImpl> mediaRouterProvider;

    private Provider<WizardPolicy> mediaWizardApiProvider;

  private Provider<app.network.di.WizardNavigator> mediaWizardNavigationRouterProvider;

  private Provider<wizard2.Wizard> mediaWizardRepositoryProvider;

  private Provider<cz.pridador.media.android.migration.repository.MigrationSettingsRepository> migrationSettingsPersistenceProvider;

  private Provider<app.media.download.MediaDownloadAuthListener> musicAuthorizationListenerProvider;

  /**
   * This is a Set, so an interceptor is stored at most once, and the Set type makes no order
   * promise. Code that depends on interceptor order should use the List fields above instead.
   */
  private Provider<Set<Interceptor>> namedSetOfInterceptorProvider;

  /**
   * Holds a Set of strings, so duplicate values collapse into one entry.
   */
  private Provider<Set<String>> namedSetOfStringProvider;

  private Provider<CompositeLogger> netRequestLoggerProvider;

  private Provider<cz.pridador.base.notification.navigation.manager.NotificationAnalyticsManager> notificationAnalyticsManagerProvider;

  private Provider<cz.pridador.base.notification.navigation.manager.NotificationManagerImpl> notificationManagerProvider;

  private Provider<cz.pridador.base.notification.repository.NotificationSettingsRepository> notificationPersistenceProvider;

  private Provider<NotificationsSettingsLocalRepository> notificationsSettingsLocalRepositoryProvider;

  private Provider<cz.pridador.base.identity.login.oauth.OAuthManager> oAuthManagerProvider;

  private Provider<app.factory.singleton.LocationActionResolver> openMapAppActionResolverProvider;

  private Provider<SetupActionResolver> orderDetailActionResolverProvider;

  private Provider<cz.pridador.base.payment.navigation.OrderPaymentResponseNavigator> orderPaymentResponseNavigatorProvider;

  private Provider<app.navigation.resolver.PackActionHandler> packActionResolverProvider;

  private Provider<cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolver> paymentCardNotificationResolverProvider;

  private Provider<cz.pridador.base.paymentcard.navigation.resolver.IntentResolver> paymentCardsIntentWithActionResolverProvider;

  private Provider<cz.pridador.base.paymentcard.repository.PaymentCardsMergeRepository> paymentCardsMergeRepositoryProvider;

  private Provider<cz.pridador.base.payment.navigation.PaymentNavigatorImpl> paymentRouterProvider;

  private Provider<cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioApiRepository> peltaVioApiRepositoryProvider;

  private Provider<cz.pridador.base.app.navigation.manager.PermissionManager> permissionManagerProvider;

  private Provider<PermissionMenuLocalRepository> permissionMenuLocalRepositoryProvider;

  private Provider<cz.pridador.base.app.util.PermissionStore> permissionPrefsProvider;

  private Provider<cz.pridador.media.audio.repository.PlayerSettingsRepository> playerSettingsPersistenceProvider;

  private Provider<app.navigation.detail.ProductDetailActionResolver> productDetailActionResolverProvider;

  private Provider<cz.pridador.catalog.product.detail.repository.ProductDetailRepository> productDetailApiRepositoryProvider;

  private Provider<app.navigation.detail.ProductNotificationResolver> productDetailNotificationResolverProvider;

  private Provider<cz.pridador.catalog.product.detail.util.ProductDetailReminderActions> productDetailReminderActionsProvider;

  private Provider<cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator> productDetailReminderCreatorProvider;

  private Provider<ProductDetailNavigator> productDetailRouterProvider;

  private Provider<productlist.ProductListRepositoryFactory> productListRepositoryManagerProvider;

  private Provider<ProductListRouter> productListRouterProvider;

  private Provider<cz.pridador.catalog.product.detail.repository.ProductDetailSettingsPersistence> productPrefsPersistenceProvider;

  /**
   * The settings store built on productPrefsPersistenceProvider; the detail product view model
   * reads the product detail settings through it.
   */
  private Provider<cz.pridador.catalog.product.detail.repository.ProductDetailSettingsStore> productSettingsLocalRepositoryProvider;

  private Provider<app.navigation.detail.AppActionResolver> productVariantsActionResolverProvider;

  private Provider<cz.pridador.catalog.product.detail.repository.ProductVariantsApiRepository> productVariantsApiRepositoryProvider;

  private Provider<cz.pridador.base.account.menu.repository.AccountInfoLoader<AccountUserInfo>> provideAccountRepositoryProvider;

  /**
   * This field and provideCatalogUriResolverProvider share the type UriNavigator. Only the field
   * name tells the account resolver from the catalog one, so swapping them compiles without error.
   */
  private Provider<app.navigation3.UriNavigator> provideAccountUriResolverProvider;

  private Provider<ViewModelCreator<?>> provideAdminLoginViewModelProvider;

  private Provider<AfterOrderPaymentRepository> provideAfterOrderPaymentRepositoryProvider;

  private Provider<cz.pridador.base.payment.api.AfterOrderPaymentKtorService> provideAfterOrderPaymentServiceProvider;

  private Provider<ViewModelCreator<?>> provideAgeVerificationViewModelProvider;

  private Provider<ViewModelCreator<?>> provideAlzaNeoViewModelProvider;

  private Provider<cz.pridador.base.analytics.api.AnalyticsKtorService> provideAnalyticsServiceProvider;

  private Provider<db.driver.DriverFactory> provideAndroidSqlDriverProvider;

  private Provider<io.ktor.client.HttpClient> provideApiKtorProvider;

  private Provider<app.storage.AppDirectories> provideAppFileSystemProvider;

  private Provider<AppRatingKtorService> provideAppRatingServiceProvider;

  private Provider<ViewModelCreator<?>> provideAppRatingViewModelProvider;

  private Provider<AppInfo> provideAppRepositoryProvider;

  private Provider<cz.pridador.base.api.net.api.util.AppUpdateDialog> provideAppUpdateDialogProvider;

  private Provider<ViewModelCreator<?>> provideAppUpdateViewModelProvider;

  private Provider<cz.pridador.media.audio.api.AudiobookKtorService> provideAudiobookApiServiceProvider;

  private Provider<app.storage.di.AudioDatabase> provideAudiobookDatabaseProvider;

  private Provider<ViewModelCreator<?>> provideAudiobookDetailViewModelProvider;

  private Provider<ViewModelCreator<?>> provideAudiobookLibraryViewModelProvider;

  private Provider<audioplayer.AudioPlayer> provideAudioPlayerProvider;

  private Provider<ViewModelCreator<?>> provideAuthInfoViewModelProvider;

  private Provider<net.openid.appauth.AuthorizationService> provideAuthorizationServiceProvider;

  private Provider<ViewModelCreator<?>> provideAuthViewModelProvider;

  /**
   * The type argument androidx.biometric.BiometricManager is used as it stands. Only the field name links it to biometrics.
   */
  private Provider<androidx.biometric.BiometricManager> provideBiometricManagerProvider;

  private Provider<app.cart.CartPurchaseService> provideBuyCommonRepositoryProvider;

  private Provider<cz.pridador.base.api.net.api.util.CaptchaDialog> provideCaptchaDialogProvider;

  private Provider<app.captcha.CaptchaApi> provideCaptchaServiceProvider;

  private Provider<Card3DS2AuthenticatorProvider> provideCard3DS2AuthenticatorProvider;

  /**
   * The wrapped value is a kotlinx.coroutines.flow.i_2 over Map<AppAction, AmountInCart>. Cart
   * amounts are keyed by AppAction, so each action maps to one amount.
   */
  private Provider<kotlinx.coroutines.flow.Flow<java.util.Map<cz.pridador.base.utils.action.model.data.AppAction,cz.pridador.base.api.catalog.product.api.model.data.AmountInCart>>> provideCartContentProvider;

  private Provider<CartItemsRepository> provideCartContentRepositoryProvider;

  private Provider<app.navigation3.UriNavigator> provideCatalogUriResolverProvider;

  private Provider<ViewModelCreator<?>> provideCategoryAvailabilityFilterViewModelProvider;

  private Provider<ViewModelCreator<?>> provideCategoryVoucherAvailabilityFilterViewModelProvider;

  private Provider<device.display.DisplayInfo> provideConfigurationRepositoryProvider;

  private Provider<cz.pridador.base.contact.api.ContactKtorService> provideContactServiceProvider;

  /**
   * ContentResolver and Context are held like every other dependency here, behind the same wrapper
   * type.
   *
   * Handed to the parsers as a Provider, so no ContentResolver is fetched while injecting.
   */
  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<Context> provideContextProvider;

  private Provider<cz.pridador.base.settings.api.country.CountryKtorService> provideCountryKtorServiceProvider;

  private Provider<ViewModelCreator<?>> provideCountrySettingsViewModelProvider;

  private Provider<cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider> provideDatabaseMigrationProvider;

  private Provider<ViewModelCreator<?>> provideDebugLoginViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDebugViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDelayedPaymentViewModelProvider;

  private Provider<cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService> provideDeliveryAvailServiceProvider;

  private Provider<ViewModelCreator<?>> provideDeliveryAvailViewModelProvider;

  private Provider<cz.pridador.base.delivery.suggest.api.DeliverySuggestKtorService> provideDeliverySuggestKtorServiceProvider;

  private Provider<ViewModelCreator<?>> provideDeliverySuggestViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDeliveryTimeViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDetailParamViewModelProvider;

  private Provider<cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService> provideDetailProductListServiceProvider;

  private Provider<cz.pridador.catalog.detail.review.api.DetailReviewKtorService> provideDetailReviewListApiServiceProvider;

  private Provider<ViewModelCreator<?>> provideDetailReviewListViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDetailWriteReviewViewModelProvider;

  private Provider<cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService> provideDeviceComparationServiceProvider;

  private Provider<ViewModelCreator<?>> provideDeviceComparationViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDeviceInfoViewModelProvider;

  private Provider<cz.pridador.catalog.detail.discussion.api.DiscussionKtorService> provideDiscussionKtorServiceProvider;

  private Provider<ViewModelCreator<?>> provideDiscussionPostsViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDiscussionWritePostViewModelProvider;

  private Provider<app.data.inject.DownloaderDatabase> provideDownloaderDatabaseProvider;

  private Provider<Downloader> provideDownloaderProvider;

  private Provider<cz.pridador.base.downloader.downloader.DownloadWorkController> provideDownloaderWorkerProvider;

  private Provider<cz.pridador.media.audio.notification.DownloadNotifier> provideDownloadNotificationProvider;

  private Provider<ViewModelCreator<?>> provideDynamicFormPickImageViewModelProvider;

  private Provider<ViewModelCreator<?>> provideDynamicFormViewModelProvider;

  private Provider<Set<Interceptor>> provideEmptyRequestAppInterceptorSetProvider;

  private Provider<PersonalDataNavigation> provideEshopAccountDetailRouterProvider;

  private Provider<cz.pridador.base.app.repository.AppConfig> provideEshopAppConfigProvider;

  private Provider<EventLogger> provideEventLogHelperProvider;

  private Provider<cz.pridador.base.api.net.api.util.RequestLogger2> provideEventLogRequestLoggerProvider;

  private Provider<EventLogKtorService> provideEventLogServiceProvider;

  private Provider<EventMessageProvider> provideEventMessageProvider;

  private Provider<Set<EventMessageSource>> provideEventMessageSourcesProvider;

  private Provider<cz.pridador.base.payment.api.FastOrderKtorService> provideFastOrderKtorServiceProvider;

  private Provider<cz.pridador.base.fcm.api.FcmKtorService> provideFcmKtorServiceProvider;

  private Provider<ViewModelCreator<?>> provideFcmViewModelProvider;

  private Provider<ViewModelCreator<?>> provideFeatureFlagListViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideFeedbackFormViewModelProvider;

  private Provider<cz.pridador.base.feedback.api.FeedbackKtorService> provideFeedbackKtorServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideFeedbackSectionViewModelProvider;

  private Provider<app.navigation3.UriNavigator> provideFeedbackUriResolverProvider;

  private Provider<files.FileProvidersUtils> provideFileProvidersUtilsProvider;

  private Provider provideFirebaseAnalyticsProvider;

  private Provider provideFirebaseAppWrapperProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideFullscreenPlayerViewModelProvider;

  private Provider<com.google.android.gms.location.FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

  private Provider<ViewModelCreator<?>> provideGdprInfoViewModelProvider;

  private Provider provideGoogleServicesProvider;

  private Provider<com.google.gson.Gson> provideGsonProvider;

  private Provider<DebugMenuDelegate.Factory> provideHomeProxyToolbarDelegateFactoryProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideHomeProxyViewModelProvider;

  private Provider<app.navigation3.UriNavigator> provideHomeUriResolverProvider;

  private Provider provideIdentityRequestLoggerProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideInfoDialogViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideInfoFromFormDialogViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideInfoWithActionDialogViewModelProvider;

  private Provider<cz.pridador.base.api.net.api.util.InitTwoFactorDialog> provideInitTwoFactorDialogProvider;

  private Provider<app.captcha.CartUnlockApi> provideInterceptorServiceProvider;

  private Provider<cz.pridador.base.api.net.api.util.InterceptorSuspender> provideInterceptorSuspenderProvider;

  private Provider<product.navigation.OrderConfirmationNavigation> provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider;

  private Provider<retrofit2.Converter.Factory> provideJsonSerializationFactoryProvider;

  private Provider<ScreenHistory> provideLifecycleLogProvider;

  private Provider<cz.pridador.catalog.homepage.repository.HomepageRepository> provideLocalTitleRepositoryProvider;

    private Provider<LocalTitleSettingsSource> provideLocalTitleSettingsRepositoryProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideLocalTitleViewModelProvider;

  private Provider<cz.pridador.base.api.net.api.util.LockCartDialog> provideLockCartDialogProvider;

  private Provider<HttpClient> provideLogApiKtorProvider;

  private Provider provideLoginApiProvider;

  private Provider provideLoginKtorServiceProvider;

  private Provider<app.navigation3.UriNavigator> provideLoginUriResolverProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideLoginViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideLogoutCompatViewModelProvider;

  private Provider<cz.pridador.base.api.net.api.util.LogoutDialog> provideLogoutDialogProvider;

  private Provider provideLogoutKtorServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideLogoutViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideMediaDownloadSettingsViewModelProvider;

  private Provider<app.navigation3.UriNavigator> provideMediaUriResolverProvider;

  private Provider provideMigrateServerSetupProvider;

  private Provider<cz.pridador.base.paymentcard.repository.CardPaymentActionRepository> provideNewPaymentCardRepositoryProvider;

  private Provider provideNfcAdapterProvider;

  private Provider<okhttp3.OkHttpClient.Builder> provideNoCaptchaOkHttpBuilderProvider;

  private Provider<okhttp3.OkHttpClient.Builder> provideNoInterceptorsOkHttpBuilderProvider;

  private Provider<okhttp3.OkHttpClient.Builder> provideNoLockCartOkHttpBuilderProvider;

  private Provider<OkHttpClient.Builder> provideNoLoggingOkHttpBuilderProvider;

  private Provider<java.util.Set<notification.ChannelSpec>> provideNotificationChannelsProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideNotificationsSettingsViewModelProvider;

  private Provider<okhttp3.OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  /**
   * Unlike the two final module fields, these provider fields are not final, so they start out
   * null. They must be assigned before any inject method runs. A call such as
   * provideOkHttpClientProvider.get() on an unassigned field throws NullPointerException.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider providePackageManagerProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideParamListViewModelProvider;

  private Provider<cz.pridador.base.paymentcard.api.PaymentCardsKtorService> providePaymentCardsServiceProvider;

  private Provider<cz.pridador.base.payment.di.PaymentsClientProvider> providePaymentsClientProvider;

  private Provider<app.navigation3.UriNavigator> providePaymentUriResolverProvider;

  private Provider providePeltaVioServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providePeltaVioViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providePermissionViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providePersonalDataViewModelProvider;

  private Provider<cz.pridador.base.setup.web.api.PingKtorService> providePingServiceProvider;

  private Provider<cz.pridador.catalog.product.detail.api.ProductDetailKtorService> provideProductDetailKtorServiceProvider;

  private Provider<cz.pridador.catalog.product.list.api.ProductListKtorService> provideProductDetailKtorServiceProvider2;

  private Provider<app.navigation3.UriNavigator> provideProductDetailUriResolverProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideProductListViewModelProvider;

  private Provider<java.net.Proxy> provideProxyProvider;

  private Provider<cz.pridador.base.identity.api.RegisterKtorService> provideRegisterServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideRemoteConfigViewModelProvider;

  private Provider<cz.pridador.base.resource.ResourceProvider> provideResourceResolverProvider;

  private Provider<Retrofit.Builder> provideRetrofitApiSvcBuilderProvider;

  private Provider<retrofit2.Retrofit.Builder> provideRetrofitApiSvcWithoutCaptchaBuilderProvider;

  private Provider<retrofit2.Retrofit.Builder> provideRetrofitApiSvcWithoutCartLockBuilderProvider;

  private Provider<HttpClient> providerHttpClientProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesAboutSettingsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesAfterOrderPaymentViewModelProvider;

  private Provider<cz.pridador.media.homepage.repository.SatelliteRepository> provideSatelliteRepositoryProvider;

  private Provider<app.media.satellites.SatellitesApi> provideSatelliteServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideSatelliteViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesCaptchaViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesCashbackViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesDeleteShoppingListViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesDetailProductViewModelProvider;

  private Provider<cz.pridador.media.searchelectroniccontent.api.SearchKtorService> provideSearchElectronicContentServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideSearchElectronicContentViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideSectionListViewModelProvider;

  /**
   * The Provider fields start null. The factory methods below call get() on them, so none of those
   * methods may run before the constructor has returned.
   */
  private Provider<Json> provideSerializationProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideServerListViewModelProvider;

  private Provider<Settings.Factory> provideSettingsFactoryProvider;

  private Provider<cz.pridador.base.setup.api.SetupKtorService> provideSetupServiceProvider;

  private Provider<cz.pridador.base.setup.web.api.SetupWebKtorService> provideSetupWebServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesFastOrderViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesGooglePayProxyViewModelProvider;

  private Provider<cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService> provideShoppingListServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesIdentifyShopperViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesInitTwoFactorViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesLocaleSettingsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesNewPaymentCardViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesOrderViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesPaymentCardPickerViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesPaymentCardsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesPickShowroomViewModeProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesProductVariantsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesRecurringViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesRemovePaymentCardViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesRenamePaymentCardViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesSecurityCodeComplementViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesSecuritySettingsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesShoppingListAddByTypeViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesShoppingListPickerViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesShoppingListViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesTermsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesTwoFactorViewModelProvider;

  private Provider<cz.pridador.catalog.search.api.SuggestKtorService> provideSuggestServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideSuggestViewModelProvider;

  private Provider provideSvcKtorProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesWebTermsViewModelProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> providesWebViewModelProvider;

  private Provider<ViewModelCreator<?>> providesWizardViewModelProvider;

  private Provider provideSystemServiceProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideToolbarViewModelProvider;

  private Provider<cz.pridador.base.api.net.api.util.TwoFactorDialog> provideTwoFactorDialogProvider;

  private Provider<app.usedproduct.UsedProductDialog> provideUsedProductDialogProvider;

  private Provider<String> provideUserAgentProvider;

  private Provider<cz.pridador.base.mvi.viewmodel.ViewModelCreator<?>> provideUserDataViewModelProvider;

  private Provider<cz.pridador.base.utils.navigation.model.data.Meta> provideUserNavigationPathProvider;

  private Provider<ViewModelCreator<?>> provideUserWebAccountViewModelProvider;

  private Provider provideUserWebServiceProvider;

  private Provider<WatchdogKtorService> provideWatchdogServiceProvider;

  private Provider<ViewModelCreator<?>> provideWatchdogViewModelProvider;

  private Provider<cz.pridador.base.web.model.WebService> provideWebServiceProvider;

  private Provider<cz.pridador.base.web.model.WebTermsService> provideWebTermsServiceProvider;

  private Provider<app.media.download.MediaDownloadAuthListener> readerAuthorizationListenerProvider;

  private Provider readerLibraryIntentWithActionResolverProvider;

  private Provider<app.factory.injection.PaymentSummaryActionResolver> recurringPaymentActionResolverProvider;

  private Provider redirectShopperActionResolverProvider;

  private Provider<cz.pridador.base.identity.login.repository.RefreshTokenApiRepository> refreshTokenApiRepositoryProvider;

  private Provider<cz.pridador.base.identity.repository.register.RegisterApiRepository> registerApiRepositoryProvider;

  private Provider<cz.pridador.base.reminder.util.ReminderAlarmScheduler> reminderCreatorProvider;

  private Provider<cz.pridador.base.config.RemoteConfig> remoteConfigProvider;

  private Provider<cz.pridador.base.form.util.ContentFileUploadHelper> requestBodyJvmUtilsProvider;

  private Provider<cz.pridador.media.searchelectroniccontent.api.SearchApiRepository> searchApiRepositoryProvider;

  private Provider searchResolverProvider;

  private Provider<Router> searchRouterProvider;

  private Provider sectionListActionResolverProvider;

  private Provider securitySettingsLocalRepositoryProvider;

  private Provider<cz.pridador.base.serverconfig.repository.ServerRepositoryImpl> serverConfigLocalRepositoryProvider;

  private Provider<cz.pridador.base.debug.repository.ServerListLocalRepository> serverListLocalRepositoryProvider;

  private Provider<cz.pridador.base.serverconfig.repository.ServerSettingsLocalRepository> serverSettingsLocalRepositoryProvider;

  private Provider setOfAuthorizationListenerProvider;

  private Provider<Set<ChannelSpec>> setOfChannelProvider;

  private Provider setOfEventMessageSourceProvider;

  private Provider setOfIntentWithActionResolverProvider;

  private Provider<Set<NotificationResolver>> setOfNotificationResolverProvider;

  private Provider setOfRequestLoggerDelegateProvider;

  private Provider setOfUriResolverProvider;

  private Provider setOfUrlLoggerProvider;

  private Provider<SetupApiRepository> setupApiRepositoryProvider;

  private Provider setupSettingsPrefsPersistenceProvider;

  private Provider<cz.pridador.base.setup.web.repository.SetupWebApiRepository> setupWebApiRepositoryProvider;

  private Provider<app.factory.store.Store> shoppingListActionResolverProvider;

    private Provider<ShoppingListApiRepository> shoppingListApiRepositoryProvider;

  private Provider<ShoppingListNotificationResolver> shoppingListNotificationResolverProvider;

  private Provider<cz.pridador.catalog.shoppinglist.navigation.ShoppingListNavigation> shoppingListRouterProvider;

  private Provider<cz.pridador.catalog.search.api.SuggestApiRepository> suggestApiRepositoryProvider;

  private Provider<SyncCookiesManager> syncCookiesManagerProvider;

  private Provider<cz.pridador.base.contact.repository.contact.TermsMenuRepository> termsMenuApiRepositoryProvider;

  private Provider<cz.pridador.base.net.api.twofactor.JsonTwoFactorApiRepository> twoFactorWebApiRepositoryProvider;

  private Provider<UriNotificationResolver> uriNotificationResolverProvider;

  private Provider<cz.pridador.base.user.web.account.menu.navigation.AccountMenuIntentResolver> userWebAccountMenuIntentWithActionResolverProvider;

  private Provider<UserWebMergeRepository> userWebMergeRepositoryProvider;

  private Provider<cz.pridador.base.user.web.repository.SharedPrefsUserWebRepository> userWebPrefsPersistenceProvider;

  private Provider warningDialogResolverProvider;

  private Provider watchdogApiRepositoryProvider;

  private Provider<WebApiRepository> webApiRepositoryProvider;

  private Provider<webnavigation.WebNavigation> webNavigationProvider;

  private Provider<WebNotificationResolver> webNotificationResolverProvider;

  private Provider webTermsApiRepositoryProvider;

  private Provider webViewActionResolverProvider;

  private Provider<WizardNotificationResolver> wizardNotificationResolverProvider;

  private Provider<WizardSettingsRepository> wizardSettingsPersistenceProvider;

  /**
   * The media settings module and app.di.settings.SettingsModule share the simple name, so both are
   * written with their full names.
   */
  private DaggerMediaAppComponent(AccountWsModule accountFacadeModule,
      AppFileSystemModule appFileSystemModule, AppRepositoryModule appRepositoryModule,
      AppSettingsModule appSettingsModule,
      AudioPlayerModule audioPlayerModule, BottomBarModule audiobookBottomBarModule,
      AuthModule.BiometricModule biometricModule,
      AuthorizationModule authorizationModule, ContextProvider baseContextModule,
      CartModule cartModule,
      ConfigurationModule configurationRepositoryModule, ContentResolverModule contentResolverModule,
      AndroidSqlDriverProvider androidSqlDriverProvider, DatabaseMigrationModule migrationModule,
      DeviceServicesModule deviceServicesModule, cz.pridador.media.audio.di.NotificationModule notificationModule,
      DownloaderWorkerProviderModule downloaderWorkerProviderModule,
      EventMessageModule eventMessageModule, FileProvidersModule fileRepositoryModule,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider,
      FirebaseAppModule firebaseAppModule, IdentityLoggerModule identityLoggerModule,
      HttpClientModule httpClientModule, LocationModule locationModule,
      LoginApiModule loginApiModule, AccountModule accountModule,
      AppModule mediaAppConfigModule, DialogModule dialogModule,
      MediaWsModule mediaCommonFacadeModule, NotificationChannelsModule mediaNotificationModule,
      MigrateServerSetupModule migrateServerSetupModule,
      MusicBottomBarModule musicBottomBarModule, MusicFacadeModule musicFacadeModule,
      NetworkModule.DialogProvider dialogProvider, OkHttpProvider okHttpProvider,
      PackageManagerModule packageManagerModule,
      PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule,
      LibraryBottomBarItems readerBottomBarModule, ReaderWsModule readerFacadeModule,
      app.di.settings.SettingsModule repositoryModule, ResourceResolverProvider resourceResolverProvider,
      NetworkModule2 networkServiceModule,
      cz.pridador.media.di.settings.SettingsModule mediaSettingsModule,
      SettingsFactoryProvider settingsPreferenceModule,
      SystemServiceModule systemServiceModule,
      AccountMenuBottomBarModule userWebAccountMenuBottomBarItemModule) {
    // Only modules kept in fields can be reached after construction. The other constructor
    // arguments go only to the setup steps below.
    this.accountFacadeModule = accountFacadeModule;
    this.appFileSystemModule = appFileSystemModule;
    this.repositoryModule = repositoryModule;
    this.settingsPreferenceModule = settingsPreferenceModule;
    this.mediaAppConfigModule = mediaAppConfigModule;
    this.systemServiceModule = systemServiceModule;
    this.configurationRepositoryModule = configurationRepositoryModule;
    this.packageManagerModule = packageManagerModule;
    this.contentResolverModule = contentResolverModule;
    this.deviceServicesModule = deviceServicesModule;
    this.audiobookBottomBarModule = audiobookBottomBarModule;
    this.musicBottomBarModule = musicBottomBarModule;
    this.readerBottomBarModule = readerBottomBarModule;
    this.userWebAccountMenuBottomBarItemModule = userWebAccountMenuBottomBarItemModule;
    this.baseContextModule = baseContextModule;
    this.mediaNotificationModule = mediaNotificationModule;
    this.fileRepositoryModule = fileRepositoryModule;
    this.mediaCommonFacadeModule = mediaCommonFacadeModule;
    this.musicFacadeModule = musicFacadeModule;
    this.readerFacadeModule = readerFacadeModule;
    // The five setup steps take the same arguments and run once per component. Keep them in this
    // order, and keep them ahead of anything that reads the Provider fields.
    initialize(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize2(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize3(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize4(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize5(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
  }

  /**
   * Settings are requested from the module again on each call. The same holds in feedbackPrefs,
   * delegate and appManager.
   */
  private SettingsProvider alzaMediaPrefs() {
    return new SettingsProvider(app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Both trackers are resolved when the facade is built, not when it is used.
   */
  private AnalyticsFacade analyticsRouter() {
    return new AnalyticsFacade(analyticsHelperProvider.get(), firebaseHelperProvider.get());
  }

  /**
   * The app repository is resolved here, but the content resolver Provider is passed as is.
   * AppManager therefore decides when, and how often, to call get() on it.
   */
  private AppManager appManager() {
    return new AppManager(EshopAppConfigFactory.provideEshopAppConfig(mediaAppConfigModule), provideAppRepositoryProvider.get(), provideContentResolverProvider, app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Builds its own AppManager through appManager(). It does not share an AppManager with
   * eshopRouter or any other caller.
   */
  private app.apprating.reminder.AppRatingReminder appRatingReminderCreator() {
    return new app.apprating.reminder.AppRatingReminder(appManager(), reminderCreator());
  }

  private DefaultPaymentResultNavigator basePaymentResultNavigator() {
    return new DefaultPaymentResultNavigator(productDetailRouter());
  }

  /**
   * The constructor is private, so instances can only be made through the Builder returned here.
   */
  public static MediaAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new BottomBarNavigator is created for each router.
   */
  private HomepageNavigation catalogHomepageRouter() {
    return new HomepageNavigation(namedMeta(), new BottomBarNavigator());
  }

  private NotificationNavigator catalogNotificationResolver() {
    return new NotificationNavigator(productListRouter());
  }

  /**
   * A new ConfigurationProvider is built on each call. deviceLocalRepository therefore gets one of
   * its own.
   */
  private ConfigurationProvider configurationManager() {
    return new ConfigurationProviderImpl(ConfigurationFactory.provideConfiguration(configurationRepositoryModule));
  }

  /**
   * Each call builds the whole chain anew: repository, then store, then settings delegate.
   */
  private DebugSettingsRepositoryImpl debugLocalRepository() {
    return new DebugSettingsRepositoryImpl(debugSettingsPersistence());
  }

  private DebugSettingsStore debugSettingsPersistence() {
    return new DebugSettingsStore(delegate());
  }

  /**
   * The return type is written in full because SettingsProvider already refers to the imported
   * media class.
   */
  private cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory delegate(
      ) {
    return SettingsPersistenceDelegateFactory.provideSettingsPersistenceDelegate(repositoryModule, app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * All five inputs are taken from held modules at call time. Arguments are passed by position, so
   * their order must follow the DeviceInfoProvider constructor.
   */
  private app.device3.DeviceInfoProvider deviceLocalRepository() {
    return new app.device3.DeviceInfoProvider(configurationManager(), SystemServiceFactory.provideSystemService(systemServiceModule), PackageManagerFactory.providePackageManager(packageManagerModule), ContentResolverFactory.provideContentResolver(contentResolverModule), NfcAdapterStateProvider.provideNfcAdapterState(deviceServicesModule));
  }

  /**
   * Builds a new DeviceInfoProvider, and with it a new ConfigurationProvider, for each
   * DeviceManager.
   */
  private app.device2.DeviceInfoProvider deviceManager() {
    return new app.device2.DeviceInfoProvider(deviceLocalRepository(), GoogleServicesProvider.provideGoogleServices(deviceServicesModule));
  }

  private EshopNavigationRouterImpl eshopRouter() {
    return new EshopNavigationRouterImpl(appManager());
  }

  /**
   * The four Provider-backed arguments are resolved now. The notification manager and handler are
   * built new for this parser only.
   */
  private FcmParser fcmParser() {
    return new FcmParser(userWebMergeRepositoryProvider.get(), actionResolverWithExceptionProvider.get(), provideEventLogHelperProvider.get(), notificationManager(), notificationHandler(), provideSerializationProvider.get());
  }

  private FeedbackNavigation feedbackNavigation() {
    return new FeedbackNavigation(feedbackPrefs(), remoteConfig(), AppFileSystemFactory.provideAppFileSystem(appFileSystemModule));
  }

  private FeedbackSettingsStore feedbackPrefs() {
    return new FeedbackSettingsStore(app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * The HttpClient Provider is handed over unresolved, so the client is obtained only when
   * FormSubmitter calls get().
   */
  private FormSubmitter formApiServiceKtor() {
    return new FormSubmitter(providerHttpClientProvider, requestBodyJvmUtils());
  }

  /**
   * Builds a new homepage router, including its own BottomBarNavigator, for each resolver.
   */
  private HomepageNotificationResolver homepageNotificationResolver() {
    return new HomepageNotificationResolver(catalogHomepageRouter());
  }

  /**
   * Wires every provider in dependency order. A provider must exist before it is passed to another
   * factory, with one exception: the DelegateFactory placeholders, which are filled later in this
   * method. Nothing may call get() while this method runs. A DelegateFactory throws
   * IllegalStateException when read before setDelegate, and throws again if setDelegate is called
   * twice. So each placeholder below gets exactly one setDelegate call. The order of those calls
   * is OkHttp client, then HTTP client, then svc Ktor, then user web merge, then Firebase helper,
   * then analytics helper.
   */
  private void initialize(final AccountWsModule accountWsModule,
      final AppFileSystemModule appFileSystemModule,
      final AppRepositoryModule appRepositoryModule,
      final AppSettingsModule appSettingsModule,
      final AudioPlayerModule audioPlayerModule,
      final BottomBarModule bottomBarModule,
      final AuthModule.BiometricModule biometricModule,
      final AuthorizationModule authorizationModule,
      final ContextProvider contextProvider,
      final CartModule cartModule,
      final ConfigurationModule configurationModule,
      final ContentResolverModule contentResolverModule,
      final AndroidSqlDriverProvider androidSqlDriverProvider,
      final DatabaseMigrationModule migrationModule,
      final DeviceServicesModule deviceServicesModule,
      final cz.pridador.media.audio.di.NotificationModule notificationModule,
      final DownloaderWorkerProviderModule downloaderWorkerProviderModule,
      final EventMessageModule eventMessageModule,
      final FileProvidersModule fileProvidersModule,
      final FirebaseAnalyticsProvider firebaseAnalyticsProvider,
      final FirebaseAppModule firebaseAppModule,
      final IdentityLoggerModule identityLoggerModule,
      final HttpClientModule httpClientModule,
      final LocationModule locationModule,
      final LoginApiModule loginApiModule,
      final AccountModule accountModule,
      final AppModule appModule,
      final DialogModule dialogModule,
      final MediaWsModule mediaWsModule,
      final NotificationChannelsModule notificationProviderModule,
      final MigrateServerSetupModule migrateServerSetupModule,
      final MusicBottomBarModule readerDataModule,
      final MusicFacadeModule readerSettingsModule,
      final NetworkModule.DialogProvider dialogProvider,
      final OkHttpProvider okHttpProvider,
      final PackageManagerModule packageManagerModule,
      final PaymentCardModule.Card3DS2AuthenticatorModule card3ds2AuthenticatorModule,
      final LibraryBottomBarItems libraryBottomBarItems,
      final ReaderWsModule readerWsModule,
      final app.di.settings.SettingsModule settingsModule,
      final ResourceResolverProvider resourceResolverProvider,
      final NetworkModule2 networkModule2,
      final cz.pridador.media.di.settings.SettingsModule mediaSettingsModule,
      final SettingsFactoryProvider settingsFactoryProvider,
      final SystemServiceModule systemServiceModule,
      final AccountMenuBottomBarModule accountMenuBottomBarModule) {
    // The configuration repository provider is stored and passed to ConfigurationManager in one
    // expression. The manager is unscoped, so each consumer gets its own instance over the shared
    // repository provider.
    configurationManagerProvider = app.configuration2.ConfigurationProviderImpl_Factory.create(
        provideConfigurationRepositoryProvider = ConfigurationFactory.create(configurationModule));
    provideSettingsFactoryProvider = app.di.settings.SettingsProviderFactory.create(settingsFactoryProvider);
    // A single SyncCookiesManager instance. It is handed to UserCookieManager here and to
    // CookieStorage further below, so both cookie classes share one manager.
    Provider syncCookiesManager = syncCookiesManagerProvider = DoubleCheck.provider(cz.pridador.base.lib.net.common.cookies.CookieJarFactory.getInstance());
    alzaCookieManagerProvider = DoubleCheck.provider(cz.pridador.base.user.common.util.UserServiceFactory.create((Provider) configurationManagerProvider,
        provideSettingsFactoryProvider, syncCookiesManager));
    // The proxy depends on the debug repository chain. That chain is debug settings persistence
    // over the settings persistence delegate factory, both built over the settings factory
    // provider assigned just above.
    provideProxyProvider = ProxyFactory.create(okHttpProvider,
        (Provider) (debugLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugSettingsProvider.create(
            (Provider) (debugSettingsPersistenceProvider = cz.pridador.base.debug.repository.DebugSettingsSnapshotProvider.create(
                bindSettingsPersistenceDelegateFactoryProvider = SettingsPersistenceDelegateFactory.create(settingsModule,
                    provideSettingsFactoryProvider))))));
    // Delegate factories break dependency cycles; their delegates are set further below.
    analyticsUrlLoggerProvider = app.analytics.FirebaseUrlLoggerFactory.create(firebaseHelperProvider = new dagger.internal.DelegateFactory<>());
    // One element, the URL logger. It only reaches the Firebase helper through its placeholder, so
    // building the set later does not touch the helper.
    setOfUrlLoggerProvider = SetFactory.builder(1, 0).addProvider(analyticsUrlLoggerProvider).build();
    provideAppRepositoryProvider = DoubleCheck.provider(cz.pridador.base.app.di.AppRepositoryFactory.create(appRepositoryModule,
        provideEshopAppConfigProvider = cz.pridador.media.di.app.EshopAppConfigFactory.create(appModule)));
    // The cast always holds, because the field was just assigned from that factory's create(). The
    // typed local is passed where the concrete factory type is expected. The same pattern is used
    // for the NFC, Google services, OAuth, file provider and similar locals.
    cz.pridador.base.app.di.ContentResolverFactory contentResolverFactory = (cz.pridador.base.app.di.ContentResolverFactory) (provideContentResolverProvider = cz.pridador.base.app.di.ContentResolverFactory.create(contentResolverModule));
    appManagerProvider = cz.pridador.base.app.navigation.manager.NavigationManagerFactory.create(provideEshopAppConfigProvider,
        provideAppRepositoryProvider, contentResolverFactory, provideSettingsFactoryProvider);
    provideSystemServiceProvider = cz.pridador.base.app.di.SystemServiceFactory.create(systemServiceModule);
    providePackageManagerProvider = cz.pridador.base.app.di.PackageManagerFactory.create(packageManagerModule);
    app.device.NfcAdapterStateProvider nfcAdapterFactory = (app.device.NfcAdapterStateProvider) (provideNfcAdapterProvider = app.device.NfcAdapterStateProvider.create(deviceServicesModule));
    deviceLocalRepositoryProvider = app.device3.DeviceInfoFactory.create((Provider) configurationManagerProvider, provideSystemServiceProvider,
        providePackageManagerProvider, provideContentResolverProvider, nfcAdapterFactory);
    app.device.GoogleServicesProvider googleServicesFactory = (app.device.GoogleServicesProvider) (provideGoogleServicesProvider = app.device.GoogleServicesProvider.create(deviceServicesModule));
    deviceManagerProvider = app.device2.ProviderFactory.create((Provider) deviceLocalRepositoryProvider, googleServicesFactory);
    // Placeholder for the user web merge repository, filled at the setDelegate near the end. The
    // cycle runs like this: the user agent, the identity interceptor and the request and response
    // interceptors feed the OkHttp client. The client feeds the HTTP client, then svc Ktor, then
    // the user web service, which the merge repository needs. Any consumer created above that
    // point can only receive this placeholder.
    dagger.internal.DelegateFactory userWebMergeDelegate = (dagger.internal.DelegateFactory) (this.userWebMergeRepositoryProvider = new dagger.internal.DelegateFactory<>());
    provideUserAgentProvider = DoubleCheck.provider(UserAgentFactory.create((Provider) appManagerProvider, (Provider) deviceManagerProvider, userWebMergeDelegate));
    remoteConfigProvider = cz.pridador.base.config.ConfigFactory.create(configPrefsProvider = cz.pridador.base.config.util.ConfigUtilFactory.create(provideSettingsFactoryProvider));
    serverConfigLocalRepositoryProvider = cz.pridador.base.serverconfig.repository.ServerRepositoryImplFactory.create(provideSettingsFactoryProvider);
    provideEmptyRequestAppInterceptorSetProvider = EmptyRequestAppInterceptorSetFactory.create(okHttpProvider);
    identitySetterInterceptorProvider = app.user.web.UserWebRepositoryFactory.create((Provider) this.userWebMergeRepositoryProvider);
    // Sized for one individual provider and one collection provider. The collection's elements are
    // merged with the identity setter interceptor into one set.
    SetFactory interceptorSetFactory = (SetFactory) (namedSetOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 1)
        .addCollectionProvider(provideEmptyRequestAppInterceptorSetProvider).addProvider(identitySetterInterceptorProvider).build());
    getRequestAppInterceptors$net_releaseProvider = RequestAppInterceptorsFactory.create(okHttpProvider, setOfUrlLoggerProvider, provideUserAgentProvider,
        (Provider) debugLocalRepositoryProvider, (Provider) this.userWebMergeRepositoryProvider,
        (Provider) remoteConfigProvider, (Provider) serverConfigLocalRepositoryProvider,
        (Provider) configurationManagerProvider, interceptorSetFactory);
    getRequestNetworkInterceptors$net_releaseProvider = RequestNetworkInterceptorsFactory.create(okHttpProvider, (Provider) this.userWebMergeRepositoryProvider,
        (Provider) serverConfigLocalRepositoryProvider);
    // The svc Ktor provider starts as a placeholder. Its real factory needs the HTTP client, which
    // cannot exist until the interceptor chain is complete.
    provideLoginKtorServiceProvider = cz.pridador.base.identity.login.di.LoginKtorServiceFactory.create(provideSvcKtorProvider = new dagger.internal.DelegateFactory<>());
    // The HTTP client provider starts as a placeholder as well. It is shared by the log API and,
    // further below, by the form API and svc Ktor.
    provideLogoutKtorServiceProvider = cz.pridador.base.identity.login.di.LogoutKtorServiceFactory.create(provideLogApiKtorProvider = cz.pridador.base.net.di.LogApiKtorClientFactory.create(httpClientModule,
        providerHttpClientProvider = new dagger.internal.DelegateFactory<>(), (Provider) serverConfigLocalRepositoryProvider));
    provideAuthorizationServiceProvider = cz.pridador.base.identity.login.di.AuthorizationServiceFactory.create(authorizationModule,
        (Provider) (mediaOAuthConfigurationManagerProvider = app.network.di.ServerConfigFactory.create((Provider) serverConfigLocalRepositoryProvider,
            (Provider) appManagerProvider)));
    provideContextProvider = app.context.ContextFactory.create(contextProvider);
    // One JSON serialization instance, shared by the event log helper, the two-factor web
    // repository and the HTTP client.
    Provider serialization = provideSerializationProvider = DoubleCheck.provider(JsonFactory.create());
    Provider eventLogHelper = provideEventLogHelperProvider = DoubleCheck.provider(app.di.logging.EventLogHelperProvider.create(provideContextProvider, serialization));
    cz.pridador.base.identity.login.oauth.OAuthHandlerFactory oAuthManagerFactory = (cz.pridador.base.identity.login.oauth.OAuthHandlerFactory) (oAuthManagerProvider = cz.pridador.base.identity.login.oauth.OAuthHandlerFactory.create((Provider) appManagerProvider,
        (Provider) mediaOAuthConfigurationManagerProvider, provideAuthorizationServiceProvider, eventLogHelper,
        (Provider) this.userWebMergeRepositoryProvider, (Provider) serverConfigLocalRepositoryProvider));
    Provider loginApiRepository = loginApiRepositoryProvider = DoubleCheck.provider(cz.pridador.base.identity.login.repository.LoginRepositoryFactory.create(provideLoginKtorServiceProvider,
        provideLogoutKtorServiceProvider, (Provider) oAuthManagerFactory, (Provider) serverConfigLocalRepositoryProvider));
    // The local variable shadows the field with the same provider. The same provider fills two
    // constructor parameters of the refresh token repository, so both resolve to one instance.
    Provider<cz.pridador.base.user.web.repository.UserWebMergeRepository> userWebMergeRepositoryProvider = this.userWebMergeRepositoryProvider;
    this.refreshTokenApiRepositoryProvider = cz.pridador.base.identity.login.repository.LoginUseCaseFactory.create((Provider) userWebMergeRepositoryProvider,
        (Provider) userWebMergeRepositoryProvider, loginApiRepository, (Provider) oAuthManagerProvider,
        (Provider) deviceManagerProvider, (Provider) appManagerProvider);
    provideAppFileSystemProvider = cz.pridador.base.app.di.AppFileSystemFactory.create(appFileSystemModule);
    cz.pridador.base.repository.file.di.FileRepositoryFactory fileProvidersUtilsFactory = (cz.pridador.base.repository.file.di.FileRepositoryFactory) (provideFileProvidersUtilsProvider = cz.pridador.base.repository.file.di.FileRepositoryFactory.create(fileProvidersModule));
    cz.pridador.base.form.util.FormUtilFactory requestBodyJvmUtilsFactory = (cz.pridador.base.form.util.FormUtilFactory) (requestBodyJvmUtilsProvider = cz.pridador.base.form.util.FormUtilFactory.create(provideContentResolverProvider,
        providePackageManagerProvider, (Provider) appManagerProvider, provideAppFileSystemProvider, fileProvidersUtilsFactory));
    this.twoFactorWebApiRepositoryProvider = cz.pridador.base.net.api.twofactor.TwoFactorSerializerFactory.create(formApiServiceKtorProvider = cz.pridador.base.form.api.FormApiFactory.create(providerHttpClientProvider,
        (Provider) requestBodyJvmUtilsFactory), provideSerializationProvider);
    provideEventLogRequestLoggerProvider = DoubleCheck.provider(app.di.logging.EventLogRequestLoggerProvider.create());
    provideIdentityRequestLoggerProvider = DoubleCheck.provider(cz.pridador.base.identity.di.IdentityRequestLoggerFactory.create(identityLoggerModule));
    // Three individual loggers. NetRequestLogger is a singleton, so this set is built only once,
    // when it is first read.
    netRequestLoggerProvider = DoubleCheck.provider(cz.pridador.base.net.util.NetUtilSetFactory.create(setOfRequestLoggerDelegateProvider = SetFactory.builder(3,
        0).addProvider(provideEventLogRequestLoggerProvider).addProvider(fcm.FcmModule_ProvideRequestLoggerFactory.create()).addProvider(provideIdentityRequestLoggerProvider).build()));
    // Placeholder for the OkHttp client. Response interceptors depend on InterceptorApiRepository,
    // which is built on top of this builder, so the client cannot be created yet.
    provideNoLockCartOkHttpBuilderProvider = DoubleCheck.provider(NoLockCartOkHttpBuilderFactory.create(okHttpProvider, provideOkHttpClientProvider = new dagger.internal.DelegateFactory<>()));
    provideGsonProvider = DoubleCheck.provider(GsonFactory.create());
    // AnalyticsRouter takes an analytics helper placeholder, which is set at the end. It also
    // takes the Firebase helper placeholder created for the URL logger.
    analytics2.AnalyticsFacadeFactory analyticsRouterFactory = (analytics2.AnalyticsFacadeFactory) (analyticsRouterProvider = analytics2.AnalyticsFacadeFactory.create(analyticsHelperProvider = new dagger.internal.DelegateFactory<>(),
        firebaseHelperProvider));
    // Singleton converter used by the Retrofit builder for interceptor calls. Through the
    // analytics router, it reaches the analytics helper placeholder.
    Provider apiConverterFactory = alzaApiConverterFactoryProvider = DoubleCheck.provider(cz.pridador.base.net.util.NetUtilFactory.create(provideGsonProvider,
        (Provider) analyticsRouterFactory));
    // InterceptorApiRepository sits on the builder that omits cart lock. Response interceptors are
    // passed this repository, so the chain goes builder, then OkHttp client placeholder, then the
    // client, then the interceptors.
    interceptorApiRepositoryProvider = cz.pridador.base.net.repository.NetDataRepositoryFactory.create(provideInterceptorServiceProvider = InterceptorServiceFactory.create(provideRetrofitApiSvcWithoutCartLockBuilderProvider = RetrofitApiSvcWithoutCartLockBuilderFactory.create(networkModule2,
        provideNoLockCartOkHttpBuilderProvider, apiConverterFactory, (Provider) serverConfigLocalRepositoryProvider)));
    provideInterceptorSuspenderProvider = InterceptorSuspenderFactory.create(dialogProvider);
    provideInitTwoFactorDialogProvider = InitTwoFactorDialogFactory.create(dialogProvider);
    provideTwoFactorDialogProvider = TwoFactorDialogFactory.create(dialogProvider);
    provideLogoutDialogProvider = cz.pridador.base.net.di.LogoutDialogFactory.create(dialogProvider);
    provideLockCartDialogProvider = cz.pridador.base.net.di.LockCartDialogFactory.create(dialogProvider);
    provideCaptchaDialogProvider = CaptchaDialogFactory.create(dialogProvider);
    // The app update dialog and the response interceptors each receive their own
    // ReaderProvider.create() result.
    provideAppUpdateDialogProvider = cz.pridador.base.net.di.AppUpdateDialogFactory.create(dialogProvider, (Provider) shared.SharedDependencyFactory.create());
    Provider<cz.pridador.base.identity.login.repository.RefreshTokenApiRepository> refreshTokenApiRepositoryProvider = this.refreshTokenApiRepositoryProvider;
    Provider<cz.pridador.base.net.api.twofactor.JsonTwoFactorApiRepository> twoFactorWebApiRepositoryProvider = this.twoFactorWebApiRepositoryProvider;
    Provider firstUserWebMergeRepository;
    // Both locals point at the same user web merge provider. Together with the later field
    // reference, all three parameters of the response interceptors get the one repository
    // singleton.
    Provider secondUserWebMergeRepository = firstUserWebMergeRepository = this.userWebMergeRepositoryProvider;
    getResponseAppInterceptors$net_releaseProvider = ResponseAppInterceptorsFactory.create(okHttpProvider, (Provider) refreshTokenApiRepositoryProvider,
        (Provider) twoFactorWebApiRepositoryProvider, firstUserWebMergeRepository, secondUserWebMergeRepository,
        (Provider) serverConfigLocalRepositoryProvider, (Provider) netRequestLoggerProvider, (Provider) navigation.dummy.DummyPaymentNavigationFactory.create(),
        (Provider) shared.SharedDependencyFactory.create(), (Provider) interceptorApiRepositoryProvider, (Provider) navigation.dummy.DummyServiceControllerFactory.create(),
        (Provider) appManagerProvider, provideEventLogHelperProvider,
        (Provider) this.userWebMergeRepositoryProvider, provideInterceptorSuspenderProvider,
        provideInitTwoFactorDialogProvider, provideTwoFactorDialogProvider, provideLogoutDialogProvider,
        provideLockCartDialogProvider, provideCaptchaDialogProvider, provideAppUpdateDialogProvider,
        provideGsonProvider);
    getResponseNetworkInterceptor$net_releaseProvider = ResponseNetworkInterceptorFactory.create(okHttpProvider);
    // EmptyCartContentRouter is a singleton, so every used-product dialog shares one router.
    UsedProductDialogFactory usedProductDialogFactory = (UsedProductDialogFactory) (provideUsedProductDialogProvider = UsedProductDialogFactory.create(dialogProvider,
        (Provider) (emptyCartContentRouterProvider = DoubleCheck.provider(navigation.dummy.DummyCartNavigationFactory.create()))));
    // Closes the OkHttp client placeholder created with the no-lock cart builder. The singleton
    // reads all four interceptor lists only once, when it is first built. The list providers are
    // unscoped, but they are not rebuilt per request.
    dagger.internal.DelegateFactory.setDelegate(provideOkHttpClientProvider,
        DoubleCheck.provider(OkHttpClientFactory.create(okHttpProvider, (Provider) alzaCookieManagerProvider, provideProxyProvider,
            getRequestAppInterceptors$net_releaseProvider, getRequestNetworkInterceptors$net_releaseProvider,
            getResponseAppInterceptors$net_releaseProvider, getResponseNetworkInterceptor$net_releaseProvider,
            provideSettingsFactoryProvider, provideGsonProvider, provideInterceptorSuspenderProvider, usedProductDialogFactory)));
    // Receives the same SyncCookiesManager singleton as UserCookieManager. The CookieStorage
    // singleton feeds the HTTP client and also sits in the authorization listener set.
    Provider cookieStorage = alzaCookieStorageProvider = DoubleCheck.provider(cz.pridador.base.lib.net.common.cookies.CookieManagerFactory.create((Provider) configurationManagerProvider,
        provideSettingsFactoryProvider, (Provider) syncCookiesManagerProvider));
    // Must follow the OkHttp client setDelegate. Form API, log API and svc Ktor already hold this
    // placeholder, and they only work once it points at a real factory. This provider is not
    // wrapped in DoubleCheck.
    dagger.internal.DelegateFactory.setDelegate(providerHttpClientProvider,
        cz.pridador.base.net.di.HttpClientFactory.create(httpClientModule, provideOkHttpClientProvider, provideSerializationProvider, cookieStorage,
            (Provider) analyticsRouterProvider));
    // Placeholder for svc Ktor, created with the login service. It is filled here because it
    // depends on the HTTP client delegate just set. The user web service, FCM service and
    // audiobook service all read it through this provider.
    dagger.internal.DelegateFactory.setDelegate(provideSvcKtorProvider,
        cz.pridador.base.net.di.SvcKtorClientFactory.create(httpClientModule, providerHttpClientProvider,
            (Provider) serverConfigLocalRepositoryProvider));
    provideUserWebServiceProvider = app.user.UserWebServiceFactory.create(provideSvcKtorProvider);
    cz.pridador.base.user.common.util.UserContextFactory localeUserManagerFactory = (cz.pridador.base.user.common.util.UserContextFactory) (localeUserManagerProvider = cz.pridador.base.user.common.util.UserContextFactory.create(provideSettingsFactoryProvider,
        provideContextProvider));
    // Persistence reads the locale manager, settings, context and server config. It is unscoped,
    // but the merge repository singleton holds the instance it is given.
    userWebPrefsPersistenceProvider = cz.pridador.base.user.web.repository.UserWebSessionFactory.create(provideContextProvider,
        provideSettingsFactoryProvider, localeUserManagerFactory, provideEventLogHelperProvider,
        (Provider) serverConfigLocalRepositoryProvider);
    provideLoginApiProvider = cz.pridador.base.identity.login.di.LoginApiProviderFactory.create(loginApiModule);
    provideFirebaseAppWrapperProvider = cz.pridador.base.setup.di.FirebaseAppWrapperFactory.create(firebaseAppModule);
    cz.pridador.base.fcm.repository.FcmRepositoryFactory fcmRepositoryFactory = (cz.pridador.base.fcm.repository.FcmRepositoryFactory) (fcmRepositoryProvider = cz.pridador.base.fcm.repository.FcmRepositoryFactory.create(provideFcmKtorServiceProvider = fcm.FcmModule_ProvideFcmKtorServiceFactory.create(provideSvcKtorProvider)));
    fcmAuthorizationListenerProvider = cz.pridador.base.fcm.util.fcm.FcmUtilFactory.create((Provider) (fcmManagerProvider = cz.pridador.base.fcm.util.fcm.FcmManagerFactory.create(provideFirebaseAppWrapperProvider,
        (Provider) deviceManagerProvider, providePackageManagerProvider, fcmRepositoryFactory, provideEventLogHelperProvider,
        provideSettingsFactoryProvider)));
    musicAuthorizationListenerProvider = app.media.download.MediaDownloadAuthListenerFactory.create(mediaDownloadRouterProvider = app.network.di.ContextBoundFactory.create(provideContextProvider),
        provideContextProvider);
    readerAuthorizationListenerProvider = app.media.download.MediaDownloadAuthListenerFactory.create((Provider) mediaDownloadRouterProvider, provideContextProvider);
    // Six individual providers and no collection providers, which matches the builder sizes. Each
    // get() builds a new set. Cookie storage and the cookie manager are singletons, so the set
    // holds the same instances used elsewhere. The analytics, FCM, music and reader listeners are
    // unscoped and are created again with each set.
    setOfAuthorizationListenerProvider = SetFactory.builder(6, 0).addProvider(analytics.AnalyticsFactory.getInstance()).addProvider(fcmAuthorizationListenerProvider)
        .addProvider(musicAuthorizationListenerProvider).addProvider(alzaCookieStorageProvider)
        .addProvider(readerAuthorizationListenerProvider).addProvider(alzaCookieManagerProvider).build();
    // A singleton that exists only to feed the user web merge repository below.
    Provider identityLogoutOAuthRepository = identityLogoutOAuthRepositoryProvider = DoubleCheck.provider(cz.pridador.base.identity.login.repository.LoginRepositoryModule.getInstance());
    // Closes the user web merge cycle. The delegate is a DoubleCheck, so every consumer that got
    // the placeholder resolves to the same single repository instance. That includes the user
    // agent, the interceptors, OAuthManager and refresh token.
    dagger.internal.DelegateFactory.setDelegate(this.userWebMergeRepositoryProvider,
        DoubleCheck.provider(cz.pridador.base.user.web.repository.UserWebRepositoryFactory.create(provideUserWebServiceProvider,
            (Provider) userWebPrefsPersistenceProvider, provideLoginApiProvider, setOfAuthorizationListenerProvider,
            identityLogoutOAuthRepository, (Provider) formApiServiceKtorProvider)));
    // Unscoped, but it is only passed into the Firebase helper singleton, so it is built once
    // through that path.
    provideFirebaseAnalyticsProvider = analytics.di.FirebaseAnalyticsProvider_ProvideFirebaseAnalyticsFactory.create(firebaseAnalyticsProvider, (Provider) this.userWebMergeRepositoryProvider);
    fingerprint.PackageInfoProvider_Factory authManagerFactory = (fingerprint.PackageInfoProvider_Factory) (authManagerProvider = fingerprint.PackageInfoProvider_Factory.create(providePackageManagerProvider));
    // Closes the Firebase helper placeholder. The URL logger and the analytics router captured it
    // early. The helper itself needs the user web merge repository and the request logger, so it
    // can only be set after that cycle is closed.
    dagger.internal.DelegateFactory.setDelegate(firebaseHelperProvider,
        DoubleCheck.provider(cz.pridador.base.analytics.firebase.FirebaseAnalyticsTrackerFactory.create(provideFirebaseAnalyticsProvider,
            (Provider) this.userWebMergeRepositoryProvider, (Provider) deviceManagerProvider,
            (Provider) netRequestLoggerProvider, (Provider) authManagerFactory, (Provider) appManagerProvider)));
    cz.pridador.base.analytics.util.AnalyticsPrefsFactory analyticsPrefsFactory = (cz.pridador.base.analytics.util.AnalyticsPrefsFactory) (analyticsPrefsProvider = cz.pridador.base.analytics.util.AnalyticsPrefsFactory.create(provideSettingsFactoryProvider));
    // Fills the analytics helper placeholder that AnalyticsRouter captured. It has to come after
    // the Firebase helper delegate, since the helper reads it.
    dagger.internal.DelegateFactory.setDelegate(analyticsHelperProvider, DoubleCheck.provider(analytics.AnalyticsTrackerFactory.create(firebaseHelperProvider, analyticsPrefsFactory)));
    provideAudiobookApiServiceProvider = cz.pridador.media.audio.di.AudiobookApiFactory.create(provideSvcKtorProvider);
    provideAndroidSqlDriverProvider = database.AndroidSqlDriverProvider_ProvideAndroidSqlDriverFactory.create(androidSqlDriverProvider);
  }

  /**
   * Precondition: every provider read here but not assigned here (provideAndroidSqlDriverProvider,
   * deviceManagerProvider, formApiServiceKtorProvider, userWebMergeRepositoryProvider,
   * appManagerProvider and others) must already be set before this runs. Each create() stores the
   * field's current value, so a field still null at that moment stays null inside the factory even
   * if it is set later. The same rule holds inside this method: a provider must be assigned on a
   * line above any line that passes it, as with actionResolverWithExceptionProvider, which is set
   * before the view-model factories that take it.
   */
  private void initialize2(final AccountWsModule accountWsModuleParam,
      final AppFileSystemModule appFileSystemModuleParam,
      final AppRepositoryModule appRepositoryModuleParam,
      final AppSettingsModule appSettingsModuleParam,
      final AudioPlayerModule audioPlayerModuleParam,
      final BottomBarModule bottomBarModuleParam,
      final AuthModule.BiometricModule biometricModuleParam,
      final AuthorizationModule authorizationModuleParam,
      final ContextProvider contextProviderParam,
      final CartModule cartModuleParam,
      final ConfigurationModule configurationModuleParam,
      final ContentResolverModule contentResolverModuleParam,
      final AndroidSqlDriverProvider androidSqlDriverProviderParam,
      final DatabaseMigrationModule migrationModuleParam,
      final DeviceServicesModule deviceServicesModuleParam,
      final cz.pridador.media.audio.di.NotificationModule notificationModuleParam,
      final DownloaderWorkerProviderModule downloaderWorkerProviderModuleParam,
      final EventMessageModule eventMessageModuleParam,
      final FileProvidersModule fileProvidersModuleParam,
      final FirebaseAnalyticsProvider firebaseAnalyticsProviderParam,
      final FirebaseAppModule firebaseAppModuleParam,
      final IdentityLoggerModule identityLoggerModuleParam,
      final HttpClientModule httpClientModuleParam,
      final LocationModule locationModuleParam,
      final LoginApiModule loginApiModuleParam,
      final AccountModule accountModuleParam,
      final AppModule appModuleParam,
      final DialogModule dialogModuleParam,
      final MediaWsModule mediaWsModuleParam,
      final NotificationChannelsModule notificationDiModuleParam,
      final MigrateServerSetupModule migrateServerSetupModuleParam,
      final MusicBottomBarModule webSessionModuleParam,
      final MusicFacadeModule webDeviceModuleParam,
      final NetworkModule.DialogProvider dialogProviderParam,
      final OkHttpProvider okHttpProviderParam,
      final PackageManagerModule packageManagerModuleParam,
      final PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModuleParam,
      final LibraryBottomBarItems libraryBottomBarItemsParam,
      final ReaderWsModule readerWsModuleParam,
      final app.di.settings.SettingsModule settingsModuleParam,
      final ResourceResolverProvider resourceResolverProviderParam,
      final NetworkModule2 networkModule2Param,
      final cz.pridador.media.di.settings.SettingsModule settingsModuleParam2,
      final SettingsFactoryProvider settingsFactoryProviderParam,
      final SystemServiceModule systemServiceModuleParam,
      final AccountMenuBottomBarModule accountMenuBottomBarModuleParam) {
    // The driver provider is assigned inside the argument list, so it is set before the database
    // factory captures it. The database itself is wrapped in DoubleCheck so all its users share
    // one instance.
    this.provideAudiobookDatabaseProvider = DoubleCheck.provider(cz.pridador.media.audio.di.AudiobookDatabaseFactory.create(audiobookSqliteDriverProvider = SingleCheck.provider(app.storage.di.TrackStorageFactory.create(provideAndroidSqlDriverProvider))));
    this.provideAudioPlayerProvider = DoubleCheck.provider(audioplayer.injection.AudioPlayerFactory.create(audioPlayerModuleParam));
    // Unscoped, so each of its users gets its own settings object. They all read from the same
    // provideSettingsFactoryProvider.
    this.alzaMediaPrefsProvider = cz.pridador.media.common.util.SettingsProviderFactory.create(provideSettingsFactoryProvider);
    this.mediaDownloadLocalRepositoryProvider = DoubleCheck.provider(cz.pridador.media.settings.repository.SettingsRepositoryFactory2.create(alzaMediaPrefsProvider));
    // Not memoized here. The downloader, the downloader manager and the audiobook repository may
    // each receive a separate file manager.
    this.fileManagerProvider = cz.pridador.base.downloader.downloader.DownloadControllerFactory.create((Provider) deviceManagerProvider, (Provider) mediaDownloadLocalRepositoryProvider, provideAppFileSystemProvider);
    // Same pattern as the audiobook database: both SQL drivers come from one
    // provideAndroidSqlDriverProvider, but each is memoized separately, so the two databases each
    // hold their own driver.
    this.downloaderRepositoryProvider = DoubleCheck.provider(cz.pridador.base.downloader.repository.DownloaderRepositoryFactory.create(provideDownloaderDatabaseProvider = DoubleCheck.provider(cz.pridador.base.downloader.di.DownloaderDatabaseFactory.create(downloaderSqliteDriverProvider = SingleCheck.provider(app.data.inject.DataFactory.create(provideAndroidSqlDriverProvider))))));
    // Needs fileManagerProvider and downloaderRepositoryProvider from the two lines above.
    // DownloadInfoFactory.create() is a fresh unscoped factory with no inputs.
    this.provideDownloaderProvider = DoubleCheck.provider(cz.pridador.base.downloader.di.DownloaderFactory.create(provideOkHttpClientProvider, (Provider) fileManagerProvider, (Provider) cz.pridador.base.downloader.downloader.DownloadInfoFactory.create(), downloaderRepositoryProvider, (Provider) mediaDownloadLocalRepositoryProvider, (Provider) deviceManagerProvider));
    this.provideDownloaderWorkerProvider = cz.pridador.base.downloader.di.DownloaderWorkerProviderFactory.create(downloaderWorkerProviderModuleParam);
    this.downloaderManagerProvider = DoubleCheck.provider(cz.pridador.base.downloader.downloader.DownloaderProviderFactory.create(provideDownloaderProvider, downloaderRepositoryProvider, provideDownloaderWorkerProvider, (Provider) fileManagerProvider));
    this.provideNotificationChannelsProvider = app.notification.di.NotificationChannelsFactory.create(notificationDiModuleParam);
    // builder(0, 1) means no single-element contributions and one collection contribution. The set
    // holds exactly the channels returned by provideNotificationChannelsProvider, and is empty if
    // that collection is empty.
    this.setOfChannelProvider = (Provider) SetFactory.builder(0, 1).addCollectionProvider(provideNotificationChannelsProvider).build();
    this.notificationPersistenceProvider = cz.pridador.base.notification.repository.NotificationRepositoryFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.notificationAnalyticsManagerProvider = cz.pridador.base.notification.navigation.manager.NavigationManagerFactory.create((Provider) formApiServiceKtorProvider, (Provider) analyticsRouterProvider);
    this.notificationManagerProvider = (Provider) cz.pridador.base.notification.navigation.manager.NavigationManagerDependenciesFactory.create(NotificationConfigProvider.create(), provideContextProvider, setOfChannelProvider, provideEventLogHelperProvider, (Provider) notificationPersistenceProvider, (Provider) notificationAnalyticsManagerProvider);
    this.provideDownloadNotificationProvider = cz.pridador.media.audio.di.DownloadNotificationProviderFactory.create(notificationModuleParam, (Provider) appManagerProvider, (Provider) notificationManagerProvider);
    this.playerSettingsPersistenceProvider = cz.pridador.media.audio.repository.PlayerSettingsRepositoryFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // Audiobook library, detail and fullscreen player view models below all share this one
    // DoubleCheck repository, so playback and download state stays consistent between screens.
    this.audiobookMergeRepositoryProvider = DoubleCheck.provider(cz.pridador.media.audio.repository.PlayerRepositoryFactory.create(provideAudiobookApiServiceProvider, provideAudiobookDatabaseProvider, provideAudioPlayerProvider, (Provider) downloaderManagerProvider, provideDownloadNotificationProvider, provideEventLogHelperProvider, (Provider) playerSettingsPersistenceProvider, (Provider) fileManagerProvider));
    this.searchRouterProvider = RouterFactory.of((Provider) app.session.di.SessionFactory.getInstance());
    this.provideUserNavigationPathProvider = cz.pridador.media.di.catalog.UserNavigationPathFactory.create((Provider) serverConfigLocalRepositoryProvider);
    this.catalogHomepageRouterProvider = cz.pridador.catalog.homepage.navigation.HomepageNavigationFactory.create(provideUserNavigationPathProvider, (Provider) app.session.di.SessionFactory.getInstance());
    this.provideAudiobookLibraryViewModelProvider = cz.pridador.media.audio.di.AudiobookLibraryViewModelFactory.create((Provider) audiobookMergeRepositoryProvider, (Provider) searchRouterProvider, (Provider) catalogHomepageRouterProvider);
    this.provideAudiobookDetailViewModelProvider = cz.pridador.media.audio.di.AudiobookDetailViewModelFactory.create((Provider) audiobookMergeRepositoryProvider);
    this.provideFullscreenPlayerViewModelProvider = cz.pridador.media.audio.di.FullscreenPlayerViewModelFactory.create((Provider) audiobookMergeRepositoryProvider, cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create());
    this.provideBiometricManagerProvider = cz.pridador.base.auth.di.BiometricManagerFactory.create(biometricModuleParam);
    this.authSettingsPersistenceProvider = cz.pridador.base.auth.repository.AuthStorageFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // Biometric manager and auth storage are unscoped. The auth and auth-info view models each get
    // their own repository instance built from them.
    this.authLocalRepositoryProvider = cz.pridador.base.auth.repository.AuthRepositoryFactory.create(provideBiometricManagerProvider, (Provider) authSettingsPersistenceProvider);
    this.provideAuthViewModelProvider = cz.pridador.base.auth.di.AuthViewModelFactory.create((Provider) authLocalRepositoryProvider);
    this.provideAuthInfoViewModelProvider = cz.pridador.base.auth.di.AuthInfoViewModelFactory.create((Provider) authLocalRepositoryProvider);
    this.catalogAvailabilityApiRepositoryProvider = cz.pridador.catalog.availability.repository.AvailabilityRepositoryProvider.create(formApiServiceKtorProvider);
    this.provideFusedLocationProviderClientProvider = location.FusedLocationProviderClientFactory.create(locationModuleParam);
    this.locationSettingsPrefsPersistenceProvider = cz.pridador.base.location.repository.LocationSettingsFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.locationGpsPositionRepositoryProvider = cz.pridador.base.location.repository.LocationRepositoryFactory.create(provideFusedLocationProviderClientProvider, (Provider) deviceManagerProvider, (Provider) locationSettingsPrefsPersistenceProvider);
    // The resolvers below that wrap getInstance() factories are held through SingleCheck, so each
    // one is created on first lookup of its action and then reused.
    this.detailAccessoriesActionResolverProvider = SingleCheck.provider(app.action.ListenerFactory.getInstance());
    this.dialogApiRepositoryProvider = SingleCheck.provider(cz.pridador.base.dialog.repository.DialogRepositoryFactory.create((Provider) formApiServiceKtorProvider));
    this.infoDialogResolverProvider = cz.pridador.base.dialog.navigation.resolver.DialogResolverFactory.create((Provider) dialogApiRepositoryProvider);
    this.warningDialogResolverProvider = SingleCheck.provider(cz.pridador.base.dialog.navigation.resolver.NavigationResolverFactory.create((Provider) dialogApiRepositoryProvider));
    // This provider is registered under both "fastOrderCreate" and "basketAdd" in the action map,
    // so both actions are handled by the same resolver instance.
    this.fastOrderActionResolverProvider = SingleCheck.provider(app.factory.injection.RepositoryFactory.of((Provider) userWebMergeRepositoryProvider, (Provider) app.di.provider.ProviderFactory.getInstance()));
    this.localTitleActionResolverProvider = SingleCheck.provider(app.homepage.navigation.HomepageMetaResolverFactory.create());
    this.homepageActionResolverProvider = SingleCheck.provider(app.homepage.navigation.HomepagePathResolverFactory.create(provideUserNavigationPathProvider));
    this.homepageSectionActionResolverProvider = SingleCheck.provider(app.homepage.navigation.HomepageMetaFlaggedResolverFactory.create());
    this.sectionListActionResolverProvider = SingleCheck.provider(app.homepage.navigation.HomepageFormResolverFactory.create());
    this.openMapAppActionResolverProvider = SingleCheck.provider(app.factory.singleton.SingletonFactory.getInstance());
    this.orderDetailActionResolverProvider = SingleCheck.provider(cz.pridador.media.navigation.resolver.DeepLinkResolverFactory.create((Provider) SharedDependencyFactory.create()));
    // Registered under both "adyenNewCard" and "adyenSaveCard", so both card actions share one
    // resolver.
    this.cardPaymentActionResolverProvider = SingleCheck.provider(cz.pridador.base.paymentcard.navigation.resolver.FormActionResolverFactory.create());
    this.paymentRouterProvider = cz.pridador.base.payment.navigation.PaymentRouterFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) app.di.provider.ProviderFactory.getInstance());
    this.redirectShopperActionResolverProvider = cz.pridador.base.paymentcard.navigation.resolver.PaymentGatewayResolverFactory.create((Provider) paymentRouterProvider);
    this.adyenGooglePayActionResolverProvider = SingleCheck.provider(app.factory.injection.InstanceFactory.getInstance());
    this.recurringPaymentActionResolverProvider = SingleCheck.provider(app.factory.injection.ServiceFactory.getInstance());
    this.productDetailActionResolverProvider = SingleCheck.provider(app.navigation.detail.PlaybackStateFactory.getInstance());
    this.productVariantsActionResolverProvider = SingleCheck.provider(app.navigation.detail.PlaybackQueueFactory.getInstance());
    // Unscoped router, but the pack, category, commodity-group and search resolvers are each
    // memoized, so each keeps the router instance it got first.
    this.productListRouterProvider = app.productlist.navigation.ProductListRouterFactory.create(analyticsRouterProvider);
    this.packActionResolverProvider = SingleCheck.provider(app.navigation.resolver.PackActionHandlerFactory.create(productListRouterProvider));
    this.categoryActionResolverProvider = SingleCheck.provider(app.navigation.resolver.CategoryActionResolverFactory.create(productListRouterProvider));
    this.commodityGroupActionResolverProvider = SingleCheck.provider(app.navigation.resolver.PackActionResolverFactory.create(productListRouterProvider));
    this.searchResolverProvider = SingleCheck.provider(app.navigation.resolver.SearchActionResolverFactory.create(productListRouterProvider));
    this.shoppingListActionResolverProvider = SingleCheck.provider(app.factory.store.StoreFactory.getInstance());
    this.webNavigationProvider = app.web.navigation.AppInfoFactory.create(provideEventLogHelperProvider, (Provider) remoteConfigProvider, (Provider) serverConfigLocalRepositoryProvider, providePackageManagerProvider);
    this.webViewActionResolverProvider = SingleCheck.provider(cz.pridador.base.web.navigation.resolver.WebViewActionResolverFactory.create(webNavigationProvider));
    // Action resolvers keyed by the action type they handle.
    this.mapOfStringAndProviderOfActionResolverProvider = MapProviderFactory.<String, cz.pridador.base.action.resolver.di.ActionResolver2>builder(33).put("catalogProductAccessories", (Provider) detailAccessoriesActionResolverProvider).put("infoDialog", infoDialogResolverProvider).put("warningDialog", warningDialogResolverProvider).put("fastOrderCreate", fastOrderActionResolverProvider).put("catalogLocalTitlePage", localTitleActionResolverProvider).put("navigationHomePage", homepageActionResolverProvider).put("navigationHomePageSection", homepageSectionActionResolverProvider).put("catalogNavigation", sectionListActionResolverProvider).put("mapNavigation", openMapAppActionResolverProvider).put("basketAdd", fastOrderActionResolverProvider).put("navigationEbooks", cz.pridador.media.navigation.resolver.CoordinatorFactory.create()).put("navigationMagazines", cz.pridador.media.navigation.resolver.RouterFactory.create()).put("navigationAudiobooks", cz.pridador.music.navigation.NavigationHelperFactory.create()).put("navigationMusic", cz.pridador.media.navigation.resolver.StateResolverFactory.create()).put("orderDetail", orderDetailActionResolverProvider).put("userPaymentCards", cz.pridador.base.paymentcard.navigation.resolver.MessageActionResolverFactory.create()).put("adyenNewCard", cardPaymentActionResolverProvider).put("adyenSaveCard", cardPaymentActionResolverProvider).put("adyenIdentifyShopper", cz.pridador.base.paymentcard.navigation.resolver.IdentifyShopperActionResolverFactory.create()).put("adyenChallengeShopper", cz.pridador.base.paymentcard.navigation.resolver.ErrorActionResolverFactory.create()).put("adyenRedirectShopper", redirectShopperActionResolverProvider).put("adyenGooglePay", adyenGooglePayActionResolverProvider).put("adyenComplementedPayment", app.factory.injection.ModuleFactory.getInstance()).put("adyenRecurringPayment", recurringPaymentActionResolverProvider).put("catalogProductDetail", productDetailActionResolverProvider).put("branchList", app.navigation.detail.PlaybackControllerFactory.getInstance()).put("catalogProductVariants", productVariantsActionResolverProvider).put("catalogPack", packActionResolverProvider).put("catalogCategory", categoryActionResolverProvider).put("catalogCommodityGroup", commodityGroupActionResolverProvider).put("catalogSearch", searchResolverProvider).put("addSharedCommodityList", shoppingListActionResolverProvider).put("webView", webViewActionResolverProvider).build();
    this.feedbackPrefsProvider = cz.pridador.base.feedback.util.FeedbackUtilFactory.create(provideSettingsFactoryProvider);
    this.feedbackNavigationProvider = cz.pridador.base.feedback.navigation.FeedbackNavigatorFactory.create(feedbackPrefsProvider, (Provider) remoteConfigProvider, provideAppFileSystemProvider);
    this.provideFeedbackUriResolverProvider = cz.pridador.base.feedback.di.FeedbackUriResolverFactory.create((Provider) feedbackNavigationProvider);
    this.productDetailRouterProvider = app.navigation.ProductDetailNavigatorFactory.create(analyticsRouterProvider);
    this.mediaRouterProvider = navigation.router.MediaNavigationRouterImplFactory.create(appManagerProvider);
    this.provideMediaUriResolverProvider = cz.pridador.base.gateway.di.MediaUriResolverFactory.create((Provider) productDetailRouterProvider, (Provider) mediaRouterProvider, (Provider) userWebMergeRepositoryProvider);
    this.eshopRouterProvider = navigation.router.EshopNavigationRouterImplFactory.create(appManagerProvider);
    this.provideHomeUriResolverProvider = cz.pridador.base.gateway.di.HomeUriResolverFactory.create((Provider) eshopRouterProvider, (Provider) mediaRouterProvider);
    this.provideAccountUriResolverProvider = cz.pridador.base.identity.di.AccountUriResolverFactory.create((Provider) identity.navigation.IdentityCommandsFactory.create());
    this.provideLoginUriResolverProvider = cz.pridador.base.identity.login.di.LoginUriResolverFactory.create((Provider) app.di.provider.ProviderFactory.getInstance());
    this.providePaymentUriResolverProvider = cz.pridador.base.payment.di.PaymentUriResolverFactory.create(provideContextProvider);
    this.provideProductDetailUriResolverProvider = cz.pridador.catalog.product.detail.di.ProductDetailUriResolverFactory.create((Provider) productDetailRouterProvider);
    this.provideCatalogUriResolverProvider = cz.pridador.catalog.product.list.di.ProductListUriResolverFactory.create((Provider) productListRouterProvider);
    // builder(9, 0) must match the nine addProvider calls below; the count is the expected set
    // size. A resolver added or removed here needs that number changed with it.
    this.setOfUriResolverProvider = SetFactory.<app.navigation3.UriNavigator>builder(9, 0).addProvider(provideFeedbackUriResolverProvider).addProvider(provideMediaUriResolverProvider).addProvider(provideHomeUriResolverProvider).addProvider(cz.pridador.base.identity.di.RegisterUriResolverFactory.create()).addProvider(provideAccountUriResolverProvider).addProvider(provideLoginUriResolverProvider).addProvider(providePaymentUriResolverProvider).addProvider(provideProductDetailUriResolverProvider).addProvider(provideCatalogUriResolverProvider).build();
    this.launchMediaIntentActionResolverProvider = cz.pridador.media.navigation.resolver.ScreenResolverFactory.create((Provider) appManagerProvider, (Provider) catalogHomepageRouterProvider);
    this.featureFlagPrefsPersistenceProvider = cz.pridador.base.debug.repository.DebugViewStateProvider.create(provideSettingsFactoryProvider);
    this.featureFlagListLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugStateProvider.create((Provider) featureFlagPrefsPersistenceProvider);
    this.audiobookIntentWithActionResolverProvider = cz.pridador.media.navigation.resolver.NavigationResolverFactory.create((Provider) featureFlagListLocalRepositoryProvider, (Provider) audiobookMergeRepositoryProvider);
    this.audioLibraryIntentWithActionResolverProvider = cz.pridador.music.navigation.NavigationFactory.create((Provider) appManagerProvider);
    this.paymentCardsIntentWithActionResolverProvider = cz.pridador.base.paymentcard.navigation.resolver.IntentResolverFactory.create((Provider) appManagerProvider);
    this.readerLibraryIntentWithActionResolverProvider = cz.pridador.reader.navigation.ReaderLibraryIntentResolverFactory.create(appManagerProvider);
    this.userWebAccountMenuIntentWithActionResolverProvider = cz.pridador.base.user.web.account.menu.navigation.AccountMenuNavigationFactory.create((Provider) appManagerProvider);
    // builder(6, 0) matches the six intent resolvers added. All of them except the audiobook one
    // are built only from appManagerProvider.
    this.setOfIntentWithActionResolverProvider = (Provider) SetFactory.builder(6, 0).addProvider(launchMediaIntentActionResolverProvider).addProvider(audiobookIntentWithActionResolverProvider).addProvider(audioLibraryIntentWithActionResolverProvider).addProvider(paymentCardsIntentWithActionResolverProvider).addProvider(readerLibraryIntentWithActionResolverProvider).addProvider(userWebAccountMenuIntentWithActionResolverProvider).build();
    // Every action, URI and intent resolver above must be assigned before this line, because the
    // map and both sets are captured here. The action map has 33 distinct string keys. Its builder
    // throws on a null key or provider, and a repeated key replaces the earlier entry.
    // webNavigationProvider is passed for two parameters; it is not memoized here, so each
    // parameter may get its own instance. DoubleCheck makes the resulting resolver one shared
    // instance for all screens.
    this.actionResolverWithExceptionProvider = DoubleCheck.provider(cz.pridador.base.action.resolver.di.ActionResolverFactory.create(providePackageManagerProvider, mapOfStringAndProviderOfActionResolverProvider, setOfUriResolverProvider, setOfIntentWithActionResolverProvider, eshopRouterProvider, mediaRouterProvider, shared.SharedDependencyFactory.create(), webNavigationProvider, webNavigationProvider));
    // Both availability filter view models share the repository and GPS providers. Only the
    // category one also takes the action resolver.
    this.provideCategoryAvailabilityFilterViewModelProvider = cz.pridador.catalog.availability.di.CategoryAvailabilityFilterViewModelProvider.create((Provider) catalogAvailabilityApiRepositoryProvider, (Provider) locationGpsPositionRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    this.provideCategoryVoucherAvailabilityFilterViewModelProvider = cz.pridador.catalog.availability.di.CategoryVoucherAvailabilityFilterViewModelProvider.create((Provider) catalogAvailabilityApiRepositoryProvider, (Provider) locationGpsPositionRepositoryProvider);
    this.termsMenuApiRepositoryProvider = SingleCheck.provider(cz.pridador.base.contact.repository.contact.ContactLocalFactory.create((Provider) webNavigationProvider));
    this.providesTermsViewModelProvider = cz.pridador.base.contact.di.TermsViewModelFactory.create((Provider) termsMenuApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    // Both inputs are empty sets, so this repository is built with no contributed debug features.
    this.debugMenuLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugFeaturesProvider.create(SetFactory.empty(), SetFactory.empty());
    this.provideDebugViewModelProvider = cz.pridador.base.debug.di.DebugViewModelFactory.create((Provider) debugMenuLocalRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    this.provideDeviceInfoViewModelProvider = cz.pridador.base.debug.di.DeviceInfoViewModelFactory.create((Provider) configurationManagerProvider, (Provider) deviceManagerProvider);
    this.serverSettingsLocalRepositoryProvider = DoubleCheck.provider(cz.pridador.base.serverconfig.repository.ServerConfigRepositoryFactory.create(provideSettingsFactoryProvider));
    this.serverListLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugServerConfigProvider.create((Provider) serverSettingsLocalRepositoryProvider);
    this.provideResourceResolverProvider = app.resource.inject.ResourceResolverFactory.create(resourceResolverProviderParam);
    // userWebMergeRepositoryProvider is passed for two parameters, and both receive values from
    // the same provider.
    this.provideServerListViewModelProvider = cz.pridador.base.debug.di.ServerListViewModelFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) debugLocalRepositoryProvider, (Provider) serverSettingsLocalRepositoryProvider, (Provider) serverListLocalRepositoryProvider, (Provider) serverConfigLocalRepositoryProvider, (Provider) userWebMergeRepositoryProvider, shared.SharedDependencyFactory.create(), cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), provideResourceResolverProvider, (Provider) navigation.dummy.DummyServiceControllerFactory.create());
    this.provideFcmViewModelProvider = cz.pridador.base.debug.di.FcmViewModelFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) fcmManagerProvider, (Provider) appManagerProvider);
    this.provideRemoteConfigViewModelProvider = cz.pridador.base.debug.di.RemoteConfigViewModelFactory.create((Provider) remoteConfigProvider);
    this.provideFeatureFlagListViewModelProvider = cz.pridador.base.debug.di.FeatureFlagListViewModelFactory.create((Provider) featureFlagListLocalRepositoryProvider);
  }

  /**
   * Wires the providers for product detail, dialogs, dynamic forms, feedback, homepage,
   * registration, app rating, search suggest, satellite, login, captcha and payment cards. The
   * order of the statements is the order of the dependencies. A field read here must be assigned
   * on an earlier statement or before this method is called. Assigning it afterwards does not
   * reach factories that were already created with null.
   */
  private void initialize3(final AccountWsModule accountWsModule,
      final AppFileSystemModule appFileSystemModule,
      final AppRepositoryModule appRepositoryModule,
      final AppSettingsModule appSettingsModule,
      final AudioPlayerModule audioPlayerModule,
      final BottomBarModule bottomBarModule,
      final AuthModule.BiometricModule biometricModule,
      final AuthorizationModule authorizationModule,
      final ContextProvider contextProvider,
      final CartModule cartModule,
      final ConfigurationModule configurationModule,
      final ContentResolverModule contentResolverModule,
      final AndroidSqlDriverProvider androidSqlDriverProvider,
      final DatabaseMigrationModule migrationModule,
      final DeviceServicesModule deviceServicesModule,
      final cz.pridador.media.audio.di.NotificationModule notificationModule,
      final DownloaderWorkerProviderModule downloaderWorkerProviderModule,
      final EventMessageModule eventMessageModule,
      final FileProvidersModule fileProvidersModule,
      final FirebaseAnalyticsProvider firebaseAnalyticsProvider,
      final FirebaseAppModule firebaseAppModule,
      final IdentityLoggerModule identityLoggerModule,
      final HttpClientModule httpClientModule,
      final LocationModule locationModule,
      final LoginApiModule loginApiModule,
      final AccountModule accountModule,
      final AppModule appModule,
      final DialogModule dialogModule,
      final MediaWsModule mediaWsModule,
      final NotificationChannelsModule notificationDiModule,
      final MigrateServerSetupModule migrateServerSetupModule,
      final MusicBottomBarModule wsRetrofitModule,
      final MusicFacadeModule wsClientModule,
      final NetworkModule.DialogProvider dialogProvider,
      final OkHttpProvider okHttpProvider,
      final PackageManagerModule packageManagerModule,
      final PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule,
      final LibraryBottomBarItems libraryBottomBarItems,
      final ReaderWsModule readerWsModule,
      final app.di.settings.SettingsModule settingsModule,
      final ResourceResolverProvider resourceResolverProvider,
      final NetworkModule2 networkModule2,
      final cz.pridador.media.di.settings.SettingsModule settingsModule2,
      final SettingsFactoryProvider settingsFactoryProvider,
      final SystemServiceModule systemServiceModule,
      final AccountMenuBottomBarModule accountMenuBottomBarModule) {
    // The assignment inside the argument list runs before DebugLoginViewModelFactory.create is
    // called, because Java evaluates arguments left to right. So loginMenuLocalRepositoryProvider
    // is set by the time it is captured. userWebMergeRepositoryProvider and
    // actionResolverWithExceptionProvider must already hold their providers.
    this.provideDebugLoginViewModelProvider = DebugLoginViewModelFactory.create((Provider) (loginMenuLocalRepositoryProvider = DebugConfigProvider.create((Provider) userWebMergeRepositoryProvider, (Provider) app.di.provider.ProviderFactory.getInstance())), (Provider) userWebMergeRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    this.provideUserDataViewModelProvider = UserDataViewModelFactory.create((Provider) DebugRepositoryProvider.getInstance(), alzaCookieManagerProvider, (Provider) alzaCookieStorageProvider, (Provider) actionResolverWithExceptionProvider);
    // permissionMenuLocalRepositoryProvider is stored by the same inline assignment that hands it
    // to the view model factory.
    this.providePermissionViewModelProvider = PermissionViewModelFactory.create((Provider) (permissionMenuLocalRepositoryProvider = DebugActionProvider.create((Provider) DebugModelProvider.getInstance())));
    // galsaLixApiRepositoryProvider stores the SingleCheck.provider result, not the bare
    // repository factory. provideSvcKtorProvider and locationGpsPositionRepositoryProvider must be
    // assigned before this point.
    this.provideDeliveryAvailViewModelProvider = DeliveryAvailViewModelProvider.create((Provider) (galsaLixApiRepositoryProvider = SingleCheck.provider(DeliveryAvailRepositoryProvider.create(provideDeliveryAvailServiceProvider = DeliveryAvailServiceProvider.create(provideSvcKtorProvider)))), (Provider) locationGpsPositionRepositoryProvider);
    this.provideDeliverySuggestViewModelProvider = SuggestViewModelProvider.create((Provider) (deliverySuggestApiRepositoryProvider = SuggestApiProvider.create(provideDeliverySuggestKtorServiceProvider = SuggestKtorServiceProvider.create(provideSvcKtorProvider))));
    // The device-comparison view model reads this field further down, so this statement has to
    // stay above it.
    this.betterDeviceComparationApiRepositoryProvider = SingleCheck.provider((Provider) DeviceComparationRepositoryFactory.create(provideDeviceComparationServiceProvider = DeviceComparationServiceProvider.create(provideSvcKtorProvider)));
    // The device comparison, cashback, AlzaNeo, delayed-payment, magazine-history, delivery-time
    // and local-title view models all read this provider, so it is assigned before any of them.
    this.provideCartContentRepositoryProvider = CartItemsRepositoryFactory.create(cartModule, provideContextProvider);
    // Device comparison and delayed payment are handed this one stored helper provider.
    this.provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider = DoubleCheck.provider(ItemAddedToCartHelperFactory.create(dialogModule));
    this.provideDeviceComparationViewModelProvider = DeviceComparationViewModelProvider.create(betterDeviceComparationApiRepositoryProvider, provideCartContentRepositoryProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, (Provider) deviceManagerProvider);
    // webNavigationProvider and emptyCartContentRouterProvider must already be assigned. Cashback
    // and AlzaNeo receive the same three providers.
    this.providesCashbackViewModelProvider = CashbackViewModelProvider.create((Provider) webNavigationProvider, provideCartContentRepositoryProvider, (Provider) emptyCartContentRouterProvider);
    this.provideAlzaNeoViewModelProvider = NeoViewModelProvider.create((Provider) webNavigationProvider, provideCartContentRepositoryProvider, (Provider) emptyCartContentRouterProvider);
    // serverConfigLocalRepositoryProvider is read here and by many later statements, so it has to
    // be set before this method runs.
    this.provideDelayedPaymentViewModelProvider = DelayedPaymentViewModelProvider.create((Provider) webNavigationProvider, provideCartContentRepositoryProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, (Provider) serverConfigLocalRepositoryProvider);
    // The magazine-history service provider is stored inline while the repository is built on top
    // of it. The view model below then reads the stored repository.
    this.peltaVioApiRepositoryProvider = SingleCheck.provider(PeltaVioRepositoryProvider.create(providePeltaVioServiceProvider = PeltaVioServiceFactory.create(provideSvcKtorProvider)));
    // shoppingListRouterProvider is read later by the magazine-history, delivery-time and
    // local-title view models, so it must stay above them. productDetailRouterProvider and
    // formApiServiceKtorProvider are captured here and must already be set.
    this.shoppingListRouterProvider = ShoppingListNavigationFactory.create((Provider) (shoppingListApiRepositoryProvider = DoubleCheck.provider(ShoppingListRepositoryFactory.create(provideShoppingListServiceProvider = ShoppingListServiceFactory.create(provideSvcKtorProvider), (Provider) formApiServiceKtorProvider))), (Provider) userWebMergeRepositoryProvider, (Provider) SessionFactory.getInstance(), (Provider) app.di.provider.ProviderFactory.getInstance(), (Provider) app.di.provider.ProviderFactory.getInstance(), (Provider) InstanceFactory.getInstance(), (Provider) productDetailRouterProvider);
    // The buy repository comes from the same cartModule and context provider as the cart content
    // repository. It is only needed by the magazine-history view model that follows.
    this.provideBuyCommonRepositoryProvider = BuyCommonRepositoryFactory.create(cartModule, provideContextProvider);
    this.providePeltaVioViewModelProvider = PeltaVioViewModelProvider.create((Provider) peltaVioApiRepositoryProvider, (Provider) productDetailRouterProvider, (Provider) shoppingListRouterProvider, provideBuyCommonRepositoryProvider, provideCartContentRepositoryProvider);
    // The detail-param view model further down reads this stored source.
    this.detailParamLocalRepositoryProvider = SingleCheck.provider(ParamGroupsSourceProvider.getInstance());
    // The OkHttp client builder and the Retrofit builder are each stored as they are built. The
    // satellite service reuses provideRetrofitApiSvcBuilderProvider further down, so this
    // statement must come before it. provideOkHttpClientProvider and
    // alzaApiConverterFactoryProvider must already be assigned.
    this.provideWebServiceProvider = WebServiceFactory.create(provideRetrofitApiSvcBuilderProvider = RetrofitApiSvcBuilderFactory.create(networkModule2, provideOkHttpClientBuilderProvider = OkHttpClientBuilderFactory.create(networkModule2, provideOkHttpClientProvider), alzaApiConverterFactoryProvider, (Provider) serverConfigLocalRepositoryProvider));
    // This builder variant comes from the same client provider as the one above. It is the one
    // passed to the web repository.
    this.provideNoInterceptorsOkHttpBuilderProvider = DoubleCheck.provider(NoInterceptorsOkHttpBuilderFactory.create(okHttpProvider, provideOkHttpClientProvider));
    // webApiRepositoryProvider is shared by the detail-param view model and both discussion view
    // models, so it is set before them.
    this.webApiRepositoryProvider = SingleCheck.provider(WebRepositoryFactory.create(provideWebServiceProvider, provideNoInterceptorsOkHttpBuilderProvider));
    this.provideDetailParamViewModelProvider = DetailParamViewModelFactory.create((Provider) detailParamLocalRepositoryProvider, (Provider) webApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) webNavigationProvider, (Provider) serverConfigLocalRepositoryProvider);
    // The product-list repository and its service are stored inline. Delivery time also receives
    // the cart content repository as its own argument.
    this.provideDeliveryTimeViewModelProvider = DeliveryTimeViewModelFactory.create((Provider) (detailProductListApiRepositoryProvider = ProductListRepositoryFactory.create(provideDetailProductListServiceProvider = DetailProductListServiceFactory.create(provideSvcKtorProvider), provideCartContentRepositoryProvider)), provideCartContentRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) shoppingListRouterProvider);
    // provideApiKtorProvider is created inline here and read again by the feedback service. If the
    // feedback wiring were moved above this statement, it would capture null.
    // detailReviewApiRepositoryProvider is likewise set here for the write-review view model.
    this.provideDetailReviewListViewModelProvider = DetailReviewListViewModelFactory.create((Provider) (detailReviewApiRepositoryProvider = DoubleCheck.provider(ReviewRepositoryFactory.create(provideDetailReviewListApiServiceProvider = DetailReviewListApiServiceFactory.create(provideApiKtorProvider = ApiKtorClientFactory.create(httpClientModule, providerHttpClientProvider, (Provider) serverConfigLocalRepositoryProvider)), (Provider) formApiServiceKtorProvider))), (Provider) ServiceProvider.getInstance(), GalleryNavigationFactory.create());
    // The service uses providerHttpClientProvider directly, not the API client built above.
    // requestBodyJvmUtilsProvider must already be set.
    this.dynamicFormKtorServiceProvider = DynamicFormApiFactory.create(providerHttpClientProvider, (Provider) requestBodyJvmUtilsProvider);
    // The write-review, dynamic-form and pick-image wiring below depends on this repository and
    // its service, so both come first.
    this.dynamicFormApiRepositoryProvider = DynamicFormRepositoryFactory.create(provideSerializationProvider, (Provider) formApiServiceKtorProvider, dynamicFormKtorServiceProvider);
    this.provideDetailWriteReviewViewModelProvider = DetailWriteReviewViewModelFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) detailReviewApiRepositoryProvider, (Provider) webNavigationProvider, (Provider) app.di.provider.ProviderFactory.getInstance(), (Provider) serverConfigLocalRepositoryProvider, DynamicFormNavigationRouterFactory.create(), (Provider) dynamicFormApiRepositoryProvider);
    this.provideInfoWithActionDialogViewModelProvider = InfoWithActionDialogViewModelFactory.create((Provider) actionResolverWithExceptionProvider);
    this.provideInfoDialogViewModelProvider = InfoDialogViewModelFactory.create((Provider) actionResolverWithExceptionProvider);
    this.provideInfoFromFormDialogViewModelProvider = InfoFromFormDialogViewModelFactory.create((Provider) dialogApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    // A single stored discussion repository provider feeds the discussion router and both
    // discussion view models.
    this.discussionApiRepositoryProvider = DoubleCheck.provider(DiscussionRepositoryProvider.create(provideDiscussionKtorServiceProvider = DiscussionServiceProvider.create(provideSvcKtorProvider)));
    // The router must be assigned before the posts view model, which captures it.
    this.discussionRouterProvider = DiscussionRepositoryFactory.create((Provider) discussionApiRepositoryProvider);
    this.provideDiscussionPostsViewModelProvider = DiscussionPostsViewModelProvider.create((Provider) discussionApiRepositoryProvider, (Provider) webApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) webNavigationProvider, discussionRouterProvider, (Provider) serverConfigLocalRepositoryProvider);
    this.provideDiscussionWritePostViewModelProvider = DiscussionWritePostViewModelProvider.create((Provider) discussionApiRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) webApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) webNavigationProvider, (Provider) serverConfigLocalRepositoryProvider);
    // The dynamic-form and pick-image view models share this file helper provider.
    // provideFileProvidersUtilsProvider must already be set.
    this.dynamicFormFileHelperProvider = ProviderFactory.create(provideContextProvider, provideFileProvidersUtilsProvider);
    this.provideDynamicFormViewModelProvider = DynamicFormViewModelFactory.create(dynamicFormFileHelperProvider, DynamicFormNavigationRouterFactory.create(), (Provider) dynamicFormApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) requestBodyJvmUtilsProvider);
    this.provideDynamicFormPickImageViewModelProvider = DynamicFormPickImageViewModelFactory.create(dynamicFormFileHelperProvider, (Provider) requestBodyJvmUtilsProvider);
    // This depends on provideApiKtorProvider, which is assigned during the review wiring above.
    // The stored repository then serves both the section and the form view models.
    this.feedbackApiRepositoryProvider = FeedbackApiFactory.create(provideFeedbackKtorServiceProvider = FeedbackKtorServiceFactory.create(provideApiKtorProvider), (Provider) formApiServiceKtorProvider);
    this.provideFeedbackSectionViewModelProvider = FeedbackSectionViewModelFactory.create((Provider) feedbackApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) feedbackNavigationProvider, (Provider) configurationManagerProvider);
    // This is a chain: the log manager is stored inline, then wrapped into the lifecycle delegate,
    // then turned into the log provider, which the feedback form reads. These statements must keep
    // this order.
    this.analyticsLifecycleDelegateProvider = DoubleCheck.provider(AnalyticsLifecycleDelegateFactory.create(lifecycleLogManagerProvider = cz.pridador.base.analytics.model.data.LifecycleLogManager_Factory.create(cz.pridador.base.analytics.model.DefaultAnalyticsConfig_Factory.create())));
    this.provideLifecycleLogProvider = LifecycleLogModule.create(analyticsLifecycleDelegateProvider);
    // netRequestLoggerProvider, remoteConfigProvider, appManagerProvider and
    // provideContentResolverProvider are read here and must already hold their providers.
    this.provideFeedbackFormViewModelProvider = FeedbackFormViewModelFactory.create((Provider) feedbackApiRepositoryProvider, (Provider) deviceManagerProvider, (Provider) appManagerProvider, (Provider) userWebMergeRepositoryProvider, provideLifecycleLogProvider, (Provider) netRequestLoggerProvider, (Provider) remoteConfigProvider, provideFileProvidersUtilsProvider, provideContentResolverProvider, (Provider) configurationManagerProvider);
    this.providesOrderViewModelProvider = OrderViewModelFactory.create(GalleryNavigationFactory.create());
    // The cart content provider and the local title repository are stored inline. The section-list
    // view model reuses the stored repository, so it comes right after.
    // catalogHomepageRouterProvider and analyticsRouterProvider must already be set.
    this.provideLocalTitleViewModelProvider = LocalTitleViewModelProvider.create(provideLocalTitleRepositoryProvider = SingleCheck.provider(LocalTitleRepositoryProvider.create(provideCartContentProvider = CartContentFactory.create(cartModule), (Provider) actionResolverWithExceptionProvider, (Provider) formApiServiceKtorProvider, provideSettingsFactoryProvider, remoteConfigProvider)), provideCartContentRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) analyticsRouterProvider, (Provider) SetupProvider.getInstance(), (Provider) userWebMergeRepositoryProvider, (Provider) catalogHomepageRouterProvider, (Provider) shoppingListRouterProvider, remoteConfigProvider);
    this.provideSectionListViewModelProvider = SectionListViewModelProvider.create(provideLocalTitleRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    // searchRouterProvider is captured here and must be assigned before this method runs.
    this.provideToolbarViewModelProvider = ToolbarViewModelProvider.create((Provider) searchRouterProvider, (Provider) ObjectFactory.getInstance(), (Provider) analyticsRouterProvider, (Provider) userWebMergeRepositoryProvider);
    // The register service is built from provideSvcKtorProvider and stored inline. The repository
    // is then used by the personal-data view model. provideEventLogHelperProvider must already be
    // set.
    this.registerApiRepositoryProvider = RegisterRepositoryFactory.create(provideRegisterServiceProvider = RegisterServiceFactory.create(provideSvcKtorProvider), provideEventLogHelperProvider);
    this.providePersonalDataViewModelProvider = PersonalDataViewModelFactory.create((Provider) registerApiRepositoryProvider, DynamicFormNavigationRouterFactory.create(), provideResourceResolverProvider);
    // The repository and its service are stored before the app-rating view model that reads them.
    this.appRatingMergeRepositoryProvider = SingleCheck.provider((Provider) AppRatingRepositoryFactory.create(provideAppRatingServiceProvider = AppRatingServiceFactory.create(provideSvcKtorProvider)));
    // The rating providers are wired in dependency order. Prefs and the reminder creator come
    // first. ReminderFactory then uses the reminder creator. ReaderRepositoryFactory uses prefs
    // and that result to make the helper. The view model comes last. Reordering these statements
    // would pass null into a later factory.
    this.mediaAppRatingPrefsProvider = LocalStoreFactory.create(provideSettingsFactoryProvider);
    this.reminderCreatorProvider = ReminderUtilFactory.create((Provider) appManagerProvider, provideSystemServiceProvider);
    this.appRatingReminderCreatorProvider = ReminderFactory.create(appManagerProvider, reminderCreatorProvider);
    this.mediaAppRatingHelperProvider = DoubleCheck.provider(ReaderRepositoryFactory.create(provideContextProvider, mediaAppRatingPrefsProvider, appRatingReminderCreatorProvider));
    this.provideAppRatingViewModelProvider = AppRatingViewModelFactory.create(appRatingMergeRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) appManagerProvider, (Provider) deviceManagerProvider, (Provider) mediaAppRatingHelperProvider);
    // The suggest service is stored inline, and the suggest view model reads the repository built
    // from it.
    this.suggestApiRepositoryProvider = SearchApiFactory.create(provideSuggestServiceProvider = SearchSuggestServiceFactory.create(provideSvcKtorProvider));
    this.provideSuggestViewModelProvider = SearchSuggestViewModelFactory.create((Provider) suggestApiRepositoryProvider, (Provider) productDetailRouterProvider, (Provider) productListRouterProvider, (Provider) webNavigationProvider, (Provider) analyticsRouterProvider);
    // The satellite providers are built in order: JSON factory, service, repository, view model.
    // Each statement reads the field the one before it assigned. provideUserNavigationPathProvider
    // must already be set.
    this.provideJsonSerializationFactoryProvider = DoubleCheck.provider(JsonSerializationFactoryProvider.create(provideSerializationProvider));
    this.provideSatelliteServiceProvider = SatelliteServiceFactory.create(provideRetrofitApiSvcBuilderProvider, provideJsonSerializationFactoryProvider);
    this.provideSatelliteRepositoryProvider = SingleCheck.provider(SatelliteRepositoryFactory.create(provideContextProvider, provideUserNavigationPathProvider, provideSatelliteServiceProvider));
    this.provideSatelliteViewModelProvider = SatelliteViewModelFactory.create(provideSatelliteRepositoryProvider);
    // loginApiRepositoryProvider is read by the admin login, login and logout view models, so it
    // must hold its provider before this method runs. refreshTokenApiRepositoryProvider,
    // oAuthManagerProvider and identityLogoutOAuthRepositoryProvider must also already be set.
    this.provideAdminLoginViewModelProvider = AdminLoginViewModelFactory.create((Provider) loginApiRepositoryProvider, shared.SharedDependencyFactory.create(), (Provider) userWebMergeRepositoryProvider, (Provider) AuthMessagesProvider.getInstance());
    this.provideLoginViewModelProvider = LoginViewModelFactory.create((Provider) loginApiRepositoryProvider, shared.SharedDependencyFactory.create(), (Provider) userWebMergeRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) refreshTokenApiRepositoryProvider, provideEventLogHelperProvider, (Provider) oAuthManagerProvider, (Provider) AuthMessagesProvider.getInstance(), (Provider) analyticsRouterProvider);
    this.provideLogoutViewModelProvider = LogoutViewModelFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) loginApiRepositoryProvider, (Provider) identityLogoutOAuthRepositoryProvider, (Provider) oAuthManagerProvider, shared.SharedDependencyFactory.create(), (Provider) AuthMessagesProvider.getInstance());
    this.provideLogoutCompatViewModelProvider = LogoutCompatViewModelFactory.create((Provider) userWebMergeRepositoryProvider, shared.SharedDependencyFactory.create());
    // Captcha gets its own OkHttp builder variant and its own Retrofit builder. Both are built
    // from the same client provider, converter and server config as the web service, and each is
    // stored inline along with the captcha service. The captcha view model below reads
    // captchaApiRepositoryProvider.
    this.captchaApiRepositoryProvider = cz.pridador.base.net.repository.NetRepositoryFactory.create(provideCaptchaServiceProvider = CaptchaServiceFactory.create(provideRetrofitApiSvcWithoutCaptchaBuilderProvider = RetrofitApiSvcWithoutCaptchaBuilderFactory.create(networkModule2, provideNoCaptchaOkHttpBuilderProvider = DoubleCheck.provider(NoCaptchaOkHttpBuilderFactory.create(okHttpProvider, provideOkHttpClientProvider)), alzaApiConverterFactoryProvider, (Provider) serverConfigLocalRepositoryProvider)));
    this.providesCaptchaViewModelProvider = CaptchaViewModelFactory.create((Provider) captchaApiRepositoryProvider, provideEventLogHelperProvider);
    // The 3DS2 authenticator and the device fingerprint repository are assigned first. The
    // new-card repository and the identify-shopper view model then capture them.
    this.provideCard3DS2AuthenticatorProvider = DoubleCheck.provider(CardAuthenticatorProviderFactory.create(card3DS2AuthenticatorModule));
    this.deviceFingerprintFromSecureIdProvider = DoubleCheck.provider(PaymentDataRepositoryFactory.create((Provider) deviceManagerProvider));
    // The new-card repository is shared by the identify-shopper and new-card view models, so it
    // stays above both.
    this.provideNewPaymentCardRepositoryProvider = NewPaymentCardRepositoryFactory.create((Provider) formApiServiceKtorProvider, (Provider) deviceFingerprintFromSecureIdProvider);
    this.providesIdentifyShopperViewModelProvider = IdentifyShopperViewModelFactory.create((Provider) actionResolverWithExceptionProvider, provideCard3DS2AuthenticatorProvider, provideNewPaymentCardRepositoryProvider, provideEventLogHelperProvider);
    // The payment-cards service is stored inline. The cost-estimation repository must be assigned
    // before the new-card view model, which captures it.
    this.costEstimationApiRepositoryProvider = SingleCheck.provider(CostEstimationApiRepositoryFactory.create(providePaymentCardsServiceProvider = PaymentCardsServiceFactory.create(provideSvcKtorProvider)));
    this.providesNewPaymentCardViewModelProvider = NewPaymentCardViewModelFactory.create(provideEventLogHelperProvider, (Provider) actionResolverWithExceptionProvider, provideNewPaymentCardRepositoryProvider, (Provider) costEstimationApiRepositoryProvider, (Provider) ServiceProvider.getInstance());
  }

  /**
   * Statements run top to bottom. Each factory receives whatever the field holds at that moment,
   * so a provider must be assigned above every line that passes it on. Moving an assignment below
   * its first use hands the factory the earlier field value, which is null if nothing set it
   * before.
   */
  private void initialize4(final AccountWsModule accountWsModule,
      final AppFileSystemModule appFileSystemModule,
      final AppRepositoryModule appRepositoryModule,
      final AppSettingsModule appSettingsModule,
      final AudioPlayerModule audioPlayerModule,
      final BottomBarModule bottomBarModule,
      final AuthModule.BiometricModule biometricModule,
      final AuthorizationModule authorizationModule,
      final ContextProvider contextProvider,
      final CartModule cartModule,
      final ConfigurationModule configurationModule,
      final ContentResolverModule contentResolverModule,
      final AndroidSqlDriverProvider androidSqlDriverProvider,
      final DatabaseMigrationModule databaseMigrationModule,
      final DeviceServicesModule deviceServicesModule,
      final cz.pridador.media.audio.di.NotificationModule notificationModule,
      final DownloaderWorkerProviderModule downloaderWorkerProviderModule,
      final EventMessageModule eventMessageModule,
      final FileProvidersModule fileProvidersModule,
      final FirebaseAnalyticsProvider firebaseAnalyticsProvider,
      final FirebaseAppModule firebaseAppModule,
      final IdentityLoggerModule identityLoggerModule,
      final HttpClientModule httpClientModule,
      final LocationModule locationModule,
      final LoginApiModule loginApiModule,
      final AccountModule accountModule,
      final AppModule appModule,
      final DialogModule dialogModule,
      final MediaWsModule mediaWsModule,
      final NotificationChannelsModule notificationDiModule,
      final MigrateServerSetupModule migrateServerSetupModule,
      final MusicBottomBarModule webServiceFactory,
      final MusicFacadeModule webServiceModule,
      final NetworkModule.DialogProvider dialogProvider,
      final OkHttpProvider okHttpProvider,
      final PackageManagerModule packageManagerModule,
      final PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule,
      final LibraryBottomBarItems libraryBottomBarItems,
      final ReaderWsModule readerWsModule,
      final app.di.settings.SettingsModule settingsModule,
      final ResourceResolverProvider resourceResolverProvider,
      final NetworkModule2 networkModule2,
      final cz.pridador.media.di.settings.SettingsModule settingsModule2,
      final SettingsFactoryProvider settingsFactoryProvider,
      final SystemServiceModule systemServiceModule,
      final AccountMenuBottomBarModule accountMenuBottomBarModule) {
    // The shared payment card repository. It must be assigned here, before the card view models
    // below and the fast order and after-order payment view models.
    this.paymentCardsMergeRepositoryProvider = DoubleCheck.provider(cz.pridador.base.paymentcard.repository.PaymentCardRepositoryFactory.create(providePaymentCardsServiceProvider, provideEventLogHelperProvider, provideSerializationProvider));
    this.providesRemovePaymentCardViewModelProvider = cz.pridador.base.paymentcard.di.RemovePaymentCardViewModelFactory.create((Provider) this.paymentCardsMergeRepositoryProvider);
    this.providesRenamePaymentCardViewModelProvider = cz.pridador.base.paymentcard.di.RenamePaymentCardViewModelFactory.create((Provider) paymentCardsMergeRepositoryProvider);
    this.providesPaymentCardsViewModelProvider = cz.pridador.base.paymentcard.di.PaymentCardsViewModelFactory.create((Provider) paymentCardsMergeRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    this.providesPaymentCardPickerViewModelProvider = cz.pridador.base.paymentcard.di.PaymentCardPickerViewModelFactory.create((Provider) paymentCardsMergeRepositoryProvider, (Provider) costEstimationApiRepositoryProvider);
    // The fast order service feeds only the next line's repository, so the two must stay in this
    // order.
    this.provideFastOrderKtorServiceProvider = cz.pridador.base.payment.di.FastOrderServiceFactory.create(provideSvcKtorProvider);
    // The type is FastOrderApiRepository, built by the payment gateway factory. The fast order
    // view model reads this field, so it must be set first.
    this.fastOrderApiRepositoryProvider = cz.pridador.base.payment.repository.PaymentGatewayRepositoryFactory.create(provideFastOrderKtorServiceProvider, (Provider) deviceFingerprintFromSecureIdProvider, provideSerializationProvider);
    // This is passed into the payment coordinator on the next line, so it has to be set before
    // that line.
    this.basePaymentResultNavigatorProvider = cz.pridador.base.payment.navigation.PaymentNavigationFactory.create((Provider) productDetailRouterProvider);
    // The fast order and after-order payment view models both read this navigator field, so it
    // must stay above them.
    this.orderPaymentResponseNavigatorProvider = cz.pridador.base.payment.navigation.PaymentCoordinatorFactory.create(cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), (Provider) basePaymentResultNavigatorProvider, (Provider) actionResolverWithExceptionProvider);
    // Uses the accountModule instance passed into this method. Both payment view models below read
    // this field.
    this.provideEshopAccountDetailRouterProvider = cz.pridador.media.di.account.AccountDetailRouterFactory.create(accountModule, (Provider) eshopRouterProvider, (Provider) appManagerProvider);
    // The payments client is shared by the Google Pay readiness use case and the Google Pay proxy
    // view model. It must precede both.
    this.providePaymentsClientProvider = cz.pridador.base.payment.di.PaymentsClientFactory.create((Provider) deviceManagerProvider, provideContextProvider);
    this.isReadyToPayGooglePayUseCaseProvider = cz.pridador.base.payment.viewmodel.googlepay.usecase.GooglePayUseCaseFactory.create(providePaymentsClientProvider);
    // The argument order must match the factory's parameter list. Several arguments are singletons
    // fetched at this call rather than fields.
    this.providesFastOrderViewModelProvider = cz.pridador.base.payment.di.FastOrderViewModelFactory.create(provideEventLogHelperProvider, (Provider) fastOrderApiRepositoryProvider, (Provider) paymentCardsMergeRepositoryProvider, (Provider) costEstimationApiRepositoryProvider, (Provider) orderPaymentResponseNavigatorProvider, (Provider) actionResolverWithExceptionProvider, (Provider) navigation.dummy.DummyOrderNavigationFactory.create(), provideEshopAccountDetailRouterProvider, isReadyToPayGooglePayUseCaseProvider, (Provider) app.dialog2.ServiceProvider.getInstance(), (Provider) app.provider.ProviderFactory.getInstance());
    this.providesGooglePayProxyViewModelProvider = cz.pridador.base.payment.di.GooglePayProxyViewModelFactory.create(providePaymentsClientProvider, (Provider) formApiServiceKtorProvider, (Provider) actionResolverWithExceptionProvider, (Provider) deviceFingerprintFromSecureIdProvider);
    // This starts a three-step chain: service, then repository, then view model. Each step needs
    // the field set just above it.
    this.provideAfterOrderPaymentServiceProvider = cz.pridador.base.payment.di.AfterOrderPaymentServiceFactory.create(provideSvcKtorProvider);
    this.provideAfterOrderPaymentRepositoryProvider = cz.pridador.base.payment.di.AfterOrderPaymentRepositoryFactory.create(provideAfterOrderPaymentServiceProvider, (Provider) deviceFingerprintFromSecureIdProvider);
    this.providesAfterOrderPaymentViewModelProvider = cz.pridador.base.payment.di.AfterOrderPaymentViewModelFactory.create(provideEventLogHelperProvider, provideAfterOrderPaymentRepositoryProvider, (Provider) paymentCardsMergeRepositoryProvider, (Provider) costEstimationApiRepositoryProvider, (Provider) orderPaymentResponseNavigatorProvider, (Provider) actionResolverWithExceptionProvider, provideEshopAccountDetailRouterProvider, (Provider) userWebMergeRepositoryProvider, isReadyToPayGooglePayUseCaseProvider, (Provider) app.dialog2.ServiceProvider.getInstance(), (Provider) app.provider.ProviderFactory.getInstance());
    // The security code and recurring view models both read this repository field.
    this.adyenComplementApiRepositoryProvider = SingleCheck.provider(cz.pridador.base.payment.repository.PaymentRepositoryFactory.create((Provider) formApiServiceKtorProvider));
    this.providesSecurityCodeComplementViewModelProvider = cz.pridador.base.payment.di.SecurityCodeComplementViewModelFactory.create((Provider) actionResolverWithExceptionProvider, (Provider) adyenComplementApiRepositoryProvider);
    this.providesRecurringViewModelProvider = cz.pridador.base.payment.di.RecurringViewModelFactory.create((Provider) actionResolverWithExceptionProvider, (Provider) adyenComplementApiRepositoryProvider);
    // This is the product detail service from the product.detail package. It is not the list
    // variant assigned further down as provideProductDetailKtorServiceProvider2.
    this.provideProductDetailKtorServiceProvider = cz.pridador.catalog.product.detail.di.ProductDetailServiceFactory.create(provideSvcKtorProvider);
    // Both the product detail repository and the detail product view model receive this router.
    this.detailReviewRouterProvider = app.review.navigation.DetailReviewRouterFactory.create(detailReviewApiRepositoryProvider);
    // Both the product detail repository and the detail product view model take this config, so it
    // must be assigned before both.
    this.mediaProductDetailConfigProvider = cz.pridador.media.di.catalog.CatalogConfigFactory.create((Provider) remoteConfigProvider);
    // The pick showroom view model and the detail product view model both read this repository.
    this.productDetailApiRepositoryProvider = cz.pridador.catalog.product.detail.repository.ProductDetailRepositoryFactory.create(provideProductDetailKtorServiceProvider, (Provider) formApiServiceKtorProvider, discussionRouterProvider, (Provider) detailReviewRouterProvider, (Provider) mediaProductDetailConfigProvider);
    this.providesPickShowroomViewModeProvider = cz.pridador.catalog.product.detail.di.PickShowroomViewModelFactory.create(productDetailApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider);
    // The name says API repository, but it comes from ProductDetailDataSourceFactory. Only the
    // variants view model on the next line receives it.
    this.productVariantsApiRepositoryProvider = cz.pridador.catalog.product.detail.repository.ProductDetailDataSourceFactory.create((Provider) formApiServiceKtorProvider);
    this.providesProductVariantsViewModelProvider = cz.pridador.catalog.product.detail.di.ProductVariantsViewModelFactory.create((Provider) productVariantsApiRepositoryProvider);
    this.productDetailReminderActionsProvider = cz.pridador.catalog.product.detail.util.ProductDetailHelperFactory.create((Provider) appManagerProvider);
    this.productDetailReminderCreatorProvider = cz.pridador.catalog.product.detail.util.ProductDetailReminderFactory.create(reminderCreatorProvider, provideSettingsFactoryProvider);
    // This is a three-step chain: persistence, then settings repository, then the detail product
    // view model, which takes the repository as its last argument.
    this.productPrefsPersistenceProvider = cz.pridador.catalog.product.detail.repository.SettingsDataSourceFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.productSettingsLocalRepositoryProvider = cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepositoryFactory.create((Provider) productPrefsPersistenceProvider);
    // This is a long positional argument list, and its order must match the factory's parameters.
    // The same router and repository fields appear more than once on purpose, for example
    // reminderCreatorProvider and detailReviewRouterProvider.
    this.providesDetailProductViewModelProvider = cz.pridador.catalog.product.detail.di.DetailProductViewModelFactory.create(productDetailApiRepositoryProvider, provideCartContentRepositoryProvider, provideBuyCommonRepositoryProvider, (Provider) analyticsRouterProvider, (Provider) app.dialog2.ServiceProvider.getInstance(), (Provider) webNavigationProvider, (Provider) app.catalog.CatalogNavigatorFactory.create(), (Provider) app.di.provider.ProviderFactory.getInstance(), (Provider) paymentRouterProvider, (Provider) productListRouterProvider, (Provider) detailReviewRouterProvider, discussionRouterProvider, (Provider) di.factory.HelperFactory.create(), (Provider) shoppingListRouterProvider, (Provider) app.factory.helper.ModelFactory.getInstance(), (Provider) catalogHomepageRouterProvider, (Provider) cz.pridador.base.android.gallery.ui.navigation.GalleryNavigationFactory.create(), (Provider) deviceManagerProvider, (Provider) webApiRepositoryProvider, (Provider) mediaProductDetailConfigProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, (Provider) userWebMergeRepositoryProvider, (Provider) chat.ChatSearchManagerFactory.getInstance(), (Provider) navigation.dummy.DummyVendorNavigationFactory.create(), (Provider) app.setup.SetupProvider.getInstance(), productDetailReminderActionsProvider, productDetailReminderCreatorProvider, (Provider) actionResolverWithExceptionProvider, (Provider) navigation.Router_Factory.create(), (Provider) mediaRouterProvider, provideEventLogHelperProvider, (Provider) peltaVioApiRepositoryProvider, (Provider) detailProductListApiRepositoryProvider, (Provider) shoppingListApiRepositoryProvider, (Provider) app.factory.helper.HelperFactory.getInstance(), (Provider) cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), (Provider) feedbackNavigationProvider, detailReviewApiRepositoryProvider, reminderCreatorProvider, provideSettingsFactoryProvider, (Provider) remoteConfigProvider, (Provider) serverConfigLocalRepositoryProvider, (Provider) featureFlagListLocalRepositoryProvider, (Provider) productSettingsLocalRepositoryProvider);
    // This service comes from the product.list package. Keep it separate from
    // provideProductDetailKtorServiceProvider, because the list repository on the next line
    // expects this one.
    this.provideProductDetailKtorServiceProvider2 = cz.pridador.catalog.product.list.di.ProductDetailApiFactory.create(provideSvcKtorProvider);
    // The product list and parameter list view models both read this repository.
    this.productListRepositoryManagerProvider = DoubleCheck.provider(productlist.ListPresenterFactory.of(provideProductDetailKtorServiceProvider2, (Provider) formApiServiceKtorProvider));
    this.catalogAvailabilityNavigationProvider = DoubleCheck.provider(router.NavigationRouter_Factory.create());
    this.provideProductListViewModelProvider = cz.pridador.catalog.product.list.di.ProductListScreenViewModelFactory.create((Provider) productListRepositoryManagerProvider, provideCartContentRepositoryProvider, (Provider) chat.ChatSearchManagerFactory.getInstance(), (Provider) app.factory.helper.HelperFactory.getInstance(), (Provider) actionResolverWithExceptionProvider, (Provider) analyticsRouterProvider, (Provider) productDetailRouterProvider, (Provider) webNavigationProvider, (Provider) catalogAvailabilityNavigationProvider, (Provider) userWebMergeRepositoryProvider, (Provider) app.setup.SetupProvider.getInstance(), (Provider) navigation.dummy.DummyVendorNavigationFactory.create(), (Provider) shoppingListRouterProvider, (Provider) cz.pridador.media.di.catalog.DefaultInstanceFactory.getInstance(), (Provider) paymentRouterProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, (Provider) catalogHomepageRouterProvider, (Provider) app.catalog.CatalogNavigatorFactory.create(), provideSettingsFactoryProvider, (Provider) remoteConfigProvider);
    this.provideParamListViewModelProvider = cz.pridador.catalog.product.list.di.ProductListParamViewModelFactory.create((Provider) productListRepositoryManagerProvider, (Provider) locationGpsPositionRepositoryProvider, (Provider) actionResolverWithExceptionProvider, provideResourceResolverProvider);
    // This is a three-step chain: service, then search repository, then search view model.
    this.provideSearchElectronicContentServiceProvider = cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentServiceProvider.create(provideSvcKtorProvider);
    this.searchApiRepositoryProvider = cz.pridador.media.searchelectroniccontent.api.SearchElectronicContentServiceFactory.create(provideSearchElectronicContentServiceProvider);
    this.provideSearchElectronicContentViewModelProvider = cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentViewModelProvider.create((Provider) searchApiRepositoryProvider, (Provider) analyticsRouterProvider, (Provider) productDetailRouterProvider);
    // The about settings view model reads this repository on the next line.
    this.aboutSettingsLocalRepositoryProvider = SingleCheck.provider(cz.pridador.base.settings.repository.about.AboutSettingsRepositoryFactory.create((Provider) webNavigationProvider, (Provider) serverConfigLocalRepositoryProvider));
    this.providesAboutSettingsViewModelProvider = cz.pridador.base.settings.di.AboutSettingsViewModelFactory.create((Provider) aboutSettingsLocalRepositoryProvider, (Provider) this.actionResolverWithExceptionProvider);
    this.provideCountryKtorServiceProvider = cz.pridador.base.settings.di.CountrySettingsApiFactory.create(provideSvcKtorProvider);
    // userWebMergeRepositoryProvider fills two separate parameters here, so both dependencies come
    // from the same provider. The country menu repository and the country setup locale manager
    // also read this field, and so does the setup interactor.
    this.mediaCountryApiRepositoryProvider = cz.pridador.media.settings.repository.CountrySettingsRepositoryFactory.create((Provider) userWebMergeRepositoryProvider, provideCountryKtorServiceProvider, provideEventLogHelperProvider, (Provider) userWebMergeRepositoryProvider);
    this.countrySettingsMenuLocalRepositoryProvider = cz.pridador.base.settings.repository.country.CountrySettingsRepositoryFactory.create((Provider) mediaCountryApiRepositoryProvider, (Provider) deviceManagerProvider);
    // The same user web provider is passed twice, once for each of two parameters.
    this.provideCountrySettingsViewModelProvider = cz.pridador.base.settings.di.CountrySettingsViewModelFactory.create((Provider) countrySettingsMenuLocalRepositoryProvider, (Provider) mediaCountryApiRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) userWebMergeRepositoryProvider, shared.SharedDependencyFactory.create(), (Provider) navigation.dummy.DummyServiceControllerFactory.create());
    // The security settings view model on the next line reads this repository.
    this.securitySettingsLocalRepositoryProvider = SingleCheck.provider(app.auth.menu.SearchModuleFactory.create((Provider) authLocalRepositoryProvider));
    this.providesSecuritySettingsViewModelProvider = cz.pridador.base.settings.di.SecuritySettingsViewModelFactory.create(securitySettingsLocalRepositoryProvider, (Provider) app.provider.ProviderFactory.getInstance(), (Provider) actionResolverWithExceptionProvider);
    // This is a chain: locale repository, then locale settings repository, then locale settings
    // view model. Each step needs the field above it.
    this.localeLocalRepositoryProvider = cz.pridador.base.settings.repository.locale.LocaleSettingsRepositoryFactory.create((Provider) appManagerProvider, (Provider) cz.pridador.base.app.repository.RepositoryFactory.create(), (Provider) userWebMergeRepositoryProvider);
    this.localeSettingsLocalRepositoryProvider = cz.pridador.base.settings.repository.locale.LocaleRepositoryFactory.create((Provider) localeLocalRepositoryProvider, (Provider) deviceManagerProvider);
    this.localeChangedFromSettingsRouterProvider = (Provider) router.SettingsRouterFactory.create(shared.SharedDependencyFactory.create(), (Provider) navigation.dummy.DummyServiceControllerFactory.create());
    // The user web provider fills two parameters. The router from the line above must already be
    // assigned.
    this.providesLocaleSettingsViewModelProvider = cz.pridador.base.settings.di.LocaleSettingsViewModelFactory.create((Provider) localeSettingsLocalRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) userWebMergeRepositoryProvider, localeChangedFromSettingsRouterProvider, (Provider) notificationManagerProvider);
    // The notifications settings view model reads this repository on the next line.
    this.notificationsSettingsLocalRepositoryProvider = DoubleCheck.provider(cz.pridador.media.settings.repository.NotificationSettingsFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) notificationManagerProvider, setOfChannelProvider));
    // settingsModule2 is the cz.pridador.media settings module parameter, not prefs.SettingsModule.
    this.provideNotificationsSettingsViewModelProvider = cz.pridador.media.di.settings.NotificationsSettingsViewModelFactory.create(settingsModule2, (Provider) notificationsSettingsLocalRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) notificationManagerProvider);
    // Needs both the context field and the media prefs field. The download settings view model
    // reads this repository on the next line.
    this.mediaDownloadSettingsLocalRepositoryProvider = DoubleCheck.provider(cz.pridador.media.settings.repository.SettingsStoreFactory.create(provideContextProvider, alzaMediaPrefsProvider));
    this.provideMediaDownloadSettingsViewModelProvider = cz.pridador.media.di.settings.MediaDownloadSettingsViewModelFactory.create(settingsModule2, (Provider) mediaDownloadSettingsLocalRepositoryProvider);
    // Built from the appSettingsModule parameter. The update helper below needs this repository.
    this.bindAppSettingsRepositoryProvider = DoubleCheck.provider(cz.pridador.base.app.di.AppSettingsRepositoryFactory.create(appSettingsModule));
    this.provideSetupServiceProvider = cz.pridador.base.setup.di.SetupServiceFactory.create(provideSvcKtorProvider);
    this.setupSettingsPrefsPersistenceProvider = cz.pridador.base.setup.repository.SetupSettingsStoreFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // The update helper, the GDPR view model and the setup interactor all read this repository.
    // The service and persistence fields just above must already be set.
    this.setupApiRepositoryProvider = DoubleCheck.provider(cz.pridador.base.setup.repository.SetupRepositoryFactory.create(provideSetupServiceProvider, setupSettingsPrefsPersistenceProvider));
    // The type is UpdateChecker. Both the app update view model and the setup interactor receive
    // it.
    this.appUpdateHelperProvider = cz.pridador.base.setup.update.UpdateManagerFactory.create((Provider) appManagerProvider, bindAppSettingsRepositoryProvider, (Provider) setupApiRepositoryProvider, (Provider) remoteConfigProvider);
    this.provideAppUpdateViewModelProvider = cz.pridador.base.setup.di.AppUpdateViewModelFactory.create(appUpdateHelperProvider, (Provider) remoteConfigProvider);
    this.provideGdprInfoViewModelProvider = cz.pridador.base.setup.di.GdprInfoViewModelFactory.create(setupApiRepositoryProvider, (Provider) webApiRepositoryProvider, (Provider) actionResolverWithExceptionProvider, (Provider) webNavigationProvider, (Provider) serverConfigLocalRepositoryProvider);
    // This router field is built by AlbumRepositoryFactory from mediaDownloadRouterProvider, and
    // the setup interactor takes it.
    this.downloadRouterProvider = (Provider) app.network.di.AlbumRepositoryFactory.create((Provider) mediaDownloadRouterProvider);
    this.provideSetupWebServiceProvider = cz.pridador.base.setup.web.di.SetupWebServiceFactory.create(provideSvcKtorProvider);
    this.providePingServiceProvider = cz.pridador.base.setup.web.di.PingServiceFactory.create(provideSvcKtorProvider);
    // Needs both the setup web service and the ping service from the two lines above. The setup
    // interactor and the age verification view model read this repository.
    this.setupWebApiRepositoryProvider = cz.pridador.base.setup.web.repository.SetupRepositoryFactory.create(provideSetupWebServiceProvider, (Provider) formApiServiceKtorProvider, providePingServiceProvider);
    // The wizard notification resolver and the setup interactor both read this router.
    this.mediaWizardNavigationRouterProvider = app.network.di.MediaWizardFactory.create(cz.pridador.media.model.wizard.MediaWizardConstsConfig_Factory.create());
    // This is a chain: persistence, then wizard repository, then wizard API. The setup interactor
    // takes the API as an argument.
    this.wizardSettingsPersistenceProvider = cz.pridador.base.wizard.repository.WizardSettingsRepositoryProvider.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.mediaWizardRepositoryProvider = DoubleCheck.provider(wizard2.WizardFactory.create((Provider) wizardSettingsPersistenceProvider, (Provider) cz.pridador.media.model.wizard.MediaWizardConstsConfig_Factory.create()));
    this.mediaWizardApiProvider = wizard.WizardViewModelFactory.createWizardViewModel((Provider) mediaWizardRepositoryProvider, (Provider) cz.pridador.media.model.wizard.MediaWizardConstsConfig_Factory.create(), (Provider) deviceManagerProvider);
    // Each of the nine resolvers assigned from here down is added to the resolver set built after
    // them. They must all be assigned before that set is built.
    this.uriNotificationResolverProvider = cz.pridador.base.notification.resolver.UriNotificationResolverFactory.create(actionResolverWithExceptionProvider);
    this.homepageNotificationResolverProvider = app.homepage.navigation.HomepageNotificationResolverFactory.create(catalogHomepageRouterProvider);
    this.mediaNotificationResolverProvider = cz.pridador.media.navigation.resolver.ContextResolverFactory.create((Provider) mediaRouterProvider);
    this.paymentCardNotificationResolverProvider = cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolverFactory.create((Provider) app.identity.session.SessionStateFactory.getInstance());
    this.productDetailNotificationResolverProvider = app.navigation.detail.PlaybackRepositoryFactory.create((Provider) productDetailRouterProvider);
    this.catalogNotificationResolverProvider = app.navigation.resolver.NotificationNavigatorFactory.create(productListRouterProvider);
    this.shoppingListNotificationResolverProvider = app.factory.store.StoreProviderFactory.create((Provider) shoppingListRouterProvider);
    this.webNotificationResolverProvider = cz.pridador.base.notification.resolver.WebNotificationResolverFactory.create(webNavigationProvider);
    this.wizardNotificationResolverProvider = app.session.SessionStateFactory.create((Provider) mediaWizardNavigationRouterProvider);
    // Set of the nine notification resolvers, no collection providers
    this.setOfNotificationResolverProvider = (Provider) SetFactory.builder(9, 0).addProvider(uriNotificationResolverProvider).addProvider(homepageNotificationResolverProvider).addProvider(mediaNotificationResolverProvider).addProvider(paymentCardNotificationResolverProvider).addProvider(productDetailNotificationResolverProvider).addProvider(catalogNotificationResolverProvider).addProvider(shoppingListNotificationResolverProvider).addProvider(webNotificationResolverProvider).addProvider(wizardNotificationResolverProvider).build();
    // The setup interactor receives this rating router.
    this.mediaAppRatingRouterProvider = app.network.di.PlaylistRepositoryFactory.create(mediaAppRatingHelperProvider);
    // Uses the migrateServerSetupModule parameter. The country setup locale manager on the next
    // line needs it.
    this.provideMigrateServerSetupProvider = cz.pridador.base.setup.di.MigrateServerSetupProviderFactory.create(migrateServerSetupModule, (Provider) userWebMergeRepositoryProvider);
    // The user web provider fills two parameters. This must follow the country API repository and
    // the migration setup assignment.
    this.countrySetupLocaleManagerProvider = cz.pridador.base.setup.util.SetupUtilFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) mediaCountryApiRepositoryProvider, provideMigrateServerSetupProvider, (Provider) deviceManagerProvider);
    // Uses the databaseMigrationModule parameter. Together with the migration persistence on the
    // next line, it feeds the setup interactor.
    this.provideDatabaseMigrationProvider = app.migration.di.DatabaseMigrationFactory.create(databaseMigrationModule);
    this.migrationSettingsPersistenceProvider = cz.pridador.media.android.migration.repository.MigrationRepositoryFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // This is a positional list of thirty arguments, which must match the factory's parameter
    // order. The resolver set, the wizard API, the update helper and both setup repositories must
    // already be assigned above. The user web provider fills two parameters.
    this.mediaHomeProxyConfigProvider = app.di3.AppServicesFactory.create(downloadRouterProvider, (Provider) app.network.di.ConfigFactory.getInstance(), (Provider) setupApiRepositoryProvider, (Provider) setupWebApiRepositoryProvider, (Provider) mediaCountryApiRepositoryProvider, appUpdateHelperProvider, (Provider) appManagerProvider, (Provider) deviceManagerProvider, (Provider) fcmManagerProvider, (Provider) userWebMergeRepositoryProvider, (Provider) userWebMergeRepositoryProvider, (Provider) analyticsRouterProvider, provideEventLogHelperProvider, NotificationConfigProvider.create(), (Provider) mediaWizardNavigationRouterProvider, (Provider) mediaWizardApiProvider, (Provider) webNavigationProvider, (Provider) shared.SharedDependencyFactory.create(), (Provider) actionResolverWithExceptionProvider, setOfNotificationResolverProvider, setOfIntentWithActionResolverProvider, (Provider) mediaAppRatingRouterProvider, (Provider) notificationAnalyticsManagerProvider, (Provider) remoteConfigProvider, (Provider) countrySetupLocaleManagerProvider, alzaMediaPrefsProvider, (Provider) downloaderManagerProvider, provideDatabaseMigrationProvider, (Provider) migrationSettingsPersistenceProvider, (Provider) app.session.di.SessionFactory.getInstance());
    // The home proxy view model wraps the setup interactor assigned on the line above.
    this.provideHomeProxyViewModelProvider = cz.pridador.base.setup.di.HomeProxyViewModelFactory.create((Provider) mediaHomeProxyConfigProvider);
    this.provideAgeVerificationViewModelProvider = cz.pridador.base.setup.web.di.AgeVerificationViewModelFactory.create(setupWebApiRepositoryProvider, (Provider) userWebMergeRepositoryProvider);
    this.providesShoppingListViewModelProvider = cz.pridador.catalog.shoppinglist.di.ShoppingListViewModelFactory.create(provideBuyCommonRepositoryProvider, provideCartContentRepositoryProvider, (Provider) shoppingListApiRepositoryProvider, (Provider) productDetailRouterProvider, cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), (Provider) catalogHomepageRouterProvider, (Provider) app.dialog2.ServiceProvider.getInstance(), (Provider) navigation.Router_Factory.create());
    this.providesDeleteShoppingListViewModelProvider = cz.pridador.catalog.shoppinglist.di.DeleteShoppingListViewModelFactory.create((Provider) shoppingListApiRepositoryProvider);
    this.providesShoppingListPickerViewModelProvider = cz.pridador.catalog.shoppinglist.di.ShoppingListPickerViewModelFactory.create((Provider) shoppingListApiRepositoryProvider, provideCartContentRepositoryProvider);
    this.providesShoppingListAddByTypeViewModelProvider = cz.pridador.catalog.shoppinglist.di.ShoppingListAddByTypeViewModelFactory.create((Provider) shoppingListApiRepositoryProvider, provideCartContentRepositoryProvider);
    // Both two-factor view models share this repository, so it must precede them.
    this.initTwoFactorApiRepositoryProvider = cz.pridador.base.net.api.twofactor.TwoFactorApiFactory.create(formApiServiceKtorProvider);
    this.providesInitTwoFactorViewModelProvider = InitTwoFactorViewModelFactory.create((Provider) initTwoFactorApiRepositoryProvider);
    // This takes both two-factor repository fields, the web one and the one assigned two lines
    // above.
    this.providesTwoFactorViewModelProvider = TwoFactorViewModelFactory.create((Provider) userWebMergeRepositoryProvider, (Provider) twoFactorWebApiRepositoryProvider, (Provider) initTwoFactorApiRepositoryProvider);
    this.provideContactServiceProvider = cz.pridador.base.contact.di.ContactServiceFactory.create(provideSvcKtorProvider);
    // The contact menu repository takes this router twice, and the account menu repository takes
    // it once.
    this.mediaContactMenuNavigationRouterProvider = app.providers2.NoFeatureWebNavigatorFactory.create(webNavigationProvider);
    // The same navigation router fills two parameters.
    this.contactMenuApiRepositoryProvider = DoubleCheck.provider(cz.pridador.base.contact.repository.contact.ContactRepositoryFactory.create(provideContactServiceProvider, (Provider) mediaContactMenuNavigationRouterProvider, (Provider) mediaContactMenuNavigationRouterProvider, (Provider) userWebMergeRepositoryProvider, (Provider) navigation.dummy.DummyContactsNavigationFactory.create()));
    // feedbackNavigationProvider fills two parameters. The contact menu repository from the line
    // above must already be set.
    this.accountMenuLocalRepositoryProvider = cz.pridador.media.settings.repository.SettingsRepositoryFactory.create((Provider) feedbackNavigationProvider, (Provider) feedbackNavigationProvider, (Provider) router.NavigationRouter_Factory.create(), (Provider) userWebMergeRepositoryProvider, (Provider) mediaContactMenuNavigationRouterProvider, (Provider) app.network.di.ConfigFactory.getInstance(), (Provider) app.identity.session.SessionStateFactory.getInstance(), (Provider) webNavigationProvider, (Provider) app.network.di.ConfigHolderFactory.getInstance(), (Provider) authLocalRepositoryProvider, (Provider) contactMenuApiRepositoryProvider, (Provider) remoteConfigProvider);
  }

  /**
   * Continues wiring the shared providers using the module instances passed in. Each create call
   * reads the provider fields as they are at that moment and keeps those references. A field that
   * is still null here is captured as null and is never refreshed later. So any provider must be
   * assigned before the first line that passes it on. Only the event message and OkHttp module
   * parameters are used in this part.
   */
  private void initialize5(AccountWsModule accountWsModuleParam,
      AppFileSystemModule appFileSystemModuleParam,
      AppRepositoryModule appRepositoryModuleParam,
      AppSettingsModule appSettingsModuleParam,
      AudioPlayerModule audioPlayerModuleParam,
      BottomBarModule audioBottomBarModuleParam,
      AuthModule.BiometricModule authModuleParam,
      AuthorizationModule authorizationModuleParam,
      ContextProvider contextModuleParam,
      CartModule cartModuleParam,
      ConfigurationModule configurationModuleParam,
      ContentResolverModule contentResolverModuleParam,
      AndroidSqlDriverProvider databaseModuleParam,
      DatabaseMigrationModule migrationModuleParam,
      DeviceServicesModule deviceServicesModuleParam,
      cz.pridador.media.audio.di.NotificationModule audioNotificationModuleParam,
      DownloaderWorkerProviderModule downloaderModuleParam,
      EventMessageModule eventMessageModuleParam,
      FileProvidersModule fileProvidersModuleParam,
      FirebaseAnalyticsProvider analyticsApiModuleParam,
      FirebaseAppModule setupModuleParam,
      IdentityLoggerModule identityLoggerModuleParam,
      HttpClientModule httpClientModuleParam,
      LocationModule locationModuleParam,
      LoginApiModule loginApiModuleParam,
      AccountModule accountModuleParam,
      AppModule appModuleParam,
      DialogModule dialogModuleParam,
      MediaWsModule mediaActivityModuleParam,
      NotificationChannelsModule notificationServiceModuleParam,
      MigrateServerSetupModule serverSetupModuleParam,
      MusicBottomBarModule wsModuleParam,
      MusicFacadeModule wsFacadeModuleParam,
      NetworkModule.DialogProvider netServiceModuleParam,
      OkHttpProvider okHttpModuleParam,
      PackageManagerModule packageManagerModuleParam,
      PaymentCardModule.Card3DS2AuthenticatorModule paymentCardModuleParam,
      LibraryBottomBarItems libraryModuleParam,
      ReaderWsModule readerWsModuleParam,
      app.di.settings.SettingsModule prefsModuleParam,
      ResourceResolverProvider resourcesModuleParam,
      NetworkModule2 networkLoggingModuleParam,
      cz.pridador.media.di.settings.SettingsModule settingsModuleParam,
      SettingsFactoryProvider settingsFactoryModuleParam,
      SystemServiceModule systemServiceModuleParam,
      AccountMenuBottomBarModule accountMenuModuleParam) {
    // The raw Provider casts skip generic type checks, so each argument must sit in the factory's
    // exact parameter position. The merge repository provider is deliberately passed twice, first
    // and last. The repository itself is unscoped: each get builds a new one from these providers.
    provideAccountRepositoryProvider = AccountMenuRepositoryFactory.create(provideEshopAccountDetailRouterProvider,
        (Provider) userWebMergeRepositoryProvider, (Provider) accountMenuLocalRepositoryProvider,
        (Provider) appManagerProvider, (Provider) app.di.provider.ProviderFactory.getInstance(), (Provider) this.webNavigationProvider,
        (Provider) remoteConfigProvider, (Provider) serverConfigLocalRepositoryProvider,
        (Provider) userWebMergeRepositoryProvider);
    // Consumes the account repository provider assigned just above, so these two statements must
    // stay in this order. The result is unscoped, so every get returns a new view model creator.
    provideUserWebAccountViewModelProvider = AccountMenuViewModelFactory.create((Provider) userWebMergeRepositoryProvider,
        (Provider) contactMenuApiRepositoryProvider, (Provider) SharedDependencyFactory.create(),
        (Provider) actionResolverWithExceptionProvider, (Provider) mediaContactMenuNavigationRouterProvider,
        provideAccountRepositoryProvider, (Provider) accountMenuLocalRepositoryProvider,
        (Provider) loginApiRepositoryProvider, (Provider) deviceManagerProvider, (Provider) appManagerProvider);
    // Each nested assignment stores the inner provider in its field before the outer factory
    // receives it. The watchdog service is unscoped and is built on the API Ktor client. The
    // repository is wrapped in SingleCheck, so it is cached after the first get. SingleCheck does
    // not lock, so two threads racing on the first get may each build one.
    provideWatchdogViewModelProvider = WatchdogViewModelProvider.create(watchdogApiRepositoryProvider = SingleCheck.provider(WatchdogRepositoryProvider.create(provideWatchdogServiceProvider = WatchdogServiceProvider.create(provideApiKtorProvider))),
        (Provider) userWebMergeRepositoryProvider);
    // Local copies of the fields. The navigation provider fills two separate parameters of the web
    // view model factory.
    Provider<WebApiRepository> webApiRepositoryProvider = this.webApiRepositoryProvider;
    Provider<webnavigation.WebNavigation> webNavigationProvider = this.webNavigationProvider;
    providesWebViewModelProvider = WebViewModelFactory.create((Provider) webApiRepositoryProvider,
        (Provider) webNavigationProvider, (Provider) webNavigationProvider,
        (Provider) actionResolverWithExceptionProvider, (Provider) serverConfigLocalRepositoryProvider);
    // Unlike the watchdog chain, the terms service is built from the Retrofit builder provider
    // rather than a Ktor client. Its repository is cached with SingleCheck. The service provider
    // stays unscoped.
    providesWebTermsViewModelProvider = WebTermsViewModelFactory.create(webTermsApiRepositoryProvider = SingleCheck.provider(WebTermsRepositoryFactory.create(provideWebTermsServiceProvider = WebTermsServiceFactory.create(provideRetrofitApiSvcBuilderProvider))),
        DynamicFormNavigationRouterFactory.create());
    providesWizardViewModelProvider = WizardViewModelFactory.create((Provider) mediaWizardRepositoryProvider,
        (Provider) SharedDependencyFactory.create());
    // Unscoped: each get of this factory provider yields a new search delegate factory backed by
    // the search router provider.
    factoryProvider = GatewayFactory.create((Provider) searchRouterProvider);
    // The module's own collection of event message sources. It is merged below with the audio
    // player error source.
    provideEventMessageSourcesProvider = EventMessageSourcesFactory.create(eventMessageModuleParam);
    audioPlayerErrorSourceProvider = AudiobookRepositoryFactory.create((Provider) audiobookMergeRepositoryProvider);
    // builder(1, 1) reserves one individual provider and one collection provider. These counts
    // must match the add calls that follow; adding a source means raising the first count. The
    // event message provider is wrapped in DoubleCheck, so it is created once, with locking, on
    // the first get. It therefore sees the source set only as it stood at that first call. The raw
    // local variable lets the router factory below take it without a cast.
    Provider eventMessageProvider = provideEventMessageProvider = DoubleCheck.provider(EventMessageProviderFactory.create(eventMessageModuleParam,
        setOfEventMessageSourceProvider = SetFactory.<EventMessageSource>builder(1, 1).addCollectionProvider(provideEventMessageSourcesProvider)
        .addProvider(audioPlayerErrorSourceProvider).build()));
    // The router is unscoped, so each get creates a new router. All routers share the single event
    // message provider from the line above.
    mediaActivityDelegateRouterProvider = ToolbarDelegateFactory.create((Provider) factoryProvider, eventMessageProvider);
    // Unscoped. Activities receive this provider itself rather than a value, so every get builds
    // fresh values.
    injectValuesWrapperProvider = DelegateValuesProvider.create((Provider) SharedDependencyFactory.create(),
        provideEventLogHelperProvider);
    // The repository is cached via SingleCheck. The persistence provider beneath it is unscoped
    // and reads the settings persistence delegate factory assigned earlier.
    provideLocalTitleSettingsRepositoryProvider = SingleCheck.provider(LocalTitleSettingsRepositoryFactory.create((Provider) (localTitleSettingsPersistenceProvider = LocalTitleSettingsPersistenceFactory.create(bindSettingsPersistenceDelegateFactoryProvider))));
    // Nothing in this chain is cached. Each get of the delegate factory builds a new permission
    // manager, and each manager gets new permission prefs from the settings factory.
    factoryProvider2 = app.lifecycle.ProviderFactory.create((Provider) (permissionManagerProvider = NavigationHelperFactory.create(permissionPrefsProvider = AppUtilFactory.create(provideSettingsFactoryProvider))));
    // Wraps the toolbar provider factory in the delegate factory provider. It is unscoped, like
    // most providers here.
    provideHomeProxyToolbarDelegateFactoryProvider = HomeProxyToolbarDelegateFactoryProvider.create((Provider) HomeProxyToolbarProvider.create());
    // DoubleCheck makes the no-logging builder a single instance. The same builder object goes to
    // every consumer, and it is derived from the OkHttp client provider, which must already be
    // assigned.
    provideNoLoggingOkHttpBuilderProvider = DoubleCheck.provider(NoLoggingOkHttpBuilderFactory.create(okHttpModuleParam, provideOkHttpClientProvider));
    // builder(0, 1): no individual elements and one collection contribution. The set is rebuilt on
    // every get. If the collection is empty, the result is an empty set, not null.
    namedSetOfStringProvider = SetFactory.<String>builder(0, 1).addCollectionProvider(StringSetProvider.create()).build();
    // The analytics service is built on the API Ktor client, not the log client used for event
    // logs below. It is unscoped, so each worker factory creation gets its own service.
    factoryProvider3 = LogOpenAppWorkerFactory.create(provideAnalyticsServiceProvider = AnalyticsServiceFactory.create(provideApiKtorProvider),
        (Provider) userWebMergeRepositoryProvider, (Provider) deviceManagerProvider, analyticsPrefsProvider);
    // Both the downloader and downloader repository providers are read now, so both must be
    // assigned before this point.
    factoryProvider4 = DownloadQueueWorkerFactory.create(provideDownloaderProvider,
        downloaderRepositoryProvider);
    // The event log service uses the separate log Ktor client. The web API repository is unscoped,
    // so each event log worker factory instance builds a new one. The order of the raw-cast
    // arguments must follow the factory's parameter order.
    factoryProvider5 = EventLogWorkerFactory.create((Provider) (eventLogWebApiRepositoryProvider = WebEventLogRepositoryFactory.create(provideEventLogServiceProvider = EventLogServiceProvider.create(provideLogApiKtorProvider),
        provideLifecycleLogProvider, (Provider) deviceManagerProvider, (Provider) appManagerProvider,
        (Provider) netRequestLoggerProvider, (Provider) userWebMergeRepositoryProvider)),
        (Provider) analyticsRouterProvider, provideSerializationProvider);
    // Shares the event log helper and Json providers with the event log worker factory above. Both
    // therefore receive whatever scoping those providers have.
    factoryProvider6 = FeedbackWorkerFactory.create((Provider) feedbackApiRepositoryProvider,
        provideEventLogHelperProvider, provideSerializationProvider);
  }

  /**
   * The repository and Gson are fetched once, at injection time. Later changes to those providers
   * do not reach this instance.
   */
  private IdentityParser injectAccountWsParser(IdentityParser instance) {
    WsFieldInjector.setRequestConverter(instance, userWebMergeRepositoryProvider.get());
    WsFieldInjector.setResponseHandler(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * Members are set from the base class down: the delegate router first, then the view model
   * factory, then this fragment's own fields. Each injection gets a new order navigation object.
   */
  private AfterOrderPaymentFragment injectAfterOrderPaymentFragment(AfterOrderPaymentFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    AfterOrderFragmentInjector.injectOrderNavigationRouter(instance, new navigation.dummy.DummyOrderNavigation());
    return instance;
  }

  /**
   * After the shared list-fragment members, the album-specific fields follow. The navigator is
   * created fresh for each fragment instance, not shared.
   */
  private AudioLibraryFragment injectAlbumListFragment(AudioLibraryFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    PagedListFragmentAccessor.setFacade(instance, namedWsFacade3());
    PagedListFragmentAccessor.setDataSource(instance, configurationManager());
    FragmentDependencyInjector.injectHomepageCommand(instance, catalogHomepageRouter());
    FragmentDependencyInjector.injectSessionStore(instance, userWebMergeRepositoryProvider.get());
    FragmentDependencyInjector.injectDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    FragmentDependencyInjector.injectServerConfigRepository(instance, serverConfigLocalRepository());
    FragmentDependencyInjector.injectTaskFactory(instance, mediaClearRouter());
    FragmentDependencyInjector.injectRouter(instance, new BottomBarNavigator());
    FragmentDependencyInjector.injectMediaUtil(instance, alzaMediaPrefs());
    return instance;
  }

  private cz.pridador.music.fragment.PagedListFragment injectAlzaListFragment(cz.pridador.music.fragment.PagedListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    PagedListFragmentAccessor.setFacade(instance, namedWsFacade3());
    PagedListFragmentAccessor.setDataSource(instance, configurationManager());
    return instance;
  }

  /**
   * The reader list fragment shares its simple name with the music one but is a different type. It
   * receives namedWsFacade4 instead of namedWsFacade3.
   */
  private cz.pridador.reader.fragment.PagedListFragment injectAlzaListFragment2(
      cz.pridador.reader.fragment.PagedListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    PagedListFragmentBinder.setFacade(instance, namedWsFacade4());
    PagedListFragmentBinder.setComponent(instance, configurationManager());
    return instance;
  }

  private AlzaNeoFragment injectAlzaNeoFragment(AlzaNeoFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    FragmentTInjector.injectTarget(instance, configurationManager());
    return instance;
  }

  /**
   * The rating helper comes from a provider field, unlike most members here, which come from
   * helper methods.
   */
  private AppRatingFragment injectAppRatingFragment(AppRatingFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    AppRatingFragmentMembersInjector.injectUtil(instance, mediaAppRatingHelperProvider.get());
    return instance;
  }

  /**
   * A receiver has no delegate router. Only its own four fields are set, and the rating helper
   * comes from the same provider the rating fragment uses.
   */
  private AppRatingReminderBroadcastReceiver injectAppRatingReminderBroadcastReceiver(
      AppRatingReminderBroadcastReceiver instance) {
    AppRatingReminderBroadcastReceiverMembersInjector.injectAppRatingPrefs(instance, mediaAppRatingPrefs());
    AppRatingReminderBroadcastReceiverMembersInjector.injectAppRatingReminderCreator(instance, appRatingReminderCreator());
    AppRatingReminderBroadcastReceiverMembersInjector.injectRemoteConfig(instance, remoteConfig());
    AppRatingReminderBroadcastReceiverMembersInjector.injectAppRatingHelper(instance, mediaAppRatingHelperProvider.get());
    return instance;
  }

  private AppSettingsStore injectAppSettingsPersistence(AppSettingsStore instance) {
    RepositoryMembersInjector.injectSettings(instance, delegate());
    return instance;
  }

  private cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment injectShoppingListFragment(
      cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    instance.loginRequired = loginRequiredFragmentDelegateFactory();
    return instance;
  }

  private AudiobookLibraryFragment injectAudiobookLibraryFragment(
      AudiobookLibraryFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    AudiobookFragmentMembersInjector.injectDelegate(instance, loginRequiredFragmentDelegateFactory());
    AudiobookFragmentMembersInjector.injectRouter(instance, new BottomBarNavigator());
    return instance;
  }

  /**
   * The activity receives the router and values providers themselves, not instances. Both are
   * unscoped, so each get inside the activity creates a new object.
   */
  private AuthActivity injectAuthActivity(AuthActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);
    AuthActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * The widget provider is not a delegate activity. It gets a new bar code navigation object on
   * every injection.
   */
  private BarCodeAppWidgetProvider injectBarCodeAppWidgetProvider(BarCodeAppWidgetProvider instance) {
    BarCodeAppWidgetInjector.injectRepository(instance, new VisionNavigation());
    BarCodeAppWidgetInjector.injectSettings(instance, emptyCartContentRouterProvider.get());
    BarCodeAppWidgetInjector.injectAnalytics(instance, searchRouter());
    BarCodeAppWidgetInjector.injectTracker(instance, deviceManager());
    return instance;
  }

  private BarCodeConfigureActivity injectBarCodeConfigureActivity(
      BarCodeConfigureActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);
    BarCodeConfigureActivityInjector.injectAnalytics(instance, deviceManager());
    return instance;
  }

  /**
   * The OkHttp client is fetched at injection time. This is the same provider that the no-logging
   * builder is derived from.
   */
  private OkHttpMsgSender injectBaseNetworkCaller(OkHttpMsgSender instance) {
    WebServiceInjector.injectClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  private BookContentActivity injectBookContentActivity(BookContentActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);
    BookContentAnalyticsInjector.injectAnalytics(instance, analyticsRouter());
    return instance;
  }

  /**
   * Extra items are always an empty set here. The style comes from a static module method rather
   * than a provider field.
   */
  private BottomBarActivity injectBottomBarActivity(BottomBarActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);
    BottomBarActivityInjector.injectItems(instance, setOfBottomBarItem());
    BottomBarActivityInjector.injectDelegates(instance, namedAlzaBaseActivityDelegateFactoryArray());
    BottomBarActivityInjector.injectProviders(instance, SetFactory.empty());
    BottomBarActivityInjector.injectTracker(instance, analyticsRouter());
    BottomBarActivityInjector.injectStyleConfig(instance, MediaStyleConfigFactory.provideMediaStyleConfig());
    return instance;
  }

  /**
   * The permission delegate factory comes from a helper method. It is not the factoryProvider2
   * field directly.
   */
  private BranchSelectionFragment injectBranchSelectionFragment(BranchSelectionFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    BranchSelectionFragmentMembersInjector.injectPermissionDelegateFactory(instance, permissionDelegateFactory());
    return instance;
  }

  /**
   * Fragment injectors set the delegate helper first, then the view-model factory, then the
   * screen-specific members.
   */
  private CaptchaFragment injectCaptchaFragment(CaptchaFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    CaptchaFragmentInjector.setDeviceProvider(instance, deviceManager());
    return instance;
  }

  private ChatFragmentDelegate injectChatFragmentDelegate(ChatFragmentDelegate instance) {
    // A new ChatSearchManager for every delegate, so two delegates never share one.
    ChatFragmentInjector.injectHelper(instance, new ChatSearchManager());
    return instance;
  }

  private AppLocaleDelegate injectContextLocaleHelper(AppLocaleDelegate instance) {
    // The repository provider is passed through DoubleCheck.lazy rather than resolved with get(). The
    // toolbar delegates instead take userWebMergeRepositoryProvider.get()
    // directly.
    DelegateRegistryInjector.injectRegistry(instance, DoubleCheck.lazy((Provider) userWebMergeRepositoryProvider));
    return instance;
  }

  private BaseCachedContentProvider injectCoreContentProvider(BaseCachedContentProvider instance) {
    // The event logger is resolved at injection time and handed over through injectRepository.
    ProviderRepositoryInjector.injectRepository(instance, provideEventLogHelperProvider.get());
    return instance;
  }

  private CountryDialogFragment injectCountryDialogFragment(CountryDialogFragment instance) {
    DebugFragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * Only the logger comes from a provider field. The intent factory and the settings come from the
   * component's own methods.
   */
  private TrackSyncOperations injectDBBatchCreator(TrackSyncOperations instance) {
    SyncOperationsInjector.setLogger(instance, provideEventLogHelperProvider.get());
    SyncOperationsInjector.setIntentFactory(instance, mediaDownloadRouter());
    SyncOperationsInjector.setSettings(instance, alzaMediaPrefs());
    return instance;
  }

  private MusicSyncJob injectDBFacade(MusicSyncJob instance) {
    // The download router is the only member this job receives.
    MusicSyncJobInjector.injectConnector(instance, mediaDownloadRouter());
    return instance;
  }

  private DelayedPaymentFragment injectDelayedPaymentFragment(DelayedPaymentFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    FragmentOInjector.injectOutput(instance, termsUtils());
    return instance;
  }

  private DelegateActivity injectDelegateActivity(DelegateActivity instance) {
    // The raw cast drops the SearchToolbarDelegates type argument, so the compiler does not check
    // this provider against the parameter of injectFactory. The same cast is repeated in every
    // activity injector below.
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    // The values provider itself is passed, not a value taken from it, so nothing is resolved
    // while the activity is injected.
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    return instance;
  }

  private cz.pridador.base.delegate.fragment.DelegateActivity injectDelegateFragment(cz.pridador.base.delegate.fragment.DelegateActivity instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    return instance;
  }

  private DeleteImageCacheService injectDeleteImageCacheService(DeleteImageCacheService instance) {
    // Resolved once from setupApiRepositoryProvider when the service is injected.
    DeleteImageCacheInjector.injectRepository(instance, setupApiRepositoryProvider.get());
    return instance;
  }

  private DeleteTracksDialogFragment injectDeleteTracksDialogFragment(DeleteTracksDialogFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    return instance;
  }

  private GalsaLixFragment injectGalsaLixFragment(
      GalsaLixFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    // DeliverySuggestNavigator is created fresh for each injected fragment.
    DeliveryAvailFragmentInjector.injectDeliverySuggestNavigationRouter(instance, new DeliverySuggestNavigator());
    DeliveryAvailFragmentInjector.injectConfigurationProvider(instance, configurationManager());
    return instance;
  }

  private MusicDetailFragment injectDetailAlbumFragment(MusicDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    MusicDetailFragmentInjector.setFacadeInstance(instance, namedWsFacade3());
    MusicDetailFragmentInjector.setMediaUtil(instance, alzaMediaPrefs());
    MusicDetailFragmentInjector.setConfigurationProvider(instance, configurationManager());
    // This fragment gets media prefs and the configuration manager twice, once through
    // MusicDetailFragmentInjector and once through MusicFragmentInjector. Each receives its own
    // call of alzaMediaPrefs() and configurationManager(). Whether both calls return one object
    // depends on those methods.
    MusicFragmentInjector.setStorageHelper(instance, provideEventLogHelperProvider.get());
    MusicFragmentInjector.setNavigator(instance, mediaDownloadRouter());
    MusicFragmentInjector.setMediaUtil(instance, alzaMediaPrefs());
    MusicFragmentInjector.setConfigurationProvider(instance, configurationManager());
    return instance;
  }

  private DetailBookActivity injectDetailBookActivity(DetailBookActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    // Besides the common activity delegates, this activity receives only the configuration
    // manager.
    DetailBookActivityInjector.injectComponent(instance, configurationManager());
    return instance;
  }

  private LibraryDetailFragment injectDetailBookFragment(LibraryDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    LibraryFragmentInjector.setNavigationRouter(instance, eshopRouter());
    LibraryFragmentInjector.setShopRouter(instance, catalogHomepageRouter());
    LibraryFragmentInjector.setTaskProvider(instance, productDetailRouter());
    LibraryFragmentInjector.setEventLogger(instance, mediaDownloadRouter());
    LibraryFragmentInjector.setMediaUtil(instance, alzaMediaPrefs());
    // The file providers are built from fileRepositoryModule for this injection only. The magazine
    // and book library fragments repeat the call.
    LibraryFragmentInjector.setActivationHelper(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    LibraryFragmentInjector.setAppConfig(instance, configurationManager());
    LibraryFragmentInjector.setServerConfigRepository(instance, namedWsFacade4());
    return instance;
  }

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
    DebugFragmentOptionsInjector.injectOptions(instance, configurationManager());
    return instance;
  }

  private ActivityRouterCommand injectDialogSlideComposeNavCommand(ActivityRouterCommand instance) {
    // A new ComposeSlideDialogRouter per command, so commands never share a router.
    NavigatorRouterInjector.setRouter(instance, new ComposeSlideDialogRouter());
    return instance;
  }

  private DialogRouterCommand injectDialogSlideNavCommand(DialogRouterCommand instance) {
    // Likewise, each dialog command gets its own SlideDialogRouter.
    RouterAssignInjector.setRouter(instance, new SlideDialogRouter());
    return instance;
  }

  private ReaderPanel injectDisplaySettingsDialogFragment(ReaderPanel instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    SettingsDialogBinder.setAppEnvironment(instance, configurationManager());
    return instance;
  }

  private DomainDialogFragment injectDomainDialogFragment(DomainDialogFragment instance) {
    DebugFragmentStateInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  private BaseDownloader injectDownloadBaseHelper(BaseDownloader instance) {
    // The client and the cookie jar are taken from their providers once, here. The downloader
    // keeps whatever objects the providers returned at this moment.
    DownloadFieldSetters.setRequestBuilder(instance, provideOkHttpClientProvider.get());
    DownloadFieldSetters.setClient(instance, alzaCookieManagerProvider.get());
    DownloadFieldSetters.setListener(instance, mediaDownloadRouter());
    return instance;
  }

  private app.download2.DownloadService injectDownloadBaseService(app.download2.DownloadService instance) {
    ServiceInjector.setNotificationApi(instance, notificationManager());
    return instance;
  }

  private DownloadRowHolder injectDownloadRowHelper(DownloadRowHolder instance) {
    RowFieldSetter.setIntentFactory(instance, mediaDownloadRouter());
    RowFieldSetter.setNetworkChecker(instance, alzaMediaPrefs());
    return instance;
  }

  private DynamicFormActivity injectDynamicFormActivity(DynamicFormActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    // The form factory comes from a static call, not from a field, so it does not depend on any
    // component state. The dialog variant below uses the same call.
    DynamicFormActivityInjector.injectMembers(instance, Collections.<cz.pridador.base.delegate.activity.DelegateFactory>emptySet());
    return instance;
  }

  private DynamicFormDialogActivity injectDynamicFormDialogActivity(
      DynamicFormDialogActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    DynamicFormDialogActivityInjector.injectMembers(instance, Collections.<cz.pridador.base.delegate.activity.DelegateFactory>emptySet());
    return instance;
  }

  private EpubReaderFragment injectEpubReadingBookFragment(EpubReaderFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    DependencyInjector.setNetworkClient(instance, namedWsFacade4());
    DependencyInjector.setPreferences(instance, mediaAppRatingRouter());
    DependencyInjector.setSettingsRepository(instance, configurationManager());
    // As in the music detail fragment, configurationManager() is called separately for
    // DependencyInjector and FragmentInjector.
    FragmentInjector.setWidgetSet(instance, provideEventLogHelperProvider.get());
    FragmentInjector.setLibrary(instance, configurationManager());
    return instance;
  }

  private FcmIntentService injectFcmIntentService(FcmIntentService instance) {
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
    // Every fragment command gets a new BottomBarNavigator as its stack router.
    CommandRouterInjector.setRouter(instance, new BottomBarNavigator());
    return instance;
  }

  private SlideDialogToolbarDelegate injectFullScreenToolbarDelegate(
      SlideDialogToolbarDelegate instance) {
    SlideActivityViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance,injectValuesWrapperProvider);
    GalleryActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryFactory());
    return instance;
  }

  private GooglePayIsReadyToPayFragment injectGooglePayIsReadyToPayFragment(
      GooglePayIsReadyToPayFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    GooglePayFragmentInjector.injectIsReadyToPayGooglePayUseCase(instance, isReadyToPayGooglePayUseCase());
    return instance;
  }

  private HomeProxyFragment injectHomeProxyFragment(HomeProxyFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    // Both factories go in as providers, so neither is resolved while this fragment is injected.
    SetupFragmentMembersInjector.injectPresenterFactory(instance, factoryProvider2);
    SetupFragmentMembersInjector.injectToolbarDelegateFactory(instance, provideHomeProxyToolbarDelegateFactoryProvider);
    // The keys come from SetFactory.empty() on every injection.
    SetupFragmentMembersInjector.injectKeys(instance, SetFactory.empty());
    return instance;
  }

  private HomepageFragment injectHomepageFragment(HomepageFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    ToolbarFragmentKt.setToolbar(instance, configurationManager());
    // The snackbar bridge comes from a static call, while ProductRowConfig is built new for each
    // homepage fragment.
    HomepageFragmentKt.setListener(instance, SnackbarBridgeFactory.provideSnackbarBridge());
    HomepageFragmentKt.setComponent(instance, new ProductRowConfig());
    HomepageFragmentKt.setTooltip(instance, tooltipBuilderFactory());
    HomepageFragmentKt.setConfig(instance, remoteConfig());
    return instance;
  }

  private MagazineDetailFragment injectIssueLibraryFragment(MagazineDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // PagedListFragmentBinder sets the shared paged-list members first. The magazine-specific
    // members follow through MagazineFragmentWiring.
    PagedListFragmentBinder.setFacade(instance, namedWsFacade4());
    PagedListFragmentBinder.setComponent(instance, configurationManager());
    MagazineFragmentWiring.setPreferences(instance, catalogHomepageRouter());
    MagazineFragmentWiring.setEventLogger(instance, provideEventLogHelperProvider.get());
    MagazineFragmentWiring.setContractRepository(instance, mediaDownloadRouter());
    // The settings are built from settingsPreferenceModule on every injection. The attachments
    // fragment below does the same.
    MagazineFragmentWiring.setKeyStore(instance, app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    MagazineFragmentWiring.setServerConfigRepository(instance, serverConfigLocalRepository());
    MagazineFragmentWiring.setDocumentStore(instance, mediaClearRouter());
    MagazineFragmentWiring.setMediaUtil(instance, alzaMediaPrefs());
    MagazineFragmentWiring.setCryptoProvider(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    MagazineFragmentWiring.setAnalytics(instance, configurationManager());
    MagazineFragmentWiring.setLogger(instance, analyticsRouter());
    return instance;
  }

  private KindleEmailFragment injectEltaTixFragment(KindleEmailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FacadeBinder.setFacade(instance, namedWsFacade4());
    return instance;
  }

  private BookLibraryFragment injectLibraryFragment(BookLibraryFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    PagedListFragmentBinder.setFacade(instance, namedWsFacade4());
    PagedListFragmentBinder.setComponent(instance, configurationManager());
    BookLibraryFragmentInjector.setShopRouter(instance, catalogHomepageRouter());
    BookLibraryFragmentInjector.setEventLogger(instance, provideEventLogHelperProvider.get());
    BookLibraryFragmentInjector.setToolbarDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    // A BottomBarNavigator of its own for each library fragment, separate from any command's router.
    BookLibraryFragmentInjector.setNavigationRouter(instance, new BottomBarNavigator());
    BookLibraryFragmentInjector.setServerConfigRepository(instance, serverConfigLocalRepository());
    BookLibraryFragmentInjector.setTaskProvider(instance, mediaClearRouter());
    BookLibraryFragmentInjector.setContentManager(instance, alzaMediaPrefs());
    BookLibraryFragmentInjector.setActivationHelper(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    BookLibraryFragmentInjector.setAppConfig(instance, configurationManager());
    BookLibraryFragmentInjector.setAnalyticsSender(instance, analyticsRouter());
    return instance;
  }

  private LocalTitleBaseFragment injectLocalTitleBaseFragment(LocalTitleBaseFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    ToolbarFragmentKt.setToolbar(instance, configurationManager());
    return instance;
  }

  private LoginRequiredFragment injectLoginRequiredFragment(LoginRequiredFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // Two separate LoginNavigationProvider objects are created, one per setter, so the navigation
    // provider and the login router are never the same instance.
    LoginFragmentInjector.injectLoginNavigationRouter(instance, new LoginNavigationProvider());
    LoginFragmentInjector.injectLoginRouter(instance, new LoginNavigationProvider());
    LoginFragmentInjector.injectIdentityRouter(instance, new IdentityCommands());
    return instance;
  }

  private ActivityLogoDelegate injectLogoToolbarDelegate(ActivityLogoDelegate instance) {
    ToolbarDelegateInjector.injectPresenter(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  private FragmentLogoDelegate injectLogoToolbarFragmentDelegate(FragmentLogoDelegate instance) {
    // setOfToolbarMenuItem() builds the item set at injection time. The action factory is the
    // repository taken from its provider.
    ToolbarItemInjector.injectItemFactories(instance, setOfToolbarMenuItem());
    ToolbarMenuInjector.injectActionFactory(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  private LogoutWarningDialogFragment injectLogoutInterceptorFragment(
      LogoutWarningDialogFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    // The reader provider and the login navigation provider are fresh objects per dialog. The
    // analytics router comes from the component.
    FragmentFieldsInjector.setSetupApiProvider(instance, new navigation.HomeNavigator());
    FragmentFieldsInjector.setAnalyticsApiProvider(instance, analyticsRouter());
    FragmentFieldsInjector.setLoginNavigationRouter(instance, new LoginNavigationProvider());
    return instance;
  }

  private MagazineAttachmentsFragment injectMagazineAttachmentFragment(
      MagazineAttachmentsFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    MagazineAttachmentsFieldWiring.setFacade(instance, namedWsFacade4());
    MagazineAttachmentsFieldWiring.setLogger(instance, provideEventLogHelperProvider.get());
    MagazineAttachmentsFieldWiring.setDownloader(instance, mediaDownloadRouter());
    MagazineAttachmentsFieldWiring.setKeyStore(instance, app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    MagazineAttachmentsFieldWiring.setMediaUtil(instance, alzaMediaPrefs());
    MagazineAttachmentsFieldWiring.setCryptoProvider(instance, FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
    return instance;
  }

  /**
   * Delegate helper first, then the view model factory, then the magazine-history output.
   */
  private PeltaVioFragment injectPeltaVioFragment(PeltaVioFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    OtherFragmentOInjector.injectOutput(instance, configurationManager());
    return instance;
  }

  /**
   * Each call creates a new HomeNavigator, so activities never share one. The user repository is
   * fetched with get() when injection runs, not when it is first used.
   */
  private MagazineLibraryActivity injectMagazineLibraryActivity(MagazineLibraryActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);
    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    MagazineLibraryActivityInjector.injectHomeProxyApi(instance, new HomeNavigator());
    MagazineLibraryActivityInjector.injectUserRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * This fragment gets no view model factory, unlike most fragments here. A new BottomBarNavigator
   * is created for each injection.
   */
  private MagazineListFragment injectMagazineLibraryFragment(MagazineListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    MagazineFragmentInjector.setHomepageRequest(instance, catalogHomepageRouter());
    MagazineFragmentInjector.setFacade(instance, namedWsFacade4());
    MagazineFragmentInjector.setEventLogger(instance, provideEventLogHelperProvider.get());
    MagazineFragmentInjector.setToolbarDelegateFactory(instance, loginRequiredFragmentDelegateFactory());
    MagazineFragmentInjector.setRouter(instance, new BottomBarNavigator());
    MagazineFragmentInjector.setSettings(instance, alzaMediaPrefs());

    MagazineFragmentInjector.setAnalytics(instance, analyticsRouter());






    return instance;
  }

  /**
   * The same configurationManager() result type is passed to the toolbar setter. A new
   * ProductRowConfig is built for each fragment.
   */
  private MediaHomepageFragment injectMediaHomepageFragment(MediaHomepageFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());



    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    ToolbarFragmentKt.setToolbar(instance, configurationManager());

    HomepageFragmentInjector.injectComponent(instance, new ProductRowConfig());



    return instance;
  }

  /**
   * Only the app manager is set. Nothing else in this component is written into the service.
   */
  private MediaPlayerService injectMediaPlayerService(MediaPlayerService instance) {
    MediaPlayerServiceInjector.injectAppManager(instance, appManager());
    return instance;
  }

  /**
   * The same pair of delegate injections is used by every activity here, always factory before
   * delegate.
   */
  private MusicActivity injectMusicActivity(MusicActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    MusicActivityInjector.setNavigator(instance, new HomeNavigator());
    MusicActivityInjector.setUserRepository(instance, userWebMergeRepositoryProvider.get());
    MusicActivityInjector.setEnvironment(instance, configurationManager());
    return instance;
  }

  /**
   * The OkHttpClient goes to setRequestBuilder and the cookie jar goes to setClient. These first
   * three calls match injectReaderDownloadHelper, so keep the two in step.
   */
  private app.downloader.DownloadService injectMusicDownloadHelper(app.downloader.DownloadService instance) {
    DownloadFieldSetters.setRequestBuilder(instance, provideOkHttpClientProvider.get());
    DownloadFieldSetters.setClient(instance, alzaCookieManagerProvider.get());
    DownloadFieldSetters.setListener(instance, mediaDownloadRouter());
    DownloadServiceInjector.setCallbacks(instance, namedWsFacade3());
    return instance;
  }

  /**
   * Seven independent setters. Each one receives the value returned by its provider method at
   * injection time.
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

  private TrackQueue injectMusicTrackLoader(TrackQueue instance) {
    QueueSourceSetter.setSource(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * setSettings receives the event logger here, and the order of the arguments is what the
   * injector expects. The context comes from ContextFactory each time.
   */
  private MusicWsParser injectMusicWsParser(MusicWsParser instance) {
    MusicWsParserInjector.setMediaUtil(instance, alzaMediaPrefs());
    MusicWsParserInjector.setResolverProvider(instance, provideContentResolverProvider);
    MusicWsParserInjector.setSettings(instance, provideEventLogHelperProvider.get());
    MusicWsParserInjector.setContext(instance, ContextFactory.provideContext(baseContextModule));
    return instance;
  }

  private MviFragment injectMviFragment(MviFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * This dialog takes its view model through DialogViewModelInjector instead of
   * FragmentViewModelInjector. The navigator is set before the configuration.
   */
  private BaseDialogFragment injectMviFullscreenDialogFragment(BaseDialogFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FullscreenDialogFragmentInjector.injectSecondArgument(instance, new HomeNavigator());



    FullscreenDialogFragmentInjector.injectFirstArgument(instance, configurationManager());

    DialogViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * Analytics and device are the only card-specific values, and they are set after the view model
   * factory.
   */
  private NewPaymentCardFragment injectNewPaymentCardFragment(NewPaymentCardFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    PaymentCardFragmentSetter.injectAnalyticsNavigationRouter(instance, analyticsRouter());
    PaymentCardFragmentSetter.injectDeviceProvider(instance, deviceManager());






    return instance;
  }

  /**
   * This activity is not a delegate activity, so it gets no factory or delegate. Only
   * PSPDFKitActivitySetters are used.
   */
  private PSPDFKitActivity injectPSPDFKitActivity(PSPDFKitActivity instance) {
    PSPDFKitActivitySetters.setFeedbackService(instance, feedbackNavigation());
    PSPDFKitActivitySetters.setAnalytics(instance, analyticsRouter());
    PSPDFKitActivitySetters.setLogger(instance, provideEventLogHelperProvider.get());
    PSPDFKitActivitySetters.setDevice(instance, deviceManager());

    PSPDFKitActivitySetters.setConfiguration(instance, configurationManager());
    return instance;
  }

  private ParamListFragment injectParamListFragment(ParamListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    FragmentHelperInjector.injectHelper(instance, configurationManager());
    return instance;
  }

  private PaymentCardPickerFragment injectPaymentCardPickerFragment(PaymentCardPickerFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    PaymentCardFragmentInjector.injectConfigurationProvider(instance, configurationManager());




    return instance;
  }

  /**
   * The three WebFragmentMembersInjector calls are the same as in injectPremiumFragment, with the
   * second one set first in both. Only the gateway navigation is specific to this fragment.
   */
  private PaymentGatewayFragment injectPaymentGatewayWebFragment(PaymentGatewayFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());


    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WebFragmentMembersInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    WebFragmentMembersInjector.injectDebugRepository(instance, debugLocalRepository());
    WebFragmentMembersInjector.injectUserCommonRepository(instance, userWebMergeRepositoryProvider.get());

    GatewayFragmentInjector.injectNavigation(instance, basePaymentResultNavigator());
    return instance;
  }

  /**
   * The three DependencyInjector calls are shared with injectPdfReadingSimpleFragment and
   * injectReadingFragment. Keep all three in step. configurationManager() is requested twice here,
   * once for each injector.
   */
  private MagazinePreviewFragment injectPdfReadingFeaturedFragment(MagazinePreviewFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    DependencyInjector.setNetworkClient(instance, namedWsFacade4());
    DependencyInjector.setPreferences(instance, mediaAppRatingRouter());
    DependencyInjector.setSettingsRepository(instance, configurationManager());

    MagazineFragmentHelper.setEnvironment(instance, configurationManager());
    return instance;
  }

  /**
   * This uses the same reading bindings as the other reader fragments, without a magazine helper.
   */
  private BookReaderFragment injectPdfReadingSimpleFragment(BookReaderFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    DependencyInjector.setNetworkClient(instance, namedWsFacade4());
    DependencyInjector.setPreferences(instance, mediaAppRatingRouter());
    DependencyInjector.setSettingsRepository(instance, configurationManager());



    return instance;
  }

  private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    DebugFragmentResultInjector.injectResult(instance, permissionDelegateFactory());
    return instance;
  }

  /**
   * get() is called twice, once for each setter. Whether both receive the same object depends on
   * how the provider is scoped.
   */
  private PhoneLayout injectPhoneLayout(PhoneLayout instance) {
    PhoneLayoutInjector.setViewModel(instance, userWebMergeRepositoryProvider.get());
    PhoneLayoutInjector.setUserRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  private PhoneValidator injectPhoneValidator(PhoneValidator instance) {
    PhoneValidatorMembersInjector.injectUserWebRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * The view model goes through FragmentStateInjector rather than FragmentViewModelInjector.
   */
  private PickSelectableItemFragment injectPickSelectableItemFragment(PickSelectableItemFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentStateInjector.injectViewModel(instance, viewModelFactoryFactory());

    return instance;
  }

  private TrackPlayerFragment injectPlayerPageFragment(TrackPlayerFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentFieldInjector.injectMediaUtil(instance, alzaMediaPrefs());
    FragmentFieldInjector.injectWebUserRepository(instance, userWebMergeRepositoryProvider.get());
    FragmentFieldInjector.injectConfigurationProvider(instance, configurationManager());
    return instance;
  }

  /**
   * Download provider, playlist repository and settings are the only values set. No fragment
   * delegate is injected, since this is not a fragment.
   */
  private DownloadMenuHelper injectPopupHelper(DownloadMenuHelper instance) {
    DownloadMenuInjector.injectDownloadProvider(instance, searchRouter());
    DownloadMenuInjector.injectPlaylistRepository(instance, mediaDownloadRouter());
    DownloadMenuInjector.injectSettings(instance, alzaMediaPrefs());



    return instance;
  }

  /**
   * This is identical to the gateway web injection, plus one more user-web setter that calls get()
   * again.
   */
  private PremiumWebFragment injectPremiumFragment(PremiumWebFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());


    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WebFragmentMembersInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    WebFragmentMembersInjector.injectDebugRepository(instance, debugLocalRepository());
    WebFragmentMembersInjector.injectUserCommonRepository(instance, userWebMergeRepositoryProvider.get());
    UserWebFragmentMembersInjector.injectUserWeb(instance, userWebMergeRepositoryProvider.get());


    return instance;
  }

  /**
   * The event logger goes to injectRouter and configurationManager() goes to injectFactory, in the
   * argument order the injector expects.
   */
  private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());

    ProductDetailFragmentInjector.injectFactory(instance, configurationManager());
    ProductDetailFragmentInjector.injectRouter(instance, provideEventLogHelperProvider.get());

    ProductDetailFragmentInjector.injectComponent(instance, mediaProductDetailConfig());
    ProductDetailFragmentInjector.injectConfig(instance, remoteConfig());
    return instance;
  }

  /**
   * The base ReminderService setters run first, matching injectReminderService. Then the four
   * product-detail members are set, with a new BottomBarNavigator each time.
   */
  private ProductDetailReminderService injectProductDetailReminderService(
      ProductDetailReminderService instance) {
    ReminderServiceInjector.setNotificationProvider(instance, notificationManager());
    ReminderServiceInjector.setEventLogHelper(instance, provideEventLogHelperProvider.get());

    ProductDetailReminderServiceInjector.injectHelper(instance, productDetailReminderActions());
    ProductDetailReminderServiceInjector.injectRouter(instance, new BottomBarNavigator());
    ProductDetailReminderServiceInjector.injectReminderUtil(instance, reminderCreator());
    ProductDetailReminderServiceInjector.injectReminder(instance, productDetailReminderCreator());
    return instance;
  }

  private ProductListFragment injectProductListFragment(ProductListFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());


    FragmentOrderInjector.injectOrder(instance, configurationManager());
    return instance;
  }

  /**
   * This fragment gets no view model factory. Its navigator is a new HomeNavigator on every
   * injection.
   */
  private ProductVoucherActivationFragment injectProductVoucherActivationFragment(
      ProductVoucherActivationFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    ProductVoucherActivationFragmentInjector.injectNavigator(instance, new HomeNavigator());
    ProductVoucherActivationFragmentInjector.injectRepository(instance, serverConfigLocalRepository());
    ProductVoucherActivationFragmentInjector.injectRequestFactory(instance, mediaClearRouter());


    ProductVoucherActivationFragmentInjector.injectFacade(instance, namedWsFacade());

    return instance;
  }

  /**
   * This is a delegate activity with a view model. The view model factory is set only after both
   * delegate injections.
   */
  private BaseDialogActivity injectProgressActivity(BaseDialogActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);


    ActivityViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * These are the same three DownloadFieldSetters calls as in injectMusicDownloadHelper. The rest
   * is specific to BookDownloader.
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
   * Settings are rebuilt from settingsPreferenceModule on every call. The ContentResolver stays
   * behind its Provider.
   */
  private ContentSyncParser injectReaderWsParser(ContentSyncParser instance) {
    ParserInjector.setSession(instance, mediaDownloadRouter());

    ParserInjector.setLibraryStore(instance, app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    ParserInjector.setMediaUtils(instance, alzaMediaPrefs());
    ParserInjector.setResolverProvider(instance, provideContentResolverProvider);
    return instance;
  }

  /**
   * The reading interactor receives debugLocalRepository(), the same value the web fragments get
   * through injectFirst.
   */
  private ReadingActivity injectReadingActivity(ReadingActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    ReadingActivityInjector.injectHomeNavigator(instance, new HomeNavigator());
    ReadingActivityInjector.injectReadingInteractor(instance, debugLocalRepository());
    ReadingActivityInjector.injectMediaHelper(instance, alzaMediaPrefs());
    ReadingActivityInjector.injectSettings(instance, configurationManager());
    return instance;
  }

  private BaseReaderFragment injectReadingFragment(BaseReaderFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    DependencyInjector.setNetworkClient(instance, namedWsFacade4());
    DependencyInjector.setPreferences(instance, mediaAppRatingRouter());
    DependencyInjector.setSettingsRepository(instance, configurationManager());


    return instance;
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());





    return instance;
  }

  /**
   * This must stay in step with the first two calls of injectProductDetailReminderService.
   */
  private ReminderService injectReminderService(ReminderService instance) {
    ReminderServiceInjector.setNotificationProvider(instance, notificationManager());
    ReminderServiceInjector.setEventLogHelper(instance, provideEventLogHelperProvider.get());
    return instance;
  }

  private RemoveFromLibraryDialog injectRemoveFromLibraryConfirmFragment(
      RemoveFromLibraryDialog instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    RemoveDialogAccessor.setFacade(instance, namedWsFacade3());




    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());

    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());


    SearchElectronicContentFragmentInjector.injectRepository(instance, configurationManager());
    return instance;
  }

  /**
   * feedbackNavigation() is called separately for the logger and for the sink.
   */
  private ShakeFeedbackDelegate injectShakeActivityDelegate(ShakeFeedbackDelegate instance) {
    FeedbackActivityInjector.injectFeedbackNavigationRouter(instance, feedbackNavigation());
    FeedbackActivityInjector.injectFeedbackToggle(instance, feedbackNavigation());
    return instance;
  }

  private SlideDialogActivity injectSlideDialogActivity(SlideDialogActivity instance) {
    ActivityDelegateInjector.injectFactory(instance, (Provider) mediaActivityDelegateRouterProvider);

    ActivityDelegateInjector.injectDelegate(instance, injectValuesWrapperProvider);

    SlideDialogActivityInjector.injectActivityArgument(instance, configurationManager());
    return instance;
  }

  /**
   * Only the media prefs are set. This is a view, so it has no delegate or view model.
   */
  private PlayerView injectSlidingMusicPanel(PlayerView instance) {
    PlayerBinder2.setMediaManager(instance, alzaMediaPrefs());
    return instance;
  }

  /**
   * This receives the whole collection from provideToolbarActions() in a single call.
   */
  private SharedToolbarItemsDelegate injectToolbarActionsComposeDelegate(
      SharedToolbarItemsDelegate instance) {
    ToolbarActionInjector.injectActionFactories(instance, provideToolbarActions());
    return instance;
  }

  /**
   * This receives the whole set from setOfToolbarMenuItem() in a single call.
   */
  private BaseToolbarDelegate injectToolbarFragmentDelegate(BaseToolbarDelegate instance) {
    ToolbarItemInjector.injectItemFactories(instance, setOfToolbarMenuItem());
    return instance;
  }

  /**
   * The adapter gets the same named web-service facade as the music list fragments, not the one
   * used by the reader list fragment.
   */
  private AlbumsAdapter injectAlbumsAdapter(AlbumsAdapter instance) {
    AlbumsAdapterMembersInjector.injectWsFacade(instance, namedWsFacade3());
    AlbumsAdapterMembersInjector.injectMediaDownloadRouter(instance, mediaDownloadRouter());
    AlbumsAdapterMembersInjector.injectAlzaMediaPrefs(instance, alzaMediaPrefs());
    AlbumsAdapterMembersInjector.injectAnalyticsRouter(instance, analyticsRouter());
    return instance;
  }

  private TrackListAdapter injectTracksCursorAdapter(TrackListAdapter instance) {
    AdapterBinder.bindMediaUtil(instance, alzaMediaPrefs());
    return instance;
  }

  private AbstractMusicDetailFragment injectTracksFragment(AbstractMusicDetailFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());



    MusicDetailFragmentInjector.setFacadeInstance(instance, namedWsFacade3());
    MusicDetailFragmentInjector.setMediaUtil(instance, alzaMediaPrefs());
    MusicDetailFragmentInjector.setConfigurationProvider(instance, configurationManager());

    return instance;
  }

  /**
   * A new InfoDialogNavigation is created per fragment. The facade comes from namedWsFacade2(),
   * unlike the other reading and music fragments.
   */
  private SmsVerificationFragment injectTwoFactorDialogFragment(SmsVerificationFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());



    SmsVerificationInjector.setFacade(instance, namedWsFacade2());
    SmsVerificationInjector.setPresenter(instance, new InfoDialogNavigation());


    return instance;
  }

  /**
   * Builds a new AppRatingSettings on each call. Two callers therefore never share a wrapper,
   * although both wrap what provideSettings returns.
   */
  private AppRatingSettings mediaAppRatingPrefs() {
    return new AppRatingSettings(app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Fills an existing receiver and returns it, so the caller keeps its own reference. The event
   * logger comes from the shared provider, and the config is obtained again on each injection.
   */
  private SetupReceiver injectUpdateReceiver(SetupReceiver instance) {
    SetupUtilInjector.injectService(instance, provideEventLogHelperProvider.get());
    SetupUtilInjector.injectConfig(instance, remoteConfig());
    return instance;
  }

  /**
   * Binds two collaborators into a delegate that already exists. The repository comes from its
   * provider on each call.
   */
  private app.fragment.util.FragmentDelegate injectUserDataHelper(app.fragment.util.FragmentDelegate instance) {
    DelegateBinder.bindHandler(instance, namedWsFacade2());
    DelegateBinder.bindDelegate(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * The helper and the view model factory are injected first, as for the other fragments below.
   * The toolbar value is then set through WatchdogFragmentKt, not through an injector class.
   */
  private WatchdogFragment injectWatchdogFragment(WatchdogFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WatchdogFragmentKt.setToolbar(instance, configurationManager());
    return instance;
  }

  /**
   * After the common helper and view model factory, three members are set through
   * WebFragmentMembersInjector. Two of them come from shared providers and one from
   * debugLocalRepository().
   */
  private WebBaseFragment injectWebBaseFragment(WebBaseFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WebFragmentMembersInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    WebFragmentMembersInjector.injectDebugRepository(instance, debugLocalRepository());
    WebFragmentMembersInjector.injectUserCommonRepository(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the two members common to all fragments here are injected. This fragment gets none of the
   * web members that WebBaseFragment receives.
   */
  private WebTermsFragment injectWebTermsFragment(WebTermsFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * Sets every collaborator on an existing injector. Each setter receives a freshly resolved
   * value, either from a provider get() or a direct call.
   */
  private BaseWebViewClient.WebViewClientInjector injectWebViewRoutersInjector(
      BaseWebViewClient.WebViewClientInjector instance) {
    // A builder is handed over, not a built client, so the receiver can still change its settings
    // before building.
    WebViewClientBuilderInjector.injectOkHttpBuilder(instance, provideNoLoggingOkHttpBuilderProvider.get());
    WebViewClientBuilderInjector.injectActionNavigationRouter(instance, actionResolverWithExceptionProvider.get());
    WebViewClientBuilderInjector.injectWebRouter(instance, webNavigation());
    // A new InfoDialogNavigation is made for each injection, so two injected instances never share
    // it.
    WebViewClientBuilderInjector.injectDialogNavigationRouter(instance, new InfoDialogNavigation());
    WebViewClientBuilderInjector.injectEventLogHelper(instance, provideEventLogHelperProvider.get());
    WebViewClientBuilderInjector.injectConfigProvider(instance, configurationManager());
    WebViewClientBuilderInjector.injectUserRepository(instance, userWebMergeRepositoryProvider.get());
    WebViewClientBuilderInjector.injectCookieJar(instance, alzaCookieManagerProvider.get());
    // Settings are taken directly from the module on every injection, not through a stored
    // provider.
    WebViewClientBuilderInjector.injectSettingsFactory(instance, app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    WebViewClientBuilderInjector.injectServerConfigRepository(instance, serverConfigLocalRepository());
    WebViewClientBuilderInjector.injectSyncProvider(instance, syncCookiesManagerProvider.get());
    return instance;
  }

  /**
   * Injects the common fragment members, then the permission delegate factory and the string set.
   */
  private WizardFragment injectWizardFragment(WizardFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WizardFragmentInjector.injectPermissionDelegateFactory(instance, permissionDelegateFactory());
    // The provider itself is passed, not its value. The fragment can therefore resolve the set
    // later and call get() as often as it needs.
    WizardFragmentInjector.injectPermissionSet(instance, namedSetOfStringProvider);
    return instance;
  }

  /**
   * Gives the work configuration the worker factory. Workers are then created through the worker
   * map built below.
   */
  private WorkConfigProvider injectWorkConfigurationProvider(WorkConfigProvider instance) {
    // workerFactory() is called on each injection, so the map of worker creators is built again.
    WorkAppInjector.injectWorkerFactory(instance, workerFactory());
    return instance;
  }

  /**
   * Returns a new use case on each call, wrapping whatever paymentsClientProvider() returns at
   * that moment.
   */
  private IsReadyToPayGooglePayUseCase isReadyToPayGooglePayUseCase() {
    return new IsReadyToPayGooglePayUseCase(paymentsClientProvider());
  }

  /**
   * Builds a new delegate factory on each call.
   */
  private LoginRequiredDelegate.LoginDelegateFactory loginRequiredFragmentDelegateFactory(
      ) {
    // Only the repository comes from a shared provider. The other five arguments are new objects,
    // so no two factories share them.
    return new LoginRequiredDelegate.LoginDelegateFactory(userWebMergeRepositoryProvider.get(), new HomeNavigator(), shoppingListRouter(), new DummyVendorNavigation(), new BottomBarNavigator(), new DummyLockerNavigation());
  }

  /**
   * The key type is bounded by ListenableWorker, so only worker classes can be keys.
   */
  private Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> mapOfClassOfAndProviderOfBaseWorkerFactory(
      ) {
    // Maps each worker class to the provider of its factory, so the worker factory can choose a
    // creator by the class it is asked for. A worker class with no entry has no creator here.
    // ImmutableMap.of rejects null values with a NullPointerException and repeated keys with an
    // IllegalArgumentException. All four factory provider fields must therefore be assigned, and
    // distinct classes used, before this runs. of() has only fixed-arity overloads, so a long
    // enough list of workers needs a builder instead. The raw casts hide the factory types from
    // the compiler.
    return ImmutableMap.<Class<? extends ListenableWorker>, Provider<WorkerCreator>>of(LogOpenAppWorker.class, (Provider) factoryProvider3, DownloadQueueWorker.class, (Provider) factoryProvider4, EventLogWorker.class, (Provider) factoryProvider5, FeedbackWorker.class, (Provider) factoryProvider6);
  }

  /**
   * The key type is bounded by ViewModel, so only view model classes can be keys. Every value is a
   * provider of a creator, not a view model, so nothing is created until a caller asks for one.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModelCreator<?>>> mapOfClassOfAndProviderOfViewModelInstanceFactoryOf(
      ) {
    // Lookup is by exact class key, so a view model subclass that is not listed here gets no
    // creator, even if its parent is listed. There are 99 puts below, matching the expected-size
    // hint. The hint only presizes the builder, so adding or dropping an entry changes no
    // behaviour. build() throws IllegalArgumentException if any class is put twice, so each view
    // model class must appear once. A null provider field makes put() throw a
    // NullPointerException. The raw (Provider) casts drop the element type, so a provider of the
    // wrong type still compiles and only fails when a creator is taken from it. A new map is built
    // on every call. The providers inside it are the component's own fields, so every map shares
    // them.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModelCreator<?>>>builderWithExpectedSize(99).put(AudiobookLibraryViewModel.class, (Provider) provideAudiobookLibraryViewModelProvider).put(AudiobookDetailViewModel.class, (Provider) provideAudiobookDetailViewModelProvider).put(FullscreenPlayerViewModel.class, (Provider) provideFullscreenPlayerViewModelProvider).put(AuthViewModel.class, (Provider) provideAuthViewModelProvider).put(AuthInfoViewModel.class, (Provider) provideAuthInfoViewModelProvider).put(CategoryAvailabilityFilterViewModel.class, (Provider) provideCategoryAvailabilityFilterViewModelProvider).put(CategoryVoucherAvailabilityFilterViewModel.class, (Provider) provideCategoryVoucherAvailabilityFilterViewModelProvider).put(TermsViewModel.class, (Provider) providesTermsViewModelProvider).put(BillingInfoViewModel.class, (Provider) BillingInfoViewModelFactory.create()).put(DebugViewModel.class, (Provider) provideDebugViewModelProvider).put(DeviceInfoViewModel.class, (Provider) provideDeviceInfoViewModelProvider).put(ServerListViewModel.class, (Provider) provideServerListViewModelProvider).put(FcmViewModel.class, (Provider) provideFcmViewModelProvider).put(RemoteConfigViewModel.class, (Provider) provideRemoteConfigViewModelProvider).put(FeatureFlagListViewModel.class, (Provider) provideFeatureFlagListViewModelProvider).put(DebugLoginViewModel.class, (Provider) provideDebugLoginViewModelProvider).put(UserDataViewModel.class, (Provider) provideUserDataViewModelProvider).put(PermissionViewModel.class, (Provider) providePermissionViewModelProvider).put(DebugCountryDialogModel.class, (Provider) SelectDebugCountryViewModelFactory.create()).put(DebugDomainDialogModel.class, (Provider) SelectDebugDomainViewModelFactory.create()).put(GalsaLixViewModel.class, (Provider) provideDeliveryAvailViewModelProvider).put(DeliverySuggestViewModel.class, (Provider) provideDeliverySuggestViewModelProvider).put(BetterDeviceComparationViewModel.class, (Provider) provideDeviceComparationViewModelProvider).put(CashbackViewModel.class, (Provider) providesCashbackViewModelProvider).put(AlzaNeoViewModel.class, (Provider) provideAlzaNeoViewModelProvider).put(DelayedPaymentViewModel.class, (Provider) provideDelayedPaymentViewModelProvider).put(PeltaVioViewModel.class, (Provider) providePeltaVioViewModelProvider).put(DetailParamViewModel.class, (Provider) provideDetailParamViewModelProvider).put(DetailProductListViewModel.class, (Provider) provideDeliveryTimeViewModelProvider).put(DetailReviewListViewModel.class, (Provider) provideDetailReviewListViewModelProvider).put(WriteReviewViewModel.class, (Provider) provideDetailWriteReviewViewModelProvider).put(WrapperSelectableItemViewModel.class, (Provider) PickSelectableItemViewModelFactory.create()).put(InfoWithActionDialogViewModel.class, (Provider) provideInfoWithActionDialogViewModelProvider).put(InfoDialogViewModel.class, (Provider) provideInfoDialogViewModelProvider).put(InfoFromFormDialogViewModel.class, (Provider) provideInfoFromFormDialogViewModelProvider).put(ActionClickViewModel.class, (Provider) SlidePickSelectableItemViewModelFactory.create()).put(DiscussionPostViewModel.class, (Provider) provideDiscussionPostsViewModelProvider).put(DiscussionWritePostViewModel.class, (Provider) provideDiscussionWritePostViewModelProvider).put(DynamicFormViewModel.class, (Provider) provideDynamicFormViewModelProvider).put(DynamicFormPickImageViewModel.class, (Provider) provideDynamicFormPickImageViewModelProvider).put(FeedbackSectionViewModel.class, (Provider) provideFeedbackSectionViewModelProvider).put(FeedbackFormViewModel.class, (Provider) provideFeedbackFormViewModelProvider).put(ImageEditViewModel.class, (Provider) ImageEditViewModelFactory.create()).put(GalleryViewModel.class, (Provider) providesOrderViewModelProvider).put(OfferOpenStoreViewModel.class, (Provider) OpenStoreViewModelFactory.create()).put(LocalTitleViewModel.class, (Provider) provideLocalTitleViewModelProvider).put(SectionListViewModel.class, (Provider) provideSectionListViewModelProvider).put(ToolbarViewModel.class, (Provider) provideToolbarViewModelProvider).put(RegisterViewModel.class, (Provider) providePersonalDataViewModelProvider).put(AppRatingViewModel.class, (Provider) provideAppRatingViewModelProvider).put(SuggestViewModel.class, (Provider) provideSuggestViewModelProvider).put(SatelliteViewModel.class, (Provider) provideSatelliteViewModelProvider).put(AdminLoginViewModel.class, (Provider) provideAdminLoginViewModelProvider).put(LoginViewModel.class, (Provider) provideLoginViewModelProvider).put(LogoutViewModel.class, (Provider) provideLogoutViewModelProvider).put(LogoutCompatViewModel.class, (Provider) provideLogoutCompatViewModelProvider).put(CaptchaViewModel.class, (Provider) providesCaptchaViewModelProvider).put(IdentifyShopperViewModel.class, (Provider) providesIdentifyShopperViewModelProvider).put(PaymentCardPickedViewModel.class, (Provider) PaymentCardSelectionViewModelFactory.create()).put(NewPaymentCardViewModel.class, (Provider) providesNewPaymentCardViewModelProvider).put(NfcCardReaderViewModel.class, (Provider) NfcCardReaderViewModelFactory.create()).put(RemovePaymentCardViewModel.class, (Provider) providesRemovePaymentCardViewModelProvider).put(RenamePaymentCardViewModel.class, (Provider) providesRenamePaymentCardViewModelProvider).put(PaymentCardOptionViewModel.class, (Provider) PaymentCardOptionViewModelFactory.create()).put(PaymentCardListViewModel.class, (Provider) providesPaymentCardsViewModelProvider).put(PaymentCardPickerViewModel.class, (Provider) providesPaymentCardPickerViewModelProvider).put(FastOrderViewModel.class, (Provider) providesFastOrderViewModelProvider).put(GooglePayProxyViewModel.class, (Provider) providesGooglePayProxyViewModelProvider).put(AfterOrderPaymentViewModel.class, (Provider) providesAfterOrderPaymentViewModelProvider).put(SecurityCodeComplementViewModel.class, (Provider) providesSecurityCodeComplementViewModelProvider).put(RecurringViewModel.class, (Provider) providesRecurringViewModelProvider).put(PickShowroomViewModel.class, (Provider) providesPickShowroomViewModeProvider).put(ProductVariantsViewModel.class, (Provider) providesProductVariantsViewModelProvider).put(ProductDetailViewModel.class, (Provider) providesDetailProductViewModelProvider).put(ProductListViewModel.class, (Provider) provideProductListViewModelProvider).put(ParamListViewModel.class, (Provider) provideParamListViewModelProvider).put(SearchViewModel.class, (Provider) provideSearchElectronicContentViewModelProvider).put(AboutSettingsViewModel.class, (Provider) providesAboutSettingsViewModelProvider).put(CountrySettingsViewModel.class, (Provider) provideCountrySettingsViewModelProvider).put(SecuritySettingsViewModel.class, (Provider) providesSecuritySettingsViewModelProvider).put(LocaleSettingsViewModel.class, (Provider) providesLocaleSettingsViewModelProvider).put(NotificationSettingsViewModel.class, (Provider) provideNotificationsSettingsViewModelProvider).put(MediaDownloadSettingsViewModel.class, (Provider) provideMediaDownloadSettingsViewModelProvider).put(AppUpdateViewModel.class, (Provider) provideAppUpdateViewModelProvider).put(GdprInfoViewModel.class, (Provider) provideGdprInfoViewModelProvider).put(HomeProxyViewModel.class, (Provider) provideHomeProxyViewModelProvider).put(AgeVerificationViewModel.class, (Provider) provideAgeVerificationViewModelProvider).put(ShoppingListViewModel.class, (Provider) providesShoppingListViewModelProvider).put(DeleteShoppingListViewModel.class, (Provider) providesDeleteShoppingListViewModelProvider).put(ShareShoppingListViewModel.class, (Provider) ShareShoppingListViewModelFactory.create()).put(ShoppingListPickerViewModel.class, (Provider) providesShoppingListPickerViewModelProvider).put(ShoppingListAddByTypeViewModel.class, (Provider) providesShoppingListAddByTypeViewModelProvider).put(InitTwoFactorViewModel.class, (Provider) providesInitTwoFactorViewModelProvider).put(TwoFactorViewModel.class, (Provider) providesTwoFactorViewModelProvider).put(AccountMenuViewModel.class, (Provider) provideUserWebAccountViewModelProvider).put(WatchdogViewModel.class, (Provider) provideWatchdogViewModelProvider).put(WebViewModel.class, (Provider) providesWebViewModelProvider).put(WebTermsViewModel.class, (Provider) providesWebTermsViewModelProvider).put(WizardViewModel.class, (Provider) providesWizardViewModelProvider).build();
  }

  /**
  * Resolves the rating helper at call time, so each listener gets whatever the provider hands
  * out at that moment.
  */
  private ReaderPlaybackListener mediaAppRatingRouter() {
    return new ReaderPlaybackListener(mediaAppRatingHelperProvider.get()
    );
  }

  /**
  * Each deleter wraps its own DownloadServiceIntentFactory, built from the application context
  * of baseContextModule.
  */
  private UserContentDeleter mediaClearRouter() {
    return new UserContentDeleter(mediaDownloadRouter()

    );
  }

  private DownloadServiceIntentFactory mediaDownloadRouter() {
    return new DownloadServiceIntentFactory(ContextFactory.provideContext(baseContextModule)

    );
  }

  /**
  * Hands over the provider itself rather than get(). The router resolves the tracker only when
  * it uses it, so building the router never forces the tracker to be created.
  */
  private MediaFragmentDelegateRouter mediaFragmentDelegateRouter() {
    return new MediaFragmentDelegateRouter(analyticsHelperProvider

    );
  }

  private NotificationNavigationResolver mediaNotificationResolver() {
    return new NotificationNavigationResolver(mediaRouter()

    );
  }

  private ProductDetailConfig mediaProductDetailConfig() {
    return new ProductDetailConfig(remoteConfig()

    );
  }

  /**
  * Every call builds a new router around appManager(). The notification resolver that uses it
  * gets its own copy.
  */
  private MediaNavigationRouterImpl mediaRouter() {
    return new MediaNavigationRouterImpl(appManager()

    );
  }

  /**
  * Shares its name with the mediaWizardApiProvider field but does not read it. Each call builds
  * a new WizardPolicy from the repository provider's current instance, a fresh
  * MediaWizardConstsConfig and deviceManager().
  */
  private WizardPolicy mediaWizardApiProvider() {
    return new WizardPolicy(mediaWizardRepositoryProvider.get(), new MediaWizardConstsConfig(), deviceManager()

    );
  }

  /**
  * Uses its own MediaWizardConstsConfig instance, separate from the one given to WizardPolicy.
  */
  private app.network.di.WizardNavigator mediaWizardNavigationRouter() {
    return new app.network.di.WizardNavigator(new MediaWizardConstsConfig()

    );
  }

  /**
  * The two settings sources are passed as wrapped providers, so the delegates read them lazily.
  * The wizard policy and the rating delegate factory are built eagerly on every call. Argument
  * order follows the factory method's parameters.
  */
  private cz.pridador.base.delegate.activity.DelegateFactory[] namedAlzaBaseActivityDelegateFactoryArray() {
    return HomepageActivityDelegatesFactory.provideHomepageActivityDelegates(mediaWizardApiProvider(), ProviderWrapper.wrap(bindAppSettingsRepositoryProvider), ProviderWrapper.wrap(provideLocalTitleSettingsRepositoryProvider), showAppRatingActivityDelegateFactory());
  }

  private Meta namedMeta() {
    return UserNavigationPathFactory.provideUserNavigationPath(serverConfigLocalRepository()

    );
  }

  /**
  * The four namedWsFacade methods each build a ServerMsgSender for one feature module. Each
  * gets its own ServerRepositoryImpl over the same settings from settingsPreferenceModule. Only
  * the media sender also takes a content deleter.
  */
  private ServerMsgSender namedWsFacade() {
    return MediaWsFacadeFactory.provideMediaWsFacade(mediaCommonFacadeModule, serverConfigLocalRepository(), mediaClearRouter());
  }

  private ServerMsgSender namedWsFacade2() {
    return AccountWsFacadeFactory.provideAccountWsFacade(accountFacadeModule, serverConfigLocalRepository());
  }

  private ServerMsgSender namedWsFacade3() {
    return MusicFacadeFactory.provideMusicWsFacade(musicFacadeModule, serverConfigLocalRepository());
  }

  private ServerMsgSender namedWsFacade4() {
    return ReaderWsFacadeFactory.provideReaderWsFacade(readerFacadeModule, serverConfigLocalRepository());
  }

  /**
  * The form service and the analytics router are built anew for every manager.
  */
  private NotificationAnalyticsManager notificationAnalyticsManager() {
    return new NotificationAnalyticsManager(formApiServiceKtor(), analyticsRouter()
    );
  }

  /**
  * The handler receives the full resolver set and a freshly built notification manager.
  */
  private NotificationActionHandler notificationHandler() {
    return new NotificationActionHandler(setOfNotificationResolver(), notificationManager()

    );
  }

  /**
  * Each call builds a new channel set, settings repository and analytics manager. Only the
  * event logger comes from a shared provider. Argument order must match the
  * NotificationManagerImpl constructor.
  */
  private NotificationManagerImpl notificationManager() {
    return new NotificationManagerImpl(NotificationConfigProvider.provideNotificationConfig(), ContextFactory.provideContext(baseContextModule), setOfChannel(), provideEventLogHelperProvider.get(), notificationPersistence(), notificationAnalyticsManager());
  }

  private NotificationSettingsRepository notificationPersistence() {
    return new NotificationSettingsRepository(delegate()

    );
  }

  private PaymentCardNotificationResolver paymentCardNotificationResolver() {
    return new PaymentCardNotificationResolver(new PaymentCardNavigator()

    );
  }

  private PaymentsClientProvider paymentsClientProvider() {
    return PaymentsClientFactory.newInstance(deviceManager(), ContextFactory.provideContext(baseContextModule));
  }

  /**
  * Passes the provider, not an instance, so the permission manager is resolved when a requester
  * is created.
  */
  private PermissionRequester.PermissionRequesterFactory permissionDelegateFactory() {
    return new PermissionRequester.PermissionRequesterFactory((Provider) permissionManagerProvider);
  }

  private ProductNotificationResolver productDetailNotificationResolver() {
    return new ProductNotificationResolver(productDetailRouter()

    );
  }

  private ProductDetailReminderActions productDetailReminderActions() {
    return new ProductDetailReminderActions(appManager());
  }

  /**
  * Pairs a new alarm scheduler with settings from settingsPreferenceModule.
  */
  private ProductDetailReminderCreator productDetailReminderCreator() {
    return new ProductDetailReminderCreator(reminderCreator(), app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  private ProductDetailNavigator productDetailRouter() {
    return new ProductDetailNavigator(analyticsRouter()

    );
  }

  private ProductListRouter productListRouter() {
    return new ProductListRouter(analyticsRouter()

    );
  }

  /**
  * The search action and the search toolbar item each get their own Router, and each Router
  * gets its own BottomBarNavigator.
  */
  private ActionItem.Factory provideSearchActionItem() {
    return SearchActionItemFactoryModule.provide(searchRouter());
  }

  private BaseToolbarDelegate.ToolbarMenuItem provideSearchToolbarMenuItem() {
    return SearchToolbarMenuItemFactoryModule.provide(searchRouter());
  }

  /**
  * The scheduler needs appManager() and the system service produced from systemServiceModule.
  */
  private ReminderAlarmScheduler reminderCreator() {
    return new ReminderAlarmScheduler(appManager(), SystemServiceFactory.provideSystemService(systemServiceModule));
  }

  /**
  * RemoteConfig gets the fetch-status provider rather than a resolved store. Every call returns
  * a new RemoteConfig over that shared provider.
  */
  private RemoteConfig remoteConfig() {
    return new RemoteConfig(configPrefsProvider);
  }

  /**
  * The content resolver is passed as a provider and resolved lazily. The package manager, file
  * system and file providers come from their modules on every call.
  */
  private ContentFileUploadHelper requestBodyJvmUtils() {
    return new ContentFileUploadHelper(provideContentResolverProvider, PackageManagerFactory.providePackageManager(packageManagerModule), appManager(), AppFileSystemFactory.provideAppFileSystem(appFileSystemModule), FileRepositoryFactory.provideFileProviders(fileRepositoryModule));
  }

  private Router searchRouter() {
    return new Router(new BottomBarNavigator());
  }

  /**
  * Builds a new repository on each call. Several methods call this many times over, so server
  * settings are never held in one shared object here; all copies read the same settings source.
  */
  private ServerRepositoryImpl serverConfigLocalRepository() {
    return new ServerRepositoryImpl(app.di.settings.SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
  * The bar is made of five single items plus whatever collection the music factory returns. The
  * 6 passed to builder counts those five plus one. Because the result is a Set, equal items
  * collapse into one.
  */
  private Set<BottomBarItem> setOfBottomBarItem() {
    return ImmutableSet.<BottomBarItem>builderWithExpectedSize(6).add(BottomBarAudiobookItemFactory.provide(audiobookBottomBarModule)).add(BottomBarHomeItemFactory.provideBottomBarHomeItem()).addAll(BottomBarMusicItemFactory.provide(musicBottomBarModule)).add(ReaderBottomBarFirstItemFactory.provide(readerBottomBarModule)).add(ReaderBottomBarSecondItemFactory.provide(readerBottomBarModule)).add(BottomBarAccountItemFactory.bottomBarAccountItem(userWebAccountMenuBottomBarItemModule)).build();
  }

  /**
  * Copies the channel collection from mediaNotificationModule into a Set, so equal channel
  * specs appear only once.
  */
  private Set<ChannelSpec> setOfChannel() {
    return ImmutableSet.copyOf(NotificationChannelsFactory.provideChannels(mediaNotificationModule));
  }

  /**
  * Nine resolvers in all: six passed as separate arguments and the last three in the trailing
  * array. A new resolver goes into that array. Each resolver and its router is built fresh for
  * this set.
  */
  private Set<NotificationResolver> setOfNotificationResolver() {
    return ImmutableSet.of(uriNotificationResolver(), homepageNotificationResolver(), mediaNotificationResolver(), paymentCardNotificationResolver(), productDetailNotificationResolver(), catalogNotificationResolver(),
        new NotificationResolver[]{shoppingListNotificationResolver(), webNotificationResolver(), wizardNotificationResolver()});
  }

  /**
  * Holds only the search toolbar item. The Router behind it is separate from the one behind
  * provideSearchActionItem.
  */
  private Set<BaseToolbarDelegate.ToolbarMenuItem> setOfToolbarMenuItem() {
    return ImmutableSet.of(provideSearchToolbarMenuItem());
  }

  private ShoppingListNotificationResolver shoppingListNotificationResolver() {
    return new ShoppingListNotificationResolver(shoppingListRouter()

    );
  }

  /**
  * Argument order matters here: the two repositories are resolved now, a fresh
  * BottomBarNavigator comes next, then four lazily wrapped providers. Two of these come from
  * ProviderFactory, one from InstanceFactory, and one is the shared product-detail router
  * provider.
  */
  private ShoppingListNavigation shoppingListRouter() {
    return new ShoppingListNavigation(shoppingListApiRepositoryProvider.get(), userWebMergeRepositoryProvider.get(), new BottomBarNavigator(), ProviderWrapper.wrap((Provider) app.di.provider.ProviderFactory.getInstance()

    ), ProviderWrapper.wrap((Provider) app.di.provider.ProviderFactory.getInstance()

    ), ProviderWrapper.wrap((Provider) InstanceFactory.getInstance()), ProviderWrapper.wrap((Provider) productDetailRouterProvider)

    );
  }

  /**
  * The wrapped rating listener resolves the rating helper once, when this factory is built.
  */
  private AppRatingActivityDelegate.Factory showAppRatingActivityDelegateFactory() {
    return new AppRatingActivityDelegate.Factory(mediaAppRatingRouter()

    );
  }

  /**
  * Web navigation, the user merge repository and server settings are combined here. Both
  * webNavigation() and this method build their own ServerRepositoryImpl.
  */
  private OrderTermsBinder termsUtils() {
    return new OrderTermsBinder(webNavigation(), userWebMergeRepositoryProvider.get(), serverConfigLocalRepository()

    );
  }

  /**
  * The tooltip factory stores its state through a new settings repository and logs through the
  * shared event logger.
  */
  private Tooltip.TooltipFactory tooltipBuilderFactory() {
    return TooltipFactoryProvider.provide(tooltipSharedPreferencesPersistence(), provideEventLogHelperProvider.get()

    );
  }

  private TooltipSettingsRepository tooltipSharedPreferencesPersistence() {
    return new TooltipSettingsRepository(delegate()

    );
  }

  /**
  * The action resolver is resolved from its provider when this resolver is built, not on each
  * notification.
  */
  private UriNotificationResolver uriNotificationResolver() {
    return new UriNotificationResolver(actionResolverWithExceptionProvider.get()

    );
  }

  private MultiViewModelFactory.Factory viewModelFactoryFactory() {
    return new MultiViewModelFactory.Factory(mapOfClassOfAndProviderOfViewModelInstanceFactoryOf()

    );
  }

  /**
  * Each WebNavigation gets a new RemoteConfig, a new server settings repository and a package
  * manager from packageManagerModule.
  */
  private webnavigation.WebNavigation webNavigation() {
    return new webnavigation.WebNavigation(provideEventLogHelperProvider.get(), remoteConfig(), serverConfigLocalRepository(), PackageManagerFactory.providePackageManager(packageManagerModule)

    );
  }

  /**
  * Its WebNavigation holds its own ServerRepositoryImpl.
  */
  private WebNotificationResolver webNotificationResolver() {
    return new WebNotificationResolver(webNavigation()

    );
  }

  private WizardNotificationResolver wizardNotificationResolver() {
    return new WizardNotificationResolver(mediaWizardNavigationRouter()

    );
  }

  /**
  * The event logger is resolved once per AppWorkerFactory.
  */
  private AppWorkerFactory workerFactory() {
    return new AppWorkerFactory(mapOfClassOfAndProviderOfBaseWorkerFactory(), provideEventLogHelperProvider.get()

    );
  }

  /**
  * Each public inject overload only forwards to a private helper, and the helper's name often
  * differs from the parameter type. Adding an injectable type means adding both the overload
  * and its helper.
  */
  @Override
  public void inject(AppSettingsStore delegate) {
    injectAppSettingsPersistence(delegate);
  }

  @Override
  public AppStyleConfig provideAppStyleConfig() {
    return MediaStyleConfigFactory.provideMediaStyleConfig();
  }

  @Override
  public Set<ActionItem.Factory> provideToolbarActions() {
    return ImmutableSet.of(provideSearchActionItem());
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
  public void inject(cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment fragment) {
    injectShoppingListFragment(fragment);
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
  * Same static-type rule: a subclass passed as cz.pridador.base.delegate.fragment.DelegateActivity reaches only this helper.
  */
  @Override
  public void inject(cz.pridador.base.delegate.fragment.DelegateActivity fragment) {
    injectDelegateFragment(fragment);
  }

  @Override
  public void inject(BaseTaskFragment taskFragment) {
    injectDelegateFragment(taskFragment);
  }

  @Override
  public void inject(BaseNoFreeSpaceFragment fragment) {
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
  public void inject(cz.pridador.base.delivery.suggest.fragment.DeliverySuggestFragment fragment) {
    FragmentDelegateInjector.injectHelper(fragment, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(fragment, viewModelFactoryFactory());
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
  public void inject(AlzaNeoFragment injectableObject) {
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

  @Override
  public void inject(BaseDialogFragment fragment) {
    injectMviFullscreenDialogFragment(fragment);
  }

  @Override
  public void inject(PickSelectableItemFragment fragment) {
    injectPickSelectableItemFragment(fragment);
  }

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
  public void inject(app.fragment.util.FragmentDelegate injectableObject) {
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
  public void inject(app.download2.DownloadService injectableObject) {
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
  public void inject(app.downloader.DownloadService injectableObject) {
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
  public cz.pridador.base.user.web.repository.UserWebRepository userWebRepository() {
    return userWebMergeRepositoryProvider.get();
  }

  @Override
  public void inject(DownloadMenuHelper injectableObject) {
    injectPopupHelper(injectableObject);
  }

  @Override
  public void inject(cz.pridador.music.fragment.PagedListFragment fragment) {
    injectAlzaListFragment(fragment);
  }

  @Override
  public void inject(RemoveFromLibraryDialog fragment) {
    injectRemoveFromLibraryConfirmFragment(fragment);
  }

  /**
  * Overload choice is by static type. A MusicDetailFragment referenced as
  * AbstractMusicDetailFragment reaches this helper, not the MusicDetailFragment one.
  */
  @Override
  public void inject(AbstractMusicDetailFragment fragment) {
    injectTracksFragment(fragment);
  }

  @Override
  public void inject(TrackSyncOperations injectableObject) {
    injectDBBatchCreator(injectableObject);
  }

  /**
  * Chosen only when the caller's reference is typed MusicDetailFragment.
  */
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
    injectPlayerPageFragment(fragment);
  }

  /**
   * Each overload is picked by the argument's declared type at compile time, not its runtime
   * class. A reference typed as a supertype reaches the supertype's injector, and only the members
   * that injector knows about get filled. Overloads marked "No injection sites" do nothing, so
   * calling them leaves the target as it was.
   */
  @Override
  public void inject(RemoteConfig target) {
    // No injection sites
  }

  @Override
  public void inject(IdentityWsConfig target) {
    // No injection sites
  }

  @Override
  public void inject(ReminderService service) {
    // The private helpers are named differently from the parameter types, so find a target's
    // injector by following the call, not by its name.
    injectReminderService(service);
  }

  @Override
  public void inject(TrackListAdapter target) {
    injectTracksCursorAdapter(target);
  }

  @Override
  public void inject(AlbumsAdapter injectableObject) {
    injectAlbumsAdapter(injectableObject);
  }

  @Override
  public void inject(ReminderAlarmScheduler target) {
    // No injection sites
  }

  @Override
  public void inject(MviFragment target) {
    injectMviFragment(target);
  }

  @Override
  public void inject(FragmentRouterCommand target) {
    injectFragmentNavCommand(target);
  }

  @Override
  public void inject(DialogRouterCommand target) {
    injectDialogSlideNavCommand(target);
  }

  @Override
  public void inject(ActivityRouterCommand target) {
    injectDialogSlideComposeNavCommand(target);
  }

  @Override
  public void inject(LogoutWarningDialogFragment target) {
    injectLogoutInterceptorFragment(target);
  }

  @Override
  public void inject(CaptchaFragment target) {
    injectCaptchaFragment(target);
  }

  @Override
  public void inject(NewPaymentCardFragment target) {
    injectNewPaymentCardFragment(target);
  }

  @Override
  public void inject(PaymentCardPickerFragment target) {
    injectPaymentCardPickerFragment(target);
  }

  @Override
  public void inject(PaymentGatewayFragment target) {
    injectPaymentGatewayWebFragment(target);
  }

  @Override
  public void inject(GooglePayIsReadyToPayFragment target) {
    injectGooglePayIsReadyToPayFragment(target);
  }

  @Override
  public void inject(AfterOrderPaymentFragment target) {
    injectAfterOrderPaymentFragment(target);
  }

  @Override
  public void inject(ProductDetailReminderService service) {
    injectProductDetailReminderService(service);
  }

  @Override
  public void inject(ProductDetailFragment target) {
    injectProductDetailFragment(target);
  }

  @Override
  public void inject(ProductListFragment target) {
    injectProductListFragment(target);
  }

  @Override
  public void inject(ParamListFragment target) {
    injectParamListFragment(target);
  }

  @Override
  public void inject(BranchSelectionFragment target) {
    injectBranchSelectionFragment(target);
  }

  @Override
  public void inject(BookDownloader target) {
    injectReaderDownloadHelper(target);
  }

  @Override
  public void inject(MagazineDetailFragment target) {
    injectIssueLibraryFragment(target);
  }

  @Override
  public void inject(MagazineListFragment target) {
    injectMagazineLibraryFragment(target);
  }

  @Override
  public void inject(BookLibraryFragment target) {
    injectLibraryFragment(target);
  }

  @Override
  public void inject(LibraryDetailFragment target) {
    injectDetailBookFragment(target);
  }

  @Override
  public void inject(MagazineLibraryActivity activity) {
    injectMagazineLibraryActivity(activity);
  }

  @Override
  public void inject(PSPDFKitActivity activity) {
    injectPSPDFKitActivity(activity);
  }

  @Override
  public void inject(ReadingActivity activity) {
    injectReadingActivity(activity);
  }

  @Override
  public void inject(cz.pridador.reader.fragment.PagedListFragment target) {
    injectAlzaListFragment2(target);
  }

  @Override
  public void inject(MagazineAttachmentsFragment target) {
    injectMagazineAttachmentFragment(target);
  }

  @Override
  public void inject(BaseReaderFragment target) {
    injectReadingFragment(target);
  }

  @Override
  public void inject(KindleEmailFragment target) {
    injectEltaTixFragment(target);
  }

  @Override
  public void inject(BookContentActivity activity) {
    injectBookContentActivity(activity);
  }

  @Override
  public void inject(BookReaderFragment target) {
    injectPdfReadingSimpleFragment(target);
  }

  @Override
  public void inject(MagazinePreviewFragment target) {
    injectPdfReadingFeaturedFragment(target);
  }

  @Override
  public void inject(EpubReaderFragment target) {
    injectEpubReadingBookFragment(target);
  }

  @Override
  public void inject(ContentSyncParser target) {
    injectReaderWsParser(target);
  }

  @Override
  public void inject(DetailBookActivity activity) {
    injectDetailBookActivity(activity);
  }

  @Override
  public void inject(ReaderPanel target) {
    injectDisplaySettingsDialogFragment(target);
  }

  @Override
  public void inject(WebServiceConfig target) {
    // No injection sites
  }

  @Override
  public void inject(WsProvider target) {
    // No injection sites
  }

  @Override
  public void inject(SearchFragment target) {
    injectSearchFragment(target);
  }

  @Override
  public void inject(ActivationRequestFactory target) {
    // No injection sites
  }

  @Override
  public void inject(ServerMsgSender target) {
    // No injection sites
  }

  @Override
  public void inject(SetupReceiver target) {
    injectUpdateReceiver(target);
  }

  @Override
  public void inject(DeleteImageCacheService service) {
    injectDeleteImageCacheService(service);
  }

  @Override
  public void inject(HomeProxyFragment target) {
    injectHomeProxyFragment(target);
  }

  @Override
  public void inject(BarCodeConfigureActivity activity) {
    injectBarCodeConfigureActivity(activity);
  }

  @Override
  public void inject(WatchdogFragment target) {
    injectWatchdogFragment(target);
  }

  @Override
  public void inject(WebBaseFragment target) {
    injectWebBaseFragment(target);
  }

  /**
   * Injection is registered for the nested WebViewClientInjector type. A BaseWebViewClient
   * instance itself has no overload here.
   */
  @Override
  public void inject(BaseWebViewClient.WebViewClientInjector target) {
    injectWebViewRoutersInjector(target);
  }

  @Override
  public void inject(WebTermsFragment target) {
    injectWebTermsFragment(target);
  }

  @Override
  public void inject(PremiumWebFragment target) {
    injectPremiumFragment(target);
  }

  @Override
  public void inject(WizardFragment target) {
    injectWizardFragment(target);
  }

  @Override
  public void inject(WorkConfigProvider target) {
    injectWorkConfigurationProvider(target);
  }

  @Override
  public ActivityLifecycleTracker analyticsLifecycleDelegate() {
    return analyticsLifecycleDelegateProvider.get();
  }

  /**
   * Only modules that need outside state, or that the caller may replace, have a field and a
   * setter here. Every module created with new inside build() is fixed: callers cannot swap it,
   * and it needs no setter.
   */
  private static final class Builder implements MediaAppComponent.Builder {
    private AppSettingsModule appSettingsModule;

    private AppFileSystemModule appFileSystemModule;

    private AppRepositoryModule appRepositoryModule;

    private AudioPlayerModule audioPlayerModule;

    /**
     * The field types of this module and card3DS2AuthenticatorModule are nested classes. Their
     * setters take AuthModule.BiometricModule and PaymentCardModule.Card3DS2AuthenticatorModule,
     * not the outer types.
     */
    private AuthModule.BiometricModule authBiometricManagerModule;

    private AuthorizationModule authorizationServiceModule;

    private ContextProvider baseContextModule;

    private PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule;

    private ConfigurationModule configurationRepositoryModule;

    private ContentResolverModule contentResolverModule;

    private AndroidSqlDriverProvider databaseModule;

    private DatabaseMigrationModule databaseMigrationModule;

    private DeviceServicesModule deviceServicesModule;

    private DownloaderWorkerProviderModule downloaderWorkerModule;

    private cz.pridador.media.audio.di.NotificationModule downloadNotificationModule;

    private FileProvidersModule fileRepositoryModule;

    private FirebaseAnalyticsProvider firebaseAnalyticsModule;

    private FirebaseAppModule firebaseAppModule;

    private LocationModule locationGeocoderModule;

    private LoginApiModule loginApiProviderModule;

    private MigrateServerSetupModule migrateServerSetupModule;

    private NetworkModule.DialogProvider netInterceptorDialogsModule;

    private OkHttpProvider okHttpModule;

    private PackageManagerModule packageManagerModule;

    private ResourceResolverProvider resourceModule;

    private SettingsFactoryProvider settingsPreferenceModule;

    private SystemServiceModule systemServiceModule;

    /**
     * All 27 setter-backed modules must be set before this is called. Each field goes through
     * Preconditions.checkBuilderRequirement together with its class before anything is constructed, and none of them has a
     * default. A new setter-backed module needs a field, a setter, a line in this list and a slot
     * in the constructor call.
     */
    @Override
    public MediaAppComponent build() {
      // These lines follow the field declaration order, not the constructor's argument order, so
      // each block can be checked against the fields one to one.
      Preconditions.checkBuilderRequirement(appSettingsModule, AppSettingsModule.class);
      Preconditions.checkBuilderRequirement(appFileSystemModule, AppFileSystemModule.class);
      Preconditions.checkBuilderRequirement(appRepositoryModule, AppRepositoryModule.class);
      Preconditions.checkBuilderRequirement(audioPlayerModule, AudioPlayerModule.class);
      Preconditions.checkBuilderRequirement(authBiometricManagerModule, AuthModule.BiometricModule.class);
      Preconditions.checkBuilderRequirement(authorizationServiceModule, AuthorizationModule.class);
      Preconditions.checkBuilderRequirement(baseContextModule, ContextProvider.class);
      Preconditions.checkBuilderRequirement(card3DS2AuthenticatorModule, PaymentCardModule.Card3DS2AuthenticatorModule.class);
      Preconditions.checkBuilderRequirement(configurationRepositoryModule, ConfigurationModule.class);
      Preconditions.checkBuilderRequirement(contentResolverModule, ContentResolverModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, AndroidSqlDriverProvider.class);
      Preconditions.checkBuilderRequirement(databaseMigrationModule, DatabaseMigrationModule.class);
      Preconditions.checkBuilderRequirement(deviceServicesModule, DeviceServicesModule.class);
      Preconditions.checkBuilderRequirement(downloaderWorkerModule, DownloaderWorkerProviderModule.class);
      // This field's type is the NotificationModule from the audio di package. It is a separate
      // class from NotificationChannelsModule, which build() creates itself.
      Preconditions.checkBuilderRequirement(downloadNotificationModule, cz.pridador.media.audio.di.NotificationModule.class);
      Preconditions.checkBuilderRequirement(fileRepositoryModule, FileProvidersModule.class);
      Preconditions.checkBuilderRequirement(firebaseAnalyticsModule, FirebaseAnalyticsProvider.class);
      Preconditions.checkBuilderRequirement(firebaseAppModule, FirebaseAppModule.class);
      Preconditions.checkBuilderRequirement(locationGeocoderModule, LocationModule.class);
      Preconditions.checkBuilderRequirement(loginApiProviderModule, LoginApiModule.class);
      Preconditions.checkBuilderRequirement(migrateServerSetupModule, MigrateServerSetupModule.class);
      Preconditions.checkBuilderRequirement(netInterceptorDialogsModule, NetworkModule.DialogProvider.class);
      Preconditions.checkBuilderRequirement(okHttpModule, OkHttpProvider.class);
      Preconditions.checkBuilderRequirement(packageManagerModule, PackageManagerModule.class);
      Preconditions.checkBuilderRequirement(resourceModule, ResourceResolverProvider.class);
      Preconditions.checkBuilderRequirement(settingsPreferenceModule, SettingsFactoryProvider.class);
      Preconditions.checkBuilderRequirement(systemServiceModule, SystemServiceModule.class);
      // The arguments are positional. Supplied fields and freshly created modules are interleaved,
      // so inserting or moving one shifts every later parameter. Two classes share the simple name
      // SettingsModule, so both are written with their full names. Each build() call creates new instances of the internally created modules. It
      // passes the same supplied module objects to every component built from this builder.
      return new DaggerMediaAppComponent(
          new AccountWsModule(),
          appFileSystemModule,
          appRepositoryModule,
          appSettingsModule,
          audioPlayerModule,
          new BottomBarModule(),
          authBiometricManagerModule,
          authorizationServiceModule,
          baseContextModule,
          new CartModule(),
          configurationRepositoryModule,
          contentResolverModule,
          databaseModule,
          databaseMigrationModule,
          deviceServicesModule,
          downloadNotificationModule,
          downloaderWorkerModule,
          new EventMessageModule(),
          fileRepositoryModule,
          firebaseAnalyticsModule,
          firebaseAppModule,
          new IdentityLoggerModule(),
          new HttpClientModule(),
          locationGeocoderModule,
          loginApiProviderModule,
          new AccountModule(),
          new AppModule(),
          new DialogModule(),
          new MediaWsModule(),
          new NotificationChannelsModule(),
          migrateServerSetupModule,
          new MusicBottomBarModule(),
          new MusicFacadeModule(),
          netInterceptorDialogsModule,
          okHttpModule,
          packageManagerModule,
          card3DS2AuthenticatorModule,
          new LibraryBottomBarItems(),
          new ReaderWsModule(),
          new app.di.settings.SettingsModule(),
          resourceModule,
          new NetworkModule2(),
          new cz.pridador.media.di.settings.SettingsModule(),
          settingsPreferenceModule,
          systemServiceModule,
          new AccountMenuBottomBarModule());
    }

    /**
     * Every setter passes its argument through Preconditions.checkNotNull before storing it and returns this so calls
     * can be chained. Calling a setter again replaces the module stored earlier, and the last
     * value set is the one build() uses.
     */
    @Override
    public Builder appSettingsModule(AppSettingsModule appSettingsModule) {
      this.appSettingsModule = Preconditions.checkNotNull(appSettingsModule);
      return this;
    }

    @Override
    public Builder appRepositoryModule(AppRepositoryModule appRepositoryModule) {
      this.appRepositoryModule = Preconditions.checkNotNull(appRepositoryModule);
      return this;
    }

    @Override
    public Builder appFileSystemModule(AppFileSystemModule appFileSystemModule) {
      this.appFileSystemModule = Preconditions.checkNotNull(appFileSystemModule);
      return this;
    }

    @Override
    public Builder audioPlayerModule(AudioPlayerModule audioPlayerModule) {
      this.audioPlayerModule = Preconditions.checkNotNull(audioPlayerModule);
      return this;
    }

    @Override
    public Builder authBiometricManagerModule(AuthModule.BiometricModule authBiometricManagerModule) {
      this.authBiometricManagerModule = Preconditions.checkNotNull(authBiometricManagerModule);
      return this;
    }

    @Override
    public Builder authorizationServiceModule(AuthorizationModule authorizationServiceModule) {
      this.authorizationServiceModule = Preconditions.checkNotNull(authorizationServiceModule);
      return this;
    }

    /**
     * The ContextProvider set here is stored as baseContextModule. Like the other setter-backed
     * modules, it is passed to every component built afterwards from this builder.
     */
    @Override
    public Builder baseContextModule(ContextProvider baseContextModule) {
      this.baseContextModule = Preconditions.checkNotNull(baseContextModule);
      return this;
    }

    @Override
    public Builder card3DS2AuthenticatorModule(
        PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule) {
      this.card3DS2AuthenticatorModule = Preconditions.checkNotNull(card3DS2AuthenticatorModule);
      return this;
    }

    @Override
    public Builder configurationRepositoryModule(
        ConfigurationModule configurationRepositoryModule) {
      this.configurationRepositoryModule = Preconditions.checkNotNull(configurationRepositoryModule);
      return this;
    }

    @Override
    public Builder contentResolverModule(ContentResolverModule contentResolverModule) {
      this.contentResolverModule = Preconditions.checkNotNull(contentResolverModule);
      return this;
    }

    /**
     * The database driver provider and databaseMigrationModule are set separately. build()
     * requires both, so supplying only one of them still leaves the builder incomplete.
     */
    @Override
    public Builder databaseModule(AndroidSqlDriverProvider databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Override
    public Builder databaseMigrationModule(DatabaseMigrationModule databaseMigrationModule) {
      this.databaseMigrationModule = Preconditions.checkNotNull(databaseMigrationModule);
      return this;
    }

    @Override
    public Builder deviceServicesModule(DeviceServicesModule deviceServicesModule) {
      this.deviceServicesModule = Preconditions.checkNotNull(deviceServicesModule);
      return this;
    }

    @Override
    public Builder downloadNotificationModule(cz.pridador.media.audio.di.NotificationModule downloadNotificationModule) {
      this.downloadNotificationModule = Preconditions.checkNotNull(downloadNotificationModule);
      return this;
    }

    @Override
    public Builder downloaderWorkerModule(DownloaderWorkerProviderModule downloaderWorkerModule) {
      this.downloaderWorkerModule = Preconditions.checkNotNull(downloaderWorkerModule);
      return this;
    }

    @Override
    public Builder fileRepositoryModule(FileProvidersModule fileRepositoryModule) {
      this.fileRepositoryModule = Preconditions.checkNotNull(fileRepositoryModule);
      return this;
    }

    @Override
    public Builder firebaseAnalyticsModule(FirebaseAnalyticsProvider firebaseAnalyticsModule) {
      this.firebaseAnalyticsModule = Preconditions.checkNotNull(firebaseAnalyticsModule);
      return this;
    }

    @Override
    public Builder firebaseAppModule(FirebaseAppModule firebaseAppModule) {
      this.firebaseAppModule = Preconditions.checkNotNull(firebaseAppModule);
      return this;
    }

    @Override
    public Builder locationGeocoderModule(LocationModule locationGeocoderModule) {
      this.locationGeocoderModule = Preconditions.checkNotNull(locationGeocoderModule);
      return this;
    }

    @Override
    public Builder loginApiProviderModule(LoginApiModule loginApiProviderModule) {
      this.loginApiProviderModule = Preconditions.checkNotNull(loginApiProviderModule);
      return this;
    }

    @Override
    public Builder migrateServerSetupModule(MigrateServerSetupModule migrateServerSetupModule) {
      this.migrateServerSetupModule = Preconditions.checkNotNull(migrateServerSetupModule);
      return this;
    }

    /**
     * The setter is named netLogoutModule, but it fills netInterceptorDialogsModule, and build()
     * reads that field. Both names refer to the same NetworkModule.DialogProvider.
     */
    @Override
    public Builder netLogoutModule(NetworkModule.DialogProvider netInterceptorDialogsModule) {
      this.netInterceptorDialogsModule = Preconditions.checkNotNull(netInterceptorDialogsModule);
      return this;
    }

    /**
     * The OkHttpProvider passed here is the one given to the component. NetworkModule2 and
     * HttpClientModule are created inside build() and cannot be replaced through this builder.
     */
    @Override
    public Builder okHttpModule(OkHttpProvider okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    @Override
    public Builder packageManagerModule(PackageManagerModule packageManagerModule) {
      this.packageManagerModule = Preconditions.checkNotNull(packageManagerModule);
      return this;
    }

    @Override
    public Builder resourceModule(ResourceResolverProvider resourceModule) {
      this.resourceModule = Preconditions.checkNotNull(resourceModule);
      return this;
    }

    @Override
    public Builder settingsPreferenceModule(SettingsFactoryProvider settingsPreferenceModule) {
      this.settingsPreferenceModule = Preconditions.checkNotNull(settingsPreferenceModule);
      return this;
    }

    @Override
    public Builder systemServiceModule(SystemServiceModule systemServiceModule) {
      this.systemServiceModule = Preconditions.checkNotNull(systemServiceModule);
      return this;
    }
  }
}
