package com.jalrirex.main.share.activity;

import android.os.AsyncTask;

/**
 * The background step run when the poster page closes; it has nothing left to do.
 */
class ItemClickListener extends AsyncTask<Void, Integer, Object> {

    final ShareCardActivity activity;

    ItemClickListener(ShareCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }
}
