/*
 * Exposes one layout resource id as a compile-time constant for callers.
 */
package cz.pridador.base.dialog.compose;

/**
 * Android resource id.
 */
public final class ComposeDialogLayouts {
    public static final int layoutResId = 2131231333;
}
