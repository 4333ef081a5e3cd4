package app.flow;

// Marker interface that Sentinel implements; no caller uses a member of it, so it declares none.
public interface Marker2 {
}
