/*
 * Prepares local photos for display. getOptions reads only the image bounds, then picks a
 * power-of-two sample size that brings the longest side to 1280 px or less. readPictureDegree
 * reads the EXIF orientation as a number of degrees, and rotaingImageView turns a bitmap by that
 * angle. Callers decode with the options first, then rotate by the angle they read.
 */
package com.evtatra.mobilestudent.rentiewei.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 本地照片的缩小解码和按拍摄方向旋转
 */
public class SetImageTool {
    /** 解码后的最长边不超过这个像素数 */
    private static final int MAX_SIZE = 1280;

    /**
     * A single shared instance. It holds no state, so it can be shared freely.
     */
    private static final SetImageTool INSTANCE = new SetImageTool();

    public static SetImageTool getSetImageTool() {
        return INSTANCE;
    }

    /**
     * 解码 path 用的参数：按图片尺寸算出缩小倍数
     */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and fills in only outWidth and
        // outHeight, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The loop doubles the sample size until the longest side fits. For 4000x3000: 4000 and
        // then 2000 are over 1280, but 1000 is not, so the size is 4 and the image decodes at
        // about 1000x750. If the file cannot be read, the sides are -1 and the size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        // The flag must be cleared, or decoding with the returned options would again give no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return options;
    }

    /**
     * 照片拍摄时的旋转角度（0、90、180、270）
     */
    public int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag counts as normal. Flipped and transposed orientations also fall to the
            // default case and give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, so the caller skips rotation instead of failing.
            return 0;
        }
    }

    /**
     * 把图片旋转 angle 度
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // For a null bitmap or a zero angle, the same instance is returned and no copy is made.
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With filtering on, a new rotated bitmap is made and the source is not recycled here; for
        // 90 or 270 degrees, width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
