package sdk.pendo.io.disposables;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base interface for a disposable container that allows adding and removing disposables.
 * <p>The implementations should properly dispose the disposables when the container itself is disposed or removed
 * from the container itself.
 */
public interface DisposableContainer {

    /**
     * Adds the {@link Disposable} to the container or disposes it if the
     * container has been disposed.
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    public boolean add(Disposable d);

    /**
     * Removes (but does not dispose) the {@link Disposable} if it is part of this container.
     * @param d the disposable to remove, not null
     * @return true if the operation was successful
     */
    public boolean remove(Disposable d);

    /**
     * Removes and disposes the {@link Disposable} if it is part of this container.
     * @param d the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    public boolean removeAndDispose(Disposable d);

    public Object dispatch(int id, Object... args);

}
