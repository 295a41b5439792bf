/*
 * Models one page of web sources for a video. Each ListBean is a site with its name and themes,
 * and each ThemesBean is a group on that site with a domain, an episode count and a few sample
 * episodes stored as SeriesBean name and URL pairs. first and last are the only settable fields,
 * so a theme's place in its source can be marked after parsing. The theme row hides its divider
 * when last is true.
 */
package com.velvenia.neets.activity.detail.model;

import java.io.Serializable;
import java.util.List;

public class WebSourceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个网站来源及其主题
     */
    public static class ListBean {
        private String sourceName;
        private List<ThemesBean> themes;

        public String getSourceName() {
            return sourceName;
        }

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public static class ThemesBean {
            private String themeId;
            private String themeName;
            private String domainName;
            /**
             * The total number of episodes; series holds only the episodes the request asked for
             * (one per theme), so this number can be larger than series.size().
             */
            private int seriesCount;
            private List<SeriesBean> series;
            /**
             * These have setters, so a theme's position within its source can be marked after the
             * list is parsed.
             */
            private boolean first;
            private boolean last;

            public String getThemeId() {
                return themeId;
            }

            public String getThemeName() {
                return themeName;
            }

            public String getDomainName() {
                return domainName;
            }

            public int getSeriesCount() {
                return seriesCount;
            }

            public List<SeriesBean> getSeries() {
                return series;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            /**
             * Serializable, so episode objects can be put into a Bundle or an Intent extra.
             */
            public static class SeriesBean implements Serializable {
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
