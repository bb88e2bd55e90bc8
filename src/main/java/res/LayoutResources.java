package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutResources {
    public static final int voucherActivationDialog = R.layout.voucher_activation_dialog;
    public static final int activationDialog = R.layout.activation_dialog;
}
