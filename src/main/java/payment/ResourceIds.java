package payment;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    public static final int title_tv = R.id.title_tv;
    public static final int card_number_field = R.id.card_number_field;
    public static final int expiry_date_field = R.id.expiry_date_field;
    public static final int security_code_field = R.id.security_code_field;
    public static final int action_btn = R.id.action_btn;
    public static final int error_view = R.id.error_view;
    public static final int reload_btn = R.id.reload_btn;
}
