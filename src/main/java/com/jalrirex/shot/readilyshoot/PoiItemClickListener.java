/*
 * Returns the tapped point of interest to the caller. It takes the PoiInfo at the clicked position
 * from the activity's poiAdapter, puts it under "poiinfo", sets RESULT_OK and finishes, which is
 * what EditAct reads for request code 80.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final MyAdressSelectAct activity;

    PoiItemClickListener(MyAdressSelectAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiInfo poiinfo = activity.poiAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("poiinfo", poiinfo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
