// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout v1 name, not
// served): the v1 name of the served v2 interface com.scwang.smart.refresh.layout.api.RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
