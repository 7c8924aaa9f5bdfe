/*
 * The sub-row under a SchoolBuildItem in the expandable picker. getItemType always returns 1,
 * which separates it from building rows of type 0. It has no sub-rows of its own, and its three
 * ints never change after construction.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A floor row under a building: the floor's store, its number and the store's state (0 free,
 * 20 resting, else open).
 */
public class SchoolFloorItem implements MultiItemEntity {
    private int store_id;
    private int store_floor;
    private int store_status;

    public SchoolFloorItem(int store_id, int store_floor, int store_status) {
        this.store_id = store_id;
        this.store_floor = store_floor;
        this.store_status = store_status;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getStore_floor() {
        return store_floor;
    }

    public int getStore_status() {
        return store_status;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
