/*
 * Shows a school's special-score table on a SchoolDetailScoreTabActivity tab, gated by VIP status.
 * onCreateView builds the table and calls updateVipVisibility, which either shows the VIP panel or
 * shows the content and runs loadSchoolConfig. That request stores config1, puts the first year
 * into the first selector and chains fetchConfigTerm, whose reply goes to SchoolDetailObserver2.
 * fetchSpecialScore sends the filled request, and SpecialScoreObserver refills specialScores for
 * the adapter. Every request shares the one commonReqBean, so each call writes fields on top of
 * what earlier calls left there.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyLinearLayoutManager;
import com.dalvivan.drasanix.act.SchoolDetailScoreTabActivity;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig1;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.LoginResultEvent;
import app.util.NetworkUtil;
import ui.base.BaseFragment;

public class SchoolSpecialScoreFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    /**
     * Fields written by one call stay set for later calls, for example year from the config reply
     * and provinceCode from the term fetch.
     */
    public CommonReqBean commonReqBean = new CommonReqBean();
    public TableAdapter adapter;
    /**
     * This list instance is shared with the TableAdapter. SpecialScoreObserver clears and refills
     * it in place, so it must not be replaced by a new list.
     */
    public ArrayList specialScores = new ArrayList<>();
    /**
     * The config and term requests send this as commonReqBean.type. fetchSpecialScore does not set
     * type and reuses whatever those requests left in the bean.
     */
    public int type = 2;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stored in the inherited fragmentTitle. Arguments without param1 leave it null.
            fragmentTitle = getArguments().getString("param1");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_detail_special_score, container, false);
        // The tips wrapper is what gets returned and attached, while the lookups below search the
        // inner view.
        View wrappedView = wrapContentWithTips(inflater, view, getString(R.string.order_tips_1));
        // The check lets a rebuilt view register again after onDestroyView has unregistered,
        // without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        contentContainer = view.findViewById(R.id.container);
        vipContainer = view.findViewById(R.id.vip_container);

        View vipBtn = view.findViewById(R.id.btn_vip_btn);
        vipBtn.setOnClickListener(new VipPayClickListener2(this));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));

        // The adapter is built over specialScores itself, so observers that refill that list only
        // need to call notifyDataSetChanged.
        adapter = new TableAdapter(R.layout.item_table_content_layout, specialScores);
        recyclerView.setAdapter(adapter);

        // This needs contentContainer and vipContainer found above, and it starts the first config
        // load when the user is already VIP.
        updateVipVisibility(false);

        selectBy1View = view.findViewById(R.id.select_by_1);
        selectBy2View = view.findViewById(R.id.select_by_2);
        selectBy3View = view.findViewById(R.id.select_by_3);
        selectBy4View = view.findViewById(R.id.select_by_4);

        selectBy1View.setOnClickListener(new DetailActionClickListener(this));
        // Selectors two to four each pass fetchConfigTerm a ClickDispatcher, so their choices come
        // from the cached or freshly fetched config2.
        View.OnClickListener clickListener = new SelectBy2ClickListener(this);
        view.findViewById(R.id.select_by_2).setOnClickListener(clickListener);
        clickListener = new SelectBy3ClickListener2(this);
        view.findViewById(R.id.select_by_3).setOnClickListener(clickListener);
        clickListener = new SelectBy4ClickListener2(this);
        view.findViewById(R.id.select_by_4).setOnClickListener(clickListener);
        return wrappedView;
    }

    public TextView selectBy1View;
    public TextView selectBy2View;
    public TextView selectBy3View;
    public TextView selectBy4View;
    /**
     * Cached year config. Once it is set, loadSchoolConfig called with a listener skips the
     * request.
     */
    public SchoolDetailConfig1 config1;

    /**
     * fetchConfig for select
     */
    public final void loadSchoolConfig(View.OnClickListener pOnClickListener) {
        // A listener with config1 cached runs at once with a null view. With no network the method
        // returns without calling the listener, so that click then does nothing.
        if (pOnClickListener != null && config1 != null) {
            pOnClickListener.onClick(null);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // 更新用户userId
        MineInfoRepBean mineInfoRepBean = GlobleApplication.instance.userDetailInfo;
        // userDetailInfo may be null before the profile loads, and userId then keeps its previous
        // value.
        if (mineInfoRepBean != null) {
            commonReqBean.userId = mineInfoRepBean.userId;
        }

        // The cast throws ClassCastException outside SchoolDetailScoreTabActivity, and the access
        // throws NullPointerException when the fragment is detached. Both are only logged, and
        // schoolId keeps its earlier value.
        try {
            if (((SchoolDetailScoreTabActivity) getActivity()).schoolDetailBean != null) {
                commonReqBean.schoolId = ((SchoolDetailScoreTabActivity) getActivity()).schoolDetailBean.schoolId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonReqBean.type = type;
        NetUserManager.getInstance().schoolConfig(commonReqBean, new ApiGaoObserver(getActivity(), true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public final void onSuccess(Object result) {
                SchoolDetailConfig1 data = (SchoolDetailConfig1) result;
                config1 = data;

                // No listener means the initial load, which takes the first year as the default
                // and chains the term config. A null or empty yearList stops here and leaves the
                // selector text and the year unchanged.
                if (pOnClickListener == null) {
                    if (config1.yearList == null || config1.yearList.size() == 0) {
                        return;
                    }
                    // With two years in yearList, the first is both shown and written to
                    // commonReqBean.year before fetchConfigTerm reads the bean.
                    selectBy1View.setText(String.valueOf(config1.yearList.get(0)));
                    commonReqBean.year = config1.yearList.get(0);
                    // load config term
                    fetchConfigTerm(SchoolSpecialScoreFragment.this, null);
                    return;
                }
                // config1 already holds the fresh reply when the listener runs. The null check
                // skips the listener if the reply carried no config.
                if (pOnClickListener != null && config1 != null) {
                    pOnClickListener.onClick(null);
                }
            }

            @Override
            public final void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, this);
    }

    public View contentContainer, vipContainer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginResultEvent loginResult) {

    }

    /**
     * A payResult of true shows the content and reloads the config even if the cached user is not
     * marked VIP. A payResult of false falls back to the stored isVip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo loginResult) {
        updateVipVisibility(loginResult.payResult);
    }

    /**
     * isVip true forces the content to show. Otherwise the content shows only when userDetailInfo
     * exists and its isVip equals 1; in every other case the VIP panel shows and nothing loads.
     * Each content branch reruns loadSchoolConfig(null), which refetches the config and resets the
     * year to the first entry.
     */
    public final void updateVipVisibility(boolean isVip) {
        if (!isVip) {
            MineInfoRepBean mineInfoRepBean = GlobleApplication.instance.userDetailInfo;
            if (mineInfoRepBean == null || mineInfoRepBean.isVip != 1) {
                contentContainer.setVisibility(View.GONE);
                vipContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
        contentContainer.setVisibility(View.VISIBLE);
        vipContainer.setVisibility(View.GONE);
        loadSchoolConfig(null);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean shouldShowRetry() {
        return false;
    }

    /**
     * Cached term config, which fetchConfigTerm reuses when it is given a listener.
     */
    public SchoolDetailConfig2 config2;

    /**
     * Sends the special-score request with fresh userId, provinceCode and schoolId, plus whatever
     * year and type earlier config calls left in commonReqBean. When offline it returns without
     * sending anything.
     */
    public static void fetchSpecialScore(SchoolSpecialScoreFragment fragment) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // 更新用户userId
        MineInfoRepBean mineInfoRepBean = GlobleApplication.instance.userDetailInfo;
        if (mineInfoRepBean != null) {
            fragment.commonReqBean.userId = mineInfoRepBean.userId;
            fragment.commonReqBean.provinceCode = mineInfoRepBean.provinceCode;
        }

        try {
            if (((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean != null) {
                fragment.commonReqBean.schoolId = ((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean.schoolId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SpecialScoreObserver replaces specialScores with the reply and notifies the adapter.
        NetUserManager.getInstance().schoolSpecialScore(fragment.commonReqBean, new SpecialScoreObserver(fragment, fragment.getActivity()), fragment);
    }

    /**
     * Follows the same cache-then-fetch steps as loadSchoolConfig, but for config2, and also
     * copies provinceCode. Without a listener it always sends the request, which is the case for
     * the initial chain from loadSchoolConfig.
     */
    public static void fetchConfigTerm(SchoolSpecialScoreFragment fragment, View.OnClickListener pOnClickListener) {
        if (pOnClickListener != null && fragment.config2 != null) {
            pOnClickListener.onClick(null);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        // 更新用户userId
        MineInfoRepBean mineInfoRepBean = GlobleApplication.instance.userDetailInfo;
        if (mineInfoRepBean != null) {
            fragment.commonReqBean.userId = mineInfoRepBean.userId;
            fragment.commonReqBean.provinceCode = mineInfoRepBean.provinceCode;
        }

        try {
            if (((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean != null) {
                fragment.commonReqBean.schoolId = ((SchoolDetailScoreTabActivity) fragment.getActivity()).schoolDetailBean.schoolId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.commonReqBean.type = fragment.type;
        // pOnClickListener, which is null for the initial chain, is passed to
        // SchoolDetailObserver2 along with the request.
        NetUserManager.getInstance().schoolConfigTerm(fragment.commonReqBean, new SchoolDetailObserver2(fragment, fragment.getActivity(), pOnClickListener), fragment);
    }
}
