package app.flow

import android.os.Handler

/** The dispatcher's Android handler, whose posted callback [HandlerCancelLambda] takes back. */
class AndroidHandlerHolder(@JvmField val handler: Handler)
