/*
 * Builds the app's modal dialogs as static helpers. Most methods create an AlertDialog with a
 * custom style, make it non-cancelable, show it, then put a custom layout on its window and wire
 * taps to caller Runnables that run before the dialog is dismissed. Some dialogs do more than
 * display: the logout and login-required dialogs end the RongCloud session and clear the saved
 * user, the prompt and update dialogs can exit the app, and the privacy dialog opens local web
 * pages from tappable text. The later overloads only adapt Action, MyCallback or Context arguments
 * and forward to the earlier dialogs, so changing a base dialog also changes every name that
 * forwards to it.
 */
package com.zalravan.mft.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseWebViewActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.screen.ScreenUtils;


import java.util.ArrayList;
import java.util.Collections;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Holds no state and every method is static, so each call builds a new dialog and two calls show
 * two dialogs. The one exception is showLoginRequiredDialog, which checks an application-wide flag
 * first.
 */
public class DialogHelper {
    /**
     * Delegates with cancelable set to true. onNoRunnable is attached to the negative button and
     * onYesRunnable to the positive one.
     */
    public static void showConfirmDialog(Activity activity, String msg, String no, String yes, Runnable onNoRunnable, Runnable onYesRunnable) {
        showConfirmDialog(activity, msg, no, yes, true, onNoRunnable, onYesRunnable);
    }

    public static void showConfirmDialog(Activity activity, String msg, String no, String yes, boolean cancelable, Runnable runnableLeft, Runnable runnableRight) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        // The positive button gets the yes label and runnableRight, and the negative button gets
        // no and runnableLeft. In both, the callback runs first and the dialog is dismissed
        // afterwards, and a null callback still dismisses.
        CustomDialog dialog = builder.setMessage(msg).setCancelable(cancelable).setPositiveButton(yes, (dialog1, which) -> {
            if (runnableRight != null) {
                runnableRight.run();
            }
            dialog1.dismiss();
        }).setNegativeButton(no, (dialog12, which) -> {
            if (runnableLeft != null) {
                runnableLeft.run();
            }
            dialog12.dismiss();
        }).create();
        dialog.show();
    }

    public static void showThreeTextDialog(Activity activity, String text, String text2, String text3, Runnable dismiss) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        // show() comes before the window is changed because AlertDialog installs its own layout
        // when it is first shown. Setting the content view afterwards replaces that layout with
        // the custom one.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_layout);
        // text fills textView1 as the title, text2 fills textView2, and text3 labels the button.
        RelativeLayout rl = window.findViewById(R.id.button_rl);
        TextView titleTxt = window.findViewById(R.id.textView1);
        titleTxt.setText(text);
        TextView msg = window.findViewById(R.id.textView2);
        msg.setText(text2);
        TextView button = window.findViewById(R.id.button);
        button.setText(text3);
        // The listener sits on the whole button_rl row rather than on the button text, so a tap
        // anywhere in the row runs dismiss and then closes the dialog.
        rl.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }


    /**
     * The layout has fixed content, so there are no text arguments. Only a tap on the view with id
     * button runs dismiss and closes the dialog.
     */
    public static void showHelpDialog(Activity activity, Runnable dismiss) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_layout_help);
        Button button = window.findViewById(R.id.button);
        button.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    /**
     * Same flow as showHelpDialog, with only the layout changed.
     */
    public static void showSmsHelpDialog(Activity activity, Runnable dismiss) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_layout_sms_help);
        Button button = window.findViewById(R.id.button);
        button.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    /**
     * Same flow as showThreeTextDialog on the untitled layout: text fills msg and text2 labels the
     * button row.
     */
    public static void showMessageDialog(Activity activity, String text, String text2, Runnable dismiss) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_no_title_layout);
        RelativeLayout rl = window.findViewById(R.id.button_rl);
        TextView msg = window.findViewById(R.id.msg);
        msg.setText(text);
        TextView button = window.findViewById(R.id.button);
        button.setText(text2);
        rl.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    public static void showSignInDialog(Activity activity, String score, String theDays, Runnable dismiss) {
        // Uses the Dialog2 style. score and theDays are shown exactly as passed, so any formatting
        // is done by the caller.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog2).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_layout_sign_in);
        TextView scoreTxt = window.findViewById(R.id.tv_score);
        scoreTxt.setText(score);
        TextView daysTxt = window.findViewById(R.id.tv_days);
        daysTxt.setText(theDays);
        Button button = window.findViewById(R.id.button);
        button.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    /**
     * The dialog has two exits: tapping the image runs dismiss2, and the close button runs
     * dismiss. Both then close the dialog.
     */
    public static void showImageDialog(Activity activity, String imgUrl, Runnable dismiss, Runnable dismiss2) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog2).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_layout_msg);
        ImageView imageView = window.findViewById(R.id.image);
        ImageButton btnClose = window.findViewById(R.id.ib_close);
        // The corner radius of 10 pixels is shared by the main load and the fallback load, so both
        // images get the same rounding.
        RoundedCorners transformation = new RoundedCorners(10);
        // skipMemoryCache(true) makes Glide bypass its memory cache for this request, so a reused
        // URL is loaded again. error names default_icon as the error image.
        ImageLoader.loadImage(activity, imgUrl, imageView, RequestOptions.bitmapTransform(transformation).skipMemoryCache(true)
                        .error(com.zalravan.mft.R.mipmap.default_icon).dontAnimate()
                ,
                new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the
                    // bitmap is requested at full size. Because a custom target is used, the
                    // bitmap must be set on the view by hand.
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        // On failure the given placeholder is ignored, and default_icon is loaded
                        // instead at a fixed 640 by 512 size with the same rounded corners.
                        RequestOptions options = RequestOptions.noTransformation()
                                .transform(transformation).override(640, 512).dontAnimate();
                        ImageLoader.loadResource(activity, com.zalravan.mft.R.mipmap.default_icon, options, imageView);
                    }
                });
        imageView.setOnClickListener(view -> {
            if (dismiss2 != null) {
                dismiss2.run();
            }
            alertDialog.dismiss();
        });
        btnClose.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    public static void showLogoutDialog(Activity activity, String text, String text2, String text3, Runnable dismiss) {
        // The RongCloud session is ended and the saved user cleared before the dialog appears. The
        // logout has therefore already happened whether or not the button is tapped, and the
        // dialog only reports it, using the same layout as showThreeTextDialog.
        RongCloudManager.getInstance().logout();
        PrefsStore.saveUser(null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.singlebtn_dialog_layout);
        RelativeLayout rl = window.findViewById(R.id.button_rl);
        TextView titleTxt = window.findViewById(R.id.textView1);
        titleTxt.setText(text);
        TextView msg = window.findViewById(R.id.textView2);
        msg.setText(text2);
        TextView button = window.findViewById(R.id.button);
        button.setText(text3);
        rl.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    public static void showLoginRequiredDialog(Activity activity, String text, String text2, int code) {
        // The RongCloud logout runs on every call, even when the flag check below suppresses the
        // dialog.
        RongCloudManager.getInstance().logout();
        // The isInForeground flag is used here as a "dialog already showing" marker. While it is
        // true, further calls show nothing, so a burst of failing responses produces a single
        // dialog.
        if (!MyApplication.getInstance().isInForeground()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
            // The flag is set right after showing and is cleared only by the tap below. It
            // therefore stays set until this dialog is closed.
            MyApplication.getInstance().setInForeground(true);
            Window window = alertDialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setContentView(R.layout.singlebtn_dialog_no_title_layout);
            RelativeLayout rl = window.findViewById(R.id.button_rl);
            TextView msg = window.findViewById(R.id.msg);
            msg.setText(text);
            TextView button = window.findViewById(R.id.button);
            button.setText(text2);
            rl.setOnClickListener(view -> {
                // The flag is cleared before dismissing, so the next call can show the dialog
                // again.
                MyApplication.getInstance().setInForeground(false);
                alertDialog.dismiss();
                // Only codes 502 and 302 open LoginActivity directly. Any other value, for example
                // 0, clears the enterOrder preference and the saved user, posts an empty User on
                // RxBus, and returns to MainActivity with CLEAR_TOP.
                if (code != 502 && code != 302) {
                    PrefsStore.putBoolean("enterOrder", false);
                    PrefsStore.saveUser(null);
                    RxBus.getInstance().post(new User());
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // Relies on MainActivity.getInstance() returning the running instance at this
                    // point. The tab is selected right after the start request.
                    MainActivity.getInstance().selectMineTab();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns the dialog's window so the caller can find and fill other views in the layout it
     * passed.
     */
    public static Window showLayoutDialog(Activity activity, int layoutId, Runnable dismiss) {
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        //设置对话框是否可以被取消
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(layoutId);
        // The given layout must contain a TextView (a Button also qualifies) with id button,
        // because its tap is the only way to run dismiss and close this non-cancelable dialog.
        TextView button =  window.findViewById(R.id.button);
        button.setOnClickListener(view->{
            if (dismiss != null) {
                dismiss.run();
            }
            dialog.dismiss();
        });
        return window;
    }

    /**
     * text is the title above the image, resId is the image resource, and msg is used as the
     * button label.
     */
    public static void showIconDialog(Activity activity, int resId, String text, String msg, Runnable dismiss) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.ok_dialog_layout);
        RelativeLayout rl = window.findViewById(R.id.button_rl);
        TextView titleTxt = window.findViewById(R.id.textView);
        titleTxt.setText(text);
        ImageView imageView = window.findViewById(R.id.imageview);
        imageView.setImageResource(resId);
        TextView button = window.findViewById(R.id.button);
        button.setText(msg);
        rl.setOnClickListener(view -> {
            if (dismiss != null) {
                dismiss.run();
            }
            alertDialog.dismiss();
        });
    }

    /**
     * tag must be non-null. Only "0" gives a normal negative button labelled no; any other tag
     * labels the button with the exit string, ignores no and onNoRunnable, and exits the app on
     * tap.
     */
    public static void showPromptDialog(Activity activity, String topic, String text, String tag, String yes,String no, Runnable onYesRunnable, Runnable onNoRunnable) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_prompt_layout);
        Button negativeButton = window.findViewById(R.id.negativeButton);
        Button positiveButton = window.findViewById(R.id.positiveButton);
        TextView titleTxt = window.findViewById(R.id.textView1);
        titleTxt.setText(topic);
        TextView textView = window.findViewById(R.id.textView2);
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the message view
        // is removed from the layout.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
        if (tag.equals("0")) {
            negativeButton.setText(no);
        } else {
            negativeButton.setText(activity.getString(R.string.exit));
        }
        positiveButton.setText(yes);
        // The positive tap only runs onYesRunnable and does not dismiss the dialog. The dialog
        // stays on screen after it.
        positiveButton.setOnClickListener(view -> {
            if (onYesRunnable != null) {
                onYesRunnable.run();
            }
        });
        negativeButton.setOnClickListener(view -> {
            if (tag.equals("0")) {
                if (onNoRunnable != null) {
                    onNoRunnable.run();
                }
                alertDialog.dismiss();
            } else {
                // With a tag other than "0" the dialog is not dismissed here;
                // MyApplication.exitApp is called instead.
                MyApplication.getInstance().exitApp();
            }
        });
    }
    /**
     * Follows the same tag rules as showPromptDialog, uses the Dialog2 style, and has no title.
     * Its text becomes a list of rows.
     */
    public static void showUpdateDialog(Activity activity, String text, String tag, String yes,String no, Runnable onYesRunnable, Runnable onNoRunnable) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog2).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_update_layout);
        RecyclerView recyclerView = window.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        Button negativeButton = window.findViewById(R.id.negativeButton);
        Button positiveButton = window.findViewById(R.id.positiveButton);
        if (TextUtils.isEmpty(text)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // Each line becomes one row of UpdateInfoAdapter, for example "a\nb" gives two rows.
            // String.split drops trailing empty strings, so "a\n" gives one row.
            String[] infos = text.split("\n");
            ArrayList<String> textList = new ArrayList<>();
            Collections.addAll(textList, infos);
            UpdateInfoAdapter adapter = new UpdateInfoAdapter(activity, textList);
            recyclerView.setAdapter(adapter);
        }
        if (tag.equals("0")) {
            negativeButton.setText(no);
        } else {
            // For a tag other than "0" the negative label comes from dialog_update_quit, and a tap
            // exits the app through exitApp.
            negativeButton.setText(activity.getString(R.string.dialog_update_quit));
        }
        positiveButton.setText(yes);
        positiveButton.setOnClickListener(view -> {
            if (onYesRunnable != null) {
                onYesRunnable.run();
            }
        });
        negativeButton.setOnClickListener(view -> {
            if (tag.equals("0")) {
                if (onNoRunnable != null) {
                    onNoRunnable.run();
                }
                alertDialog.dismiss();
            } else {
                MyApplication.getInstance().exitApp();
            }
        });
    }
    /**
     * Agree runs onYesRunnable and closes the dialog. Drop out runs onNoRunnable and then ends the
     * process.
     */
    public static void showPrivacyDialog(Activity activity, Runnable onYesRunnable, Runnable onNoRunnable){
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_privacy);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is three quarters of the screen width using integer arithmetic, so a 1080
        // pixel screen gives 1080 * 3 / 4 = 810.
        layoutParams.width = ScreenUtils.getScreenWidth((Context) activity) * 3 / 4;
        window.setAttributes(layoutParams);
        TextView xieyi = window.findViewById(R.id.tv_xieyi);
        // A transparent highlight colour stops the tapped span from showing a coloured background.
        xieyi.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(activity.getResources().getString(R.string.privacy_content_below));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the bundled asset page in BaseWebViewActivity with sharing turned off and
                // empty share and quote extras, then plays the slide-in animation.
                Intent intent = new Intent(activity, BaseWebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.service_agreement));

                intent.putExtra("url", "file:///android_asset/web/user_1_t.html");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("quoteId", "");
                activity.startActivity(intent);
                ActivityAnimator.slideInFromLeft(activity);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same as the first span, but opens the second asset page under the privacy policy
                // title.
                Intent intent = new Intent(activity, BaseWebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.privacy_policy));
                intent.putExtra("url", "file:///android_asset/web/user_3_t.html");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("quoteId", "");
                activity.startActivity(intent);
                ActivityAnimator.slideInFromLeft(activity);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        };
//设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_register_text));
// Span 的第一个参数 决定颜色
        spannableString.setSpan(foregroundColorSpan, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// Span 的第一个参数 点击文字后的操作
        spannableString.setSpan(clickableSpan, 6, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
//设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_register_text));
// Span 的第一个参数 决定颜色
        spannableString.setSpan(foregroundColorSpan2, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
// Span 的第一个参数 点击文字后的操作
        spannableString.setSpan(clickableSpan2, 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps any text tv_xieyi already has from the layout and adds the spanned text
        // after it. The offsets 6–14 and 15–21 are character indices into privacy_content_below,
        // so editing that string moves the tappable ranges. A string shorter than 21 characters
        // makes setSpan throw IndexOutOfBoundsException.
        xieyi.append(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // neither page could be opened.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击文本
        TextView agree = window.findViewById(R.id.tv_agree);
        TextView dropout = window.findViewById(R.id.tv_drop_out);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesRunnable != null) {
                    onYesRunnable.run();
                }
                // The callback runs before dismissal, so it still sees the dialog as showing.
                alertDialog.dismiss();
            }
        });
        dropout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoRunnable != null) {
                    onNoRunnable.run();
                }
                alertDialog.dismiss();
                // System.exit(0) ends the whole process right after the dismiss, so nothing queued
                // after this tap runs.
                System.exit(0);
            }
        });
    }

    /**
     * A no-argument callback. The Action overloads below turn it into a Runnable with a method
     * reference.
     */
    public interface Action {
        void call();
    }

    /** An abstract class, not an interface, so that lambdas still pick the Runnable overloads. */
    public abstract static class MyCallback {
        /**
         * In showConfirmDialog this runs from the negative button, whose label is no.
         */
        public abstract void onCallback();
    }

    /**
     * Confirm dialog whose first button runs the callback and the second the runnable.
     */
    public static void showConfirmDialog(Activity activity, String msg, String no, String yes, MyCallback callback, Runnable onYesRunnable) {
        // A method reference cannot target an abstract class, so callback::onCallback can only
        // become a Runnable. The call therefore resolves to the Runnable overload instead of
        // calling itself.
        showConfirmDialog(activity, msg, no, yes, callback::onCallback, onYesRunnable);
    }

    /**
     * The dialog for an answer whose code says the login is no longer valid (see
     * showLoginRequiredDialog).
     */
    public static void showErrorDialog(Context context, String text, String text2, int code) {
        // context must be an Activity, or the cast throws ClassCastException.
        showLoginRequiredDialog((Activity) context, text, text2, code);
    }

    public static void showCodeDialog(Context context, String text, String text2, int code) {
        // Another name for showLoginRequiredDialog, with the same Activity cast requirement.
        showLoginRequiredDialog((Activity) context, text, text2, code);
    }

    public static void showErrorCodeDialog(Context context, String text, String text2, int code) {
        // Another name for showLoginRequiredDialog, with the same Activity cast requirement.
        showLoginRequiredDialog((Activity) context, text, text2, code);
    }

    public static void showReLoginDialog(Context context, String text, String text2, int code) {
        // Another name for showLoginRequiredDialog, with the same Activity cast requirement.
        showLoginRequiredDialog((Activity) context, text, text2, code);
    }

    public static void showTitledDialog(Activity activity, String title, String msg, String button, Runnable dismiss) {
        // title, msg and button map to the three texts of showThreeTextDialog in that order.
        showThreeTextDialog(activity, title, msg, button, dismiss);
    }

    /** The logout dialog (see showLogoutDialog) for a locked account. */
    public static void showAccountLockedDialog(Activity activity, String title, String msg, String button, Runnable dismiss) {
        showLogoutDialog(activity, title, msg, button, dismiss);
    }

    public static void showLogoutNoticeDialog(Activity activity, String title, String msg, String button, Action action) {
        // Adapts Action to Runnable. showLogoutDialog has only a Runnable form, so no cast is
        // needed here.
        showLogoutDialog(activity, title, msg, button, action::call);
    }

    public static void showSignInDialog(Activity activity, String score, String theDays, Action action) {
        // The cast is needed because action::call would also fit the Action overload, which is
        // this method itself. Forcing Runnable selects the base sign-in dialog.
        showSignInDialog(activity, score, theDays, (Runnable) action::call);
    }

    /** The sign-in dialog (see showSignInDialog) under the name the points screen uses. */
    public static void showThreeTextDialog(Activity activity, String score, String theDays, Runnable dismiss) {
        // With four arguments the name showThreeTextDialog shows the sign-in layout. The
        // five-argument form shows the titled three-text layout instead.
        showSignInDialog(activity, score, theDays, dismiss);
    }
}
