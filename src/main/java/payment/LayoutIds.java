package payment;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutIds {
    public static final int dialog_security_code_complement = R.layout.dialog_security_code_complement;
}
