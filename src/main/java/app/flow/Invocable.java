package app.flow;

public interface Invocable extends JobHandle {
    Object dispatch (int opcode, Object ... params);
}
