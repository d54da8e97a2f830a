/*
 * Lists the device's video folders so the user can pick one and then a video inside it.
 * startSearch shows a loading view and starts a VideoFolderLoadTask. loadVideoFolders queries
 * MediaStore for every external video, newest first, and groups readable files by parent
 * directory. It keeps only folders holding at least one clip of 3000 ms or more, and gives each a
 * cover Video whose rotation is read from the file. A tap opens VideoItemSelectActivity for that
 * folder, and an OK result from it is passed back to this screen's caller, which then closes.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.Video;
import com.jalrirex.shot.model.VideoFolder;
import com.jalrirex.shot.readilyshoot.adapter.VideoFolderAdapter;
import com.jalrirex.shot.readilyshoot.vrecorder.utils.ParseUtils;
import core.util.base.Logger;
import recorder.util.DeviceUtil;
import recorder.util.FileUtil;
import core.util.base.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class VideoFolderSelectActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener {

    public static final String[] folderColumns = new String[] {
            MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
    /**
     * Projection for the video query; columns are later looked up by name, so their order here
     * does not matter.
     */
    private static final String[] videoColumns = new String[] {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA };
    protected View loadingView;
    protected TextView noDataView;
    protected TextView titleView;
    protected TextView titleLeftView;
    protected TextView titleRightView;
    private ListView folderList;

    /**
     * Read from the "fromMulti" intent extra; it only chooses which request code (200 or 82) the
     * item screen is started with.
     */
    private boolean     multiSelect;

    VideoFolderAdapter adapter;

    private void startSearch() {

        showLoading("视频搜寻中..");
        new VideoFolderLoadTask(this).execute();
    }
    /**
     * Rows are looked up here by list position in onItemClick, so its order must match the rows
     * the adapter shows.
     */
    ArrayList<VideoFolder> folders;
    public void initData(){

    }
    public void initView() {

        folderList = (ListView) findViewById(R.id.folder_list);
        folderList.setAdapter(adapter);

        loadingView = findViewById(R.id.loading);
        noDataView = (TextView) findViewById(R.id.nodata);

        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.title_tv);
        View leftView = findViewById(R.id.title_left_img);
        if(leftView instanceof TextView) {
            titleLeftView = (TextView) leftView;
        }
        leftView = findViewById(R.id.tv_title_right);
        if(leftView instanceof TextView) {
            titleRightView = (TextView) leftView;
        }

        titleLeftView.setOnClickListener(new FinishOnClickListener(this));
        folderList.setOnItemClickListener(this);

        titleView.setText("视频文件夹");

    }

    @Override
    public void finish(){
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_import_image_folder);

        multiSelect = getIntent().getBooleanExtra("fromMulti",false);

        adapter = new VideoFolderAdapter(this);
        pageName = "本地视频列表";
        initView();
        initData();
        startSearch();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug("onItemClick");
        VideoFolder item = folders.get(position);
        // Folders without a path are ignored, so tapping such a row does nothing.
        if(item != null && StringUtil.isNotEmpty(item.path)) {

            Intent intent = new Intent(this, VideoItemSelectActivity.class);
            // The caller's extras are reused, so any options this screen was started with reach
            // the item screen along with the folder path and name.
            Bundle bundle = getIntent().getExtras();
            if(bundle==null){
                bundle = new Bundle();
            }
            bundle.putString("folder", item.path);
            bundle.putString("foldername",item.name);
            intent.putExtras(bundle);
            if(multiSelect) {
                startActivityForResult(intent, 200);
            } else{
                startActivityForResult(intent, 82);
            }

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with one of the two known request codes closes this screen; a cancel
        // leaves the folder list open for another choice.
        if(resultCode == RESULT_OK) {
            if (requestCode == 200) {

                setResult(RESULT_OK, data);
                finish();
            }
            else if(requestCode==82){
                setResult(RESULT_OK, data);
                finish();

            }
        }
    }

    /**
     * Runs the MediaStore query and returns folders that have at least one video of 3000 ms or
     * more, sorted by FolderNameComparator; it may block, so it runs from the load task and not
     * the UI thread.
     */
    protected List<VideoFolder> loadVideoFolders() throws Exception {
        /*
         * 读取视频信息
		 */

        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null,
                null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

        // Keyed by the lowercased parent path, so one folder object collects every qualifying
        // video in that directory.
        Map<String, VideoFolder> map = new HashMap<String, VideoFolder>();
        if (cursor != null) {
            int indexID = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int indexDate = cursor
                    .getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED);
            int indexDuration = cursor
                    .getColumnIndex(MediaStore.Video.Media.DURATION);
            int indexPath = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

            while (cursor.moveToNext()) {
                long id = cursor.getLong(indexID);
                long date = cursor.getLong(indexDate);
                int duration = cursor.getInt(indexDuration);
                String path = cursor.getString(indexPath);
                if (StringUtil.isNotEmpty(path)) {
                    File video = new File(path);
                    // Unreadable files are skipped entirely and count toward no folder.
                    if (video.canRead()) {

                        String p = video.getParent();
                        // Built with a trailing separator because the second filter below tests
                        // the full parent path, not just the bare directory.
                        String parentPath = video.getParent() + File.separator;

                        // folders are grouped case-insensitively
                        String folderKey = p.toLowerCase(Locale.CHINESE);

                        // Entries whose parent path meets either of these two filter checks are
                        // dropped before any folder is created.
                        if (!StringUtil.isNotEmpty(p) || (p.startsWith("t") && !StringUtil.contains("t",p))) {
                            continue;
                        }
                        if (!StringUtil.isNotEmpty(p) || p.startsWith("t") || StringUtil.contains("t",parentPath)) {
                            continue;
                        }
                        boolean ok = true;
                        // DURATION is in milliseconds, so only clips of at least three seconds
                        // count; for example, 2999 is excluded and 3000 is kept.
                        if(duration >= 3000) {
                            ok = true;
                        }
                        else{
                            ok = false;
                        }


                        VideoFolder folder = null;
                        // Because rows arrive newest first, a folder's _id and url come from its
                        // newest readable video, even a short one, while its cover video is the
                        // newest clip that qualifies.
                        if (!map.containsKey(folderKey)) {
                            folder = new VideoFolder();
                            folder._id = id;
                            folder.path = p;
                            folder.name = FileUtil.getFolderName(p);
                            folder.url = path;
                            if(ok){
                                folder.video = buildVideo(id,path,date,duration);
                            }
                            map.put(folderKey, folder);
                        } else {
                            folder = map.get(folderKey);
                            // Until a qualifying clip is found, folder.video stays null, and the
                            // first later clip of 3000 ms or more fills it.
                            if(folder.video == null && ok) {
                                folder.video = buildVideo(id, path, date, duration);
                            }
                        }

                        if (folder != null && ok) {
                            // The count covers qualifying clips only; for example, a folder with
                            // clips of 5000, 2000 and 8000 ms gets count 2.
                            folder.count += 1;
                        }

                    }
                }
            }
            cursor.close();
        }

        // Copying through a HashSet drops any values that VideoFolder's equals treats as the same
        // before the list is built.
        Set<VideoFolder> set = new HashSet<VideoFolder>(map.values());

        List<VideoFolder> list = new ArrayList<VideoFolder>(set);
        Iterator<VideoFolder> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Folders that held only short clips have count 0 and are removed, so they never
            // appear in the list.
            if (iterator.next().count == 0) {
                iterator.remove();
            }
        }
        Collections.sort(list, new FolderNameComparator(this));

        return list;
    }

    /**
     * Builds the cover Video and reads its rotation from the file's metadata, defaulting to 0.
     */
    private Video    buildVideo(long id, String s,long date,long duration){
        int orientation = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The rotation metadata key exists only from API 17, so older devices keep orientation 0;
        // a file that cannot be opened is logged and also keeps 0.
        if (DeviceUtil.isApi17Plus()) {
            try {
                //获取视频旋转参数
                retriever.setDataSource(s);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                orientation = ParseUtils.parseIntOrDefault(rotation,0);
            } catch (Exception e) {
                Logger.debug("path = "+s);
            }
        }
        // Release is attempted whether or not the data source was set, so the retriever's native
        // resources are freed in every case.
        try {
            retriever.release();
        } catch (Exception e) {
            Logger.debug("path = "+s);
        }
        Video video = new Video(s,date,duration);
        video._id = id;
        video.orientation = orientation;
        return video;
    }

    @Override
    public void onClick(View v) {

        // Only the title's left image is handled here, and it acts like the system back button.
        switch (v.getId()){
            case R.id.title_left_img:
                onBackPressed();
                break;
        }
    }
}
