// Stand-in for the ads library's ad request parcel PeriodConfig (not in the first commit) that unnamed/AdLoaderStub
// reads with CREATOR: a plain parcelable with no fields (the ads library is absent).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodConfig implements Parcelable {
    public static final Parcelable.Creator<PeriodConfig> CREATOR = new Parcelable.Creator<PeriodConfig>() {
        @Override
        public PeriodConfig createFromParcel(Parcel source) {
            return new PeriodConfig();
        }

        @Override
        public PeriodConfig[] newArray(int size) {
            return new PeriodConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
