/*
 * Returns a value chosen by a fixed kind byte, so one Function0 class serves many use sites. Each
 * invoke switches on kind and returns one of these: a constant such as Unit, null, TRUE or 1.0f; a
 * new object such as a single-thread executor; a result from another class's static factory; or an
 * SQLite method found by reflection. Kind is final, so one instance always takes the same branch.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.vallaza.ARYamaNavi.ARYamaNaviActivity;
import com.vallaza.ARYamaNavi.ARYamaNaviFragment;
import com.vallaza.ARYamaNavi.AppOpenAdKt;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.data.repository.AccelerometerRepository;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {

    public final byte kind;

    public DefaultValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Unit is read once here because many branches return it.
        final Unit unitValue = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return unitValue;
            case 1:
                return ARYamaNaviActivity.createLazyValue();
            case 2:
                ARYamaNaviActivity.Companion.getClass();
                // A new executor is created on every call, and nothing here keeps or shuts it
                // down, so the caller owns it.
                return Executors.newSingleThreadExecutor();
            case 3:
                ARYamaNaviActivity.Companion.getClass();
                return unitValue;
            case 4:
                ARYamaNaviFragment.Companion.getClass();
                return unitValue;
            case 5:
                return ARYamaNaviFragment.createPrimaryLazyValue();
            case 6:
                return ARYamaNaviFragment.createSecondaryLazyValue();
            case 7:
                return AccelerometerRepository.a();
            case 8: {
                PlatformRandom random = RandomSource.DEFAULT;
                // The bound plus the offset is exactly 2147483648, so a draw from 0 to 2147418111
                // maps to 65536 up to 2147483647 without overflowing.
                return random.getImpl().nextInt(2147418112) + 65536;
            }
            case 9: {
                ProviderScope scope = ProviderDefaults.SCOPE;
                return InitialValueHolder.VALUE;
            }
            case 10: {
                ProviderScope scope = ProviderDefaults.SCOPE;
                return FallbackValueHolder.VALUE;
            }
            case 11:
                return AppForegroundDurationObserver.a();
            case 12:
                return AppForegroundDurationObserver.b();
            case 13: {
                int adStatus = AppOpenAdKt.adStatus;
                return "";
            }
            case 14:
                return null;
            case 15:
                return ColorSchemeDefaults.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 16:
                return Boolean.TRUE;
            case 17:
                return unitValue;
            case 18:
                return unitValue;
            case 19:
                return unitValue;
            case 20:
                return unitValue;
            case 21:
                return null;
            case 22:
                ComposeErrors.fail("Unexpected call to default provider");
                // Even if fail returned, this throw ensures the branch never produces a value.
                throw new KotlinNothingValueException();
            case 23:
                return Float.valueOf(1.0f);
            case 24:
                Method declaredMethod = null;
                try {
                    // The name string and the null parameter list look up the no-argument
                    // getThreadSession, and setAccessible allows calling it even though it is not
                    // public.
                    Method threadSessionMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    threadSessionMethod.setAccessible(true);
                    declaredMethod = threadSessionMethod;
                } catch (Throwable unused) {
                }
                // Any Throwable during lookup is swallowed, so callers get null instead of an
                // exception.
                return declaredMethod;
            case 25:
                Method declaredMethod2 = null;
                try {
                    // This depends on the getThreadSession method held by
                    // SqliteReflection.threadSessionMethod, and a null there gives null here.
                    Method method = (Method) SqliteReflection.threadSessionMethod.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // beginTransaction is looked up on the session's class by its exact
                            // parameter list (int, SQLiteTransactionListener, int,
                            // CancellationSignal); a mismatch throws and is swallowed, giving
                            // null.
                            declaredMethod2 = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable unused2) {
                }
                return declaredMethod2;
            case 26:
                return HandleInvocationsFromAdViewer.H();
            case 27:
                return HandleInvocationsFromAdViewer.m();
            case 28:
                return HandleInvocationsFromAdViewer.j();
            // Kinds 29 and above, and negative bytes, all land here.
            default:
                return HandleInvocationsFromAdViewer.p();
        }
    }
}
