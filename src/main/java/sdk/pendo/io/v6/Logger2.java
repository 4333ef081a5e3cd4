/*
 * Declares a logger contract: error and warn overloads for a message with one, two or varargs
 * parameters (error also bare or with a throwable), an enabled check, a name and dispatch.
 */
package sdk.pendo.io.v6;

public interface Logger2  {
    void error(String msg);
    void error(String msg, Object param);
    void error(String msg, Object param1, Object param2);
    void error(String msg, Throwable throwable);
    void error(String msg, Object... parameters);

    boolean isEnabled();

    void warn(String msg, Object param);
    void warn(String msg, Object param1, Object param2);
    void warn(String msg, Object... parameters);

    String getName();
    Object dispatch(int pendoInstanceId, Object... ApplicationContext);
}
