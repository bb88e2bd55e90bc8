/*
 * Contract exposing contact data as flows: the full Contacts model and, separately, a phone
 * contact string.
 */
package cz.pridador.base.contact.repository.contact

import cz.pridador.base.contact.model.contact.data.Contacts
import kotlinx.coroutines.flow.Flow

interface ContactRepository {

    fun contacts(): Flow<Contacts>

    fun phoneContact(): Flow<String>
}
