/*
 * Wraps a fragment's content view in a new FrameLayout root and inflates the error and no-data
 * layouts beside it, keeping the root, content, error and retry views in public fields for later
 * use. Both wrap methods follow the same steps; the tips variant also fills the no-data text. Two
 * guard methods check global user state, show a toast and open the login or profile screen,
 * returning true when the caller should stop.
 */
package ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;

import app.drasanix.fragment.CollectionListFragment;
import app.util.StatusBarUtil;
import core.FragmentRequestContext;
import toast.ToastUtil;

public class BaseFragment extends FragmentRequestContext {
    public boolean isLoading;
    // 加载失败时显示的布局
    public View errorView;
    public View retryView;

    public int layoutMode = 1;
    public String fragmentTitle = "title";
    public FrameLayout contentLayout;
    public View contentChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The root is built from getContext(), and contentView is added as its only child at full
     * width and height.
     */
    public View wrapContent(LayoutInflater layoutInflater, View contentView, Context context) {
        FrameLayout flTop = new FrameLayout(getContext());
        flTop.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        errorView = layoutInflater.inflate(R.layout.layout_error, flTop, false);
        // 无数据提示布局
        View bottomView = layoutInflater.inflate(R.layout.layout_nodata, flTop, false);
        contentLayout = flTop;
        // contentView was the first and only child added, so index 0 returns it.
        contentChild = flTop.getChildAt(0);
        retryView = errorView.findViewById(R.id.tv_retry);

        if (shouldShowRetry()) {
            StatusBarUtil.apply(getActivity(), contentChild);
        }

        return flTop;
    }

    /**
     * 将正文视图包装在 FrameLayout 中，并设置无数据提示视图中的提示文字（可点击链接）
     *
     * @param layoutInflater LayoutInflater
     * @param contentView    正文视图
     * @param mSpan          无数据提示文字
     * @return 返回新的根视图（FrameLayout）
     */
    public final View wrapContentWithTips(LayoutInflater layoutInflater, View contentView, CharSequence mSpan) {
        FrameLayout flTop = new FrameLayout(getContext());
        flTop.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        errorView = layoutInflater.inflate(R.layout.layout_error, flTop, false);
        // 无数据提示布局
        View bottomView = layoutInflater.inflate(R.layout.layout_nodata, flTop, false);
        // The tips text may carry clickable spans, and LinkMovementMethod is what lets those links
        // react to taps.
        TextView tvTips = (TextView) bottomView.findViewById(R.id.tv_nodata_tips);
        tvTips.setText(mSpan);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        contentLayout = flTop;
        contentChild = flTop.getChildAt(0);

        retryView = errorView.findViewById(R.id.tv_retry);

        if (shouldShowRetry()) {
            StatusBarUtil.apply(getActivity(), contentChild);
        }

        return flTop;
    }

    /**
     * Returns true when detail info is missing or has an empty provinceCode, after opening the
     * profile update screen. For example, a user with provinceCode "" is redirected and the call
     * returns true.
     */
    public final boolean checkProfileComplete() {
        MineInfoRepBean myInfoBean = GlobleApplication.instance.userDetailInfo;
        if (myInfoBean == null || TextUtils.isEmpty(myInfoBean.provinceCode)) {
            ToastUtil.show(getActivity(), "请先完善高考资料");
            startActivity(new Intent(getActivity(), PersonalCenterUpdateActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Same pattern for login: true means no userInfo exists and the register screen was started.
     */
    public final boolean checkLoginStatus() {
        if (GlobleApplication.instance.userInfo == null) {
            ToastUtil.show(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), RegisterActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Read only by the two wrap methods to decide whether StatusBarUtil is applied to the content
     * view; false just for CollectionListFragment.
     */
    public boolean shouldShowRetry() {
        return !(this instanceof CollectionListFragment);
    }
}
