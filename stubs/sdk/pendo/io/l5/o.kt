// Stands in for RxJava 3's io.reactivex.rxjava3.core.ObservableSource under the short name the SDK calls
// (sdk.pendo.io.l5.o, see ../shared/sdk-shortnames.md): the element type of mergeArray and what a compose
// step returns; l5.l is one. A Kotlin interface, so that Kotlin lambdas passed to l5.l.a pick filter alone.
package sdk.pendo.io.l5

import io.reactivex.rxjava3.core.ObservableSource

interface o<T : Any> : ObservableSource<T>
