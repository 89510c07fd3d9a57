/*
 * Binder interface, through IInterface, for lifecycle commands, request handling and a level
 * setting.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {
    void clear();

    void finish();

    void handleRequest(Request request);

    void pause();

    void release();

    void reset();

    void resume();

    void setLevel(int level);

    void stop();
}
