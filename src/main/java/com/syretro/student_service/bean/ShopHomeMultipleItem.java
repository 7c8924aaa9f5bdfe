/*
 * Wraps any content with a type, a span and a visibility flag for a multi-type grid. getItemType
 * serves MultiItemEntity for choosing the layout, getSpanSize gives a column count, and the reader
 * must cast content back to its real type.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the campus shop's home grid: its type (7 to 12), its content, how many of the
 * grid's columns it spans, and whether it is shown.
 */
public class ShopHomeMultipleItem implements MultiItemEntity {
    private int itemType;
    private Object content;
    private int spanSize;
    private boolean visible;

    public ShopHomeMultipleItem(int itemType, Object content, int spanSize, boolean visible) {
        this.itemType = itemType;
        this.content = content;
        this.spanSize = spanSize;
        this.visible = visible;
    }

    /**
     * This form sets visible to true, so only rows built with the four-argument constructor can
     * start hidden.
     */
    public ShopHomeMultipleItem(int itemType, Object content, int spanSize) {
        this(itemType, content, spanSize, true);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getContent() {
        return content;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isVisible() {
        return visible;
    }
}
