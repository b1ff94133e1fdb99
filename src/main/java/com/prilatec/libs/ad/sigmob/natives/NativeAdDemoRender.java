/*
 * Builds the view for one Sigmob native ad. getNativeAdView inflates the normal item layout, fills
 * title, description and button text from the ad data, and registers which views count as ordinary
 * clicks and which as creative clicks. It then binds the media area and returns the layout root.
 */
package com.prilatec.libs.ad.sigmob.natives;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.linkgame.databinding.NativeAdItemNormalBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Sigmob 原生广告 自渲染: 标题, 描述, 按钮, 媒体视图 渲染到 native_ad_item_normal
 */
public class NativeAdDemoRender {

    public View getNativeAdView(Activity activity, WindNativeAdData adData, WindNativeAdData.NativeADEventListener nativeADEventListener, WindNativeAdData.NativeADMediaListener nativeADMediaListener) {
        NativeAdItemNormalBinding binding = NativeAdItemNormalBinding.inflate(activity.getLayoutInflater());
        binding.textTitle.setText(adData.getTitle());
        binding.textDesc.setText(adData.getDesc());
        binding.btnCta.setText(adData.getCTAText());

        //可以被点击的view
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.textTitle);
        clickableViews.add(binding.textDesc);
        clickableViews.add(binding.mediaLayout);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(binding.btnCta);
        // The title, description and media area go in as ordinary click targets. The
        // call-to-action button is the only creative view. ivDislike is the dislike view, and
        // events go to nativeADEventListener.
        adData.bindViewForInteraction(binding.getRoot(), clickableViews, creativeViewList, binding.ivDislike, nativeADEventListener);
        // The video or image is drawn into mediaLayout, the same view already listed as clickable.
        adData.bindMediaView(binding.mediaLayout, nativeADMediaListener);
        return binding.getRoot();
    }
}
