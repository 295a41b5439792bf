/*
 * Empty placeholder type with no fields or behaviour yet.
 */
package com.velvenia.neets.model.communitybean;

public class SearchTopicBean {
}
