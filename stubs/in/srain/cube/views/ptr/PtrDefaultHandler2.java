// Stands in for PtrDefaultHandler2 of the ultra-ptr pull-to-refresh library (load-more variant),
// written from the app's calls: the handler a PtrFrameLayout calls when a pull down refreshes or a
// pull up loads more; by default a refresh may start when the content is scrolled to its top.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
