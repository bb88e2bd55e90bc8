/*
 * Optional max and min bounds typed to a Number subtype.
 */
package cz.pridador.base.utils.form.model.data

interface NumericalValue<T : Number> {
    val max: T?
    val min: T?
}
