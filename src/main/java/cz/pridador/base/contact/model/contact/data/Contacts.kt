/*
 * Pairs the converted contact list with an app action that toData maps from the response.
 */
package cz.pridador.base.contact.model.contact.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction

data class Contacts(val data: List<Contact>, val salesNetworkAction: AppAction) {
    constructor(response: cz.pridador.base.contact.model.contact.response.Contacts) : this(
            response.data.map { Contact(it) },
            response.salesNetworkAction.toData()
    )
}
