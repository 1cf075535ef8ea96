/*
 * Edits the user's exam grade (score, rank and the subject choice set by the province's mode) and
 * sends it all as one update request. initView wires the views, a delayed rank lookup on the score
 * field and a province dialog, builds the subject option lists and restores saved values from
 * GlobleApplication's user info; initData then adds the confirm handler. refreshSubjectList picks
 * the containers and options to show from selectionMode and writes the chosen subjects into
 * updateRequest. Item clicks, selectSubjectView and updateUserInfo keep filling updateRequest
 * until it is sent. isInputValid gates the confirm button after each score edit and each subject
 * tap.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseActivity;

import app.callback.ClickHandler2;
import app.callback.MyGradeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CheckWrapper;
import com.dalvivan.drasanix.netbean.ProvinceBean;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.dialog.CancelDialog;
import app.dialog.DialogConfirmListener;

import app.event.LoginFinishEvent;

import java.util.ArrayList;

import log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import screen.ScreenUtils;

import toast.ToastUtil;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

/**
 * 我的成绩 界面
 */
public class MyGradeActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultMode = 0;
    /**
     * Request body shared by all selection paths: subject strings are written as the user picks,
     * while userId, school, score and ranking are filled only in updateUserInfo just before
     * sending.
     */
    public UpdateUserReqBean updateRequest = new UpdateUserReqBean();
    // 选科模式：1 文理科单选，2 六选三，3 七选三，4 首选科目加再选两门
    public int selectionMode = 1;// 选中的选科模式

    public RecyclerView subjectList;

    public Button confirmButton;

    public View singleCheckContainer;
    public View multiCheckContainer;

    public EditText scoreInput;
    public EditText rankInput;

    public TextView singleTitle;
    public TextView firstSubjectView;
    public TextView secondSubjectView;

    public TextView secondTitle;

    public TextView provinceView; // 选择的省份
    /**
     * Assigned only from the saved user info in initView and passed to the rank lookup, so it
     * stays null when no province is saved.
     */
    public String provinceCode; // 选择的省份编码

    /**
     * Each option array is wrapped once into the matching CheckWrapper list in initView: mode 4
     * uses the four options, mode 2 the six and mode 3 the seven.
     */
    public String[] fourSubjectOptions = {"化学", "生物", "地理", "政治"};

    public String[] sixSubjectOptions = {"历史", "物理", "政治", "化学", "生物", "地理"};

    public String[] sevenSubjectOptions = {"历史", "物理", "政治", "化学", "生物", "地理", "技术"};

    public ArrayList<CheckWrapper> sixSubjectItems = new ArrayList<>();
    public ArrayList<CheckWrapper> fourSubjectItems = new ArrayList<>();
    public ArrayList<CheckWrapper> sevenSubjectItems = new ArrayList<>();

    /**
     * Holds references to the active mode's CheckWrapper objects, not copies, so a toggle here
     * also marks the item in its source list and survives another refreshSubjectList.
     */
    public ArrayList<CheckWrapper> displayedItems = new ArrayList<>();
    public CommonSingleItemAdapter subjectAdapter;

    // 分数输入停止后按分数查询位次
    public Runnable scoreSubmitTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the inherited handler 800 ms after the last score edit; text that is not a
            // whole number, including one beyond int range, is logged and no lookup is made.
            try {
                int score = Integer.parseInt(scoreInput.getText().toString());
                loadRankByProvince(score, rankInput, provinceCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initView(View view) {
        // 设置标题
        setupToolbarWithRightText("我的成绩");

        // 3. 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects a second registration of the same subscriber, so the isRegistered
            // check guards a repeated initView; onDestroy unregisters.
            EventBus.getDefault().register(this);
        }

        // 2. 初始化视图控件
        subjectList = view.findViewById(R.id.recyclerView);
        confirmButton = view.findViewById(R.id.btn_confirm);
        singleCheckContainer = view.findViewById(R.id.single_check_container);
        multiCheckContainer = view.findViewById(R.id.multi_check_container);
        scoreInput = view.findViewById(R.id.et_score);
        rankInput = view.findViewById(R.id.et_order);
        singleTitle = view.findViewById(R.id.single_title);
        firstSubjectView = view.findViewById(R.id.bind_person2_kemu_1);
        secondSubjectView = view.findViewById(R.id.bind_person2_kemu_2);
        provinceView = view.findViewById(R.id.tv_select_province);
        secondTitle = view.findViewById(R.id.second_title);

        // 3. 设置点击监听
        firstSubjectView.setOnClickListener(this);
        secondSubjectView.setOnClickListener(this);

        // 4. 分数输入监听(信息不完整时置灰)
        scoreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, including the setText calls that later restore saved
                // values in initView, so the button reflects the restored score.
                confirmButton.setEnabled(isInputValid());
                // 输入内容不为空时，延迟查询位次
                if (!TextUtils.isEmpty(s.toString())) {
                    // Removing the pending task before posting again restarts the 800 ms wait, so
                    // typing 6, 5, 0 quickly gives one lookup for 650 instead of three. Clearing
                    // the field posts nothing, but a lookup already pending still runs and its
                    // parse fails.
                    handler.removeCallbacks(scoreSubmitTask);
                    handler.postDelayed(scoreSubmitTask, 800L);
                }
            }
        });

        // 5. 初始化省份选择
        view.findViewById(R.id.rl_select_province).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 确认后跳转到个人信息修改页
                DebouncedClickListener confirmAction = new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v1) {
                        startActivity(new Intent(MyGradeActivity.this, PersonalCenterUpdateActivity.class));
                        finish();
                    }
                };
                CancelDialog provinceDialog = new CancelDialog(MyGradeActivity.this);
                View content = LayoutInflater.from(MyGradeActivity.this)
                        .inflate(R.layout.dialog_modify_province_layout, null);
                View leftButton = (Button) content.findViewById(R.id.btn_left);
                View rightButton = (Button) content.findViewById(R.id.btn_confirm);
                leftButton.setOnClickListener(new ClickHandler2(provinceDialog, 3));
                rightButton.setOnClickListener(new DialogConfirmListener(confirmAction, provinceDialog, 3));
                provinceDialog.setContentView(content);
                provinceDialog.setCancelable(true);
                provinceDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                WindowManager.LayoutParams attributes = provinceDialog.getWindow().getAttributes();
                // Width is two thirds of the screen, e.g. 1080 px gives 720 px; height follows the
                // content and the background is dimmed by half.
                attributes.width = ScreenUtils.getScreenWidth() * 2 / 3;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.dimAmount = 0.5F;
                provinceDialog.getWindow().setAttributes(attributes);
                provinceDialog.show();
            }
        });

        // 6. 初始化选科选项列表
        for (String s : fourSubjectOptions) {
            fourSubjectItems.add(new CheckWrapper(false, s));
        }

        for (String s : sixSubjectOptions) {
            sixSubjectItems.add(new CheckWrapper(false, s));
        }

        for (String s : sevenSubjectOptions) {
            sevenSubjectItems.add(new CheckWrapper(false, s));
        }

        // 7. 加载省份并设置选科模式
        loadProvinces(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                for (ProvinceBean.ProvinceInnerBean token : GlobleApplication.instance.tokenList) {
                    // 没有用户信息时使用默认模式
                    if (GlobleApplication.instance.userDetailInfo == null) {
                        selectionMode = 1;
                        return;
                    }
                    if (token.provinceCode.equals(GlobleApplication.instance.userDetailInfo.provinceCode)) {
                        selectionMode = token.type;
                        return;
                    }
                }
            }
        });

        // 8. 刷新选科列表
        refreshSubjectList();

        // 9. 根据已选省份恢复选科模式和成绩
        if (GlobleApplication.instance.userDetailInfo != null) {
            // Saved values are restored only when a province code is stored. Unlike the callback
            // above, this loop does not stop at a match, so the last matching entry sets the mode
            // before the list is rebuilt for it.
            if (!TextUtils.isEmpty(GlobleApplication.instance.userDetailInfo.provinceCode)) {
                // 显示省份
                provinceView.setText(GlobleApplication.instance.userDetailInfo.provinceName);
                provinceCode = GlobleApplication.instance.userDetailInfo.provinceCode;
                // 按省份确定选科模式
                for (ProvinceBean.ProvinceInnerBean token : GlobleApplication.instance.tokenList) {
                    if (token.provinceCode.equals(provinceCode)) {
                        selectionMode = token.type;
                    }
                }
                refreshSubjectList();
                // Setting the score fires the watcher, which re-evaluates the button and schedules
                // a rank lookup for the restored score.
                scoreInput.setText(String.valueOf(GlobleApplication.instance.userDetailInfo.score));
                rankInput.setText(String.valueOf(GlobleApplication.instance.userDetailInfo.ranking));
            }
        }

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Uses confirmButton and the inputs found in initView, so it must run after initView.
        setDigitsInput(scoreInput);
        setDigitsInput(rankInput);

        // 10.确认按钮点击操作
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 判断输入内容是否符合要求
                try {
                    // Only the score is checked before sending. An empty or unparsable rank still
                    // reaches updateUserInfo, which then keeps the previous updateRequest.ranking.
                    int score = Integer.parseInt(scoreInput.getText().toString());
                    // Scores above 750 are rejected here. Text that fails to parse is logged
                    // and the update is not sent.
                    if (score>750){
                        ToastUtil.show(MyGradeActivity.this, "请输入正确的分数");
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.show(MyGradeActivity.this, "请输入正确的分数");
                    return;
                }
                updateUserInfo();
            }
        });

        // 11.根据输入设置按钮是否可用
        confirmButton.setEnabled(isInputValid());
    }

    /**
     * 按选科模式刷新选科列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshSubjectList() {

        // Layout manager and adapter are rebuilt on every call, three options per row, so tap
        // handling always belongs to the latest adapter.
        subjectList.setLayoutManager(new GridLayoutManager(this, 3));

        // Defaults before the switch: single-choice row shown, multi-choice grid hidden. Mode 4
        // shows both, modes 2 and 3 only the grid, and mode 1 only the row labelled 文科/理科; a mode
        // outside 1 to 4 keeps these defaults.
        multiCheckContainer.setVisibility(View.GONE);
        singleCheckContainer.setVisibility(View.VISIBLE);
        switch (selectionMode) {
            case 4:
                multiCheckContainer.setVisibility(View.VISIBLE);
                secondTitle.setText("再选科目");
                displayedItems.clear();
                displayedItems.addAll(fourSubjectItems);
                break;
            case 2:
                multiCheckContainer.setVisibility(View.VISIBLE);
                singleCheckContainer.setVisibility(View.GONE);
                displayedItems.clear();
                displayedItems.addAll(sixSubjectItems);
                break;
            case 3:
                multiCheckContainer.setVisibility(View.VISIBLE);
                singleCheckContainer.setVisibility(View.GONE);
                displayedItems.clear();
                displayedItems.addAll(sevenSubjectItems);
                break;
            case 1:
                multiCheckContainer.setVisibility(View.GONE);
                singleTitle.setText("选科");
                firstSubjectView.setText("文科");
                secondSubjectView.setText("理科");
                break;
        }
        // The adapter is built on displayedItems itself, so later changes to that list appear
        // after a notify.
        subjectAdapter = new CommonSingleItemAdapter<>(R.layout.item_single_shape_btn_50_layout, displayedItems);

        // 选科处理
        switch (selectionMode) {
            case 4:
                // 首选科目单选，再选科目选两门
                if (GlobleApplication.instance.userDetailInfo != null) {
                    if (GlobleApplication.instance.userDetailInfo.firstSubjects != null) {
                        if (GlobleApplication.instance.userDetailInfo.firstSubjects.contains(firstSubjectView.getText().toString())) {
                            selectSubjectView(firstSubjectView);
                        } else {
                            selectSubjectView(secondSubjectView);
                        }
                    }
                }
                // 恢复已选的再选科目
                if (GlobleApplication.instance.userDetailInfo != null) {
                    if (GlobleApplication.instance.userDetailInfo.toSubjects != null) {
                        for (int i = 0; i < displayedItems.size(); i++) {
                            if (GlobleApplication.instance.userDetailInfo.toSubjects.contains(displayedItems.get(i).value)) {
                                displayedItems.get(i).isChecked = true;
                            }
                        }
                    }
                }
                // Rebuilds toSubjects as a comma-joined list in option order, not tap order; e.g.
                // 生物 and 化学 checked gives 化学,生物, and none checked gives an empty string.
                updateRequest.toSubjects = "";
                for (int i = 0; i < displayedItems.size(); i++) {
                    if (displayedItems.get(i).isChecked) {
                        if (TextUtils.isEmpty(updateRequest.toSubjects)) {
                            updateRequest.toSubjects = displayedItems.get(i).value;
                        } else {
                            updateRequest.toSubjects = updateRequest.toSubjects + "," + displayedItems.get(i).value;
                        }
                    }
                }
                break;
            // “ 6 选三 / 7 选三“模式
            case 2:
            case 3:
                // Any option whose name appears in the saved firstSubjects is checked. Nothing is
                // unchecked here, so checks already on the shared CheckWrapper objects persist.
                for (int i = 0; i < displayedItems.size(); i++) {
                    if (GlobleApplication.instance.userDetailInfo != null) {
                        if (GlobleApplication.instance.userDetailInfo.firstSubjects != null) {
                            if (GlobleApplication.instance.userDetailInfo.firstSubjects.contains(displayedItems.get(i).value)) {
                                displayedItems.get(i).isChecked = true;
                            }
                        }
                    }
                }
                // Same join into firstSubjects; e.g. 地理, 物理 and 化学 checked in the six-option list
                // gives 物理,化学,地理.
                updateRequest.firstSubjects = "";
                for (int i = 0; i < displayedItems.size(); i++) {
                    if (displayedItems.get(i).isChecked) {
                        if (TextUtils.isEmpty(updateRequest.firstSubjects)) {
                            updateRequest.firstSubjects = displayedItems.get(i).value;
                        } else {
                            updateRequest.firstSubjects = updateRequest.firstSubjects + "," + displayedItems.get(i).value;
                        }
                    }
                }
                break;
            // 文理科 单选
            case 1:
                // Saved text containing 文科 picks the first view and any other saved value picks
                // the second; nothing is picked when firstSubjects is null.
                if (GlobleApplication.instance.userDetailInfo != null) {
                    if (GlobleApplication.instance.userDetailInfo.firstSubjects != null) {
                        if (GlobleApplication.instance.userDetailInfo.firstSubjects.contains(firstSubjectView.getText().toString())) {
                            selectSubjectView(firstSubjectView);
                        } else {
                            selectSubjectView(secondSubjectView);
                        }
                    }
                }
                break;
        }

        if (subjectAdapter != null) {
            subjectAdapter.notifyDataSetChanged();
        }

        if (subjectAdapter != null) {
            subjectList.setAdapter(subjectAdapter);
            subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Counted before the toggle, so the limit test sees the state the tap is about
                    // to change.
                    int selectCount = 0;
                    for (int i = 0; i < displayedItems.size(); ++i) {
                        if (displayedItems.get(i).isChecked) selectCount++;
                    }
                    switch (selectionMode) {
                        // 再选科目最多选两门
                        case 4:
                            for (int i = 0; i < displayedItems.size(); i++) {
                                if (position == i) {
                                    // Checking a new item is refused once the limit is reached,
                                    // while unchecking is always allowed. E.g. with 化学 and 生物
                                    // checked, tapping 地理 does nothing, and tapping 化学 unchecks
                                    // it, leaving toSubjects as 生物.
                                    if (!displayedItems.get(position).isChecked && selectCount >= 2) {
                                        return;
                                    }
                                    displayedItems.get(position).isChecked = !displayedItems.get(position).isChecked;
                                }
                            }
                            updateRequest.toSubjects = "";
                            for (int i = 0; i < displayedItems.size(); i++) {
                                if (displayedItems.get(i).isChecked) {
                                    if (TextUtils.isEmpty(updateRequest.toSubjects)) {
                                        updateRequest.toSubjects = displayedItems.get(i).value;
                                    } else {
                                        updateRequest.toSubjects = updateRequest.toSubjects + "," + displayedItems.get(i).value;
                                    }
                                }
                            }
                            break;
                        case 2:
                            for (int i = 0; i < displayedItems.size(); i++) {
                                if (position == i) {
                                    // Modes 2 and 3 use the same rule with a limit of three, so at
                                    // most three can be checked, and isInputValid's at-least-three
                                    // test means exactly three.
                                    if (!displayedItems.get(position).isChecked && selectCount >= 3) {
                                        return;
                                    }
                                    displayedItems.get(position).isChecked = !displayedItems.get(position).isChecked;
                                }
                            }
                            updateRequest.firstSubjects = "";
                            for (int i = 0; i < displayedItems.size(); i++) {
                                if (displayedItems.get(i).isChecked) {
                                    if (TextUtils.isEmpty(updateRequest.firstSubjects)) {
                                        updateRequest.firstSubjects = displayedItems.get(i).value;
                                    } else {
                                        updateRequest.firstSubjects = updateRequest.firstSubjects + "," + displayedItems.get(i).value;
                                    }
                                }
                            }
                            break;
                        case 3:
                            for (int i = 0; i < displayedItems.size(); i++) {
                                if (position == i) {
                                    if (!displayedItems.get(position).isChecked && selectCount >= 3) {
                                        return;
                                    }
                                    displayedItems.get(position).isChecked = !displayedItems.get(position).isChecked;
                                }
                            }
                            updateRequest.firstSubjects = "";
                            for (int i = 0; i < displayedItems.size(); i++) {
                                if (displayedItems.get(i).isChecked) {
                                    if (TextUtils.isEmpty(updateRequest.firstSubjects)) {
                                        updateRequest.firstSubjects = displayedItems.get(i).value;
                                    } else {
                                        updateRequest.firstSubjects = updateRequest.firstSubjects + "," + displayedItems.get(i).value;
                                    }
                                }
                            }
                            break;
                    }
                    // Reached only after an accepted toggle; a refused tap returned earlier and
                    // changed nothing.
                    confirmButton.setEnabled(isInputValid());
                    if (subjectAdapter != null) {
                        subjectAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 检查输入有效性
     */
    public boolean isInputValid() {
        // Modes 2 and 3 need at least three checked subjects and mode 4 exactly two re-selected
        // ones. Mode 1 and unknown modes check no subject. Every mode needs a non-empty score, and
        // the rank is never required.
        if (selectionMode == 2 || selectionMode
                == 3) {
            int selectCount = 0;
            for (CheckWrapper item : displayedItems) {
                if (item.isChecked) selectCount++;
            }
            if (selectCount < 3)
                return false;
        } else if (selectionMode == 4) {
            int selectCount = 0;
            for (CheckWrapper item : displayedItems) {
                if (item.isChecked) selectCount++;
            }
            if (selectCount != 2) return false;
        }

        return !TextUtils.isEmpty(scoreInput.getText().toString());
    }

    /**
     * @param textView 选中的TextView
     */
    public void selectSubjectView(TextView textView) {
        // Both views are reset to the default look before the chosen one is highlighted, so only
        // one appears selected; its text replaces updateRequest.firstSubjects, e.g. 理科 in mode 1.
        firstSubjectView.setBackgroundResource(com.dalvivan.drasanix.R.drawable.shape_multicheck_8_default);
        firstSubjectView.setTextColor(getResources().getColor(com.dalvivan.drasanix.R.color.color_353535));
        secondSubjectView.setBackgroundResource(com.dalvivan.drasanix.R.drawable.shape_multicheck_8_default);
        secondSubjectView.setTextColor(getResources().getColor(com.dalvivan.drasanix.R.color.color_353535));

        textView.setBackgroundResource(com.dalvivan.drasanix.R.drawable.shape_multicheck_15_checked);
        textView.setTextColor(getResources().getColor(com.dalvivan.drasanix.R.color.color_66A7FF));

        updateRequest.firstSubjects = textView.getText().toString();
    }

    // ==================== 默认点击事件 ====================
    @Override
    public void onClick(View v) {
        // Only the two first-subject views are registered with this listener in initView; other
        // ids are ignored.
        switch (v.getId()) {
            case com.dalvivan.drasanix.R.id.bind_person2_kemu_1:
                selectSubjectView(firstSubjectView);
                break;
            case com.dalvivan.drasanix.R.id.bind_person2_kemu_2:
                selectSubjectView(secondSubjectView);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        super.onDestroy();
        // 4. 注销事件总线
        EventBus.getDefault().unregister(this);

    }

    // ==================== EventBus事件处理 ====================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
        // Delivered on the main thread; any posted LoginFinishEvent closes this screen.
        LogUtil.log("tester", "login finishEvent=");
        finish();
    }

    /**
     * 用户信息更新网络请求
     */
    private void updateUserInfo() {
        // Without a network nothing is sent and no message is shown here.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // 初始化当前用户信息
        if (GlobleApplication.instance.userDetailInfo != null) {
            // Without saved user info, userId and school keep whatever updateRequest already held.
            updateRequest.userId = GlobleApplication.instance.userDetailInfo.userId;
            updateRequest.school = GlobleApplication.instance.userDetailInfo.school;
        }
        try {
            // A failed parse only logs and leaves the previous value in the request. The confirm
            // handler has already checked the score, so this mainly affects an empty or oversized
            // rank.
            updateRequest.score = Integer.parseInt(scoreInput.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            updateRequest.ranking = Integer.parseInt(rankInput.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 发送请求
        NetUserManager.getInstance().updateUserInfo(updateRequest, new MyGradeObserver(MyGradeActivity.this, MyGradeActivity.this), MyGradeActivity.this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_my_grade; // 指定布局文件
    }

    @Override
    public Activity getHostActivity() {
        return this; // 返回当前Activity实例
    }
}
