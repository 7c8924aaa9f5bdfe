/*
 * The top-level row of an expandable BaseRecyclerViewAdapterHelper list. AbstractExpandableItem
 * stores the SchoolFloorItem sub-rows, which are shown when the building is expanded. getItemType
 * always returns 0, which sets it apart from floor rows of type 1, and getLevel returns 0 to mark
 * the outermost level.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A building row of the building/floor picker; its floors are its sub-rows.
 */
public class SchoolBuildItem extends AbstractExpandableItem<SchoolFloorItem> implements MultiItemEntity {
    private int buildingid;
    private String buildingname;
    private int buildingcount;
    private int storeId;

    /**
     * The fields are set once here and have no setters; floors are added separately through the
     * expandable base class.
     */
    public SchoolBuildItem(int buildingid, String buildingname, int buildingcount, int storeId) {
        this.buildingid = buildingid;
        this.buildingname = buildingname;
        this.buildingcount = buildingcount;
        this.storeId = storeId;
    }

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

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
