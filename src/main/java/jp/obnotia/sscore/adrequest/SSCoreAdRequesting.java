/*
 * Defines an ad-request contract made of a cancel call and two requestAd overloads, one with a
 * (data, error) callback and one with a single Result callback. DefaultImpls provides the Result
 * form by wrapping the caller's callback in an adapter and handing that adapter to the
 * two-argument overload.
 */
package jp.obnotia.sscore.adrequest;

import jp.obnotia.sscore.type.Result;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import unnamed.Log2;

public interface SSCoreAdRequesting {

    public static final class DefaultImpls {
        public static void requestAd(SSCoreAdRequesting requesting, SSCoreAdRequest.Builder builder, final Function1 result) {
            // Adapts the (data, error) callback to a single Result callback
            final class ResultCallback extends Lambda implements Function2 {
                public ResultCallback() {
                    super(2);
                }

                public final void invoke(JSONObject data, Throwable throwable) {
                    // The error takes precedence: when both data and error are set, only the
                    // failure is passed on.
                    if (throwable != null) {
                        result.invoke(Result.failure(throwable));
                    } else if (data != null) {
                        result.invoke(Result.success(data));
                    } else {
                        // When neither is set, the Result callback is never called and only Log2
                        // records the case.
                        Log2.fail("Both data and error are null");
                    }
                }

                @Override
                public Object invoke(Object data, Object throwable) {
                    invoke((JSONObject) data, (Throwable) throwable);
                    return Unit.INSTANCE;
                }
            }
            requesting.requestAd(builder, new ResultCallback());
        }
    }

    void cancelRequest();

    void requestAd(SSCoreAdRequest.Builder builder, Function2 block);

    void requestAd(SSCoreAdRequest.Builder builder, Function1 mapper);
}
