// Stand-in of the host application: collection helpers.
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> List<T> filter(Collection<? extends T> values, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<T>();
        for (T each : values) {
            if (predicate.test(each)) {
                result.add(each);
            }
        }
        return result;
    }

    public static <T> List<T> filter(T[] values, Predicate<? super T> predicate) {
        return filter(Arrays.asList(values), predicate);
    }
}
