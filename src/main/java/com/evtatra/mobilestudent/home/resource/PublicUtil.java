/*
 * Picks the icon shown for a resource type code.
 */
package com.evtatra.mobilestudent.home.resource;

import android.widget.ImageView;

import com.evtatra.mobilestudent.R;

public class PublicUtil {

    /**
     * Maps type codes "1" to "5" to the video, PPT, Word, image and other icons. Any other code,
     * including null, leaves the ImageView's current image unchanged, because "1".equals(null) is
     * false.
     */
    public static void setResourceType(ImageView iv_select, String videoType){
        if ("1".equals(videoType)) {
            iv_select.setImageResource(R.mipmap.class_video);
        } else if ("2".equals(videoType)) {
            iv_select.setImageResource(R.mipmap.resource_type_ppt);
        } else if ("3".equals(videoType)) {
            iv_select.setImageResource(R.mipmap.resource_type_word);
        } else if ("4".equals(videoType)) {
            iv_select.setImageResource(R.mipmap.resource_type_image);
        } else if ("5".equals(videoType)) {
            iv_select.setImageResource(R.mipmap.resource_type_other);
        }
    }
}
