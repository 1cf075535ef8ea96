/*
 * Shows the result of a by-major school search in NewDrasanixSelectBySpecialResultActivity: the
 * number of schools offering the major as coloured HTML text, and the school list through the
 * activity's adapter. For schoolNum 12 the text reads 共找到 12 所高校开设该专业 with 12 drawn in #66A7FF.
 * Failures are left to the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;

import text.TextBuilder;

import com.dalvivan.drasanix.act.NewDrasanixSelectBySpecialResultActivity;
import com.dalvivan.drasanix.netbean.DrasanixSeleResult;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SpecialSchoolResultObserver extends ApiGaoObserver {

    public final NewDrasanixSelectBySpecialResultActivity activity;

    public SpecialSchoolResultObserver(NewDrasanixSelectBySpecialResultActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int status, String msg) {
        super.onFail(status, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        // The result must be a DrasanixSeleResult; any other type throws ClassCastException here.
        DrasanixSeleResult schoolResult = (DrasanixSeleResult) result;
        //显示学校数量
        activity.resultNumView.setText(Html.fromHtml(TextBuilder.newBuilder("共找到 <font color='#66A7FF' >").append(schoolResult.schoolNum).append("</font> 所高校开设该专业").toString()));
        //显示学校列表
        activity.dataList.clear();
        // The list is cleared and refilled, so each search result replaces the previous schools
        // instead of being added to them.
        activity.dataList.addAll(schoolResult.specialSchoolList);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
