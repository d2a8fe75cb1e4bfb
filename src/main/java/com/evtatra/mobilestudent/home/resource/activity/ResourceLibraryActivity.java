/*
 * Lets the user filter the resource library by knowledge point and insert one resource into the
 * current instructional design. On start it fetches the knowledge tree for the current plan and
 * course, builds tree nodes for the drawer, and gathers every level-3 point into nodeList.
 * getResourceList then queries resources for those node ids. In the drawer, Confirm rebuilds
 * nodeList from the checked level-3 nodes and queries again, and Reset reloads the whole tree. The
 * insert button on a row calls insertResource, which on success posts an EventBus event and
 * closes. nodeList, mDatas and adapterList are shared between the network callbacks and the click
 * handlers, and all of them run on the main thread.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.work.adapter.ResourceLibraryAdapter;
import com.evtatra.mobilestudent.work.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobilestudent.work.bean.InstructionalDesignBean;
import com.evtatra.mobilestudent.work.bean.KnowledgePointBean;
import com.evtatra.mobilestudent.work.bean.ResourceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceLibraryActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_content_frame_parent)
    LinearLayout mainContentFrameParent;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;

    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.tv_reset)
    TextView tvReset;

    /**
     * Read from the intent in initView, but the designId sent in requests comes from
     * Common.instructionalDesignBean, not from this field.
     */
    InstructionalDesignBean instructionalDesignBean;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    Gson gson = new Gson();

    /**
     * Level-3 knowledge points whose ids getResourceList sends. After a tree load it holds all
     * level-3 points; after Confirm it holds only the checked ones.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>();

    //树状控件对象
    private TreeRecyclerAdapter mAdapter;
    //树状结构数据树
    List<Node> mDatas = new ArrayList<>();
    //    RecyclerView adapter
    ResourceLibraryAdapter adapter;
    /**
     * Rows now shown in the list. onChildClick indexes it by adapter position, so it must always
     * be the same list that was last given to adapter.setData.
     */
    List<ResourceBean> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_library;
    }

    @Override
    protected void initView() {
        //创建树状结构
        mTree.setLayoutManager(new LinearLayoutManager(this));

        // Only the intent key "instructionDesignBean" is read here; a missing extra leaves the
        // field null.
        instructionalDesignBean = (InstructionalDesignBean) getIntent().getSerializableExtra("instructionDesignBean");

        //标题栏点击事件
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                //结束当前页面
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

                // The title bar's right button toggles the knowledge-tree drawer.
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
            }
        });

        // 实例化泛型adapter
        adapter = new ResourceLibraryAdapter(this);
        //增加点击事件
        adapter.setOnItemClickListener(this);
        // Only taps on tv_insert_resource inside a row reach onChildClick; other views in the row
        // are not routed there.
        adapter.setOnChildClickListener(R.id.tv_insert_resource, this);
    }

    @Override
    protected void initData() {
        // The list adapter is attached before the first request so that getResourceList's setData
        // calls always have a bound view.
        recyclerview.setAdapter(adapter);
        getKnowledgePoint();
    }

    /**
     * 查询知识点数据
     */
    private void getKnowledgePoint() {
        // Loads the knowledge tree. A reply with data clears mDatas and nodeList and rebuilds
        // both, so calling this again (Reset) throws away every check the user made.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("planId",Common.currentSdPlanId);
            dataobj.put("courseId",Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryKnowledgePointBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && (response.body() != null)) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<KnowledgePointBean>>(){}.getType();
                    BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(),type);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            // An empty tree only shows a toast: the old tree and list stay, and no
                            // resource query is made.
                            if (bean.getData() == null || bean.getData().size() == 0){
                                toast("没有找到知识树");
                            } else {
                                List<KnowledgePointBean> pointBeans = bean.getData();
                                mDatas.clear();
                                nodeList.clear();
                                for (int i = 0; i < pointBeans.size(); i++) {
                                    KnowledgePointBean point = pointBeans.get(i);
                                    String pointId = point.getNodeId();
                                    // A null parentId is passed to Node as an empty string, so the
                                    // tree adapter never gets a null parent id.
                                    String pointParentId = "";
                                    if (point.getParentId() != null){
                                        pointParentId = point.getParentId();
                                    }
                                    String pointName = point.getNodeName();

                                    // Only level-3 points go into the first query. For example, a
                                    // tree with nodes at levels 1, 2 and 3 where five are level 3
                                    // gives a nodeIdList of those five ids.
                                    if (point.getNodeLevel() == 3){
                                        nodeList.add(point);
                                    }

                                    // The KnowledgePointBean is kept as the node's bean so that
                                    // Confirm can cast it back and read its level and id.
                                    mDatas.add(new Node(pointId, pointParentId, pointName,point));
                                }
                                //列表加载资源
                                getResourceList();
                                // A new tree adapter is made on every load and replaces the old
                                // one, so checked states do not carry over.
                                mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryActivity.this, mDatas, 1, R.mipmap.tree_down, R.mipmap.tree_right);
                                //设置树适配器
                                mTree.setAdapter(mAdapter);

                            }

                            break;

                        case 500:
                            toast(bean.getMsg());
                            showComplete();
                            break;
                    }

                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }



    /**
     * Tapping a whole row does nothing; only the insert button is handled.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                //重置，重新查询知识树一次
                getKnowledgePoint();
                break;

            case R.id.btn_confirm:
                // mAdapter stays null until the first tree load with data succeeds, so Confirm
                // does nothing before then.
                if (mAdapter == null) {
                    break;
                }
                //重新查询资源列表
                nodeList.clear();
                // Checked nodes at other levels are skipped. If no level-3 node is checked, the
                // query goes out with an empty nodeIdList.
                List<Node> allNodes = mAdapter.getAllNodes();
                for (int i = 0; i < allNodes.size(); i++) {
                    Node node = allNodes.get(i);
                    if (node.isChecked()) {
                        KnowledgePointBean bean = (KnowledgePointBean) node.bean;
                        if (bean.getNodeLevel() == 3){
                            nodeList.add(bean);
                        }
                    }
                }
                getResourceList();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a body like {"designId": d, "nodeIdList": ["a","b"]} from Common's design and the ids
     * in nodeList, in list order. Each outcome closes the drawer, except a null or empty-bodied
     * response.
     */
    private void getResourceList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        //传递解析后的 knowledge
        JSONArray jsonArray = new JSONArray();

        try {
            dataobj.put("designId",Common.instructionalDesignBean.getDesignId());

            for (int i = 0; i < nodeList.size(); i++) {
                jsonArray.put(nodeList.get(i).getNodeId());
            }

            dataobj.put("nodeIdList",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryResourceListByNodeIds(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && (response.body() != null)) {

                    Type type = new TypeToken<BaseListBean<ResourceBean>>(){}.getType();
                    BaseListBean<ResourceBean> bean = gson.fromJson(response.body(),type);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            // An empty result clears the list and shows the no-data background
                            // instead of an empty RecyclerView.
                            if (bean.getData() == null || bean.getData().size() == 0){
                                drawerLayout.closeDrawer(main_left_drawer_layout);
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                showComplete();


                            } else {
                                // The field is pointed at the server's list so that positions in
                                // onChildClick index the rows on screen.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);

                                //关闭设置界面
                                drawerLayout.closeDrawer(main_left_drawer_layout);
                                showComplete();
                            }

                            break;

                        // A 500 reply and any other non-200 code are handled alike: the list is
                        // cleared, the empty view is shown, and the server's msg appears.
                        case 500:
                        default:
                            //关闭设置界面
                            drawerLayout.closeDrawer(main_left_drawer_layout);

                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);

                            toast(bean.getMsg());
                            showComplete();
                            break;
                    }

                } else {
                    toast("");
                    showComplete();
                }
            }

            // A network failure resets the list the same way as a server error, so stale rows
            // never stay after a failed refresh.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //关闭设置界面
                drawerLayout.closeDrawer(main_left_drawer_layout);

                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);

                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

        if (childView.getId() == R.id.tv_insert_resource){
            // The position comes from the adapter and is used on adapterList, which is why the two
            // must hold the same rows.
            insertResource(adapterList.get(position));
        }
    }

    /**
     * Adds the chosen resource to the current design. The design id, course, term and user come
     * from Common's statics; only resourceId comes from the row.
     */
    private void insertResource(ResourceBean resourceBean) {
        //插入资源到教学设计
        showLoading();

        JSONObject dataobj = new JSONObject();

        try {
            dataobj.put("designId",Common.instructionalDesignBean.getDesignId());
            dataobj.put("resourceId",resourceBean.getResourceId());
            dataobj.put("courseId",Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("userId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().inserResourceIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null&&(response.body() != null)) {
                    showComplete();
                    // Parsed as a raw BaseDataBean because only code and msg are read.
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if(bean.getCode()==200){
                        toast("插入成功");
                        //通知资源界面更新数据
                        EventBus.getDefault().post(new MessageEvent(
                           "refreshResource", Common.instructionalDesignBean.getDesignId()
                        ));
                        // The page closes only on success and after the event is posted; on an
                        // error code the user stays on the list and can try again.
                        finish();
                    }else {
                        toast(bean.getMsg());
                    }

                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }


}
