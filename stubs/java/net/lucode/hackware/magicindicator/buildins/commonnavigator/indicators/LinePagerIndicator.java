// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the current title
// that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set by setLineWidth. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private float xOffset;
    private List<Integer> colors;
    private List<PositionData> positionDataList;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int size = positionDataList.size();
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, size - 1)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, size - 1)));
        if (colors != null && !colors.isEmpty()) {
            int c = colors.get(Math.abs(position) % colors.size());
            int n = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, c, n));
        }
        float left = leftOf(current) + (leftOf(next) - leftOf(current)) * positionOffset;
        float right = rightOf(current) + (rightOf(next) - rightOf(current)) * positionOffset;
        lineRect.left = left;
        lineRect.right = right;
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    /**
     * MODE_WRAP_CONTENT takes the same path as MODE_MATCH_EDGE here, using the title's outer
     * edges, while the library spans the measured text bounds.
     */
    private float leftOf(PositionData d) {
        if (mode == MODE_EXACTLY) {
            return d.mLeft + (d.width() - lineWidth) / 2;
        }
        return d.mLeft + xOffset;
    }

    private float rightOf(PositionData d) {
        if (mode == MODE_EXACTLY) {
            return d.mLeft + (d.width() + lineWidth) / 2;
        }
        return d.mRight - xOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        if (!this.colors.isEmpty()) {
            paint.setColor(this.colors.get(0));
        }
    }
}
