package cz.pridador.base.widget.misc.compose;

import cz.pridador.media.R;

/**
 * Resource IDs used by the miscellaneous compose widgets.
 */
public final class ComposeStringIds {
    /**
     * Compile-time constant inlined by callers; recompile them after changing it.
     */
    public static final int stringId = 2131886658;

    public static final int uploadFileTitle = R.string.upload_file_title;
}
