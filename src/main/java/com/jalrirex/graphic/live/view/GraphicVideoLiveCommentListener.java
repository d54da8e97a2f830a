/*
 * Listens for the comment list's load-end event and hides the comment view's loading view; the int
 * argument is ignored, so every load end hides it.
 */
package com.jalrirex.graphic.live.view;

import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;

class GraphicVideoLiveCommentListener implements LiveCommentListView.CommentLoadEndListener {

    final GraphicVideoLiveCommentView commentView;

    GraphicVideoLiveCommentListener(GraphicVideoLiveCommentView graphicVideoLiveCommentView) {
        this.commentView = graphicVideoLiveCommentView;
    }

    @Override
    public void onLoadEnd(int i) {
        this.commentView.loadingView.hide();
    }
}
