/*
 * Holds the shared error-mapping transformer that request chains compose before switching threads
 * with RxSchedulers.
 */
package com.velvenia.neets.activity.base.rx;

import org.json.JSONObject;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

public class RxHelper {
    /**
     * Passes values through; a non-2xx reply becomes an error carrying the body's "message"
     * (else the status line).
     */
    public static <T> Observable.Transformer<T, T> handleResult() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> call(Throwable throwable) {
                        // Non-HTTP errors, such as I/O failures, pass through unchanged so
                        // RxSubscriber still recognizes them as network errors.
                        if (!(throwable instanceof HttpException)) {
                            return Observable.error(throwable);
                        }
                        HttpException e = (HttpException) throwable;
                        String message = e.code() + " " + e.message();
                        try {
                            // Any failure here keeps the status-line message, for example "404 Not
                            // Found": no body, a body that can't be read, non-JSON text or no
                            // "message" key.
                            message = new JSONObject(e.response().errorBody().string()).getString("message");
                        } catch (Exception ignored) {
                        }
                        // It is wrapped as a plain Exception so RxSubscriber passes its message
                        // straight to _onError.
                        return Observable.error(new Exception(message));
                    }
                });
            }
        };
    }
}
