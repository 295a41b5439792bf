/*
 * Empty class with no fields or methods; nothing uses it here.
 */
package com.velvenia.jdd.utils;

public class PointUtil {
}
