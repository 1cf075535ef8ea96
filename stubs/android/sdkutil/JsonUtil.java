// Stand-in for the Tencent QQ open SDK's JSON parse helper.
package sdkutil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static JSONObject parse(String json) throws JSONException {
        return new JSONObject(json);
    }
}
