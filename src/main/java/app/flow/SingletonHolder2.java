/*
 * Exposes one eagerly created shared instance through the static INSTANCE field.
 */
package app.flow;

public final class SingletonHolder2 {

    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();

}
