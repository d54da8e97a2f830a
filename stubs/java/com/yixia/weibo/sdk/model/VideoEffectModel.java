// Stand-in for the yixia video SDK's effect description (type and file name of a downloadable
// effect).
package com.yixia.weibo.sdk.model;

public class VideoEffectModel {
    public int effectType;
    public String effectName;
}
