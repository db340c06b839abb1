package com.zentetor.main;

import android.app.Dialog;
import android.content.Context;

import com.norleza.mi.R;

/**
 * 用户须知弹窗: its own layout is set here, so TreatyDialog can look up its views before show().
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
    }
}
