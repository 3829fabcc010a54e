// Stand-in of the host application: true when any added filter is true.
package com.ur.util;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Disjunction implements Predicate {
    private final List<Predicate> filters = new ArrayList<Predicate>();

    public void addFilter(Predicate filter) {
        filters.add(filter);
    }

    @Override
    public boolean test(Object value) {
        for (Predicate each : filters) {
            if (each.test(value)) {
                return true;
            }
        }
        return false;
    }
}
