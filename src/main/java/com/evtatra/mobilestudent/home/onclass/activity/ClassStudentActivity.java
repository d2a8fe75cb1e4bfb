/*
 * Screen that lists the class's students. MyActivity gets the layout id, initView only switches
 * the status bar to light text, and initData builds the adapter and attaches it to the list.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.onclass.adapter.ClassStudentAdapter;

public class ClassStudentActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.listview)
    ListView listview;
    private ClassStudentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_student;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        adapter = new ClassStudentAdapter(this);
        // findViewById assigns the field directly, so the list is found here whatever the
        // annotation binding did; this must happen before setAdapter.
        listview = (ListView)findViewById(R.id.listview);
        listview.setAdapter(adapter);
    }
}
