/*
 * Declares two static methods with native bodies, which can be called only once a matching native
 * library is loaded.
 */
package cz.pridador.decryptor;

import android.content.Context;

public class Wrapper {

    public static native void setLicenceKey(Context context, String key);

    public static native void decryptFile(String inputFile, String outputFile, byte[] rawContent);

}
