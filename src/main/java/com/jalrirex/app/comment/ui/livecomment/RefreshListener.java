package com.jalrirex.app.comment.ui.livecomment;

import android.support.annotation.NonNull;

class RefreshListener implements com.scwang.smart.refresh.layout.b.h{
    final LiveCommentListView view;
    RefreshListener(LiveCommentListView view){
        this.view=view;
    }
    @Override
    public void a(@NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {
        // Continues from the current lastCommentId. Only resetAndReload and setCommentSource start
        // over.
        this.view.loadComments();
    }

    @Override
    public void b(@NonNull com.scwang.smart.refresh.layout.a.f refreshLayout) {

    }

}
