// Stand-in for the Umeng social SDK class com.umeng.socialize.media.UMImage.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given as a drawable of the app.
 */
public class UMImage {

    private final int drawableRes;

    public UMImage(Context context, int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public String toString() {
        return "drawable 0x" + Integer.toHexString(drawableRes);
    }
}
