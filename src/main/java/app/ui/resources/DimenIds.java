/*
 * Holds one fixed int identifier, marginId, as a compile-time constant.
 */
package app.ui.resources;

public final class DimenIds {
    public static final int marginId = 2131165664;
}
