/*
 * Article types from zixunType, one articleTypeId and title per entry.
 */
package com.dalvivan.drasanix.netbean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯文章类型
 */
public class ZixunTypeBean implements Serializable {

    public List<TypeBean> articleTypeList;

    public static class TypeBean implements Serializable {
        public int articleTypeId;
        public String title;
    }
}
