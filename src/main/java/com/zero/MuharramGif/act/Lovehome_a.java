/*
 * Shows the home screen and routes taps to the GIF and video list screens. onCreate prepares an
 * AdMob interstitial and a Facebook native banner when AdConfig allows, then starts PacksLoadTask
 * to load the GIF packs off the main thread. The code attaches the seven click listeners only in
 * the task's onPostExecute, together with storing the loaded list in gifPacks. Each tap in onClick
 * opens a list screen with one pack, the whole list or no pack, and logs an analytics event. Most
 * taps then show the interstitial if one has loaded, first recording the placement in adPlacement
 * so the interstitial's click callback can label the click.
 */
package com.zero.MuharramGif.act;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zero.MuharramGif.sticker.StickerPackLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Lovehome_a extends AppCompatActivity implements View.OnClickListener {

    /**
     * Packs loaded by PacksLoadTask. It is null until the task finishes, and it stays null when
     * loading fails, because onPostExecute stores the pair's second value either way. Every pack
     * branch in onClick checks it before indexing.
     */
    private ArrayList<Lovegifsm> gifPacks;
    LinearLayout nativeBannerView;
    NativeBannerAd nativeBannerAd;
    InterstitialAd interstitialAd;
    NativeAdLayout adLayout;
    /**
     * Placement tag of the last interstitial shown from onClick. The interstitial's onAdClicked
     * reads it to label the click event, and it logs nothing while the tag is null or empty, which
     * is the case before the first show.
     */
    String adPlacement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is added only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (AdConfig.isAdmobEnabled(this)) {
            if (interstitialAd != null) {
                interstitialAd = null;
            }
            interstitialAd = new InterstitialAd(this);
            String admob_Inters = getString(R.string.adx_ints);
            // The ad unit id comes from a string resource. When it is empty, no unit id, listener
            // or load request is set. onClick shows the ad only when isLoaded() reports true.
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
                        // adPlacement holds whichever placement onClick set most recently, so a
                        // click is credited to the last show point.
                        if (adPlacement != null && !"".equals(adPlacement)) {
                            AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "click", adPlacement);
                        }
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
                        // A fresh ad is requested as soon as one is closed, so a later tap in
                        // onClick can find a loaded interstitial again.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
                // This is the first load request. Until it completes, the isLoaded() checks in
                // onClick skip showing the ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        setContentView(R.layout.activity_main);

        try {
            // The native banner is requested when either ad network is enabled, not only Facebook.
            // Any exception thrown while setting it up is swallowed, so the pack loading below
            // still runs.
            if (AdConfig.isAdmobEnabled(this) || AdConfig.isFacebookEnabled(this)) {
                String place = getString(R.string.fb_nativebanner1);
                if (!TextUtils.isEmpty(place)) {
                    nativeBannerAd = new NativeBannerAd(this, place);
                    nativeBannerAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ignores callbacks that belong to any ad other than the current
                            // nativeBannerAd instance.
                            if (nativeBannerAd == null || nativeBannerAd != ad) {
                                return;
                            }
                            AnalyticsHelper.logEvent(Lovehome_a.this, "2_fb_nativebanner", "load", "home");
                            // The banner is bound only to an ad that is loaded and not
                            // invalidated. Before the new layout is bound, unregisterView clears
                            // any earlier registration.
                            if (nativeBannerAd != null && nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated()) {
                                nativeBannerAd.unregisterView();
                                adLayout = findViewById(R.id.native_banner_ad_container);
                                // The banner is inflated with attachToRoot false and added by hand
                                // after the container is cleared, so a repeated load replaces the
                                // banner instead of stacking a second one.
                                nativeBannerView = (LinearLayout) LayoutInflater.from(Lovehome_a.this).inflate(R.layout.stickfb_native_banner, adLayout, false);
                                adLayout.removeAllViews();
                                adLayout.addView(nativeBannerView);

                                RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
                                // The ad choices view is rebuilt for each load and inserted at
                                // index 0 of its cleared container.
                                AdOptionsView adOptionsView = new AdOptionsView(Lovehome_a.this, nativeBannerAd, adLayout);
                                adChoicesContainer.removeAllViews();
                                adChoicesContainer.addView(adOptionsView, 0);

                                TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
                                TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
                                TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
                                AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
                                Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

                                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                                // Without a call to action the button becomes INVISIBLE rather
                                // than GONE, so it still takes up its space in the banner layout.
                                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                                // Only the title and, when present, the call-to-action button are
                                // clickable. The icon view is passed separately to
                                // registerViewForInteraction.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                if (nativeBannerAd.hasCallToAction()) {
                                    clickableViews.add(nativeAdCallToAction);
                                }
                                nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            AnalyticsHelper.logEvent(Lovehome_a.this, "2_fb_nativebanner", "click", "home");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            AnalyticsHelper.logEvent(Lovehome_a.this, "2_fb_nativebanner", "show", "home");
                        }
                    });

                    nativeBannerAd.loadAd();
                }
            }
        } catch (Exception e) {
        }

        // The task is started after setContentView, because its onPostExecute looks up views in
        // this layout to attach the listeners.
        loadTask = new PacksLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and destroys the native banner when the screen goes away.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
    }

    /**
     * Dispatches on the view id through nested inequality checks, and every pack branch first
     * confirms that gifPacks is non-null and non-empty. Each view maps to a pack index:
     * banner_rl_view to 2, gif_click_llview1 to 0, gif_click_llview2 and more_list to 1, and
     * giflist_view to 3. listbanner passes the whole list to Giflistshow_a, and vidlist_view opens
     * Lovelist_a with no pack. Every screen is started with request code 105. Example: a tap on
     * more_list passes the first three checks, fails the fourth, and lands in the branch that
     * sends gifPacks.get(1).
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.banner_rl_view) {
            if (id != R.id.vidlist_view) {
                if (id != R.id.listbanner) {
                    if (id != R.id.more_list) {
                        if (id == R.id.giflist_view) {
                            if (gifPacks != null && !gifPacks.isEmpty()) {
                                // Opens Listgif_a with pack 3, using a fixed Arabic caption as the
                                // titles extra.
                                Intent intent = new Intent(Lovehome_a.this, Listgif_a.class);
                                intent.putExtra("data", gifPacks.get(3));
                                intent.putExtra("titles", "صور محرم 2");
                                startActivityForResult(intent, 105);

                                // The interstitial is requested after the list screen has started.
                                // It is skipped when AdMob is disabled or no ad has finished
                                // loading.
                                if (AdConfig.isAdmobEnabled(Lovehome_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                                    // Set before show, so that onAdClicked can tag a click with
                                    // this placement.
                                    adPlacement = "gif_3";
                                    AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "show", adPlacement);
                                    interstitialAd.show();
                                }
                            }
                        } else if (id != R.id.gif_click_llview1) {
                            if (id == R.id.gif_click_llview2) {
                                // This branch also skips when the pack at index 1 is null, not
                                // only when the list is empty.
                                if (gifPacks != null && !gifPacks.isEmpty() && gifPacks.get(1) != null) {
                                    // The show event is logged before the screen starts. The
                                    // giflist_view branch logs none.
                                    AnalyticsHelper.logEvent(Lovehome_a.this, "2_show", "show", "gif_5");
                                    Intent intent = new Intent(Lovehome_a.this, Listgif_a.class);
                                    intent.putExtra("data", gifPacks.get(1));
                                    intent.putExtra("titles", "صور محرم 4");
                                    startActivityForResult(intent, 105);

                                    if (AdConfig.isAdmobEnabled(Lovehome_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                                        adPlacement = "gif_5";
                                        AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "show", adPlacement);
                                        interstitialAd.show();
                                    }
                                }
                            }
                        } else if (gifPacks != null && !gifPacks.isEmpty() && gifPacks.get(0) != null) {
                            Intent intent = new Intent(Lovehome_a.this, Listgif_a.class);
                            intent.putExtra("data", gifPacks.get(0));
                            intent.putExtra("titles", "صور محرم 3");
                            startActivityForResult(intent, 105);

                            if (AdConfig.isAdmobEnabled(Lovehome_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                                adPlacement = "gif_4";
                                AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "show", adPlacement);
                                interstitialAd.show();
                            }
                        }
                    } else if (gifPacks != null && !gifPacks.isEmpty() && gifPacks.get(1) != null) {
                        AnalyticsHelper.logEvent(Lovehome_a.this, "2_show", "show", "gif_2");
                        Intent intent = new Intent(Lovehome_a.this, Listgif_a.class);
                        intent.putExtra("data", gifPacks.get(1));
                        intent.putExtra("titles", "صور محرم");
                        startActivityForResult(intent, 105);

                        if (AdConfig.isAdmobEnabled(Lovehome_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                            adPlacement = "gif_2";
                            AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "show", adPlacement);
                            interstitialAd.show();
                        }
                    }
                } else if (gifPacks != null && !gifPacks.isEmpty()) {
                    AnalyticsHelper.logEvent(Lovehome_a.this, "2_show", "show", "gif_6");
                    Intent intent = new Intent(Lovehome_a.this, Giflistshow_a.class);
                    // The whole list goes to Giflistshow_a as parcelables, which ties Lovegifsm to
                    // the Parcelable contract.
                    intent.putParcelableArrayListExtra("data", gifPacks);
                    startActivityForResult(intent, 105);

                    if (AdConfig.isAdmobEnabled(Lovehome_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                        adPlacement = "gif_6";
                        AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "show", adPlacement);
                        interstitialAd.show();
                    }
                }
            } else {
                AnalyticsHelper.logEvent(Lovehome_a.this, "2_show", "show", "videolist");
                // Lovelist_a builds its own video list, so no extras are passed.
                Intent intent = new Intent(Lovehome_a.this, Lovelist_a.class);
                startActivityForResult(intent, 105);

                if (AdConfig.isAdmobEnabled(Lovehome_a.this) && interstitialAd != null && interstitialAd.isLoaded()) {
                    adPlacement = "videolist";
                    AnalyticsHelper.logEvent(Lovehome_a.this, "2_adx_inter", "show", adPlacement);
                    interstitialAd.show();
                }
            }
        } else if (gifPacks != null && !gifPacks.isEmpty() && gifPacks.get(2) != null) {
            AnalyticsHelper.logEvent(Lovehome_a.this, "2_show", "show", "gif_1");
            Intent intent = new Intent(Lovehome_a.this, Listgif_a.class);
            intent.putExtra("data", gifPacks.get(2));
            intent.putExtra("titles", "صور محرم 1");
            startActivityForResult(intent, 105);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, kept paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private List<Integer> pageIndexes = new ArrayList<>();
    /**
     * The task started in onCreate.
     */
    private PacksLoadTask loadTask;

    /**
     * Loads the packs off the main thread and returns a Pair: first holds an error text, and
     * second holds the list. Only on success is second non-null and first null.
     */
    static final class PacksLoadTask extends AsyncTask<Void, Void, Pair<String, ArrayList<Lovegifsm>>> {
        /**
         * Weak, so a pending task does not keep a finished activity alive. Both loadPacks and
         * onPostExecute stop when the reference has been cleared.
         */
        private WeakReference<Lovehome_a> activityRef;

        PacksLoadTask(Lovehome_a activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns (null, packs) for a non-empty list. An empty list, a cleared activity or an
         * exception from the loader each give an error text with a null list, and an exception is
         * turned into its message instead of escaping the background thread.
         */
        private Pair<String, ArrayList<Lovegifsm>> loadPacks() {
            try {
                // The activity itself is used as the Context on the background thread.
                Context context = this.activityRef.get();
                if (context != null) {
                    ArrayList<Lovegifsm> packs = StickerPackLoader.loadStickerPacks(context);
                    if (packs.size() != 0) {
                        return new Pair<>(null, packs);
                    }

                    return new Pair<>("could not find any packs", null);
                }

                return new Pair<>("could not fetch sticker packs", null);
            } catch (Exception e) {
                return new Pair<>(e.getMessage(), null);
            }
        }

        @Override
        protected Pair<String, ArrayList<Lovegifsm>> doInBackground(Void... voids) {
            return loadPacks();
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<Lovegifsm>> stringListPair) {
            // Runs on the main thread. If the activity has been collected, nothing is updated.
            Lovehome_a activity = this.activityRef.get();
            if (activity != null) {
                // The list is stored even on failure, where it is null, and the error text in
                // first is neither shown nor logged.
                activity.gifPacks = stringListPair.second;
                // Listeners are attached whether or not loading succeeded. After a failure, the
                // pack branches in onClick do nothing, while vidlist_view still opens Lovelist_a.
                activity.findViewById(R.id.banner_rl_view).setOnClickListener(activity);
                activity.findViewById(R.id.gif_click_llview1).setOnClickListener(activity);
                activity.findViewById(R.id.gif_click_llview2).setOnClickListener(activity);
                activity.findViewById(R.id.giflist_view).setOnClickListener(activity);
                activity.findViewById(R.id.vidlist_view).setOnClickListener(activity);
                activity.findViewById(R.id.listbanner).setOnClickListener(activity);
                activity.findViewById(R.id.more_list).setOnClickListener(activity);
            }

        }
    }


}
