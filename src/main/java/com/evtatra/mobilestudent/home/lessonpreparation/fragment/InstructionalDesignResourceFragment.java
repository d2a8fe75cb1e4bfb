/*
 * Shows the resources attached to the current instructional design in a list. It loads them by
 * posting the design id from Common.instructionalDesignBean and parsing the JSON reply with Gson.
 * The list loads once in initData and again whenever an EventBus MessageEvent with "refresh" or
 * "refreshResource" arrives; the fragment is subscribed from onStart until onDestroy. Tapping a
 * row's action view opens a confirm dialog chosen by the resource's whetherSend value, and a
 * successful delete or disable reloads the list. A null or empty list, a 500 code or a network
 * failure shows a no-data background, and Common.teachPlanBean's plan status decides whether a
 * button to the resource library appears.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.adapter.InstructionalDesignResourceAdapter;
import com.evtatra.mobilestudent.home.resource.activity.ResourceLibraryActivity;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.bean.ResourceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Item taps are ignored; only child clicks on tv_deal_with_resource lead to an action.
 */
public class InstructionalDesignResourceFragment extends MyLazyFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Built in initView; refreshResourceList also creates one if an event arrives while this is
     * still null, so the load callback has an adapter to call setData on.
     */
    InstructionalDesignResourceAdapter adapter;

    /**
     * Shared by the list, delete and disable callbacks to parse their string bodies.
     */
    Gson gson = new Gson();
    @BindView(R.id.tv_instruction_design_create_resource)
    TextView tvInstructionDesignCreateResource;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Holds the rows given to the adapter; onChildClick indexes into it by adapter position, so it
     * must change together with each adapter.setData call.
     */
    List<ResourceBean> adapterList = new ArrayList<>();

    public static InstructionalDesignResourceFragment newInstance() {
        return new InstructionalDesignResourceFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design_resource;
    }

    @Override
    protected void initView() {
        // The child listener is registered only for tv_deal_with_resource, which is why
        // onChildClick checks that id alone.
        adapter = new InstructionalDesignResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_deal_with_resource, this);
    }

    @Override
    protected void initData() {
        // The adapter from initView is attached before the first load starts, so setData in the
        // callback fills the shown list.
        recyclerview.setAdapter(adapter);
        getResourceListFromInstructionDesign();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check skips registering again when onStart repeats; greenrobot EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the Android main thread. Both accepted messages do the same thing: make sure an
     * adapter exists, then reload. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshResourceList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refresh")) {
            if (adapter == null) {
                adapter = new InstructionalDesignResourceAdapter(getContext());
            }
            getResourceListFromInstructionDesign();
        } else if (messageEvent.getMsg().equals("refreshResource")) {
            if (adapter == null) {
                adapter = new InstructionalDesignResourceAdapter(getContext());
            }
            getResourceListFromInstructionDesign();
        }
    }


    /**
     * Reply handling: code 200 with a non-empty list replaces the rows and hides the no-data view.
     * Code 200 with null or empty data, code 500 and onFailure all clear the rows and show the
     * no-data view; 500 and onFailure also toast a message. Any other code, or a null response
     * body, changes nothing and does not call showComplete.
     */
    private void getResourceListFromInstructionDesign() {
        JSONObject dataobj = new JSONObject();
        try {
            // If put throws, the catch only logs it and the request still goes out with whatever
            // the object holds.
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .queryResourceListByDesignId(
                        RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {

                            // The anonymous TypeToken subclass keeps the generic type
                            // BaseListBean<ResourceBean>, so Gson builds ResourceBean elements
                            // instead of generic maps.
                            Type type = new TypeToken<BaseListBean<ResourceBean>>() {
                            }.getType();
                            BaseListBean<ResourceBean> bean = gson.fromJson(response.body(), type);

                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null) {
                                    if (bean.getData().size() != 0) {
                                        // The field now refers to the server's list, so later
                                        // clicks index the same rows the adapter was given.
                                        adapterList = bean.getData();
                                        adapter.setData(adapterList);
                                        llNoDataBg.setVisibility(View.GONE);
                                        showComplete();
                                    } else {
                                        // Cleared in place rather than replaced, so the field and
                                        // the adapter keep a consistent, empty row set.
                                        adapterList.clear();
                                        adapter.setData(adapterList);
                                        llNoDataBg.setVisibility(View.VISIBLE);
                                        // Plan status 0 hides the create button and 1 shows it;
                                        // any other value leaves its visibility as it was.
                                        if (Common.teachPlanBean.getPlanStatus() == 0) {
                                            tvInstructionDesignCreateResource.setVisibility(View.GONE);
                                        } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                                            tvInstructionDesignCreateResource.setVisibility(View.VISIBLE);
                                        }
                                        showComplete();
                                    }
                                } else {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    if (Common.teachPlanBean.getPlanStatus() == 0) {
                                        tvInstructionDesignCreateResource.setVisibility(View.GONE);
                                    } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                                        tvInstructionDesignCreateResource.setVisibility(View.VISIBLE);
                                    }
                                    showComplete();
                                }
                            } else if (code == 500) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                if (Common.teachPlanBean.getPlanStatus() == 0) {
                                    tvInstructionDesignCreateResource.setVisibility(View.GONE);
                                } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                                    tvInstructionDesignCreateResource.setVisibility(View.VISIBLE);
                                }
                                toast(bean.getMsg());
                                showComplete();
                            }
                        }
                    }

                    // Network or parsing failure: same empty state, and the throwable's message is
                    // toasted.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        if (Common.teachPlanBean.getPlanStatus() == 0) {
                            tvInstructionDesignCreateResource.setVisibility(View.GONE);
                        } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                            tvInstructionDesignCreateResource.setVisibility(View.VISIBLE);
                        }
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position comes from the adapter; it matches adapterList because both are set from
        // the same list in the load callback.
        ResourceBean bean = adapterList.get(position);

        if (childView.getId() == R.id.tv_deal_with_resource) {
            operateResource(bean);
        }
    }

    /**
     * Picks the action from whetherSend: 0 offers deletion, 1 offers disabling, and any other
     * value shows no dialog. For example, a row with whetherSend 1 opens the disable dialog, and
     * confirming it calls disableResource with that row's sdResourceId.
     */
    private void operateResource(ResourceBean bean) {
        switch (bean.getWhetherSend()) {
            case 0:
                // The confirm button sends the delete request; cancel only closes the dialog.
                new MessageDialog.Builder(getActivity())
                        .setTitle("删除下面资源")
                        .setMessage(bean.getResourceName())
                        .setConfirm("删除")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                //执行删除请求
                                deleteResource(bean.getSdResourceId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case 1:
                // The confirm button sends the disable request; cancel only closes the dialog.
                new MessageDialog.Builder(getActivity())
                        .setTitle("停用下面资源")
                        .setMessage(bean.getResourceName())
                        .setConfirm("停用")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                //执行停用请求
                                disableResource(bean.getSdResourceId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            default:
                break;

        }
    }

    /**
     * Posts sdResourceId with status "0" as a string. showLoading here is balanced by showComplete
     * on each reply path and on failure.
     */
    private void disableResource(String sdResourceId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdResourceId", sdResourceId);
            dataobj.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .disableResourceBySdResourceId(
                        RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // The loading view is hidden before the code is read, so it closes
                            // whether the server accepts or rejects the request.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("停用成功");
                                // A successful disable reloads the list so the row reflects its
                                // new state; the reload calls showComplete again on its own reply
                                // paths.
                                getResourceListFromInstructionDesign();
                            } else {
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

    /**
     * Same request-and-reload pattern as disableResource, but the body carries only sdResourceId
     * and failure hides the loading view without a toast.
     */
    private void deleteResource(String sdResourceId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdResourceId", sdResourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .deleteResourceBySdResourceId(
                        RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("删除成功");
                                // Reloading after success removes the deleted row from the list.
                                getResourceListFromInstructionDesign();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showComplete();
                    }
                });
    }

    /**
     * Bound by ButterKnife to the create-resource button that the load callbacks show or hide; it
     * opens the resource library screen.
     */
    @OnClick({R.id.tv_instruction_design_create_resource})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_instruction_design_create_resource) {
            startActivity(ResourceLibraryActivity.class);
        }
    }

    //取消事件订阅
    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart. Because it happens in onDestroy, refresh events
        // are still handled while the fragment is stopped.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
