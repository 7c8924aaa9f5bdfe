/*
 * Holds one menu grid cell that is filled through setters, with a drawable resource id and a
 * title.
 */
package com.syretro.student_service.bean;

/**
 * One cell of a menu grid: an icon (a drawable resource id) and its title.
 */
public class GridHomeModel {
    /**
     * An int resource id, not an image. It is 0 until setPic is called.
     */
    private int pic;
    private String title;

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
