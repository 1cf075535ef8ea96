// Stand-in for the Meiqia customer-service SDK's intent builder (MQIntentBuilder): an intent for
// the SDK's chat screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        return new Intent().setClassName(context, "com.meiqia.meiqiasdk.activity.MQConversationActivity");
    }
}
