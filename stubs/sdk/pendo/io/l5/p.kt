// Stands in for RxJava 3's io.reactivex.rxjava3.core.ObservableTransformer under the short name the SDK calls
// (sdk.pendo.io.l5.p, see ../shared/sdk-shortnames.md): a(upstream) is apply, over the SDK's l5.l. A Kotlin
// interface (Java lambdas implement it), so that Kotlin lambdas passed to l5.l.a pick filter alone.
package sdk.pendo.io.l5

interface p<U : Any, D : Any> {

    /** apply */
    fun a(upstream: l<U>): o<D>
}
