package app.res.string;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ChatResources {
    public static final int chat_button_close_btn = R.id.chat_button_close_btn;
}
