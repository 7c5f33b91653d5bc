// Stand-in for BGABaseAdapterUtil (cn.bingoogolapple.baseadapter, not served by any registry):
// converts dp to pixels for the device's display density.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;
import android.util.TypedValue;

public class BGABaseAdapterUtil {

    public static int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }
}
