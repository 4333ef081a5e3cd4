/*
 * Holds one eagerly created, memberless instance in the static INSTANCE field.
 */
package app.flow;

public final class BooleanSingletonHolder {
    public static final BooleanSingletonHolder INSTANCE = new BooleanSingletonHolder();
}
