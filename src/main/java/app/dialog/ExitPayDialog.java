/*
 * Builds and shows a centred two-button prompt dialog. show creates a new dialog on each call and
 * inflates its layout. It wires the left button to DialogConfirmListener with code 2 and the
 * confirm button to ClickDispatcher kind 1, which calls onSelect(1) and dismisses. Finally it
 * sizes the window and shows the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dalvivan.drasanix.R;

import screen.ScreenUtils;

/**
 * @Desc 退出支付的提示对话框
 */
public final class ExitPayDialog extends BaseDialog {
    /**
     * 默认标志
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * The confirm button delivers 1 here through ClickDispatcher, after which the dialog closes.
     */
    public interface ExitCallback {
        void onSelect(int userChoice);
    }

    /**
     * 获取类型代码
     * @return 类型代码
     */
    @Override
    public final String getCode() {
        return "21";
    }

    /**
     * 构造函数，传入上下文参数
     * @param context 上下文
     */
    public ExitPayDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    /**
     * 展示对话框
     * @param context 上下文
     * @param callback 回调函数
     */
    public static void show(Context context, ExitCallback callback) {
        final ExitPayDialog dialog = new ExitPayDialog(context);
        // The layout is inflated with a null parent, so its root layout size attributes are not
        // applied; the window parameters below set the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_pay_layout, null);
        Button continuePay = view.findViewById(R.id.btn_left);
        Button confirmCancel = view.findViewById(R.id.btn_confirm);

        continuePay.setOnClickListener(new DialogConfirmListener(callback, dialog, 2));
        confirmCancel.setOnClickListener(new ClickDispatcher(callback, dialog, 1));

        dialog.setContentView(view);
        // Cancelling with the back key closes the dialog without calling the callback, since no
        // cancel listener is set.
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // If getScreenWidth gives 1080 and dp2px(50.0f) gives 150, the dialog is 930 pixels wide,
        // and its height follows the content.
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50.0f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
