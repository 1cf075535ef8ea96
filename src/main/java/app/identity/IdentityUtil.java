/*
 * Builds an identity record from stored content and the device id. loadRecord creates and
 * initializes the IdentityStore singleton on first use, then reads the cached content or loads it,
 * returning null when nothing is stored. Otherwise it strips one trailing newline and fills a
 * record with the current time, an empty suffix, and the device id as both deviceId and clientId.
 * checksum hashes the concatenated fields with Adler32.
 */
package app.identity;

import android.content.Context;

import java.util.zip.Adler32;

import app.common.DeviceIdUtil;
import common.StringUtil;

public final class IdentityUtil {

    public static IdentityRecord lastRecord;

    /**
     * Holds the whole of loadRecord, so only one thread builds a record at a time.
     */
    public static final Object LOCK = new Object();

    /**
     * 加载设备ID信息。
     *
     */
    public static IdentityRecord loadRecord(Context context) {
        synchronized (LOCK) {
            //延迟创建存储单例
            if (IdentityStore.instance == null) {
                // The second null check inside the store's lock means init runs once, right after
                // construction.
                synchronized (IdentityStore.lock) {
                    if (IdentityStore.instance == null) {
                        IdentityStore.instance = new IdentityStore(context);
                        IdentityStore.instance.init();
                    }
                }
            }
            IdentityStore store = IdentityStore.instance;
            String content;
            // Reading the cached content and loading it both happen under the store's own monitor.
            synchronized (store) {
                content = store.content;
                if (content == null) {
                    content = store.load();
                }
            }
            //没有存储内容时返回 null
            if (StringUtil.isEmpty(content)) {
                return null;
            }

            //如果内容最后有一个换行符号，则去掉该换行符号
            int endpos = content.length() - 1;
            // Only one newline is removed: "abc\n\n" becomes "abc\n".
            if (endpos >= 0 && '\n' == content.charAt(endpos)) {
                content = content.substring(0, endpos);
            }

            //生成新的记录
            IdentityRecord record = new IdentityRecord();

            record.timestamp = System.currentTimeMillis();
            record.suffix = "";
            record.content = content;
            record.deviceId = DeviceIdUtil.get();
            record.clientId = record.deviceId;
            checksum(record);
            return record;
        }
    }

    /**
     * Adler32 checksum of the record fields, 0 when they are empty.
     *
     */
    public static long checksum(IdentityRecord record) {
        // The fields are joined with no separator, and a null field prints as "null". For example,
        // content "a", clientId "d", timestamp 5, suffix "" and deviceId "d" give "ad5d".
        String text = String.format("%s%s%s%s%s",
                record.content,
                record.clientId,
                record.timestamp,
                record.suffix,
                record.deviceId);
        if (!StringUtil.isEmpty(text)) {
            Adler32 adler32 = new Adler32();
            adler32.reset();
            // getBytes uses the platform default charset, so the checksum of non-ASCII content
            // depends on that charset.
            adler32.update(text.getBytes());
            return adler32.getValue();
        }
        return 0;
    }
}
