/*
 * Keeps small string values encrypted with ConfigCipher, either as entries in a per-key JSON
 * object ("system config") or in a named SharedPreferences file. A system-config write reads the
 * current JSON back through FileStore.read, merges in the new encrypted value, and publishes the
 * whole object as a JVM system property. When ToastUtil reports external storage, the same object
 * is also written to a file in a hidden directory. Both system-config methods lock on the class,
 * so one caller's read-merge-write cannot interleave with another's. All four methods swallow
 * failures: reads return null and writes do nothing.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import toast.ToastUtil;

import org.json.JSONObject;

import common.StringUtil;

import secure.ConfigCipher;

import files.FileStore;

import app.util.PrefsUtil;

public class ConfigStore {
    /**
     * Returns null in several cases: either key is empty, FileStore.read gives nothing, objectKey
     * is absent (getString throws and the catch returns null), or decryption fails. Otherwise it
     * returns the decrypted value.
     */
    public static String readSystemConfig(String cKey, String objectKey) {
        synchronized (ConfigStore.class) {
            String value = null;
            if (!StringUtil.isEmpty(cKey) && !StringUtil.isEmpty(objectKey)) {
                try {
                    String readContent = FileStore.read(cKey);
                    if (StringUtil.isEmpty(readContent)) {
                        return null;
                    }
                    String storedValue = new JSONObject(readContent).getString(objectKey);
                    if (!StringUtil.isEmpty(storedValue)) {
                        // An empty stored string skips decryption, so value stays null.
                        value = ConfigCipher.decrypt(ConfigCipher.getKey(), storedValue);
                    }
                    return value;
                } catch (Throwable th) {
                    return null;
                }
            }
            return null;
        }
    }

    public static void writeSystemConfig(String cKey, String objectKey, String values) {
        synchronized (ConfigStore.class) {
            if (!StringUtil.isEmpty(cKey) && !StringUtil.isEmpty(objectKey)) {
                try {
                    String readContent = FileStore.read(cKey);
                    // Starting from an empty object, and falling back to one when the stored text
                    // is not valid JSON, lets the write go ahead and replace corrupt content.
                    // Other keys in a valid object are kept.
                    JSONObject config = new JSONObject();
                    if (StringUtil.isNotEmpty(readContent)) {
                        try {
                            config = new JSONObject(readContent);
                        } catch (Exception e) {
                            config = new JSONObject();
                        }
                    }
                    // Only the value is encrypted; object keys stay readable in the JSON.
                    config.put(objectKey, ConfigCipher.encrypt(ConfigCipher.getKey(), values));
                    String configJson = config.toString();
                    try {
                        // A failure to set the property is ignored so the file write still runs.
                        System.setProperty(cKey, configJson);
                    } catch (Throwable th) {
                    }
                    if (ToastUtil.hasExternalStorage()) {
                        // For cKey "abc" the target is <external storage root>/.SystemConfig/abc.
                        File file = new File(Environment.getExternalStorageDirectory(), "." + "SystemConfig" + File.separator + cKey);
                        try {
                            // UTF-8, the charset FileStore.read reads it back with.
                            file.getParentFile().mkdirs();
                            // The file is overwritten whole, not appended to.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(configJson.getBytes(StandardCharsets.UTF_8));
                            }
                        } catch (Exception e2) {
                        }
                    }
                } catch (Throwable th2) {
                }
            }
        }
    }

    /**
     * Reads what writePrefValue stored. It returns null for a null context, empty names, a missing
     * or empty entry, or a decryption failure.
     */
    public static String readPrefValue(Context context, String settings, String objectKey) {
        if (context == null || StringUtil.isEmpty(settings) || StringUtil.isEmpty(objectKey)) {
            return null;
        }
        try {
            // The empty default means a missing key and an empty stored value both return null.
            String string = context.getSharedPreferences(settings, Context.MODE_PRIVATE).getString(objectKey, "");
            if (StringUtil.isEmpty(string)) {
                return null;
            }
            return ConfigCipher.decrypt(ConfigCipher.getKey(), string);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Does nothing when context is null or either name is empty. PrefsUtil.save gets a one-entry
     * map, and any encryption or save failure is dropped.
     */
    public static void writePrefValue(Context context, String settings, String objectKey, String values) {
        if (!StringUtil.isEmpty(settings) && !StringUtil.isEmpty(objectKey) && context != null) {
            try {
                String encrypted = ConfigCipher.encrypt(ConfigCipher.getKey(), values);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(objectKey, encrypted);
                PrefsUtil.save(context, settings, hashMap);
            } catch (Throwable th) {
            }
        }
    }
}
