package app.dialog;

import android.content.Context;

import com.dalvivan.drasanix.R;

/**
 * TypeBDialog类是BaseDialog类的子类
 */
public final class TypeBDialog extends BaseDialog {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TypeBDialog(Context context) {
        // 调用父类的构造函数
        super(context, R.style.CustomDialogStyle);
    }

    /**
     * 获取类型代码
     *
     * @return 类型代码
     */
    @Override
    public final String getCode() {
        // 返回类型代码
        return "69";
    }
}
