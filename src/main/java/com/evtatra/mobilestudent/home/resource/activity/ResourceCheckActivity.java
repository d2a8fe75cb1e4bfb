/*
 * Shows one resource's name and type icon from the ResourceListBean passed in the intent. It then
 * asks the server for that resource's comment and fills in the score, feedback, teacher photo,
 * name, time and comment text. The order is initData, then resourceDetailComment, then the
 * asynchronous callback, then showDataUI. Tapping the info row opens ResourceInfoActivity with the
 * same bean.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.resource.PublicUtil;
import com.evtatra.mobilestudent.home.resource.bean.CommentBean;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;
import com.evtatra.mobilestudent.widget.CircleImageView;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceCheckActivity extends MyActivity {
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Null until initData reads it from the intent; both onClick and the comment request depend on
     * it.
     */
    ResourceListBean bean;
    @BindView(R.id.tv_resource_name)
    TextView tv_resource_name;
    @BindView(R.id.tv_go_score)
    TextView tv_go_score;
    @BindView(R.id.etv)
    ExpandableTextView etv;
    @BindView(R.id.iv_teacher_photo)
    CircleImageView iv_teacher_photo;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_teacher_date)
    TextView tv_teacher_date;
    @BindView(R.id.etv_techer)
    ExpandableTextView etv_techer;
    /**
     * Shared by the response callback to parse the body string.
     */
    Gson gson=new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_resource;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The intent must carry a Serializable ResourceListBean under "bean"; without it, bean is
        // null and the next line throws.
        bean = (ResourceListBean) getIntent().getSerializableExtra("bean");
        tv_resource_name.setText(bean.getResourceName());
        PublicUtil.setResourceType(iv_select,bean.getMediaId());
        // Started only after bean is set, because the request body reads its resourceDetailId.
        resourceDetailComment();
    }

    @OnClick({R.id.linear_info})
    public void onClick(View v) {
        // linear_info is the only id bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.linear_info:
                Intent intent=new Intent();
                intent.setClass(this,ResourceInfoActivity.class);
                // Hands the same bean to ResourceInfoActivity under the same "bean" key.
                intent.putExtra("bean",bean);
                startActivity(intent);
                break;
        }
    }

    private void resourceDetailComment() {
        // The loading indicator started here is dismissed by showComplete in both callbacks.
        showLoading();
        // The body is a one-field object {"resourceDetailId": ...}; if put throws, the request is
        // still sent with an empty object.
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("resourceDetailId", bean.getResourceDetailId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so they may touch views.
        MyApplication.getInstance().getInterfaces().resourceDetailComment(
                RequestBody.create(MediaType.parse("json/plain"), dataObj.toString()))
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (isDestroyed()) {
                            return;   // the screen was closed before the answer came
                        }
                        if (response != null && response.body() != null) {
                            if (response != null && response.body() != null) {
                                // The anonymous TypeToken subclass keeps the generic argument,
                                // letting Gson build BaseDataBean<CommentBean> instead of a raw
                                // map.
                                Type type = new TypeToken<BaseDataBean<CommentBean>>() {
                                }.getType();

                                // This local bean shadows the field of the same name only inside
                                // the callback.
                                BaseDataBean<CommentBean> bean = gson.fromJson(response.body(), type);
                                int code = bean.getCode();
                                // Code 200 shows the data and 500 shows the server message; any
                                // other code only stops the loading indicator.
                                if (code == 200) {
                                    CommentBean commentBean = bean.getData();
                                    showDataUI(commentBean);
                                } else if (code == 500) {
                                    toast(bean.getMsg());
                                }
                                showComplete();
                            } else {
                                toast("");
                                showComplete();
                            }

                        }
                        // Runs whether or not a body arrived, so the indicator also stops on an
                        // empty response.
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Covers network errors and conversion failures; the Throwable's message
                        // is shown as a toast.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    private void showDataUI(CommentBean commentBean) {
        // The rank is followed by ".0分", so a rank of 4 shows "4.0分".
        tv_go_score.setText(commentBean.getCommentRank()+".0分");
        etv.setText(commentBean.getFeedbackInfo());
        // The photo URL is the relative path from the comment prefixed with Common.nWebSite.
        ImageLoader.with(this).load(Common.nWebSite + commentBean.getTeacherPhoto()).into(iv_teacher_photo);
        // If the photo fails to load, the my_default image is shown instead.
        Glide.with(this).load(Common.nWebSite + commentBean.getTeacherPhoto()).error(R.mipmap.my_default).into(iv_teacher_photo);
        tv_teacher.setText(commentBean.getTeacherName());
        tv_teacher_date.setText(commentBean.getCommentTime());
        etv_techer.setText(commentBean.getCommentInfo());
    }
}
