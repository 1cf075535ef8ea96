/*
 * A generic response wrapper. The payload of type T sits in res, next to note, rules, a request id
 * and a use time, and each of these has its own getter and setter. Because of type erasure, a
 * parser can only build res as T when it is given the full generic type, such as
 * Filter<ApplyLoanResultBean>, and not just Filter.class.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;

public class Filter<T> implements Serializable {


    /**
     * note : 0
     * res : {"fascinating":8243,"lenient":"金蝉子","exorbitant":2126}
     * rules : 0
     */

    private String note;
    private T res;
    private int rules;

    /**
     * _requestId : aea32a680f42448f9303c8174347394b
     * _useTime : 365
     */

    private String _requestId;
    private int _useTime;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public int getRules() {
        return rules;
    }

    public void setRules(int rules) {
        this.rules = rules;
    }

    public String get_requestId() {
        return _requestId;
    }

    public void set_requestId(String _requestId) {
        this._requestId = _requestId;
    }

    public int get_useTime() {
        return _useTime;
    }

    public void set_useTime(int _useTime) {
        this._useTime = _useTime;
    }
}
