/*
 * An immutable value built once per index when an order's id, photo, price, count and name lists
 * are zipped together, with every value kept as a string.
 */
package com.syretro.student_service.bean;

/**
 * One goods line of an order, taken from the same index of the order's parallel lists.
 */
public class OrderItem {
    private String photo;
    private String price;
    private String id;
    private String count;
    private String name;

    /**
     * The parameter order is photo, price, id, count, name, which differs from the id-first order
     * of the lists in QueryOrderShopBean. Swapping two strings still compiles but shows the wrong
     * data.
     */
    public OrderItem(String photo, String price, String id, String count, String name) {
        this.photo = photo;
        this.price = price;
        this.id = id;
        this.count = count;
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
