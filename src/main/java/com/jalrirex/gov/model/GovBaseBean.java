package com.jalrirex.gov.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 政务公用数据实体基类
 */
public class GovBaseBean extends BaseBean{

}
