// Stand-in of the host application: a test on one value, with the common filters.
package com.ur.util;

public interface Predicate<T> {

    boolean test(T value);

    class ByType implements Predicate<Object> {
        private final Class<?> type;

        public ByType(Class<?> type) {
            this.type = type;
        }

        @Override
        public boolean test(Object value) {
            return type.isInstance(value);
        }
    }

    class Not implements Predicate<Object> {
        private final Predicate predicate;

        public Not(Predicate predicate) {
            this.predicate = predicate;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean test(Object value) {
            return !predicate.test(value);
        }
    }

    class AllowAll implements Predicate<Object> {
        @Override
        public boolean test(Object value) {
            return true;
        }
    }
}
