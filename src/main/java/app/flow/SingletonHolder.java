/*
 * Holds one eagerly created shared instance of an otherwise empty class.
 */
package app.flow;

public final class SingletonHolder {

    public static final SingletonHolder instance = new SingletonHolder();
}
