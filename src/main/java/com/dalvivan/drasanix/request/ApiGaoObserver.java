/*
 * Wraps an RxJava observer around ResultBean responses and routes each outcome to onSuccess,
 * onLogicFail or onFail for subclasses. The constructor can show a loading dialog on the given
 * Activity, and each outcome path hides it through hideLoading. A response with code 200 passes
 * its data to onSuccess. Any other code shows its message as a toast and then goes to onFail,
 * which, like transport errors from onError, opens another screen for codes 4010 and 4019.
 */
package com.dalvivan.drasanix.request;

import android.app.Activity;
import android.content.Intent;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.netbean.ResultBean;

import app.dialog.LoadingDialog;

import java.net.SocketTimeoutException;

import toast.ToastUtil;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Api请求回调封装
 */
public abstract class ApiGaoObserver<T> implements Observer<ResultBean<T>> {

    private final int RESPONSE_CODE_OK = 200; //数据获取
    private final int RESPONSE_CODE_FAILED = 1; //业务异常

    private int errorCode;
    private String errorMsg = "unknown error！";

    private Activity mContext;
    private LoadingDialog mLoading;

    public ApiGaoObserver(Activity context, boolean showLoading) {
        this.mContext = context;

        if (showLoading) {
            showLoading();
        }
    }

    private void showLoading() {
        // Showing a dialog on a destroyed or finishing Activity would fail, so the dialog is
        // skipped and mLoading stays null.
        if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            mLoading = LoadingDialog.show(mContext);
        }
    }

    public void hideLoading() {
        // Null when loading was not requested or the Activity was unusable.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    /**
     * 数据获取成功
     */
    public abstract void onSuccess(T resultInfo);

    /**
     * 数据获取失败、网络超时
     */
    @Override
    public final void onError(Throwable error) {
        errorMsg = error.getMessage();

        if (error instanceof HttpException) {
            // Only HTTP failures carry a status code; for other throwables errorCode keeps its
            // previous value, which starts at 0.
            errorCode = ((HttpException) error).code();

        } else {
            boolean isTimeOut = error instanceof SocketTimeoutException;
        }

        onFail(errorCode, errorMsg);
    }

    @Override
    public final void onComplete() {
    }

    /**
     * 数据获取失败（连接异常、超时、解析异常）
     */
    public void onFail(int errorCode, String errorMsg) {
        hideLoading();
        // Code 4010 opens RegisterActivity and closes the current screen unless it is
        // MainActivity, so the main screen is kept.
        if(errorCode == 4010){ // 登录异常
            if(mContext != null){
                Intent intent = new Intent();
                intent.setClass(mContext, RegisterActivity.class);
                mContext.startActivity(intent);
                if(!(mContext instanceof MainActivity)){
                    mContext.finish();
                }
            }
        }else if(errorCode == 4019){ // 个人信息需更新
            if(mContext != null){
                Intent intent = new Intent();
                intent.setClass(mContext, PersonalCenterUpdateActivity.class);
                mContext.startActivity(intent);
                if(!(mContext instanceof MainActivity)){
                    mContext.finish();
                }
            }
        }
    }

    /**
     * 处理业务异常
     */
    public void onLogicFail(int errorCode, String errorMsg) {
        ToastUtil.show(GlobleApplication.instance,errorMsg);
        onFail(errorCode, errorMsg);
    }

    //成功获取数据
    @Override
    public final void onNext(ResultBean<T> resultBean) {
        hideLoading();

        // Example: code 200 calls onSuccess with getData(); code 4019 toasts getMsg() and then
        // onFail opens PersonalCenterUpdateActivity.
        if (resultBean.getCode() == RESPONSE_CODE_OK) {
            onSuccess(resultBean.getData());
        } else {
            onLogicFail(resultBean.getCode(), resultBean.getMsg());
        }
    }
}
