package sdk.pendo.io.n7;

/** What a request listener is handed back for a request (listeners.OnRequestListener); no members are called on it. */
public interface Response {
}
