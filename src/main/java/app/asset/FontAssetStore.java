/*
 * Holds the asset manager and mutable caches that font lookups share. The asset manager comes from
 * the host view's context when the drawable callback is a View; otherwise it is left null after a
 * warning is logged.
 */
package app.asset;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;

public final class FontAssetStore {

    public FontAssetStore(Drawable.Callback callback) {
        AssetManager assetManager;
        // A null callback also fails instanceof View, so it takes this branch and leaves
        // assetManager null. Any later asset read must allow for that.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
        this.assetManager = assetManager;
    }

    public final MutablePair<String> tempPair = new MutablePair<>();
    public final HashMap typefaceCache = new HashMap();
    public final HashMap fontFamilyCache = new HashMap();
    public final AssetManager assetManager;
    public String defaultFontFileExtension = ".ttf";
}
