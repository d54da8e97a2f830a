/*
 * Binds a QaDetailBean to a question row. The row shows the title with an optional tappable @user
 * tag, an image grid of the question's files, the author's avatar and name, a relative post time,
 * view and answer counts, and a management panel for delete and public/anonymous. bindData sets
 * every view's visibility on each call, so a recycled holder doesn't keep the previous row's
 * state. The owner supplies touchListener and itemActionListener. The image grid's touches reach
 * touchListener through GridTouchListener, and the delete and anonymous clicks go to helper
 * listeners that are given this holder, the bean and the position.
 */
package com.jalrirex.qa.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.TextViewUserFans;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * 问题详情布局
 */
public  class QaDetailViewHolder  extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
    private Context context ;

    /** 问题题目 */
    private TextView titleTv ;
    /** 问题图片 */
    private RecyclerView gridRv ;
    /** 问题图片 */
    private NoScrollGridView filesGrid ;
    /** 问题图片背景 */
    private View  shadowView ;
    /** 用户信息 */
    private LinearLayout userLayout ;
    private ImageLayoutUserFans avatarImg ;
    private TextViewUserFans usernameTv ;
    private TextView timeTv ;
    /** 浏览量 */
    private LinearLayout  viewNumLayout ;
    private TextView viewNumTv ;
    private TextView answerNumTv ;

    /** 右侧管理 */
    private LinearLayout  rightLayout;
    private LinearLayout deleteLayout ;
    private TextView deleteTv ;
    private TextView anonymousTv ;

    private ImageGridAdapter adapter ;

    /**
     * Set through setItemActionListener; the click helpers made in bindData receive this holder.
     */
    ItemActionListener itemActionListener ;
    /** touch回调 */
    public GridTouchCallback touchListener ;

    public QaDetailViewHolder(View itemView){
        super(itemView);
        context = itemView.getContext();

        titleTv = (TextView)itemView.findViewById(R.id.item_qa_title_tv);
        filesGrid = (NoScrollGridView)itemView.findViewById(R.id.grid_view);
        gridRv = (RecyclerView)itemView.findViewById(R.id.grid_rv);
        shadowView = itemView.findViewById(R.id.shadow_view);

        userLayout = (LinearLayout)itemView.findViewById(R.id.item_qa_user_layout);
        avatarImg = (ImageLayoutUserFans)itemView.findViewById(R.id.item_qa_useravater_img);
        usernameTv = (TextViewUserFans)itemView.findViewById(R.id.item_qa_username_tv);
        timeTv = (TextView)itemView.findViewById(R.id.item_qa_time_tv);

        viewNumLayout = (LinearLayout)itemView.findViewById(R.id.item_qa_view_num_layout);
        viewNumTv = (TextView)itemView.findViewById(R.id.item_qa_view_num_tv);
        answerNumTv = (TextView)itemView.findViewById(R.id.item_qa_a_num_tv);

        rightLayout = (LinearLayout)itemView.findViewById(R.id.item_qa_right_layout);
        deleteLayout = (LinearLayout)itemView.findViewById(R.id.item_qa_delete_layout);
        deleteTv = (TextView)itemView.findViewById(R.id.item_qa_delete_tv);
        anonymousTv = (TextView)itemView.findViewById(R.id.item_qa_anonymous_tv);
    }

    public void bindData(BaseBean item, int position, boolean isContent,
                         boolean showUser, boolean showToUserInfo){
        // An empty item or one that isn't a QaDetailBean leaves every view exactly as the last
        // bind set it.
        if(ObjectUtils.isNotEmpty(item) && item instanceof QaDetailBean){
            QaDetailBean dataItem =  (QaDetailBean)item;

            //file图片
            if(!ObjectUtils.isNotEmpty(dataItem.getFiles())){
                //数据为空隐藏
                filesGrid.setVisibility(View.GONE);
                // A question with no files hides both grid views.
                gridRv.setVisibility(View.GONE);
            }else{
                filesGrid.setVisibility(View.VISIBLE);
                setupFiles(dataItem);
            }

            //题目
            titleTv.setText(dataItem.getTitle());
            titleTv.setOnTouchListener(new TitleTouchListener(this));
            //标题追加@用户
            if(showToUserInfo && ObjectUtils.isNotEmpty(dataItem.getTo_userid())
                    && ObjectUtils.isNotEmpty(dataItem.getTo_username())){
                // The tag is appended only when showToUserInfo is true and both the target id and
                // name are non-empty. Because the title text was set just above, the tag follows
                // the fresh title.
                appendUserTag(titleTv, dataItem.getTo_username(), dataItem.getTo_userid());
            }
            //用户信息
            if(showUser){
                userLayout.setVisibility(View.VISIBLE);
                avatarImg.setVisibility(View.VISIBLE);
                avatarImg.setData(dataItem.getQ_userid(), dataItem.getQ_useravatar());
                if(ObjectUtils.isNotEmpty(dataItem.getQ_username())) {
                    String username = dataItem.getQ_username();
                    // Names longer than 16 UTF-16 chars are cut; a 20-char name shows its first
                    // 16.
                    if(username.length() > 16) {
                        username = username.substring(0, 16);
                    }
                    usernameTv.setVisibility(View.VISIBLE);
                    usernameTv.setUserid(dataItem.getQ_userid());
                    usernameTv.setText(username);
                } else {
                    // An empty name clears the text but leaves the name view's visibility as it
                    // was.
                    usernameTv.setText("");
                }
            }else{
                // The whole user block is hidden and cleared so a recycled row shows no earlier
                // author.
                userLayout.setVisibility(View.GONE);
                avatarImg.setVisibility(View.GONE);
                usernameTv.setVisibility(View.GONE);
                usernameTv.setText("");
            }
            //时间
            if(ObjectUtils.isNotEmpty(dataItem.getQ_time())){
                timeTv.setVisibility(View.VISIBLE);
                // q_time is in seconds; appending "000" to its text turns it into milliseconds,
                // e.g. "1500000000" becomes 1500000000000. A non-numeric value makes parseLong
                // throw NumberFormatException, which is not caught here.
                timeTv.setText(DateUtils.formatRelativeTime(Long.parseLong(dataItem.getQ_time()+"000")));
            }else{
                timeTv.setVisibility(View.GONE);
                timeTv.setText("");
            }
            //浏览量
            if(ObjectUtils.isNotEmpty(dataItem.getView_num())){
                viewNumLayout.setVisibility(View.VISIBLE);
                viewNumTv.setText(dataItem.getView_num());
            }else{
                viewNumLayout.setVisibility(View.GONE);
                viewNumTv.setText("");
            }
            //回答num
            if(ObjectUtils.isNotEmpty(dataItem.getA_num())){
                answerNumTv.setVisibility(View.VISIBLE);
                // The count is shown followed by the label, e.g. "5回答".
                answerNumTv.setText(dataItem.getA_num()+"回答");
            }else{
                answerNumTv.setVisibility(View.GONE);
                answerNumTv.setText("");
            }

            //删除和公开匿名控制
            if(isContent){
                rightLayout.setVisibility(View.VISIBLE);
            }else{
                rightLayout.setVisibility(View.GONE);
            }
            //是否匿名，1：正常公开
            if("1".equals(dataItem.getIs_anonymous())){
                anonymousTv.setText("正常公开");
            }else{
                anonymousTv.setText("匿名隐藏");
            }
            // New listeners are created on each bind, so they capture this row's current bean and
            // position rather than those of an earlier bind.
            deleteLayout.setOnClickListener(new DeleteClickListener(this, dataItem, position));
            anonymousTv.setOnClickListener(new AnonymousClickListener(this, dataItem, position));
        }
    }

    /**
     * 添加用户信息文本
     * @param targetTV
     * @param username
     * @param userid
     */
    private void appendUserTag(TextView targetTV, String username, String userid) {
        if(!ObjectUtils.isNotEmpty(username)) {
            return;
        }
        // Builds "title  @name": two spaces, then the @ tag. For title "Hi" and name "Bob" the
        // text is "Hi  @Bob" and both spans cover indices 4 to 8. The size comes from getDimension
        // in pixels, and the color is the theme color.
        String content = targetTV.getText() + "  ";
        username = "@" + username;
        SpannableString spanString = new SpannableString(content + username);
        spanString.setSpan(new TextAppearanceSpan(null, 0, (int) context.getResources().getDimension(R.dimen.text_size_14), ColorStateList.valueOf(context.getResources().getColor(R.color.app_config_theme_color)), null), content.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // UserTagClickListener is attached over the same range as the style span, with the given
        // userid.
        spanString.setSpan(new UserTagClickListener(this, userid), content.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        targetTV.setText(spanString);
    }

    /**
     * 图片宫格加载
     * @param data
     */
    private void setupFiles(QaDetailBean data) {
        // Columns are min(file count, 3): 2 files give 2 columns, 5 files give 3.
        if(data.getFiles().size() < 3){
            filesGrid.setNumColumns(data.getFiles().size());
        }else{
            filesGrid.setNumColumns(3);
        }
        // A new adapter is made for each bind with this bean's file list.
        adapter = new ImageGridAdapter(context, data.getFiles());
        filesGrid.setAdapter(adapter);
        // The bound bean is kept as the grid's tag, readable by anyone holding the grid from
        // getGridView.
        filesGrid.setTag(data);
        filesGrid.setOnTouchListener(new GridTouchListener(this));
        filesGrid.setOnItemClickListener(this);
    }

    /**
     * gridView item点击
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 获取 gridview
     * @return
     */
    public NoScrollGridView getGridView() {
        return filesGrid;
    }

    /**
     * 设置 touch 监听
     * @param touchListener
     */
    public void setTouchListener(GridTouchCallback touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * 设置事件监听
     * @param itemActionListener
     */
    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    //=====接口部分====

    /**
     * 宫格View getTouch回调
     */
    public interface GridTouchCallback {
        /**
         * Called from GridTouchListener for every touch on the grid. The grid still receives the
         * event, because that listener returns false.
         */
        public void onGridTouch(View v, MotionEvent event);
    }

    /**
     * item事件回调
     */
    public interface ItemActionListener {

        /**
         * 删除
         * @param data
         * @param position
         */
        void onDeleteClick(QaDetailBean data, int position);

        /**
         * 公开匿名
         * @param data
         * @param position
         */
        void onDetailClick(QaDetailBean data, int position);
    }
}
