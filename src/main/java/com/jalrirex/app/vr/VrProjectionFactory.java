package com.jalrirex.app.vr;

import c.a.a.d.c.a_2;
import c.a.a.d.c.d_2;
import c.a.a.d.c.f;

import com.asha.vrlib.common.MDDirection;

/**
 * VR 播放方式设置
 */

public class VrProjectionFactory implements d_2 {
    // 只为模式 9611 创建投影，其余模式返回 null
    @Override
    public a_2 a(int displayMode) {
        // Callers must handle null for every display mode other than 9611.
        if (displayMode != 9611) {
            return null;
        }
        f proj = new f(0.745f, MDDirection.VERTICAL);
        return proj;
    }
}
