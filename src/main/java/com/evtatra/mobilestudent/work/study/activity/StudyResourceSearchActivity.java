/*
 * Searches resources by name within this screen. initView turns the "pageIndex" extra into a list
 * mode for UnderWayResourceFragment and hooks the keyboard's search action. That action and the
 * search button both call search(). search() rejects an empty or whitespace-only key with a toast,
 * hides the keyboard and swaps a new fragment carrying the mode and key into fl_content. initData
 * does nothing, so the screen lists nothing until the first search.
 */
package com.evtatra.mobilestudent.work.study.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.resource.Fragment.UnderWayResourceFragment;

/**
 * 按名称搜索资源。extra "pageIndex"：1 搜索发给我的全部资源，2 只搜索当前课程（Common.study_couese_id）的资源
 */
public class StudyResourceSearchActivity extends MyActivity {

    public static final int SEARCH_ALL = 1;
    public static final int SEARCH_COURSE = 2;

    @BindView(R.id.et_search)
    EditText etSearch;

    /** UnderWayResourceFragment 的列表模式：2 按课程搜索，4 搜索全部 */
    private int mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_resource_search;
    }

    @Override
    protected void initView() {
        // Any value other than SEARCH_COURSE, including a missing extra, gives mode 4. For
        // example, pageIndex 2 gives mode 2, while pageIndex 1 or 7 gives 4.
        mode = getIntent().getIntExtra("pageIndex", SEARCH_ALL) == SEARCH_COURSE ? 2 : 4;
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action. Other actions return false and
                // keep the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        // trim() makes a key of only spaces count as empty, so "   " gets the toast and no new
        // list.
        String key = etSearch.getText().toString().trim();
        if (key.isEmpty()) {
            toast("请输入资源名称");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // 每次搜索换一个新的列表，按新的关键字加载
        UnderWayResourceFragment fragment = UnderWayResourceFragment.newInstance();
        // Mode and key are set on the new fragment before the transaction is committed, ahead of
        // it being attached.
        fragment.setPageIndex(mode);
        fragment.setKey(key);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
