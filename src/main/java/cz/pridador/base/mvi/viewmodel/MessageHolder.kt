/*
 * Declares a single read-only message property that holds an Event wrapping a StringResource.
 */
package cz.pridador.base.mvi.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

interface MessageHolder {
    val message: Event<StringResource>
}
