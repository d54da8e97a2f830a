/*
 * Shows a blocking loader with a compressing message on the UI thread when compression starts.
 */
package com.jalrirex.tipster.act.add;

class CompressStartRunnable implements Runnable {
    
    final CompressCallback outer;
    
    CompressStartRunnable(CompressCallback c){
        outer = c;
    }
    
    @Override
    public void run()
    {
        outer.activity.showBlockingLoading("视频压缩中..");
    }
}
