package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalravan.mft.R;

/**
 * 密码输入框：右侧图标切换明文/密文显示，默认密文
 */
public class PasswordEditText extends EditText {
    private Drawable hiddenDrawable;
    private Drawable shownDrawable;
    private boolean passwordShown;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hiddenDrawable = getResources().getDrawable(R.drawable.ic_password_hidden);
        shownDrawable = getResources().getDrawable(R.drawable.ic_password_shown);
        hiddenDrawable.setBounds(0, 0, hiddenDrawable.getIntrinsicWidth(), hiddenDrawable.getIntrinsicHeight());
        shownDrawable.setBounds(0, 0, shownDrawable.getIntrinsicWidth(), shownDrawable.getIntrinsicHeight());
        // Starts masked; this call also puts the hidden icon on the right.
        showPassword(false);
    }

    private void showPassword(boolean shown) {
        passwordShown = shown;
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables set elsewhere are kept; only the right one is swapped.
        setCompoundDrawables(drawables[0], drawables[1], shown ? shownDrawable : hiddenDrawable, drawables[3]);
        // Changing the transformation moves the cursor to the start; it goes back to the end.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the right padding plus the icon width. It is measured with the hidden
        // icon in both states.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - hiddenDrawable.getIntrinsicWidth()) {
            showPassword(!passwordShown);
            // Returning without calling super keeps the base class from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
