/*
 * Wraps rows of different audit beans in one type, so a single list can hold club, activity and
 * store rows together.
 */
package com.syretro.student_service.bean;

/**
 * One row of the audit list. type tells what data holds: 1 an AuditClubBean.ItemListBean.ClubBean,
 * 2 an AuditClubBean.ItemListBean.ClubActivityBean, 3 an AuditShopBean.ItemListBean.
 */
public class AuditBean {
    public int type;
    /**
     * Readers must cast data by type; a mismatch throws ClassCastException at the cast.
     */
    public Object data;

    public AuditBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
