/*
 * Contract for an asynchronous task: status checks, result or exception access, and listener
 * registration. Most listener types have one overload without an Executor and one with an
 * Executor. Each registration returns a Task3.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class Task {
    /**
     * A task can be complete and still have failed or been canceled; check getException or
     * isCanceled before reading the result.
     */
    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract Task3 addOnSuccessListener(Executor executor, OnSuccessListener listener);

    public abstract Task3 addOnFailureListener(OnFailureListener listener);

    public abstract Task3 addOnFailureListenerOnExecutor(Executor executor, OnFailureListener listener);

    public abstract Task3 addOnCanceledListener(OnCanceledListener listener);

    public abstract Task3 addOnCanceledListenerOnExecutor(Executor executor, OnCanceledListener listener);

    public abstract Task3 addOnCompleteListener(OnCompleteListener listener);

    public abstract Task3 addOnCompleteListenerOnExecutor(Executor executor, OnCompleteListener listener);

    /**
     * Both paused-listener overloads take an Executor, unlike the other listener pairs.
     */
    public abstract Task3 addOnPausedListener(Executor executor, OnPausedListener listener);

    public abstract Task3 addOnPausedListenerOnExecutor(Executor executor, OnPausedListener listener);
}
