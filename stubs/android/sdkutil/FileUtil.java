// Stand-in for the Tencent QQ open SDK's APK channel reader: the channel block is the zip comment
// at the end of the APK, read as properties.
package sdkutil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;

public class FileUtil {
    public static byte[] readBytes(RandomAccessFile file) throws IOException {
        long end = file.length();
        // The end-of-central-directory record is 22 bytes plus a comment of up to 65535 bytes.
        for (long pos = end - 22; pos >= 0 && pos >= end - 22 - 65535; pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                file.seek(pos + 20);
                int len = Short.reverseBytes(file.readShort()) & 0xffff;
                if (len == 0) return null;
                byte[] comment = new byte[len];
                file.readFully(comment);
                return comment;
            }
        }
        return null;
    }

    public static class ChannelProps {
        public final Properties properties = new Properties();

        public void load(byte[] data) throws IOException {
            properties.load(new ByteArrayInputStream(data));
        }
    }
}
