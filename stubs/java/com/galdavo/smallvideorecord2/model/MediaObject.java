// Stand-in for the recorder library's recording session: a list of timed parts and the output
// paths under the session directory.
package com.galdavo.smallvideorecord2.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaObject {
    private final String key;
    private final String outputDirectory;
    private final int videoBitrate;
    private final List<MediaPart> parts = new ArrayList<>();

    public MediaObject(String key, String outputDirectory, int videoBitrate) {
        this.key = key;
        this.outputDirectory = outputDirectory;
        this.videoBitrate = videoBitrate;
        new File(outputDirectory).mkdirs();
    }

    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        part.index = parts.size();
        part.startTime = System.currentTimeMillis();
        part.recording = true;
        parts.add(part);
        return part;
    }

    public MediaPart getCurrentPart() {
        return parts.isEmpty() ? null : parts.get(parts.size() - 1);
    }

    public List<MediaPart> getMedaParts() {
        return parts;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        parts.remove(part);
    }

    /** total recorded time in ms */
    public int getDuration() {
        int total = 0;
        for (MediaPart p : parts) {
            total += p.getDuration();
        }
        return total;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public String getOutputTempVideoPath() {
        return outputDirectory + File.separator + key + ".mp4";
    }

    public String getOutputTempTranscodingVideoPath() {
        return outputDirectory + File.separator + key + "_t.mp4";
    }

    public String getOutputVideoPath() {
        return getOutputTempVideoPath();
    }

    public String getOutputVideoThumbPath() {
        return outputDirectory + File.separator + key + ".jpg";
    }

    public void delete() {
        parts.clear();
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
