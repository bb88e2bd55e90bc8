/*
 * Builds an object graph from module instances and fills the dependencies of app objects handed to
 * it through overloaded inject calls. A caller gets the nested Builder, gives it all 27
 * caller-owned modules through its setters, and then calls build(). build() hands each stored
 * module to i_2.a and constructs the component from those 27 plus 19 modules it creates itself.
 * Each inject overload either forwards its argument to one helper method or, for seven target
 * types, returns without touching it. The overload is chosen by the argument's compile-time type,
 * so the declared type at the call site decides which helper runs.
 */
package cz.pridador.media.di;

import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.di.NetworkModule2;
import cz.pridador.base.reminder.util.ReminderService;
import cz.pridador.base.setup.util.DeleteImageCacheService;
import cz.pridador.base.setup.widget.BarCodeConfigureActivity;
import cz.pridador.base.web.util.BaseWebViewClient;
import cz.pridador.catalog.product.detail.util.ProductDetailReminderService;
import cz.pridador.reader.activity.library.DetailBookActivity;
import cz.pridador.reader.activity.magazine.MagazineLibraryActivity;
import cz.pridador.reader.activity.pdf.pspdfkit.PSPDFKitActivity;
import cz.pridador.reader.activity.reader.BookContentActivity;
import cz.pridador.reader.activity.reader.ReadingActivity;
import cz.pridador.base.navigation.command.ActivityRouterCommand;
import cz.pridador.base.navigation.command.DialogRouterCommand;
import cz.pridador.base.navigation.command.FragmentRouterCommand;
import cz.pridador.base.mvi.fragment.MviFragment;
import cz.pridador.base.net.fragment.CaptchaFragment;
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment;
import cz.pridador.base.paymentcard.fragment.NewPaymentCardFragment;
import cz.pridador.base.paymentcard.fragment.PaymentCardPickerFragment;
import cz.pridador.base.payment.fragment.gateway.PaymentGatewayFragment;
import cz.pridador.base.payment.fragment.googlepay.GooglePayIsReadyToPayFragment;
import cz.pridador.base.payment.fragment.afterorder.AfterOrderPaymentFragment;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.AppRepositoryModule;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.ContentResolverModule;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.auth.di.AuthModule;
import cz.pridador.base.identity.login.di.AuthorizationModule;
import cz.pridador.base.identity.login.di.LoginApiModule;
import cz.pridador.base.identity.di.AccountWsModule;
import cz.pridador.base.identity.di.IdentityLoggerModule;
import cz.pridador.base.identity.ws.IdentityWsConfig;
import cz.pridador.base.net.di.HttpClientModule;
import cz.pridador.base.net.di.NetworkModule;
import cz.pridador.base.paymentcard.di.PaymentCardModule;
import cz.pridador.base.reminder.util.ReminderAlarmScheduler;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.setup.di.FirebaseAppModule;
import cz.pridador.base.setup.di.MigrateServerSetupModule;
import cz.pridador.base.setup.fragment.HomeProxyFragment;
import cz.pridador.base.setup.util.SetupReceiver;
import cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule;
import cz.pridador.base.web.fragment.PremiumWebFragment;
import cz.pridador.base.web.fragment.WebBaseFragment;
import cz.pridador.base.web.fragment.WebTermsFragment;
import cz.pridador.base.wizard.fragment.WizardFragment;
import cz.pridador.base.work.app.WorkConfigProvider;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.event.EventMessageModule;
import cz.pridador.base.downloader.di.DownloaderWorkerProviderModule;
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment;
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment;
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment;
import cz.pridador.catalog.product.list.fragment.ParamListFragment;
import cz.pridador.catalog.product.list.fragment.ProductListFragment;
import cz.pridador.media.audio.di.BottomBarModule;
import cz.pridador.media.audio.di.NotificationModule;
import cz.pridador.media.di.account.AccountModule;
import cz.pridador.media.di.app.AppModule;
import cz.pridador.media.di.cart.CartModule;
import cz.pridador.media.di.dialog.DialogModule;
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment;
import cz.pridador.reader.fragment.PagedListFragment;
import cz.pridador.reader.fragment.library.BookLibraryFragment;
import cz.pridador.reader.fragment.library.DetailBookFragment;
import cz.pridador.reader.fragment.magazine.MagazineAttachmentsFragment;
import cz.pridador.reader.fragment.magazine.MagazineDetailFragment;
import cz.pridador.reader.fragment.magazine.MagazineListFragment;
import cz.pridador.reader.fragment.magazine.MagazinePreviewFragment;
import hu.i_2;
import settings.SettingsModule;
import app.di.settings.SettingsFactoryProvider;
import app.reader.download.BookDownloader;
import app.reader.fragment.BaseReaderFragment;
import app.reader.fragment.ReaderPanel;
import app.reader2.BookReaderFragment;
import app.reader.LibraryBottomBarItems;
import app.reader.ReaderWsModule;
import readerws.ReaderWsParser;
import app.ws.WsProvider;
import app.di2.MediaWsModule;
import app.ws.electronic.ActivationRequestFactory;
import wsconfig.WsConfig;
import app.config.ConfigurationModule;
import app.resource.inject.ResourceResolverProvider;
import migration.DatabaseMigrationModule;
import notification.NotificationDiModule;
import audioplayer.injection.AudioPlayerModule;
import analytics.di.FirebaseAnalyticsProvider;
import database.AndroidSqlDriverProvider;
import app.device.DeviceServicesModule;
import app.context.ContextProvider;
import ws.ConfigWsModule;
import ws.ListWsModule;
import location.LocationGeocoderModule;
import music.ws.WebServiceConfig;
import eltatix.KindleEmailFragment;
import tracklist.TrackListAdapter;
import reader.ui.EpubReaderFragment;
import librarygrid.LibraryGridActivity;

// Dependency graph of the media app: member injection entry points and the component builder.
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * The body is empty, so the target is neither read nor changed and any RemoteConfig, null
   * included, is accepted with no effect. The method still has to exist because it implements the
   * interface method.
   */
  @Override
  public void inject(RemoteConfig target) {
    // No injection sites
  }

  /**
   * Same no-op pattern as the RemoteConfig overload: an IdentityWsConfig passed here keeps exactly
   * the state it had before the call.
   */
  @Override
  public void inject(IdentityWsConfig target) {
    // No injection sites
  }

  /**
   * Each forwarding overload calls exactly one helper, fixed by this method alone. Changing the
   * static type used at a call site therefore changes which helper runs, even for the same object.
   */
  @Override
  public void inject(ReminderService service) {
    injectReminderService(service);
  }

  /**
   * A TrackListAdapter argument goes to injectTracksCursorAdapter. The pairing is made only by
   * this call, not by any match between the type name and the helper name.
   */
  @Override
  public void inject(TrackListAdapter target) {
    injectTracksCursorAdapter(target);
  }

  /**
   * No-op: a ReminderAlarmScheduler is returned to the caller unchanged, and no module is
   * consulted.
   */
  @Override
  public void inject(ReminderAlarmScheduler target) {
    // No injection sites
  }

  /**
   * Any object whose declared type at the call site is MviFragment lands here and gets only what
   * injectMviFragment does. A more specific overload is used only when the caller's declared type
   * matches it.
   */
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

  /**
   * ActivityRouterCommand goes to injectDialogSlideComposeNavCommand, a different helper from the
   * one the DialogRouterCommand overload above calls. The three router command types are handled
   * by three separately named helpers.
   */
  @Override
  public void inject(ActivityRouterCommand target) {
    injectDialogSlideComposeNavCommand(target);
  }

  /**
   * LogoutWarningDialogFragment is forwarded to injectLogoutInterceptorFragment; this is the only
   * overload in the class that calls that helper.
   */
  @Override
  public void inject(LogoutWarningDialogFragment target) {
    injectLogoutInterceptorFragment(target);
  }

  @Override
  public void inject(CaptchaFragment target) {
    injectCaptchaFragment(target);
  }

  /**
   * The five payment overloads from here through AfterOrderPaymentFragment each call a differently
   * named helper. Changing which helper one payment screen uses leaves the other four calls as
   * they are.
   */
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

  /**
   * ProductDetailReminderService and ReminderService each have their own overload and helper. A
   * service whose declared type is one of them reaches only the matching helper.
   */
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

  /**
   * BookDownloader is not a screen, yet it is passed to its helper, injectReaderDownloadHelper, in
   * the same way as the fragments and activities.
   */
  @Override
  public void inject(BookDownloader target) {
    injectReaderDownloadHelper(target);
  }

  /**
   * MagazineDetailFragment goes to injectIssueLibraryFragment, while MagazineListFragment below
   * goes to injectMagazineLibraryFragment, so the two magazine screens never share a helper here.
   */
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
  public void inject(DetailBookFragment target) {
    injectDetailBookFragment(target);
  }

  /**
   * Activities are accepted directly by their own overloads, starting with LibraryGridActivity. An
   * activity is passed to inject itself, not through any fragment overload.
   */
  @Override
  public void inject(LibraryGridActivity target) {
    injectLibraryGridActivity(target);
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

  /**
   * PagedListFragment is forwarded to injectAlzaListFragment2; the call stands as written, and
   * nothing else in this class refers to that helper.
   */
  @Override
  public void inject(PagedListFragment target) {
    injectAlzaListFragment2(target);
  }

  @Override
  public void inject(MagazineAttachmentsFragment target) {
    injectMagazineAttachmentFragment(target);
  }

  /**
   * Targets declared as BaseReaderFragment go to injectReadingFragment. BookReaderFragment and
   * EpubReaderFragment have overloads of their own further down, and which one runs depends on the
   * declared type at the call site.
   */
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

  /**
   * BookReaderFragment goes to injectPdfReadingSimpleFragment, and MagazinePreviewFragment just
   * below goes to injectPdfReadingFeaturedFragment, so each of the two uses a separate helper.
   */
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

  /**
   * ReaderWsParser is forwarded to a helper. WebServiceConfig, WsProvider,
   * ActivationRequestFactory and WsConfig, further down, have no-op overloads instead.
   */
  @Override
  public void inject(ReaderWsParser target) {
    injectReaderWsParser(target);
  }

  @Override
  public void inject(DetailBookActivity activity) {
    injectDetailBookActivity(activity);
  }

  /**
   * ReaderPanel is forwarded to injectDisplaySettingsDialogFragment; that helper is reached only
   * through this overload.
   */
  @Override
  public void inject(ReaderPanel target) {
    injectDisplaySettingsDialogFragment(target);
  }

  /**
   * No-op: a WebServiceConfig, null included, passes through with no effect.
   */
  @Override
  public void inject(WebServiceConfig target) {
    // No injection sites
  }

  /**
   * No-op, like the WebServiceConfig overload above; a WsProvider argument is never read.
   */
  @Override
  public void inject(WsProvider target) {
    // No injection sites
  }

  @Override
  public void inject(SearchFragment target) {
    injectSearchFragment(target);
  }

  /**
   * No-op: nothing is done with an ActivationRequestFactory argument, so it keeps the state it had
   * before the call.
   */
  @Override
  public void inject(ActivationRequestFactory target) {
    // No injection sites
  }

  /**
   * No-op, and the last of the seven empty overloads in this class: WsConfig arguments return
   * unchanged.
   */
  @Override
  public void inject(WsConfig target) {
    // No injection sites
  }

  /**
   * SetupReceiver is forwarded to injectUpdateReceiver. A receiver typed as SetupReceiver at the
   * call site reaches no other helper.
   */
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

  /**
   * BarCodeConfigureActivity, the last activity overload, follows the same pattern and forwards
   * straight to injectBarCodeConfigureActivity.
   */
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
   * The accepted target is the nested type BaseWebViewClient.WebViewClientInjector; this class has
   * no overload for BaseWebViewClient itself.
   */
  @Override
  public void inject(BaseWebViewClient.WebViewClientInjector target) {
    injectWebViewRoutersInjector(target);
  }

  @Override
  public void inject(WebTermsFragment target) {
    injectWebTermsFragment(target);
  }

  /**
   * PremiumWebFragment and WebTermsFragment each call their own helper rather than the
   * WebBaseFragment overload, as long as the caller's declared type is the specific class.
   */
  @Override
  public void inject(PremiumWebFragment target) {
    injectPremiumFragment(target);
  }

  @Override
  public void inject(WizardFragment target) {
    injectWizardFragment(target);
  }

  /**
   * WorkConfigProvider is the last target type here; it is forwarded to
   * injectWorkConfigurationProvider.
   */
  @Override
  public void inject(WorkConfigProvider target) {
    injectWorkConfigurationProvider(target);
  }

  /**
   * The Builder's only state is these 27 module fields, which start as null by Java default. Each
   * build() call reads whatever the fields hold at that moment.
   */
  private static final class Builder implements MediaAppComponent.Builder {
    private AppSettingsModule appSettingsModule;

    private AppFileSystemModule appFileSystemModule;

    private AppRepositoryModule appRepositoryModule;

    private AudioPlayerModule audioPlayerModule;

    /**
     * Holds the nested AuthModule.BiometricModule type, set through authBiometricManagerModule and
     * passed to the component as its 7th argument.
     */
    private AuthModule.BiometricModule authBiometricManagerModule;

    private AuthorizationModule authorizationServiceModule;

    /**
     * Holds a ContextProvider under the name baseContextModule; the field, setter and constructor
     * argument all use that name.
     */
    private ContextProvider baseContextModule;

    private PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule;

    private ConfigurationModule configurationRepositoryModule;

    private ContentResolverModule contentResolverModule;

    /**
     * Holds an AndroidSqlDriverProvider under the name databaseModule; build() passes it as the
     * 13th constructor argument.
     */
    private AndroidSqlDriverProvider databaseModule;

    private DatabaseMigrationModule databaseMigrationModule;

    private DeviceServicesModule deviceServicesModule;

    private DownloaderWorkerProviderModule downloaderWorkerModule;

    private NotificationModule downloadNotificationModule;

    private FileProvidersModule fileRepositoryModule;

    private FirebaseAnalyticsProvider firebaseAnalyticsModule;

    private FirebaseAppModule firebaseAppModule;

    private LocationGeocoderModule locationGeocoderModule;

    private LoginApiModule loginApiProviderModule;

    private MigrateServerSetupModule migrateServerSetupModule;

    /**
     * This field has no setter of its own name: netLogoutModule is the only method that assigns
     * it.
     */
    private NetworkModule.DialogProvider netInterceptorDialogsModule;

    private OkHttpProvider okHttpModule;

    private PackageManagerModule packageManagerModule;

    private ResourceResolverProvider resourceModule;

    private SettingsFactoryProvider settingsPreferenceModule;

    private SystemServiceModule systemServiceModule;

    /**
     * Returns a new component on every call. The 19 modules created with new belong to that
     * component alone, while the 27 stored modules are shared by every component built from the
     * same Builder.
     */
    @Override
    public MediaAppComponent build() {
      // Each of the 27 fields goes to i_2.a together with its class literal, in field order,
      // before anything is constructed. If any of these calls throws, build() stops there and no
      // module or component is created.
      i_2.a(appSettingsModule, AppSettingsModule.class);
      i_2.a(appFileSystemModule, AppFileSystemModule.class);
      i_2.a(appRepositoryModule, AppRepositoryModule.class);
      i_2.a(audioPlayerModule, AudioPlayerModule.class);
      i_2.a(authBiometricManagerModule, AuthModule.BiometricModule.class);
      i_2.a(authorizationServiceModule, AuthorizationModule.class);
      i_2.a(baseContextModule, ContextProvider.class);
      i_2.a(card3DS2AuthenticatorModule, PaymentCardModule.Card3DS2AuthenticatorModule.class);
      i_2.a(configurationRepositoryModule, ConfigurationModule.class);
      i_2.a(contentResolverModule, ContentResolverModule.class);
      i_2.a(databaseModule, AndroidSqlDriverProvider.class);
      i_2.a(databaseMigrationModule, DatabaseMigrationModule.class);
      i_2.a(deviceServicesModule, DeviceServicesModule.class);
      i_2.a(downloaderWorkerModule, DownloaderWorkerProviderModule.class);
      i_2.a(downloadNotificationModule, NotificationModule.class);
      i_2.a(fileRepositoryModule, FileProvidersModule.class);
      i_2.a(firebaseAnalyticsModule, FirebaseAnalyticsProvider.class);
      i_2.a(firebaseAppModule, FirebaseAppModule.class);
      i_2.a(locationGeocoderModule, LocationGeocoderModule.class);
      i_2.a(loginApiProviderModule, LoginApiModule.class);
      i_2.a(migrateServerSetupModule, MigrateServerSetupModule.class);
      i_2.a(netInterceptorDialogsModule, NetworkModule.DialogProvider.class);
      i_2.a(okHttpModule, OkHttpProvider.class);
      i_2.a(packageManagerModule, PackageManagerModule.class);
      i_2.a(resourceModule, ResourceResolverProvider.class);
      i_2.a(settingsPreferenceModule, SettingsFactoryProvider.class);
      i_2.a(systemServiceModule, SystemServiceModule.class);
      // The 46 arguments are matched by position: 27 come from the Builder fields and 19 are
      // created here with no-argument constructors. For example, card3DS2AuthenticatorModule is
      // the 8th field but the 37th argument. Two classes are named SettingsModule: the imported
      // settings.SettingsModule is 40th, and cz.pridador.media.di.settings.SettingsModule is
      // written fully qualified as 43rd, because one simple name can be imported only once.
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
          new NotificationDiModule(),
          migrateServerSetupModule,
          new ConfigWsModule(),
          new ListWsModule(),
          netInterceptorDialogsModule,
          okHttpModule,
          packageManagerModule,
          card3DS2AuthenticatorModule,
          new LibraryBottomBarItems(),
          new ReaderWsModule(),
          new SettingsModule(),
          resourceModule,
          new NetworkModule2(),
          new cz.pridador.media.di.settings.SettingsModule(),
          settingsPreferenceModule,
          systemServiceModule,
          new AccountMenuBottomBarModule());
    }

    /**
     * Every setter stores i_2.b applied to its argument and returns this, so calls can be chained.
     * Calling a setter twice keeps only the second value.
     */
    @Override
    public Builder appSettingsModule(AppSettingsModule appSettingsModule) {
      this.appSettingsModule = i_2.b(appSettingsModule);
      return this;
    }

    @Override
    public Builder appRepositoryModule(AppRepositoryModule appRepositoryModule) {
      // Setter order does not matter: appRepositoryModule may come before or after
      // appFileSystemModule, since nothing is read until build().
      this.appRepositoryModule = i_2.b(appRepositoryModule);
      return this;
    }

    @Override
    public Builder appFileSystemModule(AppFileSystemModule appFileSystemModule) {
      this.appFileSystemModule = i_2.b(appFileSystemModule);
      return this;
    }

    @Override
    public Builder audioPlayerModule(AudioPlayerModule audioPlayerModule) {
      this.audioPlayerModule = i_2.b(audioPlayerModule);
      return this;
    }

    @Override
    public Builder authBiometricManagerModule(AuthModule.BiometricModule authBiometricManagerModule) {
      this.authBiometricManagerModule = i_2.b(authBiometricManagerModule);
      return this;
    }

    @Override
    public Builder authorizationServiceModule(AuthorizationModule authorizationServiceModule) {
      this.authorizationServiceModule = i_2.b(authorizationServiceModule);
      return this;
    }

    @Override
    public Builder baseContextModule(ContextProvider baseContextModule) {
      this.baseContextModule = i_2.b(baseContextModule);
      return this;
    }

    /**
     * The setter's parameter is the nested PaymentCardModule.Card3DS2AuthenticatorModule type, and
     * the stored value reaches the component as its 37th argument.
     */
    @Override
    public Builder card3DS2AuthenticatorModule(
        PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule) {
      this.card3DS2AuthenticatorModule = i_2.b(card3DS2AuthenticatorModule);
      return this;
    }

    @Override
    public Builder configurationRepositoryModule(
        ConfigurationModule configurationRepositoryModule) {
      this.configurationRepositoryModule = i_2.b(configurationRepositoryModule);
      return this;
    }

    @Override
    public Builder contentResolverModule(ContentResolverModule contentResolverModule) {
      this.contentResolverModule = i_2.b(contentResolverModule);
      return this;
    }

    @Override
    public Builder databaseModule(AndroidSqlDriverProvider databaseModule) {
      this.databaseModule = i_2.b(databaseModule);
      return this;
    }

    @Override
    public Builder databaseMigrationModule(DatabaseMigrationModule databaseMigrationModule) {
      this.databaseMigrationModule = i_2.b(databaseMigrationModule);
      return this;
    }

    @Override
    public Builder deviceServicesModule(DeviceServicesModule deviceServicesModule) {
      this.deviceServicesModule = i_2.b(deviceServicesModule);
      return this;
    }

    @Override
    public Builder downloadNotificationModule(NotificationModule downloadNotificationModule) {
      this.downloadNotificationModule = i_2.b(downloadNotificationModule);
      return this;
    }

    @Override
    public Builder downloaderWorkerModule(DownloaderWorkerProviderModule downloaderWorkerModule) {
      this.downloaderWorkerModule = i_2.b(downloaderWorkerModule);
      return this;
    }

    @Override
    public Builder fileRepositoryModule(FileProvidersModule fileRepositoryModule) {
      this.fileRepositoryModule = i_2.b(fileRepositoryModule);
      return this;
    }

    @Override
    public Builder firebaseAnalyticsModule(FirebaseAnalyticsProvider firebaseAnalyticsModule) {
      this.firebaseAnalyticsModule = i_2.b(firebaseAnalyticsModule);
      return this;
    }

    @Override
    public Builder firebaseAppModule(FirebaseAppModule firebaseAppModule) {
      this.firebaseAppModule = i_2.b(firebaseAppModule);
      return this;
    }

    @Override
    public Builder locationGeocoderModule(LocationGeocoderModule locationGeocoderModule) {
      this.locationGeocoderModule = i_2.b(locationGeocoderModule);
      return this;
    }

    @Override
    public Builder loginApiProviderModule(LoginApiModule loginApiProviderModule) {
      this.loginApiProviderModule = i_2.b(loginApiProviderModule);
      return this;
    }

    @Override
    public Builder migrateServerSetupModule(MigrateServerSetupModule migrateServerSetupModule) {
      this.migrateServerSetupModule = i_2.b(migrateServerSetupModule);
      return this;
    }

    /**
     * The setter is named netLogoutModule but fills netInterceptorDialogsModule, which build()
     * passes as the 34th argument.
     */
    @Override
    public Builder netLogoutModule(NetworkModule.DialogProvider netInterceptorDialogsModule) {
      this.netInterceptorDialogsModule = i_2.b(netInterceptorDialogsModule);
      return this;
    }

    @Override
    public Builder okHttpModule(OkHttpProvider okHttpModule) {
      this.okHttpModule = i_2.b(okHttpModule);
      return this;
    }

    @Override
    public Builder packageManagerModule(PackageManagerModule packageManagerModule) {
      this.packageManagerModule = i_2.b(packageManagerModule);
      return this;
    }

    @Override
    public Builder resourceModule(ResourceResolverProvider resourceModule) {
      this.resourceModule = i_2.b(resourceModule);
      return this;
    }

    @Override
    public Builder settingsPreferenceModule(SettingsFactoryProvider settingsPreferenceModule) {
      this.settingsPreferenceModule = i_2.b(settingsPreferenceModule);
      return this;
    }

    @Override
    public Builder systemServiceModule(SystemServiceModule systemServiceModule) {
      // systemServiceModule is the last field passed to i_2.a in build() and the 45th constructor
      // argument, just before the new AccountMenuBottomBarModule.
      this.systemServiceModule = i_2.b(systemServiceModule);
      return this;
    }
  }
}
