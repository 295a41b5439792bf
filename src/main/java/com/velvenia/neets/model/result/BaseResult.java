/*
 * Response envelope holding a code, a payload of type T and a message. T is filled correctly only
 * when the parser is given the full generic type.
 */
package com.velvenia.neets.model.result;

/**
 * code "0" 为成功（fastjson 与 Gson 都解析，字段公开）
 */
public class BaseResult<T> {
    public String code;
    public T data;
    public String message;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
