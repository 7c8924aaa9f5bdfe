/*
 * Adapts the user's clubs to a sectioned list. A row is either a header made with the
 * boolean/String constructor, or a club entry made with the entry/type constructor.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the user's clubs: a section header, or a club with its type (1 created by the user,
 * 0 joined).
 */
public class ClubSectionBean extends SectionEntity<MyClubListBean.ItemListBean> {
    private int type;

    /**
     * type stays 0, the same value as the joined code, so type is read only on rows that are not
     * headers.
     */
    public ClubSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Wraps one club entry and stores the caller's type. 1 marks a club the user created; any
     * other value is treated as joined.
     */
    public ClubSectionBean(MyClubListBean.ItemListBean t, int type) {
        super(t);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
