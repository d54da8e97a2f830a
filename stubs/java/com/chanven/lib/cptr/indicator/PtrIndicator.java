// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr, customised 1.x fork): the pull position.
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {
    private int currentPos;
    private int lastPos;

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    /** Moves to a new position, remembering the previous one. */
    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }
}
