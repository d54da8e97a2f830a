/*
 * Process-wide event bus. A serialized PublishProcessor lets any thread post, and toObservable
 * filters the stream by class, so a subscriber gets only events of that type posted after it
 * subscribes.
 */
package com.jalrirex.app.common.util;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 基于RxJava2 RxBus 实现
 */
public class RxBus {
    private final FlowableProcessor<Object> subject;

    private static class InstanceHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RxBus() {
        this.subject = PublishProcessor.create().toSerialized();
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Flowable<T> toObservable(Class<T> clazz) {
        return subject.ofType(clazz);
    }
}
