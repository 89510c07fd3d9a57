/*
 * Helpers used by AdServerURL.create. One appends a query parameter only when it carries real
 * text; the other maps an ad format to the sdkname value sent to the server.
 */
package jp.obnotia.sscore.adrequest;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

import unnamed.td;

public final class AdServerURLKt {
    /**
     * Appends the parameter only when both the key and the value are non-blank.
     */
    @NonNull
    public static final Uri.Builder _access$addQueryParameter(@NonNull Uri.Builder builder, @NonNull String key, @Nullable String value) {
        // The blank checks use trimmed copies, but the untrimmed value is appended: value " 42 "
        // is sent as " 42 ", while a value of "  " or null adds nothing.
        if (StringsKt.trim(key).toString().length() > 0 && value != null) {
            String trimmedValue = StringsKt.trim(value).toString();
            if (trimmedValue != null && trimmedValue.length() > 0) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder;
    }

    @NonNull
    public static final String _access$getSdkName(@NonNull AdFormat format) {
        // Only NON_REWARD and REWARD return a name; any other format reaches the default branch,
        // which calls td.m() before its null return.
        switch (format) {
            case NON_REWARD:
                return "adg_android";
            case REWARD:
                return "adg_vamp_android";
            default:
                td.m();
                return null;
        }
    }
}
