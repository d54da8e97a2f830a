/*
 * Decides where a tap on one program in the schedule leads. It reads the schedule screen's fields
 * (ids, URLs, live item, switch type), fills a Bundle and navigates through ARouter to one of four
 * routes. The route depends on whether the live item's tvorfm is "fm" (audio) or not (video), and
 * on whether the program's flag is 1 (live) or 0 (replay). Any other flag navigates nowhere.
 */
package com.jalrirex.livelist.ui.act;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.view.BillListView;
import core.util.base.ObjectUtils;

class BillItemClickListener implements BillListView.ItemClickListener {

    final LivePlayBillListActivity activity;

    BillItemClickListener(LivePlayBillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PlayBillStruct billList, PlayBillItemStruct item) {
        Bundle bundle = new Bundle();
        // A switchType from the Intent wins; otherwise the live item's jump switch type is used,
        // and if neither exists no "switchType" key is added.
        if(ObjectUtils.isNotEmpty(activity.switchType)){
            bundle.putString("switchType", activity.switchType);
        }else if(ObjectUtils.isNotEmpty(activity.liveItem) && ObjectUtils.isNotEmpty(activity.liveItem.getJump())){
            bundle.putString("switchType", activity.liveItem.getJump().getSwitch_type());
        }
        //声音
        if(ObjectUtils.isNotEmpty(activity.liveItem) && "fm".equals(activity.liveItem.getTvorfm())){
            //直播
            if(item.getFlag() == 1){
                // Live audio passes channel-level data only: the ids, the schedule id, the channel
                // title and the whole live item; none of the tapped program's own fields are sent.
                bundle.putString("catID", activity.catId);
                bundle.putString("conID", activity.conId);
                bundle.putString("playBillID", activity.playBillId);
                bundle.putString("title",activity.channelTitle);
                bundle.putSerializable("liStruct",activity.liveItem);
                ARouter.getInstance().build("/universal_audio/AudioBroadcast").with(bundle).navigation();
            }
            //回放
            else if(item.getFlag() == 0){
                bundle.putString("title",item.getTitle());
                bundle.putString("catID", activity.catId);
                bundle.putString("conID", activity.conId);
                // The replay window is the program's start and end times, turned into strings by
                // String.valueOf; a program starting at 1000 and ending at 4600 sends "1000" and
                // "4600".
                bundle.putString("wsStreamTimeABS", String.valueOf( item.getStart_time()));
                bundle.putString("wsStreamTimeABSEnd", String.valueOf( item.getEnd_time()));
                bundle.putString("android_url_hf",activity.androidUrl);
                bundle.putString("ios_url_hf", activity.iosUrl);
                ARouter.getInstance().build("/universal_audio/AudioReplay").with(bundle).navigation();
            }
        }
        //视频
        else{
            //回放
            if(item.getFlag() == 0){
                // Video replay sends the largest set of keys: stream URLs, the time window, ids,
                // schedule id, channel and program titles, the category label, the day's date, the
                // program item itself, and isHuiFang set to true.
                bundle.putString("android_url_hf", activity.androidUrl);
                bundle.putString("ios_url_hf", activity.iosUrl);
                //传入――》播放开始时间戳
                bundle.putString("wsStreamTimeABS", String.valueOf(item.getStart_time()));
                //传入――》播放结束时间戳
                bundle.putString("wsStreamTimeABSEnd", String.valueOf(item.getEnd_time()));
                bundle.putString("catID", activity.catId);
                bundle.putString("conID", activity.conId);
                bundle.putBoolean("isHuiFang", true);
                bundle.putString("playBillID", activity.playBillId);
                bundle.putString("title", activity.channelTitle);
                //传入-》节目单标题
                bundle.putString("conTitle",item.getTitle());
                bundle.putString("category", activity.getResources().getString(R.string.play_bill));
                //传入-》节目单日期
                bundle.putString("date", billList.getPlaydate());
                bundle.putSerializable("billItemBean", item);
                ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
            }
            //直播
            else if(item.getFlag() == 1){
                // Video live sends only the two ids, plus any switchType added above, to the same
                // route as video replay.
                bundle.putString("catID", activity.catId);
                bundle.putString("conID", activity.conId);
                ARouter.getInstance().build("/universal_video/VideoZB").with(bundle).navigation();
            }
        }
    }
}
