/*
 * Saves a newly received SystemInfo on a background thread: stores the gray-index keys, saves the
 * whole configuration through SystemInfoHelper and records the server clock offset that HashUtils
 * uses.
 */
package com.jalrirex.app.common.util;

import android.os.AsyncTask;

import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.util.prefs.GrayIndexPrefs;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

final class SystemInfoApplyTask extends AsyncTask<Void, Void, Void> {
        final SystemInfo info;

        SystemInfoApplyTask(SystemInfo info) {
            this.info = info;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (ObjectUtils.isNotEmpty(info.getKeys())) {
                GrayIndexPrefs.setGrayIndex(info.getKeys().getGray_index());
                GrayIndexPrefs.setGrayKey(info.getKeys().getGray());
            }
            if (ObjectUtils.isNotEmpty(info.getRss())) {
                // Copied into the info before saving, so the stored JSON carries the feed's
                // lastadd value.
                info.lastadd = info.getRss().getLastadd();
            }
            SystemInfoHelper.saveSystemInfo(info);
            ServerTimePrefs.saveTimeDiff(info.nowTime);
            // Skipped when the server sent no time. For example, nowTime 1000005 with a local
            // clock of 1000000000 ms gives an offset of 5 seconds.
            if (info.nowTime > 0) {
                // 服务器时间与本地时间之差（秒）
                HashUtils.setTimeOffset(info.nowTime - System.currentTimeMillis() / 1000);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
