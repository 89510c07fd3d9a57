package jp.obnotia.sscore.adrequest;

import jp.obnotia.sscore.type.Result;

import org.json.JSONObject;

import unnamed.Block;
import unnamed.LambdaBase;
import unnamed.Log2;
import unnamed.Mapper;
import unnamed.UnitValue;

public interface SSCoreAdRequesting {

    public static final class DefaultImpls {
        public static void requestAd(SSCoreAdRequesting requesting, SSCoreAdRequest.Builder builder, final Mapper result) {
            // Adapts the (data, error) callback to a single Result callback
            final class ResultCallback extends LambdaBase implements Block {
                public ResultCallback() {
                    super(2);
                }

                public final void invoke(JSONObject data, Throwable throwable) {
                    if (throwable != null) {
                        result.invoke(Result.failure(throwable));
                    } else if (data != null) {
                        result.invoke(Result.success(data));
                    } else {
                        Log2.fail("Both data and error are null");
                    }
                }

                @Override
                public Object invoke(Object data, Object throwable) {
                    invoke((JSONObject) data, (Throwable) throwable);
                    return UnitValue.INSTANCE;
                }
            }
            requesting.requestAd(builder, new ResultCallback());
        }
    }

    void cancelRequest();

    void requestAd(SSCoreAdRequest.Builder builder, Block block);

    void requestAd(SSCoreAdRequest.Builder builder, Mapper mapper);
}
