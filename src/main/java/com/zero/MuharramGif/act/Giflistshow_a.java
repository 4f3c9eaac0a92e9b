/*
 * Shows a screen of four cards, each opening Listgif_a with one pack from the list passed in the
 * launching intent's "data" extra, and fills a banner container with a Facebook native banner ad.
 * When AdMob is enabled, onCreate loads one interstitial that a card tap shows if it is ready, and
 * closing it loads the next one. Taps, ad loads, shows and clicks are reported through
 * AnalyticsHelper. lastAdPlacement carries the tapped card's label from the tap to the
 * interstitial's click callback. The banner ad is released in onDestroy, and onPause and onResume
 * pair the MobclickAgent session calls.
 */
package com.zero.MuharramGif.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.util.AdConfig;
import com.zero.MuharramGif.util.AnalyticsHelper;
import com.zero.MuharramGif.dao.Lovegifsm;

import java.util.ArrayList;
import java.util.List;

public class Giflistshow_a extends AppCompatActivity  {
    /**
     * Container looked up in inflateAd; its children are replaced each time a banner is filled in.
     */
    NativeAdLayout nativeAdLayout;
    InterstitialAd interstitialAd;//adx全屏广告
    LinearLayout nativeBannerView;
    /**
     * Kept as a field so the listener can ignore callbacks from any other ad and onDestroy can
     * release it.
     */
    NativeBannerAd nativeBannerAd;
    /**
     * Replaced in onCreate by the intent's "data" extra. The card handlers read indexes 0 to 3, so
     * the list must hold at least four packs. If the extra is absent the field becomes null and a
     * tap throws NullPointerException.
     */
    ArrayList<Lovegifsm> gifPacks=new ArrayList<>();
    /**
     * Label of the card whose tap last showed the interstitial, such as "2_gif_3"; it is null
     * until the first show.
     */
    String lastAdPlacement;






    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化adx全屏广告
        if(AdConfig.isAdmobEnabled(this)){
            if(interstitialAd!=null){
                interstitialAd=null;
            }
            interstitialAd=new InterstitialAd(this);
            String id= getString(R.string.adx_ints);
            if(id!=null&&!TextUtils.isEmpty(id)){
                interstitialAd.setAdUnitId(id);
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // A click is logged only after a tap has shown the ad and set the
                        // placement label.
                        if(lastAdPlacement==null||"".equals(lastAdPlacement)){
                            return;
                        }
                        AnalyticsHelper.logEvent(Giflistshow_a.this,"2_adx_inter","click",lastAdPlacement);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // A shown interstitial is used up, so the next one is requested here;
                        // without this, no later tap could show an ad.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
                // First load. A tap before it finishes finds isLoaded false and opens the list
                // without an ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        }

        Intent intent = getIntent();
       gifPacks= intent.getParcelableArrayListExtra("data");
        // The layout must be set before the findViewById calls below and before inflateAd looks up
        // the banner container.
        setContentView(R.layout.layout_giflistshows);
        //配置FB横幅广告
        try{
            // The banner loads when either ad network flag is on. Any exception in this setup is
            // swallowed, so the cards below are still wired.
            if(AdConfig.isAdmobEnabled(this)||AdConfig.isFacebookEnabled(this)){
                String nativBanner1 =getString(R.string.fb_nativebanner1);
                if(!TextUtils.isEmpty(nativBanner1)){
                    nativeBannerAd = new NativeBannerAd(this, nativBanner1);
                    NativeAdListener nativeAdListener = new NativeAdListener() {

                        //广告加载完成后填充视图
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ignores callbacks for any ad other than the one currently held in
                            // the field.
                            if (nativeBannerAd == null || nativeBannerAd != ad) {
                                return;
                            }
                            AnalyticsHelper.logEvent(Giflistshow_a.this,"2_fb_nativebanner","load","كل صور محرم ");
                            inflateAd(nativeBannerAd, Giflistshow_a.this);
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            AnalyticsHelper.logEvent(Giflistshow_a.this,"2_fb_nativebanner","click","كل صور محرم ");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            AnalyticsHelper.logEvent(Giflistshow_a.this,"2_fb_nativebanner","show","كل صور محرم ");
                        }
                    };
                    nativeBannerAd.setAdListener(nativeAdListener);
                    nativeBannerAd.loadAd();
                }
            }} catch (Exception e) {}

        // Each card maps to a fixed pack index and label: card 1 opens index 2 as "2_gif_1", card
        // 2 index 0 as "2_gif_3", card 3 index 1 as "2_gif_4", and card 4 index 3 as "2_gif_2".
        findViewById(R.id.gif_cardview1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(Giflistshow_a.this,"2_show","show","2_gif_1");
                Intent intent = new Intent(Giflistshow_a.this, Listgif_a.class);
                intent.putExtra("data", gifPacks.get(2));
                intent.putExtra("titles","صور محرم 1");
                // The list screen starts first and the interstitial, if ready, is shown right
                // after. Request code 107 is shared by all four cards.
                startActivityForResult(intent, 107);
                //如果加载成功就显示adx全屏广告
                if(!AdConfig.isAdmobEnabled(Giflistshow_a.this)){
                    return;
                }
                // lastAdPlacement is set before show() so that a click on this ad is logged under
                // this card.
                if(interstitialAd!=null&&interstitialAd.isLoaded()){
                    lastAdPlacement="2_gif_1";
                    AnalyticsHelper.logEvent(Giflistshow_a.this,"2_adx_inter","show","2_gif_1");
                    interstitialAd.show();
                }

            }
        });  findViewById(R.id.gif_cardview2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(Giflistshow_a.this,"2_show","show","2_gif_3");
                Intent intent = new Intent(Giflistshow_a.this, Listgif_a.class);
                intent.putExtra("data", gifPacks.get(0));
                intent.putExtra("titles","صور محرم 3");
                startActivityForResult(intent, 107);
                //如果加载成功就显示adx全屏广告
                if(!AdConfig.isAdmobEnabled(Giflistshow_a.this)){
                    return;
                }
                if(interstitialAd!=null&&interstitialAd.isLoaded()){
                    lastAdPlacement="2_gif_3";
                    AnalyticsHelper.logEvent(Giflistshow_a.this,"2_adx_inter","show","2_gif_3");
                    interstitialAd.show();
                }
            }
        });
        findViewById(R.id.gif_cardview3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(Giflistshow_a.this,"2_show","show","2_gif_4");
                Intent intent = new Intent(Giflistshow_a.this, Listgif_a.class);
                intent.putExtra("data", gifPacks.get(1));
                intent.putExtra("titles","صور محرم");
                startActivityForResult(intent, 107);
                //如果加载成功就显示adx全屏广告
                if(!AdConfig.isAdmobEnabled(Giflistshow_a.this)){
                    return;
                }
                if(interstitialAd!=null&&interstitialAd.isLoaded()){
                    lastAdPlacement="2_gif_4";
                    AnalyticsHelper.logEvent(Giflistshow_a.this,"2_adx_inter","show","2_gif_4");
                    interstitialAd.show();
                }
            }
        });
        findViewById(R.id.gif_cardview4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(Giflistshow_a.this,"2_show","show","2_gif_2");
                Intent intent = new Intent(Giflistshow_a.this, Listgif_a.class);
                intent.putExtra("data", gifPacks.get(3));
                intent.putExtra("titles","صور محرم 2");
                startActivityForResult(intent, 107);
                //如果加载成功就显示adx全屏广告
                if(!AdConfig.isAdmobEnabled(Giflistshow_a.this)){
                    return;
                }
                if(interstitialAd!=null&&interstitialAd.isLoaded()){
                    lastAdPlacement="2_gif_2";
                    AnalyticsHelper.logEvent(Giflistshow_a.this,"2_adx_inter","show","2_gif_2");
                    interstitialAd.show();
                }

            }
        });

    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregistering before destroy detaches the ad from the views registered in inflateAd.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }

    }
    /**
     * Fills the banner container from a loaded ad. It replaces the container's content with a
     * fresh stickfb_native_banner view, adds the AdChoices view and sets the text fields. It then
     * registers the icon, the title and, when present, the call-to-action.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, Context context) {
        // Returns without touching any view when the ad is missing, not loaded or invalidated.
        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded() || nativeBannerAd.isAdInvalidated()) {
            return;
        }

        // Clears any earlier registration so that registerViewForInteraction below binds only the
        // new views.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.stickfb_native_banner, nativeAdLayout, false);
        // The view is inflated with attachToRoot false and added after removeAllViews, so the
        // container holds exactly one banner even if this runs again.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeBannerView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        if (nativeBannerAd.hasCallToAction()) {
            clickableViews.add(nativeAdCallToAction);
        }

        // The icon view receives the ad's icon. Only the title and, when present, the
        // call-to-action respond to clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerView, nativeAdIconView, clickableViews);
    }




    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so that analytics sees one session span for each period the screen
        // is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
