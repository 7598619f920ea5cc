// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 0.12 uses and
// newer Android versions no longer carry.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
