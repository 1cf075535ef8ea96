/*
 * Dialog type with code 26 and a static instance field that lets click handlers reach it.
 */
package app.dialog;

import android.content.Context;

import com.dalvivan.drasanix.R;

/**
 * TypeADialog类，继承自BaseDialog类
 */
public final class TypeADialog extends BaseDialog {
    /**
     * ConfirmFilterClick dismisses through this field, so it must point to the shown dialog before
     * a confirm click.
     */
    public static TypeADialog instance;

    public interface ConfirmCallback {
    }

    /**
     * 获取类型代码
     *
     * @return 类型代码
     */
    @Override
    public final String getCode() {
        return "26";
    }

    /**
     * 构造函数，创建一个对话框实例
     *
     * @param context 当前的上下文
     */
    public TypeADialog(Context context) {
        // 调用父类的构造函数，设置对话框的样式
        super(context, R.style.CustomDialogStyle);
    }
}
