// Stands in for OnItemClickListener of the ConvenientBanner library, written from the app's
// calls: told the position of the banner page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
