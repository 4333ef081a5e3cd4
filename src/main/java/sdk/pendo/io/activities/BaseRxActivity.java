package sdk.pendo.io.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import sdk.pendo.io.subjects.BehaviorSubject;
import sdk.pendo.io.rxlifecycle.LifecycleBinder;
import sdk.pendo.io.rxlifecycle.LifecycleEvent;
import sdk.pendo.io.rxlifecycle.LifecycleObservable;

/**
 * A base Activity that publishes its lifecycle events to a subject, so RxJava streams
 * can be bound to the Activity lifecycle.
 */
public class BaseRxActivity extends AppCompatActivity {
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Calls super, then emits {@link LifecycleEvent#CREATE}.
     */
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    /**
     * Calls super, then emits {@link LifecycleEvent#RESUME}.
     */
    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    /**
     * Calls super, then emits {@link LifecycleEvent#START}.
     */
    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    /**
     * Emits {@link LifecycleEvent#PAUSE}, then calls super.
     */
    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    /**
     * Emits {@link LifecycleEvent#STOP}, then calls super.
     */
    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    /**
     * Emits {@link LifecycleEvent#DESTROY}, then calls super.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Binds this activity lifecycle to the returned object.
     *
     * @return an object bound to this activity's lifecycle
     */
    @NonNull
    @CheckResult
    public final <T> LifecycleObservable<T> lifecycle() {
        return LifecycleBinder.bind(lifecycleSubject);
    }
}
