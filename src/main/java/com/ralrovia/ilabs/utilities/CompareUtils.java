/*
 * Checks whether two collections hold the same elements, ignoring order and how often each element
 * occurs.
 */
package com.ralrovia.ilabs.utilities;

import java.util.Collection;
import java.util.Iterator;

public class CompareUtils {

    /**
     * Each element of each collection must be contained in the other, so [a, a, b] and [b, a]
     * compare equal; a null collection throws.
     */
    public static boolean compareCollection(Collection<?> coll1, Collection<?> coll2) {

        Iterator<?> iter;
        Object obj;
        iter = coll1.iterator();
        while (iter.hasNext()) {
            obj = iter.next();
            if (!coll2.contains(obj)) {
                return false;
            }
        }
        iter = coll2.iterator();
        while (iter.hasNext()) {
            obj = iter.next();
            if (!coll1.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    private CompareUtils() {

    }
}
