/*
 * Holds one int constant. Because the value is assigned in a static initializer, the field is not
 * a compile-time constant: reads load it at run time instead of being inlined.
 */
package cz.pridador.base.resource;

public final class ResourceIds {
    public static final int FIRST_RESOURCE_ID;

    static {
        FIRST_RESOURCE_ID = 2131296257;
    }
}
