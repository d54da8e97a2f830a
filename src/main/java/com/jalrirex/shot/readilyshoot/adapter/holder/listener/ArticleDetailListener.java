/*
 * Callback that receives a list position and the AticleBean at that position.
 */
package com.jalrirex.shot.readilyshoot.adapter.holder.listener;

import com.jalrirex.shot.model.AticleBean;

/**
 * 列表条目按钮（删除）点击回调
 */
public interface ArticleDetailListener {
    void onItemClick(int position, AticleBean aticleBean);
}
