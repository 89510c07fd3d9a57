// Stand-in for the shrinker's merged session base (not in the first commit) that unnamed/ForwardingSession
// extends: the session's calls, all left to the subclass.
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public abstract class AbstractSession {
    public abstract void disconnect(String reason);

    public abstract void sendCommand(String command, Bundle extras, String target);

    public abstract String getPackage();

    public abstract void setExtras(Bundle extras);

    public abstract String getToken();

    public abstract long getTimestamp();

    public abstract String getSessionId();

    public abstract String getCallingPackage();

    public abstract void setTag(String tag);

    public abstract int getState(String key);

    public abstract Map getSettings(String domain, String key, boolean strict);

    public abstract void notifyEvent(String event, Bundle params, String sessionId);

    public abstract List listItems(String filter, String orderBy);
}
