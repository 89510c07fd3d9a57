/*
 * Wraps one ApiCall as a ClientTask. The feature queries are passed straight to the call, and
 * doExecute runs it against the connection's client with callback as the place its result or error
 * goes. Failures reach the callback as exceptions: a failed Status becomes an ApiException, and
 * runtime errors pass unchanged. setResult records the callback as pending in a CallTracker and
 * attaches a completion listener to its task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class RemoteMethodTask extends ClientTask {
	public final ResponseInfo callback;
	public final ApiCall api;
	public final ExceptionMapper completionSource;

	public RemoteMethodTask(int p0, ApiCall p1, ResponseInfo p2, ExceptionMapper p3) {
		super(p0);
		callback = p2;
		api = p1;
		completionSource = p3;
		// For task type 2 with a call that wants missing features resolved, the constructor never
		// returns normally.
		if (p0 == 2 && p1.shouldAutoResolveMissingFeatures()) {
			Assertions.fail("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
			throw null;
		}
	}

	@Override
	public final ApiFeature[] getRequiredFeatures(ClientConnection p0) {
		return api.getRequiredFeatures();
	}

	@Override
	public final boolean canAutoResolve(ClientConnection p0) {
		return api.shouldAutoResolveMissingFeatures();
	}

	@Override
	public final int getFeatureVersion(ClientConnection p0) {
		return api.getFeatureVersion();
	}

	@Override
	public final void onStatusFailure(Status p0) {
		((DefaultExceptionMapper) completionSource).getClass();
		// When field c of the Status is set, the failure is raised as the resolvable subtype;
		// otherwise it is a plain ApiException.
		if (p0.c != null) {
			callback.setException(new ResolvableApiException(p0));
			return;
		}
		callback.setException(new ApiException(p0));
	}

	@Override
	public final void onException(RuntimeException p0) {
		callback.setException(p0);
	}

	@Override
	public final void setResult(CallTracker p0, boolean p1) {
		Boolean p12;
		ResponseInfo resp;
		p12 = p1;
		resp = callback;
		// The callback is stored in pendingTasks with the flag before the listener is added, so
		// the EventBundle built from the tracker and callback finds the entry.
		p0.pendingTasks.put(resp, p12);
		resp.task.addOnCompleteListener(new EventBundle(p0, resp));
	}

	@Override
	public final void doExecute(ClientConnection p0) {
		try {
			api.doExecute(p0.client, callback);
		} catch (DeadObjectException e) {
			// DeadObjectException is a subclass of RemoteException, so it has to be caught first.
			// Here it is rethrown as it is, rather than turned into a Status.
			throw rethrowUnchecked(e);
		} catch (RemoteException e) {
			// Any other remote failure becomes a Status and takes the same path as a reported
			// status failure.
			onStatusFailure(ClientTask.statusFromException(e));
		} catch (RuntimeException e) {
			callback.setException(e);
		}
	}

	// Passes a checked exception on to the caller without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so the original checked
		// exception is thrown unchanged. The RuntimeException return type only lets callers write
		// throw.
		throw (T) thrown;
	}
}
