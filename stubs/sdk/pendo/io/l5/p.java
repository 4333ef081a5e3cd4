// Stands in for RxJava 3's io.reactivex.rxjava3.core.ObservableTransformer under the short name the SDK calls
// (sdk.pendo.io.l5.p, see ../shared/sdk-shortnames.md): a(upstream) is apply, over the SDK's l5.l. An abstract
// class, so that lambdas passed to l5.l.a don't also fit it; of(function) makes one from a lambda.
package sdk.pendo.io.l5;

import java.util.function.Function;

public abstract class p<U, D> {

    /** apply */
    public abstract o<D> a(l<U> upstream);

    /** The transformer that applies the function. */
    public static <U, D> p<U, D> of(Function<l<U>, o<D>> function) {
        return new p<U, D>() {
            @Override
            public o<D> a(l<U> upstream) {
                return function.apply(upstream);
            }
        };
    }
}
