/*
 * Marker type that bounds the model argument of the MVP base classes.
 */
package com.velvenia.neets.activity.base.mvp;

public interface BaseModel {
}
