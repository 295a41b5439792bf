/*
 * Models the home page response as a banner list plus one page of collections, each with a
 * favorite flag and a list of items. Apart from ListBean.setFavorited, every member is a getter.
 * JddMainListAdapter binds ListBean and ItemListBean and calls setFavorited to flip the flag after
 * a favorite request succeeds, so the change lives only in this object.
 */
package com.velvenia.jdd.bean;

import java.util.List;

public class BannerAndListBean {
    private List<BannerListBean> bannerList;
    private ColItemListBean colItemList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public ColItemListBean getColItemList() {
        return colItemList;
    }

    /**
     * One banner, with a poster image URL, a title, a sort value and a redirect type paired with
     * its target.
     */
    public static class BannerListBean {
        private int redirectType;
        private String redirectTarget;
        private String title;
        private int sort;
        private String posterImageUrl;

        public int getRedirectType() {
            return redirectType;
        }

        public String getRedirectTarget() {
            return redirectTarget;
        }

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public String getPosterImageUrl() {
            return posterImageUrl;
        }
    }

    /**
     * One page of collections: list holds the rows that JddMainListAdapter shows, alongside total,
     * more and two rule strings that are only exposed through getters.
     */
    public static class ColItemListBean {
        private List<ListBean> list;
        private int total;
        private boolean more;
        private String bucketSortRule;
        private String indexStartRule;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isMore() {
            return more;
        }

        public String getBucketSortRule() {
            return bucketSortRule;
        }

        public String getIndexStartRule() {
            return indexStartRule;
        }

        /**
         * 合集
         */
        public static class ListBean {
            private String id;
            private String name;
            /**
             * JddMainListAdapter treats 1 as favorited and any other value as not, and it writes
             * back only 0 or 1.
             */
            private int favorited;
            private List<ItemListBean> itemList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getFavorited() {
                return favorited;
            }

            public void setFavorited(int favorited) {
                this.favorited = favorited;
            }

            /**
             * May be null; ItemAdapter's base constructor then starts with an empty list.
             */
            public List<ItemListBean> getItemList() {
                return itemList;
            }

            /**
             * One item in a collection: its id, its name and the poster URL that the nested row
             * loads with Glide.
             */
            public static class ItemListBean {
                private String itemId;
                private String name;
                private String posterUrl;

                public String getItemId() {
                    return itemId;
                }

                public String getName() {
                    return name;
                }

                public String getPosterUrl() {
                    return posterUrl;
                }
            }
        }
    }
}
