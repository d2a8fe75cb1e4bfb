/*
 * Lets a caller pick up to a given number of images through the system content picker and receive
 * them as local file paths. start stores the listener in a static field and launches this
 * layout-less activity with the limit. onCreate fires ACTION_GET_CONTENT once, and
 * onActivityResult collects the returned URIs and turns them into paths with toFilePath, copying
 * content URIs into the cache directory. finishWith closes the activity and clears the listener
 * before delivering to it, so each start gets at most one callback: onSelect for a non-empty list,
 * otherwise onCancel.
 */
package com.evtatra.mobilestudent.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：打开系统的图片选择界面（ACTION_GET_CONTENT），把选中的图片转成本地文件路径后回调。
 * 本界面没有布局，使用透明主题。
 */
public final class PhotoActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final String INTENT_KEY_AMOUNT = "amount";

    /**
     * Shared between start and the running instance. A second start before the first finishes
     * replaces it, and the earlier caller then gets no callback.
     */
    private static OnPhotoSelectListener sListener;

    private int mMaxCount;

    public static void start(Activity activity, int maxCount, OnPhotoSelectListener listener) {
        sListener = listener;
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(INTENT_KEY_AMOUNT, maxCount);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the saved-state check so that a recreated instance still knows the limit
        // when the picker result arrives.
        mMaxCount = getIntent().getIntExtra(INTENT_KEY_AMOUNT, 1);
        if (savedInstanceState != null) {
            // After recreation the picker started by the first instance is still pending, so
            // launching it again would open a second picker.
            return;
        }
        // A limit below one allows nothing to be picked, so it reports straight back as a cancel.
        if (mMaxCount < 1) {
            finishWith(new ArrayList<String>());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select is requested only when more than one image is allowed. The picker does not
        // enforce the count, so the limit is applied to the result.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以选择图片的应用");
            finishWith(new ArrayList<String>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Multiple selections arrive in ClipData, while a single pick may come only through
            // getData, so ClipData is checked first.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Stops once mMaxCount paths are collected. URIs that fail to convert are skipped and
            // do not count, so with a limit of 2 and picks A (fails), B, C, D the result is B and
            // C.
            for (int i = 0; i < uris.size() && paths.size() < mMaxCount; i++) {
                String path = toFilePath(uris.get(i), i);
                if (path != null) {
                    paths.add(path);
                }
            }
            // Compares the raw URI count, not the converted count, with the limit before showing
            // the warning.
            if (uris.size() > mMaxCount) {
                ToastUtils.show("最多只能选择" + mMaxCount + "张图片");
            }
        }
        finishWith(paths);
    }

    /**
     * file 地址直接取路径；content 地址把内容复制到缓存目录的文件中
     */
    private String toFilePath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp plus the item's index keeps names distinct within one batch, since the
        // copies in a batch can share the same millisecond. The .jpg suffix is fixed whatever the
        // source type.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and this URI then yields no path.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void finishWith(List<String> paths) {
        // The activity is already finishing by the time the listener runs.
        finish();
        OnPhotoSelectListener listener = sListener;
        // The field is cleared before the callback, so a callback that calls start again installs
        // a fresh listener that this finish does not consume.
        sListener = null;
        if (listener == null) {
            return;
        }
        if (paths.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onSelect(paths);
        }
    }

    /**
     * 图片选择监听
     */
    public interface OnPhotoSelectListener {

        /**
         * 选择结果回调（本地文件路径）
         */
        void onSelect(List<String> data);

        /**
         * 取消选择
         */
        void onCancel();
    }
}
