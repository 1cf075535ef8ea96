/*
 * Event-style holder that carries one of three payloads: a payment result flag, an
 * UpdateUserReqBean or a FinishPersonalGradeReqBean.
 */
package com.dalvivan.drasanix.netbean;

public class RefreshUserInfo {
    /**
     * Each constructor fills just one payload, and the others keep their defaults (false or null).
     * A receiver must check which one is set; the no-arg form sets none of them.
     */
    public RefreshUserInfo() {
    }

    public boolean payResult;

    public RefreshUserInfo(boolean payResult){
        this.payResult = payResult;
    }

    public UpdateUserReqBean updateUserReqBean;

    public RefreshUserInfo(UpdateUserReqBean updateUserReqBean){
        this.updateUserReqBean = updateUserReqBean;
    }

    public FinishPersonalGradeReqBean finishPersonalGradeReqBean;

    public RefreshUserInfo(FinishPersonalGradeReqBean finishPersonalGradeReqBean){
        this.finishPersonalGradeReqBean = finishPersonalGradeReqBean;
    }
}
