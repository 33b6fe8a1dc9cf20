/*
 * Shows a splash screen while it signs the user in to Firebase, anonymously if no user is signed
 * in yet, then reads remote settings and two sets of app slides from the Realtime Database into
 * the StatusHandler singleton. Sign-in leads to loadSplashData, which attaches the database
 * listeners and starts a poll. Every 3000 ms checkData looks at four flag fields and the ourSlides
 * marker. Once all of them are non-empty, startApplication opens HomeActivity 2000 ms later and
 * closes the splash. An interstitial ad and a native ad manager are also set up here, and native
 * ads are requested only when the remote flag is "true".
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the handler of the latest delayed post. Only one post is pending at a time, because
     * each run posts the next one, so onDestroy can cancel it through this field.
     */
    private Handler mHandler;

    /**
     * Set to the most recent instance in onCreate and never cleared here.
     */
    public static SplashActivity spObj;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * These four hold raw remote values as read from the database. Each is null until its listener
     * first fires, or when the node holds nothing, and checkData waits while any of them is null
     * or empty.
     */
    String enableInterstitials;
    String enableNativeAds;
    String enableOurAppsBanner;
    String ratingFrequency;
    /**
     * Deserialized from the two slide nodes, each only inside its own listener and only after a
     * snapshot that exists.
     */
    OurApps ourAppsSlides, ourAppsLargeSlides;
    /**
     * Reassigned between the two slide reads, and each get method attaches its listener to
     * whatever reference this holds at call time.
     */
    private DatabaseReference ourAppsSlidesRef;

    /**
     * Readiness marker for the small slides. It stays empty until assignOurAppSlides sets it to
     * "true", so checkData waits for them; the large slides have no marker and are not waited for.
     */
    String ourSlides = "";

    private FirebaseUser currentUser;
    private FirebaseAuth mAuth;

    public InterstitialAd mInterstitialAd;

    /**
     * Created for 2 native ads in onCreate, but only asked to load in startApplication.
     */
    NativeAdsManager mNativeAdsManager;

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        spObj = this;

        // Without a connection neither sign-in nor the poll starts, so nothing moves the splash on
        // and the toast is the only feedback.
        if (isConnected()) {
            startAuthcheck();
        }
        else {
            Toast.makeText(spObj, "No internet connection.", Toast.LENGTH_SHORT).show();
        }

        // Obtain FirebaseAnalytics reference.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Created and loading whether or not the device is online, and before the remote
        // interstitial flag is known.
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                System.out.println("loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the ad is clicked.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Requests a new ad once the shown one is dismissed, because an interstitial can be
            // shown only once.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        String native_fb_id = getString(R.string.fb_native);
        // Asks for up to 2 native ads per load, and no request is sent until loadAds is called.
        mNativeAdsManager = new NativeAdsManager(this, native_fb_id, 2);

        mNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                System.out.println("ad Loaded");
            }

            @Override
            public void onAdError(AdError error) {
                System.out.println("Native ad error:" + error);
            }
        });

    }

    /**
     * Reaches loadSplashData by one of two paths: straight away for an existing Firebase user, or
     * after an anonymous sign-in.
     */
    private void startAuthcheck() {
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();

        if (currentUser != null) {
            loadSplashData();
        }
        else {
            registerUser();
        }
    }

    /**
     * Signs in anonymously and continues to loadSplashData only on success. A failed sign-in shows
     * a toast and schedules no retry, so the splash stays as it is.
     */
    private void registerUser() {
        if (mAuth != null) {
            mAuth.signInAnonymously()
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                loadSplashData();
                            }
                            else {
                                Toast.makeText(SplashActivity.this, "We regret the issue, Please try again later. Thank you.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Starts every remote read and then the first poll. The reads are asynchronous, so timeDelay
     * is called before any value has arrived.
     */
    private void loadSplashData() {
        // A splash closed before sign-in completed loads nothing.
        if (isFinishing()) {
            return;
        }
        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Each get call must directly follow its own getReference assignment, because the shared
        // ourAppsSlidesRef field is overwritten for the next read.
        ourAppsSlidesRef = mFirebaseInstance.getReference("OurAppsSlides");
        getOurAppsSlides();

        ourAppsSlidesRef = mFirebaseInstance.getReference("OurAppsLargeSlides");
        getOurAppsLargeSlides();

        DatabaseReference interstitialsRef = mFirebaseInstance.getReference("enableInterstitials");

        // addValueEventListener keeps listening, so later changes to this node also overwrite the
        // value here and in StatusHandler while the listener stays attached; a missing node yields
        // null.
        interstitialsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                enableInterstitials = dataSnapshot.getValue(String.class);
                StatusHandler.getInstance().setEnableInterstitials(enableInterstitials);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        DatabaseReference nativeAdsRef = mFirebaseInstance.getReference("enableNativeAds");

        nativeAdsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                enableNativeAds = dataSnapshot.getValue(String.class);
                StatusHandler.getInstance().setEnableNativeAds(enableNativeAds);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        DatabaseReference ourAppsBannerRef = mFirebaseInstance.getReference("enableOurAppsBanner");

        ourAppsBannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                enableOurAppsBanner = dataSnapshot.getValue(String.class);
                StatusHandler.getInstance().setEnableOurAppsBanner(enableOurAppsBanner);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        DatabaseReference ratingFrequencyRef = mFirebaseInstance.getReference("ratingFrequency");

        ratingFrequencyRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ratingFrequency = dataSnapshot.getValue(String.class);
                StatusHandler.getInstance().setRatingFrequency(ratingFrequency);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Schedules the first check 3000 ms out rather than checking now, because the listeners
        // above deliver their values later on the main thread.
        timeDelay();
    }

    /**
     * Reads the small slides node once. A missing node shows a toast and leaves ourSlides empty,
     * so checkData keeps polling.
     */
    public void getOurAppsSlides() {
        ourAppsSlidesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    ourAppsSlides = snapshot.getValue(OurApps.class);
                    assignOurAppSlides();
                } else {
                    Toast.makeText(SplashActivity.this, "Snapshot doesn't exists, please exit the app and try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Copies the nine link and icon pairs into StatusHandler and only then sets ourSlides, so
     * readiness is reported after every slide field is written.
     */
    private void assignOurAppSlides() {
        StatusHandler.getInstance().setOurApp1Link(ourAppsSlides.getOurApp1Link());
        StatusHandler.getInstance().setOurApp1icon(ourAppsSlides.getOurApp1icon());
        StatusHandler.getInstance().setOurApp2Link(ourAppsSlides.getOurApp2Link());
        StatusHandler.getInstance().setOurApp2icon(ourAppsSlides.getOurApp2icon());
        StatusHandler.getInstance().setOurApp3Link(ourAppsSlides.getOurApp3Link());
        StatusHandler.getInstance().setOurApp3icon(ourAppsSlides.getOurApp3icon());
        StatusHandler.getInstance().setOurApp4Link(ourAppsSlides.getOurApp4Link());
        StatusHandler.getInstance().setOurApp4icon(ourAppsSlides.getOurApp4icon());
        StatusHandler.getInstance().setOurApp5Link(ourAppsSlides.getOurApp5Link());
        StatusHandler.getInstance().setOurApp5icon(ourAppsSlides.getOurApp5icon());
        StatusHandler.getInstance().setOurApp6Link(ourAppsSlides.getOurApp6Link());
        StatusHandler.getInstance().setOurApp6icon(ourAppsSlides.getOurApp6icon());
        StatusHandler.getInstance().setOurApp7Link(ourAppsSlides.getOurApp7Link());
        StatusHandler.getInstance().setOurApp7icon(ourAppsSlides.getOurApp7icon());
        StatusHandler.getInstance().setOurApp8Link(ourAppsSlides.getOurApp8Link());
        StatusHandler.getInstance().setOurApp8icon(ourAppsSlides.getOurApp8icon());
        StatusHandler.getInstance().setOurApp9Link(ourAppsSlides.getOurApp9Link());
        StatusHandler.getInstance().setOurApp9icon(ourAppsSlides.getOurApp9icon());

        ourSlides = "true";
    }

    /**
     * Reads the large slides node once, through the reference set just before the call. These
     * values are not part of the readiness check, so HomeActivity may open before they arrive.
     */
    public void getOurAppsLargeSlides() {
        ourAppsSlidesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    ourAppsLargeSlides = snapshot.getValue(OurApps.class);
                    assignOurAppLargeSlides();
                } else {
                    Toast.makeText(SplashActivity.this, "Snapshot doesn't exists, please exit the app and try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Copies the same nine pairs into the Slide-suffixed StatusHandler fields, which are kept
     * apart from the small slides.
     */
    private void assignOurAppLargeSlides() {
        StatusHandler.getInstance().setOurApp1LinkSlide(ourAppsLargeSlides.getOurApp1Link());
        StatusHandler.getInstance().setOurApp1iconSlide(ourAppsLargeSlides.getOurApp1icon());
        StatusHandler.getInstance().setOurApp2LinkSlide(ourAppsLargeSlides.getOurApp2Link());
        StatusHandler.getInstance().setOurApp2iconSlide(ourAppsLargeSlides.getOurApp2icon());
        StatusHandler.getInstance().setOurApp3LinkSlide(ourAppsLargeSlides.getOurApp3Link());
        StatusHandler.getInstance().setOurApp3iconSlide(ourAppsLargeSlides.getOurApp3icon());
        StatusHandler.getInstance().setOurApp4LinkSlide(ourAppsLargeSlides.getOurApp4Link());
        StatusHandler.getInstance().setOurApp4iconSlide(ourAppsLargeSlides.getOurApp4icon());
        StatusHandler.getInstance().setOurApp5LinkSlide(ourAppsLargeSlides.getOurApp5Link());
        StatusHandler.getInstance().setOurApp5iconSlide(ourAppsLargeSlides.getOurApp5icon());
        StatusHandler.getInstance().setOurApp6LinkSlide(ourAppsLargeSlides.getOurApp6Link());
        StatusHandler.getInstance().setOurApp6iconSlide(ourAppsLargeSlides.getOurApp6icon());
        StatusHandler.getInstance().setOurApp7LinkSlide(ourAppsLargeSlides.getOurApp7Link());
        StatusHandler.getInstance().setOurApp7iconSlide(ourAppsLargeSlides.getOurApp7icon());
        StatusHandler.getInstance().setOurApp8LinkSlide(ourAppsLargeSlides.getOurApp8Link());
        StatusHandler.getInstance().setOurApp8iconSlide(ourAppsLargeSlides.getOurApp8icon());
        StatusHandler.getInstance().setOurApp9LinkSlide(ourAppsLargeSlides.getOurApp9Link());
        StatusHandler.getInstance().setOurApp9iconSlide(ourAppsLargeSlides.getOurApp9icon());
    }

    // Starts the app once all remote values are loaded, otherwise checks again later
    private void checkData() {
        // Null is tested before the empty-string test because calling equals on a null field would
        // throw. For example, with all four flags loaded but no slides yet, ourSlides is still "",
        // so the second branch waits another 3000 ms.
        if ((enableInterstitials == null) || (enableNativeAds == null) || (enableOurAppsBanner == null) ||
                (ratingFrequency == null) || (ourSlides == null)) {
            timeDelay();
        }
        else if ((enableInterstitials.equals("")) || (enableNativeAds.equals("")) || (enableOurAppsBanner.equals("")) ||
                (ratingFrequency.equals("")) || (ourSlides.equals(""))) {
            timeDelay();
        }
        else {
            startApplication();
        }
    }

    /**
     * A new Handler each time replaces the field, which keeps onDestroy pointed at the only
     * pending post. Checks run 3 s, 6 s, 9 s and so on after loadSplashData, with no upper bound.
     */
    private void timeDelay() {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkData();
            }
        },3000);
    }

    /**
     * Adds a further 2000 ms before opening HomeActivity. If every value is in place by the first
     * check, the home screen opens about 5 s after loadSplashData.
     */
    private void startApplication() {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // Reads the flag back from StatusHandler, and only the exact string "true" starts
                // the native load; the manager's listener just logs the result.
                if ((StatusHandler.getInstance().getEnableNativeAds() != null) && (StatusHandler.getInstance().getEnableNativeAds().equals("true"))) {
                    mNativeAdsManager.loadAds();
                }

                // Closes the splash so it is not left on the back stack under HomeActivity.
                finish();
            }
        },2000);
    }

    /**
     * A splash closed before the data arrived opens nothing later.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every callback and message of this handler, which covers both
            // the poll post and the start post.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Counts the device as online only when the mobile or Wi-Fi network reports CONNECTED. Any
     * other network type, or a null NetworkInfo, counts as offline.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }
}
