/*
 * Holds the decoded member list of a club, grouped by role. The item list holds three elements,
 * and each fills only one of item1, item2 or item3, so the two sections it does not fill read as
 * null. Every section has president and common lists. item1 adds machinate, item2 adds operation
 * and item3 adds publicity. All nine member classes carry the same id, photo and nickName but are
 * separate types, so a member from one list cannot be stored in a list typed for another.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of a club's members: three elements holding item1, item2 and item3 in turn.
 */
public class MemberListBean {
    private int resultCode;
    /**
     * Position matters: element 0 holds item1, element 1 holds item2 and element 2 holds item3. If
     * the reply has fewer elements, get(2) throws IndexOutOfBoundsException.
     */
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * On each element only the section that element holds is non-null. For example, reading
         * item2 from element 0 gives null.
         */
        private Item1Bean item1;
        private Item2Bean item2;
        private Item3Bean item3;

        public Item1Bean getItem1() {
            return item1;
        }

        public Item2Bean getItem2() {
            return item2;
        }

        public Item3Bean getItem3() {
            return item3;
        }

        public static class Item1Bean {
            /**
             * Using MemberMultiBean's type codes, item1's lists map to 11 for president, 12 for
             * machinate and 15 for common.
             */
            private List<PresidentBean> president;
            private List<MachinateBean> machinate;
            /**
             * A role with no members may come as a null list rather than an empty one, so check
             * before iterating.
             */
            private List<CommonBean> common;

            public List<PresidentBean> getPresident() {
                return president;
            }

            public List<MachinateBean> getMachinate() {
                return machinate;
            }

            public List<CommonBean> getCommon() {
                return common;
            }

            public static class PresidentBean {
                /**
                 * This id is the kind of value MemberMultiBean can keep beside its content, so a
                 * row's member can be known without a cast.
                 */
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            public static class MachinateBean {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            public static class CommonBean {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }

        public static class Item2Bean {
            /**
             * item2's lists map to 11 for president, 13 for operation and 15 for common.
             */
            private List<PresidentBeanX> president;
            private List<OperationBean> operation;
            private List<CommonBeanX> common;

            public List<PresidentBeanX> getPresident() {
                return president;
            }

            public List<OperationBean> getOperation() {
                return operation;
            }

            public List<CommonBeanX> getCommon() {
                return common;
            }

            /**
             * This class has the same fields as PresidentBean in item1 but is a different class.
             * Casting Object content to the wrong one of the two throws ClassCastException.
             */
            public static class PresidentBeanX {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            public static class OperationBean {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            public static class CommonBeanX {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }

        public static class Item3Bean {
            /**
             * item3's lists map to 11 for president, 14 for publicity and 15 for common.
             */
            private List<PresidentBeanXX> president;
            private List<PublicityBean> publicity;
            private List<CommonBeanXX> common;

            public List<PresidentBeanXX> getPresident() {
                return president;
            }

            public List<PublicityBean> getPublicity() {
                return publicity;
            }

            public List<CommonBeanXX> getCommon() {
                return common;
            }

            /**
             * This is the third president class. Type 11 can hold PresidentBean, PresidentBeanX or
             * this class, so a reader must know which section a row came from before casting.
             */
            public static class PresidentBeanXX {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            /**
             * Publicity members appear only in item3.
             */
            public static class PublicityBean {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }

            /**
             * This is the last common class. Like the others it has no setters, so its fields are
             * set only when it is filled.
             */
            public static class CommonBeanXX {
                private String id;
                private String photo;
                private String nickName;

                public String getId() {
                    return id;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
