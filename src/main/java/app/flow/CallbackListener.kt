package app.flow

import android.os.Bundle

// Written from its implementation (StateRestorer): the listener told when its host is created, with the
// host's saved state.
interface CallbackListener {
    fun onCreate(bundle: Bundle)
}
