/*
 * Reads the "google_app_id" string resource for a package and looks up a value across two parallel
 * string arrays. Both static helpers return null rather than throw when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import com.google.android.gms.common.internal.Preconditions;

public abstract class AppIdUtils
{
    public static final AppIdCache sharedInstance = new AppIdCache((byte)9);
    
    public static String getGoogleAppId(Context context, String packageName)
    {
        Preconditions.checkNotNull(context);
        Resources r = context.getResources();
        // An empty or null packageName falls back to the calling context's own package, so the
        // resource is searched there.
        int i = r.getIdentifier("google_app_id", "string",
                TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
        // getIdentifier gives 0 when no such resource exists, and a lookup failure after that is
        // also mapped to null.
        if (i == 0) return null;
        try
        {
            return r.getString(i);
        }
        catch (Resources.NotFoundException e)
        {
            return null;
        }
    }
    
    public static String lookupPair(String key, String[] firsts, String[] seconds)
    {
        // Only the first min(firsts.length, seconds.length) pairs are checked, and the first match
        // wins. A null key matches a null entry, so for key "b", firsts {"a","b","c"} and seconds
        // {"x","y"} the result is "y".
        for (int i = 0, len = Math.min(firsts.length, seconds.length); i < len; i++)
        {
            String first = firsts[i];
            if (key == null ? first == null : key.equals(first))
            {
                return seconds[i];
            }
        }
        return null;
    }
}
