/*
 * Holds one process-wide event bus. getDefault lazily builds the single instance with
 * double-checked locking on the volatile field, post pushes events into the shared subject, and
 * toObserverable filters that stream by class.
 */
package cn.obnovio.weitaixin.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * In-process event bus on RxJava 1: post(event) reaches every subscriber of
 * toObserverable(event's class) that is subscribed at that moment.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;
    private final Subject<Object, Object> bus;

    private RxBus() {
        // SerializedSubject lets onNext be called from several threads. PublishSubject gives a
        // late subscriber none of the earlier events.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType also lets through subclasses of eventType.
        return bus.ofType(eventType);
    }
}
