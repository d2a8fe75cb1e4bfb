/*
 * Shows one learning resource's details. It reads the list item passed in the launching intent,
 * asks the server for that resource by its id, and then shows only the view that matches the
 * returned media type: audio, video, document, image or other. The chosen type also sets downPath,
 * which the download button and the document viewer read later, and path, which the audio player
 * reads; neither is filled until the detail request succeeds. Taps on back, download, play and
 * favourite all go through onClicked, and pausing the activity pauses video and stops audio.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.image.ImageLoader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.resource.Player;
import com.evtatra.mobilestudent.home.resource.bean.ResourceDetailsBean;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;
import com.evtatra.mobilestudent.home.resource.http_tools.HttpManagers;
import com.evtatra.mobilestudent.home.resource.http_tools.NetProcessCallBack;
import com.evtatra.mobilestudent.home.resource.http_tools.StringUtils;
import com.evtatra.mobilestudent.rentiewei.tool.r_l;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceInfoActivity extends MyActivity {
    @BindView(R.id.frame_info)
    FrameLayout frame_info;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    /**
     * Not bound by annotation; initView looks it up by id instead.
     */
    JZVideoPlayerStandard jzVideoPlayerStandard;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.rl_mp3)
    LinearLayout rl_mp3;
    @BindView(R.id.iv_mp3)
    ImageView iv_mp3;
    @BindView(R.id.tv_mp3_name)
    TextView tv_mp3_name;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    /**
     * Item received from the launching intent; only its resource id is used, by both the detail
     * and favourite requests.
     */
    ResourceListBean bean;
    /**
     * Server details; null until the detail request returns code 200. The download branch reads
     * its file name only after checking downPath, which is set on that same success path.
     */
    ResourceDetailsBean resourceDetailsBean;
    /**
     * Created on the first play tap, bound to the seek bar, and reused after that.
     */
    private Player mPlayer;
    /**
     * Audio URL; stays empty unless the media id is "1" and the resource URL contains "mp3".
     */
    private String path = "";
    /**
     * Full URL built from Common.nWebSite plus the resource path; null until details load, and
     * left null for an unrecognised media id.
     */
    private String downPath;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_info;
    }

    @Override
    protected void initView() {
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.jz_video_player);
    }

    @Override
    protected void initData() {
        // The caller must put a serializable ResourceListBean under key "bean"; getSelectResource
        // reads its id straight away.
        bean = (ResourceListBean) getIntent().getSerializableExtra("bean");
        getSelectResource();
    }

    @OnClick({R.id.iv_back,R.id.iv_down,R.id.iv_mp3,R.id.linear_focus})
    public void onClicked(View view){
        switch (view.getId()){
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.iv_down: //下载
                // Loading is shown first so every exit below, including the early return, can pair
                // it with showComplete.
                showLoading();
                if (StringUtils.isEmpty(downPath)){
                    toast("暂无下载地址");
                    showComplete();
                    return;
                }
                // Saves under the server's file name; the final 0 is the tag handed back to the
                // callbacks.
                HttpManagers.getInstance(this).downloadVideo(downPath, resourceDetailsBean.getFileName(), new NetProcessCallBack() {
                    @Override
                    public void onProcess(long speed, long length, boolean isOver, int tag) {
                    }

                    @Override
                    public void onFileSuccess(int tag, Object object) {
                        toast("文件下载完成");
                        final File file = (File) object;
                        // Asks the media scanner to index the saved file three seconds after the
                        // download succeeds, while loading is hidden at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                sendBroadcast(intent);
                            }
                        }, 3000);
                        showComplete();
                    }

                    @Override
                    public void onFileError(int tag, String errDesc) {
                        showComplete();
                    }
                }, 0);
                break;
            case R.id.linear_focus: //收藏
                collectResource();
                break;
            case R.id.iv_mp3: //播放
                // Tapping while audio plays pauses it and shows the paused icon; any other state
                // starts or resumes. mediaPlayer is checked too, since a Player can exist before
                // its player is set up.
                if (mPlayer != null && mPlayer.mediaPlayer != null
                        && mPlayer.mediaPlayer.isPlaying()) {
                    mPlayer.pause();
                    iv_mp3.setImageResource(R.mipmap.resource_type_mp3_pause);
                }else {
                    // The first tap creates the player and runs playUrl with path; later taps
                    // resume with play(). The icon switches to playing at once, before playback
                    // actually starts.
                    if (mPlayer == null) {
                        mPlayer = new Player(mSeekBar);
                        new Thread(new Runnable() { //在子线程中播放
                            @Override
                            public void run() {
                                mPlayer.playUrl(path);
                            }
                        }).start();
                    } else {
                        mPlayer.play();
                    }
                    iv_mp3.setImageResource(R.mipmap.resource_type_mp3_playing);
                }
                break;
        }
    }

    /**
     * 查询资源
     */
    private void getSelectResource(){
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException is only printed; the request still goes out with whatever dataobj
            // holds.
            dataobj.put("resourceId", bean.getResourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends {"resourceId": id} as the body; enqueue runs the call asynchronously and reports
        // to the callback below.
        MyApplication.getInstance().getInterfaces().getSelectResource(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null){
                            // The TypeToken keeps the generic argument, so Gson builds data as a
                            // ResourceDetailsBean.
                            Type beanType = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {
                            }.getType();
                            BaseDataBean<ResourceDetailsBean> bean = gson.fromJson(response.body(), beanType);
                            int code = bean.getCode();
                            // Code 200 fills the screen and 500 shows the server's message; any
                            // other code only hides loading.
                            if (code == 200){
                                resourceDetailsBean = bean.getData();
                                showDataOnUI(resourceDetailsBean);
                            }else if (code == 500){
                                toast(bean.getMsg());
                                showComplete();
                            }
                        }else{
                            toast("");
                        }
                        // Runs after every branch, so loading ends on any response.
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * 根据资源类型显示UI界面
     */
    private void showDataOnUI(ResourceDetailsBean bean) {
        // All four content areas are hidden first so that only the matching one shows; an
        // unrecognised media id leaves all hidden and downPath unchanged.
        frame_info.setVisibility(View.VISIBLE);
        tv_title.setText(bean.getResourceName());
        jzVideoPlayerStandard.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        rl_file.setVisibility(View.GONE);
        rl_mp3.setVisibility(View.GONE);
        // The mp3 test checks the whole URL, not only its ending: "/files/song.mp3" opens the
        // audio panel, and "/files/clip.mp4" opens the video player.
        if ("1".equals(bean.getMediaId())){ //音视频
            downPath = Common.nWebSite + bean.getResourceUrl();
            if (bean.getResourceUrl().contains("mp3")){
                path = Common.nWebSite + bean.getResourceUrl();
                rl_mp3.setVisibility(View.VISIBLE);
                tv_mp3_name.setText(bean.getFileName());
            }else {
                jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                // An empty file name becomes one space before it is passed as the video title.
                if (StringUtils.isEmpty(bean.getFileName())){
                    bean.setFileName(" ");
                }
                jzVideoPlayerStandard.setUp(downPath, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, bean.getFileName());
            }
        }else if ("2".equals(bean.getMediaId())){ //PPT
            downPath = Common.nWebSite + bean.getResourceUrl();
            rl_file.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.mipmap.resource_type_ppt1);
            tv_file_name.setText(bean.getFileName());
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens the file through Look; the value from r_l.getTypeName becomes
                    // the suffix of the local file name.
                    Look(downPath, r_l.getTypeName(bean.getResourceUrl()));
                }
            });
        }else if ("3".equals(bean.getMediaId())){ //WORD
            downPath = Common.nWebSite + bean.getResourceUrl();
            rl_file.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.mipmap.resource_type_word1);
            tv_file_name.setText(bean.getFileName());
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Look(downPath, r_l.getTypeName(bean.getResourceUrl()));
                }
            });
        }else if ("4".equals(bean.getMediaId())){ //图片
            downPath = Common.nWebSite + bean.getResourceUrl();
            iv_cover.setVisibility(View.VISIBLE);
            // The image comes from the same URL that downPath holds.
            ImageLoader.with(this).load(Common.nWebSite + bean.getResourceUrl()).into(iv_cover);
        }else if ("5".equals(bean.getMediaId())){ //其他
            downPath = Common.nWebSite + bean.getResourceUrl();
            rl_file.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.mipmap.resource_type_other);
            tv_file_name.setText(bean.getFileName());
            rl_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Look(downPath, r_l.getTypeName(bean.getResourceUrl()));
                }
            });
        }
    }

    /**
     * 收藏资源
     */
    private void collectResource(){
        // Builds the same body as getSelectResource but sends it to the favourite call; only the
        // reply's code and msg are used.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceId", bean.getResourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().collectResource(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null){
                            Type beanType = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {
                            }.getType();
                            BaseDataBean<ResourceDetailsBean> bean = gson.fromJson(response.body(), beanType);
                            int code = bean.getCode();
                            if (code == 200){
                                showComplete();
                                toast("收藏成功");
                            }else if (code == 500){
                                toast(bean.getMsg());
                                showComplete();
                            }
                        }else{
                            toast("");
                        }
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jzVideoPlayerStandard != null){
            // A static call on the video library, so it pauses whatever player that library is
            // currently running; audio is stopped through mPlayer.
            JZVideoPlayerStandard.goOnPlayOnPause();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    /**
     * 下载文件后用QbSdk文件阅读器打开
     */
    public void Look(String str, String type) {
        showLoading();
        OkHttpUtils.get()
                .url(str)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + type) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        showComplete();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {
                            // Hands the downloaded path to the QbSdk file reader; loading is
                            // hidden when the reader reports a result, or right away if the call
                            // throws.
                            QbSdk.openFileReader(ResourceInfoActivity.this, response.getPath(), null, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String string) {//打开结果
                                    showComplete();
                                }
                            });
                        } catch (Exception e) {
                            toast(e.getMessage());
                            showComplete();
                        }
                    }

                });
    }
}
