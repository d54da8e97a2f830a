/*
 * Enumerates the two gender values, male and female, as plain constants.
 */
package com.jalrirex.app.user.sharesdk.login;

public enum ShareSdkUserInfo$Gender {
    /**
     * 男
     */
    MALE,
    /**
     * 女
     */
    FEMALE
}
