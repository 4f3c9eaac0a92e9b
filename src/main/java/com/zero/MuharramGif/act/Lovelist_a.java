/*
 * Shows a two-column grid of three bundled videos and opens a player screen for the tapped item.
 * An AdMob interstitial and a Facebook native ad are shown around the grid. onCreate builds the
 * video list before the layout, then prepares an interstitial that reloads after each close. It
 * requests a native ad only when AdConfig enables an ad network and PrefsHelper.isTimeElapsed
 * reports true, and a native ad error saves a time through PrefsHelper.saveLastTime. A grid item
 * click starts Lovevidshow_a with the whole list and the tapped position, then shows the
 * interstitial if one has loaded.
 */
package com.zero.MuharramGif.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.adapt.Lovevid_adapt;
import com.zero.MuharramGif.util.AdConfig;
import com.zero.MuharramGif.util.AnalyticsHelper;
import com.zero.MuharramGif.util.PrefsHelper;
import com.zero.MuharramGif.dao.Lovevideomd;

import java.util.ArrayList;
import java.util.List;

public class Lovelist_a extends AppCompatActivity {
    /**
     * A fixed list of three entries filled in onCreate. It is handed whole to the adapter and to
     * the player intent.
     */
    ArrayList<Lovevideomd> videos = new ArrayList<>();
    /**
     * Kept as a field so that onDestroy can destroy it. It is set only after a native ad has been
     * bound.
     */
    MediaView mediaView;
    NativeAd nativeAd;
    LinearLayout nativeAdView;
    NativeAdLayout adLayout;
    private RecyclerView videoRecycler;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar with the fullscreen flag.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AdConfig.isAdmobEnabled(this)) {
            if (interstitialAd != null) {
                interstitialAd = null;
            }
            interstitialAd = new InterstitialAd(this);
            String admob_Inters = getString(R.string.adx_ints);
            // With an empty unit id nothing is loaded, so the isLoaded() check in the item click
            // never shows an ad.
            if (admob_Inters != null && !TextUtils.isEmpty(admob_Inters)) {
                interstitialAd.setAdUnitId(admob_Inters);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Every click is tagged with the single placement "video", because this
                        // screen has only one show point.
                        AnalyticsHelper.logEvent(Lovelist_a.this, "2_adx_inter", "click", "video");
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
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Reloads after each close, so the next video tap can show another ad.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        // Bundled raw video resources, addressed by resource id
        String path = "android.resource://" + this.getPackageName() + "/";
        // Each URI is the package resource prefix followed by a numeric resource id. Titles are
        // empty strings.
        this.videos.add(new Lovevideomd("", path + "2131558400"));
        this.videos.add(new Lovevideomd("", path + "2131558401"));
        this.videos.add(new Lovevideomd("", path + "2131558402"));


        setContentView(R.layout.layout_lovelist);

        try {
            if (AdConfig.isAdmobEnabled(this) || AdConfig.isFacebookEnabled(this)) {
                // getInstance is called, with its result unused, before each static PrefsHelper
                // call here and in onError. Keep that order when adding calls.
                PrefsHelper.getInstance(this);
                if (PrefsHelper.isTimeElapsed()) {
                    // The native placement id comes from a string resource, and an empty id skips
                    // the native ad entirely.
                    String place = getString(R.string.fb_native1);
                    if (!TextUtils.isEmpty(place)) {
                        // The container is looked up before the ad is created, and onAdLoaded
                        // returns early if it was not found.
                        adLayout = findViewById(R.id.home_native_con);
                        nativeAd = new NativeAd(this, place);
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // On a load error, saves the last time through PrefsHelper and
                                // logs the SDK's error message as the event label.
                                PrefsHelper.getInstance(Lovelist_a.this);
                                PrefsHelper.saveLastTime();
                                AnalyticsHelper.logEvent(Lovelist_a.this, "fb_ad_error", "error", adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ignores callbacks for any ad other than the current nativeAd
                                // instance.
                                if (nativeAd == null || nativeAd != ad) {
                                    return;
                                }
                                AnalyticsHelper.logEvent(Lovelist_a.this, "2_fb_native", "success", "videolist");
                                if (adLayout == null || nativeAd == null) {
                                    return;
                                }
                                // The old registration is cleared first, then a freshly inflated
                                // fb_native layout replaces whatever the container held.
                                if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                                    nativeAd.unregisterView();
                                    nativeAdView = (LinearLayout) LayoutInflater.from(Lovelist_a.this).inflate(R.layout.fb_native, adLayout, false);
                                    adLayout.removeAllViews();
                                    adLayout.addView(nativeAdView);

                                    LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                                    // The ad choices view is rebuilt and placed at index 0 of its
                                    // cleared container.
                                    AdOptionsView adOptionsView = new AdOptionsView(Lovelist_a.this, nativeAd, adLayout);
                                    adChoicesContainer.removeAllViews();
                                    adChoicesContainer.addView(adOptionsView, 0);

                                    AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                                    TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                                    mediaView = nativeAdView.findViewById(R.id.native_ad_media);
                                    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                                    TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                                    TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                                    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                    nativeAdBody.setText(nativeAd.getAdBodyText());
                                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                    // Without a call to action the button becomes INVISIBLE but
                                    // keeps its place in the layout.
                                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                                    // The icon, the button and the media are clickable, and the
                                    // title and body are not. The button is registered even when
                                    // it is invisible.
                                    List<View> clickableViews = new ArrayList<>();
                                    clickableViews.add(nativeAdIcon);
                                    clickableViews.add(nativeAdCallToAction);
                                    clickableViews.add(mediaView);
                                    nativeAd.registerViewForInteraction(nativeAdView, mediaView, nativeAdIcon, clickableViews);

                                    // Marks each view with its native component role for the ad
                                    // SDK.
                                    NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
                                    NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
                                    NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
                                    NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
                                    NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                AnalyticsHelper.logEvent(Lovelist_a.this, "2_fb_native", "click", "videolist");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                AnalyticsHelper.logEvent(Lovelist_a.this, "2_fb_native", "show", "videolist");
                            }
                        });

                        nativeAd.loadAd();
                    }
                }
            }
        } catch (Exception e) {
        }


        // The grid is set up after the ad block, and because that block swallows any exception,
        // the list appears even when ad setup fails.
        this.videoRecycler = this.findViewById(R.id.vidlist_view);
        // Two columns, so the three videos fill one full row and one half row.
        this.videoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        Lovevid_adapt videoAdapter = new Lovevid_adapt(this, this.videos);
        this.videoRecycler.setAdapter(videoAdapter);
        // The click listener is assigned directly to the adapter's public field after setAdapter.
        videoAdapter.listener = new Lovevid_adapt.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AnalyticsHelper.logEvent(Lovelist_a.this, "2_show", "show", "video");
                Intent intent = new Intent(Lovelist_a.this, Lovevidshow_a.class);
                // The player receives the full list plus the tapped index in the posits extra. The
                // request code 106 differs from the home screen's 105.
                intent.putExtra("posits", position);
                intent.putParcelableArrayListExtra("data", videos);
                startActivityForResult(intent, 106);

                // Shown after the player starts, and only when AdMob is enabled and an ad has
                // finished loading.
                if (AdConfig.isAdmobEnabled(Lovelist_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                    AnalyticsHelper.logEvent(Lovelist_a.this, "2_adx_inter", "show", "video");
                    interstitialAd.show();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MediaView is destroyed before the native ad is unregistered and destroyed.
        if (mediaView != null) {
            mediaView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
