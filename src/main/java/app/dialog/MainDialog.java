/*
 * Two-button message dialog built through Builder. The constructor creates the dialog, inflates
 * its layout and sizes the window. The caller then sets the public text and callback fields, and
 * build() applies them and returns the dialog for the caller to show. The static activity and
 * sharedText are shared across all instances, and each new Builder overwrites both. Because
 * getCode returns sharedText, every MainDialog reports the empty string set by the latest Builder.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvivan.drasanix.R;

import screen.ScreenUtils;

public final class MainDialog extends BaseDialog {
    /**
     * Holds the activity from the most recent Builder, for all dialogs, even after those dialogs
     * close.
     */
    public static Activity activity;
    public static String sharedText;

    public static final class Builder {
        public MainDialog dialog;
        public String confirmText;
        public String leftText;
        public String content;
        public String titleText;
        /**
         * Callbacks receive the dialog. The button handlers never dismiss it themselves, so a
         * callback must call dismiss if the dialog should close.
         */
        public ClickCallback confirmListener;
        public ClickCallback leftListener;
        public View view;

        public interface ClickCallback {
            void onClick2(Dialog dialog);
        }

        public Builder(Activity it) {
            MainDialog.activity = it;
            MainDialog.sharedText = "";
            MainDialog mainDialog = new MainDialog(it);
            this.dialog = mainDialog;
            View inflate = ((LayoutInflater) it.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_main_layout, (ViewGroup) null);
            this.view = inflate;
            mainDialog.addContentView(inflate, new ViewGroup.LayoutParams(-1, -2));
            WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
            // Window width is the screen width minus a 30 dp margin. For example, if the screen is
            // 1080 px and dp2px(30) gives 90, the dialog is 990 px wide.
            attributes.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0f);
            attributes.height = -2;
            attributes.dimAmount = 0.5f;
            this.dialog.getWindow().setAttributes(attributes);
        }

        /**
         * Text fields are read only once, here, so changes made after build() do not appear.
         * Listeners, by contrast, are read at click time, so a listener assigned after build() is
         * still called.
         */
        public final MainDialog build() {
            this.view.findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The field is read when the button is clicked, and a null listener makes the
                    // click do nothing.
                    ClickCallback clickCallback = Builder.this.leftListener;
                    if (clickCallback != null) {
                        clickCallback.onClick2(Builder.this.dialog);
                    }
                }
            });
            this.view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ClickCallback clickCallback = Builder.this.confirmListener;
                    if (clickCallback != null) {
                        clickCallback.onClick2(Builder.this.dialog);
                    }
                }
            });
            // When a text is null, the confirm and cancel string resources are used instead.
            if (this.confirmText != null) {
                ((TextView) this.view.findViewById(R.id.btn_confirm)).setText(this.confirmText);
            } else {
                ((TextView) this.view.findViewById(R.id.btn_confirm)).setText(R.string.confirm);
            }
            if (this.leftText != null) {
                ((TextView) this.view.findViewById(R.id.btn_left)).setText(this.leftText);
            } else {
                ((TextView) this.view.findViewById(R.id.btn_left)).setText(R.string.cancel);
            }
            // A null content leaves whatever text the layout already holds.
            if (this.content != null) {
                ((TextView) this.view.findViewById(R.id.content)).setText(this.content);
            }
            TextView textView = (TextView) this.view.findViewById(R.id.title);
            // With no title, the view is set to GONE, so it takes up no space.
            if (this.titleText != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(this.titleText);
            } else {
                textView.setVisibility(View.GONE);
            }
            this.dialog.setContentView(this.view);
            // The dialog can be closed with the back key or by tapping outside, which runs neither
            // callback.
            this.dialog.setCancelable(true);
            this.dialog.setCanceledOnTouchOutside(true);
            return this.dialog;
        }
    }

    public MainDialog(Context context) {
        super(context, R.style.mainDialog);
    }

    @Override // BaseDialog
    public final String getCode() {
        return sharedText;
    }
}
