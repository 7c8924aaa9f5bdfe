/*
 * Replacement (stubs/) for the 2.x RecyclerView adapter helpers' multi-type item: written from
 * the app's callers; the real library is not served in a support-library version.
 */
package com.chad.library.adapter.base.entity;

/**
 * A list row that says which of the adapter's layouts shows it.
 */
public interface MultiItemEntity {
    int getItemType();
}
