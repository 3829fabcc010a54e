// Stand-in of the host application: true when every filter is true.
package com.ur.util;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Conjunction implements Predicate {
    private final Predicate[] filters;

    public Conjunction(Predicate... filters) {
        this.filters = filters;
    }

    @Override
    public boolean test(Object value) {
        for (Predicate each : filters) {
            if (!each.test(value)) {
                return false;
            }
        }
        return true;
    }
}
