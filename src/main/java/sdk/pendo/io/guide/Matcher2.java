/*
 * Predicate that removeMatching tests on each list item, plus an indexed dispatch hook.
 */
package sdk.pendo.io.guide;

public interface Matcher2<T> {
    boolean test(T item);

    Object dispatch(int index, Object... args);
}
