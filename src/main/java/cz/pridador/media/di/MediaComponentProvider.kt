/*
 * Maps every feature's component-lookup contract onto one shared object. The implementing class
 * supplies appComponent, and every getComponent overload and component extension property below
 * returns that same value. A feature asks for its component either by passing its factory or
 * provider type, or by reading factory.component with this provider in scope. The receiver or
 * parameter type alone picks the override. Each override returns appComponent typed as a different
 * component interface, so MediaAppComponent must be a subtype of all of them for the file to
 * compile.
 */
package cz.pridador.media.di

import audioplayer.injection.AudioPlayerComponent
import bottombar.BottomBarComponent
import app.chat.ChatComponent
import app.config.di.ConfigComponent
import cz.pridador.base.app.di.AppComponent
import cz.pridador.base.apprating.di.AppRatingComponent
import cz.pridador.base.auth.di.AuthComponent
import cz.pridador.base.debug.di.DebugComponent
import cz.pridador.base.dialog.di.DialogComponent
import cz.pridador.base.dialog.slide.di.SlideDialogComponent
import cz.pridador.base.dynamicform.di.DynamicFormComponent
import cz.pridador.base.feedback.di.FeedbackComponent
import cz.pridador.base.identity.di.IdentityComponent
import cz.pridador.base.identity.login.di.LoginComponent
import cz.pridador.base.net.di.NetComponent
import cz.pridador.base.payment.di.PaymentComponent
import cz.pridador.base.paymentcard.di.PaymentCardComponent
import cz.pridador.base.setup.di.BarCodeWidgetComponent
import cz.pridador.base.setup.di.SetupComponent
import cz.pridador.base.web.di.WebComponent
import cz.pridador.base.wizard.di.WizardComponent
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailComponent
import cz.pridador.base.delivery.suggest.di.DeliverySuggestComponent
import cz.pridador.catalog.detail.misc.di.MiscComponent
import cz.pridador.catalog.detail.review.di.ReviewComponent
import cz.pridador.catalog.detail.watchdog.di.WatchdogComponent
import cz.pridador.catalog.homepage.di.HomepageComponent as CatalogHomepageComponent
import cz.pridador.catalog.product.detail.di.ProductDetailComponent
import cz.pridador.catalog.product.list.di.ProductListComponent
import cz.pridador.catalog.shoppinglist.di.ShoppingListComponent
import cz.pridador.media.audio.di.AudioComponent
import cz.pridador.media.homepage.di.HomepageComponent
import cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentComponent
import fcm.FcmComponent
import app.formview.PhoneValidatorComponent
import app.di.ComponentInjector
import app.di2.MediaComponent as AppMediaComponent
import app.session.di.NavigationComponent
import cz.pridador.base.android.gallery.ui.di.GalleryComponent
import cz.pridador.base.work.di.WorkComponent
import music.MusicComponent
import app.mvi.di.FragmentComponent
import navigation.injection.NavigationInjector
import identity.injection.PhoneLayoutInjector
import app.reader.ReaderComponent
import app.reminder.di.ReminderComponent
import app.util.di.UtilFragmentComponent
import app.ws.di.WsComponent

/**
 * Each supertype adds either an abstract extension property named component with its own receiver
 * type or a getComponent(factory) taking its own factory type, so these exist side by side as
 * separate overloads. A new feature needs its interface here and a
 * matching override below. If the override is left out, this file still compiles and the property
 * stays abstract for the class implementing this interface.
 */
interface MediaComponentProvider :
    AppComponent.ComponentProvider,
    AppRatingComponent.Factory,
    AudioComponent.ComponentFactory,
    AudioPlayerComponent.Factory,
    AuthComponent.ComponentFactory,
    BarCodeWidgetComponent.Factory,
    UtilFragmentComponent.ComponentFactory,
    WsComponent.ComponentFactory,
    BottomBarComponent.Factory,
    ChatComponent.ComponentProvider,
    DebugComponent.Factory,
    ComponentInjector.ComponentFactory,
    DeliveryAvailComponent.Factory,
    DeliverySuggestComponent.Factory,
    MiscComponent.Factory,
    ReviewComponent.Factory,
    DialogComponent.Factory,
    SlideDialogComponent.Factory,
    DynamicFormComponent.ComponentFactory,
    FcmComponent.Factory,
    FeedbackComponent.Factory,
    PhoneValidatorComponent.Factory,
    NavigationComponent.Factory,
    MediaComponent.ComponentHolder,
    CatalogHomepageComponent.ComponentFactory,
    IdentityComponent.ComponentFactory,
    PhoneLayoutInjector.ComponentFactory,
    LoginComponent.Factory,
    AppMediaComponent.ComponentProvider,
    HomepageComponent.Factory,
    MusicComponent.ComponentProvider,
    FragmentComponent.ComponentFactory,
    NavigationInjector.ComponentProvider,
    NetComponent.ComponentProvider,
    PaymentCardComponent.Factory,
    PaymentComponent.Factory,
    ProductDetailComponent.ComponentFactory,
    ProductListComponent.ComponentFactory,
    ReaderComponent.ComponentProvider,
    ReminderComponent.Factory,
    ConfigComponent.ComponentFactory,
    SearchElectronicContentComponent.ComponentFactory,
    SetupComponent.Factory,
    ShoppingListComponent.Factory,
    WatchdogComponent.Factory,
    WebComponent.Factory,
    WizardComponent.Factory,
    WorkComponent.Factory,
    GalleryComponent.Factory {

    // Every override reads this property again on each call, so whatever this getter returns is
    // the object every feature receives; the implementing class decides whether that is one
    // instance.
    val appComponent: MediaAppComponent

    // The factory argument only selects this overload and is otherwise ignored, as in every
    // getComponent below; since this provider is itself a BottomBarComponent.Factory, passing this
    // works too.
    override fun getComponent(factory: BottomBarComponent.Factory): BottomBarComponent = appComponent
    override fun getComponent(factory: FcmComponent.Factory): FcmComponent = appComponent
    // This AppComponent is the imported cz.pridador.base.app.di.AppComponent, not the
    // application.AppComponent that MediaApplicationDelegateComponent extends.
    override fun getComponent(factory: AppComponent.ComponentProvider): AppComponent = appComponent
    override fun getComponent(factory: AppRatingComponent.Factory): AppRatingComponent = appComponent
    override fun getComponent(factory: AuthComponent.ComponentFactory): AuthComponent = appComponent
    override fun getComponent(factory: DebugComponent.Factory): DebugComponent = appComponent
    // A member extension property can only be read as factory.component where this provider is an
    // implicit receiver, for example with(provider) { factory.component }. On the JVM its getter
    // becomes getComponent taking a DialogComponent.Factory, so it sits beside the function
    // overloads without clashing.
    override val DialogComponent.Factory.component: DialogComponent
        get() = appComponent
    override fun getComponent(factory: SlideDialogComponent.Factory): SlideDialogComponent = appComponent
    override fun getComponent(factory: DynamicFormComponent.ComponentFactory): DynamicFormComponent = appComponent
    override fun getComponent(factory: FeedbackComponent.Factory): FeedbackComponent = appComponent
    override fun getComponent(factory: IdentityComponent.ComponentFactory): IdentityComponent = appComponent
    override fun getComponent(factory: LoginComponent.Factory): LoginComponent = appComponent
    // NetComponent, like AppComponent above, comes through a ComponentProvider type rather than a
    // Factory type, but the lookup is resolved the same way.
    override fun getComponent(factory: NetComponent.ComponentProvider): NetComponent = appComponent
    override fun getComponent(factory: PaymentComponent.Factory): PaymentComponent = appComponent
    override fun getComponent(factory: PaymentCardComponent.Factory): PaymentCardComponent = appComponent
    override fun getComponent(factory: BarCodeWidgetComponent.Factory): BarCodeWidgetComponent = appComponent
    override fun getComponent(factory: SetupComponent.Factory): SetupComponent = appComponent
    override fun getComponent(factory: ShoppingListComponent.Factory): ShoppingListComponent = appComponent
    override fun getComponent(factory: WebComponent.Factory): WebComponent = appComponent
    override fun getComponent(factory: WizardComponent.Factory): WizardComponent = appComponent
    // The catalog-package components from here down to WatchdogComponent resolve to the same
    // appComponent object as the base ones.
    override fun getComponent(factory: DeliveryAvailComponent.Factory): DeliveryAvailComponent = appComponent
    override fun getComponent(factory: DeliverySuggestComponent.Factory): DeliverySuggestComponent = appComponent
    override fun getComponent(factory: MiscComponent.Factory): MiscComponent = appComponent
    override fun getComponent(factory: ReviewComponent.Factory): ReviewComponent = appComponent
    override fun getComponent(factory: WatchdogComponent.Factory): WatchdogComponent = appComponent
    // CatalogHomepageComponent is the import alias of the catalog HomepageComponent; the media
    // HomepageComponent below is a separate type, so the two lookups have different receivers and
    // do not collide.
    override fun getComponent(factory: CatalogHomepageComponent.ComponentFactory): CatalogHomepageComponent = appComponent
    // ProductDetailComponent uses the extension-property style while ProductListComponent beside
    // it uses a function, so each override must copy the shape its supertype declares; the other
    // shape would override nothing and fail to compile.
    override val ProductDetailComponent.ComponentFactory.component: ProductDetailComponent
        get() = appComponent
    override fun getComponent(factory: ProductListComponent.ComponentFactory): ProductListComponent = appComponent
    override val AudioComponent.ComponentFactory.component: AudioComponent
        get() = appComponent
    // Overrides the ComponentHolder.component property declared in MediaComponent, which makes its
    // two inject methods reachable through appComponent.
    override val MediaComponent.ComponentHolder.component: MediaComponent
        get() = appComponent
    override val HomepageComponent.Factory.component: HomepageComponent
        get() = appComponent
    override fun getComponent(factory: SearchElectronicContentComponent.ComponentFactory): SearchElectronicContentComponent = appComponent
    override fun getComponent(factory: ComponentInjector.ComponentFactory): ComponentInjector = appComponent
    override fun getComponent(factory: PhoneValidatorComponent.Factory): PhoneValidatorComponent = appComponent
    override fun getComponent(factory: NavigationComponent.Factory): NavigationComponent = appComponent
    // The parameter is named componentProvider rather than factory; only its type, the app.di2
    // MediaComponent provider aliased as AppMediaComponent, picks the overload, though a call with
    // a named argument must use this name.
    override fun getComponent(componentProvider: AppMediaComponent.ComponentProvider): AppMediaComponent = appComponent
    override val ReaderComponent.ComponentProvider.component: ReaderComponent
        get() = appComponent
    override fun getComponent(factory: ChatComponent.ComponentProvider): ChatComponent = appComponent
    override fun getComponent(factory: PhoneLayoutInjector.ComponentFactory): PhoneLayoutInjector = appComponent
    // ConfigComponent, FragmentComponent, UtilFragmentComponent, WsComponent, NavigationInjector
    // and MusicComponent all use the extension style and need this provider as a receiver at the
    // call site.
    override val ConfigComponent.ComponentFactory.component: ConfigComponent
        get() = appComponent
    override val FragmentComponent.ComponentFactory.component: FragmentComponent
        get() = appComponent
    override fun getComponent(factory: ReminderComponent.Factory): ReminderComponent = appComponent
    override val UtilFragmentComponent.ComponentFactory.component: UtilFragmentComponent
        get() = appComponent
    override val WsComponent.ComponentFactory.component: WsComponent
        get() = appComponent
    override val NavigationInjector.ComponentProvider.component: NavigationInjector
        get() = appComponent
    override val MusicComponent.ComponentProvider.component: MusicComponent
        get() = appComponent
    // AudioPlayerComponent is a function-style lookup even though AudioComponent above uses the
    // extension style.
    override fun getComponent(factory: AudioPlayerComponent.Factory): AudioPlayerComponent = appComponent
    override fun getComponent(factory: WorkComponent.Factory): WorkComponent = appComponent
    // Returning appComponent as GalleryComponent compiles only because MediaAppComponent is a
    // GalleryComponent; any newly added component needs that same supertype on MediaAppComponent.
    override fun getComponent(factory: GalleryComponent.Factory): GalleryComponent = appComponent
}
