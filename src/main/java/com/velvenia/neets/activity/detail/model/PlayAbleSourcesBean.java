/*
 * Wraps ResourceListBean, which holds one episode's id, name and URL and is Parcelable so episodes
 * can travel in an Intent or Bundle.
 */
package com.velvenia.neets.activity.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayAbleSourcesBean {

    /**
     * 一集资源；id 用于申请缓存位
     */
    public static class ResourceListBean implements Parcelable {
        private String id;
        private String resourceName;
        private String resourceUrl;

        public ResourceListBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them (id, name, URL); changing
         * one order without the other would put values into the wrong fields.
         */
        protected ResourceListBean(Parcel in) {
            id = in.readString();
            resourceName = in.readString();
            resourceUrl = in.readString();
        }

        /**
         * Parcelable needs this to rebuild single instances and arrays from a Parcel.
         */
        public static final Creator<ResourceListBean> CREATOR = new Creator<ResourceListBean>() {
            @Override
            public ResourceListBean createFromParcel(Parcel in) {
                return new ResourceListBean(in);
            }

            @Override
            public ResourceListBean[] newArray(int size) {
                return new ResourceListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(resourceName);
            dest.writeString(resourceUrl);
        }
    }
}
