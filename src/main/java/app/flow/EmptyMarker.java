package app.flow;

public final class EmptyMarker {
}
