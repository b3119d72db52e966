// Stands in for IPagerIndicator of the MagicIndicator library, written from the app's calls: the
// mark drawn under the tab titles, placed from the titles' bounds and the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
