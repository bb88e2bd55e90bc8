/*
 * Integer constants; footerNoteIcon copies the value of R.drawable.footer_note_icon.
 */
package ui.ids2;

import cz.pridador.media.R;

public final class ImageIds {
    public static final int IMAGE = 2131231166;

    public static final int footerNoteIcon = R.drawable.footer_note_icon;
}
