/*
 * Hosts a login fragment. It reads the launch intent, builds an argument bundle from the inherited
 * jumpModel, the title, the type and an optional model, and adds either a code-login or a
 * phone-login fragment to the container. Without a jump model, no fragment is added.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.fragment.CodeLoginFragment;
import com.jalrirex.app.user.ui.fragment.PhoneLoginFragment;
import core.util.base.ObjectUtils;

public class OtherLoginActivity extends BaseFragmentActivity {
    private View backButton;

    public void initData() {
        // type defaults to 0 when the extra is absent, and mode is null when login_mode is
        // missing.
        int type = getIntent().getIntExtra("type", 0);
        String mode = getIntent().getStringExtra("login_mode");
        if (ObjectUtils.isNotEmpty(this.jumpModel)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("jump", this.jumpModel);
            bundle.putSerializable("type", type);
            bundle.putSerializable("title", this.title);
            BaseBean model = (BaseBean) getIntent().getSerializableExtra("model");
            // The model entry is put into the bundle only when the intent carries a non-empty
            // model, so the fragment must handle its absence.
            if (ObjectUtils.isNotEmpty(model)) {
                bundle.putSerializable("model", model);
            }
            // "code_login".equals(mode) handles a null mode, so a missing or different login_mode
            // selects PhoneLoginFragment.
            Fragment f = "code_login".equals(mode) ? new CodeLoginFragment() : new PhoneLoginFragment();
            f.setArguments(bundle);
            FragmentTransaction br = getSupportFragmentManager().beginTransaction();
            br.add(R.id.container, f);
            br.commit();
        }
    }

    public void initView() {
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new OtherLoginBackListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);
        initView();
        initData();
    }

    /**
     * Left empty because the back button uses OtherLoginBackListener instead of the activity as
     * its click handler.
     */
    public void onClick(View v) {
    }
}
