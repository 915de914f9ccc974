/*
 * Comparator whose rule is chosen by kind. Kinds 0 and 1 behave identically: they order domain
 * strings by their count in AppConfig.failureCounts, treating a missing entry as 0, so domains
 * with fewer failures sort first. Kind 2 compares Longs numerically and backs the shared
 * longComparator instance. Any other kind falls back to natural Comparable order.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class OrderingComparator implements Comparator {

    public static final OrderingComparator longComparator = new OrderingComparator(2);
    public final int kind;

    public OrderingComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                ConcurrentHashMap concurrentHashMap = AppConfig.failureCounts;
                AtomicInteger atomicInteger = (AtomicInteger) concurrentHashMap.get(str);
                // Example: with counts {a=3} and b absent, compareValues(3, 0) is positive, so b
                // sorts before a.
                Integer numValueOf = atomicInteger != null ? atomicInteger.get() : 0;
                AtomicInteger atomicInteger2 = (AtomicInteger) concurrentHashMap.get((String) obj2);
                return ComparisonsKt.compareValues(numValueOf, atomicInteger2 != null ? atomicInteger2.get() : 0);
            case 1:
                String str2 = (String) obj;
                ConcurrentHashMap concurrentHashMap2 = AppConfig.failureCounts;
                AtomicInteger atomicInteger3 = (AtomicInteger) concurrentHashMap2.get(str2);
                Integer numValueOf2 = atomicInteger3 != null ? atomicInteger3.get() : 0;
                AtomicInteger atomicInteger4 = (AtomicInteger) concurrentHashMap2.get((String) obj2);
                return ComparisonsKt.compareValues(numValueOf2, atomicInteger4 != null ? atomicInteger4.get() : 0);
            case 2:
                Long l = (Long) obj2;
                // Long.compare avoids the overflow that subtracting the values could hit; null
                // arguments throw when unboxed.
                return Long.compare((Long) obj, l);
            default:
                return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
