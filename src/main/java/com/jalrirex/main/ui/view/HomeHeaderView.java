/*
 * Builds the home page header. It inflates its layout, sizes a status-bar spacer, and wires the
 * search box, user area and hot-keyword marquee to listeners that hold this view. Construction
 * also starts two requests: one for the message count and one for temperature and restriction
 * data. Replies arrive in separate callback objects that keep this view as their owner.
 * setTempAndLimitData turns the temperature and restriction reply into text, and applyTheme starts
 * a themed image load.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.TempAndLimit;
import com.jalrirex.app.common.model.ThemeInfo;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.msgs.model.async.MsgsController;
import com.jalrirex.main.R;
import com.jalrirex.main.api.AdApi;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * @description 首页Header部分封装View
 */
public class HomeHeaderView extends FrameLayout {
    private View statusBarView;

    /* 用户头像 */
    private View userLayout;
    private ImageView userImage;
    View messageNoticeView;

    private ImageView logoView;
    private TextView tempView;
    private TextView weatherView;
    private TextView restrictionView;

    /* 搜索框 */
    private LinearLayout searchLayout;
    EditText searchEdit;

    /* 热词搜索 */
    HomeHotSearchKeywordView hotSearchView;

    String defaultTitle="首页";
    String fallbackTitle="首页";

    View.OnClickListener clickListener;

    Context context;

    public HomeHeaderView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors funnel here. The click and keyword listeners receive this view as
     * their owner.
     */
    private void initView(){
        clickListener=new HomeHeaderClickListener(this);

        context=getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_header,this);
        statusBarView=findViewById(R.id.statusbar_view);
        userLayout=findViewById(R.id.user_layout);
        userImage= findViewById(R.id.img_user);
        messageNoticeView=findViewById(R.id.message_notice_view);
        logoView=findViewById(R.id.logo_img);
        tempView=findViewById(R.id.tv_temp);
        weatherView=findViewById(R.id.tv_weather);
        restrictionView=findViewById(R.id.tv_restriction);
        searchLayout=findViewById(R.id.search_layout);
        searchEdit=findViewById(R.id.search_et);
        hotSearchView=findViewById(R.id.hot_search_keyword_view);
        hotSearchView.setOnItemClickListener(new HomeHeaderKeywordClickListener(this));

        searchLayout.setOnClickListener(clickListener);
        searchEdit.setOnClickListener(clickListener);
        userLayout.setOnClickListener(clickListener);

        // The cast requires that statusbar_view sits inside a LinearLayout in the layout. Its
        // height is set to the system status bar height so the header content starts below the
        // bar.
        LinearLayout.LayoutParams statusParam=(LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        statusParam.height= SystemUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(statusParam);

        // Both loads start at construction time, so creating this header sends network requests.
        refreshData();

        loadTempAndLimit();
    }

    /**
     * 刷新顶部视图数据
     */
    public void refreshData(){
        refreshMessageNotice();
    }

    /**
     * 加载温度和限行数据
     */
    public void loadTempAndLimit(){
        AppInfoApi.getInstance().getTempAndLimit(tempAndLimitCallback);
    }


    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * callback already exists when initView calls loadTempAndLimit.
     */
    JsonCallback<SingleResult<TempAndLimit>> tempAndLimitCallback=new HomeHeaderTempAndLimitCallback(this);

    /**
     * An empty reply leaves every view unchanged. The weather part and the restriction part are
     * each filled only when present, so one can update without the other.
     */
    final void setTempAndLimitData(TempAndLimit tempAndLimit){
        if(!ObjectUtils.isNotEmpty(tempAndLimit)){
            return;
        }

        if(ObjectUtils.isNotEmpty(tempAndLimit.getTianqi())){
            TempAndLimit.TianqiEntity tianqiEntity=tempAndLimit.getTianqi();
            tempView.setText(tianqiEntity.getTempc());
            weatherView.setText(tianqiEntity.getWeather());
        }

        TempAndLimit.XianhaoEntity xianhaoEntity=tempAndLimit.getXianhao();
        if(ObjectUtils.isNotEmpty(xianhaoEntity)){
            StringBuilder restrictText=new StringBuilder();
            // When num and time are both non-empty, type "0" gives the no-restriction text. Types
            // "1" and "2" give a prefix followed by the numbers joined by single spaces, and any
            // other type leaves the text empty. When either is empty, the no-restriction text is
            // used. For example, type "1" with num ["3","8"] gives the prefix followed by "3 8".
            if(ObjectUtils.isNotEmpty(xianhaoEntity.getNum())&&ObjectUtils.isNotEmpty(xianhaoEntity.getTime())){
                //限行规则
                //0：不限行；
                if("0".equals(xianhaoEntity.getType())){
                    restrictText.append("今日不限行");
                }else if("1".equals(xianhaoEntity.getType())
                ||"2".equals(xianhaoEntity.getType())){
                    restrictText.append("限行  |  ");
                    List<String> times=xianhaoEntity.getNum();
                    for(int i=0;i<times.size();i++){
                        if(i>0){
                            restrictText.append(" ");
                        }
                        restrictText.append(times.get(i));
                    }
                }
            }else{
                restrictText.append("今日不限行");
            }

            restrictionView.setText(restrictText);
        }
    }

    /**
     * 加载主题数据
     * @param url 链接
     * @param themeInfo  主题
     */
    private void loadThemeImage(String url, final ThemeInfo themeInfo){
        // An empty url skips the request, so the theme image stays as it was.
        if (!ObjectUtils.isNotEmpty(url)) return;
        AdApi.getInstance().loadAd(url, new HomeAdCallback(this, themeInfo));
    }


    /**
     * 刷新消息通知视图
     */
    public void refreshMessageNotice() {
        // When logged out, the notice is hidden and no count is requested. When logged in, this
        // method leaves visibility unchanged and sends the request with
        // HomeHeaderMsgCountCallback.
        if(!UserSession.isLogin()){
            messageNoticeView.setVisibility(View.GONE);
            return;
        }

        MsgsController.getInstance().loadMsgCount(new HomeHeaderMsgCountCallback(this));

    }

    /**
     * Public entry for theming. It only forwards to loadThemeImage, which ignores an empty
     * backgroundUrl.
     */
    public void applyTheme(String backgroundUrl,ThemeInfo themeInfo){
        loadThemeImage(backgroundUrl,themeInfo);
    }
}
