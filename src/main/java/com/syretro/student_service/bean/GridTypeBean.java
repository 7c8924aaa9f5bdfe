/*
 * Holds one selectable choice. Its title and icon are fixed at construction, and only the select
 * flag can change afterwards.
 */
package com.syretro.student_service.bean;

/**
 * One choice of a selectable grid (a help type, a hobby): its title, its icon (a drawable
 * resource id, 0 for none) and whether it is selected.
 */
public class GridTypeBean {
    private String title;
    /**
     * 0 means the choice has no icon.
     */
    private int icon;
    /**
     * Toggled through setSelect. Whether choices are single or multiple select is left to the
     * caller.
     */
    private boolean select;

    public GridTypeBean(String title, int icon, boolean select) {
        this.title = title;
        this.icon = icon;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
