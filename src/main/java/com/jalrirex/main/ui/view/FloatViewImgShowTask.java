/*
 * Runnable whose only action is calling callBack.onClose() on the held FloatViewImg, skipped when
 * callBack is empty.
 */
package com.jalrirex.main.ui.view;

import core.util.base.ObjectUtils;

class FloatViewImgShowTask implements Runnable{
    final FloatViewImg floatView;
    FloatViewImgShowTask(FloatViewImg floatView){
        this.floatView = floatView;;
    }

    @Override
    public void run() {
        if(ObjectUtils.isNotEmpty(floatView.callBack)){
            floatView.callBack.onClose();
        }
    }
}
