/*
 * Handles the response of a preview request for a PreviewZhiyuanFragment, while failures go to
 * ApiGaoObserver's default handling. On success it copies the returned school list into both the
 * fragment's items and the hosting PreviewZhiyuanActivity's schoolList. It then redraws the
 * fragment's adapter.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 预览志愿数据回调处理类
 */
public final class PreviewZhiyuanObserver extends ApiGaoObserver {
    public final PreviewZhiyuanFragment host;

    /**
     *
     * @param host 所属Fragment
     * @param act Activity
     */
    public PreviewZhiyuanObserver(PreviewZhiyuanFragment host, Activity act) {
        super(act,true);
        this.host = host;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        ZhiyuanMoniResponseBean bean = (ZhiyuanMoniResponseBean) t;
        // Both lists are cleared before filling, so each response replaces earlier data instead of
        // appending to it; the activity casts below require the fragment to be attached to a
        // PreviewZhiyuanActivity.
        host.items.clear();
        host.items.addAll(bean.schoolList);
        ((PreviewZhiyuanActivity) host.getActivity()).schoolList.clear();
        ((PreviewZhiyuanActivity) host.getActivity()).schoolList.addAll(bean.schoolList);
        host.adapter.notifyDataSetChanged();
    }

}
