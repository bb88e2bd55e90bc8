package flags;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class FlagIcons {
    public static final int flagGb = R.drawable.flag_gb;
    public static final int flagFr = R.drawable.flag_fr;
    public static final int flagDe = R.drawable.flag_de;
    public static final int flagUa = R.drawable.flag_ua;
    public static final int flagCz = R.drawable.flag_cz;
    public static final int flagHu = R.drawable.flag_hu;
    public static final int flagRu = R.drawable.flag_ru;
    public static final int flagSk = R.drawable.flag_sk;
}
