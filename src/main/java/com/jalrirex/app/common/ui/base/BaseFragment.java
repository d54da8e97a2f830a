/*
 * Base fragment that shows and dismisses one cancellable loading dialog on its host activity and
 * pauses its Glide requests when destroyed. hostActivity comes from the constructor or, once the
 * fragment is attached, from getActivity in onAttach.
 */
package com.jalrirex.app.common.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
	/**功能性的tag判断**/
	public String tag =  "";
	public ProgressDialog loadingDialog;
	public BaseFragment(){
	}
	public Activity hostActivity;
	public BaseFragment(Activity hostActivity){
		this.hostActivity = hostActivity;
	}
	protected View mView;
	
	public void showLoading(String tips){
		// Nothing is shown once the host is destroyed; isDestroyed is only checked above API 17.
		if(android.os.Build.VERSION.SDK_INT > 17 && hostActivity.isDestroyed()) return;
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(hostActivity);
		}
		loadingDialog.setMessage(tips);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	
	 protected <T extends View> T findView(int id) {
        // mView must be set by the subclass before this is called.
        return mView.findViewById(id);

   }
	 /**
		 * 显示数据载入中
		 */
	protected void showDataLoading() {
		if(android.os.Build.VERSION.SDK_INT > 17 && hostActivity.isDestroyed()) return;
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(hostActivity);
		}
		loadingDialog.setMessage("数据加载中,请稍候...");
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
        // Replaces any host passed to the constructor with the activity the fragment is actually
        // attached to.
        hostActivity = getActivity();
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
        	// Runs inside try, so a Glide failure does not break destroy.
        	Glide.with(this).pauseRequests();
        }catch(Exception e ){
        	e.printStackTrace();
        }
    }

    public void dismissLoading(){
    	if(android.os.Build.VERSION.SDK_INT > 17 && hostActivity.isDestroyed()) return;
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
}
