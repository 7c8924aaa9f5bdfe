/*
 * Holds a result code and a list of building rows, each with an int id, a name, an int count and
 * an int store id.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of a school's buildings.
 */
public class SchoolBuildBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * A row's four values match SchoolBuildItem's constructor in the same order, so a row can be
     * copied into the picker field by field.
     */
    public static class ItemListBean {
        private int buildingid;
        private String buildingname;
        private int buildingcount;
        private int storeId;

        public int getBuildingid() {
            return buildingid;
        }

        public String getBuildingname() {
            return buildingname;
        }

        public int getBuildingcount() {
            return buildingcount;
        }

        public int getStoreId() {
            return storeId;
        }
    }
}
