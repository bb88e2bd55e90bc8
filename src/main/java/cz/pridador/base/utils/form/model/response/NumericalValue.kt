package cz.pridador.base.utils.form.model.response

/**
 * Optional numeric bounds for a field; min or max may be null.
 */
interface NumericalValue<T : Number> {

    /**
     * The minimum allowed value.
     */
    public val min: T?

    /**
     * The maximum allowed value.
     */
    public val max: T?
}
