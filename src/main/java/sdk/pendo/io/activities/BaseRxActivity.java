package sdk.pendo.io.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;
import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * A base Activity that publishes its lifecycle events to a subject, so RxJava streams
 * can be bound to the Activity lifecycle.
 */
public class BaseRxActivity extends AppCompatActivity {
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Calls super, then emits {@link ActivityEvent#CREATE}.
     */
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    /**
     * Calls super, then emits {@link ActivityEvent#RESUME}.
     */
    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    /**
     * Calls super, then emits {@link ActivityEvent#START}.
     */
    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    /**
     * Emits {@link ActivityEvent#PAUSE}, then calls super.
     */
    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    /**
     * Emits {@link ActivityEvent#STOP}, then calls super.
     */
    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    /**
     * Emits {@link ActivityEvent#DESTROY}, then calls super.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Binds this activity lifecycle to the returned object.
     *
     * @return an object bound to this activity's lifecycle
     */
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> lifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
