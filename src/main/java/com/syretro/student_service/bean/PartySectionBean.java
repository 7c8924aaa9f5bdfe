/*
 * Builds rows for BaseRecyclerViewAdapterHelper's SectionEntity: the three-argument constructor
 * makes a header carrying a goods class id, and the one-argument constructor wraps a GoodsBean as
 * an item.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the party goods list: a goods class header with the class id, or a goods item.
 */
public class PartySectionBean extends SectionEntity<CustomPartyBean.ItemListBean.GoodsBean> {
    /**
     * Only the header constructor sets this field, so on item rows it stays 0.
     */
    private int id;

    public PartySectionBean(boolean isHeader, String header, int id) {
        super(isHeader, header);
        this.id = id;
    }

    public PartySectionBean(CustomPartyBean.ItemListBean.GoodsBean t) {
        super(t);
    }

    public int getId() {
        return id;
    }
}
