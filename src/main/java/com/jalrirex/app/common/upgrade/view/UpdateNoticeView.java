/*
 * Fills an update notice panel from an AppUpdateInfor with a version label, the size in megabytes
 * and one text row per description line. setUpdateInfo can be called again, since it rebuilds the
 * description rows each time.
 */
package com.jalrirex.app.common.upgrade.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;

import java.text.DecimalFormat;

public class UpdateNoticeView extends BaseFrameLayout {

    private ViewGroup container;
    private ImageView icon;
    private TextView versionText;
    private TextView sizeText;

    private LinearLayout descLayout;

    private Context context;

    public UpdateNoticeView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UpdateNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UpdateNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){

        findViews();
    }

    private void findViews(){
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search this view.
        container = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.common_view_update_notice, this);
        icon = container.findViewById(R.id.update_img);
        versionText = container.findViewById(R.id.version_txt);
        sizeText = container.findViewById(R.id.size_txt);
        descLayout = container.findViewById(R.id.update_desc_layout);
    }

    public void setUpdateInfo(AppUpdateInfor infor){
        // A null info leaves every field as it was.
        if(ObjectUtils.isNotEmpty(infor)){
            versionText.setText("新版本：V" + infor.getVersion());
            DecimalFormat df=new DecimalFormat(".00");
            // The size is treated as bytes: 5242880 / 1024 / 1024 = 5.0, shown as 5.00M. The .00
            // pattern needs no integer digit, so 0.5 shows as .50M.
            sizeText.setText("大小：" + df.format(infor.getSize()/1024f/1024f) + "M");

            // Cleared first so repeated calls replace the rows rather than add to them.
            descLayout.removeAllViews();
            if(ObjectUtils.isNotEmpty(infor.getDescription())){
                // Split on newline characters, so text with one line break gives two rows; empty
                // lines between others still give empty rows.
                String[] arr = infor.getDescription().split("\\n");
                int lieHeight = (int)getResources().getDimension(R.dimen.dp5);

                for(String d : arr){
                    TextView dv = new TextView(context);
                    dv.setTextColor(getResources().getColor(R.color.common_color_333333));
                    dv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12));
                    // The dp5 dimension serves both as added line spacing and as top and bottom
                    // padding for each row.
                    dv.setLineSpacing(lieHeight,1);
                    dv.setPadding(0, lieHeight, 0, lieHeight);
                    dv.setText(d);
                    descLayout.addView(dv);
                }
            }
        }
    }

}
