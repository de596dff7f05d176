/*
 * Small helpers: a clock shifted by the time zone, BigDecimal rounding and plain formatting, and
 * bulk enabling or disabling of views.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.TimeZone;

public final class MiscUtilsKt {
    private static final Gson gson = new Gson();

    // Current time shifted back by the raw offset of the device time zone
    public static final long getLocalTimeMillis() {
        TimeZone timezone = Calendar.getInstance().getTimeZone();
        long nowMillis = nowMillis();
        Intrinsics.checkExpressionValueIsNotNull((Object) timezone, "timezone");
        // Example: with a raw offset of +3,600,000 ms (UTC+1), a clock reading of
        // 1,000,000,000,000 gives 999,996,400,000. The raw offset leaves out daylight saving.
        return nowMillis - ((long) timezone.getRawOffset());
    }

    public static final long nowMillis() {
        return System.currentTimeMillis();
    }

    public static final BigDecimal roundTo(BigDecimal value, int scale) {
        Intrinsics.checkParameterIsNotNull(value, "$receiver");
        // HALF_DOWN rounds an exact tie toward zero: 1.245 at scale 2 gives 1.24, while 1.246
        // gives 1.25.
        return value.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
    }

    public static final String formatPlain(BigDecimal value) {
        Intrinsics.checkParameterIsNotNull(value, "$receiver");
        // Example: 1.500 becomes "1.5", and 100 becomes "100" rather than "1E+2", because
        // toPlainString undoes the exponent that stripTrailingZeros introduces.
        return value.stripTrailingZeros().toPlainString();
    }

    public static final void disableViews(View[] views) {
        Intrinsics.checkParameterIsNotNull(views, "views");
        for (View view : views) {
            view.setEnabled(false);
        }
    }

    public static final void enableViews(View[] views) {
        Intrinsics.checkParameterIsNotNull(views, "views");
        for (View view : views) {
            view.setEnabled(true);
        }
    }
}
