/*
 * Generic placeholder with no fields; T appears in no member.
 */
package com.velvenia.neets.model.result;

public class VideoSriesResult<T> {
}
