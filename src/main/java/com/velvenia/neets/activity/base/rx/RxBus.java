/*
 * Process-wide event bus keyed by tag. Each register call adds a new subject under its tag, and
 * post fans a value out to every subject under that tag. unregister removes one subject and drops
 * the tag once its list is empty; RxManager pairs register and unregister for each screen.
 */
package com.velvenia.neets.activity.base.rx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;
    /**
     * The lists are plain ArrayLists, so every read and write of them happens under this object's
     * lock.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        // SerializedSubject lets post be called from several threads at once without breaking the
        // observer contract.
        Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());
        subjectList.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject> subjectList;
        synchronized (this) {
            List<Subject> subjects = subjectMapper.get(tag);
            // A post to a tag nobody registered is dropped, and later subscribers never see it.
            if (subjects == null) {
                return;
            }
            // The list is copied under the lock and delivered outside it, so a subscriber may
            // register or unregister from inside onNext without disturbing this loop.
            subjectList = new ArrayList<>(subjects);
        }
        for (Subject subject : subjectList) {
            subject.onNext(content);
        }
    }
}
