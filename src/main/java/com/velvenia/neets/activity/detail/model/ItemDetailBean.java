/*
 * A model type that declares no fields or methods.
 */
package com.velvenia.neets.activity.detail.model;

public class ItemDetailBean {
}
