// Stand-in for the ads SDK's banner (ads are a service, not rebuilt here): a plain view that layouts hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Here it extends View, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No banner is fetched. */
    public void loadAd(AdRequest request) {
    }
}
