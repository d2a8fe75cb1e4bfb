/*
 * Shows a full-screen, swipeable gallery of image URLs on a black background, with a
 * "current/total" counter pinned to the bottom. The static start method packs the URL list and a
 * starting index into the Intent, and onCreate reads them back and builds the whole view tree in
 * code. An inline PagerAdapter creates one ImageView per page and loads it with Glide. A
 * page-change listener keeps the counter in step with the pager, and tapping any image closes the
 * activity.
 */
package com.evtatra.mobilestudent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动切换，点击图片关闭
 */
public final class ImageActivity extends AppCompatActivity {

    private static final String INTENT_KEY_IMAGES = "images";
    private static final String INTENT_KEY_INDEX = "index";

    /**
     * The index is zero-based, and out-of-range values are not checked here because onCreate
     * clamps them.
     */
    public static void start(Activity activity, ArrayList<String> urls, int index) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putStringArrayListExtra(INTENT_KEY_IMAGES, urls);
        intent.putExtra(INTENT_KEY_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(INTENT_KEY_IMAGES);
        // With no URLs there is nothing to page through, so the activity closes at once instead of
        // showing an empty black screen.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        FrameLayout rootView = new FrameLayout(this);
        rootView.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        rootView.addView(viewPager);
        final TextView indicatorView = new TextView(this);
        indicatorView.setTextColor(Color.WHITE);
        // Bottom padding of 24dp converted to pixels, for example 72 px at density 3.0, which
        // lifts the counter off the screen edge.
        indicatorView.setPadding(0, 0, 0, (int) (24 * getResources().getDisplayMetrics().density));
        rootView.addView(indicatorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(rootView);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem,
                // so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view has to be in the container before it is returned, or the pager has
                // nothing to draw for this position.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Binding the request to the activity ties Glide's load to the activity's
                // lifecycle.
                Glide.with(ImageActivity.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This is the counterpart of instantiateItem: removing the view lets the pager
                // drop pages that have scrolled out of range.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the requested index into 0..size-1, so index 7 with 3 URLs becomes 2 and -1
        // becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(INTENT_KEY_INDEX, 0), urls.size() - 1));
        viewPager.setCurrentItem(index);
        // The text is set directly because the pager only fires onPageSelected when the position
        // actually changes, so selecting index 0 on a new pager would leave the counter blank.
        indicatorView.setText((index + 1) + "/" + urls.size());
    }
}
