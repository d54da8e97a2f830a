/*
 * A device picker that keeps its own list of ClingDevice entries, shows it in a vertical
 * RecyclerView through DeviceAdapter, and passes item taps to a host listener. The host fills the
 * list with addDevice, removeDevice or resetData, and each of these ends in a full
 * notifyDataSetChanged. addDevice keeps duplicates out by comparing UDNs. getSelectedDevice picks
 * the first entry whose status is 2 or 3.
 */
package com.syvorix.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syvorix.R;
import com.syvorix.entity.ClingDevice;

import java.util.ArrayList;
import java.util.List;

public class DLNADeviceView extends FrameLayout {
    private Context mContext;
    private View mRootView;
    private RecyclerView mDeviceRv;
    /**
     * Passed to DeviceAdapter at creation; later methods edit this same list object instead of
     * assigning a new one.
     */
    private List<ClingDevice> mDatas;
    private DeviceAdapter mAdapter;
    private LinearLayoutManager mManager;
    private OnDeviceClickListener mOnDeviceClickListener;

    public DLNADeviceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DLNADeviceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DLNADeviceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dlna_devices_list_layout, this);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initRv() {
        mDeviceRv = mRootView.findViewById(R.id.device_rv);
        mDatas = new ArrayList<ClingDevice>();
        mAdapter = new DeviceAdapter(mDatas);
        mManager = new LinearLayoutManager(mContext);
        mDeviceRv.setLayoutManager(mManager);
        mDeviceRv.setAdapter(mAdapter);
        // Passes each adapter item click on to the host listener, but only when one is set.
        mAdapter.setOnItemClickLitener(new DeviceAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, ClingDevice clingDevice, int position) {
                if(mOnDeviceClickListener != null){
                    mOnDeviceClickListener.onDeviceClick(view, clingDevice, position);
                }
            }
        });
    }

    private void initView() {
        initRv();
    }

    public void addDevice(ClingDevice device) {
        // Entries with no underlying device, or whose UDN is already listed, are ignored, yet the
        // adapter is still refreshed.
        if (mDatas != null && device != null && device.getDevice() != null && !hasDevice(device)) {
            mDatas.add(device);
        }
        notifyData();
    }

    /**
     * Matches by device UDN rather than object identity. If any entry lacks a device or identity,
     * the exception ends the scan and no match is reported.
     */
    public boolean hasDevice(ClingDevice device) {
        if (mDatas != null && device != null) {
            try {
                for (ClingDevice clingDevice : mDatas) {
                    if (clingDevice.getDevice().getIdentity().getUdn()
                            .equals(device.getDevice().getIdentity().getUdn())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void removeDevice(ClingDevice device) {
        if (mDatas != null && device != null) {
            // Uses the list's equals lookup, not the UDN check, so it removes only an entry that
            // ClingDevice's equals treats as the same.
            mDatas.remove(device);
        }
        notifyData();
    }

    /**
     * Clears and refills the existing list instead of replacing it; deviceList must be non-null,
     * because addAll throws on null.
     */
    public void resetData(List<ClingDevice> deviceList) {
        mDatas.clear();
        mDatas.addAll(deviceList);
        notifyData();
    }

    /**
     * Returns the first entry with status 2 or 3 in list order, or null when none qualifies or the
     * list is empty.
     */
    public ClingDevice getSelectedDevice() {
        ClingDevice selected = null;
        for (ClingDevice clingDevice : mDatas) {
            if (clingDevice.getStatus() != 2 && clingDevice.getStatus() != 3) {
                continue;
            }
            selected = clingDevice;
            break;
        }
        return selected;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener onDeviceClickListener){
        mOnDeviceClickListener = onDeviceClickListener;
    }

    public interface OnDeviceClickListener{
        void onDeviceClick(View view, ClingDevice clingDevice, int position);
    }
}
