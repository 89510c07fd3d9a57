/*
 * Runs one of two tasks, chosen by mode, and reports the outcome to the callback.
 */
package unnamed;

import android.content.Context;

public final class CallbackRunnable implements Runnable
{
    public final Context context;
    public final ResponseInfo callback;
    public final byte mode;

    public CallbackRunnable(Context context, ResponseInfo callback, byte mode)
    {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
        // Mode 0 installs the provider and reports null on success; any exception goes to
        // onFailure instead.
        case 0:
        {
            try
            {
                ProviderInstaller.install(context);
                callback.onSuccess(null);
            }
            catch (Exception exception)
            {
                callback.onFailure(exception);
            }

            break;
        }

        // Every nonzero mode passes the "GLAS" setting straight to onSuccess, with no catch, so
        // errors from the read propagate out of run.
        default:
        {
            callback.onSuccess(SettingsHelper.read(context, "GLAS"));
        }    
        }
    }
}
