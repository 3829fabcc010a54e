// Stand-in of the host application: a small stream of values; a new subscriber gets the latest value.
package com.ur.lang.react;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Recipe<T> {
    private final List<Consumer<? super T>> consumers = new CopyOnWriteArrayList<Consumer<? super T>>();
    private volatile T latest;
    private volatile boolean hasLatest;

    public void emit(T value) {
        latest = value;
        hasLatest = true;
        for (Consumer<? super T> each : consumers) {
            each.accept(value);
        }
    }

    public void subscribe(Consumer<? super T> consumer) {
        consumers.add(consumer);
        if (hasLatest) {
            consumer.accept(latest);
        }
    }

    public <R> Recipe<R> map(final Function<? super T, ? extends R> function) {
        final Recipe<R> result = new Recipe<R>();
        subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                result.emit(function.call(value));
            }
        });
        return result;
    }

    public Recipe<T> distinctUntilChanged() {
        final Recipe<T> result = new Recipe<T>();
        subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                if (!result.hasLatest || (value == null ? result.latest != null : !value.equals(result.latest))) {
                    result.emit(value);
                }
            }
        });
        return result;
    }

    public Recipe<T> executeOnUIThread() {
        final Recipe<T> result = new Recipe<T>();
        subscribe(new Consumer<T>() {
            @Override
            public void accept(final T value) {
                if (SwingUtilities.isEventDispatchThread()) {
                    result.emit(value);
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            result.emit(value);
                        }
                    });
                }
            }
        });
        return result;
    }

    /**
     * Gives the latest value, or null before the first one.
     */
    public Provider<T> lastProvider() {
        return new Provider<T>() {
            @Override
            public T get() {
                return latest;
            }
        };
    }
}
