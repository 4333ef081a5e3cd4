package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/** Factory for [MainCoroutineDispatcher] instances. */
@InternalCoroutinesApi
interface TestDispatchers {
  /** Creates a [MainCoroutineDispatcher]. */
  fun createDispatcher(managedDispatchers: List<*>): MainCoroutineDispatcher

  fun priority(): Int

  fun description(): String?
}
