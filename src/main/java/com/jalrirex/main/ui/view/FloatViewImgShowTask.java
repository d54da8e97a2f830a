package com.jalrirex.main.ui.view;

import lib.core.util.ObjectUtils;

class FloatViewImgShowTask implements Runnable{
    final FloatViewImg floatView;
    FloatViewImgShowTask(FloatViewImg floatView){
        this.floatView = floatView;;
    }

    @Override
    public void run() {
        if(ObjectUtils.isNotEmpty(floatView.callBack)){
            floatView.callBack.dismiss();
        }
    }
}
