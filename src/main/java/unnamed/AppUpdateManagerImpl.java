/*
 * Implements update operations on top of a service connection and a listener registry. Listener
 * removal goes through the registry under the registry's own lock. requestUpdateInfo2 posts a
 * request onto the connection's handler and returns a task tied to a TaskSource, which is
 * completed later. When the connection manager is absent, the call fails at once with an
 * InstallException instead of posting anything.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.install.InstallException;

public final class AppUpdateManagerImpl implements UpdateManager {
    public final AppUpdateService appUpdateService;
    public final InstallStateRegistry installStateRegistry;
    public final Context context;

    public AppUpdateManagerImpl(AppUpdateService appUpdateService, InstallStateRegistry registry, Context context) {
        this.appUpdateService = appUpdateService;
        this.installStateRegistry = registry;
        this.context = context;
        new Handler(Looper.getMainLooper());
    }

    /**
     * Locks this manager and then the registry. It removes the listener and then calls
     * updateRegistration, so the registry can update its registration state to match the remaining
     * listener list.
     */
    public final synchronized void unregisterListener(InstallStateListener listener) {
        InstallStateRegistry registry = this.installStateRegistry;
        synchronized (registry) {
            registry.logger.info("unregisterListener");
            registry.listeners.remove(listener);
            registry.updateRegistration();
        }
    }

    public final Task3 requestUpdateInfo2() {
        String packageName = this.context.getPackageName();
        AppUpdateService appUpdateService = this.appUpdateService;
        ServiceConnectionManager service = appUpdateService.connectionManager;
        // With no connection manager, code -9 is logged, but only when the PlayCore tag is
        // loggable at error level (6). An already failed task carrying that same code is then
        // returned.
        if (service == null) {
            PlayLogger logger = AppUpdateService.LOGGER;
            Object[] args = {-9};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
            }
            return TaskResults.forException(new InstallException(-9));
        }
        AppUpdateService.LOGGER.info("requestUpdateInfo(%s)", packageName);
        // The returned task belongs to this TaskSource. The source is handed to both the inner
        // request and the wrapper posted to the handler.
        TaskSource taskSource = new TaskSource();
        UpdateInfoRequest request = new UpdateInfoRequest(appUpdateService, taskSource, packageName, taskSource);
        service.getHandler().post(new UpdateInfoRequest(service, taskSource, taskSource, request, (byte) 2));
        return taskSource.task;
    }
}
