/*
 * Requires every implementing type to expose a country and a user language.
 */
package cz.pridador.base.user.common.repository.model

import country.Country
import language.selection.Language

interface AuthShared {
    val country: Country
    val userLocale: Language
}
