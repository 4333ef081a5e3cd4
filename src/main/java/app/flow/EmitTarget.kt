package app.flow

// Written from its callers (EmitContinuation12, EmitSuspendState): a target whose suspend emit
// their continuations resume.
interface EmitTarget {
    suspend fun emit(value: Any?): Any?
}
