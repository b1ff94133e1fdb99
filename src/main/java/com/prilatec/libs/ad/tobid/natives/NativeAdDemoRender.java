/*
 * Renders ToBid native ads by itself in two steps. createView inflates the small layout for
 * small-image ads, or the normal layout otherwise, and stores that layout's child views in fields.
 * renderAdView later fills those stored fields, shows only the area that fits the ad's pattern
 * type, binds images or video, and registers the click views. Calls must run in that order:
 * renderAdView writes to whatever views the most recent createView stored, not to children of the
 * view it is given.
 */
package com.prilatec.libs.ad.tobid.natives;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdDataType;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.NativeAdItemNormalBinding;
import com.prilatec.linkgame.databinding.NativeAdItemSmallBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * tobid 自渲染原生广告: 小图用 native_ad_item_small, 其余用 native_ad_item_normal
 */
public class NativeAdDemoRender implements WMNativeAdRender<WMNativeAdData> {
    /**
     * This field and those below are null until createView runs. Each call to createView
     * overwrites them with the children of the new layout.
     */
    private TextView textTitle;
    private TextView textDesc;
    private Button btnCta;
    private ImageView imgLogo;
    private ImageView channelAdLogo;
    private ImageView imgPoster;
    private ImageView ivDislike;
    private FrameLayout mediaLayout;
    private LinearLayout native3imgAdContainer;
    private List<ImageView> imgGroup;
    private LinearLayout videoBtnContainer;
    private Button btnPlay;
    private Button btnPause;
    private Button btnStop;

    @Override
    public View createView(Context context, int adPatternType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both layout bindings expose the same child names, so the two branches fill the fields
        // the same way. Only the inflated XML differs.
        if (adPatternType == WMNativeAdDataType.NATIVE_SMALL_IMAGE_AD) {
            NativeAdItemSmallBinding binding = NativeAdItemSmallBinding.inflate(inflater);
            textTitle = binding.textTitle;
            textDesc = binding.textDesc;
            btnCta = binding.btnCta;
            imgLogo = binding.imgLogo;
            channelAdLogo = binding.channelAdLogo;
            imgPoster = binding.imgPoster;
            ivDislike = binding.ivDislike;
            mediaLayout = binding.mediaLayout;
            native3imgAdContainer = binding.native3imgAdContainer;
            // This is a fixed-size list of the three group images, used as is by the three-image
            // branch.
            imgGroup = Arrays.asList(binding.img1, binding.img2, binding.img3);
            videoBtnContainer = binding.videoBtnContainer;
            btnPlay = binding.btnPlay;
            btnPause = binding.btnPause;
            btnStop = binding.btnStop;
            return binding.getRoot();
        }
        NativeAdItemNormalBinding binding = NativeAdItemNormalBinding.inflate(inflater);
        textTitle = binding.textTitle;
        textDesc = binding.textDesc;
        btnCta = binding.btnCta;
        imgLogo = binding.imgLogo;
        channelAdLogo = binding.channelAdLogo;
        imgPoster = binding.imgPoster;
        ivDislike = binding.ivDislike;
        mediaLayout = binding.mediaLayout;
        native3imgAdContainer = binding.native3imgAdContainer;
        imgGroup = Arrays.asList(binding.img1, binding.img2, binding.img3);
        videoBtnContainer = binding.videoBtnContainer;
        btnPlay = binding.btnPlay;
        btnPause = binding.btnPause;
        btnStop = binding.btnStop;
        return binding.getRoot();
    }

    @Override
    public void renderAdView(View view, WMNativeAdData adData) {
        Context context = view.getContext();
        textTitle.setText(adData.getTitle());
        textDesc.setText(adData.getDesc());
        btnCta.setText(adData.getCTAText());
        String iconUrl = adData.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            // The icon is fetched through App.getBitmap, which hands the bitmap to imgLogo's
            // setImageBitmap. A null or empty URL skips this, leaving imgLogo as inflated.
            App.getBitmap(iconUrl, imgLogo::setImageBitmap);
        }
        Bitmap adLogo = adData.getAdLogo();
        if (adLogo != null) {
            channelAdLogo.setImageBitmap(adLogo);
        }

        // These are wrapped in ArrayList because Arrays.asList and singletonList give lists that
        // cannot grow. The branches below add to creativeViews.
        List<View> clickViews = new ArrayList<>(Arrays.asList(textTitle, textDesc, imgLogo));
        List<View> creativeViews = new ArrayList<>(Collections.singletonList(btnCta));
        // Every optional area is hidden first, so only the one chosen below is shown. btnStop is
        // never made visible again.
        mediaLayout.setVisibility(View.GONE);
        videoBtnContainer.setVisibility(View.GONE);
        native3imgAdContainer.setVisibility(View.GONE);
        imgPoster.setVisibility(View.GONE);
        btnStop.setVisibility(View.GONE);
        int patternType = adData.getAdPatternType();
        // The pattern type comes from the ad data here, while createView picked the layout from
        // the type passed to it.
        if (patternType == WMNativeAdDataType.NATIVE_VIDEO_AD) {
            // 视频
            mediaLayout.setVisibility(View.VISIBLE);
            videoBtnContainer.setVisibility(View.VISIBLE);
            // Play and pause only call into the ad data. The bound media view does the playing.
            btnPlay.setOnClickListener(v -> adData.startVideo());
            btnPause.setOnClickListener(v -> adData.pauseVideo());
            adData.bindMediaView(context, mediaLayout);
            creativeViews.add(mediaLayout);
        } else if (patternType == WMNativeAdDataType.NATIVE_GROUP_IMAGE_AD) {
            // 三图
            native3imgAdContainer.setVisibility(View.VISIBLE);
            // The three views in imgGroup are handed over together, and all of them become
            // creative click targets.
            adData.bindImageViews(context, imgGroup, 0);
            creativeViews.addAll(imgGroup);
        } else {
            // 大图, 小图
            imgPoster.setVisibility(View.VISIBLE);
            // The single poster view is wrapped in a one-element list to fit the same binding call
            // used for group images.
            adData.bindImageViews(context, Collections.singletonList(imgPoster), 0);
            creativeViews.add(imgPoster);
        }
        // This runs last, after each branch has added its views to creativeViews. The whole lists
        // are registered together with ivDislike as the dislike view.
        adData.bindViewForInteraction(context, view, clickViews, creativeViews, ivDislike);
    }
}
