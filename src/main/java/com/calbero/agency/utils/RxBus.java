/*
 * Process-wide event bus: a lazily created singleton built on a serialized PublishProcessor.
 */
package com.calbero.agency.utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post发出的事件送达当前所有toFlowable(类型)的订阅者
 */
public class RxBus {

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets post run from several threads at once. PublishProcessor replays
        // nothing, so subscribers see only events posted after they subscribe.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class defers building the instance until getDefault first runs, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 只接收eventType类型（含子类）的事件
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
