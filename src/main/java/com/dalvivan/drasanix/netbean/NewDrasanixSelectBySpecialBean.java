/*
 * Serializable list of specials for choosing subjects by special, each entry only an id and a
 * name.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 新高考选科 - 按专业选 的专业列表
 */
public class NewDrasanixSelectBySpecialBean implements Serializable {

    public List<SpecialListBean> specialList;

    public static class SpecialListBean implements Serializable {
        public int specialId;
        public String name;
    }
}
