/*
 * Lets the user type an affair serial number and look up its status through GovAffairApi, with the
 * reply handled by AffairStatusQueryCallback. Shared fields connect the parts. status, set through
 * setStatus, decides the look of the hint row and whether tapping it loads help notices.
 * keyboardShown and navBarOffset decide where animateSearchButton moves the search button.
 * onCreate sets the title, then runs initHeader, initView and initData, and initData opens the
 * keyboard after a short delay.
 */
package com.jalrirex.gov.ui.act;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.model.GovAffairStatusBean;
import com.jalrirex.gov.repository.GovAffairApi;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 办件查询
 */
@Route(path= "/universal_gov/AffairQuery")
public class AffairQueryActivity extends BaseActivity {


    private HeaderView headerView;
    RelativeLayout mainLayout;
    EditText serialNumberEdit;
    ImageView clearBtnImg;
    RelativeLayout noticeLayout;
    ImageView searchBtnImg;
    private ImageView noticeImg;
    private TextView noticeTxt;

    /**
     * Holds the text captured when search is tapped, which is the value that querySerial checks
     * and sends.
     */
    String serialNumber="";
    /**
     * keyboardShown and navBarOffset are read by animateSearchButton. Nothing in this class body
     * writes them.
     */
    boolean keyboardShown=false;
    int navBarOffset=0;

    boolean navBarShown=false;
    /**
     * Stays 0 until setStatus is first called. onClick opens help only while it is 2.
     */
    private int status;

    private void initHeader(){
        headerView = (HeaderView) this.findViewById(R.id.header_view);
        headerView.setTitle(title);
        headerView.setClickCallback(new AffairQueryHeaderListener(this));
    }

    private void showHelp(){
        GovAffairApi.getInstance().loadNotices(new AffairNoticeQueryCallback(this));
    }

    /**
     * Code 1 shows the plain hint. Code 2 shows the focused hint and resets the input text colour.
     * Codes 3 and 4 both show content as a red error and turn the input red. Any other code
     * updates only the field.
     */
    void setStatus(int statusCode,String content){
        status = statusCode;
        switch (status){
            case  1:
                noticeImg.setImageResource(R.drawable.icon_notice_normal);
                noticeTxt.setTextColor(getResources().getColor(R.color.app_config_text_assist_color));
                noticeTxt.setText("什么是办件流水号？");
                break;
            case 2:
                noticeImg.setImageResource(R.drawable.icon_notice_focus);
                noticeTxt.setTextColor(getResources().getColor(R.color.color_4FACFD));
                serialNumberEdit.setTextColor(getResources().getColor(R.color.app_config_text_title_color));
                noticeTxt.setText("什么是办件流水号？");
                break;
            case 3:
                noticeImg.setImageResource(R.drawable.icon_notice_error);
                noticeTxt.setTextColor(getResources().getColor(R.color.color_E54037));
                noticeTxt.setText(content);
                serialNumberEdit.setTextColor(getResources().getColor(R.color.color_E54037));
                break;
            case 4:
                noticeImg.setImageResource(R.drawable.icon_notice_error);
                noticeTxt.setTextColor(getResources().getColor(R.color.color_E54037));
                noticeTxt.setText(content);
                serialNumberEdit.setTextColor(getResources().getColor(R.color.color_E54037));
                break;
        }
    }

    public void initData() {
        // This screen fetches nothing up front. The only start-up step is focusing the input and
        // raising the keyboard.
        showKeyboard(serialNumberEdit);
    }

    public void initView() {
        mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
        serialNumberEdit = (EditText)findViewById(R.id.serial_number_edit);
        clearBtnImg = (ImageView) findViewById(R.id.clear_btn_img);
        clearBtnImg.setOnClickListener(this);
        noticeLayout = (RelativeLayout)findViewById(R.id.notice_layout);
        noticeImg = (ImageView)findViewById(R.id.notice_img);
        noticeTxt = (TextView)findViewById(R.id.notice_txt);
        noticeLayout.setOnClickListener(this);
        searchBtnImg = (ImageView)findViewById(R.id.search_btn_img);
        searchBtnImg.setOnClickListener(this);
        // Each helper listener gets this activity so it can reach the shared fields. The
        // decor-view layout listener reacts to window size changes, such as the keyboard opening.
        serialNumberEdit.addTextChangedListener(new AffairQueryTextWatcher(this));
        serialNumberEdit.setOnTouchListener(new AffairQueryTouchListener(this));
        final View decorView = getWindow().getDecorView();
        decorView.addOnLayoutChangeListener(new AffairQueryLayoutListener(this));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_btn_img) {
            // Disabling the button stops repeat taps from sending duplicate queries. In this class
            // it is enabled again only when the input is empty.
            searchBtnImg.setEnabled(false);
            serialNumber = serialNumberEdit.getText().toString();
            querySerial();
        } else if (id == R.id.notice_layout) {
            if(status==2){
                // The hint row is disabled before help loads, so extra taps cannot start more
                // notice requests.
                noticeLayout.setEnabled(false);
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE
                );
                if(ObjectUtils.isNotEmpty(imm)) {
                    // Hides the keyboard using the decor view's window token before help is shown.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
               showHelp();
            }
        } else if (id == R.id.clear_btn_img) {
            // Clearing the text also hides the clear button.
            serialNumberEdit.setText("");
            clearBtnImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affair_query);
        // title is inherited. An empty one falls back to the default heading, and pageName copies
        // the final value.
        if(!ObjectUtils.isNotEmpty(title)){
            title="办件查询";
        }
        pageName = title;

        initHeader();
        initView();
        initData();
    }

    /**
     * With the keyboard up, the button goes to the larger of h1 and h2. h1 is just below the hint
     * row. h2 is dp50 above the layout bottom, less navBarOffset. Example: hint bottom 400 with
     * dp30 as 90 px gives h1 490; layout height 1000 with dp50 as 150 gives h2 850, so the button
     * goes to 850. If the keyboard shrinks the layout to 600, h2 becomes 450 and the button stops
     * at 490. With the keyboard down it goes to dp94 above the bottom.
     */
    final void animateSearchButton(){
        if(keyboardShown){
            int h1 = (int)(noticeLayout.getBottom()+getResources().getDimension(R.dimen.dp30));
            int h2 = (int)(mainLayout.getHeight()-getResources().getDimension(R.dimen.dp50)-navBarOffset);
            Logger.debug("h1: "+h1+",h2: "+h2);
            ObjectAnimator animator;
            if(h2<h1){
                animator = ObjectAnimator.ofFloat(searchBtnImg, "Y", new float[]{searchBtnImg.getY(), h1});
            }else{
                animator = ObjectAnimator.ofFloat(searchBtnImg, "Y", new float[]{searchBtnImg.getY(), h2});
            }
            animator.setDuration(300).start();
        }else{
            ObjectAnimator animator = ObjectAnimator.ofFloat(searchBtnImg, "Y", new float[]{searchBtnImg.getY(), mainLayout.getHeight()-getResources().getDimension(R.dimen.dp94)});
            animator.setDuration(300).start();
        }
    }

    /**
     * 判断底部虚拟导航对应的虚拟窗口是否存在
     */
    public boolean hasNavigationBar() {
        boolean hasNavigationBar;
        // From API 17, a difference between the real display height and the usable height means an
        // on-screen bar takes space. Only the heights are compared.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            hasNavigationBar = realSize.y != size.y ;
        } else {
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // On older devices, having neither a permanent menu key nor a hardware back key is
            // taken to mean an on-screen bar.
            hasNavigationBar = !(menu || back);
        }
        return hasNavigationBar;
    }

    public int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavigationBar()) {
            Resources res = context.getResources();
            // Looks up the framework's "navigation_bar_height" dimen. The result stays 0 when no
            // bar is found or the lookup returns no id.
            int resourceId = res.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public void querySerial(){
        // Empty input makes no request. It enables search again and shows a toast instead.
        if(!ObjectUtils.isNotEmpty(serialNumber)){
            searchBtnImg.setEnabled(true);
            ToastUtil.show(context.getApplicationContext(),"办件流水号不能为空！");
            return;
        }
        // The loading state is shown before the asynchronous query, whose callback gets the
        // result.
        showDataLoading();
        GovAffairApi.getInstance().queryStatus(serialNumber,queryCallback);
    }

    private void showKeyboard(EditText ed) {
        // Posts the focus runnable to the current thread's handler 200 ms later, instead of
        // focusing at once during onCreate.
        new Handler().postDelayed(new AffairQueryFocusRunnable(this,ed), 200);
    }


    /**
     * 办件状态查询回调接口
     */
    JsonCallback<SingleResult<GovAffairStatusBean>> queryCallback = new AffairStatusQueryCallback(this);
}
