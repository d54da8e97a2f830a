/*
 * Gson TypeToken that gives SystemInfo as the target type for getSystemInfo.
 */
package com.jalrirex.app.common.util;

import com.jalrirex.app.common.model.SystemInfo;
import com.google.gson.reflect.TypeToken;

final class SystemInfoTypeToken extends TypeToken<SystemInfo> { }
