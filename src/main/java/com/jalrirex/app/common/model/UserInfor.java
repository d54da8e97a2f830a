package com.jalrirex.app.common.model;

import com.jalrirex.app.common.model.user.UserInfo;

/**
 * User profile as returned by the user-info request; the same fields as UserInfo.
 */
public class UserInfor extends UserInfo {
}
