/*
 * Holds static setters that an injector calls to fill the injectable fields of a
 * MagazineAttachmentsFragment, one field per call, with no null checks. It sits in the fragment's
 * package because facade is package-private. Each setter simply overwrites its field, so later
 * calls replace earlier values.
 */
package cz.pridador.reader.fragment.magazine;

import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;
import app.logging.api.EventLogger;
import callbacks.IntentProvider;
import com.russhwolf.settings.Settings;
import files.FileProvidersUtils;

/** Field injection for {@link MagazineAttachmentsFragment}. */
public final class MagazineAttachmentsFieldWiring {

    public static void setMediaUtil(MagazineAttachmentsFragment instance, SettingsProvider value) {
        instance.mediaUtil = value;
    }

    public static void setLogger(MagazineAttachmentsFragment instance, EventLogger value) {
        instance.logger = value;
    }

    public static void setCryptoProvider(MagazineAttachmentsFragment instance, FileProvidersUtils value) {
        instance.cryptoProvider = value;
    }

    public static void setDownloader(MagazineAttachmentsFragment instance, IntentProvider value) {
        instance.downloader = value;
    }

    public static void setKeyStore(MagazineAttachmentsFragment instance, Settings.Factory value) {
        instance.keyStore = value;
    }

    /**
     * facade is the sender the fragment passes to startTask for its server requests and returns
     * from getFacadeInstance.
     */
    public static void setFacade(MagazineAttachmentsFragment instance, ServerMsgSender value) {
        instance.facade = value;
    }

}
