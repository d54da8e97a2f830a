/*
 * Carries one public ContentStruct field on top of the BaseEntity base type.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.videorecode.model.BaseEntity;

public class AdStruct extends BaseEntity {
    public ContentStruct struct;
}
