/*
 * Turns contact-screen navigation requests into NavCommand objects, serving two navigation
 * interfaces with one class. Billing, phone and terms targets map straight to their command types,
 * while the web route goes through the injected WebNavigationRouter. The section flags are left
 * abstract, so each concrete subclass decides which contact sections appear.
 */
package contact.navigation

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.api.contact.api.model.data.TermsList
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.contact.navigation.command.BillingInfoNavCommand
import cz.pridador.base.contact.navigation.command.TermsNavCommand
import cz.pridador.base.navigation.command.DialPhoneCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import app.contact2.ContactNavigation
import app.contact.ContactNavigator as ContactRouter
import web.WebNavigationRouter

abstract class ContactNavigator(
    private val webNavigationRouter: WebNavigationRouter
) : ContactNavigation, ContactRouter {

    override fun billingInfo(billingInfo: BillingInfo): NavCommand = BillingInfoNavCommand(billingInfo)

    override fun contactPhone(phone: String): NavCommand = DialPhoneCommand(phone = phone)

    override fun terms(termsList: TermsList): NavCommand = TermsNavCommand(termsList)

    /**
     * Wraps the URL in a Load request, so the web router builds the command that loads that page.
     */
    override fun web(url: String): NavCommand =
        webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(url)))

    /**
     * Each subclass decides whether this section is available.
     */
    abstract override fun showBillingInformation(): Boolean

    abstract override fun showContactForm(): Boolean

    abstract override fun showPlaces(): Boolean
}
