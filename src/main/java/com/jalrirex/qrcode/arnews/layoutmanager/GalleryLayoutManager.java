/*
 * Sets up a ViewPagerLayoutManager that tilts, fades and lowers each item according to its offset
 * from the centre item. Settings are collected in GalleryLayoutManagerBuilder and passed through a
 * private constructor into fields. The superclass then calls setItemViewProperty, getItemInterval,
 * getDistanceRatio and getViewElevation, which turn an item's offset into rotation, alpha and
 * elevation. Items at least one interval from the centre reach the edge alpha, while rotation
 * keeps growing with distance.
 */
package com.jalrirex.qrcode.arnews.layoutmanager;

import android.content.Context;
import android.view.View;

public class GalleryLayoutManager extends ViewPagerLayoutManager {
    private final float maxRotation = 5.0F;
    /**
     * Despite its name, this value is used as degrees of rotation per interval of offset.
     */
    private float moveDistance;
    /**
     * Extra gap in pixels added to the item size to get the spacing between items.
     */
    private int extraSpace;

    private float edgeAlpha;
    private float centerAlpha;

    /**
     * Scales scroll distance through getDistanceRatio; 0 is treated as a special case there.
     */
    private float decayFactor;

    private boolean rotateAroundX;
    /**
     * When set, items pivot on the edge facing away from the tilt instead of the default pivot.
     */
    private boolean useCustomPivot;

    public GalleryLayoutManager(Context context, int extraSpace) {
        this(new GalleryLayoutManagerBuilder(context, extraSpace));
    }

    public GalleryLayoutManager(Context context, int extraSpace, int orientation) {
        this(new GalleryLayoutManagerBuilder(context, extraSpace).setOrientation(orientation));
    }

    public GalleryLayoutManager(Context context, int extraSpace, int orientation,
                                boolean reverseLayout) {
        this(new GalleryLayoutManagerBuilder(context, extraSpace).setOrientation(orientation).setReverseLayout(reverseLayout));
    }

    /**
     * Every public constructor ends here, so any setting not passed to the builder keeps its
     * builder default.
     */
    public GalleryLayoutManager(GalleryLayoutManagerBuilder galleryLayoutManagerBuilder) {
        this(galleryLayoutManagerBuilder.context,
                galleryLayoutManagerBuilder.extraSpace,
                galleryLayoutManagerBuilder.moveDistance,
                galleryLayoutManagerBuilder.centerAlpha,
                galleryLayoutManagerBuilder.edgeAlpha,
                galleryLayoutManagerBuilder.orientation,
                galleryLayoutManagerBuilder.decayFactor,
                galleryLayoutManagerBuilder.rotateAroundX,
                galleryLayoutManagerBuilder.useCustomPivot,
                galleryLayoutManagerBuilder.initialPosition,
                galleryLayoutManagerBuilder.maxVisibleItems,
                galleryLayoutManagerBuilder.reverseLayout);
    }

    /**
     * @param edgeAlpha        the alpha of views at the edge
     * @param centerAlpha      the alpha of the center view
     */
    private GalleryLayoutManager(Context context,
                                 int extraSpace,
                                 float moveDistance,
                                 float centerAlpha,
                                 float edgeAlpha,
                                 int orientation,
                                 float decayFactor,
                                 boolean rotateAroundX,
                                 boolean useCustomPivot,
                                 int initCurrentPosition,
                                 int maxVisibleItems,
                                 boolean reverseLayout) {
        super(context, orientation, reverseLayout);

        // The builder defaults are Integer.MAX_VALUE visible items and an initial position of -1.
        setMaxVisibleItems(maxVisibleItems);
        setInitCurrentPosition(initCurrentPosition);
        this.extraSpace = extraSpace;
        this.decayFactor = decayFactor;
        this.moveDistance = moveDistance;
        this.centerAlpha = centerAlpha;
        this.edgeAlpha = edgeAlpha;
        this.rotateAroundX = rotateAroundX;
        this.useCustomPivot = useCustomPivot;
    }

    @Override
    protected float getItemInterval() {
        // An item size of 300 px and an extraSpace of 20 give items 320 px apart.
        return decoratedMeasurement + extraSpace;
    }

    /**
     * 设置每个 item 的旋转轴心、旋转角度和透明度
     */
    @Override
    protected void setItemViewProperty(View view, float offset) {
        // Rotation is computed once and used for both the pivot choice and the angle.
        float rotation = computeRotation(offset);
        // 0 is RecyclerView.HORIZONTAL.
        if (getOrientation() == 0) {
            // 如果是水平排列的列表
            if (useCustomPivot) {
                // pivotX 是一个用于改变 item 的旋转轴心坐标 x 的属性
                // rotation > 0 的时候，pivotX = 0 ，反之，pivotX = decoratedMeasurement
                view.setPivotX(rotation > 0 ? 0 : decoratedMeasurement);
                // 将 Y 轴方向上的轴心设在中间位置
                view.setPivotY(decoratedMeasurementInOther * 0.5f);
            }
            // rotateAroundX chooses the axis; vertical lists swap the axis and negate the angle so
            // the tilt reads the same way along the other direction.
            if (rotateAroundX) {
                // 让 视图 绕着 X 轴方向进行旋转
                view.setRotationX(rotation);
            } else {
                // 让 视图 绕着 Y 轴方向进行旋转
                view.setRotationY(rotation);
            }
        } else {
            // 如果是垂直排列的列表
            if (useCustomPivot) {
                // The vertical case mirrors the horizontal pivot choice, with the two axes
                // swapped.
                view.setPivotY(rotation > 0 ? 0 : decoratedMeasurement);
                view.setPivotX(decoratedMeasurementInOther * 0.5f);
            }

            if (rotateAroundX) {
                view.setRotationY(-rotation);
            } else {
                view.setRotationX(-rotation);
            }
        }
        float alpha = computeAlpha(offset);
        view.setAlpha(alpha);
    }

    private float computeAlpha(float offset) {
        float absOffset = Math.abs(offset);
        // Alpha is linear between the centre and one interval away, then holds at edgeAlpha. With
        // centre 1, edge 0.5, interval 200 and offset 100, alpha is 1 - 0.5/200*100 = 0.75.
        return absOffset >= interval ? edgeAlpha : centerAlpha + (edgeAlpha - centerAlpha) / interval * absOffset;
    }

    /**
     * 根据 item 距中心的偏移量计算旋转角度
     * @param offset 当前 item 距离中心 item 的偏移量
     * @return 当前 item 的旋转角度
     */
    private float computeRotation(float offset) {
        // offset / interval 表示当前 item 偏离中心的 item 个数
        return -moveDistance / interval * offset;
    }

    @Override
    protected float getDistanceRatio() {
        // A decayFactor of 0 gives Float.MAX_VALUE rather than dividing by zero; the default 1
        // gives 1, and 2 gives 0.5.
        if (decayFactor == 0) {
            return Float.MAX_VALUE;
        } else {
            return 1 / decayFactor;
        }
    }

    /**
     * 旋转角度越大，返回值越小
     */
    @Override
    protected float getViewElevation(View child, float itemOffset) {
        // Uses the larger of the two rotations because only one axis is set per orientation. A 30°
        // tilt gives 5 - 30*5/360 ≈ 4.58.
        float angle = Math.max(Math.abs(child.getRotationX()), Math.abs(child.getRotationY()));
        return 5.0F - angle * 5.0F / 360.0F;
    }

    /**
     * Collects settings with defaults; only orientation and reverseLayout have setters, so the
     * other fields keep their defaults.
     */
    public static class GalleryLayoutManagerBuilder {
        /**
         * A 30° tilt per interval, full alpha at the centre and half alpha at the edges.
         */
        private static float DEFAULT_MOVE_DISTANCE = 30;
        private static float DEFAULT_EDGE_ALPHA = 0.5f;
        private static float DEFAULT_CENTER_ALPHA = 1f;

        private int extraSpace;
        private float moveDistance;

        private float edgeAlpha;
        private float centerAlpha;

        private Context context;
        private int orientation;
        private float decayFactor;
        private boolean reverseLayout;
        private boolean rotateAroundX;
        private boolean useCustomPivot;
        private int maxVisibleItems;
        private int initialPosition;

        public GalleryLayoutManagerBuilder(Context context, int extraSpace) {
            this.extraSpace = extraSpace;
            this.context = context;
            this.orientation = 0;
            this.moveDistance = DEFAULT_MOVE_DISTANCE;
            this.centerAlpha = DEFAULT_CENTER_ALPHA;
            this.edgeAlpha = DEFAULT_EDGE_ALPHA;
            // A decayFactor of 1 makes getDistanceRatio return 1.
            this.decayFactor = 1;
            this.reverseLayout = false;
            this.rotateAroundX = false;
            this.useCustomPivot = false;
            // Integer.MAX_VALUE means there is no cap on visible items.
            this.maxVisibleItems = Integer.MAX_VALUE;
            // -1 is passed to setInitCurrentPosition unchanged.
            this.initialPosition = -1;
        }

        /**
         * @param orientation Layout orientation
         */
        public GalleryLayoutManagerBuilder setOrientation(int orientation) {
            // Expects the RecyclerView constants: 0 gives the horizontal branch in
            // setItemViewProperty, and any other value gives the vertical branch.
            this.orientation = orientation;
            return this;
        }

        public GalleryLayoutManagerBuilder setReverseLayout(boolean reverseLayout) {
            this.reverseLayout = reverseLayout;
            return this;
        }
    }
}
