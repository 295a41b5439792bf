/*
 * Declares a model class with no fields or methods.
 */
package com.velvenia.neets.activity.community.model;

public class QiniuToken {
}
