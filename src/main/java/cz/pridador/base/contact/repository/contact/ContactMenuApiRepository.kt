package cz.pridador.base.contact.repository.contact

import app.contact.ContactNavigator as ContactMenuApiProvider
import app.contact2.ContactNavigation as ContactMenuNavigationRouter
import country.HungaryCountry
import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.api.contact.api.model.data.Terms
import cz.pridador.base.api.contact.api.model.data.TermsList
import cz.pridador.base.contact.api.ContactKtorService
import cz.pridador.base.contact.model.contact.data.Contacts
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.navigation.command.EmailCommand
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import menu.items.MenuItemsProvider
import app.navigation.resolve.NavigationReference
import app.navigation.forms.FormNavigation as PersonalDeliveryNavigationRouter
import javax.inject.Provider
import resources.PrimaryColors
import resources.PrimaryIcons
import app.resources.primary.PrimaryStringIds
import user.UserCommonRepository

class ContactMenuApiRepository(
    private val service: Provider<ContactKtorService>,
    private val contactMenuNavigationRouter: ContactMenuNavigationRouter,
    private val contactMenuApiProvider: ContactMenuApiProvider,
    private val userCommonRepository: UserCommonRepository<*, *>,
    private val personalDeliveryNavigationRouter: PersonalDeliveryNavigationRouter,
) : MenuItemsProvider, ContactRepository {

    @Suppress("KotlinConstantConditions")
    override fun getMenuItems(initData: Unit?): Flow<List<MenuItem>> = flow {
        // The country is read once, when the flow is collected. The country-dependent items stay
        // fixed for this emission even if the user changes later.
        val shared: AuthShared = when (val user = userCommonRepository.user().value) {
            is Authorization.Authorized -> user.data
            is Authorization.Unauthorized -> user.data
        }
        // A match needs HungaryCountry's equals to treat a new instance as equal to the user's
        // country. Any other country gets no extra items.
        val countryDependentItems = when (shared.country) {
            HungaryCountry() -> listOf(
                MenuItem.Button(
                    title = FormattedText.fromInt(PrimaryStringIds.errorId),
                    description = null,
                    iconResId = PrimaryIcons.termsIcon,
                    colorResId = PrimaryColors.termsColor,
                    commandBlock = NavigationReference.CommandBlockReference {
                        contactMenuNavigationRouter.web("https://m.shop.example/altalanos-szerzodesi-feltetelek-art10097.htm")
                    },
                    isArrowVisible = true,
                ),
                MenuItem.Button(
                    title = FormattedText.fromInt(PrimaryStringIds.labelId),
                    description = StringResource.fromString("info@shop.example"),
                    iconResId = PrimaryIcons.infoIcon,
                    colorResId = PrimaryColors.termsColor,
                    commandBlock = NavigationReference.CommandBlockReference {
                        // This address must match the description shown on the same button.
                        EmailCommand(
                            emailAddress = "info@shop.example",
                        )
                    },
                    isArrowVisible = true,
                ),
            )

            else -> emptyList()
        }

        // Items appear in this order: contacts in server order, then the sales-network entry, then
        // the country-dependent items. contacts() is collected twice here, and each collection
        // calls getContacts() again.
        emit(
            listOf(
                (
                    contacts().first().data.mapNotNull {
                        // Contact ids: 1 help article, 2 phone, 4 billing info, 6 terms
                        when (it.id) {
                            // The help article is dropped when showContactForm() is false. With no
                            // articleUrl it still shows, but the button has no command.
                            1 -> {
                                ContactMenuItem(
                                    title = it.title,
                                    description = it.text,
                                    commandBlock = it.articleUrl?.let { { contactMenuNavigationRouter.web(it) } },
                                    iconResId = PrimaryIcons.infoIcon,
                                    colorResId = PrimaryColors.articleColor,
                                ).takeIf { contactMenuApiProvider.showContactForm() }
                            }

                            // A null phone leaves the button without a command; the row is still
                            // listed.
                            2 ->
                                ContactMenuItem(
                                    title = it.title,
                                    description = it.text,
                                    commandBlock = it.phone?.let { { contactMenuNavigationRouter.contactPhone(it) } },
                                    iconResId = PrimaryIcons.phoneIcon,
                                    colorResId = PrimaryColors.phoneColor,
                                )

                            // The billing entry is dropped completely when
                            // showBillingInformation() is false.
                            4 -> {
                                ContactMenuItem(
                                    title = it.title,
                                    description = null,
                                    commandBlock =
                                        {
                                            val billingShared: AuthShared =
                                                when (val user = userCommonRepository.user().value) {
                                                    is Authorization.Authorized -> user.data
                                                    is Authorization.Unauthorized -> user.data
                                                }
                                            if (billingShared.country == HungaryCountry()) {
                                                // Unlike the items above, the billing target is
                                                // chosen when the item is tapped. It uses the user
                                                // at that moment, not the one read at collection.
                                                contactMenuNavigationRouter.web("https://www.shop.example/szamlazasi-informaciok-art10955.htm")
                                            } else {
                                                // Any missing additionalInfo field is passed as
                                                // null. The address always comes from the contact
                                                // text.
                                                contactMenuApiProvider.billingInfo(
                                                    BillingInfo(
                                                        address = it.text,
                                                        ic = it.additionalInfo?.ic,
                                                        dic = it.additionalInfo?.dic,
                                                        info = it.additionalInfo?.info,
                                                    ),
                                                )
                                            }
                                        },
                                    iconResId = PrimaryIcons.billingIcon,
                                    colorResId = PrimaryColors.billingColor,
                                ).takeIf { contactMenuApiProvider.showBillingInformation() }
                            }

                            // Each sub-item becomes one Terms entry, in order. No sub-items gives
                            // an empty TermsList.
                            6 -> ContactMenuItem(
                                title = it.title,
                                description = it.text,
                                commandBlock = {
                                    contactMenuApiProvider.terms(
                                        TermsList(
                                            data = it.subItems.map { Terms(title = it.title, url = it.url) },
                                        ),
                                    )
                                },
                                iconResId = PrimaryIcons.termsIcon,
                                colorResId = PrimaryColors.termsColor,
                            )

                            else -> ContactMenuItem(
                                title = it.title,
                                description = it.text,
                                commandBlock = { NavCommand.doNothing() },
                                iconResId = null,
                                colorResId = PrimaryColors.defaultColor,
                            )
                        }
                    } + contacts()
                        .first()
                        .let { if (contactMenuApiProvider.showPlaces()) it else null }
                        ?.salesNetworkAction
                        ?.let {
                            // A sales-network action without a name is skipped. It is also skipped
                            // when showPlaces() is false or there is no action.
                            val name = it.name ?: return@let null
                            ContactMenuItem(
                                title = name,
                                description = null,
                                commandBlock = {
                                    personalDeliveryNavigationRouter.contacts(form = it.form, title = name)
                                },
                                iconResId = PrimaryIcons.salesNetworkIcon,
                                colorResId = null,
                            )
                        }
                ).mapNotNull { item ->
                    item?.let {
                        // Null entries from either list are removed here. A null commandBlock
                        // gives a button with no command reference.
                        MenuItem.Button(
                            title = FormattedText.fromText(it.title),
                            description = it.description?.let { StringResource.fromString(it) },
                            iconResId = it.iconResId,
                            colorResId = it.colorResId,
                            commandBlock = it.commandBlock?.let { NavigationReference.CommandBlockReference(it) },
                            isArrowVisible = true,
                        )
                    }
                },
                countryDependentItems,
            ).flatten(),
        )
    }

    /**
     * This is an intermediate shape shared by both sources before conversion to MenuItem.Button.
     */
    private data class ContactMenuItem(
        val title: String,
        val description: String?,
        val commandBlock: (() -> NavCommand)?,
        val iconResId: Int?,
        val colorResId: Int?,
    )

    /**
     * Emits the phone number of the phone contact.
     */
    private class PhoneContactFlow(
        private val contacts: Flow<Contacts>,
    ) : Flow<String> {
        /**
         * One phone number is emitted for every Contacts value the source emits.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            contacts.collect(PhoneContactCollector(collector))
        }

        private class PhoneContactCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Contacts> {
            /**
             * Contacts with no id 2 throw NoSuchElementException from first. A null phone on that
             * contact throws IllegalArgumentException. Either one fails the collecting flow.
             */
            override suspend fun emit(value: Contacts) {
                collector.emit(
                    requireNotNull(value.data.first { it.id == 2 }.phone) { "No contact with phone found" },
                )
            }
        }
    }

    /**
     * The flow is cold, so every collection starts a fresh service.get() and getContacts() call.
     * Nothing is cached.
     */
    override fun contacts(): Flow<Contacts> = flow {
        emit(Contacts(service.get().getContacts()))
    }

    /**
     * Each collection of the returned flow fetches contacts once.
     */
    override fun phoneContact(): Flow<String> = PhoneContactFlow(contacts())

    companion object
}
