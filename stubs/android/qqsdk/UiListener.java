// Stand-in for the Tencent QQ open SDK's result listener (IUiListener).
package qqsdk;

public interface UiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
