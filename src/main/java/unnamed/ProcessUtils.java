/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with the application's processName. On API 28 and later the name comes from ProcessNameCompat.
 * Earlier versions first read it reflectively from ActivityThread.currentProcessName, then, if
 * that fails, from the running-process entry whose pid matches this process.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {
    static {
        StringHelper.tagWithPrefix("ProcessUtils");
    }

    public static final boolean isMainProcess(Context context, WorkConfiguration compatibility) {
        String currentProcessName;
        // Both arguments are null-checked this way, so a null throws NullPointerException.
        context.getClass();
        compatibility.getClass();
        if (Build.VERSION.SDK_INT >= 28) {
            currentProcessName = ProcessNameCompat.getProcessName();
        } else {
            currentProcessName = ProcessUtils.getCurrentProcessName(context);
        }
        // A null name reaches this comparison when neither lookup finds the process.
        return ErrorThrower.areEqual(currentProcessName, context.getApplicationInfo().processName);
    }

    private static String getCurrentProcessName(Context context) {

        // Try reflected ActivityThread.currentProcessName
        try {
            // Passing false loads the class without running its static initializers.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, ClassLoaderAnchor.class.getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName", (Class<?>[]) null);
            method.setAccessible(true);
            // currentProcessName is static, so there is no receiver.
            Object result = method.invoke(null, new Object[0]);
            // A null result throws here and is caught below, which moves on to the ActivityManager
            // lookup.
            result.getClass();
            // A non-String result also falls through to the fallback.
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable unused) {
            StringHelper.get().getClass();
        }

        // Fallback: use ActivityManager to find the running process whose pid matches myPid
        int myPid = android.os.Process.myPid();
        Object systemService = context.getSystemService("activity");
        systemService.getClass();
        ActivityManager activityManager = (ActivityManager) systemService;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, in which case the method returns null.
        if (runningProcesses != null) {
            for (Object obj : runningProcesses) {
                if (((ActivityManager.RunningAppProcessInfo) obj).pid == myPid) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) obj;
                    // The first entry with a matching pid wins; it cannot be null here because its
                    // pid was just read.
                    return processInfo != null ? processInfo.processName : null;
                }
            }
        }
        return null;
    }
}
