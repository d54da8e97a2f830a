/*
 * Two-pane category menu: a vertical list of top-level menus beside a 6-column grid of the chosen
 * menu's children. setData copies the menus, clamps the requested start index and selects that
 * menu. Selecting a menu, through setData or a tap on a parent row, flags it, refreshes and
 * scrolls the parent list, and rebuilds the grid from its children. Tapping a grid cell opens a
 * screen chosen by its switch type and sends a click event. Both adapters read parentItems and
 * childItems by reference, so these lists are refilled in place.
 */
package com.jalrirex.sys.ui.view.sysmenutree;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.sys.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 功能：侧边栏目菜单
 */
public class MenuTreeView extends FrameLayout {

    Context context; //上下文
    private View rootView; //根视图

    /**
     * 父区域
     */
    private RecyclerView parentRecycler; //父区域RecyclerView
    private LinearLayoutManager parentLayoutManager; //父布局管理器
    /**
     * The same list object the parent adapter reads. fillParentItems clears and refills it, and
     * never replaces it.
     */
    List<BaseBean> parentItems; //父区域数据列表
    private MenuParentAdapter parentAdapter; //父区域适配器

    /**
     * 子区域
     */
    private RecyclerView childRecycler; //子区域RecyclerView
    private GridLayoutManager childLayoutManager; //子布局管理器
    /**
     * The same list object the child adapter reads. setChildData refills it, and the grid's span
     * lookup sees its items through the adapter.
     */
    List<BaseBean> childItems; //子区域数据列表
    /**
     * Package-visible because the span-size lookup in initChildList reads view types through it.
     */
    MenuChildAdapter childAdapter; //子区域适配器

    /**
     * The parent list is built from this copy. Only the list is copied: the entries are the
     * caller's objects, and their selected flags and layout types are changed here.
     */
    private List<Block.MenusEntity> menus = new ArrayList<>(); //菜单数据
    /**
     * The grid's click handler reads this to find the selected parent's name for the event label,
     * so it has to match the entry flagged in markSelected.
     */
    int selectedIndex = 0; //选中项索引

    private boolean isLoaded = false; //是否加载过数据

    /**
     * 统计
     */
    String pageName = ""; //页面名称

    /**
     * 子页面初始
     */
    private int initialIndex = 0; //初始索引


    public MenuTreeView(@NonNull Context context)
    {
        super(context);
        // All three constructors run initLayout, so views and adapters are ready before setData
        // can be called.
        initLayout(context);
    }

    /**
     * 功能：初始化布局
     *
     * @param context 上下文
     */
    private void initLayout(Context context)
    {
        this.context = context;
        // With a non-null root, inflate attaches the layout to this FrameLayout and returns the
        // root, so rootView is this view itself.
        rootView = LayoutInflater.from(this.context)
                .inflate(R.layout.sys_menu_tree_view_layout, this);
        initViews();
        afterInit();
    }

    /**
     * 功能：在初始化之后的设置
     */
    private void afterInit()
    {

    }

    /**
     * 功能：设置数据
     *
     * @param menus        菜单列表
     * @param initialIndex 初始索引
     */
    public void setData(List<Block.MenusEntity> menus, String initialIndex)
    {
        // A null or empty menu list returns at once, leaving the current menus, selection and grid
        // as they were.
        if (!ObjectUtils.isNotEmpty(menus)) {
            return;
        }

        this.menus.clear();
        this.menus.addAll(menus);

        // The clamp needs the new menu count, so it runs after the copy. fillParentItems must come
        // before selectMenu, which reads parentItems.
        parseInitialIndex(initialIndex, this.menus.size());  //解析初始索引
        fillParentItems(); //填充父区域数据
        selectMenu(this.initialIndex);
    }

    /**
     * 功能：设置页面名称
     *
     * @param pageName 页面名称
     */
    public void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    /**
     * 功能：初始化控件
     */
    private void initViews()
    {
        //初始化父列表
        parentRecycler = (RecyclerView) rootView.findViewById(R.id.parent_recycler_view);
        //初始化子列表
        childRecycler = (RecyclerView) rootView.findViewById(R.id.child_recycler_view);
        initParentList();
        initChildList();

        //动态调整子列表边距
        adjustChildMargins();
    }

    /**
     * 功能：调整子列表边距
     */
    private void adjustChildMargins()
    {
        // The grid gets one gap on each side, e.g. 18px when 360px remain and cards are 70px. The
        // cells add the rest of the spacing. The cast needs the grid's parent in this layout to be
        // a LinearLayout.
        LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childRecycler.getLayoutParams();
        //计算需要的边距
        int screenW = (int) (SystemUtils.getScreenWidth(this.context) - this.context.getResources().getDimension(R.dimen.dp90));
        int cardW = (int) this.context.getResources().getDimension(R.dimen.dp70);
        int horizontalMargin = (screenW - cardW * 3) / 8;
        childParams.leftMargin = horizontalMargin;
        childParams.rightMargin = horizontalMargin;

        int verticalMargin = horizontalMargin;
        childParams.topMargin = verticalMargin;
        childParams.bottomMargin = verticalMargin;

        childRecycler.setLayoutParams(childParams);
    }

    /**
     * 功能：初始化父列表
     */
    private void initParentList()
    {
        parentItems = new ArrayList<>();
        parentAdapter = new MenuParentAdapter(this.context, parentItems);

        parentLayoutManager = new LinearLayoutManager(this.context);

        parentRecycler.setLayoutManager(parentLayoutManager);
        parentRecycler.setAdapter(parentAdapter);
        // A tap on any parent row selects that menu and rebuilds the grid.
        parentAdapter.setListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击某个父ITEM会选中
                selectMenu(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 功能：初始化子列表
     */
    private void initChildList()
    {
        childItems = new ArrayList<>();
        childAdapter = new MenuChildAdapter(this.context, childItems);

        // Six columns make every cell type fit: icons take 2 spans (three per row), thumbnails 3
        // (two per row), and titles all 6 (the full row).
        childLayoutManager = new GridLayoutManager(this.context, 6);
        childLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type comes from the bean's item layout type, which buildChildItems sets. An
                // unknown type gets 2 spans, like an icon, matching the adapter's fallback to the
                // icon holder.
                int viewType = childAdapter.getItemViewType(position);
                switch (viewType) {
                    case MenuChildAdapter.LAYOUT_TYPE_TITLE:
                        return 6;
                    case MenuChildAdapter.LAYOUT_TYPE_ICON:
                        return 2;
                    case MenuChildAdapter.LAYOUT_TYPE_THUMB:
                        return 3;
                }
                return 2;
            }
        });

        childRecycler.setLayoutManager(childLayoutManager);
        childRecycler.setAdapter(childAdapter);
        childAdapter.setListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only icon and thumbnail cells have a click handler, so the tapped item is a menu
                // entry from buildChildItems.
                Block.MenusEntity menu = (Block.MenusEntity) childItems.get(position);

                // Two switch types open fixed ARouter routes, carrying the title and the whole
                // serialized menu under "MenusEntity". Every other type goes through
                // JumpUtils.openMenu.
                if ("cando_account_home".equals(menu.getType_data().getSwitch_type())) {
                    //打开列表页
                    Bundle bundle = new Bundle();
                    bundle.putString("title", menu.getName());
                    bundle.putString("pageName", "");
                    bundle.putSerializable("MenusEntity", menu);
                    ARouter.getInstance().build("/universal_sys/SysListActivity").with(bundle).navigation();
                } else if ("full_media".equals(menu.getType_data().getSwitch_type())) {
                    //全媒体布局模板
                    Bundle bundle = new Bundle();
                    bundle.putString("title", menu.getName());
                    bundle.putString("pageName", "");
                    bundle.putSerializable("MenusEntity", menu);
                    ARouter.getInstance().build("/universal_sys/FullMediaActivity").with(bundle).navigation();
                } else {

                    JumpUtils.openMenu(context, menu, ""); //跳转
                }

                //点击统计
                BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
                btnClickEventBean.setBtn_id(" ");
                btnClickEventBean.setCurrent_page(context.getClass().getSimpleName());
                // The label joins the page name, the selected parent's name and the cell's name
                // with underscores. For example, page "home", parent "News" and cell "Sports" give
                // "home_News_Sports". An empty pageName leaves a leading underscore.
                String typeName = ((Block.MenusEntity) parentItems.get(selectedIndex)).getName();
                btnClickEventBean.setLabel(pageName + "_" + typeName + "_" + menu.getName());
                btnClickEventBean.setSegmentation("");
                MATool.getInstance().sendBtnClick(context, pageName, btnClickEventBean, 1);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 功能：选中父菜单
     *
     * @param position 选中项索引
     */
    private void selectMenu(int position)
    {
        // The order matters: flags are set before the parent refresh so rows draw their new state,
        // and childItems is rebuilt before the child refresh.
        selectedIndex = position;
        markSelected(selectedIndex); //遍历父数据列表设置选中状态

        refreshParentAdapter(); //刷新父数据
        // Brings the selected parent into view, which matters when setData starts at an index
        // further down.
        parentRecycler.smoothScrollToPosition(selectedIndex); //平滑滚动到位置

        // Indexes parentItems with no range check. Callers pass a clamped start index or a tapped
        // row position.
        setChildData(selectedIndex); //根据父数据设置子数据
        refreshChildAdapter(); //刷新子数据
    }

    /**
     * 功能：刷新父适配器
     */
    private void refreshParentAdapter()
    {
        parentAdapter.notifyDataSetChanged();
    }

    /**
     * 功能：刷新子适配器
     */
    private void refreshChildAdapter()
    {
        childAdapter.notifyDataSetChanged();
    }

    /**
     * 功能：父填充数据
     */
    private void fillParentItems()
    {
        if (!ObjectUtils.isNotEmpty(menus)) {
            return;
        }
        // Cleared and refilled, not replaced, because the parent adapter holds this exact list.
        parentItems.clear(); //清空
        parentItems.addAll(menus);
    }

    /**
     * 功能：根据父数据设置子数据
     *
     * @param index 父索引
     */
    private void setChildData(int index)
    {
        // Cleared first, so a parent with no children (null from buildChildItems) leaves an empty
        // grid.
        childItems.clear(); //清空
        List<BaseBean> beans = buildChildItems((Block.MenusEntity) parentItems.get(index));
        if (ObjectUtils.isNotEmpty(beans)) {
            childItems.addAll(beans);
        }
    }

    /**
     * 功能：构建子列表内容
     *
     * @param menu 菜单
     * @return 子列表内容
     */
    private List<BaseBean> buildChildItems(Block.MenusEntity menu)
    {
        // Returns null for a null menu or one without children. setChildData treats null as
        // nothing to add.
        if (!ObjectUtils.isNotEmpty(menu)) {
            return null;
        }
        if (!ObjectUtils.isNotEmpty(menu.getChildren())) {
            return null;
        }

        List<BaseBean> childMenus = new ArrayList<>(); //子菜单

        // Parents whose jump switch type is "recommend" make every cell an icon. Other parents mix
        // icons and thumbnails, depending on where groups appear.
        if (ObjectUtils.isNotEmpty(menu.getJump())
                && ObjectUtils.isNotEmpty(menu.getJump().getSwitch_type())
                && "recommend".equals(menu.getJump().getSwitch_type())) {
            for (Block.MenusEntity childLevelOneMenu : menu.getChildren()) { //遍历下一级菜单
                if (ObjectUtils.isNotEmpty(childLevelOneMenu.getChildren())) {
                    // A first-level child with children becomes a title row only if its own jump
                    // type is set and is not "recommend". Its children follow it in either case.
                    if (ObjectUtils.isNotEmpty(childLevelOneMenu.getJump())
                            && ObjectUtils.isNotEmpty(childLevelOneMenu.getJump().getSwitch_type())
                            && !"recommend".equals(childLevelOneMenu.getJump().getSwitch_type())) {
                        //包含子菜单的父菜单item
                        childLevelOneMenu.setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_TITLE); //标题布局
                        childMenus.add(childLevelOneMenu);
                    }
                    // The children's layout types are set on the shared entity objects. Selecting
                    // the parent again repeats this, so the result does not depend on an earlier
                    // selection.
                    for (Block.MenusEntity childLevelTwoMenu : childLevelOneMenu.getChildren()) { //遍历下二级菜单
                        //子菜单项
                        childLevelTwoMenu.setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_ICON); //图标布局
                    }
                    childMenus.addAll(childLevelOneMenu.getChildren());
                } else {
                    childLevelOneMenu.setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_ICON); //图标布局
                    childMenus.add(childLevelOneMenu);
                }
            }
        } else {
            // Leaves before any group get icons only while their index is under 3. Once a group
            // has appeared, every later leaf is a thumbnail. A group's first three children are
            // icons only while isChildUI is still true.
            int childLevelOneMenuSize = menu.getChildren().size();

            boolean noChildGroup = true; //尚未出现含子菜单的一级菜单
            // Cleared by an icon leaf or by the first group. So only a group that comes before
            // every leaf gets icon children.
            boolean isChildUI = true;
            for (int i = 0; i < childLevelOneMenuSize; i++) { //遍历下一级菜单
                Block.MenusEntity childLevelOneMenu = menu.getChildren().get(i);
                if (ObjectUtils.isNotEmpty(childLevelOneMenu.getChildren())) {
                    if (ObjectUtils.isNotEmpty(childLevelOneMenu.getJump())
                            && ObjectUtils.isNotEmpty(childLevelOneMenu.getJump().getSwitch_type())
                            && !"recommend".equals(childLevelOneMenu.getJump().getSwitch_type())) {
                        //包含子菜单的父菜单item
                        childLevelOneMenu.setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_TITLE); //标题布局
                        childMenus.add(childLevelOneMenu);
                    }
                    int childLevelTwoMenuSize = childLevelOneMenu.getChildren().size();
                    for (int j = 0; j < childLevelTwoMenuSize; j++) { //遍历下二级菜单
                        // Example [G with 4 children, L]: G's first three children are icons, its
                        // fourth a thumbnail, and L a thumbnail. Example [A, G, L]: A is an icon,
                        // and all of G's children and L are thumbnails.
                        if (j < 3 && isChildUI) {
                            //子菜单项
                            childLevelOneMenu.getChildren().get(j).setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_ICON); //图标布局
                        } else {
                            childLevelOneMenu.getChildren().get(j).setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_THUMB); //缩略图标布局
                        }

                    }
                    childMenus.addAll(childLevelOneMenu.getChildren());
                    noChildGroup = false;
                    isChildUI = false;
                } else {
                    if (noChildGroup && i < 3) {
                        isChildUI = false;
                        childLevelOneMenu.setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_ICON);
                    } else {
                        childLevelOneMenu.setItemLayoutType(MenuChildAdapter.LAYOUT_TYPE_THUMB);
                    }
                    childMenus.add(childLevelOneMenu);
                }
            }
        }

        return childMenus;
    }

    /**
     * 功能：标记选中项
     */
    private void markSelected(int index)
    {
        int parentItemSize = parentItems.size();
        if (index < 0 || index > parentItemSize) {
            return;
        }
        // Every parent is flagged, true only at index, so the previous selection is cleared. An
        // index equal to the size leaves all of them false.
        for (int i = 0; i < parentItemSize; i++) {
            if (i == index) {
                ((Block.MenusEntity) parentItems.get(i)).setSelected(true);
            } else {
                ((Block.MenusEntity) parentItems.get(i)).setSelected(false);
            }
        }
    }

    /**
     * 功能：解析初始索引
     */
    private void parseInitialIndex(String initialIndex, int menuSize)
    {
        //解析初始索引
        try {
            // A null or non-numeric string makes parseInt throw NumberFormatException, which is
            // caught here and falls back to 0.
            this.initialIndex = Integer.parseInt(initialIndex);
        } catch (Exception e) {
            e.printStackTrace();
            this.initialIndex = 0;
        }
        //判断索引是否合法
        if (this.initialIndex >= menuSize) {
            this.initialIndex = menuSize - 1;
        } else if (this.initialIndex < 0) {
            this.initialIndex = 0;
        }
    }

    /**
     * This is the constructor the framework calls when the view is declared in an XML layout. Like
     * the others, it runs initLayout.
     */
    public MenuTreeView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(context);
    }

    public MenuTreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }
}
