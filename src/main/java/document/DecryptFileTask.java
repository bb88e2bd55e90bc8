/*
 * Decrypts a protected file into one fixed file in the app's private files directory through the
 * native Wrapper, and reports the outcome in the Bundle it is given. Loading the class loads the
 * native library and registers a licence key with the application context, so MediaBaseApplication
 * must already hold a context. sendMsg checks free space first and decrypts only when the input
 * fits. It then writes the output path, prefixed with the file URI prefix, and an error code into
 * the Bundle.
 */
package document;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import cz.pridador.base.utils.resource.AndroidStringResource;
import cz.pridador.decryptor.Wrapper;
import cz.pridador.media.common.util.BundleStringResourceKt;
import cz.pridador.media.common.util.MediaBaseApplication;
import files.FileExtensionUtils;
import app.messaging.Messenger;
import resources.ids.StringIds;

import java.io.File;

public class DecryptFileTask implements Messenger  {

    private String path;
    private String key;

    static {
        // Runs once, when the class is first initialized, before any Wrapper call in sendMsg.
        System.loadLibrary("Decryption");
        Wrapper.setLicenceKey(MediaBaseApplication.getContext(),"LICENCE_KEY_PLACEHOLDER");
    }

    public DecryptFileTask(String path, String key) {
        this.key = key;
        this.path = path;
    }

    /**
     * Free bytes on the data partition, as available blocks times block size: 1000 blocks of 4096
     * bytes give 4096000.
     */
    public static long getAvailableStorage() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;

    }

    public static String getOutputFilePath() {
        // Every decryption writes to this same file, so a later call replaces the previous output.
        return MediaBaseApplication.getContext().getFilesDir() + File.separator + "mdsql.kld";
    }

    @Override
    public void sendMsg(Context context, int tag, Bundle data) {

        // Scheme prefixes are removed so File can read the path. The field itself is changed, so a
        // later call sees the stripped path.
        this.path = this.path.replaceFirst("content://", "");
        this.path = this.path.replaceFirst("file://", "");

        String prefix = FileExtensionUtils.INSTANCE.getFileUriPrefix();
        String outputFilePath = getOutputFilePath();
        File inputFile = new File(path);

        // Compares the encrypted input's size with free space, since the decrypted copy lands on
        // the data partition. When it does not fit, errorCode 1 and a not-enough-storage message
        // are set and nothing is decrypted.
        if (inputFile.length() > getAvailableStorage()) {
            data.putInt("errorCode", 1);
            BundleStringResourceKt.putStringResource(data, "errorMsg", AndroidStringResource.Companion.fromInt(StringIds.notEnoughStorage));
            return;
        }

        // The key string is passed as bytes in the platform default charset.
        Wrapper.decryptFile(this.path, outputFilePath, key.getBytes());

        // When the caller nested an open-intent Bundle, the path goes there instead of at the top
        // level; errorCode is always written at the top level.
        Bundle intent = data.getBundle("issueOpenIntent");

        if (intent != null) {
            intent.putString("path", prefix + outputFilePath);
        }else{
            data.putString("path", prefix + outputFilePath);
        }

        data.putInt("errorCode", 0);
    }

    @Override
    public boolean requiresConnection() {
        return false;
    }

    @Override
    public void cancel() {
    }
}
