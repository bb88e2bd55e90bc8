/*
 * Declares the navigation actions that every UserNavigation implementation shares beyond self from
 * SelfEntity: parcel lockers and product comparison.
 */
package cz.pridador.base.user.web.data.repository.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.Descriptor
import cz.pridador.base.utils.action.model.data.SelfEntity

interface UserNavigation: SelfEntity {
    override val self: Descriptor
    val parcelLockers: AppAction
    val productComparison: AppAction
}
