/*
 * Holds a vertical stack of blocks inside a scroll view: editable text blocks placed at any index,
 * and images appended at the end. The stack always starts with one empty text block. getLastIndex
 * is the insertion point shared by callers and insertImage. Each image keeps its file path as the
 * view tag, so the path can be read back from the view.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 图文编辑：一列文字段和图片，文字段是EditText，图片按给定宽度等比显示
 */
public class RichTextEditor extends ScrollView {
    private LinearLayout container;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Gives a new editor one empty text block to type into before any image is added.
        addTextAtIndex(0, "");
    }

    /**
     * Index just past the last block, where new blocks are appended.
     */
    public int getLastIndex() {
        return container.getChildCount();
    }

    /**
     * index 0 puts the block before all others and getLastIndex() appends it after them.
     */
    public void addTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        // Drops the default EditText background so text blocks carry no field frame of their own.
        editText.setBackground(null);
        editText.setText(text);
        container.addView(editText, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends the image at imagePath, scaled to width with its aspect kept. A path that does not
     * decode adds nothing.
     */
    public void insertImage(String imagePath, int width) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        imageView.setTag(imagePath);
        imageView.setAdjustViewBounds(true);
        // Keeps the bitmap's aspect ratio with integer math: width 600 on a 1200 x 800 bitmap
        // gives 600 * 800 / 1200 = 400; a zero bitmap width gives height 0 instead of dividing by
        // zero.
        int height = bitmap.getWidth() == 0 ? 0 : width * bitmap.getHeight() / bitmap.getWidth();
        container.addView(imageView, getLastIndex(), new LinearLayout.LayoutParams(width, height));
    }
}
