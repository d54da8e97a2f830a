/*
 * Base activity that ties its lifecycle to a shared websocket chat connection. It registers as a
 * data listener in onCreate, then unregisters and stops the connection in onDestroy. Subclasses
 * set three ids that name the room. When all three are non-empty, a resume after the first one and
 * a network reconnection can restart the socket. onConnect sends a full enter message at most once
 * per foreground stint, and incoming data reaches onWsMessage only when the socket's room is this
 * activity's room.
 */
package com.jalrirex.app.common.ui.base;

import android.os.Bundle;

import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.websocket.WSManager;
import com.jalrirex.app.common.websocket.WSUtil;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

public abstract class BaseWsActivity extends BaseActivity implements WSManager.WebSocketDataListener {
    /**
     * Subclasses set these three ids. Every start, restart and room check needs all of them to be
     * non-empty.
     */
    public String  programId = "";
    public String  periodId  = "";
    public String  channelId = "";
    private boolean         firstResume     = true;
    /**
     * Set on resume when the socket still holds this room, so onConnect sends sendEnterMsg(false)
     * instead of the full enter message.
     */
    private boolean         resumeEnter     = false;// onresume 消息
    private boolean         paused          = false;
    private boolean         enterSent       = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WSUtil.registerWSDataListener(this);
    }

    @Override
    protected void onDestroy() {
        WSUtil.unregisterWSDataListener(this);
        WSUtil.stop();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        paused = true;
        // Clearing enterSent lets the first connection after the next resume send the full enter
        // message again, unless resumeEnter is set.
        enterSent = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (!firstResume && ObjectUtils.isNotEmpty(channelId) && ObjectUtils.isNotEmpty(programId) && ObjectUtils.isNotEmpty(periodId)) {
            Logger.debug("ws start onresume");
            if(getCurrentRoomId().equals(WSUtil.getRoomId())){
                resumeEnter = true;
            }else{
                resumeEnter = false;
            }
            startWebSocket();
        }
        // Cleared after the check, so the onResume that follows onCreate never restarts the
        // socket.
        firstResume = false;
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        super.onNetConnected(networkType);
        if (!paused && ObjectUtils.isNotEmpty(channelId) && ObjectUtils.isNotEmpty(programId) && ObjectUtils.isNotEmpty(periodId)) {
            // Reconnect only while the socket's room is still this activity's room.
            if(!getCurrentRoomId().equals(WSUtil.getRoomId())) return;
            Logger.debug("ws start onNetConnected");
            startWebSocket();
        }
    }
    /**
     * 启动聊天
     * */
    public void startWebSocket() {
        if(ObjectUtils.isNotEmpty(channelId) && ObjectUtils.isNotEmpty(programId) && ObjectUtils.isNotEmpty(periodId)) {
            WSUtil.start(context, channelId, programId, periodId);
        }
    }

    /**
     * 拼接当前房间ID，信息不全时返回空串
     * */
    public String getCurrentRoomId(){
        if(ObjectUtils.isNotEmpty(channelId) && ObjectUtils.isNotEmpty(programId) && ObjectUtils.isNotEmpty(periodId)){
            // Example: with channelId "3", programId "7" and periodId "2", the id is defaultPrefix
            // followed by "_3_7-2". A hyphen, not an underscore, comes before the period id.
            return new StringBuffer().append(ApiEndpoints.defaultPrefix).append("_").append(channelId).append("_").append(programId).append("-").append(periodId).toString();
        }
        return "";
    }

    /**
     * websocket票据获取成功,websocket建立成功
     * */
    @Override
    public void onConnect() {
        if(!getCurrentRoomId().equals(WSUtil.getRoomId())) return;
        // The full enter message goes out at most once until the next onPause, and never for a
        // resume into the same room. Every other connect sends sendEnterMsg(false).
        if(!enterSent && !resumeEnter) {
            enterSent = true;
            WSUtil.sendEnterMsg();
        }else{
            WSUtil.sendEnterMsg(false);
        }
    }

    @Override
    public void onWebSocketData(int protocol, String msg) {
        // Null or empty messages are dropped before the room check.
        if(!ObjectUtils.isNotEmpty(msg)) return;//参数为空
        if(!getCurrentRoomId().equals(WSUtil.getRoomId())) return;//非当前房间
        onWsMessage(protocol,msg);
    }

    /**
     * 接收聊天室消息
     * */
    public abstract void onWsMessage(int protocol, String msg);
}
