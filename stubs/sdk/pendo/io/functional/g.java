// Stands in for RxJava 3's io.reactivex.rxjava3.functions.Function4 under the short name the SDK calls
// (sdk.pendo.io.functional.g, see ../shared/sdk-shortnames.md): a(...) is apply(...).
package sdk.pendo.io.functional;

public interface g<T1, T2, T3, T4, R> extends io.reactivex.rxjava3.functions.Function4<T1, T2, T3, T4, R> {

    R a(T1 t1, T2 t2, T3 t3, T4 t4);

    @Override
    default R apply(T1 t1, T2 t2, T3 t3, T4 t4) {
        return a(t1, t2, t3, t4);
    }
}
