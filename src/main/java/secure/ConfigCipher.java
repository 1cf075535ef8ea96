/*
 * AES with a key string: encrypt turns UTF-8 text into Base64 without line breaks, and decrypt
 * undoes both steps. Both build their Cipher through cipher, so a value only decrypts with the key
 * it was encrypted with.
 */
package secure;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The security SDK's storage cipher for ConfigStore.
 */
public final class ConfigCipher {
    private ConfigCipher() {
    }

    /**
     * Stored config values (ConfigStore) are kept AES-encrypted with this key, as Base64 text.
     */
    public static String getKey() {
        return "drasanix";
    }

    public static String encrypt(String key, String value) throws Exception {
        return Base64.encodeToString(cipher(key, Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws Exception {
        return new String(cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static Cipher cipher(String key, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // The key's UTF-8 bytes are cut or zero-padded to 16, an AES-128 key: a 5-byte key gains
        // 11 zero bytes, and a 20-byte key loses its last 4.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return cipher;
    }
}
