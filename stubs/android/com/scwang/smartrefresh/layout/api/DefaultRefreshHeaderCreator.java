// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator (SmartRefreshLayout v1
// name, not served): makes the header of each new v1 SmartRefreshLayout (see
// SmartRefreshLayout.setDefaultRefreshHeaderCreator, which hands it on to v2).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
