/*
 * Contract for contact navigation: three flags decide which sections show, and two methods turn
 * billing or terms data into navigation commands.
 */
package app.contact

import cz.pridador.base.api.contact.api.model.data.BillingInfo
import cz.pridador.base.api.contact.api.model.data.TermsList
import cz.pridador.base.utils.navigation.command.NavCommand

interface ContactNavigator {

    fun showPlaces(): Boolean

    fun showBillingInformation(): Boolean

    fun showContactForm(): Boolean

    fun billingInfo(billingInfo: BillingInfo): NavCommand

    fun terms(termsList: TermsList): NavCommand
}
