/*
 * Keeps an animation's image assets and writes decoded bitmaps into them under one lock. The
 * constructor normalizes the folder path. It takes the context, asset map and delegate from the
 * callback only when that callback is a View.
 */
package app.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.ImageAssetDelegate;

import com.airbnb.lottie.utils.Logger;

public final class ImageAssetLoader {

    public final String imagesFolder;
    public final Map<String, LottieImageAsset> imageAssets;
    public ImageAssetDelegate imageDelegate;
    public final Context context;
    public static final Object bitmapLock = new Object();

    public ImageAssetLoader(Drawable.Callback callback, String imagesFolder, ImageAssetDelegate delegate, Map<String, LottieImageAsset> imageAssets) {
        // Appends a trailing slash so the folder and a file name join cleanly, e.g. "images"
        // becomes "images/". Null or empty input is kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder = imagesFolder + '/';
        }

        this.imagesFolder = imagesFolder;

        // For a non-View callback the passed map and delegate are ignored: an empty map is used
        // and imageDelegate stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
        } else {
            context = ((View) callback).getContext();
            this.imageAssets = imageAssets;
            imageDelegate = delegate;
        }

    }

    public final Bitmap setBitmap(String id, Bitmap bitmap) {
        // The lock is static, so bitmap writes from every loader instance run one at a time.
        synchronized (bitmapLock) {
            imageAssets.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }
}
