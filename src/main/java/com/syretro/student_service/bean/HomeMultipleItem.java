/*
 * Wraps one row of a mixed home list for a multi-type adapter. It pairs the type code reported by
 * getItemType with an untyped content object.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the home list: a section header (types 1 and 5, content is the header) or a row
 * of that section (types 2 and 6, content is the row bean).
 */
public class HomeMultipleItem implements MultiItemEntity {
    private int itemType;
    /**
     * content is typed as Object, so a reader must cast it according to the type given to the
     * constructor.
     */
    private Object content;

    public HomeMultipleItem(int itemType, Object content) {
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
