package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

/**
 * 列表分组标题（"今日热门"、"最新发布"），文字与图标取自 BaseEntity.text / iconId
 */
@SuppressWarnings("serial")
public class GroupBean extends BaseEntity {
}
