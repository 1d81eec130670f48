/*
 * Title-less Dialog with fluent setters, each returning this, so content, size, gravity, animation
 * and outside-touch cancelling can be chained before show().
 */
package com.dravevel.android.emergentpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.android.dravevel.emergent.R;

/**
 * 通用对话框，链式设置内容、大小、位置、动画
 */
public class BaseDialog extends Dialog {
    public enum AnimInType {
        /** 中间淡入淡出 */
        CENTER
    }

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, which is why it sits in the
        // constructor ahead of contentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog contentView(int layoutResID) {
        setContentView(layoutResID);
        return this;
    }

    public BaseDialog layoutParams(ViewGroup.LayoutParams params) {
        // Only width and height are taken from params, e.g. MATCH_PARENT by WRAP_CONTENT; margins
        // and other fields are ignored.
        getWindow().setLayout(params.width, params.height);
        return this;
    }

    public BaseDialog gravity(int gravity) {
        getWindow().setGravity(gravity);
        return this;
    }

    public BaseDialog animType(AnimInType type) {
        // CENTER is the only value, and any other argument, including null, leaves the default
        // window animation.
        if (type == AnimInType.CENTER) {
            getWindow().setWindowAnimations(R.style.dialog_center_anim);
        }
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
}
