/*
 * Builds the account menu as a flow of menu item lists that is rebuilt whenever the sign-in state,
 * either feedback flag or the provided contact items change. menuItems combines four flows, and on
 * each emission it picks the authorized or unauthorized builder, which assembles categories and
 * converts them with toMenuItems. Both builders show a provided contact list as buttons, or fall
 * back to contactsSection when that list is empty. Sign-in state is read in two ways: as a flow
 * that drives the rebuild, and as a snapshot through user().value when the contacts category is
 * built.
 */
package cz.pridador.media.settings.repository

import account.R
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.navigation.resolve.NavigationReference
import auth.AuthSettings2
import common.R as CommonR
import app.contact2.ContactNavigation
import country.CzechCountry
import country.SlovakiaCountry
import cz.pridador.base.account.menu.repository.BaseAccountMenuRepository
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.navigation.command.MenuIntentCommand
import cz.pridador.base.navigation.model.MenuDrawerItems
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.ktx.merge
import cz.pridador.media.common.activity.activation.ProductVoucherActivationActivity
import debug.DebugNavigationRouter
import coroutines.dispatchers.DispatchersProvider
import app.download3.DownloadNavigator
import app.feedback.FeedbackNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import menu.items.MenuItemsProvider
import navigation.SettingsCommands
import app.payment.navigation.PaymentNavigation
import app.settings2.ObservableToggle
import user.UserRepository
import web.WebNavigationRouter

/**
 * The constructor parameters without val go only to BaseAccountMenuRepository, so the methods here
 * reach feedbackRouter, settingsMenuRouter, userRepository and feedbackApiProvider through
 * inherited members of those names. userRepository fills two argument positions of the base
 * constructor.
 */
internal class AccountMenuLocalRepository(
    feedbackRouter: FeedbackNavigation,
    feedbackApiProvider: ObservableToggle,
    debugNavigationRouter: DebugNavigationRouter,
    userRepository: UserRepository<*, *>,
    contactMenuRouter: ContactNavigation,
    settingsMenuRouter: SettingsCommands,
    private val paymentCardNavigationRouter: PaymentNavigation,
    private val webNavigationRouter: WebNavigationRouter,
    private val menuNavigationRouter: DownloadNavigator,
    private val authRepository: AuthSettings2,
    private val contactMenuRepository: MenuItemsProvider,
    private val remoteConfig: RemoteConfig2,
) : BaseAccountMenuRepository(
    feedbackRouter,
    feedbackApiProvider,
    debugNavigationRouter,
    userRepository,
    settingsMenuRouter,
    userRepository,
) {
    /**
     * Returns a list with one category. Payment cards and voucher activation are always present,
     * and security is present only when isAuthenticationSetup is true, because listOfNotNull drops
     * the null from takeIf. For example, itemsEnabled = true and isAuthenticationSetup = false
     * give two enabled items: payment cards, then voucher. itemsEnabled sets enabled on every
     * item.
     */
    private fun accountSection(
        itemsEnabled: Boolean,
        isAuthenticationSetup: Boolean,
    ) = listOf(
        AccountMenuCategory(
            titleRes = R.string.account_section,
            items = listOfNotNull(
                AccountMenuDataItem(
                    title = FormattedText.fromInt(R.string.payment_cards),
                    iconRes = R.drawable.payment_cards,
                    iconColorRes = R.color.payment_cards,
                    commandBlock = paymentCardNavigationRouter::paymentCards,
                    enabled = itemsEnabled,
                ),
                AccountMenuDataItem(
                    title = FormattedText.fromInt(R.string.security),
                    iconRes = R.drawable.security,
                    iconColorRes = null,
                    commandBlock = settingsMenuRouter::security,
                    enabled = itemsEnabled,
                ).takeIf { isAuthenticationSetup },
                AccountMenuDataItem(
                    title = FormattedText.fromInt(R.string.voucher_activation_title),
                    iconRes = R.drawable.ic_gift,
                    iconColorRes = null,
                    // The activation screen reads the product voucher item of the menu that opens it.
                    commandBlock = { object : MenuIntentCommand() {
                        /**
                         * The intent is a function of the activity, so the Intent is built only
                         * when the command runs, with the calling activity as its context.
                         */
                        override val intent: (FragmentActivity) -> Intent = {
                            Intent(it, ProductVoucherActivationActivity::class.java)
                                .putExtra(MenuDrawerItems.SELECTED_MENU_ITEM, MenuDrawerItems.PRODUCT_VOUCHER)
                        }
                    } },
                    enabled = itemsEnabled,
                ),
            )
        ),
    )

    /**
     * Category order is account, settings (with download and notifications passed as otherItems),
     * contacts, then an untitled category holding only logout. The logout item has no command
     * block and is marked MenuItemType.LOGOUT, so its handling is keyed on its type, not on a
     * command.
     */
    private fun getItemsForAuthorized(
        canShowFeedback: Boolean,
        feedbackEnabled: Boolean,
        isAuthenticationSetup: Boolean,
        contactItems: List<MenuItem>,
    ): List<AccountMenuCategory> = merge(
        accountSection(true, isAuthenticationSetup),
        settingsSection(
            canShowFeedback = canShowFeedback,
            feedbackEnabled = feedbackEnabled,
            otherItems = listOf(
                AccountMenuDataItem(
                    title = FormattedText.fromInt(R.string.download),
                    iconRes = R.drawable.download,
                    iconColorRes = null,
                    commandBlock = menuNavigationRouter::download,
                ),
                AccountMenuDataItem(
                    title = FormattedText.fromInt(R.string.notification_settings_title),
                    iconRes = R.drawable.notification,
                    iconColorRes = null,
                    commandBlock = settingsMenuRouter::notifications,
                ),
            ),
        ),
        when {
            // An empty list, which is also the first value menuItems feeds in through onStart,
            // falls back to contactsSection. The menu therefore shows the base contacts until the
            // provider returns items.
            contactItems.isEmpty() -> contactsSection(canShowFeedback)
            else -> {
                // Items that are not MenuItem.Button are dropped. A missing title becomes empty
                // text, and a click that is not a NavigationReference.CommandBlockReference gives a null command block.
                val contactMenuItems = contactItems.mapNotNull { item ->
                    (item as? MenuItem.Button)?.let { button ->
                        AccountMenuDataItem(
                            title = button.title ?: FormattedText.fromText(""),
                            iconRes = button.iconResId,
                            iconColorRes = button.iconColorResId,
                            commandBlock = (button.onClicked as? NavigationReference.CommandBlockReference)?.createCommandBlock,
                        )
                    }
                }
                // The feedback item is built on every pass but kept only when the country check
                // below passes.
                val feedbackItem = AccountMenuDataItem(
                    title = FormattedText.fromInt(CommonR.string.feedback),
                    iconRes = R.drawable.feedback,
                    iconColorRes = R.color.logout,
                    commandBlock = { feedbackRouter.feedback(null, null) },
                )
                // This is a snapshot taken at build time, not the value from the combined flow.
                // The when covers both Authorization subtypes, and both carry AuthShared data, so
                // a country is available even when the user is signed out.
                val authShared: AuthShared = when (val authorization = userRepository.user().value) {
                    is Authorization.Authorized -> authorization.data
                    is Authorization.Unauthorized -> authorization.data
                }
                // feedback entry is offered only in the Czech and Slovak markets
                listOf(
                    AccountMenuCategory(
                        titleRes = R.string.contacts,
                        items = (contactMenuItems + feedbackItem.takeIf {
                            // Outside those two countries takeIf gives null, so adding it to the
                            // list appends a null that filterNotNull then removes. For example,
                            // two button items and a Slovak user give three items, and the same
                            // two items for a user elsewhere give two.
                            authShared.country.isOneOf(CzechCountry(), SlovakiaCountry())
                        }).filterNotNull(),
                    )
                )
            }
        },
        listOf(
            AccountMenuCategory(
                titleRes = null,
                items = listOf(
                    AccountMenuDataItem(
                        title = FormattedText.fromInt(R.string.logout),
                        iconRes = R.drawable.logout,
                        iconColorRes = R.color.logout,
                        commandBlock = null,
                        type = MenuItemType.LOGOUT,
                    ),
                )
            ),
        )
    )

    /**
     * Has the same settings and contacts sections as the authorized builder but no account section
     * and no logout category. The parts are joined with + instead of merge. The contacts branch
     * repeats the authorized one line for line, so a change to one must be made in both.
     */
    private fun getItemsForUnauthorized(
        canShowFeedback: Boolean,
        feedbackEnabled: Boolean,
        contactItems: List<MenuItem>,
    ) = settingsSection(
        canShowFeedback = canShowFeedback,
        feedbackEnabled = feedbackEnabled,
        otherItems = listOf(
            AccountMenuDataItem(
                title = FormattedText.fromInt(R.string.download),
                iconRes = R.drawable.download,
                iconColorRes = null,
                commandBlock = menuNavigationRouter::download,
            ),
            AccountMenuDataItem(
                title = FormattedText.fromInt(R.string.notification_settings_title),
                iconRes = R.drawable.notification,
                iconColorRes = null,
                commandBlock = settingsMenuRouter::notifications,
            ),
        ),
    ) + when {
        // Same fallback as the authorized builder: an empty list, including the initial one from
        // onStart, uses contactsSection.
        contactItems.isEmpty() -> contactsSection(canShowFeedback)
        else -> {
            // Items that are not MenuItem.Button are dropped. A missing title becomes empty text,
            // and a click that is not a NavigationReference.CommandBlockReference gives a null command block.
            val contactMenuItems = contactItems.mapNotNull { item ->
                (item as? MenuItem.Button)?.let { button ->
                    AccountMenuDataItem(
                        title = button.title ?: FormattedText.fromText(""),
                        iconRes = button.iconResId,
                        iconColorRes = button.iconColorResId,
                        commandBlock = (button.onClicked as? NavigationReference.CommandBlockReference)?.createCommandBlock,
                    )
                }
            }
            // Opens feedback with both arguments null, as in the authorized builder.
            val feedbackItem = AccountMenuDataItem(
                title = FormattedText.fromInt(CommonR.string.feedback),
                iconRes = R.drawable.feedback,
                iconColorRes = R.color.logout,
                commandBlock = { feedbackRouter.feedback(null, null) },
            )
            // Read from user().value at build time, independently of the isAuthorized value that
            // chose this builder.
            val authShared: AuthShared = when (val authorization = userRepository.user().value) {
                is Authorization.Authorized -> authorization.data
                is Authorization.Unauthorized -> authorization.data
            }
            // feedback entry is offered only in the Czech and Slovak markets
            listOf(
                AccountMenuCategory(
                    titleRes = R.string.contacts,
                    items = (contactMenuItems + feedbackItem.takeIf {
                        // The country test is repeated here, so it must match the authorized
                        // builder's check.
                        authShared.country.isOneOf(CzechCountry(), SlovakiaCountry())
                    }).filterNotNull(),
                )
            )
        }
    }

    /**
     * Maps each Authorization from the source to isAuthorized(). The flow is cold: every collect
     * starts a new collection of source. It does not drop repeats, so menuItems adds
     * distinctUntilChanged after it.
     */
    private class AuthorizedStateFlow(private val source: Flow<Authorization<*, *>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Emits directly from inside the source's collector, so the flowOn applied downstream
            // moves this whole chain, source included, onto the io dispatcher.
            source.collect { collector.emit(it.isAuthorized()) }
        }
    }

    /**
     * Each read of this property builds a new combined flow, so separate reads that are collected
     * separately each subscribe to all four sources.
     */
    override val menuItems: Flow<List<MenuItem>>
        get() {
        val userFlow = AuthorizedStateFlow(userRepository.user())

        // Subscribes to the "feedbackEnabled" remote-config boolean with a default of true, and
        // drops repeated values so equal updates do not rebuild the menu.
        val observeFeedbackEnabled =
            remoteConfig.onBooleanChanged("feedbackEnabled", true).distinctUntilChanged()

        // combine emits nothing until each of the four flows has emitted once, which is why the
        // contact flow starts with an empty list. After that, an emission from any source rebuilds
        // the whole menu from the latest value of each. For example, signing in turns isAuthorized
        // from false to true, and the authorized builder runs with the current flags and contacts.
        // flowOn affects only the user flow, and the combine body runs in the collector's context.
        return combine(
            userFlow
                .distinctUntilChanged()
                .flowOn(DispatchersProvider.io),
            observeFeedbackEnabled,
            feedbackApiProvider.onChanged(true).distinctUntilChanged(),
            contactMenuRepository.getMenuItems(initData = null).onStart { emit(emptyList()) },

            ) { isAuthorized, feedbackEnabled, feedbackEnbaledRef, contactItems ->

            emptyList<MenuItem>() + if (isAuthorized) {
                // The remote-config flag (unset counts as off) is passed as canShowFeedback and the toggle as
                // feedbackEnabled. isAuthenticationSetup() is read once per combined emission, so
                // a change to it only shows after one of the four flows emits again.
                getItemsForAuthorized(
                    canShowFeedback = feedbackEnabled == true,
                    isAuthenticationSetup = authRepository.isAuthenticationSetup(),
                    contactItems = contactItems,
                    feedbackEnabled = feedbackEnbaledRef
                ).toMenuItems()
            } else {
                // No isAuthenticationSetup is passed here, because the unauthorized menu has no
                // account section and so no security item.
                getItemsForUnauthorized(
                    canShowFeedback = feedbackEnabled == true,
                    contactItems = contactItems,
                    feedbackEnabled = feedbackEnbaledRef
                ).toMenuItems()
            }

        }
    }
}
