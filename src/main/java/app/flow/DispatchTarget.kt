package app.flow

import kotlinx.coroutines.flow.Flow

// A flow whose work runs through a dispatch switch (FlowHolder).
interface DispatchTarget : Flow<Any?> {
    fun dispatch(i: Int, vararg os: Any?): Any?
}
