// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork): a layout holding a
// header and one content view. Pulling the content down past the refresh offset and letting go
// starts a refresh (PtrHandler.onRefreshBegin) until refreshComplete(); with load-more enabled, a
// footer is added to a ListView/GridView/RecyclerView content and reaching its end (or a tap on the
// footer) calls OnLoadMoreListener.loadMore() until loadMoreComplete()/setLoadMoreFail().
// Positions change at once, without animation.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnListScrollListener;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries only part of the library's API: there is no removePtrUIHandler, setResistance,
 * setDurationToClose or setKeepHeaderWhenRefresh, and no minimum loading time.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;

    private byte status = PTR_STATUS_INIT;
    private View headerView;
    private View contentView;
    private int headerHeight;
    private final PtrIndicator indicator = new PtrIndicator();
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private boolean pinContent;
    private boolean disableWhenHorizontalMove;
    private boolean keepHeaderPending;

    private final int touchSlop;
    private boolean underTouch;
    private boolean preventForHorizontal;
    private float lastX;
    private float lastY;

    private boolean loadMoreEnable;
    private boolean autoLoadMore = true;
    private boolean loadingMore;
    private boolean hasMore = true;
    private ILoadMoreViewFactory footerFactory;
    private ILoadMoreViewFactory.ILoadMoreView loadMoreView;
    private View footer;
    private boolean footerAttached;
    private OnLoadMoreListener onLoadMoreListener;
    private OnListScrollListener listScrollListener;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No XML attributes are read, so ptr_header, ptr_content, ptr_resistance and the library's
     * other ptr_ settings have no effect, and the resistance and refresh ratio stay at the
     * constants above.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- views ----

    public void setHeaderView(View header) {
        if (headerView != null && header != null && headerView != header) {
            removeView(headerView);
        }
        if (!(header.getLayoutParams() instanceof MarginLayoutParams)) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        addView(header, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /**
     * Takes the first child that is not the header and accepts any number of children, where the
     * library throws when it holds more than two.
     */
    private View findContent() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = headerView.getMeasuredHeight();
        }
        View content = findContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (keepHeaderPending && headerHeight > 0) {
            keepHeaderPending = false;
            indicator.setCurrentPos(headerHeight);
        }
        int pos = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            int hTop = top + pos - headerHeight;
            headerView.layout(left, hTop, left + headerView.getMeasuredWidth(), hTop + headerView.getMeasuredHeight());
        }
        View content = findContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cLeft = left + lp.leftMargin;
            int cTop = top + lp.topMargin + (pinContent ? 0 : pos);
            content.layout(cLeft, cTop, cLeft + content.getMeasuredWidth(), cTop + content.getMeasuredHeight());
        }
        attachFooterIfNeeded();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    // ---- pull to refresh ----

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public int getOffsetToRefresh() {
        return (int) (headerHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    /**
     * Always false: the library's pull-to-refresh mode, which starts a refresh while still
     * pulling, is not available, so a refresh starts only on release.
     */
    public boolean isPullToRefresh() {
        return false;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /** Shows the header and starts a refresh, as if the user had pulled. */
    public void autoRefresh(boolean atOnce) {
        // The atOnce flag is ignored and the refresh starts at once either way, while the library
        // can wait until the header has reached its place.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        if (headerHeight > 0) {
            moveTo(headerHeight);
        } else {
            keepHeaderPending = true;
        }
        performRefresh();
    }

    private void performRefresh() {
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        // Ends at once, while the library can keep the loading state for its minimum loading time
        // before completing.
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshComplete(this);
        }
        keepHeaderPending = false;
        moveTo(0);
    }

    private void onRelease() {
        int pos = indicator.getCurrentPosY();
        if (status == PTR_STATUS_PREPARE && headerHeight > 0 && pos >= getOffsetToRefresh()) {
            moveTo(headerHeight);
            performRefresh();
        } else if (status == PTR_STATUS_LOADING) {
            moveTo(Math.min(pos, headerHeight));
        } else {
            moveTo(0);
        }
    }

    private void moveTo(int to) {
        to = Math.max(0, to);
        int from = indicator.getCurrentPosY();
        if (to == from && to != 0) {
            return;
        }
        indicator.setCurrentPos(to);
        if (from == 0 && to > 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        int delta = to - from;
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        View content = findContent();
        if (content != null && !pinContent) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
        onPositionChange(underTouch, status, indicator);
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIPositionChange(this, underTouch, status, indicator);
        }
        if (to == 0 && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    /** Called on every change of the pull position. */
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator indicator) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = findContent();
        if (!isEnabled() || content == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                underTouch = true;
                preventForHorizontal = false;
                lastX = e.getX();
                lastY = e.getY();
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - lastX;
                float dy = e.getY() - lastY;
                lastX = e.getX();
                lastY = e.getY();
                int pos = indicator.getCurrentPosY();
                if (disableWhenHorizontalMove && !preventForHorizontal && pos == 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    preventForHorizontal = true;
                }
                if (preventForHorizontal) {
                    return super.dispatchTouchEvent(e);
                }
                boolean moveDown = dy > 0;
                if (moveDown && pos == 0 && ptrHandler != null
                        && !ptrHandler.checkCanDoRefresh(this, content, headerView)) {
                    return super.dispatchTouchEvent(e);
                }
                if (moveDown && ptrHandler == null) {
                    return super.dispatchTouchEvent(e);
                }
                if (moveDown || pos > 0) {
                    moveTo(pos + (int) (dy / RESISTANCE));
                    return true;
                }
                return super.dispatchTouchEvent(e);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (indicator.getCurrentPosY() > 0) {
                    onRelease();
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    // ---- load more ----

    public void setFooterView(ILoadMoreViewFactory factory) {
        footerFactory = factory;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnScrollListenner(OnListScrollListener listener) {
        listScrollListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnable == enable) {
            return;
        }
        loadMoreEnable = enable;
        if (enable) {
            attachFooterIfNeeded();
        }
        if (loadMoreView != null && footer != null) {
            loadMoreView.setFooterVisibility(enable);
        }
    }

    public void loadMoreComplete(boolean hasMore) {
        loadMoreComplete(hasMore, null);
    }

    /** Ends a load; without more data the footer shows the message (or its default one). */
    public void loadMoreComplete(boolean hasMore, String message) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (loadMoreView != null && footer != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore(message);
            }
        }
    }

    /** As loadMoreComplete(hasMore, message), the message drawn in the given colour ("#rrggbb"). */
    public void loadMoreComplete(boolean hasMore, String message, String color) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (loadMoreView != null && footer != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore(message, color);
            }
        }
    }

    public void setLoadMoreFail() {
        loadingMore = false;
        if (loadMoreView != null && footer != null) {
            loadMoreView.showFail(null);
        }
    }

    private void loadMore() {
        if (loadingMore || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        if (loadMoreView != null && footer != null) {
            loadMoreView.showLoading();
        }
        onLoadMoreListener.loadMore();
    }

    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMore();
        }
    };

    private void onScrolledToBottom() {
        if (loadMoreEnable && autoLoadMore && hasMore && !loadingMore && !isRefreshing()) {
            loadMore();
        }
    }

    private void attachFooterIfNeeded() {
        if (!loadMoreEnable || footerAttached) {
            return;
        }
        View content = findContent();
        if (content instanceof RecyclerView) {
            final RecyclerView rv = (RecyclerView) content;
            if (!(rv.getAdapter() instanceof RecyclerAdapterWithHF)) {
                return;
            }
            final RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) rv.getAdapter();
            footerAttached = true;
            makeFooter(new ILoadMoreViewFactory.FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    footer = LayoutInflater.from(getContext()).inflate(layoutId, rv, false);
                    adapter.addFooter(footer);
                    return footer;
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && atEnd(recyclerView)) {
                        onScrolledToBottom();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            final AbsListView list = (AbsListView) content;
            footerAttached = true;
            makeFooter(new ILoadMoreViewFactory.FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    footer = LayoutInflater.from(getContext()).inflate(layoutId, list, false);
                    if (list instanceof ListView) {
                        ((ListView) list).addFooterView(footer);
                    }
                    return footer;
                }
            });
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        onScrolledToBottom();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (listScrollListener != null) {
                        listScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            });
        }
    }

    private static boolean atEnd(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || rv.getChildCount() == 0) {
            return false;
        }
        View last = rv.getChildAt(rv.getChildCount() - 1);
        return rv.getChildAdapterPosition(last) >= adapter.getItemCount() - 1 || !rv.canScrollVertically(1);
    }

    private void makeFooter(ILoadMoreViewFactory.FootViewAdder adder) {
        if (footerFactory == null) {
            return;
        }
        loadMoreView = footerFactory.madeLoadMoreView(getContext(), 0);
        loadMoreView.init(adder, retryListener);
        if (footer == null) {
            return;
        }
        if (hasMore) {
            loadMoreView.showNormal();
        } else {
            loadMoreView.showNomore(null);
        }
        loadMoreView.setFooterVisibility(loadMoreEnable);
    }
}
