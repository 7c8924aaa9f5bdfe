/*
 * Holds the decoded home page reply, split into two sections, item1 and item3. Each section has a
 * header text and its own list of rows. Rows of item1 carry id, title, content, fbtime, play count
 * and image, and rows of item3 carry title, button and id. The two row types are distinct classes,
 * so a list of one cannot be passed where the other is expected.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the home page data: item1 and item3 sections, each with a header and rows.
 */
public class HomeBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private Item1Bean item1;
        /**
         * item3 is null when the reply omits that section, so check it before reading its header
         * or list.
         */
        private Item3Bean item3;

        public Item1Bean getItem1() {
            return item1;
        }

        public Item3Bean getItem3() {
            return item3;
        }

        public static class Item1Bean {
            private String header;
            private List<ListBean> list;

            public String getHeader() {
                return header;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String title;
                private String content;
                /**
                 * fbtime is kept as the text received, and nothing here parses it into a time.
                 */
                private String fbtime;
                /**
                 * play_num is text. Parse it before comparing counts, because as strings "9" sorts
                 * after "10".
                 */
                private String play_num;
                private String img;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getFbtime() {
                    return fbtime;
                }

                public String getPlay_num() {
                    return play_num;
                }

                public String getImg() {
                    return img;
                }
            }
        }

        public static class Item3Bean {
            private String header;
            private List<ListBeanXX> list;

            public String getHeader() {
                return header;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            public static class ListBeanXX {
                private String title;
                private String button;
                private String id;

                public String getTitle() {
                    return title;
                }

                public String getButton() {
                    return button;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
