package cz.pridador.base.widget.state.compose;

/**
 * Resource IDs used by the state compose widgets.
 */
public final class ComposeColorIds {
    /**
     * Both color IDs are inlined by callers, so edits require recompiling them.
     */
    public static final int firstColorId = 2131100434;

    public static final int secondColorId = 2131100435;
}
