/*
 * Wraps one member row for a multi-type adapter. It holds the role code returned by getItemType,
 * the member bean as an untyped object, and the member's id kept separately.
 */
package com.syretro.student_service.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One member row of a club's member list: its role as the type (11 president, 12 machinate,
 * 13 operation, 14 publicity, 15 common), the member bean and the member's id.
 */
public class MemberMultiBean implements MultiItemEntity {
    private int itemType;
    private Object content;
    /**
     * The id is kept separately so it can be read without casting content.
     */
    private String id;

    public MemberMultiBean(int itemType, Object content, String id) {
        this.itemType = itemType;
        this.content = content;
        this.id = id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
