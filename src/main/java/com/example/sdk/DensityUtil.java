/*
 * Converts dp to whole pixels as dp × density + 0.5, truncated; 10 dp at density 2.75 gives 27.5 +
 * 0.5, so 28.
 */
package com.example.sdk;

import android.content.Context;

public class DensityUtil {
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
