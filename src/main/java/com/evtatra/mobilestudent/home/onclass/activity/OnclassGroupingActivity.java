/*
 * Shows a list of groupings through OnClassGroupingAdapter and opens CreateGroupingActivity to
 * create a new one. The layout comes from getLayoutId, and the list gets its adapter in initData.
 * Clicks on the back, add and create views are bound through annotations. The add icon and the
 * create text both launch the same screen with the same extra.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.onclass.adapter.OnClassGroupingAdapter;

public class OnclassGroupingActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_onclass_grouping_add)
    ImageView ivOnclassGroupingAdd;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_onclass_grouping_create)
    TextView tvOnclassGroupingCreate;

    private OnClassGroupingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass_grouping;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter is created with this activity as its context and attached to the list view
        // found in the layout.
        adapter = new OnClassGroupingAdapter(this);
        listview = findViewById(R.id.listview);
        listview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_onclass_grouping_add, R.id.tv_onclass_grouping_create})
    public void onClick(View view) {
        switch (view.getId()) {
                // Back only closes this screen; nothing is returned to the caller.
                case R.id.iv_back:

                    finish();

                    break;

            case R.id.iv_onclass_grouping_add:
            case R.id.tv_onclass_grouping_create:


                Intent intent = new Intent(OnclassGroupingActivity.this,CreateGroupingActivity.class);

                // The "type" extra carries the creation marker string, which the launched screen
                // receives under that key; this screen does not wait for a result.
                intent.putExtra("type","创建");
                startActivity(intent);

                break;
        }
    }
}
