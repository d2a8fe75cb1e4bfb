/*
 * Lets the user pick up to three photos, shown in a three-column grid that ends with an "add"
 * placeholder tile while fewer than three are chosen, and offers a button that connects to the FTP
 * server on a background thread. bitmapList holds display bitmaps and fileList the matching files
 * at the same indices. bitmapList has one extra trailing entry, the placeholder, whenever there
 * are fewer than three files. The adapter's selection and delete callbacks change both lists and
 * then refresh the grid. local keeps the last chosen path and decides whether the button does
 * anything.
 */
package com.evtatra.mobilestudent.rentiewei;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.rentiewei.holder.MyViewHolder;
import com.evtatra.mobilestudent.rentiewei.tool.SetImageTool;
import com.evtatra.mobilestudent.rentiewei.tool.r_l;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.utils.FtpUtilsS;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoUploadActivity  extends MyActivity  {
   Button button1;@BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * fileList.get(i) and bitmapList.get(i) refer to the same photo; only bitmapList may carry the
     * trailing placeholder.
     */
    List<File> fileList =new ArrayList<>();
    List<Bitmap> bitmapList=new ArrayList<>();

    public ArrayList<String> mFeedBackPics = new ArrayList<>();

    FtpUtilsS myFtp=new FtpUtilsS();
    public final String remoteUploadFileDirectory="/resource/mobile/";

    @Override
    protected int getLayoutId() {
        return R.layout.a;
    }
    @Override
    protected void initView() {
      button1=findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // local stays "" until a photo has been selected, so the button only shows a toast
                // before then.
                if(local.length()>0){
                    // The network work runs off the main thread, which Android does not allow to
                    // do network I/O.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("开国大将","上传图片地址"+local);
                            try {
                                //1.连接FTP
                                Log.e("测试ftp地址", Common.FTPWebSite);
                                Log.e("测试ftp地址端口", Common.FTPPort + "");
                                Log.e("测试ftp地址用户名", Common.ftpUserName);
                                // The connection result is only logged in this code.
                                boolean sflj = myFtp.connect(Common.FTPWebSite, Common.FTPPort, Common.ftpUserName, Common.ftpPassword);
                                if (sflj) {
                                    Log.e("链接ftp服务处成功", "......");
                                }else {
                                    Log.e("链接ftp服务处失败", "......");
                                }


                            } catch (IOException e1) {
                                if (handler != null) {
                                    Log.e("开国大将","上传失败");
                                }
                                // The failure goes through the handler so the toast is shown on
                                // the main thread.
                                handler.sendEmptyMessage(FtpUtilsS.UPLOAD_FAIL);
                            }
                        }
                    }).start();
                }else {
                    Toast.makeText(PhotoUploadActivity.this,"没有图片",Toast.LENGTH_SHORT).show();
                }



            }
        });
    }

    /**
     * Path of the most recently chosen photo; each selection in the picker loop overwrites it.
     */
    String local="";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FtpUtilsS.UPLOAD_FAIL:
                    showComplete();

                    Toast.makeText(PhotoUploadActivity.this,"ftp上传失败",Toast.LENGTH_LONG).show();

                    break;
                case FtpUtilsS.UPLOAD_SUCCESS:

                    Toast.makeText(PhotoUploadActivity.this,"ftp上传成功",Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }

        }

    };



    @Override
    protected void initData() {

       // The grid starts with just the placeholder tile, which opens the picker.
       Bitmap bitmap1 =  BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
        bitmapList.add(bitmap1);
        // Three columns match the three-photo limit.
        recycler_view.setLayoutManager(new GridLayoutManager(this,3));
        recycler_view.setAdapter(adapter);



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }
    RecyclerView.Adapter adapter= new RecyclerView.Adapter() {
        ImageView imageView;
        ImageView imageview_delete1;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = View.inflate(PhotoUploadActivity.this, R.layout.item4, null);
            imageView = view.findViewById(R.id.img);
            imageview_delete1 = view.findViewById(R.id.imageview_delete1);


            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = holder.itemView.findViewById(R.id.img);
            ImageView imageview_delete1 = holder.itemView.findViewById(R.id.imageview_delete1);
            imageView.setImageBitmap(bitmapList.get(position));
            // With 2 photos, bitmapList is [A,B,placeholder], so positions 0 and 1 show delete and
            // 2 hides it. With 3 photos there is no placeholder, so every tile shows delete.
            if (position < bitmapList.size() - 1||fileList.size()==3) {
                imageview_delete1.setVisibility(View.VISIBLE);
            } else {
                imageview_delete1.setVisibility(View.GONE);
            }

            // While fewer than three files exist, every tile, including photo tiles, opens the
            // picker when tapped.
            if(fileList.size()<3){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is asked for at most three photos, and the loop below stops
                        // adding once fileList reaches three.
                        PhotoActivity.start(PhotoUploadActivity.this, 3, new PhotoActivity.OnPhotoSelectListener() {
                            @Override
                            public void onSelect(List<String> data) {
                                for(int i=0;i<data.size();i++){
                                    if(fileList.size()>=3){
                                        break;
                                    }
                                    Log.e("拍照返回地址",data.get(i));
                                    local= data.get(i);
                                    // The raw path is turned into a file URI and then converted
                                    // into a File for fileList.
                                    Uri imageUri = Uri.parse("file:///" +data.get(i));
                                    File PostFile = r_l.uriToFile(imageUri, PhotoUploadActivity.this);
                                    fileList.add(PostFile);
                                    String s=  data.get(i);
                                    Bitmap decoded = BitmapFactory.decodeFile(s, SetImageTool.getOptions(data.get(i)));
                                    //按照片的旋转角度摆正图片
                                    Bitmap bm = SetImageTool.getSetImageTool().rotaingImageView(SetImageTool.getSetImageTool().readPictureDegree(data.get(i)), decoded);



                                    // Drops the trailing placeholder, appends the photo, and
                                    // re-adds the placeholder while there are under three entries:
                                    // [P] becomes [A,P], then [A,B,P], then [A,B,C].
                                    bitmapList.remove(bitmapList.size()-1);
                                    bitmapList.add(bm);
                                    if(bitmapList.size()<3){
                                        Bitmap bitmap =  BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                                        bitmapList.add(bitmap);
                                    }

                                    // Runs once per added photo, so the grid refreshes after each
                                    // one.
                                    adapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            }

            imageview_delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when this tile was bound, and the same index is
                    // removed from both lists to keep them aligned.
                    bitmapList.remove(position);
                    fileList.remove(position);
                    // Going from three photos to two means no placeholder was present, so one is
                    // added back: [A,B,C] minus B gives [A,C,P]. With fewer photos the placeholder
                    // is already at the end.
                    if(fileList.size()==2){
                        Bitmap bitmap1 =  BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                        bitmapList.add(bitmap1);
                    }
                    // Resetting the adapter rebinds every tile, so the positions captured by the
                    // click listeners match the shortened lists again.
                    recycler_view.setLayoutManager(new GridLayoutManager(PhotoUploadActivity.this,3));
                    recycler_view.setAdapter(adapter);
                }
            });

        }

        @Override
        public int getItemCount() {

            // The count includes the placeholder tile when it is present.
            return bitmapList.size();
        }
    };
}
