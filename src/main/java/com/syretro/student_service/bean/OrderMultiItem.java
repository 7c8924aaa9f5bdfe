/*
 * Pairs an item type with an untyped content object; BaseRecyclerViewAdapterHelper's multi-type
 * adapters call getItemType to choose a row layout.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One goods row of an order's details (type 1 or 2); content is the goods bean.
 */
public class OrderMultiItem implements MultiItemEntity {
    private int itemType;
    /**
     * The content is an Object, so readers must cast it back, and a wrong cast fails only at run
     * time.
     */
    private Object content;

    public OrderMultiItem(int itemType, Object content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getContent() {
        return content;
    }
}
