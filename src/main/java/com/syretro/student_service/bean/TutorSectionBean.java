/*
 * Wraps a tutor item as a section-list row: the first constructor builds a header row with its
 * text and a type, and the second wraps one item.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TutorSectionBean extends SectionEntity<TutorSelectBean.ItemListBean.ItemBean> {
    /**
     * Set only by the header constructor or setType; rows built from an item keep null.
     */
    private String type;

    public TutorSectionBean(boolean isHeader, String header,String type) {
        super(isHeader, header);
        this.type = type;
    }

    public TutorSectionBean(TutorSelectBean.ItemListBean.ItemBean item) {
        super(item);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
