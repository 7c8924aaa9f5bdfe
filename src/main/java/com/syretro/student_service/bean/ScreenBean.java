/*
 * An immutable pair set once in the constructor with no setters, so changing a row's text or key
 * means building a new ScreenBean.
 */
package com.syretro.student_service.bean;

/**
 * One row of a filter popup: the text shown and the key sent with the query (a school id, a
 * club type id, or "", "asc", "desc" for a sort).
 */
public class ScreenBean {
    private String typeName;
    private String typeKey;

    public ScreenBean(String typeName, String typeKey) {
        this.typeName = typeName;
        this.typeKey = typeKey;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeKey() {
        return typeKey;
    }
}
