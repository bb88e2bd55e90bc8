package app.res.layout;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DialogTags {
    public static final int inputField = R.id.input_field;
    public static final int twoFactorTarget = R.id.two_factor_target;
    public static final int PASSWORD = R.id.password;
    public static final int CONFIRM_PASSWORD = R.id.confirm_password;
}
