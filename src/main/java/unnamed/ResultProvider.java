package unnamed;

import com.google.android.gms.internal.ads.zzfmd;

public interface ResultProvider {
    /**
     * Can throw zzfmd instead of returning a result.
     */
    ResultValue provide() throws zzfmd;
}
