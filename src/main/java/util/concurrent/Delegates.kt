/*
 * Lets both value types back properties through `by`, so each property read invokes the supplier.
 */
package util.concurrent

import kotlin.reflect.KProperty

operator fun <T> ComputableValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = this()

operator fun <T> ComputedValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = this()
