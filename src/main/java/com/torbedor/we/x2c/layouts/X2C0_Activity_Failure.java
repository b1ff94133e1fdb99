/*
 * Builds the failure screen's view tree in code and returns its root: a vertical LinearLayout with
 * a background drawable, split into two RelativeLayouts of equal weight. The top half centers a
 * 150dp image and places the failure text under it. The bottom half holds two 60dp image buttons,
 * menu at the left and refresh at the right. All dp and sp sizes are converted to pixels with
 * TypedValue.applyDimension and the display metrics of the given Context. The image and buttons
 * get resource ids, so callers can find them by id after the view is attached.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLTextView;
import com.torbedor.we.x2c.IViewCreator;

/**
 * X2C解析工具自动生成类
 */
public class X2C0_Activity_Failure implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources resources = ctx.getResources();
        LinearLayout linearLayout00 = new LinearLayout(ctx);
        linearLayout00.setBackgroundResource(R.drawable.bg_success_failure_link);
        linearLayout00.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout10 = new RelativeLayout(ctx);
        // A height of 0dp with weight 1 on both halves splits the root's height evenly; for
        // example, a 1600 px root gives each half 800 px.
        LinearLayout.LayoutParams relativeLayout10LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0F, resources.getDisplayMetrics()));
        relativeLayout10LayoutParams.weight = 1;
        relativeLayout10.setLayoutParams(relativeLayout10LayoutParams);
        linearLayout00.addView(relativeLayout10);
        ImageView imageView20 = new ImageView(ctx);
        RelativeLayout.LayoutParams imageView20LayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150F, resources.getDisplayMetrics()));
        // The id is assigned before the text view's ALIGN_TOP rule refers to it.
        imageView20.setId(R.id.cry_pikaqiu);
        imageView20.setImageResource(R.drawable.failure_pikaqiu_cry);
        imageView20LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView20.setLayoutParams(imageView20LayoutParams);
        relativeLayout10.addView(imageView20);
        XLTextView xLTextView21 = new XLTextView(ctx);
        RelativeLayout.LayoutParams xLTextView21LayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        xLTextView21.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50F);
        // parseColor reads the hex string as an opaque RGB color.
        xLTextView21.setTextColor(Color.parseColor("#fda245"));
        xLTextView21LayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.cry_pikaqiu);
        // ALIGN_TOP plus a 180dp top margin puts the text's top 30dp below the bottom of the 150dp
        // image.
        xLTextView21LayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180F, resources.getDisplayMetrics());
        xLTextView21LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        xLTextView21.setText(R.string.Failure);
        xLTextView21.setLayoutParams(xLTextView21LayoutParams);
        relativeLayout10.addView(xLTextView21);
        RelativeLayout relativeLayout11 = new RelativeLayout(ctx);
        LinearLayout.LayoutParams relativeLayout11LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0F, resources.getDisplayMetrics()));
        relativeLayout11LayoutParams.weight = 1;
        relativeLayout11.setLayoutParams(relativeLayout11LayoutParams);
        linearLayout00.addView(relativeLayout11);
        ImageButton imageButton22 = new ImageButton(ctx);
        // The (int) cast truncates the pixel value; for example, 60dp at density 1.5 gives 90 px.
        RelativeLayout.LayoutParams imageButton22LayoutParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, resources.getDisplayMetrics()));
        // FIT_XY stretches the icon to fill the space left inside the padding.
        imageButton22.setScaleType(ImageView.ScaleType.FIT_XY);
        imageButton22.setId(R.id.btn_menu);
        imageButton22.setImageResource(R.drawable.menu);
        // The background drawable is set separately from the icon image, so it fills the whole
        // 60dp button.
        imageButton22.setBackgroundResource(R.drawable.btn_shape_menu);
        imageButton22LayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, resources.getDisplayMetrics());
        imageButton22LayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, resources.getDisplayMetrics());
        imageButton22.setLayoutParams(imageButton22LayoutParams);
        relativeLayout11.addView(imageButton22);
        // 10dp of padding on each side leaves a 40dp square for the icon.
        imageButton22.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()));
        ImageButton imageButton23 = new ImageButton(ctx);
        RelativeLayout.LayoutParams imageButton23LayoutParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, resources.getDisplayMetrics()));
        imageButton23.setScaleType(ImageView.ScaleType.FIT_XY);
        imageButton23.setId(R.id.btn_refresh);
        imageButton23.setImageResource(R.drawable.refresh);
        imageButton23.setBackgroundResource(R.drawable.btn_shape_refresh);
        imageButton23LayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, resources.getDisplayMetrics());
        imageButton23LayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, resources.getDisplayMetrics());
        // ALIGN_PARENT_RIGHT with a 50dp rightMargin mirrors the menu button's left placement.
        imageButton23LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imageButton23.setLayoutParams(imageButton23LayoutParams);
        relativeLayout11.addView(imageButton23);
        imageButton23.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.getDisplayMetrics()));
        // The root gets no LayoutParams here; whatever parent it is added to decides its size.
        return linearLayout00;
    }
}
