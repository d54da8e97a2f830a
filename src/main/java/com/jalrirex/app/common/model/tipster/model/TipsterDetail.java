/*
 * Holds the full record of one reported event: its description, source, status, reporter contact
 * data, likes, replies, processing steps and attached files. Most members store and return values
 * unchanged. The exception is file_path, a comma-separated list of paths that setFile_path turns
 * at once into fileList by way of sortFilePath. That step classifies each path with
 * SystemUtils.isVideoFile and sorts the items so that videos come before images. Nested types
 * model the liker entries, processing steps, replies with their departments, and the typed file
 * items.
 */
package com.jalrirex.app.common.model.tipster.model;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.util.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TipsterDetail extends BaseBean
{
    private String event_describe;

    private String event_souce;

    private String check_status;

    /**
     * Kept as an int, while the like count in zan_num is a string; the two are set independently
     * and nothing here keeps them consistent.
     */
    private int is_zan;

    private String reply_content;

    private String address;

    private String phone;

    private String zan_num;

    /**
     * Entries of ZanListBean, each holding a user id and avatar; this list is set apart from
     * zan_num.
     */
    private List<ZanListBean> zan_list;

    private String event_type;

    private String report_notice;

    private String sex;

    //上报时间
    private String report_time;

    //回访标识
    private String is_contact_back;

    private String event_souce_name;

    private String is_call_back;

    private String update_time;

    private String event_status;

    private String end_date;

    /**
     * Raw comma-separated path text; fileList is rebuilt from it each time setFile_path receives a
     * value that ObjectUtils.isNotEmpty accepts.
     */
    private String file_path;

    private String title;

    private String allow_audio_comment;

    private String allow_comment;

    private String allow_video_comment;

    private String event_status_name;

    private String report_reply;

    private String id_96110;

    private String review_num;

    private String people_name;

    private String add_com_body_status;

    private String begin_date;

    private String id;

    private String url;
    private List<TipsterEventProcess> event_process;
    private List<ProcessBean> process;
    /**
     * Reply entries; each may carry nested department replies in undertakeDepartList.
     */
    private List<ReplyDetailBean> replyList;

    public String getEvent_describe()
    {
        return event_describe;
    }

    public String getEvent_souce()
    {
        return event_souce;
    }

    public String getCheck_status()
    {
        return check_status;
    }

    public int getIs_zan()
    {
        return is_zan;
    }

    public String getReply_content()
    {
        return reply_content;
    }

    public String getAddress()
    {
        return address;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getZan_num()
    {
        return zan_num;
    }

    public List<ZanListBean> getZan_list()
    {
        return zan_list;
    }

    public String getEvent_type()
    {
        return event_type;
    }

    public String getReport_notice()
    {
        return report_notice;
    }

    public String getSex()
    {
        return sex;
    }

    public String getReport_time()
    {
        return report_time;
    }

    public String getIs_contact_back()
    {
        return is_contact_back;
    }

    public String getEvent_souce_name()
    {
        return event_souce_name;
    }

    public String getIs_call_back()
    {
        return is_call_back;
    }

    public String getUpdate_time()
    {
        return update_time;
    }

    public String getEvent_status()
    {
        return event_status;
    }

    public String getEnd_date()
    {
        return end_date;
    }

    public String getFile_path()
    {
        return file_path;
    }

    public String getTitle()
    {
        return title;
    }

    public String getAllow_audio_comment()
    {
        return allow_audio_comment;
    }

    public String getAllow_comment()
    {
        return allow_comment;
    }

    public String getAllow_video_comment()
    {
        return allow_video_comment;
    }

    public String getEvent_status_name()
    {
        return event_status_name;
    }

    public String getReport_reply()
    {
        return report_reply;
    }

    public String getId_96110()
    {
        return id_96110;
    }

    public String getReview_num()
    {
        return review_num;
    }

    public String getPeople_name()
    {
        return people_name;
    }

    public String getAdd_com_body_status()
    {
        return add_com_body_status;
    }

    public String getBegin_date()
    {
        return begin_date;
    }

    public String getId()
    {
        return id;
    }

    public String getUrl()
    {
        return url;
    }

    public List<TipsterEventProcess> getEvent_process()
    {
        return event_process;
    }

    public List<ProcessBean> getProcess()
    {
        return process;
    }

    public List<ReplyDetailBean> getReplyList()
    {
        return replyList;
    }

    public void setEvent_describe(String event_describe)
    {
        this.event_describe = event_describe;
    }

    public void setEvent_souce(String event_souce)
    {
        this.event_souce = event_souce;
    }

    public void setCheck_status(String check_status)
    {
        this.check_status = check_status;
    }

    public void setIs_zan(int is_zan)
    {
        this.is_zan = is_zan;
    }

    public void setReply_content(String reply_content)
    {
        this.reply_content = reply_content;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setZan_num(String zan_num)
    {
        this.zan_num = zan_num;
    }

    public void setZan_list(List<ZanListBean> zan_list)
    {
        this.zan_list = zan_list;
    }

    public void setEvent_type(String event_type)
    {
        this.event_type = event_type;
    }

    public void setReport_notice(String report_notice)
    {
        this.report_notice = report_notice;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

    public void setReport_time(String report_time)
    {
        this.report_time = report_time;
    }

    public void setIs_contact_back(String is_contact_back)
    {
        this.is_contact_back = is_contact_back;
    }

    public void setEvent_souce_name(String event_souce_name)
    {
        this.event_souce_name = event_souce_name;
    }

    public void setIs_call_back(String is_call_back)
    {
        this.is_call_back = is_call_back;
    }

    public void setUpdate_time(String update_time)
    {
        this.update_time = update_time;
    }

    public void setEvent_status(String event_status)
    {
        this.event_status = event_status;
    }

    public void setEnd_date(String end_date)
    {
        this.end_date = end_date;
    }

    /**
     * Storing the text and then calling sortFilePath keeps fileList in step with file_path. A
     * value that ObjectUtils.isNotEmpty rejects is still stored, but any earlier fileList stays in
     * place because sortFilePath returns early.
     */
    public void setFile_path(String file_path)
    {
        this.file_path = file_path;
        sortFilePath();
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setAllow_audio_comment(String allow_audio_comment)
    {
        this.allow_audio_comment = allow_audio_comment;
    }

    public void setAllow_comment(String allow_comment)
    {
        this.allow_comment = allow_comment;
    }

    public void setAllow_video_comment(String allow_video_comment)
    {
        this.allow_video_comment = allow_video_comment;
    }

    public void setEvent_status_name(String event_status_name)
    {
        this.event_status_name = event_status_name;
    }

    public void setReport_reply(String report_reply)
    {
        this.report_reply = report_reply;
    }

    public void setId_96110(String id_96110)
    {
        this.id_96110 = id_96110;
    }

    public void setReview_num(String review_num)
    {
        this.review_num = review_num;
    }

    public void setPeople_name(String people_name)
    {
        this.people_name = people_name;
    }

    public void setAdd_com_body_status(String add_com_body_status)
    {
        this.add_com_body_status = add_com_body_status;
    }

    public void setBegin_date(String begin_date)
    {
        this.begin_date = begin_date;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setEvent_process(List<TipsterEventProcess> event_process)
    {
        this.event_process = event_process;
    }

    public void setProcess(List<ProcessBean> process)
    {
        this.process = process;
    }

    public void setReplyList(List<ReplyDetailBean> replyList)
    {
        this.replyList = replyList;
    }

    /**
     * One entry in zan_list: a user id and an avatar, both strings.
     */
    public static class ZanListBean
    {
        private String userid;
        private String avatar;

        public String getUserid()
        {
            return userid;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public void setUserid(String userid)
        {
            this.userid = userid;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }
    }

    /**
     * One processing step with a numeric id, a text, two date strings, and workOrder typed as
     * Object, so readers must check and cast it before use.
     */
    public static class ProcessBean
    {
        private int id;
        private String text;
        private String date;
        private String createDate;
        private Object workOrder;

        public int getId()
        {
            return id;
        }

        public String getText()
        {
            return text;
        }

        public String getDate()
        {
            return date;
        }

        public String getCreateDate()
        {
            return createDate;
        }

        public Object getWorkOrder()
        {
            return workOrder;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setText(String text)
        {
            this.text = text;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        public void setCreateDate(String createDate)
        {
            this.createDate = createDate;
        }

        public void setWorkOrder(Object workOrder)
        {
            this.workOrder = workOrder;
        }
    }

    /**
     * One reply from a handling department. undertakeDepartList holds more ReplyDetailBean entries
     * of the same shape, so replies can nest to any depth and may be null at any level.
     */
    public static class ReplyDetailBean
    {
        /**
         * 处理结果
         */
        private String processing_result_type;
        /**
         * 处理日期
         */
        private String reply_date;
        /**
         * 处理意见
         */
        private String processing_opinion;
        /**
         * 详细处理结果
         */
        private String processing_result_detail;

        private String departName;

        private int id;

        private List<ReplyDetailBean> undertakeDepartList;

        public String getDepartName()
        {
            return departName;
        }

        public int getId()
        {
            return id;
        }

        public String getProcessing_opinion()
        {
            return processing_opinion;
        }

        public String getProcessing_result_detail()
        {
            return processing_result_detail;
        }

        public String getProcessing_result_type()
        {
            return processing_result_type;
        }

        public String getReply_date()
        {
            return reply_date;
        }

        public List<ReplyDetailBean> getUndertakeDepartList()
        {
            return undertakeDepartList;
        }

        public void setDepartName(String departName)
        {
            this.departName = departName;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setProcessing_opinion(String processing_opinion)
        {
            this.processing_opinion = processing_opinion;
        }

        public void setProcessing_result_detail(String processing_result_detail)
        {
            this.processing_result_detail = processing_result_detail;
        }

        public void setProcessing_result_type(String processing_result_type)
        {
            this.processing_result_type = processing_result_type;
        }

        public void setReply_date(String reply_date)
        {
            this.reply_date = reply_date;
        }

        public void setUndertakeDepartList(List<ReplyDetailBean> undertakeDepartList)
        {
            this.undertakeDepartList = undertakeDepartList;
        }
    }

    /**
     * A single attachment path tagged with a file type. sortFilePath creates these, setting
     * FILE_TYPE_VIDEO or FILE_TYPE_IMAGE from SystemUtils.isVideoFile; sorting by type puts 1
     * before 2, so videos lead.
     */
    public static class FileItem
    {
        /**
         * 文件类型-视频
         */
        public static final int FILE_TYPE_VIDEO = 1;
        /**
         * 文件类型-图片
         */
        public static final int FILE_TYPE_IMAGE = 2;

        /**
         * 文件类型
         */
        private int fileType;

        /**
         * 文件路径
         */
        private String filePath;

        public String getFilePath()
        {
            return filePath;
        }

        public int getFileType()
        {
            return fileType;
        }

        public void setFilePath(String filePath)
        {
            this.filePath = filePath;
        }

        public void setFileType(int fileType)
        {
            this.fileType = fileType;
        }
    }

    /**
     * Public, so it can be read or replaced directly as well as through its accessors.
     * sortFilePath overwrites it for each accepted file_path, and a later setFileList call
     * replaces that result.
     */
    public List<FileItem> fileList;

    public List<FileItem> getFileList()
    {
        return fileList;
    }

    /**
     * Stores the list as passed without touching file_path, so after this call the two can
     * describe different files.
     */
    public void setFileList(List<FileItem> fileList)
    {
        this.fileList = fileList;
    }

    /**
     * Sorts the list in place by fileType in ascending order; an empty list, or one that
     * ObjectUtils.isNotEmpty rejects, is left alone. Collections.sort is stable, so items of the
     * same type keep their order from file_path. For example, paths p1 to p4 with types 2, 1, 2, 1
     * end up as p2, p4, p1, p3.
     */
    private void sort(List<FileItem> fileList)
    {
        if (!ObjectUtils.isNotEmpty(fileList))
        {
            return;
        }
        Collections.sort(fileList, new Comparator<FileItem>()
        {
            @Override
            public int compare(FileItem left, FileItem right)
            {
                // Boxes both types and compares the Integers, giving a negative, zero or positive
                // result that follows the int values.
                return new Integer(left.getFileType()).compareTo(new Integer(right.getFileType()));
            }
        });
    }

    /**
     * Rebuilds fileList from file_path in four steps: split on commas, wrap each piece in a
     * FileItem typed by SystemUtils.isVideoFile, sort, and store the new list. When
     * ObjectUtils.isNotEmpty rejects file_path, it returns before touching fileList. setFile_path
     * already calls it after each store.
     */
    public void sortFilePath()
    {
        if (!ObjectUtils.isNotEmpty(file_path))
        {
            return;
        }
        // String.split drops trailing empty pieces but keeps inner and leading ones, and it does
        // not trim. So a,,b gives a, an empty piece and b; a,b, gives only a and b; and a, b keeps
        // the space before b. Each empty piece still becomes a FileItem.
        String[] file_paths = file_path.split(",");
        // A fresh list is built each time, so earlier FileItems are never merged with new ones.
        List<FileItem> fileList = new ArrayList<FileItem>();
        for (String path : file_paths)
        {
            FileItem fileItem = new FileItem();
            fileItem.setFilePath(path);
            // Any path that SystemUtils.isVideoFile does not accept is typed as an image,
            // including empty pieces.
            fileItem.setFileType(SystemUtils.isVideoFile(path) ? FileItem.FILE_TYPE_VIDEO : FileItem.FILE_TYPE_IMAGE);
            fileList.add(fileItem);
        }
        sort(fileList);
        // fileList is replaced only after sorting, so a list built here is always in type order.
        this.setFileList(fileList);
    }
}
