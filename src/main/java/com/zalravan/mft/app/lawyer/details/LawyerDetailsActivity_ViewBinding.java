/*
 * Binds the views of a lawyer details screen into fields of a LawyerDetailsActivity and clears
 * them again. The one-argument constructor uses the activity window's decor view as the lookup
 * root and hands over to the two-argument constructor, which fills each field by resource id and
 * checked type. unbind() is to be called once, after the views are no longer used; it drops the
 * held activity and sets each bound field back to null.
 */
package com.zalravan.mft.app.lawyer.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.NoScrollListview;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LawyerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; a null value marks the bindings as already
     * cleared.
     */
    private LawyerDetailsActivity target;

    @UiThread
    public LawyerDetailsActivity_ViewBinding(LawyerDetailsActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout can be found from it; the content view must already be set, or the required
        // lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerDetailsActivity_ViewBinding(LawyerDetailsActivity target, View source) {
        // The target is stored before the lookups so that unbind() later knows which activity's
        // fields to clear.
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, throws at once with
        // the quoted field description in its message, instead of leaving the field null.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.zhiye = Utils.findRequiredViewAsType(source, R.id.zhiye, "field 'zhiye'", TextView.class);
        target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", TextView.class);
        target.lvsuo = Utils.findRequiredViewAsType(source, R.id.lvsuo, "field 'lvsuo'", TextView.class);
        target.shanchang = Utils.findRequiredViewAsType(source, R.id.shanchang, "field 'shanchang'", GridView.class);
        // Both lists are NoScrollListview, so the layout must declare that class for these ids or
        // the typed lookup fails.
        target.serverListview = Utils.findRequiredViewAsType(source, R.id.server_listview, "field 'serverListview'", NoScrollListview.class);
        target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", NoScrollListview.class);
        target.haoping = Utils.findRequiredViewAsType(source, R.id.haoping, "field 'haoping'", TextView.class);
        target.fuwushu = Utils.findRequiredViewAsType(source, R.id.fuwushu, "field 'fuwushu'", TextView.class);
        target.auxin = Utils.findRequiredViewAsType(source, R.id.auxin, "field 'auxin'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.serverNodata = Utils.findRequiredViewAsType(source, R.id.server_nodata, "field 'serverNodata'", ImageView.class);
        target.commentNodata = Utils.findRequiredViewAsType(source, R.id.comment_nodata, "field 'commentNodata'", ImageView.class);
        // tablayoutHolder and tablayoutReal are two distinct MagicIndicator views with separate
        // ids, and the layout must contain both.
        target.tablayoutHolder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'tablayoutHolder'", MagicIndicator.class);
        target.tablayoutReal = Utils.findRequiredViewAsType(source, R.id.tablayout_real, "field 'tablayoutReal'", MagicIndicator.class);
        target.commontrl = Utils.findRequiredViewAsType(source, R.id.commontrl, "field 'commontrl'", RelativeLayout.class);
        target.serverrl = Utils.findRequiredViewAsType(source, R.id.serverrl, "field 'serverrl'", RelativeLayout.class);
        target.introrl = Utils.findRequiredViewAsType(source, R.id.introrl, "field 'introrl'", RelativeLayout.class);
        target.iconBg = Utils.findRequiredViewAsType(source, R.id.icon_bg, "field 'iconBg'", ImageView.class);
        target.introZhiye = Utils.findRequiredViewAsType(source, R.id.intro_zhiye, "field 'introZhiye'", TextView.class);
        target.introLvsuo = Utils.findRequiredViewAsType(source, R.id.intro_lvsuo, "field 'introLvsuo'", TextView.class);
        target.introLocal = Utils.findRequiredViewAsType(source, R.id.intro_local, "field 'introLocal'", TextView.class);
        target.introShanchang = Utils.findRequiredViewAsType(source, R.id.intro_shanchang, "field 'introShanchang'", TextView.class);
        target.introJianjie = Utils.findRequiredViewAsType(source, R.id.intro_jianjie, "field 'introJianjie'", TextView.class);
        target.commentTag = Utils.findRequiredViewAsType(source, R.id.comment_tag, "field 'commentTag'", GridView.class);
        // The call-phone button is the last binding; any field added here needs a matching null
        // assignment in unbind().
        target.mIBCallPhone = Utils.findRequiredViewAsType(source, R.id.ib_call_phone, "field 'mIBCallPhone'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local lets the member be cleared first while the activity's fields are
        // still reached through the local.
        LawyerDetailsActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the activity holds no view references after unbinding; any of
        // these fields read afterwards is null.
        target.icon = null;
        target.name = null;
        target.tag = null;
        target.zhiye = null;
        target.local = null;
        target.lvsuo = null;
        target.shanchang = null;
        target.serverListview = null;
        target.commentListview = null;
        target.haoping = null;
        target.fuwushu = null;
        target.auxin = null;
        target.more = null;
        target.intro = null;
        target.serverNodata = null;
        target.commentNodata = null;
        target.tablayoutHolder = null;
        target.tablayoutReal = null;
        target.commontrl = null;
        target.serverrl = null;
        target.introrl = null;
        target.iconBg = null;
        target.introZhiye = null;
        target.introLvsuo = null;
        target.introLocal = null;
        target.introShanchang = null;
        target.introJianjie = null;
        target.commentTag = null;
        target.mIBCallPhone = null;
    }
}
