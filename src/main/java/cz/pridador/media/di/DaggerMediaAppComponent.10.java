/*
 * Assembles the media app's dependency graph as an implementation of MediaAppComponent, holding
 * Provider fields for shared services and one final settings module. Its private inject methods
 * take an object that already exists, such as a fragment, receiver, web client injector or work
 * configuration, and push dependencies into it through static injector helpers before returning
 * that same object. Other private methods build plain helpers such as rating settings, a Google
 * Pay readiness use case and a login delegate factory. Two methods build immutable maps from
 * worker and ViewModel classes to their creator providers, so a class object can be resolved to a
 * Provider at runtime.
 */
package cz.pridador.media.di;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import app.about.AboutSettingsViewModel;
import app.account.AccountMenuViewModel;
import app.di.settings.SettingsFactoryProvider;
import app.di.settings.SettingsProviderFactory;
import app.dialog2.InfoDialogNavigation;
import app.fragment.util.DelegateBinder;
import app.fragment.util.FragmentDelegate;
import app.logging.api.EventLogger;
import app.providers.AppRatingSettings;
import app.session.di.BottomBarNavigator;
import app.settings3.NotificationSettingsViewModel;
import app.terms.TermsViewModel;
import app.ui.actions.ActionClickViewModel;
import app.worker.WorkerCreator;
import com.google.common.collect.ImmutableMap;
import cz.pridador.base.action.resolver.di.ActionResolverWithException;
import cz.pridador.base.analytics.util.LogOpenAppWorker;
import cz.pridador.base.apprating.viewmodel.AppRatingViewModel;
import cz.pridador.base.auth.viewmodel.AuthInfoViewModel;
import cz.pridador.base.auth.viewmodel.AuthViewModel;
import cz.pridador.base.contact.di.BillingInfoViewModelFactory;
import cz.pridador.base.contact.viewmodel.billinginfo.BillingInfoViewModel;
import cz.pridador.base.debug.di.SelectDebugCountryViewModelFactory;
import cz.pridador.base.debug.di.SelectDebugDomainViewModelFactory;
import cz.pridador.base.debug.viewmodel.debug.DebugViewModel;
import cz.pridador.base.debug.viewmodel.debuglogin.DebugLoginViewModel;
import cz.pridador.base.debug.viewmodel.deviceinfo.DeviceInfoViewModel;
import cz.pridador.base.debug.viewmodel.featureflaglist.FeatureFlagListViewModel;
import cz.pridador.base.debug.viewmodel.fcm.FcmViewModel;
import cz.pridador.base.debug.viewmodel.permission.PermissionViewModel;
import cz.pridador.base.debug.viewmodel.remoteconfig.RemoteConfigViewModel;
import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewModel;
import cz.pridador.base.debug.viewmodel.userdata.UserDataViewModel;
import cz.pridador.base.delegate.fragment.FragmentDelegateInjector;
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestViewModel;
import cz.pridador.base.dialog.di.PickSelectableItemViewModelFactory;
import cz.pridador.base.dialog.slide.di.SlidePickSelectableItemViewModelFactory;
import cz.pridador.base.dialog.viewmodel.InfoWithActionDialogViewModel;
import cz.pridador.base.dialog.viewmodel.WrapperSelectableItemViewModel;
import cz.pridador.base.dialog.viewmodel.infodialog.InfoDialogViewModel;
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogViewModel;
import cz.pridador.base.downloader.downloader.DownloadQueueWorker;
import cz.pridador.base.dynamicform.viewmodel.form.DynamicFormViewModel;
import cz.pridador.base.dynamicform.viewmodel.image.DynamicFormPickImageViewModel;
import cz.pridador.base.feedback.di.ImageEditViewModelFactory;
import cz.pridador.base.feedback.util.FeedbackWorker;
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewModel;
import cz.pridador.base.feedback.viewmodel.imageedit.ImageEditViewModel;
import cz.pridador.base.feedback.viewmodel.section.FeedbackSectionViewModel;
import cz.pridador.base.gallery.viewmodel.GalleryViewModel;
import cz.pridador.base.gateway.di.OpenStoreViewModelFactory;
import cz.pridador.base.gateway.viewmodel.OfferOpenStoreViewModel;
import cz.pridador.base.identity.login.fragment.LoginRequiredDelegate;
import cz.pridador.base.identity.login.viewmodel.admin.AdminLoginViewModel;
import cz.pridador.base.identity.login.viewmodel.login.LoginViewModel;
import cz.pridador.base.identity.login.viewmodel.logout.LogoutCompatViewModel;
import cz.pridador.base.identity.login.viewmodel.logout.LogoutViewModel;
import cz.pridador.base.identity.viewmodel.RegisterViewModel;
import cz.pridador.base.lib.net.common.cookies.SyncCookiesManager;
import cz.pridador.base.log.event.util.EventLogWorker;
import cz.pridador.base.mvi.fragment.FragmentViewModelInjector;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.viewmodel.captcha.CaptchaViewModel;
import cz.pridador.base.net.viewmodel.twofactor.InitTwoFactorViewModel;
import cz.pridador.base.net.viewmodel.twofactor.TwoFactorViewModel;
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewModel;
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewModel;
import cz.pridador.base.payment.viewmodel.googlepay.GooglePayProxyViewModel;
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;
import cz.pridador.base.payment.viewmodel.recurring.RecurringViewModel;
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewModel;
import cz.pridador.base.paymentcard.di.NfcCardReaderViewModelFactory;
import cz.pridador.base.paymentcard.di.PaymentCardOptionViewModelFactory;
import cz.pridador.base.paymentcard.di.PaymentCardSelectionViewModelFactory;
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.IdentifyShopperViewModel;
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListViewModel;
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewModel;
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderViewModel;
import cz.pridador.base.paymentcard.viewmodel.options.PaymentCardOptionViewModel;
import cz.pridador.base.paymentcard.viewmodel.picker.PaymentCardPickerViewModel;
import cz.pridador.base.paymentcard.viewmodel.removecard.RemovePaymentCardViewModel;
import cz.pridador.base.paymentcard.viewmodel.renamecard.RenamePaymentCardViewModel;
import cz.pridador.base.settings.viewmodel.country.CountrySettingsViewModel;
import cz.pridador.base.settings.viewmodel.locale.LocaleSettingsViewModel;
import cz.pridador.base.settings.viewmodel.security.SecuritySettingsViewModel;
import cz.pridador.base.setup.util.SetupReceiver;
import cz.pridador.base.setup.util.SetupUtilInjector;
import cz.pridador.base.setup.viewmodel.appupdate.AppUpdateViewModel;
import cz.pridador.base.setup.viewmodel.gdprinfo.GdprInfoViewModel;
import cz.pridador.base.setup.viewmodel.homeproxy.HomeProxyViewModel;
import cz.pridador.base.setup.web.viewmodel.ageverification.AgeVerificationViewModel;
import cz.pridador.base.user.common.util.UserCookieJar;
import cz.pridador.base.user.web.repository.UserWebMergeRepository;
import cz.pridador.base.web.fragment.WebBaseFragment;
import cz.pridador.base.web.fragment.WebFragmentMembersInjector;
import cz.pridador.base.web.fragment.WebTermsFragment;
import cz.pridador.base.web.util.BaseWebViewClient;
import cz.pridador.base.web.util.WebViewClientBuilderInjector;
import cz.pridador.base.web.viewmodel.WebTermsViewModel;
import cz.pridador.base.web.viewmodel.WebViewModel;
import cz.pridador.base.wizard.fragment.WizardFragment;
import cz.pridador.base.wizard.fragment.WizardFragmentInjector;
import cz.pridador.base.wizard.viewmodel.WizardViewModel;
import cz.pridador.base.work.app.WorkAppInjector;
import cz.pridador.base.work.app.WorkConfigProvider;
import cz.pridador.catalog.availability.viewmodel.availability.CategoryAvailabilityFilterViewModel;
import cz.pridador.catalog.availability.viewmodel.voucher.CategoryVoucherAvailabilityFilterViewModel;
import cz.pridador.catalog.detail.deliveryavail.viewmodel.GalsaLixViewModel;
import cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostViewModel;
import cz.pridador.catalog.detail.discussion.viewmodel.write.DiscussionWritePostViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.alzaneo.NeoViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.cashback.CashbackViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.delayedpayment.DelayedPaymentViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.BetterDeviceComparationViewModel;
import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewModel;
import cz.pridador.catalog.detail.param.viewmodel.DetailParamViewModel;
import cz.pridador.catalog.detail.productlist.viewmodel.DetailProductListViewModel;
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListViewModel;
import cz.pridador.catalog.detail.review.viewmodel.write.WriteReviewViewModel;
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragment;
import cz.pridador.catalog.detail.watchdog.fragment.WatchdogFragmentKt;
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewModel;
import cz.pridador.catalog.homepage.viewmodel.categories.SectionListViewModel;
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewModel;
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewModel;
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewModel;
import cz.pridador.catalog.product.detail.viewmodel.showroom.PickShowroomViewModel;
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel;
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel;
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewModel;
import cz.pridador.catalog.search.viewmodel.SuggestViewModel;
import cz.pridador.catalog.shoppinglist.di.ShareShoppingListViewModelFactory;
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.ShoppingListAddByTypeViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.delete.DeleteShoppingListViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.picker.ShoppingListPickerViewModel;
import cz.pridador.catalog.shoppinglist.viewmodel.share.ShareShoppingListViewModel;
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel;
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel;
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewModel;
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel;
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchViewModel;
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsViewModel;
import debug.DebugCountryDialogModel;
import debug.DebugDomainDialogModel;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import navigation.dummy.DummyLockerNavigation;
import navigation.dummy.DummyVendorNavigation;
import okhttp3.OkHttpClient;
import paymentcard.cardpicker.PaymentCardPickedViewModel;
import reader.provider.SetupApiProvider;

/**
 * Every Provider field is read through get() or handed on as a Provider, so each caller sees that
 * Provider's own scoping. Only settingsPreferenceModule is final and is used directly, without a
 * Provider around it.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Read once per web client injection and handed to setCookieHandler. The declared type decides
   * which setter accepts it, not the setter's name.
   */
  private Provider<ActionResolverWithException> actionResolverWithExceptionProvider;
  /**
   * Supplies the UserCookieJar that the web client injector receives through setHeaderInterceptor.
   */
  private Provider<UserCookieJar> alzaCookieManagerProvider;
  /**
   * Entered in the worker map under LogOpenAppWorker.class, so a lookup by that class yields this
   * provider.
   */
  private Provider<LogOpenAppWorker.Factory> factoryProvider3;
  /**
   * Entered in the worker map under DownloadQueueWorker.class.
   */
  private Provider<DownloadQueueWorker.Factory> factoryProvider4;
  /**
   * Entered in the worker map under EventLogWorker.class.
   */
  private Provider<EventLogWorker.Factory> factoryProvider5;
  /**
   * Entered in the worker map under FeedbackWorker.class.
   */
  private Provider<FeedbackWorker.Factory> factoryProvider6;
  /**
   * Handed to the wizard fragment as the Provider itself rather than a resolved set, so the set of
   * strings is fetched only when the fragment calls get().
   */
  private Provider<Set<String>> namedSetOfStringProvider;
  /**
   * Each ViewModelCreator provider from here down is entered in the ViewModel map under a
   * ViewModel class. The map key, not the field name, decides which class a provider serves.
   */
  private Provider<ViewModelCreator<?>> provideAdminLoginViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAgeVerificationViewModelProvider;
  /**
   * Entered in the ViewModel map under NeoViewModel.class.
   */
  private Provider<ViewModelCreator<?>> provideAlzaNeoViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAppRatingViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAppUpdateViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAudiobookDetailViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAudiobookLibraryViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAuthInfoViewModelProvider;
  private Provider<ViewModelCreator<?>> provideAuthViewModelProvider;
  private Provider<ViewModelCreator<?>> provideCategoryAvailabilityFilterViewModelProvider;
  private Provider<ViewModelCreator<?>> provideCategoryVoucherAvailabilityFilterViewModelProvider;
  private Provider<ViewModelCreator<?>> provideCountrySettingsViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDebugLoginViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDebugViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDelayedPaymentViewModelProvider;
  /**
   * Entered in the ViewModel map under GalsaLixViewModel.class.
   */
  private Provider<ViewModelCreator<?>> provideDeliveryAvailViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDeliverySuggestViewModelProvider;
  /**
   * Entered in the ViewModel map under DetailProductListViewModel.class.
   */
  private Provider<ViewModelCreator<?>> provideDeliveryTimeViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDetailParamViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDetailReviewListViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDetailWriteReviewViewModelProvider;
  /**
   * Entered in the ViewModel map under BetterDeviceComparationViewModel.class.
   */
  private Provider<ViewModelCreator<?>> provideDeviceComparationViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDeviceInfoViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDiscussionPostsViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDiscussionWritePostViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDynamicFormPickImageViewModelProvider;
  private Provider<ViewModelCreator<?>> provideDynamicFormViewModelProvider;
  /**
   * Shared EventLogger source used by three callers: the setup receiver, the web base fragment and
   * the web client injector's setPreferences. Each of them calls get() separately.
   */
  private Provider<EventLogger> provideEventLogHelperProvider;
  private Provider<ViewModelCreator<?>> provideFcmViewModelProvider;
  private Provider<ViewModelCreator<?>> provideFeatureFlagListViewModelProvider;
  private Provider<ViewModelCreator<?>> provideGdprInfoViewModelProvider;
  /**
   * Each web client injection calls get() once on this provider. Whether two injections share one
   * builder depends on how this provider is scoped.
   */
  private Provider<OkHttpClient.Builder> provideNoLoggingOkHttpBuilderProvider;
  /**
   * Resolved into the web client injector's session store on every web client injection.
   */
  private Provider<SyncCookiesManager> syncCookiesManagerProvider;
  /**
   * Used in five places: the user data delegate, the web base fragment, the web client navigator
   * and the login delegate factory. Each call to get() resolves it again through the provider.
   */
  private Provider<UserWebMergeRepository> userWebMergeRepositoryProvider;
  /**
   * Passed to SettingsProviderFactory.provideSettings at each use, here and in the web client
   * router, instead of caching one settings object in a field.
   */
  private final SettingsFactoryProvider settingsPreferenceModule;

  /**
   * Builds a new AppRatingSettings on every call, wrapping whatever settings provideSettings
   * returns for the module at that moment. Callers that need one shared instance must keep their
   * own reference.
   */
  private AppRatingSettings mediaAppRatingPrefs() {
    return new AppRatingSettings(SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Fills a SetupReceiver that already exists with the event logger and remote configuration, then
   * returns the same instance so the call can be chained. The logger is resolved from its provider
   * at injection time, not when the receiver later runs.
   */
  private SetupReceiver injectUpdateReceiver(SetupReceiver instance) {
    SetupUtilInjector.injectService(instance, provideEventLogHelperProvider.get());
    SetupUtilInjector.injectConfig(instance, remoteConfig());
    return instance;
  }

  /**
   * Binds the handler before the delegate on the given FragmentDelegate and returns it. Both
   * values are resolved once at bind time, so the delegate keeps the objects current at that
   * moment.
   */
  private FragmentDelegate injectUserDataHelper(FragmentDelegate instance) {
    DelegateBinder.bindHandler(instance, namedWsFacade2());
    DelegateBinder.bindDelegate(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * Applies the two steps shared by the fragments here, the delegate router and the ViewModel
   * factory, and then a toolbar configuration set through the WatchdogFragmentKt helper rather
   * than a member injector.
   */
  private WatchdogFragment injectWatchdogFragment(WatchdogFragment instance) {
    // The same helper-then-ViewModel-factory pair opens every fragment injector in this component,
    // so a change to the shared fragment setup belongs in all of them.
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WatchdogFragmentKt.setToolbar(instance, configurationManager());
    return instance;
  }

  /**
   * After the two shared fragment steps, sets three web members through
   * WebFragmentMembersInjector: the event logger as the second member, the debug repository as the
   * first and the user web merge repository as the third. The calls run in second, first, third
   * order.
   */
  private WebBaseFragment injectWebBaseFragment(WebBaseFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WebFragmentMembersInjector.injectSecond(instance, provideEventLogHelperProvider.get());
    WebFragmentMembersInjector.injectFirst(instance, debugLocalRepository());
    WebFragmentMembersInjector.injectThird(instance, userWebMergeRepositoryProvider.get());
    return instance;
  }

  /**
   * Performs only the two shared fragment steps; WebTermsFragment gets no web-specific members
   * here.
   */
  private WebTermsFragment injectWebTermsFragment(WebTermsFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    return instance;
  }

  /**
   * Configures a WebViewClientInjector through eleven static setters and returns the same
   * instance. The values come from a mix of provider lookups, private factory methods, one new
   * InfoDialogNavigation and a settings object taken straight from the module.
   */
  private BaseWebViewClient.WebViewClientInjector injectWebViewRoutersInjector(
      BaseWebViewClient.WebViewClientInjector instance) {
    // Calls get() on the builder provider; a per-call builder would give each injector its own
    // client configuration.
    WebViewClientBuilderInjector.setClient(instance, provideNoLoggingOkHttpBuilderProvider.get());
    WebViewClientBuilderInjector.setCookieHandler(instance, actionResolverWithExceptionProvider.get());
    WebViewClientBuilderInjector.setWebState(instance, webNavigation());
    // A new InfoDialogNavigation is built for each injection instead of coming from a provider, so
    // it is never shared between injectors.
    WebViewClientBuilderInjector.setTracker(instance, new InfoDialogNavigation());
    WebViewClientBuilderInjector.setPreferences(instance, provideEventLogHelperProvider.get());
    WebViewClientBuilderInjector.setFirstHandler(instance, configurationManager());
    WebViewClientBuilderInjector.setNavigator(instance, userWebMergeRepositoryProvider.get());
    WebViewClientBuilderInjector.setHeaderInterceptor(instance, alzaCookieManagerProvider.get());
    // Fetches settings again through provideSettings for the router instead of reusing any earlier
    // result.
    WebViewClientBuilderInjector.setRouter(instance, SettingsProviderFactory.provideSettings(settingsPreferenceModule));
    WebViewClientBuilderInjector.setServerConfig(instance, serverConfigLocalRepository());
    WebViewClientBuilderInjector.setSessionStore(instance, syncCookiesManagerProvider.get());
    return instance;
  }

  /**
   * Besides the shared fragment steps, the wizard gets a permission delegate factory and the raw
   * string-set Provider, so it can resolve that set later, for example on each use.
   */
  private WizardFragment injectWizardFragment(WizardFragment instance) {
    FragmentDelegateInjector.injectHelper(instance, mediaFragmentDelegateRouter());
    FragmentViewModelInjector.injectViewModel(instance, viewModelFactoryFactory());
    WizardFragmentInjector.injectPermissionDelegateFactory(instance, permissionDelegateFactory());
    // Passing the Provider instead of calling get() puts off building the set until the wizard
    // asks for it.
    WizardFragmentInjector.injectStringSetProvider(instance, namedSetOfStringProvider);
    return instance;
  }

  /**
   * Gives the work configuration provider the component's worker factory. That factory must be in
   * place before the configuration is used to create workers.
   */
  private WorkConfigProvider injectWorkConfigurationProvider(WorkConfigProvider instance) {
    WorkAppInjector.injectWorkerFactory(instance, workerFactory());
    return instance;
  }

  /**
   * Builds a new readiness use case on every call around the payments client from
   * paymentsClientProvider, with no caching at this level.
   */
  private IsReadyToPayGooglePayUseCase isReadyToPayGooglePayUseCase() {
    return new IsReadyToPayGooglePayUseCase(paymentsClientProvider());
  }

  /**
   * Builds a login delegate factory from six collaborators. The user web merge repository and the
   * shopping list router come from the component. SetupApiProvider, DummyVendorNavigation,
   * BottomBarNavigator and DummyLockerNavigation are constructed fresh, so no two factories share
   * those four.
   */
  private LoginRequiredDelegate.LoginDelegateFactory loginRequiredFragmentDelegateFactory(
      ) {
    return new LoginRequiredDelegate.LoginDelegateFactory(userWebMergeRepositoryProvider.get(), new SetupApiProvider(), shoppingListRouter(), new DummyVendorNavigation(), new BottomBarNavigator(), new DummyLockerNavigation());
  }

  /**
   * Maps each of the four worker classes to the provider of its factory so a worker can be created
   * by class lookup. A class absent from the map, such as any other ListenableWorker subclass, has
   * no entry here.
   */
  private Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> mapOfClassOfAndProviderOfBaseWorkerFactory(
      ) {
    // ImmutableMap.of keeps insertion order and throws IllegalArgumentException on a repeated key.
    // The raw Provider casts let each specific factory provider stand in for
    // Provider<WorkerCreator>, whose generic type would not otherwise accept it. Example: looking
    // up EventLogWorker.class returns factoryProvider5.
    return ImmutableMap.<Class<? extends ListenableWorker>, Provider<WorkerCreator>>of(LogOpenAppWorker.class, (Provider) factoryProvider3, DownloadQueueWorker.class, (Provider) factoryProvider4, EventLogWorker.class, (Provider) factoryProvider5, FeedbackWorker.class, (Provider) factoryProvider6);
  }

  /**
   * Rebuilds, on every call, the map that resolves a ViewModel class to the provider of its
   * creator. Callers holding the result keep a fixed snapshot, while later calls produce a new map
   * object from the same providers.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModelCreator<?>>> mapOfClassOfAndProviderOfViewModelInstanceFactoryOf(
      ) {
    // builderWithExpectedSize(99) only presizes the builder and does not cap the entry count.
    // Guava's build() rejects two puts with the same class key by throwing, so each ViewModel
    // class may appear once. Most values are component fields, while some are results of a static
    // create() on a factory class, such as BillingInfoViewModelFactory or
    // ShareShoppingListViewModelFactory. Both kinds go through the same raw Provider cast. Lookups
    // match the exact class object: asking for AudiobookLibraryViewModel.class returns
    // provideAudiobookLibraryViewModelProvider, while a subclass or an unlisted ViewModel finds
    // nothing.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModelCreator<?>>>builderWithExpectedSize(99).put(AudiobookLibraryViewModel.class, (Provider) provideAudiobookLibraryViewModelProvider).put(AudiobookDetailViewModel.class, (Provider) provideAudiobookDetailViewModelProvider).put(FullscreenPlayerViewModel.class, (Provider) provideFullscreenPlayerViewModelProvider).put(AuthViewModel.class, (Provider) provideAuthViewModelProvider).put(AuthInfoViewModel.class, (Provider) provideAuthInfoViewModelProvider).put(CategoryAvailabilityFilterViewModel.class, (Provider) provideCategoryAvailabilityFilterViewModelProvider).put(CategoryVoucherAvailabilityFilterViewModel.class, (Provider) provideCategoryVoucherAvailabilityFilterViewModelProvider).put(TermsViewModel.class, (Provider) providesTermsViewModelProvider).put(BillingInfoViewModel.class, (Provider) BillingInfoViewModelFactory.create()).put(DebugViewModel.class, (Provider) provideDebugViewModelProvider).put(DeviceInfoViewModel.class, (Provider) provideDeviceInfoViewModelProvider).put(ServerListViewModel.class, (Provider) provideServerListViewModelProvider).put(FcmViewModel.class, (Provider) provideFcmViewModelProvider).put(RemoteConfigViewModel.class, (Provider) provideRemoteConfigViewModelProvider).put(FeatureFlagListViewModel.class, (Provider) provideFeatureFlagListViewModelProvider).put(DebugLoginViewModel.class, (Provider) provideDebugLoginViewModelProvider).put(UserDataViewModel.class, (Provider) provideUserDataViewModelProvider).put(PermissionViewModel.class, (Provider) providePermissionViewModelProvider).put(DebugCountryDialogModel.class, (Provider) SelectDebugCountryViewModelFactory.create()).put(DebugDomainDialogModel.class, (Provider) SelectDebugDomainViewModelFactory.create()).put(GalsaLixViewModel.class, (Provider) provideDeliveryAvailViewModelProvider).put(DeliverySuggestViewModel.class, (Provider) provideDeliverySuggestViewModelProvider).put(BetterDeviceComparationViewModel.class, (Provider) provideDeviceComparationViewModelProvider).put(CashbackViewModel.class, (Provider) providesCashbackViewModelProvider).put(NeoViewModel.class, (Provider) provideAlzaNeoViewModelProvider).put(DelayedPaymentViewModel.class, (Provider) provideDelayedPaymentViewModelProvider).put(PeltaVioViewModel.class, (Provider) providePeltaVioViewModelProvider).put(DetailParamViewModel.class, (Provider) provideDetailParamViewModelProvider).put(DetailProductListViewModel.class, (Provider) provideDeliveryTimeViewModelProvider).put(DetailReviewListViewModel.class, (Provider) provideDetailReviewListViewModelProvider).put(WriteReviewViewModel.class, (Provider) provideDetailWriteReviewViewModelProvider).put(WrapperSelectableItemViewModel.class, (Provider) PickSelectableItemViewModelFactory.create()).put(InfoWithActionDialogViewModel.class, (Provider) provideInfoWithActionDialogViewModelProvider).put(InfoDialogViewModel.class, (Provider) provideInfoDialogViewModelProvider).put(InfoFromFormDialogViewModel.class, (Provider) provideInfoFromFormDialogViewModelProvider).put(ActionClickViewModel.class, (Provider) SlidePickSelectableItemViewModelFactory.create()).put(DiscussionPostViewModel.class, (Provider) provideDiscussionPostsViewModelProvider).put(DiscussionWritePostViewModel.class, (Provider) provideDiscussionWritePostViewModelProvider).put(DynamicFormViewModel.class, (Provider) provideDynamicFormViewModelProvider).put(DynamicFormPickImageViewModel.class, (Provider) provideDynamicFormPickImageViewModelProvider).put(FeedbackSectionViewModel.class, (Provider) provideFeedbackSectionViewModelProvider).put(FeedbackFormViewModel.class, (Provider) provideFeedbackFormViewModelProvider).put(ImageEditViewModel.class, (Provider) ImageEditViewModelFactory.create()).put(GalleryViewModel.class, (Provider) providesOrderViewModelProvider).put(OfferOpenStoreViewModel.class, (Provider) OpenStoreViewModelFactory.create()).put(LocalTitleViewModel.class, (Provider) provideLocalTitleViewModelProvider).put(SectionListViewModel.class, (Provider) provideSectionListViewModelProvider).put(ToolbarViewModel.class, (Provider) provideToolbarViewModelProvider).put(RegisterViewModel.class, (Provider) providePersonalDataViewModelProvider).put(AppRatingViewModel.class, (Provider) provideAppRatingViewModelProvider).put(SuggestViewModel.class, (Provider) provideSuggestViewModelProvider).put(SatelliteViewModel.class, (Provider) provideSatelliteViewModelProvider).put(AdminLoginViewModel.class, (Provider) provideAdminLoginViewModelProvider).put(LoginViewModel.class, (Provider) provideLoginViewModelProvider).put(LogoutViewModel.class, (Provider) provideLogoutViewModelProvider).put(LogoutCompatViewModel.class, (Provider) provideLogoutCompatViewModelProvider).put(CaptchaViewModel.class, (Provider) providesCaptchaViewModelProvider).put(IdentifyShopperViewModel.class, (Provider) providesIdentifyShopperViewModelProvider).put(PaymentCardPickedViewModel.class, (Provider) PaymentCardSelectionViewModelFactory.create()).put(NewPaymentCardViewModel.class, (Provider) providesNewPaymentCardViewModelProvider).put(NfcCardReaderViewModel.class, (Provider) NfcCardReaderViewModelFactory.create()).put(RemovePaymentCardViewModel.class, (Provider) providesRemovePaymentCardViewModelProvider).put(RenamePaymentCardViewModel.class, (Provider) providesRenamePaymentCardViewModelProvider).put(PaymentCardOptionViewModel.class, (Provider) PaymentCardOptionViewModelFactory.create()).put(PaymentCardListViewModel.class, (Provider) providesPaymentCardsViewModelProvider).put(PaymentCardPickerViewModel.class, (Provider) providesPaymentCardPickerViewModelProvider).put(FastOrderViewModel.class, (Provider) providesFastOrderViewModelProvider).put(GooglePayProxyViewModel.class, (Provider) providesGooglePayProxyViewModelProvider).put(AfterOrderPaymentViewModel.class, (Provider) providesAfterOrderPaymentViewModelProvider).put(SecurityCodeComplementViewModel.class, (Provider) providesSecurityCodeComplementViewModelProvider).put(RecurringViewModel.class, (Provider) providesRecurringViewModelProvider).put(PickShowroomViewModel.class, (Provider) providesPickShowroomViewModeProvider).put(ProductVariantsViewModel.class, (Provider) providesProductVariantsViewModelProvider).put(ProductDetailViewModel.class, (Provider) providesDetailProductViewModelProvider).put(ProductListViewModel.class, (Provider) provideProductListViewModelProvider).put(ParamListViewModel.class, (Provider) provideParamListViewModelProvider).put(SearchViewModel.class, (Provider) provideSearchElectronicContentViewModelProvider).put(AboutSettingsViewModel.class, (Provider) providesAboutSettingsViewModelProvider).put(CountrySettingsViewModel.class, (Provider) provideCountrySettingsViewModelProvider).put(SecuritySettingsViewModel.class, (Provider) providesSecuritySettingsViewModelProvider).put(LocaleSettingsViewModel.class, (Provider) providesLocaleSettingsViewModelProvider).put(NotificationSettingsViewModel.class, (Provider) provideNotificationsSettingsViewModelProvider).put(MediaDownloadSettingsViewModel.class, (Provider) provideMediaDownloadSettingsViewModelProvider).put(AppUpdateViewModel.class, (Provider) provideAppUpdateViewModelProvider).put(GdprInfoViewModel.class, (Provider) provideGdprInfoViewModelProvider).put(HomeProxyViewModel.class, (Provider) provideHomeProxyViewModelProvider).put(AgeVerificationViewModel.class, (Provider) provideAgeVerificationViewModelProvider).put(ShoppingListViewModel.class, (Provider) providesShoppingListViewModelProvider).put(DeleteShoppingListViewModel.class, (Provider) providesDeleteShoppingListViewModelProvider).put(ShareShoppingListViewModel.class, (Provider) ShareShoppingListViewModelFactory.create()).put(ShoppingListPickerViewModel.class, (Provider) providesShoppingListPickerViewModelProvider).put(ShoppingListAddByTypeViewModel.class, (Provider) providesShoppingListAddByTypeViewModelProvider).put(InitTwoFactorViewModel.class, (Provider) providesInitTwoFactorViewModelProvider).put(TwoFactorViewModel.class, (Provider) providesTwoFactorViewModelProvider).put(AccountMenuViewModel.class, (Provider) provideUserWebAccountViewModelProvider).put(WatchdogViewModel.class, (Provider) provideWatchdogViewModelProvider).put(WebViewModel.class, (Provider) providesWebViewModelProvider).put(WebTermsViewModel.class, (Provider) providesWebTermsViewModelProvider).put(WizardViewModel.class, (Provider) providesWizardViewModelProvider).build();
  }
}
