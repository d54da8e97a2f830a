/*
 * Projection factory handed to the vrlib. Each call for mode 9611 builds a new
 * MultiFishEyeProjection with fixed parameters and vertical direction, and nothing is cached.
 */
package com.jalrirex.app.vr;

import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

import com.asha.vrlib.common.MDDirection;

/**
 * VR 播放方式设置
 */

public class VrProjectionFactory implements IMDProjectionFactory {
    // 只为模式 9611 创建投影，其余模式返回 null
    @Override
    public AbsProjectionStrategy createStrategy(int displayMode) {
        if (displayMode != 9611) {
            return null;
        }
        MultiFishEyeProjection proj = new MultiFishEyeProjection(0.745f, MDDirection.VERTICAL);
        return proj;
    }
}
