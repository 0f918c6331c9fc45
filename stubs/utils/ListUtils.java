// Stand-in for the desugared Collection.removeIf helper.
package utils;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class ListUtils {
    public static boolean removeIf(List list, Predicate filter) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            if (filter.test(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
