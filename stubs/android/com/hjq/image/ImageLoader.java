// Stand-in for com.hjq.image.ImageLoader (AndroidProject template module, not published): a small
// builder that hands the loading on to Glide (optionally cropped to a circle).
package com.hjq.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageLoader {

    private static Application sApplication;

    private final Context mContext;
    private Object mModel;
    private boolean mCircle;

    private ImageLoader(Context context) {
        mContext = context != null ? context : sApplication;
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** A URL or a local file path. */
    public ImageLoader load(String url) {
        mModel = url;
        return this;
    }

    public ImageLoader load(int resId) {
        mModel = resId;
        return this;
    }

    public ImageLoader circle() {
        mCircle = true;
        return this;
    }

    public void into(ImageView view) {
        RequestBuilder<Drawable> request = mModel instanceof Integer
                ? Glide.with(mContext).load((Integer) mModel)
                : Glide.with(mContext).load((String) mModel);
        if (mCircle) {
            request = request.circleCrop();
        }
        request.into(view);
    }
}
