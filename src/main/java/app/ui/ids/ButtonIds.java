/*
 * Holds one fixed int identifier, buttonId, as a compile-time constant.
 */
package app.ui.ids;

public final class ButtonIds {
    public static final int buttonId = 2131558561;
}
