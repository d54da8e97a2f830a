/*
 * "My Q&A" screen with three tabs in a pager bound to a tab indicator. onCreate sets up the
 * header, views, indicator and pager. It builds the tab pages only for a logged-in user with a
 * checked mobile number. Otherwise it starts login (request 100) or mobile binding (request 101),
 * and onActivityResult either continues or closes the screen. The question tab's row buttons open
 * confirm dialogs that call the API to delete a question or toggle its anonymity, then update that
 * list. The add button opens the question editor with request 102.
 */
package com.jalrirex.qa.act.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.view.HeaderView;
import core.util.base.ToastUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.qa.act.add.AddQaActivity;
import com.jalrirex.shot.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.qa.QaApi;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @desc:      我的问吧列表页
 */
@Route(path = "/universal_shot/MyQa")
public class MyQaActivity extends BaseActivity {

    //-----------------------tab相关------------------------//

    private MagicIndicator tabIndicator; //tab容器
    ViewPager viewPager; //tab内容切换
    private HeaderView headerView; // 顶部容器(自定义)

    /**
     * initTabPages matches these exact strings to decide which page to build. A title that matches
     * no branch gets no page.
     */
    String[] tabTitles = {"我的提问", "我回答的", "咨询我的"};

    private List<String> titleList = new ArrayList<>(); //tab文字数组
    /**
     * initPager creates this list and the adapter that wraps it. initTabPages clears and refills
     * the same list and then notifies the adapter.
     */
    private List<View> pageViews = null; //tab内容引用
    private ViewPagerAdapter pagerAdapter = null; //pager适配器

    MyQaListView myQaListView;
    private MyAnswerListView myAnswerListView;
    private ToMeListView toMeListView;

    //-----------------------初始化------------------------//

    private ImageView addButton;

    /**
     * Must run before initTabPages because that method uses pageViews and pagerAdapter. onCreate
     * calls initView, which runs this, before any path reaches initData.
     */
    private void initPager() {
        pageViews = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        this.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 初始化问吧tab内容
     */
    private void initTabPages() {
        // Clearing first means a repeated call rebuilds the three pages instead of adding a second
        // set.
        pageViews.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            if ("我的提问".equals(tabTitles[i])) {
                myQaListView = new MyQaListView(context);
                myQaListView.setOnBtnClickListener(new MyQaListView.ItemBtnClickListener() {
                    @Override
                    public void onAnonymousChange(QaDetailBean data, int position) {
                        // The first button callback opens the anonymity confirmation.
                        confirmAnonymous(data, position);
                    }

                    @Override
                    public void onAnonymousConfirm(QaDetailBean data, int position) {
                        // The second callback opens the delete confirmation with the question's
                        // id.
                        confirmDelete(data.getId(), position);
                    }
                });
                // Each page starts its first load as soon as it is built, so all three tabs fetch
                // together instead of waiting to be selected.
                myQaListView.refresh();
                pageViews.add(myQaListView);
            } else if ("我回答的".equals(tabTitles[i])) {
                myAnswerListView = new MyAnswerListView(context);
                myAnswerListView.getData();
                pageViews.add(myAnswerListView);
            } else if ("咨询我的".equals(tabTitles[i])) {
                toMeListView = new ToMeListView(context);
                toMeListView.lazyLoad();
                pageViews.add(toMeListView);
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化tab指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new MyQaTitleAdapter(this) );
        tabIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swiping and tab selection stay in step.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    public void initData() {
        initTabPages();
    }

    public void initView() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabIndicator = (MagicIndicator) findViewById(R.id.menu_tabs_indicator);
        addButton = (ImageView) findViewById(R.id.shot_add_qa_img);
        addButton.setOnClickListener(this);

        initIndicator();
        initPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes back from login. On OK it goes on to mobile binding or builds the
        // pages, and any other result closes the screen. Request 101 comes back from binding: OK
        // builds the pages, anything else closes. Request 102 comes back from the add screen; only
        // result code 100 ends the question list's refresh, and only if that list exists.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    if (!UserSession.getUserInfo().isMobile_checked()) {
                        ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation((Activity)context, 101);
                    } else {
                        initData();
                    }
                } else closeActivity();
                break;
            case 101: if (resultCode == RESULT_OK) initData();
            else closeActivity();
                break;
            case 102:
                if (ObjectUtils.isNotEmpty(myQaListView) && resultCode == 100) {
                    myQaListView.finishRefresh();
                }break;
        }
        // The superclass handler runs after the request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.shot_add_qa_img == id) {
            Intent intent = new Intent(context, AddQaActivity.class);
            intent.putExtra("from_my", true);
            // Request code 102 routes the editor's result to the case above.
            startActivityForResult(intent, 102);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_qa_activity_my_qa);

        initHeader();
        initView();

        // Not logged in leads to login, logged in without a checked mobile leads to binding, and
        // only the remaining case loads the tabs right away.
        if (UserSession.isLogin()) {
            if(!UserSession.getUserInfo().isMobile_checked()) {
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation((Activity)context, 101);
            } else {
                initData();
            }
        } else {
            ARouter.getInstance().build("/universal_user/Login").navigation(this, 100);
        }
    }

    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle("我的问答");
        headerView.setClickCallback(new HeaderView.ClickCallback() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }
            @Override
            public void onRightClick() {

            }
        });
    }

    //-----------------------删除------------------------//

    void deleteQa(String id, final int position) {
        // The loading dialog is dismissed first in both callbacks, before any toast or list
        // change.
        showDataLoading();
        QaApi.getInstance().deleteQuestion(id, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                ToastUtils.show(context, getResources().getString(R.string.common_list_data_error));
            }

            @Override
            public void onResponse(SingleResult<String> result) {
                dismissLoading();
                if (result == null) {
                    ToastUtils.show(context, getResources().getString(R.string.common_list_data_error));
                    return;
                }
                if (result.getCode() == 0) {
                    if (ObjectUtils.isNotEmpty(myQaListView)) {
                        // The row is removed only on code 0, at the position the button callback
                        // supplied.
                        myQaListView.removeItem(position);
                    }
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }
        });
    }

    void confirmDelete(final String id, final int position) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle("您确定要删除吗?");
        builder.setMessage("删除后不可恢复");
        // The destructive delete goes on the negative button in the theme colour, and cancel goes
        // on the positive button.
        builder.setNegativeButton(R.string.common_delete, R.color.app_config_theme_color, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteQa(id, position);
            }
        });
        builder.setPositiveButton(R.string.common_cancel, R.color.common_color_333333,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = builder.create(true);
        dialog.show();
    }

    //-----------------------匿名------------------------//

    void changeAnonymous(final QaDetailBean data, final int position) {
        // The requested status is the opposite of the current flag: "1" asks for "0", and any
        // other value, including null, asks for "1".
        final String status = "1".equals(data.getIs_anonymous()) ? "0" : "1";
        showDataLoading();
        QaApi.getInstance().anonymizeQuestion(data.getId(), status, new JsonCallback<SingleResult<QaDetailBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                ToastUtils.show(context, getResources().getString(R.string.common_list_data_error));
            }

            @Override
            public void onResponse(SingleResult<QaDetailBean> result) {
                dismissLoading();
                if (result == null) {
                    ToastUtils.show(context, getResources().getString(R.string.common_list_data_error));
                    return;
                }
                if (result.getCode() == 0) {
                    if (ObjectUtils.isNotEmpty(myQaListView)) {
                        // After the server accepts, the bean from the button callback is flipped
                        // with the same rule and the list is redrawn. This happens only when the
                        // question list exists.
                        data.setIs_anonymous("1".equals(data.getIs_anonymous()) ? "0" : "1");
                        myQaListView.refreshItem(position);
                    }
                } else {
                    ToastUtils.show(context, result.getMessage());
                }
            }
        });
    }

    void confirmAnonymous(final QaDetailBean data, final int position) {

        int confirm, cancel;
        String title, message;

        // A question whose flag is "1" gets the make-public dialog; any other value gets the
        // anonymize dialog.
        if ("1".equals(data.getIs_anonymous())) {
            cancel = R.string.common_cancel;
            confirm = R.string.common_open;
            title = "您确定要公开该问答吗?";
            message = "公开后此问答将以你的名义全员可见";
        } else {
            cancel = R.string.common_cancel;
            confirm = R.string.common_anony;
            title = "您确定要匿名隐藏该问答吗?";
            message = "匿名后此问答会公开但发布者匿名";
        }
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // Confirming goes on the negative button, as in the delete dialog, and that is what
        // triggers the API call.
        builder.setNegativeButton(confirm, R.color.app_config_theme_color,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        changeAnonymous(data, position);
                    }
                });
        // 设置正按钮
        builder.setPositiveButton(cancel, R.color.common_color_333333,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        Dialog dialog = builder.create(true);
        dialog.show();
    }
}
