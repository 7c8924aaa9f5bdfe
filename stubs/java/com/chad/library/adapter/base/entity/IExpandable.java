/*
 * Replacement (stubs/) for the 2.x RecyclerView adapter helpers' expandable row: written from
 * the app's callers; the real library is not served in a support-library version.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that can show or hide the rows under it.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
