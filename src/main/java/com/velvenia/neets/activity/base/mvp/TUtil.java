/*
 * Reflection helper the MVP bases use to instantiate their type arguments through no-argument
 * constructors.
 */
package com.velvenia.neets.activity.base.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model named by a subclass's type arguments; raw subclasses get none.
 */
class TUtil {
    static <T> T getT(Object o, int i) {
        // Only the direct superclass is read, so deeper subclasses also get null.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            // This also covers abstract types, missing constructors, type-variable arguments and
            // an index past the argument list.
            return null;
        }
    }
}
