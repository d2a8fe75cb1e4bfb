// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout v1 name, not
// served): the v1 name of the served v2 interface com.scwang.smart.refresh.layout.api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
