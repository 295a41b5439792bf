/*
 * Read-only search results with private fields filled by reflective parsing. more stays false and
 * list stays null when the JSON omits them.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * 资源页搜索结果
 */
public class ResourceItemListBean {
    private List<ListBean> list;
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }

    /**
     * One hit: id, name and source name, all read-only and null when absent.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String sourceName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSourceName() {
            return sourceName;
        }
    }
}
