// Stands in for RxJava 3's io.reactivex.rxjava3.core.ObservableSource under the short name the SDK calls
// (sdk.pendo.io.l5.o, see ../shared/sdk-shortnames.md): the element type of mergeArray and what a compose
// step returns; l5.l is one. An abstract class, so that lambdas passed to l5.l.a don't also fit it.
package sdk.pendo.io.l5;

import io.reactivex.rxjava3.core.ObservableSource;

public abstract class o<T> implements ObservableSource<T> {
}
