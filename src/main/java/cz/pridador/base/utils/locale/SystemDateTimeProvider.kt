/*
 * Shared default provider; invoking it with a locale builds a new formatter.
 */
package cz.pridador.base.utils.locale

import java.util.Locale

object SystemDateTimeProvider : DateTimeProvider {

    operator fun invoke(locale: Locale) = LocaleDateFormatter(locale)

}
