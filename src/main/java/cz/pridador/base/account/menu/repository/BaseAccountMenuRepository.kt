/*
 * Builds the account menu as categories of data items and flattens them into the MenuItem list
 * that subclasses expose through menuItems. Subclasses call contactsSection and settingsSection
 * (and may add their own categories), then turn the combined list into menu entries with
 * toMenuItems. Both section builders read the current user from a repository at call time, so the
 * result is a snapshot of that moment. Items with a non-null switchChecked become switches; other
 * data items become buttons; RetryItem becomes a retry button.
 */
package cz.pridador.base.account.menu.repository

import androidx.fragment.app.FragmentActivity
import app.feedback.FeedbackNavigation
import app.navigation.resolve.NavigationReference
import app.settings2.ObservableToggle
import country.CzechCountry
import country.SlovakiaCountry
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import debug.DebugNavigationRouter
import kotlinx.coroutines.flow.Flow
import language.selection.EnglishLanguage
import navigation.SettingsCommands
import resources.BottomBarBadge
import resources.BottomBarColor
import resources.BottomBarTitleResource
import user.UserRepository

/**
 * Base repository for account menu.
 */
abstract class BaseAccountMenuRepository(
    protected val feedbackRouter: FeedbackNavigation,
    protected val feedbackApiProvider: ObservableToggle,
    protected val debugNavigationRouter: DebugNavigationRouter,
    protected val userRepository: UserRepository<*, *>,
    protected val settingsMenuRouter: SettingsCommands,
    private val userCommonRepository: UserRepository<*, *>
) : AccountMenuRepository {

    /**
     * Returns list of menu items which should be displayed in contacts section.
     */
    protected fun contactsSection(canShowFeedback: Boolean): List<AccountMenuCategory> {
        // listOfNotNull drops any item whose takeIf check fails. The section can therefore hold
        // zero, one or two items; with zero items, toMenuItems emits nothing for it.
        val section = AccountMenuCategory(
            titleRes = BottomBarTitleResource.contactsTitle,
            items = listOfNotNull(
                AccountMenuDataItem(
                    title = FormattedText.fromInt(BottomBarTitleResource.feedbackTitle),
                    iconRes = BottomBarColor.feedbackIcon,
                    iconColorRes = BottomBarBadge.iconColor,
                    commandBlock = { feedbackRouter.feedback(null, null) }
                ).takeIf { canShowFeedback },
                AccountMenuDataItem(
                    title = FormattedText.fromInt(BottomBarTitleResource.callUsTitle),
                    iconRes = BottomBarColor.callUsIcon,
                    iconColorRes = BottomBarBadge.iconColor,
                    commandBlock = null,
                    type = MenuItemType.CALL_US
                ).takeIf {
                    // Both authorization states carry data that is cast to AuthShared. This reads
                    // userCommonRepository, while settingsSection reads userRepository. The value
                    // is read once while the list is built, so a later change of user or country
                    // shows up only after the section is rebuilt.
                    val shared = when (val authorization = userCommonRepository.user().value) {
                        is Authorization.Authorized -> authorization.data
                        is Authorization.Unauthorized -> authorization.data
                    } as AuthShared
                    // The call-us item is kept only when the user's country matches one of these
                    // two. It has no command block; only its CALL_US tag, passed on by
                    // toMenuItems, identifies it.
                    shared.country.isOneOf(
                        CzechCountry(),
                        SlovakiaCountry()
                    )
                }
            )
        )
        // A one-element list is returned so that subclasses can join it with other category lists
        // before calling toMenuItems.
        return listOf(section)
    }

    /**
     * Returns list of menu items which should be displayed in settings section.
     */
    protected fun settingsSection(
        canShowFeedback: Boolean,
        feedbackEnabled: Boolean,
        otherItems: List<AccountMenuItem> = emptyList()
    ): List<AccountMenuCategory> {
        // Item order is country, language, any otherItems from the caller, the feedback toggle
        // (only when canShowFeedback), then about.
        val section = AccountMenuCategory(
            titleRes = BottomBarTitleResource.settingsTitle,
            items = listOfNotNull(
                AccountMenuDataItem(
                    title = FormattedText.fromInt(BottomBarTitleResource.countryTitle).apply {
                        // The user is read separately here and again for the icon below, so the
                        // title and the flag come from two separate snapshots of the user value.
                        val shared = when (val authorization = userRepository.user().value) {
                            is Authorization.Authorized -> authorization.data
                            is Authorization.Unauthorized -> authorization.data
                        } as AuthShared
                        // Titles are formatted differently when the user locale isn't English.
                        if (shared.userLocale.language != EnglishLanguage.language) {
                            // Both formats are added only for non-English locales, and both use
                            // the same arguments as each other, -17 here.
                            addFormat(
                                TextFormat.TextSizeRelativeFormat(0.8f, -17)
                            )
                            addFormat(
                                TextFormat.TextColorFormat(BottomBarBadge.grey700, -17)
                            )
                        }
                    },
                    iconRes = (when (val authorization = userRepository.user().value) {
                        is Authorization.Authorized -> authorization.data
                        is Authorization.Unauthorized -> authorization.data
                    } as AuthShared).country.flag,
                    commandBlock = settingsMenuRouter::country
                ),
                AccountMenuDataItem(
                    title = FormattedText.fromInt(BottomBarTitleResource.languageTitle).apply {
                        // Same pattern as the country entry. The title is formatted only for
                        // non-English locales, and the icon comes from the locale rather than the
                        // country.
                        val shared = when (val authorization = userRepository.user().value) {
                            is Authorization.Authorized -> authorization.data
                            is Authorization.Unauthorized -> authorization.data
                        } as AuthShared
                        if (shared.userLocale.language != EnglishLanguage.language) {
                            // Uses -13 where the country entry uses -17; the two pairs are
                            // otherwise the same.
                            addFormat(
                                TextFormat.TextSizeRelativeFormat(0.8f, -13)
                            )
                            addFormat(
                                TextFormat.TextColorFormat(BottomBarBadge.grey700, -13)
                            )
                        }
                    },
                    iconRes = (when (val authorization = userRepository.user().value) {
                        is Authorization.Authorized -> authorization.data
                        is Authorization.Unauthorized -> authorization.data
                    } as AuthShared).userLocale.icon,
                    commandBlock = settingsMenuRouter::locale
                )
            ) + otherItems + listOfNotNull(
                AccountMenuDataItem(
                    title = FormattedText.fromInt(BottomBarTitleResource.feedbackToggleTitle),
                    iconRes = BottomBarColor.feedbackToggleIcon,
                    iconColorRes = BottomBarBadge.iconColor,
                    commandBlock = { object : NavCommand() {
                        /**
                         * The new value is the opposite of feedbackEnabled as captured when the
                         * menu was built. For example, if feedbackEnabled was true, a click sets
                         * false. The menu must be rebuilt with the new state, or a second click on
                         * the same item would set false again.
                         */
                        override fun consumeExecute(target: FragmentActivity) {
                            feedbackApiProvider.setEnabled(!feedbackEnabled)
                        }
                    } },
                    switchChecked = feedbackEnabled
                ).takeIf { canShowFeedback },
                AccountMenuDataItem(
                    title = FormattedText.fromInt(BottomBarTitleResource.aboutTitle),
                    iconRes = BottomBarColor.aboutIcon,
                    commandBlock = settingsMenuRouter::about
                )
            )
        )
        // Returned as a one-element list, like contactsSection.
        return listOf(section)
    }

    /**
     * Returns [MenuItem] list from [AccountMenuCategory] list.
     */
    protected fun List<AccountMenuCategory>.toMenuItems(): List<MenuItem> {
        // Each category becomes a Space, then a Title when titleRes is set, then one entry per
        // item. The header is added only when the category has items. For example, a titled
        // category with two items yields Space, Title, Button, Button; a category with no items
        // yields nothing. flatten joins all categories in order.
        return this.map { category ->
            listOfNotNull(
                MenuItem.Space(),
                category.titleRes
                    ?.let { AndroidStringResource.fromInt(it) }
                    ?.let { MenuItem.Title(name = it) }
            )
                .takeIf { category.items.isNotEmpty() }
                .orEmpty() +
                    category.items.map {
                        // The when statement needs no else branch because AccountMenuItem is
                        // sealed and has exactly these two implementations. A null commandBlock
                        // gives a null onClicked. The Button arguments are positional: the second
                        // is null and the sixth is true; the last is the item's enabled flag.
                        when (it) {
                            is AccountMenuDataItem -> if (it.switchChecked != null) MenuItem.SwitchAsButton(
                                title = it.title,
                                iconResId = it.iconRes,
                                iconColorResId = it.iconColorRes,
                                onClicked = it.commandBlock?.let { NavigationReference.CommandBlockReference(it) },
                                tag = it.type?.type,
                                isChecked = it.switchChecked
                            ) else MenuItem.Button(
                                it.title,
                                null,
                                it.iconRes,
                                it.iconColorRes,
                                it.commandBlock?.let { NavigationReference.CommandBlockReference(it) },
                                true,
                                it.type?.type,
                                it.enabled
                            )
                            is RetryItem -> MenuItem.RetryButton
                        }
                    }
        }.flatten()
    }

    /**
     * Repository exposes values as [Flow] with list of [MenuItem].
     */
    abstract override val menuItems: Flow<List<MenuItem>>

    /**
     * Menu item data type.
     */
    sealed interface AccountMenuItem

    /**
     * Menu holds all Button data items in this format.
     */
    data class AccountMenuDataItem(
        val title: FormattedText,
        val iconRes: Int? = null,
        val iconColorRes: Int? = null,
        val commandBlock: (() -> NavCommand)?,
        val type: MenuItemType? = null,
        val enabled: Boolean = true,
        val switchChecked: Boolean? = null
    ) : AccountMenuItem

    /**
     * Menu item shown as a retry button.
     */
    object RetryItem : AccountMenuItem

    /**
     * Differentiates similar [AccountMenuDataItem] items for unique identification.
     * @param type is type identifier.
     */
    enum class MenuItemType(val type: String) {
        /**
         * The string is passed as the menu item's tag in toMenuItems. Items without a type get a
         * null tag.
         */
        LOGOUT(type = "logout"),
        /**
         * This tag is the only marker of the call-us entry built in contactsSection, because that
         * entry carries no command.
         */
        CALL_US(type = "callUs")
    }

    /**
     * Defines Category with optional [titleRes] and list of [items] for that category.
     */
    data class AccountMenuCategory(
        val titleRes: Int? = null,
        val items: List<AccountMenuItem>
    )

}
