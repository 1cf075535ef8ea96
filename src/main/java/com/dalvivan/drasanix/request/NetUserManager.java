/*
 * Wraps each UserApi endpoint in a method that takes the request, an observer of the expected
 * result type and a lifecycle owner, and passes them to send. send subscribes straight away, moves
 * delivery to the main thread, and ends the stream when destroyed reports the owner's ON_DESTROY.
 * Every call goes through NetManager's shared Retrofit, so NetManager.initSevice must have run
 * first. Most endpoints take a CommonReqBean body. uploadFile builds a multipart part from a file
 * path, and getOrderList and getPrivacyContent send a raw JSON array built by json.
 */
package com.dalvivan.drasanix.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalvivan.drasanix.netbean.ActiveRepBean;
import com.dalvivan.drasanix.netbean.ActiveRequestBean;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.netbean.ArticleBean;
import com.dalvivan.drasanix.netbean.BindPhoneReqBean;
import com.dalvivan.drasanix.netbean.ChargeListResp;
import com.dalvivan.drasanix.netbean.CollectionBean;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.ControllLineBean;
import com.dalvivan.drasanix.netbean.DrasanixExamRepBean;
import com.dalvivan.drasanix.netbean.DrasanixRepBean;
import com.dalvivan.drasanix.netbean.DrasanixSeleResult;
import com.dalvivan.drasanix.netbean.DrasanixShoolSearchSpecialBean;
import com.dalvivan.drasanix.netbean.DrasanixSkillRepBean;
import com.dalvivan.drasanix.netbean.FeedbackReq;
import com.dalvivan.drasanix.netbean.FileResp;
import com.dalvivan.drasanix.netbean.FinishPersonalReqBean;
import com.dalvivan.drasanix.netbean.GetMiddleSchoolResp;
import com.dalvivan.drasanix.netbean.GetRankResp;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.GetStudenPlanBean;
import com.dalvivan.drasanix.netbean.HistoryLuquBean;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.IsVipResp;
import com.dalvivan.drasanix.netbean.JobDetailBean;
import com.dalvivan.drasanix.netbean.LuquConfig;
import com.dalvivan.drasanix.netbean.LuquEnroll;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.NewDrasanixConfig;
import com.dalvivan.drasanix.netbean.NewDrasanixSelectBySpecialBean;
import com.dalvivan.drasanix.netbean.NotificationDetailRepBean;
import com.dalvivan.drasanix.netbean.NotificationMsgRepBean;
import com.dalvivan.drasanix.netbean.NotificationRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendReqBean;
import com.dalvivan.drasanix.netbean.OrderListBean;
import com.dalvivan.drasanix.netbean.PayResp;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.PhoneLoginReqBean;
import com.dalvivan.drasanix.netbean.PrivacyBean;
import com.dalvivan.drasanix.netbean.ProvinceBean;
import com.dalvivan.drasanix.netbean.ProvinceControlLine;
import com.dalvivan.drasanix.netbean.ResultBean;
import com.dalvivan.drasanix.netbean.SanjiBean;
import com.dalvivan.drasanix.netbean.SchoolConfig;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig1;
import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.netbean.SchoolDetailResp;
import com.dalvivan.drasanix.netbean.SchoolDetailSpecial;
import com.dalvivan.drasanix.netbean.SchoolDetailSpecialBean;
import com.dalvivan.drasanix.netbean.SchoolPKResult;
import com.dalvivan.drasanix.netbean.SchoolProvinceScoreBean;
import com.dalvivan.drasanix.netbean.SchoolRankBean;
import com.dalvivan.drasanix.netbean.SchoolRankSearchBean;
import com.dalvivan.drasanix.netbean.SchoolResultBean;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.netbean.ShcoolDetailGetStudentBean;
import com.dalvivan.drasanix.netbean.SmsRequestBean;
import com.dalvivan.drasanix.netbean.SpecailRankScore;
import com.dalvivan.drasanix.netbean.SpecialInfo;
import com.dalvivan.drasanix.netbean.SpecialJob;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.netbean.ThirdLoginReqBean;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.netbean.VersionBean;
import com.dalvivan.drasanix.netbean.WeiciBean;
import com.dalvivan.drasanix.netbean.WeiciConfig;
import com.dalvivan.drasanix.netbean.WeiciReqBean;
import com.dalvivan.drasanix.netbean.WeiciSecondConfig;
import com.dalvivan.drasanix.netbean.YejiSchoolBean;
import com.dalvivan.drasanix.netbean.ZhiyuanEditSubmitReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanRepBean;
import com.dalvivan.drasanix.netbean.ZixunArticleBean;
import com.dalvivan.drasanix.netbean.ZixunTypeBean;

import org.json.JSONArray;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends each request to its path of the app's server (UserApi) and hands the answer to the
 * observer on the main thread, as long as the owner (an Activity or Fragment) is not destroyed.
 */
public class NetUserManager {

    /**
     * Holds no state; every method works only on its arguments and on NetManager's Retrofit.
     */
    private static final NetUserManager INSTANCE = new NetUserManager();

    public static NetUserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks Retrofit for a fresh UserApi proxy on every call rather than caching one, so a later
     * initSevice with another base URL takes effect on the next request. If initSevice has not
     * run, getRetrofit returns null and this throws NullPointerException.
     */
    private static UserApi api() {
        return NetManager.getInstance().getRetrofit().create(UserApi.class);
    }

    /**
     * Sends the call at once (the request bean is written when this is called, so a screen may
     * change it afterwards) and delivers on the main thread. Once the owner is destroyed the
     * call is dropped: the observer gets neither an answer nor an error.
     */
    private static <T> void send(Observable<ResultBean<T>> call, ApiGaoObserver<T> observer, LifecycleOwner owner) {
        // observeOn comes before takeUntil so that answers and the ON_DESTROY signal both reach
        // takeUntil on the main thread, where lifecycle events are dispatched. An answer still
        // queued when the owner is destroyed is therefore dropped. On destruction takeUntil
        // disposes the HTTP call and sends onComplete to the observer. Subscribing also adds the
        // lifecycle watcher, which an Activity's or Fragment's lifecycle accepts only on the main
        // thread, so send must be called there.
        call.observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed(owner))
                .subscribe(observer);
    }

    /** Emits once when the owner is destroyed, at once if it already is. */
    private static Observable<Object> destroyed(LifecycleOwner owner) {
        // takeUntil subscribes to this signal before it subscribes to the call. With an owner that
        // is already destroyed, the call is disposed as it is subscribed.
        return Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // Checked first because an observer added after destruction never receives ON_DESTROY;
            // without this check the call would run to the end unwatched.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                // The emitted value is never read; takeUntil reacts only to the first item.
                emitter.onNext(owner);
                return;
            }
            // Every other event is ignored, including the catch-up events that addObserver
            // delivers up to the current state.
            LifecycleEventObserver watcher = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(owner);
                }
            };
            lifecycle.addObserver(watcher);
            // Runs when takeUntil disposes this signal, after the call completes, fails or is cut
            // off. The lifecycle then no longer holds the watcher and, through the emitter, the
            // observer.
            emitter.setCancellable(() -> lifecycle.removeObserver(watcher));
        });
    }

    /**
     * One of the endpoints with a request type of its own instead of CommonReqBean. Like every
     * wrapper here it returns nothing and reports only through the observer.
     */
    public void activate(ActiveRequestBean bean, ApiGaoObserver<ActiveRepBean> observer, LifecycleOwner owner) {
        send(api().activate(bean), observer, owner);
    }

    /**
     * Answers with the same PhoneLoginRePBean as thirdLogin, so both sign-in paths can share one
     * handler for the result.
     */
    public void phoneLogin(PhoneLoginReqBean bean, ApiGaoObserver<PhoneLoginRePBean> observer, LifecycleOwner owner) {
        send(api().phoneLogin(bean), observer, owner);
    }

    /**
     * The bean is serialised as the JSON body by the Gson converter; registerType and sex travel
     * as plain ints.
     */
    public void thirdLogin(ThirdLoginReqBean bean, ApiGaoObserver<PhoneLoginRePBean> observer, LifecycleOwner owner) {
        send(api().thirdLogin(bean), observer, owner);
    }

    /**
     * The payload is a bare String inside the result wrapper; the same holds for bindPhone, logout
     * and the other calls typed with String.
     */
    public void getSms(SmsRequestBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().getSms(bean), observer, owner);
    }

    public void bindPhone(BindPhoneReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().bindPhone(bean), observer, owner);
    }

    public void mineInfo(CommonReqBean bean, ApiGaoObserver<MineInfoRepBean> observer, LifecycleOwner owner) {
        send(api().mineInfo(bean), observer, owner);
    }

    /**
     * Answers with IsVipResp, while finishPersonalGradeInfo takes the same UpdateUserReqBean but
     * answers with a String.
     */
    public void updateUserInfo(UpdateUserReqBean bean, ApiGaoObserver<IsVipResp> observer, LifecycleOwner owner) {
        send(api().updateUserInfo(bean), observer, owner);
    }

    public void logout(CommonReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().logout(bean), observer, owner);
    }

    public void finishPersonalInfo(FinishPersonalReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().finishPersonalInfo(bean), observer, owner);
    }

    public void finishPersonalGradeInfo(UpdateUserReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().finishPersonalGradeInfo(bean), observer, owner);
    }

    public void piciEdit(CommonReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().piciEdit(bean), observer, owner);
    }

    /**
     * The inner province type of ProvinceBean is also the element type of WeiciConfig's
     * provinceList.
     */
    public void province(CommonReqBean bean, ApiGaoObserver<ProvinceBean> observer, LifecycleOwner owner) {
        send(api().province(bean), observer, owner);
    }

    public void area(CommonReqBean bean, ApiGaoObserver<SanjiBean> observer, LifecycleOwner owner) {
        send(api().area(bean), observer, owner);
    }

    public void school(CommonReqBean bean, ApiGaoObserver<GetMiddleSchoolResp> observer, LifecycleOwner owner) {
        send(api().school(bean), observer, owner);
    }

    public void index(CommonReqBean bean, ApiGaoObserver<IndexRepBean> observer, LifecycleOwner owner) {
        send(api().index(bean), observer, owner);
    }

    /**
     * VersionBean has no fields, so the data part carries nothing the observer can read.
     */
    public void updateVersion(CommonReqBean bean, ApiGaoObserver<VersionBean> observer, LifecycleOwner owner) {
        send(api().updateVersion(bean), observer, owner);
    }

    public void notification(CommonReqBean bean, ApiGaoObserver<NotificationRepBean> observer, LifecycleOwner owner) {
        send(api().notification(bean), observer, owner);
    }

    public void notificationDetail(CommonReqBean bean, ApiGaoObserver<NotificationDetailRepBean> observer, LifecycleOwner owner) {
        send(api().notificationDetail(bean), observer, owner);
    }

    public void feedbackMsg(CommonReqBean bean, ApiGaoObserver<NotificationMsgRepBean> observer, LifecycleOwner owner) {
        send(api().feedbackMsg(bean), observer, owner);
    }

    public void uploadFeedback(FeedbackReq bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().uploadFeedback(bean), observer, owner);
    }

    /**
     * Delivers the same GetShcoolBean as searchSchool, so one list handler can serve both.
     */
    public void getSchools(CommonReqBean bean, ApiGaoObserver<GetShcoolBean> observer, LifecycleOwner owner) {
        send(api().getSchools(bean), observer, owner);
    }

    public void searchSchool(CommonReqBean bean, ApiGaoObserver<GetShcoolBean> observer, LifecycleOwner owner) {
        send(api().searchSchool(bean), observer, owner);
    }

    public void getSchoolsConfig(CommonReqBean bean, ApiGaoObserver<SchoolConfig> observer, LifecycleOwner owner) {
        send(api().getSchoolsConfig(bean), observer, owner);
    }

    /**
     * Shares SchoolDetailBean with schoolGetStudentNews.
     */
    public void schoolDetail(CommonReqBean bean, ApiGaoObserver<SchoolDetailBean> observer, LifecycleOwner owner) {
        send(api().schoolDetail(bean), observer, owner);
    }

    public void schoolIntroduceDetail(CommonReqBean bean, ApiGaoObserver<SchoolDetailResp> observer, LifecycleOwner owner) {
        send(api().schoolIntroduceDetail(bean), observer, owner);
    }

    public void schoolGetStudentNews(CommonReqBean bean, ApiGaoObserver<SchoolDetailBean> observer, LifecycleOwner owner) {
        send(api().schoolGetStudentNews(bean), observer, owner);
    }

    public void schoolGetStudentNewsDetail(CommonReqBean bean, ApiGaoObserver<ArticleBean> observer, LifecycleOwner owner) {
        send(api().schoolGetStudentNewsDetail(bean), observer, owner);
    }

    public void schoolConfig(CommonReqBean bean, ApiGaoObserver<SchoolDetailConfig1> observer, LifecycleOwner owner) {
        send(api().schoolConfig(bean), observer, owner);
    }

    public void schoolConfigTerm(CommonReqBean bean, ApiGaoObserver<SchoolDetailConfig2> observer, LifecycleOwner owner) {
        send(api().schoolConfigTerm(bean), observer, owner);
    }

    public void schoolGetStudentPlan(CommonReqBean bean, ApiGaoObserver<ShcoolDetailGetStudentBean> observer, LifecycleOwner owner) {
        send(api().schoolGetStudentPlan(bean), observer, owner);
    }

    public void schoolProvinceScore(CommonReqBean bean, ApiGaoObserver<SchoolProvinceScoreBean> observer, LifecycleOwner owner) {
        send(api().schoolProvinceScore(bean), observer, owner);
    }

    public void schoolSpecial(CommonReqBean bean, ApiGaoObserver<SchoolDetailSpecial> observer, LifecycleOwner owner) {
        send(api().schoolSpecial(bean), observer, owner);
    }

    public void schoolSpecialScore(CommonReqBean bean, ApiGaoObserver<SchoolDetailSpecialBean> observer, LifecycleOwner owner) {
        send(api().schoolSpecialScore(bean), observer, owner);
    }

    public void schoolRank(CommonReqBean bean, ApiGaoObserver<SchoolRankBean> observer, LifecycleOwner owner) {
        send(api().schoolRank(bean), observer, owner);
    }

    public void schoolRankSearch(CommonReqBean bean, ApiGaoObserver<SchoolRankSearchBean> observer, LifecycleOwner owner) {
        send(api().schoolRankSearch(bean), observer, owner);
    }

    public void schoolPkResult(CommonReqBean bean, ApiGaoObserver<SchoolPKResult> observer, LifecycleOwner owner) {
        send(api().schoolPkResult(bean), observer, owner);
    }

    /**
     * Paged: YejiSchoolBean carries isNextPage beside the page's schools.
     */
    public void yejiSchool(CommonReqBean bean, ApiGaoObserver<YejiSchoolBean> observer, LifecycleOwner owner) {
        send(api().yejiSchool(bean), observer, owner);
    }

    /**
     * specialLists, specialSearch, specialRank and newDrasanixSelectByCustom all deliver
     * SpecialListBean.
     */
    public void specialLists(CommonReqBean bean, ApiGaoObserver<SpecialListBean> observer, LifecycleOwner owner) {
        send(api().specialLists(bean), observer, owner);
    }

    public void specialSearch(CommonReqBean bean, ApiGaoObserver<SpecialListBean> observer, LifecycleOwner owner) {
        send(api().specialSearch(bean), observer, owner);
    }

    public void specialRank(CommonReqBean bean, ApiGaoObserver<SpecialListBean> observer, LifecycleOwner owner) {
        send(api().specialRank(bean), observer, owner);
    }

    public void specialRankScore(CommonReqBean bean, ApiGaoObserver<SpecailRankScore> observer, LifecycleOwner owner) {
        send(api().specialRankScore(bean), observer, owner);
    }

    public void specialInfo(CommonReqBean bean, ApiGaoObserver<SpecialInfo> observer, LifecycleOwner owner) {
        send(api().specialInfo(bean), observer, owner);
    }

    public void specialJobdetail(CommonReqBean bean, ApiGaoObserver<SpecialJob> observer, LifecycleOwner owner) {
        send(api().specialJobdetail(bean), observer, owner);
    }

    public void specialSchool(CommonReqBean bean, ApiGaoObserver<SchoolResultBean> observer, LifecycleOwner owner) {
        send(api().specialSchool(bean), observer, owner);
    }

    public void jobAll(CommonReqBean bean, ApiGaoObserver<AllJobBean> observer, LifecycleOwner owner) {
        send(api().jobAll(bean), observer, owner);
    }

    public void jobDetail(CommonReqBean bean, ApiGaoObserver<JobDetailBean> observer, LifecycleOwner owner) {
        send(api().jobDetail(bean), observer, owner);
    }

    public void collectionList(CommonReqBean bean, ApiGaoObserver<CollectionBean> observer, LifecycleOwner owner) {
        send(api().collectionList(bean), observer, owner);
    }

    /**
     * The three collection calls answer with a String; collectionList returns the stored items as
     * a CollectionBean.
     */
    public void collectionSchool(CommonReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().collectionSchool(bean), observer, owner);
    }

    public void collectionSpecial(CommonReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().collectionSpecial(bean), observer, owner);
    }

    public void collectionProfessional(CommonReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().collectionProfessional(bean), observer, owner);
    }

    public void getRankByScore(CommonReqBean bean, ApiGaoObserver<GetRankResp> observer, LifecycleOwner owner) {
        send(api().getRankByScore(bean), observer, owner);
    }

    public void controlLine(CommonReqBean bean, ApiGaoObserver<ControllLineBean> observer, LifecycleOwner owner) {
        send(api().controlLine(bean), observer, owner);
    }

    public void provinceControlLine(CommonReqBean bean, ApiGaoObserver<ProvinceControlLine> observer, LifecycleOwner owner) {
        send(api().provinceControlLine(bean), observer, owner);
    }

    public void historyLuqu(CommonReqBean bean, ApiGaoObserver<HistoryLuquBean> observer, LifecycleOwner owner) {
        send(api().historyLuqu(bean), observer, owner);
    }

    public void getStudentPlan(CommonReqBean bean, ApiGaoObserver<GetStudenPlanBean> observer, LifecycleOwner owner) {
        send(api().getStudentPlan(bean), observer, owner);
    }

    /**
     * weiciConfig, weiciConfigSecond and weiciList are the rank-table calls. Only weiciList takes
     * its own WeiciReqBean, whose pageNo picks the page.
     */
    public void weiciConfig(CommonReqBean bean, ApiGaoObserver<WeiciConfig> observer, LifecycleOwner owner) {
        send(api().weiciConfig(bean), observer, owner);
    }

    public void weiciConfigSecond(CommonReqBean bean, ApiGaoObserver<WeiciSecondConfig> observer, LifecycleOwner owner) {
        send(api().weiciConfigSecond(bean), observer, owner);
    }

    public void weiciList(WeiciReqBean bean, ApiGaoObserver<WeiciBean> observer, LifecycleOwner owner) {
        send(api().weiciList(bean), observer, owner);
    }

    public void luquConfig(CommonReqBean bean, ApiGaoObserver<LuquConfig> observer, LifecycleOwner owner) {
        send(api().luquConfig(bean), observer, owner);
    }

    public void luquEnrollResult(CommonReqBean bean, ApiGaoObserver<LuquEnroll> observer, LifecycleOwner owner) {
        send(api().luquEnrollResult(bean), observer, owner);
    }

    public void getNewDrasanixSelectConfig(CommonReqBean bean, ApiGaoObserver<NewDrasanixConfig> observer, LifecycleOwner owner) {
        send(api().getNewDrasanixSelectConfig(bean), observer, owner);
    }

    public void newDrasanixSelectByCustom(CommonReqBean bean, ApiGaoObserver<SpecialListBean> observer, LifecycleOwner owner) {
        send(api().newDrasanixSelectByCustom(bean), observer, owner);
    }

    /**
     * Shares DrasanixSeleResult with newDrasanixSelectBySpecialDetail.
     */
    public void newDrasanixSelectByCustomResult(CommonReqBean bean, ApiGaoObserver<DrasanixSeleResult> observer, LifecycleOwner owner) {
        send(api().newDrasanixSelectByCustomResult(bean), observer, owner);
    }

    public void newDrasanixSelectBySchool(CommonReqBean bean, ApiGaoObserver<DrasanixShoolSearchSpecialBean> observer, LifecycleOwner owner) {
        send(api().newDrasanixSelectBySchool(bean), observer, owner);
    }

    public void newDrasanixSelectBySpecial(CommonReqBean bean, ApiGaoObserver<NewDrasanixSelectBySpecialBean> observer, LifecycleOwner owner) {
        send(api().newDrasanixSelectBySpecial(bean), observer, owner);
    }

    public void newDrasanixSelectBySpecialDetail(CommonReqBean bean, ApiGaoObserver<DrasanixSeleResult> observer, LifecycleOwner owner) {
        send(api().newDrasanixSelectBySpecialDetail(bean), observer, owner);
    }

    /**
     * The four score and rank searches below all deliver SelectSpecialByScore.
     */
    public void searchSchoolByScore(CommonReqBean bean, ApiGaoObserver<SelectSpecialByScore> observer, LifecycleOwner owner) {
        send(api().searchSchoolByScore(bean), observer, owner);
    }

    public void searchSchoolByWeici(CommonReqBean bean, ApiGaoObserver<SelectSpecialByScore> observer, LifecycleOwner owner) {
        send(api().searchSchoolByWeici(bean), observer, owner);
    }

    public void searchSpecialByScore(CommonReqBean bean, ApiGaoObserver<SelectSpecialByScore> observer, LifecycleOwner owner) {
        send(api().searchSpecialByScore(bean), observer, owner);
    }

    public void searchSpecialByWeici(CommonReqBean bean, ApiGaoObserver<SelectSpecialByScore> observer, LifecycleOwner owner) {
        send(api().searchSpecialByWeici(bean), observer, owner);
    }

    /**
     * The list of saved tables. detailVoluntary returns one table in the same
     * ZhiyuanMoniResponseBean shape that the recommend calls use.
     */
    public void getVoluntary(CommonReqBean bean, ApiGaoObserver<ZhiyuanRepBean> observer, LifecycleOwner owner) {
        send(api().getVoluntary(bean), observer, owner);
    }

    public void detailVoluntary(CommonReqBean bean, ApiGaoObserver<ZhiyuanMoniResponseBean> observer, LifecycleOwner owner) {
        send(api().detailVoluntary(bean), observer, owner);
    }

    /**
     * Saving a new table takes ZhiyuanPreSubmitReqBean, while editVoluntary takes
     * ZhiyuanEditSubmitReqBean with the uvId of an existing one.
     */
    public void addVoluntary(ZhiyuanPreSubmitReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().addVoluntary(bean), observer, owner);
    }

    public void editVoluntary(ZhiyuanEditSubmitReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().editVoluntary(bean), observer, owner);
    }

    public void deleteVoluntary(CommonReqBean bean, ApiGaoObserver<String> observer, LifecycleOwner owner) {
        send(api().deleteVoluntary(bean), observer, owner);
    }

    /**
     * aiRecommend and onekeyMoniRecommend share both their request type and their response type
     * and differ only in the UserApi path.
     */
    public void aiRecommend(ZhiyuanMoniReqBean bean, ApiGaoObserver<ZhiyuanMoniResponseBean> observer, LifecycleOwner owner) {
        send(api().aiRecommend(bean), observer, owner);
    }

    public void onekeyMoniRecommend(ZhiyuanMoniReqBean bean, ApiGaoObserver<ZhiyuanMoniResponseBean> observer, LifecycleOwner owner) {
        send(api().onekeyMoniRecommend(bean), observer, owner);
    }

    /**
     * Uses its own request and response types, unlike onekeyMoniRecommend.
     */
    public void onekeyRecommend(OnekeyRecommendReqBean bean, ApiGaoObserver<OnekeyRecommendRepBean> observer, LifecycleOwner owner) {
        send(api().onekeyRecommend(bean), observer, owner);
    }

    public void zixunType(CommonReqBean bean, ApiGaoObserver<ZixunTypeBean> observer, LifecycleOwner owner) {
        send(api().zixunType(bean), observer, owner);
    }

    /**
     * zixunArticle and zixunSearch both deliver ZixunArticleBean.
     */
    public void zixunArticle(CommonReqBean bean, ApiGaoObserver<ZixunArticleBean> observer, LifecycleOwner owner) {
        send(api().zixunArticle(bean), observer, owner);
    }

    public void zixunSearch(CommonReqBean bean, ApiGaoObserver<ZixunArticleBean> observer, LifecycleOwner owner) {
        send(api().zixunSearch(bean), observer, owner);
    }

    public void drasanixPast(CommonReqBean bean, ApiGaoObserver<DrasanixExamRepBean> observer, LifecycleOwner owner) {
        send(api().drasanixPast(bean), observer, owner);
    }

    public void drasanixExam(CommonReqBean bean, ApiGaoObserver<DrasanixRepBean> observer, LifecycleOwner owner) {
        send(api().drasanixExam(bean), observer, owner);
    }

    public void drasanixSkill(CommonReqBean bean, ApiGaoObserver<DrasanixSkillRepBean> observer, LifecycleOwner owner) {
        send(api().drasanixSkill(bean), observer, owner);
    }

    public void rechargeList(CommonReqBean bean, ApiGaoObserver<ChargeListResp> observer, LifecycleOwner owner) {
        send(api().rechargeList(bean), observer, owner);
    }

    public void pay(CommonReqBean bean, ApiGaoObserver<PayResp> observer, LifecycleOwner owner) {
        send(api().pay(bean), observer, owner);
    }

    /** Sends the picked file (a local path) as the multipart part "file", the bean as the part "data". */
    public void uploadFile(CommonReqBean bean, String path, ApiGaoObserver<FileResp> observer, LifecycleOwner owner) {
        // Creating the File does not touch the disk; the file is opened only when OkHttp writes
        // the body, so a bad path shows up then, not here.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        send(api().uploadFile(bean, part), observer, owner);
    }

    /** The flag is false at both callers and changes nothing. */
    public void getOrderList(JSONArray params, boolean flag, ApiObserver<OrderListBean> observer, LifecycleOwner owner) {
        // Needs ApiObserver, the subclass for JSON-array calls; params goes out as its array text.
        send(api().getOrderList(json(params)), observer, owner);
    }

    /** The flag is false at both callers and changes nothing. */
    public void getPrivacyContent(JSONArray params, boolean flag, ApiObserver<PrivacyBean> observer, LifecycleOwner owner) {
        // Same body building as getOrderList; only the endpoint and result type differ.
        send(api().getPrivacyContent(json(params)), observer, owner);
    }

    private static RequestBody json(JSONArray params) {
        // JSONArray.toString gives compact JSON text, and the charset in the media type makes
        // OkHttp encode it as UTF-8. A null params throws NullPointerException before any request
        // is made.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    }
}
