// Stand-in type that the merged class unnamed/ForwardingSession names (not in the first commit): the session
// that it forwards every call to.
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface SessionBackend {
    void disconnect(String reason);

    void sendCommand(String command, Bundle extras, String target);

    String getPackage();

    void setExtras(Bundle extras);

    String getToken();

    long getTimestamp();

    String getSessionId();

    String getCallingPackage();

    void setTag(String tag);

    int getState(String key);

    Map getSettings(String domain, String key, boolean strict);

    void notifyEvent(String event, Bundle params, String sessionId);

    List listItems(String filter, String orderBy);
}
