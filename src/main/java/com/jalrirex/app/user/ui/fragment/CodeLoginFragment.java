/*
 * Collects a phone number and starts LoginCodeActivity with it, together with the type, title and
 * jump values copied from this fragment's arguments. The result of that activity comes back to
 * this fragment under request code 1011. Only RESULT_OK ends the host; any other result leaves the
 * form open.
 */
package com.jalrirex.app.user.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.act.LoginCodeActivity;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * SMS-code form of OtherLoginActivity: the phone number goes on to LoginCodeActivity with the
 * arguments the host received; its RESULT_OK closes the host with RESULT_OK.
 */
public class CodeLoginFragment extends Fragment {

    private EditText phoneEt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_code_login, container, false);
        phoneEt = view.findViewById(R.id.login_phone_et);
        view.findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        return view;
    }

    void sendCode() {
        // The text is not trimmed, so only an empty field is stopped here; anything else goes on
        // exactly as typed.
        String phone = phoneEt.getText().toString();
        if (!ObjectUtils.isNotEmpty(phone)) {
            ToastUtil.show(getActivity(), "请输入手机号");
            return;
        }
        // Without arguments an empty bundle is used, so type goes on as 0 and title and jump go on
        // as null extras.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Intent it = new Intent(getActivity(), LoginCodeActivity.class);
        // A missing type, or one that is not an Integer, is sent as 0; an Integer 2 goes on as 2.
        it.putExtra("type", args.getSerializable("type") instanceof Integer ? (Integer) args.getSerializable("type") : 0);
        it.putExtra("phone", phone);
        it.putExtra("title", (String) args.getSerializable("title"));
        it.putExtra("jump", args.getSerializable("jump"));
        // Started from the fragment rather than the activity, so the result is delivered to this
        // fragment's onActivityResult with the same 1011.
        startActivityForResult(it, 1011);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled code screen leaves the host open so another number can be tried; the null
        // check skips the close once the fragment has left its activity.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
