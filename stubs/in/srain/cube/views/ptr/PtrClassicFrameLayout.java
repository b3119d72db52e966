// Stands in for PtrClassicFrameLayout of the ultra-ptr pull-to-refresh library (load-more
// variant), written from the app's calls: the pull frame with text header and footer, whose
// header also tells when the list keyed by setLastUpdateTimeRelateObject was last refreshed.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * Memory only, so lost with the process; the library keeps these times in SharedPreferences.
     */
    private static final Map<String, Long> LAST_UPDATES = new HashMap<>();
    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object.getClass().getName();
        showIdleTexts();
    }

    @Override
    public void refreshComplete() {
        if (isRefreshing() && lastUpdateKey != null) {
            LAST_UPDATES.put(lastUpdateKey, System.currentTimeMillis());
        }
        super.refreshComplete();
    }

    @Override
    protected void showIdleTexts() {
        super.showIdleTexts();
        Long last = lastUpdateKey == null ? null : LAST_UPDATES.get(lastUpdateKey);
        if (last != null) {
            header.setText("下拉刷新\n上次更新: "
                    + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last)));
        }
    }
}
