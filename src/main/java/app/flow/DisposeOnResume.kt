package app.flow

import kotlinx.coroutines.DisposableHandle

// Written from its caller (DisposableGroup): one job's node in a join over several jobs, holding the
// handle of its registration on that job, which the group disposes once the join is cancelled.
class DisposeOnResume(@JvmField val disposableHandle: DisposableHandle)
