/*
 * Pairs a callback object with the application-wide Context taken from the Application passed to
 * the constructor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
   public final ou6 callbacks;
   public final Context appContext;

   public AppContextHolder(Application application, ou6 callbacks) {
      super();

      this.callbacks = callbacks;
      this.appContext = application.getApplicationContext();
   }
}
