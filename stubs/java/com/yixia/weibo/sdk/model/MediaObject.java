// Stand-in for the yixia video SDK's recording session: timed parts in mediaList and the output
// paths under the session directory. No native code.
package com.yixia.weibo.sdk.model;

import java.io.File;
import java.util.LinkedList;

public class MediaObject {
    public LinkedList<MediaPart> mediaList = new LinkedList<>();
    public volatile MediaPart mCurrentPart;
    private final String key;
    private final String outputDirectory;

    public MediaObject(String key, String outputDirectory) {
        this.key = key;
        this.outputDirectory = outputDirectory;
        new File(outputDirectory).mkdirs();
    }

    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        part.index = mediaList.size();
        part.startTime = System.currentTimeMillis();
        part.recording = true;
        mediaList.add(part);
        mCurrentPart = part;
        return part;
    }

    public MediaPart getCurrentPart() {
        if (mCurrentPart != null) {
            return mCurrentPart;
        }
        return mediaList.isEmpty() ? null : mediaList.getLast();
    }

    /** total recorded time in ms */
    public int getDuration() {
        int total = 0;
        for (MediaPart p : mediaList) {
            total += p.getDuration();
        }
        return total;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        mediaList.remove(part);
        if (mCurrentPart == part) {
            mCurrentPart = mediaList.isEmpty() ? null : mediaList.getLast();
        }
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public String getOutputTempVideoPath() {
        return outputDirectory + File.separator + key + ".mp4";
    }

    public void delete() {
        mediaList.clear();
        mCurrentPart = null;
        File dir = new File(outputDirectory);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }

    public static class MediaPart {
        public int index;
        public boolean remove;
        public boolean recording;
        public long startTime;
        public long endTime;

        public void stop() {
            recording = false;
            endTime = System.currentTimeMillis();
        }

        public int getDuration() {
            long end = recording ? System.currentTimeMillis() : endTime;
            return (int) Math.max(0, end - startTime);
        }
    }
}
