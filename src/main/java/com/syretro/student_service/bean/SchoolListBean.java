/*
 * Holds a result code and a list of schools, each with a school_id and school_name kept as
 * strings. The fields are set by reflection and stay null for missing keys.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the schools.
 */
public class SchoolListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String school_id;
        private String school_name;

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }
    }
}
