package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.AsyncTask;

/**
 * 编辑页的后台任务基类
 */
abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
