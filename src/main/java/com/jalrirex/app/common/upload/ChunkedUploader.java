/*
 * Uploads a list of FileItem entries one after another, each in slices. upload stores the list and
 * callback, and uploadItem asks UploadManager for a token. TokenCallback then starts the first
 * slice at offset 0, and each SliceCallback uses the server's uploaded size to send the next slice
 * or mark the item done. UploadStepListener then moves to the next pending item until none remain.
 * The items list and the callback field are state that all these callbacks read.
 */
package com.jalrirex.app.common.upload;

import com.jalrirex.app.common.videorecode.model.FileItem;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 分块上传
 *
 */

public class ChunkedUploader {
    UploadCallback callback;
    private List<FileItem> items;

    /**
     * Returns the first non-empty item that isn't finished; an item counts as finished when its
     * progress is 100 or its upstate is 1, and SliceCallback sets both.
     */
    final FileItem nextPendingItem() {
        if (!ObjectUtils.isNotEmpty(items)) {
            return null;
        }
        for (FileItem item : items) {
            if (!ObjectUtils.isNotEmpty(item)) {
                continue;
            }
            if (item.getProgress() == 100 || item.getUpstate() == 1) {
                continue;
            }

            return item;
        }
        return null;
    }

    /**
     * Reads at most size bytes from startPos and returns null at end of file or on IOException.
     * The last slice comes back as a shorter copy: a 10-byte file with size 4 and startPos 8 gives
     * 2 bytes.
     */
    public byte[] readSlice(long startPos, File file, int size) {
        byte[] buffer = new byte[size];
        RandomAccessFile raf = null;
        try {
            //r: 以只读方式打开
            raf = new RandomAccessFile(file, "r");
            raf.seek(startPos);
            int readlen;
            readlen = raf.read(buffer);
            if (readlen == -1) {
                return null;
            }
            if (readlen == size) {
                return buffer;
            }
            byte[] newBuf = new byte[readlen];
            System.arraycopy(buffer, 0, newBuf, 0, readlen);
            return newBuf;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return null;
    }

    public void upload(String networkType, List<FileItem> items, UploadCallback callback) {
        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }
        this.items = items;

        // A null callback leaves in place whatever callback an earlier call stored.
        if (ObjectUtils.isNotEmpty(callback)) {
            this.callback = callback;
            this.callback.onStart();
        }

        FileItem item = nextPendingItem();
        if (ObjectUtils.isNotEmpty(item)) {
            uploadItem(networkType, item);
        } else if (ObjectUtils.isNotEmpty(this.callback)) {
            this.callback.onSuccess();
        }

    }

    final void uploadItem(String networkType, FileItem item) {
        if (!ObjectUtils.isNotEmpty(item)) {
            return;
        }
        UploadManager.getInstance().requestUploadToken(item, networkType, new TokenCallback(this, item, networkType));
    }

    /**
     * The first argument is sent as the upload token, and TokenCallback passes the token here. A
     * null read is an error only when the file is missing or offset is before its end; at or past
     * the end of an existing file the null content is still sent.
     */
    final void uploadSlice(String networkType, long offset, int sliceSize, FileItem item, UploadCompleteListener listener) {
        File file = new File(item.getImagePath());
        byte[] content = readSlice(offset, file, sliceSize);
        if (content == null && (!file.isFile() || offset < file.length())) {
            if (ObjectUtils.isNotEmpty(this.callback)) {
                this.callback.onError("read slice failed: " + item.getImagePath());
            }
            return;
        }
        UploadManager.getInstance().uploadSlice(networkType, content, new SliceCallback(this, item, networkType, sliceSize, listener, offset));
    }

    /**
     * Only clears the callback; requests already in flight keep chaining slices but report
     * nothing.
     */
    public void cancel() {
        this.callback = null;
    }

    public interface UploadCompleteListener {
        void onSuccess();
    }

    public interface UploadCallback {
        void onStart();

        void onProgress(FileItem item, float progress);

        void onError(String errorInfo);

        void onSuccess();
    }
}
