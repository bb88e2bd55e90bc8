package util.device;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.russhwolf.settings.Settings;

public class DeviceIds {
   private static String cachedInstallationId;

   /**
    * Null in gives null out; each byte becomes two lowercase hex digits, so 3 bytes give 6
    * characters.
    */
   public static String toHex(byte[] bytes) {
      if(bytes == null) {
         return null;
      } else {
         StringBuilder ret = new StringBuilder();
         byte[] array = bytes;
         int length = bytes.length;

         for(int index = 0; index < length; ++index) {
            byte aByte = array[index];
            // Masking drops the sign, so byte -1 becomes 255 and is written as "ff".
            int intVal = aByte & 255;
            // Pads single digits, so 10 becomes "0a" rather than "a".
            if(intVal < 16) {
               ret.append("0").append(Integer.toHexString(intVal));
            } else {
               ret.append(Integer.toHexString(intVal));
            }
         }

         return ret.toString();
      }
   }

   public static String decryptBlowfish(String key, byte[] bytes) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // Mode 2 is Cipher.DECRYPT_MODE; key and result use the platform default charset.
         cipher.init(2, keySpec);
         byte[] result = cipher.doFinal(bytes);
         return new String(result);
      } catch (Throwable e) {
         // Any failure, checked or not, reaches the caller unwrapped.
         throw rethrow(e);
      }
   }

   public static byte[] encryptBlowfish(String key, String text) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, keySpec);
         return cipher.doFinal(text.getBytes());
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @SuppressLint({"HardwareIds"})
   public static String getAndroidId(Context context) {
      return android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");
   }

   /**
    * One ID per process: the first call reads it from storage or creates and stores a random UUID,
    * and later calls reuse the cached value.
    */
   public static synchronized String getInstallationId(Settings.Factory settingsFactory) {
      if(cachedInstallationId == null) {
         Settings sharedPreferences = settingsFactory.create("installationPrefs");
         cachedInstallationId = sharedPreferences.getStringOrNull("installationPrefs");
         // An empty stored value counts as absent and is replaced.
         if(cachedInstallationId == null || cachedInstallationId.isEmpty()) {
            cachedInstallationId = UUID.randomUUID().toString();
            sharedPreferences.putString("installationPrefs", cachedInstallationId);
         }
      }

      return cachedInstallationId;
   }

   /**
    * Expects an even-length hex string; two characters give one byte, so "0aff" gives {10, -1}. An
    * odd length throws at the last charAt.
    */
   public static byte[] fromHex(String s) {
      int len = s.length();
      byte[] data = new byte[len / 2];

      for(int i = 0; i < len; i += 2) {
         data[i / 2] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
      }

      return data;
   }

   // Throws the given throwable unchanged without declaring it as a checked exception.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
