/*
 * Collects or edits a student's exam profile (province, school, grade, chosen subjects, score and
 * rank) and sends it as an UpdateUserReqBean. initView builds the grade and subject option lists,
 * picks one of two layouts from the isFromFirst extra, fills fields from the cached user detail
 * when editing, and sets mode from the province's type. refreshSubjects then rebuilds the subject
 * grid and its click rules for that mode. Each edit goes through isFormValid to enable the confirm
 * button, and the subject handlers write comma-joined choices straight into updateReq. The confirm
 * handler adds score and ranking and sends updateReq through one of two NetUserManager calls,
 * chosen by fromFirst.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.callback.JobItemClickListener;
import app.callback.PersonalUpdateToMainObserver;
import app.callback.ProvinceListObserver;
import app.callback.VipUpdateObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CheckWrapper;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.ProvinceBean;
import com.dalvivan.drasanix.netbean.SanjiBean;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;
import app.event.LoginFinishEvent;
import log.LogUtil;
import toast.ToastUtil;
import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完成填写用户信息流程
 */
public class PersonalCenterUpdateActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultValue = 0;
    public EditText scoreInput, scoreFirstInput;
    public EditText rankInput, rankFirstInput;
    public TextView provinceView;
    public TextView schoolView;
    public RecyclerView subjectRecycler;
    public RecyclerView gradeRecycler;
    public ArrayList<SanjiBean.ProvinceListBean.CityListBean> itemList = new ArrayList<>();

    public ArrayList<ArrayList<String>> groupList = new ArrayList<>();
    public Button confirmButton;
    /**
     * Request bean built up in place while the user edits: subject handlers and selectSubject
     * write firstSubjects/toSubjects, initView copies the province and school fields, and the
     * confirm handler adds userId, score and ranking just before sending.
     */
    public UpdateUserReqBean updateReq = new UpdateUserReqBean();
    /**
     * Subject-selection rule taken from the selected province's type: 1 is the arts/science pair,
     * 2 a six-subject grid needing three picks, 3 a seven-subject grid needing three picks, and 4
     * the history/physics pair plus a four-subject grid needing exactly two. It stays 1 when no
     * province matches.
     */
    public int mode = 1;
    /**
     * Placeholder labels; initView overwrites all three with entry years computed from the current
     * year before the grade items are built from them.
     */
    public String[] grades = new String[]{"高一(2021年入学)", "高二(2020年入学)", "高三(2019年入学)"};
    public String[] scienceSubjects = new String[]{"化学", "生物", "地理", "政治"};
    public String[] newDrasanixSubjects = new String[]{"历史", "物理", "政治", "化学", "生物", "地理"};
    public String[] subjectsWithTech = new String[]{"历史", "物理", "政治", "化学", "生物", "地理", "技术"};
    /**
     * Live backing list of subjectAdapter. refreshSubjects clears it and refills it from one of
     * the fixed lists below, so the adapter always keeps the same list object. The CheckWrapper
     * objects are shared with the source list, so checked flags carry over when the same mode is
     * shown again.
     */
    public ArrayList subjectItems = new ArrayList();
    public ArrayList gradeItems = new ArrayList();
    public ArrayList fourSubjectItems = new ArrayList();
    public ArrayList sixSubjectItems = new ArrayList();
    public ArrayList sevenSubjectItems = new ArrayList();

    public TextView subjectOne;
    public TextView subjectTwo;
    public CommonSingleItemAdapter gradeAdapter;
    public CommonSingleItemAdapter subjectAdapter;
    public String provinceCode;
    public View singleCheckContainer;
    public View multiCheckContainer;
    public TextView singleTitle;
    public TextView secondTitle;
    public View updateContainer;
    public View updateScoreContainer;
    public View firstXuankeContainer;
    public boolean fromFirst;
    /**
     * Runs once typing in the score field has paused for 800 ms, then asks loadRankByProvince to
     * fill rankInput for the typed score and current province. Text that is not a whole number,
     * such as one past int range, is caught and ignored.
     */
    public Runnable scoreUpdateTask = new Runnable() {
        @Override
        public final void run() {
            try {
                int score = Integer.parseInt(scoreInput.getText().toString());
                loadRankByProvince(score, rankInput, provinceCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Companion of scoreUpdateTask for the first-time layout: reads scoreFirstInput and targets
     * rankFirstInput, and uses its own Runnable so the two fields' pending posts can be cancelled
     * separately.
     */
    public Runnable rankUpdateTask = new Runnable() {
        @Override
        public final void run() {
            try {
                int score = Integer.parseInt(scoreFirstInput.getText().toString());
                loadRankByProvince(score, rankFirstInput, provinceCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_modify_user_personal;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * Wires every view, decides between the first-time layout and the edit layout, fills in cached
     * values, and sets mode before the first refreshSubjects. The order matters: subjectAdapter
     * must exist before refreshSubjects runs, because refreshSubjects only attaches the adapter
     * and click listener when it is non-null.
     */
    @Override
    public void initView(View contentView) {
        setupToolbarWithRightText("完成您的资料");
        // Guarded because registering the same subscriber twice with EventBus throws. onDestroy
        // undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int year = 2023;

        // The year starts from a fixed fallback that is kept only if Calendar throws.
        try {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Labels count back from the current year: with the year Y, senior-one shows entry year
        // Y-1, senior-two Y-2 and senior-three Y-3.
        grades[0] = new StringBuilder("高一(").append(year - 1).append("年入学)").toString();
        grades[1] = new StringBuilder("高二(").append(year - 2).append("年入学)").toString();
        grades[2] = new StringBuilder("高三(").append(year - 3).append("年入学)").toString();
        subjectRecycler = contentView.findViewById(R.id.recyclerView);
        gradeRecycler = contentView.findViewById(R.id.recyclerView2);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        singleCheckContainer = contentView.findViewById(R.id.single_check_container);
        multiCheckContainer = contentView.findViewById(R.id.multi_check_container);
        scoreInput = contentView.findViewById(R.id.et_score);
        scoreFirstInput = contentView.findViewById(R.id.et_score_first);
        rankInput = contentView.findViewById(R.id.et_order);
        rankFirstInput = contentView.findViewById(R.id.et_order_first);
        singleTitle = contentView.findViewById(R.id.single_title);
        provinceView = contentView.findViewById(R.id.tv_province);
        schoolView = contentView.findViewById(R.id.tv_middle_school);
        subjectOne = (TextView) contentView.findViewById(R.id.bind_person2_kemu_1);
        subjectTwo = (TextView) contentView.findViewById(R.id.bind_person2_kemu_2);
        updateContainer = contentView.findViewById(R.id.update_container);
        updateScoreContainer = contentView.findViewById(R.id.update_score_container);
        firstXuankeContainer = contentView.findViewById(R.id.first_xuanke_container);
        secondTitle = contentView.findViewById(R.id.second_title);
        subjectOne.setOnClickListener(this);
        subjectTwo.setOnClickListener(this);
        Intent intent = getIntent();
        // isFromFirst picks the layout, the score/rank fields that are read, and the request sent
        // on confirm. provinceCode from the intent may be null and is replaced below when cached
        // detail exists.
        fromFirst = intent.getBooleanExtra("isFromFirst", false);
        provinceCode = intent.getStringExtra("provinceCode");
        intent.getStringExtra("school");
        intent.getIntExtra("year", 2023);
        // Two nested debounced listeners: the outer one starts loadProvinces and passes a
        // ProvinceCallback whose parent is this outer listener. The callback then shows a province
        // picker over GlobleApplication.instance.tokenList and routes the pick to a
        // CallbackDispatcher.
        contentView.findViewById(R.id.rl_select_province).setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public void onSingleClick(View view) {
                loadProvinces(new ProvinceClickListener.ProvinceCallback(this) {
                    @Override
                    public void onSingleClick(View v) {
                        // Inside ProvinceCallback, this is the callback itself, so the dispatcher
                        // receives the callback and, through parent.host, this screen.
                        CallbackDispatcher selectListener = new CallbackDispatcher(this, 2);

                        q2.PickerOptions pickerOptions = new q2.PickerOptions();
                        pickerOptions.context = PersonalCenterUpdateActivity.this;
                        pickerOptions.selectListener = selectListener;
                        pickerOptions.title = "选择省份";
                        pickerOptions.dividerColor = getResources().getColor(R.color.dividerColor);
                        pickerOptions.textColor = Color.BLACK;
                        pickerOptions.textSize = 20;
                        s2.OptionsPickerView picker = new s2.OptionsPickerView<>(pickerOptions);
                        picker.setPicker(GlobleApplication.instance.tokenList, null);
                        picker.show();
                    }
                });
            }
        });

        // School choice depends on a province, so it is refused with a toast until provinceCode is
        // set. The area request is only sent when the network is available; otherwise the tap does
        // nothing.
        contentView.findViewById(R.id.rl_select_school).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (TextUtils.isEmpty(provinceCode)) {
                    ToastUtil.show(PersonalCenterUpdateActivity.this, "请先选择省");
                    return;
                }
                if (NetworkUtil.isAvailable()) {
                    CommonReqBean bean = new CommonReqBean();
                    // userId stays unset on the request when no user info is cached.
                    if (GlobleApplication.instance.userInfo != null) {
                        bean.userId = GlobleApplication.instance.userInfo.userId;
                    }
                    NetUserManager.getInstance().area(bean, new ProvinceListObserver(PersonalCenterUpdateActivity.this, PersonalCenterUpdateActivity.this), PersonalCenterUpdateActivity.this);
                }
            }
        });

        // Each option becomes an unchecked CheckWrapper. The four lists are built once here, and
        // refreshSubjects later copies one of them into subjectItems by reference.
        for (String grade : grades) {
            gradeItems.add(new CheckWrapper(false, grade));
        }
        for (String scienceSubject : scienceSubjects) {
            fourSubjectItems.add(new CheckWrapper(false, scienceSubject));
        }
        for (String subject : newDrasanixSubjects) {
            sixSubjectItems.add(new CheckWrapper(false, subject));
        }
        for (String subject : subjectsWithTech) {
            sevenSubjectItems.add(new CheckWrapper(false, subject));
        }
        // Subjects use a three-column grid and grades a two-column grid. Only the grade adapter is
        // attached here; the subject adapter is attached inside refreshSubjects.
        subjectRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        subjectAdapter = new CommonSingleItemAdapter(R.layout.item_single_shape_btn_50_layout, subjectItems);
        gradeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        gradeAdapter = new CommonSingleItemAdapter(R.layout.item_single_shape_btn_50_layout, gradeItems);
        gradeRecycler.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new JobItemClickListener(PersonalCenterUpdateActivity.this));
        // First-time mode shows only the first-time subject and score block; edit mode shows the
        // update block and its own score fields. The two sets of score/rank fields are never both
        // visible.
        if (fromFirst) {
            updateScoreContainer.setVisibility(View.GONE);
            firstXuankeContainer.setVisibility(View.VISIBLE);
            updateContainer.setVisibility(View.GONE);
        } else {
            updateScoreContainer.setVisibility(View.VISIBLE);
            firstXuankeContainer.setVisibility(View.GONE);
            updateContainer.setVisibility(View.VISIBLE);
        }
        // Filling from cache happens only when editing and the cached detail has a province code;
        // otherwise only mode is derived from the intent's provinceCode.
        if (!fromFirst && GlobleApplication.instance.userDetailInfo != null && !TextUtils.isEmpty(GlobleApplication.instance.userDetailInfo.provinceCode)) {
            schoolView.setText(GlobleApplication.instance.userDetailInfo.school);
            provinceView.setText(GlobleApplication.instance.userDetailInfo.provinceName);
            provinceCode = GlobleApplication.instance.userDetailInfo.provinceCode;
            // Checks the first grade label that contains the cached grade text. For example, a
            // cached value of senior-two matches the second label, and the loop stops there so at
            // most one grade is checked.
            for (CheckWrapper item : (ArrayList<CheckWrapper>) gradeItems) {
                if (item.value.contains(GlobleApplication.instance.userDetailInfo.grade)) {
                    item.isChecked = true;
                    break;
                }
            }
            if (gradeAdapter != null) {
                gradeAdapter.notifyDataSetChanged();
            }
            // Scans all provinces without stopping, so if several share a code the last one sets
            // mode.
            for (ProvinceBean.ProvinceInnerBean province : GlobleApplication.instance.tokenList) {
                if (province.provinceCode.equals(provinceCode)) {
                    mode = province.type;
                }
            }
            // Must run after mode is set, because it picks the subject list, the visible
            // containers and the selection rules from mode.
            refreshSubjects();
            // The cached numeric score and ranking are shown as text, so an unset value shows as
            // whatever number the cache holds.
            scoreInput.setText(String.valueOf(GlobleApplication.instance.userDetailInfo.score));
            rankInput.setText(String.valueOf(GlobleApplication.instance.userDetailInfo.ranking));
            // Copies the location and school into the request now, because the confirm handler
            // only adds userId, score and ranking.
            updateReq.provinceCode = provinceCode;
            updateReq.cityId = String.valueOf(GlobleApplication.instance.userDetailInfo.cityId);
            updateReq.districtId = String.valueOf(GlobleApplication.instance.userDetailInfo.districtId);
            updateReq.school = GlobleApplication.instance.userDetailInfo.school;
        } else {
            // String.equals with a null argument is false, so a missing provinceCode matches no
            // province and mode stays at 1.
            for (ProvinceBean.ProvinceInnerBean item : GlobleApplication.instance.tokenList) {
                if (item.provinceCode.equals(provinceCode)) {
                    mode = item.type;
                }
            }
            refreshSubjects();
        }

        // Each edit re-checks the confirm button at once, while the rank lookup is debounced.
        // Removing the pending task before posting means typing 6, 60, 600 within 800 ms triggers
        // a single lookup for 600. Clearing the field cancels nothing, so a lookup already queued
        // still runs.
        scoreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmButton.setEnabled(isFormValid());
                if (!TextUtils.isEmpty(editable.toString())) {
                    handler.removeCallbacks(scoreUpdateTask);
                    handler.postDelayed(scoreUpdateTask, 800);
                }
            }
        });

        // Same pattern for the first-time score field, using rankUpdateTask and its 800 ms delay.
        scoreFirstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmButton.setEnabled(isFormValid());
                if (!TextUtils.isEmpty(editable.toString())) {
                    handler.removeCallbacks(rankUpdateTask);
                    handler.postDelayed(rankUpdateTask, 800);
                }
            }
        });
    }

    /**
     * Restricts the four numeric fields through setDigitsInput, attaches the confirm handler and
     * sets the button's first enabled state. It relies on the views initView already found.
     */
    @Override
    public final void initData() {
        setDigitsInput(scoreInput);
        setDigitsInput(rankInput);
        setDigitsInput(scoreFirstInput);
        setDigitsInput(rankFirstInput);
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Both score fields are checked whatever the layout; an empty or non-numeric field
                // throws NumberFormatException, which is caught so the hidden field never blocks
                // submission. Only a parsed value above 750 stops the submit with a toast.
                try {
                    if (Integer.parseInt(scoreInput.getText().toString()) > 750) {
                        ToastUtil.show(PersonalCenterUpdateActivity.this, "请输入正确的分数");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    if (Integer.parseInt(scoreFirstInput.getText().toString()) > 750) {
                        ToastUtil.show(PersonalCenterUpdateActivity.this, "请输入正确的分数");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Nothing is sent, and no message is shown, when the network is unavailable.
                if (fromFirst) {
                    if (NetworkUtil.isAvailable()) {
                        if (GlobleApplication.instance.userInfo != null) {
                            updateReq.userId = GlobleApplication.instance.userInfo.userId;
                        }
                        try {
                            // Score and ranking share one try, so if the score parses but the rank
                            // does not, the score is set and ranking keeps its previous value.
                            updateReq.score = Integer.parseInt(scoreFirstInput.getText().toString());
                            updateReq.ranking = Integer.parseInt(rankFirstInput.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // First-time submissions go to finishPersonalGradeInfo with a
                        // PersonalUpdateToMainObserver, while edits go to updateUserInfo with a
                        // VipUpdateObserver.
                        NetUserManager.getInstance().finishPersonalGradeInfo(updateReq, new PersonalUpdateToMainObserver(PersonalCenterUpdateActivity.this, PersonalCenterUpdateActivity.this), PersonalCenterUpdateActivity.this);
                    }
                } else {
                    if (NetworkUtil.isAvailable()) {
                        if (GlobleApplication.instance.userInfo != null) {
                            updateReq.userId = GlobleApplication.instance.userInfo.userId;
                        }
                        // Unlike the first-time branch, score and ranking are parsed separately,
                        // so an empty rank field still lets a typed score reach the request.
                        try {
                            updateReq.score = Integer.parseInt(scoreInput.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            updateReq.ranking = Integer.parseInt(rankInput.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        NetUserManager.getInstance().updateUserInfo(updateReq, new VipUpdateObserver(PersonalCenterUpdateActivity.this, PersonalCenterUpdateActivity.this), PersonalCenterUpdateActivity.this);
                    }
                }
            }
        });
        // Sets the state at start so a screen filled from cache can be confirmed without further
        // edits.
        confirmButton.setEnabled(isFormValid());
    }

    /**
     * Shows the containers, titles and subject list for the current mode, restores the cached
     * choices into them, writes those choices into updateReq, and installs the grid click rules.
     * Mode 1 leaves subjectItems as it was, and any mode outside 1 to 4 only resets the two
     * containers.
     */
    public final void refreshSubjects() {
        multiCheckContainer.setVisibility(View.GONE);
        singleCheckContainer.setVisibility(View.VISIBLE);
        // Mode 4 shows both blocks: the history/physics pair as the first choice and the
        // four-subject grid as the second.
        if (mode == 4) {//四选二
            multiCheckContainer.setVisibility(View.VISIBLE);
            secondTitle.setText("再选科目");
            singleTitle.setText("选科");
            subjectOne.setText("历史");
            subjectTwo.setText("物理");
            subjectItems.clear();
            subjectItems.addAll(fourSubjectItems);
        } else if (mode == 2) {
            multiCheckContainer.setVisibility(View.VISIBLE);
            subjectItems.clear();
            subjectItems.addAll(sixSubjectItems);
            singleCheckContainer.setVisibility(View.GONE);
        } else if (mode == 3) {
            multiCheckContainer.setVisibility(View.VISIBLE);
            subjectItems.clear();
            subjectItems.addAll(sevenSubjectItems);
            singleCheckContainer.setVisibility(View.GONE);
        } else if (mode == 1) {//文理
            multiCheckContainer.setVisibility(View.GONE);
            singleTitle.setText("选科");
            subjectOne.setText("文科");
            subjectTwo.setText("理科");
        }
        if (mode == 4) {
            // Checks whether the cached firstSubjects contains the first label. If it does not,
            // the second button is selected, so any non-null value that is not history ends up as
            // physics.
            if (GlobleApplication.instance.userDetailInfo != null && GlobleApplication.instance.userDetailInfo.firstSubjects != null) {
                if (GlobleApplication.instance.userDetailInfo.firstSubjects.contains(subjectOne.getText().toString())) {
                    selectSubject(subjectOne);
                } else {
                    selectSubject(subjectTwo);
                }
            }
            // Substring match on the cached comma-joined text: a subject is checked when its name
            // appears anywhere in toSubjects.
            if (GlobleApplication.instance.userDetailInfo != null && GlobleApplication.instance.userDetailInfo.toSubjects != null) {
                for (int itemR = 0; itemR < subjectItems.size(); itemR++) {
                    if (GlobleApplication.instance.userDetailInfo.toSubjects.contains(((CheckWrapper) subjectItems.get(itemR)).value)) {
                        ((CheckWrapper) subjectItems.get(itemR)).isChecked = true;
                    }
                }
            }
            // Rebuilt from every checked item in list order, joined with commas. For example,
            // chemistry and geography checked gives their two names joined by a single comma, and
            // nothing checked gives an empty string.
            updateReq.toSubjects = "";
            for (int s = 0; s < subjectItems.size(); s++) {
                if (((CheckWrapper) subjectItems.get(s)).isChecked) {
                    if (TextUtils.isEmpty(updateReq.toSubjects)) {
                        updateReq.toSubjects = ((CheckWrapper) subjectItems.get(s)).value;
                    } else {
                        updateReq.toSubjects = updateReq.toSubjects + "," + ((CheckWrapper) subjectItems.get(s)).value;
                    }
                }
            }
        } else if (mode == 2) {
            // Same restore as mode 4's grid, but from firstSubjects, because in modes 2 and 3 the
            // grid holds the first-choice subjects.
            for (int itemR = 0; itemR < subjectItems.size(); itemR++) {
                if (GlobleApplication.instance.userDetailInfo != null && GlobleApplication.instance.userDetailInfo.firstSubjects != null && GlobleApplication.instance.userDetailInfo.firstSubjects.contains(((CheckWrapper) subjectItems.get(itemR)).value)) {
                    ((CheckWrapper) subjectItems.get(itemR)).isChecked = true;
                }
            }
            // Reset first so the join below starts empty; the TextUtils.isEmpty test then decides
            // whether a comma goes before the next name.
            updateReq.firstSubjects = "";
            for (int s = 0; s < subjectItems.size(); s++) {
                if (((CheckWrapper) subjectItems.get(s)).isChecked) {
                    if (TextUtils.isEmpty(updateReq.firstSubjects)) {
                        updateReq.firstSubjects = ((CheckWrapper) subjectItems.get(s)).value;
                    } else {
                        updateReq.firstSubjects = updateReq.firstSubjects + "," + ((CheckWrapper) subjectItems.get(s)).value;
                    }
                }
            }
        } else if (mode == 3) {
            // Mode 3 repeats mode 2's restore and join over the seven-subject list.
            for (int itemR = 0; itemR < subjectItems.size(); itemR++) {
                if (GlobleApplication.instance.userDetailInfo != null && GlobleApplication.instance.userDetailInfo.firstSubjects != null && GlobleApplication.instance.userDetailInfo.firstSubjects.contains(((CheckWrapper) subjectItems.get(itemR)).value)) {
                    ((CheckWrapper) subjectItems.get(itemR)).isChecked = true;
                }
            }
            updateReq.firstSubjects = "";
            for (int s = 0; s < subjectItems.size(); s++) {
                if (((CheckWrapper) subjectItems.get(s)).isChecked) {
                    if (TextUtils.isEmpty(updateReq.firstSubjects)) {
                        updateReq.firstSubjects = ((CheckWrapper) subjectItems.get(s)).value;
                    } else {
                        updateReq.firstSubjects = updateReq.firstSubjects + "," + ((CheckWrapper) subjectItems.get(s)).value;
                    }
                }
            }
        } else if (mode == 1) {
            // Mode 1 restores only the arts/science pair, again with the second button as the
            // fallback.
            if (GlobleApplication.instance.userDetailInfo != null && GlobleApplication.instance.userDetailInfo.firstSubjects != null) {
                if (GlobleApplication.instance.userDetailInfo.firstSubjects.contains(subjectOne.getText().toString())) {
                    selectSubject(subjectOne);
                } else {
                    selectSubject(subjectTwo);
                }
            }
        }
        // The adapter shares subjectItems, so refreshing it shows the refill and restored checks.
        if (subjectAdapter != null) {
            subjectAdapter.notifyDataSetChanged();
        }
        // A new click listener is installed on each call, replacing the previous one. Because it
        // reads mode when clicked, it follows the mode as it is at that moment.
        if (subjectAdapter != null) {
            subjectRecycler.setAdapter(subjectAdapter);
            subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Counts checks before the toggle, so the cap tests below compare against the
                    // current selection.
                    int checkedCount = 0;
                    for (int i = 0; i < subjectItems.size(); i++) {
                        if (((CheckWrapper) subjectItems.get(i)).isChecked) {
                            checkedCount++;
                        }
                    }
                    // Mode 4 caps the grid at two: a tap on an unchecked item when two are already
                    // checked returns at once, without changing the item or refreshing the view. A
                    // tap on a checked item always unchecks it.
                    if (mode == 4) {//四选二
                        for (int i = 0; i < subjectItems.size(); i++) {
                            if (position == i) {
                                if (!((CheckWrapper) subjectItems.get(position)).isChecked && checkedCount >= 2) {
                                    return;
                                }
                                ((CheckWrapper) subjectItems.get(position)).isChecked = !((CheckWrapper) subjectItems.get(position)).isChecked;
                            }
                        }
                        // After any allowed toggle, toSubjects is rebuilt from scratch in list
                        // order, so it always matches the checked flags.
                        updateReq.toSubjects = "";
                        for (int i = 0; i < subjectItems.size(); i++) {
                            if (((CheckWrapper) subjectItems.get(i)).isChecked) {
                                if (TextUtils.isEmpty(updateReq.toSubjects)) {
                                    updateReq.toSubjects = ((CheckWrapper) subjectItems.get(i)).value;
                                } else {
                                    updateReq.toSubjects = updateReq.toSubjects + "," + ((CheckWrapper) subjectItems.get(i)).value;
                                }
                            }
                        }
                    } else if (mode == 2) {
                        // Modes 2 and 3 cap at three and write firstSubjects instead of
                        // toSubjects; otherwise the logic matches mode 4.
                        for (int i = 0; i < subjectItems.size(); i++) {
                            if (position == i) {
                                if (!((CheckWrapper) subjectItems.get(position)).isChecked && checkedCount >= 3) {
                                    return;
                                }
                                ((CheckWrapper) subjectItems.get(position)).isChecked = !((CheckWrapper) subjectItems.get(position)).isChecked;
                            }
                        }
                        updateReq.firstSubjects = "";
                        for (int i = 0; i < subjectItems.size(); i++) {
                            if (((CheckWrapper) subjectItems.get(i)).isChecked) {
                                if (TextUtils.isEmpty(updateReq.firstSubjects)) {
                                    updateReq.firstSubjects = ((CheckWrapper) subjectItems.get(i)).value;
                                } else {
                                    updateReq.firstSubjects = updateReq.firstSubjects + "," + ((CheckWrapper) subjectItems.get(i)).value;
                                }
                            }
                        }
                    } else if (mode == 3) {
                        for (int i = 0; i < subjectItems.size(); i++) {
                            if (position == i) {
                                if (!((CheckWrapper) subjectItems.get(position)).isChecked && checkedCount >= 3) {
                                    return;
                                }
                                ((CheckWrapper) subjectItems.get(position)).isChecked = !((CheckWrapper) subjectItems.get(position)).isChecked;
                            }
                        }
                        updateReq.firstSubjects = "";
                        for (int i = 0; i < subjectItems.size(); i++) {
                            if (((CheckWrapper) subjectItems.get(i)).isChecked) {
                                if (TextUtils.isEmpty(updateReq.firstSubjects)) {
                                    updateReq.firstSubjects = ((CheckWrapper) subjectItems.get(i)).value;
                                } else {
                                    updateReq.firstSubjects = updateReq.firstSubjects + "," + ((CheckWrapper) subjectItems.get(i)).value;
                                }
                            }
                        }
                    }
                    // Re-checked after each allowed toggle, since the subject count is part of
                    // validity.
                    confirmButton.setEnabled(isFormValid());
                    if (subjectAdapter != null) {
                        subjectAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the subject count fits the mode, the visible score field is
     * non-empty, and both province and school text are non-empty. Mode 1 applies no subject count,
     * and the rank fields are never checked.
     */
    public final boolean isFormValid() {
        // Modes 2 and 3 need at least three checked subjects. The click cap keeps taps at three,
        // so a larger count can only come from checks restored from cache.
        if (mode == 2 || mode == 3) {
            int checkCount = 0;
            for (CheckWrapper wrapper : (ArrayList<CheckWrapper>) subjectItems) {
                if (wrapper.isChecked) {
                    checkCount++;
                }
            }
            if (checkCount < 3) {
                return false;
            }
        } else if (mode == 4) {
            // Mode 4 needs exactly two checked grid subjects. The history/physics choice is not
            // checked here.
            int checkCount = 0;
            for (CheckWrapper wrapper : (ArrayList<CheckWrapper>) subjectItems) {
                if (wrapper.isChecked) {
                    checkCount++;
                }
            }
            if (checkCount != 2) {
                return false;
            }
        }
        // Only the score field of the visible layout counts; the hidden one may be empty.
        if (fromFirst) {
            if (TextUtils.isEmpty(scoreFirstInput.getText().toString())) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(scoreInput.getText().toString())) {
                return false;
            }
        }
        // Province and school are judged by the text the views show, not by provinceCode or
        // updateReq.
        if (TextUtils.isEmpty(provinceView.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(schoolView.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * The parameter hides the field of the same name, so this.subjectOne and this.subjectTwo name
     * the two buttons, while the bare name is the button to select.
     */
    public final void selectSubject(TextView subjectOne) {
        // Both buttons are reset to the unselected look before the chosen one is highlighted, so
        // at most one looks selected.
        this.subjectOne.setBackgroundResource(R.drawable.shape_multicheck_15_default);
        this.subjectOne.setTextColor(getResources().getColor(R.color.color_353535));
        this.subjectTwo.setBackgroundResource(R.drawable.shape_multicheck_15_default);
        this.subjectTwo.setTextColor(getResources().getColor(R.color.color_353535));
        subjectOne.setBackgroundResource(R.drawable.shape_multicheck_15_checked);
        subjectOne.setTextColor(getResources().getColor(R.color.color_66A7FF));
        // The button's current label becomes firstSubjects: history or physics in mode 4, arts or
        // science in mode 1.
        updateReq.firstSubjects = subjectOne.getText().toString();
    }

    /**
     * Only the two pair buttons use this activity as their click listener; other views use their
     * own listeners.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.bind_person2_kemu_1) {
            selectSubject(subjectOne);
        } else if (viewId == R.id.bind_person2_kemu_2) {
            selectSubject(subjectTwo);

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView, so EventBus holds no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
        LogUtil.log("jdoe", "login finishEvent=");
        PersonalCenterUpdateActivity.this.finish();
    }

    /**
     * The province click listener and its picker callback; the picker reaches this screen through
     * ProvinceCallback.parent.host.
     */
    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        /**
         * The screen the province listener was created for, set in its constructor.
         */
        public final PersonalCenterUpdateActivity host;

        public ProvinceClickListener(PersonalCenterUpdateActivity host) {
            this.host = host;
        }

        public abstract static class ProvinceCallback extends DebouncedClickListener {
            /**
             * The ProvinceClickListener this callback was created inside, so the callback can
             * reach host through it.
             */
            public final ProvinceClickListener parent;

            public ProvinceCallback(ProvinceClickListener parent) {
                this.parent = parent;
            }
        }
    }
}
