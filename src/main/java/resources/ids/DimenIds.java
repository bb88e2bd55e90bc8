/*
 * Provides the reader_top_margin dimension id under a camelCase name, beside two raw constants.
 */
package resources.ids;

import cz.pridador.media.R;

public final class DimenIds {
    public static final int ID_7F0700DE = 2131165406;
    public static final int ID_7F0702FB = 2131165947;

    public static final int readerTopMargin = R.dimen.reader_top_margin;
}
