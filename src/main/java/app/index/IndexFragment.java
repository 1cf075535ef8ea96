/*
 * Builds the home screen. onCreateView inflates the layout, stores view references, wires one
 * listener per entry, sets up two recycler lists and then calls loadIndex. On success, loadIndex
 * fills styled text, rebuilds the level row, and refreshes the school and article lists that the
 * adapters share by reference. The fragment is registered on EventBus from onCreateView to
 * onDestroyView, reloads on each RefreshUserInfo event and posts NewDrasanixStatusEvent after each
 * load. Each response is kept in indexInfo and in GlobleApplication.instance.indexInfo, and its
 * levels are copied into GlobleApplication.instance.schoolList.
 */
package app.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.adapter.IndexRecommendAdapter;
import com.dalvivan.drasanix.adapter.IndexSchoolAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.ClickHandler;
import app.callback.CommonClickListener;
import app.event.NewDrasanixStatusEvent;
import log.LogUtil;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class IndexFragment extends BaseFragment {

    public static final int NONE = 0;
    /**
     * These view fields are assigned in onCreateView before loadIndex is first called. onSuccess
     * writes to them, so they have to be set before a response is handled.
     */
    public TextView drasanixDaysText;

    public TextView locationText;
    public TextView scoreInfoText;
    public LinearLayout piciContainer;
    public TextView piciText;
    public TextView schoolText;
    public View piciIcon;
    public Button confirmButton;
    public View secondContent;

    public TextView drasanixNumText;
    public TextView celuquNumText;
    public RecyclerView schoolRecyclerView;
    public RecyclerView recommendRecyclerView;

    /**
     * The adapters are built on these same list objects. Updates therefore clear and refill them
     * in place and then call notifyDataSetChanged; assigning a new list would leave the adapters
     * holding the old one.
     */
    public ArrayList articleList = new ArrayList<>();
    public ArrayList schoolList = new ArrayList<>();
    public IndexSchoolAdapter schoolAdapter;
    public IndexRecommendAdapter recommendAdapter;

    /**
     * Null until the first successful load. refreshSchoolList and PiciEditObserver dereference it
     * with no null check, so they rely on a load having completed.
     */
    public IndexRepBean indexInfo;
    /**
     * Used by ScoreUrlClickListener, EntryUrlClickListener and NotificationUrlClickListener
     * through AlipayLauncher. The three URLs differ only in the page path.
     */
    public String scoreUrl = "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=packageA/pages/collegeEE/score/score";
    public String entryUrl = "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=packageA/pages/collegeEE/entry/entry";
    public String notificationUrl = "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=packageA/pages/collegeEE/notification/notificationsearch/notificationsearch";
    @Override
    public final View wrapContent(LayoutInflater inflater, View contentView, Context context) {
        // The error view is produced by BaseFragment's wrapping. Tapping its retry view reruns
        // loadIndex, which does nothing when no network is available.
        View view = super.wrapContent(inflater, contentView, context);
        errorView.findViewById(R.id.tv_retry).
                setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public final void onSingleClick(View v) {
                        loadIndex();
                    }
                });
        return view;
    }
    /**
     * Requests index data and fills the screen on success. It can run many times: from
     * onCreateView, from the retry view and on each RefreshUserInfo event. Every success rebuilds
     * the same views and lists from scratch.
     */
    public final void loadIndex(){
        // With no network, the method returns without a request and without any UI change.
        if (!NetworkUtil.isNetworkAvailable())return;
        CommonReqBean mCommonReqBean = new CommonReqBean();
        PhoneLoginRePBean userinfo = GlobleApplication.instance.userInfo;
        // A logged-out user sends the request without a userId.
        if (userinfo != null) {
            mCommonReqBean.userId = userinfo.userId;
        }
        // The observer gets the activity and true, and the fragment is passed as the final
        // argument. onFail only delegates to ApiGaoObserver.
        NetUserManager.getInstance().index(mCommonReqBean,new ApiGaoObserver(getActivity(), true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onSuccess(Object o) {
                // The response is cast to IndexRepBean; any other type throws ClassCastException
                // here.
                IndexRepBean rspBean = (IndexRepBean) o;
                // The application-wide copy is overwritten on every successful load.
                indexInfo = rspBean;
                GlobleApplication.instance.indexInfo = rspBean;
                // Three size spans split the formatted text. Characters 0 to 5 are 16sp, character
                // 6 up to the second-to-last is 31sp, and the last character is 16sp. For a
                // 10-character string that gives 0–5, 6–8 and 9. The string needs at least 7
                // characters for these ranges to be valid.
                String daysText = getString(R.string.index_test_days,rspBean.drasanixDays);
                SpannableString spannableString = new SpannableString(daysText);
                spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_16sp)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_31sp)), 6, daysText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_16sp)), daysText.length() - 1, daysText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                drasanixDaysText.setText(spannableString);

                // Only newDrasanixStatus == 1 shows the section and posts true. Any other value
                // hides it and posts false.
                secondContent.setVisibility(indexInfo.newDrasanixStatus == 1 ? View.VISIBLE : View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new NewDrasanixStatusEvent(indexInfo.newDrasanixStatus == 1));

                // Both counters use the same index_use_num format, each filled from a different
                // field.
                drasanixNumText.setText(getString(R.string.index_use_num,indexInfo.newDrasanixNum));
                celuquNumText.setText(getString(R.string.index_use_num,indexInfo.enrollNum));

                locationText.setText(indexInfo.provinceName);
                // Any exception while building the score line is printed, and the rest of
                // onSuccess still runs.
                try {
                    scoreInfoText.setText("分数: " + indexInfo.score+ "位次:"+indexInfo.ranking +"名 "+indexInfo.firstSubjects+"+"+indexInfo.toSubjects);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // 处理piciContainer的子view
                try {
                    // When levels is null, both the global list and the existing level views are
                    // left as they were.
                    if(indexInfo.levels!=null) {
                        // The global list is replaced rather than appended to, so it matches the
                        // latest response.
                        GlobleApplication.instance.schoolList.clear();
                        GlobleApplication.instance.schoolList.addAll(indexInfo.levels);
                        piciContainer.removeAllViews(); // 清除现有子view
                        // Each level gets its own TextView. Each TextView has a
                        // LevelEditClickListener bound to it, so a tap sends that view's text as
                        // the level name.
                        for (int i = 0; i < indexInfo.levels.size(); i++) {
                            TextView textView = new TextView(getActivity());
                            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            textView.setText(indexInfo.levels.get(i).name);
                            // Worked number: 40px with a scaledDensity of 3 gives 40 / 3 + 0.5 =
                            // 13.83, which the int cast turns into 13. setTextSize(float) reads
                            // that value as sp.
                            float px = getResources().getDimension(R.dimen.normal_13sp);
                            // px -> sp, rounded
                            textView.setTextSize((int) (px / GlobleApplication.instance.getResources().getDisplayMetrics().scaledDensity + 0.5F));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                            textView.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.normal_8_dp));
                            textView.setOnClickListener(new LevelEditClickListener(IndexFragment.this,textView));
                            piciContainer.addView(textView);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // levelName is shown through index_pici. PiciEditObserver overwrites this text
                // after a level change succeeds.
                piciText.setText(getString(R.string.index_pici,indexInfo.levelName));

                String schoolStr = getString(R.string.index_school,indexInfo.schoolNum);
                // The split point is the first occurrence of that character in the formatted
                // string. Text before it is white at 33sp; text from it to the end is color_198EAE
                // at 12sp. With the character at index 3, indices 0–2 are large and white. If the
                // character is absent, indexOf returns -1, setSpan rejects the range, and this
                // block has no try around it.
                int highlightStartIndex = schoolStr.indexOf("所");
                SpannableString highLightSSB = new SpannableString(schoolStr);
                highLightSSB.setSpan(new ForegroundColorSpan(Color.WHITE),0,highlightStartIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                highLightSSB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_198EAE)),highlightStartIndex,schoolStr.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                highLightSSB.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_33sp)),0,highlightStartIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                highLightSSB.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_12sp)),highlightStartIndex,schoolStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                schoolText.setText(highLightSSB);

                // The response needs a non-null articleList, because addAll throws on null.
                articleList.clear();
                articleList.addAll(indexInfo.articleList);
                // refreshSchoolList picks a new window of recommended schools, so each successful
                // load can show a different five.
                refreshSchoolList(IndexFragment.this);
                if (recommendAdapter != null) {
                    recommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public final void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, this);
    }

    /**
     * Static and takes the fragment as an argument. It reads indexInfo.schoolRecs, so indexInfo
     * has to be non-null. With more than 5 recommendations it copies 5 consecutive entries from a
     * random start; with 5 or fewer it copies them all. A null schoolRecs leaves schoolList
     * untouched and skips the adapter notification.
     */
    public static void refreshSchoolList(IndexFragment fragment) {
        if (fragment.indexInfo.schoolRecs != null) {
            fragment.schoolList.clear();

            if (fragment.indexInfo.schoolRecs.size() > 5) {
                int maxStart = fragment.indexInfo.schoolRecs.size() - 5;
                // With 8 schools, maxStart is 3 and randomStart is 0, 1, 2 or 3.
                int randomStart = (int) (Math.random() * (maxStart + 1));

                // Math.random() is below 1, so randomStart never exceeds maxStart and endIndex
                // never passes schoolRecs.size().
                int endIndex = randomStart + 5;
                for (int i = randomStart; i < endIndex; i++) {
                    fragment.schoolList.add(fragment.indexInfo.schoolRecs.get(i));
                }
            } else {
                fragment.schoolList.addAll(fragment.indexInfo.schoolRecs);
            }
            // The adapter is null only before onCreateView creates it.
            if (fragment.schoolAdapter != null) {
                fragment.schoolAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log("First Fragment onActivityCreated");
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentTitle is taken from the title argument when arguments exist; otherwise it is
        // left unchanged.
        if (getArguments() != null) {
            fragmentTitle = getArguments().getString("title");
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first, container, false);
        // Guarded so a recreated view does not register twice. It is paired with unregister(this) in
        // onDestroyView.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(IndexFragment.this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(IndexFragment.this);
        }
        LinearLayout llInfo = rootView.findViewById(R.id.ll_information);
        // The information block is only ever made visible here, when appSwitch is 1. Otherwise it
        // keeps the visibility set in the layout.
        if(GlobleApplication.instance.activeInfo.appSwitch == 1 &&llInfo != null) {
            llInfo.setVisibility(View.VISIBLE);
        }
        drasanixDaysText = rootView.findViewById(R.id.index_test_days);
        locationText = rootView.findViewById(R.id.index_location);
        scoreInfoText = rootView.findViewById(R.id.index_score_info);
        piciContainer = rootView.findViewById(R.id.index_pici_container);
        piciText = rootView.findViewById(R.id.index_pici);
        piciIcon = rootView.findViewById(R.id.index_pici_icon);
        schoolText = rootView.findViewById(R.id.index_school);
        ImageView ivEdit = rootView.findViewById(R.id.index_edit);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        secondContent = rootView.findViewById(R.id.ll_second_content1);

        // Each entry gets its own listener that holds this fragment. The listeners read the
        // fragment's fields when tapped.
        rootView.findViewById(R.id.search_grade).setOnClickListener(new ScoreUrlClickListener(IndexFragment.this));
        rootView.findViewById(R.id.search_luqu).setOnClickListener(new EntryUrlClickListener(IndexFragment.this));
        rootView.findViewById(R.id.search_notification).setOnClickListener(new NotificationUrlClickListener(IndexFragment.this));
        rootView.findViewById(R.id.index_search_school).setOnClickListener(new SearchSchoolClickListener(IndexFragment.this));
        rootView.findViewById(R.id.index_search_special).setOnClickListener(new SearchSpecialClickListener(IndexFragment.this));
        rootView.findViewById(R.id.index_search_province_line).setOnClickListener(new ProvinceControlLineClickListener(IndexFragment.this));
        rootView.findViewById(R.id.index_search_plan).setOnClickListener(new SearchPlanClickListener(IndexFragment.this));
        // This is the same view as secondContent, so it can be tapped only while newDrasanixStatus
        // is 1.
        rootView.findViewById(R.id.ll_second_content1).setOnClickListener(new SelectSpcClickListener(IndexFragment.this));
        rootView.findViewById(R.id.ll_second_content2).setOnClickListener(new TestEnterClickListener(IndexFragment.this));
        rootView.findViewById(R.id.index_edit).setOnClickListener(new MyGradeTabClickListener(IndexFragment.this));
        rootView.findViewById(R.id.zixun_more).setOnClickListener(new ZixunDetailClickListener(IndexFragment.this));
        rootView.findViewById(R.id.share).setOnClickListener(new PayDialogTabClickListener(IndexFragment.this));
        // Tapping the level label goes to ToggleArrowClickListener. The selectable levels live in
        // piciContainer, which loadIndex rebuilds.
        rootView.findViewById(R.id.index_pici).setOnClickListener(new ToggleArrowClickListener(IndexFragment.this));



        rootView.findViewById(R.id.index_drasanix_ll_num);
        drasanixNumText = rootView.findViewById(R.id.index_drasanix_num);
        celuquNumText = rootView.findViewById(R.id.index_celuqu_num);
        schoolRecyclerView = rootView.findViewById(R.id.recyclerview_school);
        recommendRecyclerView = rootView.findViewById(R.id.recyclerview_recommend);

        // The one-key recommend button and the school refresh text also receive this fragment.
        confirmButton.setOnClickListener(new OnekeyRecommendClickListener(IndexFragment.this));
        rootView.findViewById(R.id.tv_school_refresh).setOnClickListener(new TriggerClickListener(IndexFragment.this));

        // 初始化RecyclerView
        schoolRecyclerView.setLayoutManager(new NonScrollVerticalLayoutManager(getActivity()));
        // Both adapters wrap the fragment's own lists, which loadIndex and refreshSchoolList
        // refill in place.
        schoolAdapter = new IndexSchoolAdapter(schoolList);
        schoolRecyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(ClickHandler.TYPE_3);

        recommendRecyclerView.setLayoutManager(new NonScrollLinearLayoutManager(getActivity()));
        recommendAdapter = new IndexRecommendAdapter(articleList);
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(CommonClickListener.DEFAULT_CLICK);
        // The first load starts here, after every view field that onSuccess uses has been
        // assigned. The returned view goes through wrapContent, which attaches the retry handler
        // to the error view.
        loadIndex();
        return wrapContent(inflater, rootView, getActivity());
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this); // 最后的注销事件总线的订阅操作
    }
    /**
     * Runs on the main thread for each RefreshUserInfo posted while the fragment is registered,
     * and reloads the whole index. The event's contents are not read.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo isRefreshInfo){
        loadIndex();
    }

}
