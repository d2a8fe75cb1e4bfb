/*
 * Builds a leave-message screen where the user inserts pictures one at a time, each followed by a
 * text field, into a container layout. Choosing a picture through PhotoActivity calls addPic,
 * which adds an image frame with a delete icon and then an editable field, recording each in
 * ivBeans or etBeans with a numeric id and a "1" or "0" status. Deleting a picture removes its
 * frame at once and sets its bean to "0", while its paired field stays until delete is pressed in
 * it while it is empty. A frame and its field are paired by sharing the same view id.
 */
package com.evtatra.mobilestudent;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.bean.EtBean;
import com.evtatra.mobilestudent.bean.IvBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceDetailActivity;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ResourceLeaveMessageActivity extends MyActivity {
    @BindView(R.id.tv_insert_photo_or_video)
    TextView tvInsertPhotoOrVideo;
    @BindView(R.id.ll_leave_message_content)
    LinearLayout llLeaveMessageContent;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    /**
     * One bean per picture frame ever added, in insertion order; beans are only re-marked, never
     * removed, so the size keeps counting every frame created.
     */
    List<IvBean> ivBeans = new ArrayList<>();
    /**
     * One bean per text field, grown in step with ivBeans because each addPic call adds exactly
     * one to each list.
     */
    List<EtBean> etBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_leave_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The resource detail row opens ResourceDetailActivity; the insert label opens the picker and,
     * on selection, appends a picture block.
     */
    @OnClick({R.id.ll_resource_detail, R.id.tv_insert_photo_or_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_resource_detail:
                startActivity(ResourceDetailActivity.class);
                break;
            case R.id.tv_insert_photo_or_video:
                PhotoActivity.start(getActivity(), 1, new PhotoActivity.OnPhotoSelectListener() {
                    @Override
                    public void onSelect(List<String> data) {
                        // Only the first returned path is used, so each selection adds one picture
                        // block.
                        addPic(data.get(0));
                    }
                    @Override
                    public void onCancel() {
                        toast("取消了");
                    }
                });
                break;
        }
    }

    public void addPic(final String imgeUrl) {
        final RelativeLayout rlPicAndDelete = new RelativeLayout(this);
        LinearLayout.LayoutParams rllp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final ImageView iv = new ImageView(this);
        RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtil.dip2px(this, 150));
        ivLp.leftMargin = ViewUtil.dip2px(this, 20);
        ivLp.rightMargin = ViewUtil.dip2px(this, 20);
        ivLp.topMargin = ViewUtil.dip2px(this, 20);
        iv.setLayoutParams(ivLp);

        IvBean ivBean = new IvBean();
        // The id is the list size plus one, so the first call gets 1, the second 2, and a third
        // call gets 3 even if an earlier picture was deleted.
        ivBean.setIvId(ivBeans.size() + 1);
        ivBean.setIvStatus("1");
        ivBeans.add(ivBean);
        // The frame's view id is what the delete handler and the field's key handler match against
        // bean ids.
        rlPicAndDelete.setId(ivBean.getIvId());

        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(getActivity())
                .load(imgeUrl)
                .into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> pic = new ArrayList<>();
                pic.add(imgeUrl);
                // The preview gets a one-item list, so the index is always 0.
                ImageActivity.start(ResourceLeaveMessageActivity.this, pic, pic.size() - 1);
            }
        });

        rlPicAndDelete.setLayoutParams(rllp);
        rlPicAndDelete.addView(iv);

        ImageView ivDelete = new ImageView(this);
        RelativeLayout.LayoutParams ivDeleteLp = new RelativeLayout.LayoutParams(ViewUtil.dip2px(this, 15), ViewUtil.dip2px(this, 15));
        ivDeleteLp.rightMargin = ViewUtil.dip2px(this, 20);
        ivDeleteLp.topMargin = ViewUtil.dip2px(this, 10);
        // Pins the 15 dp delete icon to the frame's top-right corner, inset to line up with the
        // picture's right margin.
        ivDeleteLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivDelete.setLayoutParams(ivDeleteLp);
        ivDelete.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivDelete.setImageResource(R.mipmap.opinion_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mark the picture as deleted so its text field can be removed later
                for (int i = 0; i < ivBeans.size(); i++) {
                    // Finds the bean whose id equals this frame's view id; the frame itself is a
                    // final local captured by the listener.
                    if (ivBeans.get(i).getIvId() == rlPicAndDelete.getId()) {
                        ivBeans.get(i).setIvStatus("0");
                    }
                }

                // Only the frame is removed here; the field added after it stays in the layout.
                llLeaveMessageContent.removeView(rlPicAndDelete);
            }
        });
        rlPicAndDelete.addView(ivDelete);
        llLeaveMessageContent.addView(rlPicAndDelete);

        final EditText et = new EditText(this);
        et.setBackground(null);
        et.setTextSize(13);
        LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        etLp.leftMargin = ViewUtil.dip2px(this, 20);
        etLp.rightMargin = ViewUtil.dip2px(this, 20);
        etLp.topMargin = ViewUtil.dip2px(this, 10);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        // Focus moves to the new field so the user can type straight after inserting a picture.
        et.requestFocus();
        et.setLayoutParams(etLp);
        EtBean etBean = new EtBean();
        // Built the same way as the picture id, so the nth block's field and frame both get id n.
        etBean.setEtId(etBeans.size() + 1);
        etBean.setEtStatus("1");
        etBeans.add(etBean);
        et.setId(etBean.getEtId());

        // Pressing delete on an empty field removes it once its picture has been deleted
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    String content = et.getText().toString();
                    int length = content.length();
                    if (length == 0) {
                        for (int j = 0; j < ivBeans.size(); j++) {
                            // Matches a picture bean by the field's own id, relying on the shared
                            // numbering; the field is removed only if that picture was marked "0".
                            if (ivBeans.get(j).getIvId() == et.getId() && ivBeans.get(j).getIvStatus().equals("0")) {
                                llLeaveMessageContent.removeView(et);
                            }
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still handles
                // delete normally.
                return false;
            }
        });
        // Added after the frame, so each field sits directly below its picture.
        llLeaveMessageContent.addView(et);
    }

}
