/*
 * Holds the outcome of a club creation: a result code plus one itemList object with a type flag.
 */
package com.syretro.student_service.bean;

/**
 * Reply of a new club; type 1 means the user is not in the dream plan.
 */
public class CreateClubBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * Any value other than 1, including the default 0, means the dream-plan check did not
         * fail.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
