package app.dialog;

import android.content.Context;

import com.dalvivan.drasanix.R;

/**
 * 自定义对话框类，继承自 BaseDialog 类
 */
public final class TypeCDialog extends BaseDialog {
    /**
     * 默认标志，值为 0
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * 构造函数，创建对话框对象，样式为 CustomDialogStyle
     * @param context 上下文
     */
    public TypeCDialog(Context context) {
        // Uses the same style as the other dialogs.
        super(context, R.style.CustomDialogStyle);
    }

    /**
     * 获取类型代码
     * @return 类型代码
     */
    @Override
    public final String getCode() {
        // Returns "69", the same code as TypeBDialog, so the two cannot be told apart by code.
        return "69";
    }
}
