package ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ClickDispatcher;
import app.callback.PickerCallbackListener;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SchoolConfig;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import app.util.NetworkUtil;
import app.util.StatusBarUtil;
import core.ActivityRequestContext;
import log.LogUtil;
import toast.ToastUtil;

/**
 * Subclasses supply the layout, initView and initData. onCreate inflates the layout, applies the
 * window flags, and then calls initView before initData.
 */
public abstract class BaseActivity extends ActivityRequestContext {

    /** The handler for UI thread operations */
    public Handler handler;
    /** The root view of the activity's layout */
    public View rootView;
    /** Activities added by this screen */
    public ArrayList activities = new ArrayList();

    // 装载的容器
    public LinearLayout toolbarRoot;
    // 加载失败时显示的布局
    public View errorView;
    /** 无数据时显示的布局 */
    public View noDataView;
    public ImageView backButton;
    public TextView rightTitle;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public TextView titleView;
    public int pageState = 1;
    /** The currently focused EditText */
    public EditText focusedEditText;
    /** Configuration for schools, if loaded */
    public SchoolConfig schoolConfig;
    public boolean isDataReady = false;

    /**
     * Interface for callback when the rank is loaded.
     */
    public interface RankCallback {
    }

    public interface SchoolConfigCallback {
    }

    public abstract int getLayoutResId();

    public abstract void initView(View rootView);

    public abstract void initData();

    /**
     * Returns the host activity of this screen.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Sets up a toolbar with the given title, first icon resource ID, and second icon resource ID.
     *
     * @param title           The title to be displayed in the toolbar.
     * @param firstIconResId  The resource ID for the first icon in the toolbar.
     * @param secondIconResId The resource ID for the second icon in the toolbar.
     */
    public final void setupToolbarWithIcons(String title, int firstIconResId, int secondIconResId) {
        // Call only after onCreate, because rootView is null until then. The back button and title
        // come from the host activity, and the icons come from rootView.
        backButton = getHostActivity().findViewById(R.id.toolbar_back);
        backButton.setVisibility(View.VISIBLE);

        // This local variable hides the field of the same name, so the titleView field is not
        // assigned here.
        TextView titleView = getHostActivity().findViewById(R.id.toolbar_center_title);
        titleView.setText(title);

        firstIcon = rootView.findViewById(R.id.toolbar_first_icon);
        secondIcon = rootView.findViewById(R.id.toolbar_second_icon);

        // A resource ID of 0 means "no icon": the view is GONE and gets neither a background nor a
        // listener.
        secondIcon.setVisibility(secondIconResId != 0 ? View.VISIBLE : View.GONE);
        firstIcon.setVisibility(firstIconResId != 0 ? View.VISIBLE : View.GONE);

        if (firstIconResId != 0) {
            firstIcon.setBackgroundResource(firstIconResId);
            firstIcon.setOnClickListener(new FirstIconClickListener(this));
        }

        if (secondIconResId != 0) {
            secondIcon.setBackgroundResource(secondIconResId);
            secondIcon.setOnClickListener(new SecondIconClickListener(this));
        }

        // Any earlier back listener is replaced. Each toolbar setup call also inflates the state
        // views again.
        backButton.setOnClickListener(new ToolbarBackListener(this));
        inflateStateViews();
    }

    /**
     * Sets up a simple toolbar with a title.
     *
     * @param title The title to be displayed in the toolbar.
     */
    public final void setupSimpleToolbar(String title) {
        setupToolbarWithRightText(title);
    }

    /**
     * Called when the first toolbar icon is clicked.
     */
    public void onFirstIconClick() {
    }

    /**
     * Called when the second toolbar icon is clicked.
     */
    public void onSecondIconClick() {
    }

    /**
     * Sets up a toolbar with the given title; the right text stays hidden.
     *
     * @param title The title to be displayed in the toolbar.
     */
    public final void setupToolbarWithRightText(String title) {
        backButton = getHostActivity().findViewById(R.id.toolbar_back);
        backButton.setVisibility(View.VISIBLE);

        TextView titleView = getHostActivity().findViewById(R.id.toolbar_center_title);
        titleView.setText(title);

        rightTitle = rootView.findViewById(R.id.toolbar_right);
        // rightText is always empty here, so the right title always ends up INVISIBLE. It keeps
        // its layout space, unlike GONE.
        String rightText = "";
        if (!TextUtils.isEmpty(rightText)) {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(rightText);
        } else {
            rightTitle.setVisibility(View.INVISIBLE);
        }
        backButton.setOnClickListener(new BackFinishListener(this));

        inflateStateViews();
    }

    /**
     * Both state views are inflated with attachToRoot false, so they take layout params from
     * toolbarRoot but are not added to it. Each call makes new instances.
     */
    public final void inflateStateViews() {
        LayoutInflater inflater = LayoutInflater.from(getHostActivity());
        toolbarRoot = getHostActivity().findViewById(R.id.ll_toolbar_root);
        errorView = inflater.inflate(R.layout.layout_error, toolbarRoot, false);
        noDataView = inflater.inflate(R.layout.layout_nodata, toolbarRoot, false);
        errorView.findViewById(R.id.tv_retry);
    }

    /**
     * Loads the school config; if it is already loaded, hands it to the listener directly.
     *
     * @param listener callback that receives the config, may be null
     */
    public final void loadSchoolConfig(final SchoolConfigCallback listener) {
        // A cached config is delivered at once, with no request. The listener must implement
        // PickerCallbackListener, otherwise the cast throws. With a null listener the config is
        // fetched again.
        if (listener != null && schoolConfig != null) {
            ((PickerCallbackListener) listener).showPicker(schoolConfig);
            return;
        }
        // When offline this returns silently, and the listener is never called.
        if(!NetworkUtil.isConnected()){
            return;
        }
        CommonReqBean req = new CommonReqBean();
        if (GlobleApplication.instance.userInfo != null) {
            req.userId = GlobleApplication.instance.userInfo.userId;
        }
        NetUserManager.getInstance().getSchoolsConfig(req, new ApiGaoObserver<SchoolConfig>(this, true) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onSuccess(SchoolConfig data) {
                schoolConfig = data;
                // The config is cached even when there is no listener, so a later call can take
                // the shortcut.
                if (listener != null && schoolConfig != null) {
                    ((PickerCallbackListener) listener).showPicker(schoolConfig);
                }
            }

            @Override
            public final void onFail(int errCode, String message) {
                super.onFail(errCode, message);
            }
        }, this);
    }

    /**
     * Loads the rank for a score from the network.
     *
     * @param score    The score to use for rank loading.
     * @param callback The callback to be invoked when the rank is loaded.
     * @param defaultProvinceCode The province code used when the user's profile has none.
     */
    public final void loadRankByScore(String defaultProvinceCode, int score, RankCallback callback) {
        // When offline the callback is never invoked, so the target keeps its old value.
        if(!NetworkUtil.isConnected()){
            return;
        }
        CommonReqBean req = new CommonReqBean();
        MineInfoRepBean personalInfoBean = GlobleApplication.instance.userDetailInfo;
        if (personalInfoBean != null) {
            req.userId = personalInfoBean.userId;
            req.provinceCode = personalInfoBean.provinceCode;
            req.firstSub  = personalInfoBean.firstSubjects;
        }
        // The fallback applies only when the profile is missing or has no province code.
        if (TextUtils.isEmpty(req.provinceCode)) {
            req.provinceCode = defaultProvinceCode;
        }
        req.score = score;
        // RankLoadObserver casts the callback to ClickDispatcher, so other RankCallback types fail
        // on success or failure.
        NetUserManager.getInstance().getRankByScore(req, new RankLoadObserver(this, callback), this);
    }

    //加载省份信息，需判断 listener 为 null 的情况
    public final void loadProvinces(final View.OnClickListener listener) {
        // A non-empty cached list counts as loaded. The listener then runs at once with a null
        // view, so it must not use its argument.
        if (GlobleApplication.instance.tokenList.size() > 0) {
            if (listener != null) {
                listener.onClick(null);
            }
        } else {
            // When offline nothing is loaded and the listener is never called.
            if(!NetworkUtil.isConnected()){
                return;
            }
            CommonReqBean req = new CommonReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                req.userId = userInfo.userId;
            }
            NetUserManager.getInstance().province(req, new ProvinceLoadObserver(this, listener), this);
        }
    }
    public final void loadRankByProvince(int score, EditText targetView, String defaultProvinceName) {
        // An empty province stops the request with a prompt. Otherwise the value is sent as the
        // fallback province code for loadRankByScore.
        if(TextUtils.isEmpty(defaultProvinceName)){
            ToastUtil.show(this,"请先选择省份");
            return;
        }
        try {
            loadRankByScore(defaultProvinceName, score, new ClickDispatcher(targetView, 11));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改键盘为数字键盘，并按 input_content_limit_register 限制可输入的字符
     *
     * @param view EditText
     */
    public final void setDigitsInput(EditText view) {
        // Sets the keyboard type without changing how text is handled. The key listener then
        // limits input to the characters in input_content_limit_register.
        view.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        String digits = getString(R.string.input_content_limit_register);
        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(digits);
        view.setKeyListener(digitsKeyListener);
    }

    /**
     * Overrides the dispatchTouchEvent to hide the keyboard when touching outside the focused EditText.
     *
     * @param event The touch event to be dispatched.
     * @return True if the event is handled, false otherwise.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The keyboard closes when the touch lands outside the
        // focused EditText's window bounds.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean shouldHideKeyboard = false;
            // 触点在当前输入框之外时需要收起键盘
            if (v != null && (v instanceof EditText)) {
                // This keeps the last focused EditText even when the keyboard stays open.
                focusedEditText = (EditText) v;
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                // The comparisons are strict, so a touch exactly on an edge counts as outside.
                // Both event and view coordinates are window-relative.
                shouldHideKeyboard = !(event.getX() > left) || !(event.getX() < right)
                        || !(event.getY() > top) || !(event.getY() < bottom);
            }
            if (shouldHideKeyboard && getSystemService(INPUT_METHOD_SERVICE) != null) {
                //close keyboard
                closeKeyboard(v);
                if (focusedEditText != null) {
                    focusedEditText.clearFocus();
                }
            }
            // The down event is always passed on, so tapping outside still reaches its target.
            return super.dispatchTouchEvent(event);
        }
        // For other actions this does what Activity.dispatchTouchEvent does, which differs only by
        // calling onUserInteraction on ACTION_DOWN.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Hides the input method on the given view.
     *
     * @param v The view on which to hide the input method.
     */
    public static void closeKeyboard(View v) {
        // v must be non-null. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with
        // SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(getMainLooper());

        {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // setSystemUiVisibility replaces the flags rather than adding to them. The later call,
            // which adds LIGHT_STATUS_BAR, decides the final state.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        activities.add(getHostActivity());
        // With a null parent the layout root's own layout params are dropped, and setContentView
        // fills the window instead.
        rootView = LayoutInflater.from(getHostActivity()).inflate(getLayoutResId(), null);
        setContentView(rootView);

        Window window = getWindow();
        // Translucent flags would override the transparent status bar colour, so they are cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        final int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // initView runs before initData so that data loading finds the views already bound.
        initView(rootView);

        initData();

        // Apply status bar mode
        if (shouldApplyStatusTint()) {
            // This runs after initView, so the util sees the populated rootView.
            StatusBarUtil.apply(this, rootView);
        }

        if (needsEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Overrides the onDestroy to perform cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Drops every pending post on this handler so that none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns whether status bar tint should be applied.
     * Subclasses can override this to return false.
     */
    public boolean shouldApplyStatusTint() {
        // MainActivity is excluded. Override this to opt out elsewhere.
        return !(this instanceof MainActivity);
    }

    public boolean needsEventBus() {
        return this instanceof NewDrasanixSelectByCustomSpecialResultActivity;
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtil.log("tongji", getHostActivity().getLocalClassName() + "-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("tongji", getHostActivity().getLocalClassName() + "-onResume");
    }

    /**
     * Returns true when the user is not logged in, after prompting and opening RegisterActivity.
     * Callers should stop when this returns true.
     */
    public final boolean checkLoginOrRegister() {
        if (GlobleApplication.instance.userInfo == null) {
            ToastUtil.show(this, "请先登录");
            startActivity(new Intent(this, RegisterActivity.class));
            return true;
        }
        return false;
    }
}
