/*
 * Turns a tap on a location row into the activity's result. It hides the keyboard, returns the
 * name at that position under the "location" extra with RESULT_OK, and finishes the page.
 */
package com.jalrirex.tipster.act.add;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;

class LocationItemClickListener2 implements ItemClickAdapter.OnItemClickListener {
    
    final TipsterLocationActivity activity;
    
    LocationItemClickListener2(TipsterLocationActivity a){
        activity = a;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.hideKeyboard();
        Intent intent = new Intent();
        // The position indexes locationNames, the same list the adapter was built on, so the two
        // always line up.
        intent.putExtra("location", activity.locationNames.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
