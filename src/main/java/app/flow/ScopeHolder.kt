package app.flow

// Written from its caller (ScopeWrapper): the list of a job's handlers that an inactive job state holds; its
// dispatch gives its description (code 27833, with a title).
interface ScopeHolder {
    fun dispatch(id: Int, vararg args: Any?): Any?
}
