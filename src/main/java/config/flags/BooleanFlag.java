/*
 * Immutable holder for one boolean value, fixed at construction.
 */
package config.flags;

public class BooleanFlag {
    public final boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }
}
