// Stand-in for the Tencent QQ open SDK's default listener (DefaultUiListener).
package qqapi;

import qqsdk.UiListener;

public abstract class DefaultUiCallback implements UiListener {
}
