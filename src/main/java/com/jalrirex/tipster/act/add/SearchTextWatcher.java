/*
 * Forwards every text edit to the activity's nearby search. Emptied text makes the activity
 * restore the geocode names instead of searching.
 */
package com.jalrirex.tipster.act.add;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    
    final TipsterLocationActivity activity;
    
    SearchTextWatcher(TipsterLocationActivity a){
        activity = a;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each change, so every keystroke sends its own search request.
        activity.searchNearby(s.toString());
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}
