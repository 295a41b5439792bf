/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.velvenia.jdd.bean;

public class DownloadCountBean {
}
