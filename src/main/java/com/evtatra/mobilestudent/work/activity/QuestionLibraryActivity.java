/*
 * Lets the user pick knowledge points from a tree in a side drawer, lists the homework questions
 * tied to those points, and inserts a chosen homework into the current instructional design. On
 * start, getKnowledgePoint loads the tree, builds Node objects for the drawer, keeps every level-3
 * point in nodeList, then calls getQuestionList to query homework for those node ids. Confirm
 * rebuilds nodeList from the checked level-3 nodes and queries again; reset reloads the whole
 * tree. The shared lists link these steps: nodeList feeds each query, and adapterList must be the
 * list held by the adapter, because a tapped row's position indexes it.
 */
package com.evtatra.mobilestudent.work.activity;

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
import com.evtatra.mobilestudent.work.adapter.QuestionLibraryAdapter;
import com.evtatra.mobilestudent.work.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobilestudent.work.bean.HomeworkBean;
import com.evtatra.mobilestudent.work.bean.InstructionalDesignBean;
import com.evtatra.mobilestudent.work.bean.KnowledgePointBean;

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

public class QuestionLibraryActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.main_content_frame_parent)
    LinearLayout mainContentFrameParent;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Level-3 knowledge points whose node ids form the filter in getQuestionList; it holds every
     * level-3 point after a tree load and only the checked ones after confirm.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>();

    private TreeRecyclerAdapter mAdapter;
    /**
     * Flat tree nodes, one per knowledge point, each carrying its id, parent id, name and the
     * source bean for later reading.
     */
    List<Node> mDatas = new ArrayList<>();
    QuestionLibraryAdapter adapter;
    /**
     * Rows shown in the question list; onChildClick reads it by adapter position, so it has to
     * stay the same list last passed to adapter.setData.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    InstructionalDesignBean instructionalDesignBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_library;
    }

    @Override
    protected void initView() {
        mTree.setLayoutManager(new LinearLayoutManager(this));

        instructionalDesignBean = (InstructionalDesignBean) getIntent().getSerializableExtra("instructionDesignBean");

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            // The right title-bar button toggles the filter drawer.
            @Override
            public void onRightClick(View v) {
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
            }
        });
        adapter = new QuestionLibraryAdapter(this);
        adapter.setOnItemClickListener(this);
        // Only the insert view inside each row reports child clicks, which onChildClick handles.
        adapter.setOnChildClickListener(R.id.tv_insert_homework, this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
            // Loading the tree also issues the first question query, so no separate call is made
            // here.
            getKnowledgePoint();
    }


    /**
     * Sends planId and courseId from Common as the request body, with media type "json/plain".
     */
    private void getKnowledgePoint() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("planId", Common.currentSdPlanId);
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<String> knowledgePointCall = MyApplication.getInstance().getInterfaces()
                .queryKnowledgePointBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        knowledgePointCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no body the loader is hidden and the existing tree and list stay as they
                // were.
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseListBean<KnowledgePointBean>>() {
                }.getType();
                BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                if (code == 200) {
                    // An empty tree stops here, so no question query runs and the list keeps its
                    // previous rows.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        toast("没找到知识树");
                        return;
                    }
                    List<KnowledgePointBean> pointBeans = bean.getData();
                    String pointId;
                    String pointParentId;
                    String pointName;


                    // Both lists are cleared before refilling, so reset does not add duplicate
                    // nodes on repeated loads.
                    mDatas.clear();
                    nodeList.clear();
                    for (int i = 0; i < pointBeans.size(); i++) {
                        KnowledgePointBean knowledgePointBean = pointBeans.get(i);
                        pointId = knowledgePointBean.getNodeId();
                        // A null parent becomes an empty string; for example, a root point with
                        // parentId null is stored with "" as its parent.
                        pointParentId = knowledgePointBean.getParentId() != null ? knowledgePointBean.getParentId() : "";
                        pointName = knowledgePointBean.getNodeName();
                        // only third-level nodes are used to filter the question list
                        if (knowledgePointBean.getNodeLevel()==3){
                            nodeList.add(knowledgePointBean);
                        }
                        mDatas.add(new Node(pointId, pointParentId, pointName,knowledgePointBean));
                    }
                    // getQuestionList reads only nodeList, which the loop above has just refilled
                    // with all level-3 points.
                    getQuestionList();
                    // The adapter is rebuilt from the new Node objects, so check marks from an
                    // earlier selection are not carried over.
                    mAdapter = new SimpleTreeRecyclerAdapter(mTree, QuestionLibraryActivity.this,
                            mDatas, 1, R.mipmap.tree_down, R.mipmap.tree_right);
                    mTree.setAdapter(mAdapter);
                } else if (code == 500) {
                    toast(bean.getMsg());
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

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Before the tree has loaded there is nothing to read, so confirm does nothing.
                if (mAdapter == null) {
                    break;
                }

                // Rebuilds the filter from checked nodes only; if two level-3 nodes and one
                // level-2 node are checked, nodeList ends with the two level-3 points, and with
                // none checked the query sends an empty nodeIdList.
                nodeList.clear();
                List<Node> allNodes = mAdapter.getAllNodes();
                for (int i = 0; i < allNodes.size(); i++) {
                    Node node = allNodes.get(i);
                    if (node.isChecked()){
                        KnowledgePointBean nodeBean= (KnowledgePointBean) node.bean;
                        if (nodeBean.getNodeLevel() ==3){
                            nodeList.add(nodeBean);
                        }
                    }
                }
                getQuestionList();
                break;
            // Reloading the tree also resets nodeList to every level-3 point and queries again.
            case R.id.tv_reset:
                getKnowledgePoint();
                break;
        }
    }

    /**
     * Sends the design id from Common and a nodeIdList array of the ids in nodeList, in list
     * order.
     */
    private void getQuestionList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            for (int i = 0; i < nodeList.size(); i++) {
                jsonArray.put(nodeList.get(i).getNodeId());
            }
            dataobj.put("nodeIdList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> questionCall = MyApplication.getInstance().getInterfaces().queryHomeWorkListByNodeIds(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        questionCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no body the loader is hidden, but the drawer stays as it is and the list
                // keeps its rows.
                if (response == null || response.body() == null) {
                    showComplete();
                    toast("");
                    return;
                }
                Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                }.getType();
                BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                if (code == 200) {
                    // Each completed response closes the drawer; an empty result clears the rows
                    // and shows the no-data background.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        drawerLayout.closeDrawer(main_left_drawer_layout);
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);

                        showComplete();
                        return;
                    }
                    // adapterList is replaced by the server's list rather than filled, so later
                    // clear calls act on this new list.
                    adapterList = bean.getData();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.GONE);

                    drawerLayout.closeDrawer(main_left_drawer_layout);

                    showComplete();
                } else {

                    // A code other than 200 is handled like an empty result, plus a toast of the
                    // server message.
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast(bean.getMsg());
                    showComplete();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure also empties the list, so rows from an older query cannot stay
                // visible beside an error.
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
        switch (childView.getId()) {
            case R.id.tv_insert_homework:
                // The adapter position indexes adapterList, which matches the shown rows because
                // the adapter was given this list.
                insertHomeWork(adapterList.get(position));
                break;
        }
    }

    /**
     * Sends the design id, homework id, course, term and user ids; the ids other than the homework
     * come from Common.
     */
    private void insertHomeWork(HomeworkBean homeworkBean) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("homeworkId", homeworkBean.getHomeworkId());
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("userId", Common.currentUserId);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<String> call = MyApplication.getInstance().getInterfaces().inserHomeWorkIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                // The loader is hidden before parsing, so both the success and the error branch
                // below leave it closed.
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("插入成功");
                    // The design id travels with the "refreshHomework" event to EventBus
                    // subscribers, then finish returns to the previous screen.
                    EventBus.getDefault().post(new MessageEvent("refreshHomework", Common.instructionalDesignBean.getDesignId()));
                    finish();
                } else {
                    // A failed insert keeps this screen open so another homework can be chosen.
                    toast(bean.getMsg());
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
