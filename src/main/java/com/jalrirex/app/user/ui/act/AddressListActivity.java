/*
 * Shows the addresses in a ListView backed by the addresses field, with a LoadingView in front
 * until a reply arrives. The list loads on each resume, and pull to refresh is wired to
 * AddressListRefreshListener. Each server reply goes to a callback object that receives this
 * activity. The package-private helpers below give those callbacks the redraw, empty-state, delete
 * and set-default steps, and row buttons reach the activity through AddressListAdapterListener.
 */
package com.jalrirex.app.user.ui.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.adapter.AddressAdapter;
import com.jalrirex.app.user.api.UserApi2;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ActivityNav;

/**
 * 收货地址列表: lists the user's shipping addresses (pull to refresh), deletes one after a
 * confirmation, sets the default, edits or adds one (AddAddressActivity). Opened for a result by
 * the exchange and claim screens: tapping an address hands it back as "address".
 */
@Route(path = "/universal_user/AddressList")
public class AddressListActivity extends BaseActivity {

    /**
     * The same list object the adapter is built with, which onItemClick indexes by position, so
     * its order must match the rows on screen.
     */
    List<UserAddress> addresses = new ArrayList<>();
    PtrClassicFrameLayout refreshLayout;
    LoadingView loadingView;
    private ListView listView;
    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_list);
        pageName = "收货地址";
        HeaderView header = (HeaderView) findViewById(R.id.header_view);
        header.setTitle("收货地址");
        header.setClickCallback(new AddressListHeaderListener(this));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_to_refresh);
        listView = (ListView) findViewById(R.id.list_view);
        findViewById(R.id.add_address_tv).setOnClickListener(this);

        adapter = new AddressAdapter(context, addresses, new AddressListAdapterListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // opened by another screen for a result: the tapped address goes back to it
                if (getIntent().hasExtra("formeActivity")) {
                    // Without the formeActivity extra a row tap does nothing; with it, the
                    // position indexes addresses directly, which holds because the list has no
                    // header rows.
                    Intent data = new Intent();
                    data.putExtra("address", addresses.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        refreshLayout.setPtrHandler(new AddressListRefreshListener(this));
        // The loading view stays up until a reply handler calls showAddressList, which hides it,
        // or showEmptyState, which switches it to no data.
        loadingView.showLoading();
    }

    /** The list is loaded on every resume, so an address added or edited meanwhile shows. */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_address_tv) {
            ActivityNav.startActivity(context, AddAddressActivity.class);
        }
    }

    void loadAddresses() {
        UserApi2.getInstance().listAddresses("app", UserSession.getAuth(), new AddressListCallback(this));
    }

    void refreshAddressList() {
        adapter.notifyDataSetChanged();
    }

    void showAddressList() {
        loadingView.hide();
        listView.setVisibility(View.VISIBLE);
    }

    void showEmptyState() {
        // The adapter is notified before the no-data view shows, so the list matches the current,
        // possibly emptied, addresses.
        adapter.notifyDataSetChanged();
        loadingView.showNoData();
    }

    void confirmDeleteAddress(UserAddress address) {
        // Only the positive button leads on to deletion, through AddressListDeleteConfirmListener,
        // which carries the address that deleteAddress needs; cancel just dismisses.
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.common_notice_title))
                .setMessage("确定删除该收货地址吗？")
                .setPositiveButton("删除", new AddressListDeleteConfirmListener(this, address))
                .setNegativeButton("取消", new AddressListDialogDismissListener(this))
                .show();
    }

    void deleteAddress(UserAddress address) {
        // Only the address id goes to the server, and ending the loading state is left to the
        // delete callback.
        showLoading("删除中...");
        UserApi2.getInstance().deleteAddress("app", UserSession.getAuth(), address.getId(), new AddressListDeleteCallback(this));
    }

    void setDefaultAddress(UserAddress address) {
        showLoading("设置中...");
        // As with deletion, only the id is sent, and AddressListSetDefaultCallback gets the reply
        // while the loading state still shows.
        UserApi2.getInstance().setDefaultAddress("app", UserSession.getAuth(), address.getId(), new AddressListSetDefaultCallback(this));
    }
}
