package app.flow;

public abstract class ContinuationBase {
}
