package com.jalrirex.qa.view;

/**
 * 列表加载更多监听，交给下拉刷新控件使用
 */
interface OnLoadMoreListener extends com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
}
