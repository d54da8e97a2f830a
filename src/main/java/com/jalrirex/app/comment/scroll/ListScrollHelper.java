/*
 * Repositions a ListView and reports whether it could still scroll. scrollToTarget branches on the
 * first visible position, canScrollFurther, the located span's height against screenHeight, and
 * the item count. It then calls scrollToRow or scrollToEdge, both ending in setSelectionAndNudge.
 * The returned ScrollResult holds STATE_NORMAL or STATE_OVERSCROLLED with an offset of 0 or 20.
 */
package com.jalrirex.app.comment.scroll;

import android.view.View;
import android.widget.ListView;

public class ListScrollHelper {
    public static ScrollResult scrollToTarget(
            final ListView list,
            final long originalFirstItemId,
            final int lastTopFrom,
            final int lastTop,
            final int firstTopFrom,
            final int firstTop,
            final int newListSize,
            final int screenHeight,
            final int locationTop,
            final int locationBottom,
            final int virtualWindowItemEdgeFrom) {
        if (list.getFirstVisiblePosition() == 0) {
            // 列表处于顶部的情况
            if (canScrollFurther(list, originalFirstItemId)) {
                // Example: locationTop 200 and locationBottom 1400 give 1200, which with
                // screenHeight 1080 takes the branch below.
                int boundOrMid = locationBottom - locationTop;
                if (boundOrMid >= screenHeight) {
                    // 定位区域高度不小于屏幕高度
                    if (list.getCount() <= 3) {
                        // getChildAt takes a child index, and getLastVisiblePosition returns an
                        // adapter position. The two agree here only because the first visible
                        // position is 0.
                        View lastView = list.getChildAt(list.getLastVisiblePosition());
                        int lastBound = lastView.getBottom();
                        int screenBound = list.getBottom();
                        // Both branches return STATE_OVERSCROLLED with offset 0; only an
                        // overflowing last item repositions first.
                        if (lastBound > screenBound) {
                            // 最后一个可见item超出列表底部
                            scrollToRow(
                                    list,
                                    firstTopFrom,
                                    firstTop,
                                    virtualWindowItemEdgeFrom);
                            return new ScrollResult(ScrollResult.STATE_OVERSCROLLED, 0);
                        } else {
                            return new ScrollResult(ScrollResult.STATE_OVERSCROLLED, 0);
                        }
                    } else {
                        // An id of 0 goes to a row; any other id goes to the edge through
                        // lastTopFrom and lastTop.
                        if (originalFirstItemId == 0) {
                            scrollToRow(
                                    list,
                                    firstTopFrom,
                                    firstTop,
                                    virtualWindowItemEdgeFrom);
                        } else {
                            scrollToEdge(list,
                                    lastTopFrom,
                                    lastTop);
                        }
                    }
                } else {
                    // 定位区域高度小于屏幕高度
                    scrollToRow(
                            list,
                            firstTopFrom,
                            firstTop,
                            virtualWindowItemEdgeFrom);

                    // Three or fewer items return offset 20, while larger lists fall through to
                    // STATE_NORMAL.
                    if (list.getCount() <= 3) {
                        return new ScrollResult(ScrollResult.STATE_OVERSCROLLED, 20);
                    }
                }
            } else {
                // 列表无法继续滚动
                return new ScrollResult(ScrollResult.STATE_OVERSCROLLED, 0);
            }
        } else {
            scrollToEdge(list, lastTopFrom,
                    lastTop);
        }

        // 正常滚动完成
        return new ScrollResult(ScrollResult.STATE_NORMAL, 0);
    }

    private static void scrollToEdge(
            ListView list,
            int position,
            int offset) {
        // Only position 0 keeps its offset; any other position becomes row 0 at offset 0. With
        // fromTop false, the offset then loses 5, so 0 becomes -5.
        if (position == 0) {
            setSelectionAndNudge(list, position, offset, false);
        } else {
            setSelectionAndNudge(list, 0, 0, false);
        }
    }

    private static void scrollToRow(
            ListView list,
            int position,
            int offsetIfGood,
            int offsetIfNew) {
        // position 小于 1 时定位到第 1 行
        if (position < 1) {
            position = 1;

            // Example: firstTopFrom -1 lands on row 1 at virtualWindowItemEdgeFrom, while
            // firstTopFrom 4 lands on row 4 at firstTop.
            setSelectionAndNudge(list, position, offsetIfNew, true);
        } else {
            setSelectionAndNudge(list, position, offsetIfGood, true);
        }
    }

    public static class ScrollResult {
        /**
         * 正常滚动完毕
         */
        public static final int STATE_NORMAL = 0;
        /**
         * 列表已无法继续滚动
         */
        public static final int STATE_OVERSCROLLED = 1;
        /**
         * The constructor always overwrites this initializer.
         */
        public int state = STATE_NORMAL;

        /**
         * 附加偏移量
         */
        public int offset;

        public ScrollResult(int state, int offset) {
            this.state = state;
            this.offset = offset;
        }
    }

    /**
     * With fromTop false, the selection starts at offset minus 5, and the single -5 scroll posted
     * 10 ms later moves it 5 pixels. With fromTop true, the offset is used as given and the nudge
     * goes -5 then +5.
     */
    private static void setSelectionAndNudge(ListView list, int position, int offset, boolean fromTop) {
        if (fromTop) {
            list.setSelectionFromTop(position, offset);
        } else {
            list.setSelectionFromTop(position, offset - 5);
        }
        list.postDelayed(new BackwardNudgeTask(fromTop, list), 10L);
    }

    /**
     * Returns false only when the id is 0, every item has a child view, the first visible position
     * is 0, and the last child's bottom is within the list's bottom.
     */
    private static boolean canScrollFurther(ListView list, long originalFirstItemId) {
        int childCount = list.getChildCount();
        int count = list.getCount();
        int firstVisiblePosition = list.getFirstVisiblePosition();
        // Called only while the first visible position is 0, so this position also works as a
        // child index.
        View lastView = list.getChildAt(list.getLastVisiblePosition());
        int lastBound = lastView.getBottom();
        int screenBound = list.getBottom();

        boolean head_item;
        boolean head_first;
        boolean last_indeed;
        boolean head_in_screen;

        if (originalFirstItemId == 0) {
            head_item = true;
        } else {
            head_item = false;
        }
        if (head_item && childCount == count) {
            head_first = true;
        } else {
            head_first = false;
        }
        if (head_first && firstVisiblePosition == 0) {
            head_in_screen = true;
        } else {
            head_in_screen = false;
        }
        if (head_in_screen && lastBound <= screenBound) {
            // 全部item都已显示在列表内,不能继续滚动
            last_indeed = true;
        } else {
            last_indeed = false;
        }

        return !last_indeed;
    }
}
