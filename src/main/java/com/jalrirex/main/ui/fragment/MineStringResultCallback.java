/*
 * Stores the string from a successful response in the fragment's inviteFallbackCode. A non-zero
 * code, a null result or an error leaves the previous value in place.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import okhttp3.Call;

class MineStringResultCallback extends JsonCallback<SingleResult<String>>
{
    final MinePageFragment fragment;

    MineStringResultCallback(MinePageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SingleResult<String> result) {
        if ((result != null) && (result.getCode() == 0))
            this.fragment.inviteFallbackCode = result.getData();
    }

    @Override
    public void onError(Call call, Exception e)
    {
    }
}
