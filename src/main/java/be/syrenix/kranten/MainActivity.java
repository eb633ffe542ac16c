/*
 * Builds the main screen: a styled toolbar, an optional banner ad, a parallax background and a
 * list of newspapers that opens one in WebViewActivity when tapped. On each create, the Newspaper
 * table in Realm is emptied and refilled from the newspapersgo.json asset. The table is then
 * queried and sorted by order, and the RecyclerView adapter reads those live results. The realm
 * field is opened in loadNewspapers and closed in onDestroy, so the results stay usable only
 * between those calls. The parallax sensor and the ad are paused and resumed with the activity.
 */
package be.syrenix.kranten;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import be.syrenix.kranten.adapters.NewspaperAdapter;
import be.syrenix.kranten.adapters.RecyclerItemClickListener;
import be.syrenix.kranten.models.Newspaper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nvanbenschoten.motion.ParallaxImageView;
import com.orhanobut.logger.Logger;
import com.parse.ParseException;
import com.parse.ParsePush;
import com.parse.SaveCallback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getName();

    @Bind(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imgBackground)
    ParallaxImageView imgBackground;
    private AdView mAdView;
    @Bind(R.id.recyclerViewChallenges)
    RecyclerView mRecyclerView;         // Declaring RecyclerView
    NewspaperAdapter mAdapter;
    RealmResults<Newspaper> newspaperRealmResults;
    Realm realm;

    /**
     * Stays true unless the showads string resource exists and differs from "yes"; a missing
     * resource leaves ads on.
     */
    boolean showAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, or the bound fields used from here on would not find their
        // views.
        ButterKnife.bind(this);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));

        // Apply custom typeface (Calligraphy)
        txtToolbarTitle.setText(getResources().getString(R.string.app_name));
        txtToolbarTitle.setTypeface(TypefaceUtils.load(getAssets(), "fonts/Moon Bold.otf"));

        mAdView = findViewById(R.id.adViewMain);
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Load background image with Picasso
        Picasso.with(this)
                .load(R.drawable.newsback)
                .fit()
                .centerCrop()
                .into(imgBackground);

        // Order matters: setAdapter builds the adapter from newspaperRealmResults, which only
        // loadNewspapers fills.
        loadNewspapers();
        setAdapter();

        try {
            // For example, a value of "no" or "Yes" gives false and hides the banner below, since
            // the comparison is exact and case-sensitive.
            showAds = getResources().getString(R.string.showads).equals("yes");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        if (!showAds) {
            mAdView.setVisibility(View.GONE);
        }

        try {
            // Parse push subscribing
            ParsePush.subscribeInBackground("formula1", new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        Logger.d("ParsePush.subscribeInBackground()");
                    } else {
                        Logger.d("ParsePush.subscribeInBackground() fail " + e.getCode());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the name and URL to WebViewActivity as the NEWSPAPERNAME and NEWSPAPERURL extras, then
     * slides the new screen in from the right.
     */
    private void loadNewsPaper(String title, String url) {
        Intent webviewIntent = new Intent(this, WebViewActivity.class);
        webviewIntent.putExtra("NEWSPAPERNAME", title);
        webviewIntent.putExtra("NEWSPAPERURL", url);
        startActivity(webviewIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void loadNewspapers() {
        try {
            // If the stored schema no longer matches, the database file is deleted and reopened
            // empty, which loses nothing kept here because the table is rebuilt from assets
            // anyway.
            realm = Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException e) {
            Realm.deleteRealmFile(this);
            realm = Realm.getInstance(this);
        }

        // Clear database so the newspapers are always reloaded from assets
        realm.beginTransaction();
        realm.where(Newspaper.class).findAll().clear();
        realm.commitTransaction();

        if (realm.where(Newspaper.class).findAll().size() > 0) {
            Logger.d("Already loaded");
        } else {
            int numberOfNewspapersLoaded = loadNewspapersFromAssets();
            Logger.d("loaded from assets " + numberOfNewspapersLoaded);
        }
        // These results are tied to the realm field and become unusable after realm.close() in
        // onDestroy.
        newspaperRealmResults = realm.where(Newspaper.class).findAll();
        // The results are sorted in place, so the adapter shows them by order.
        newspaperRealmResults.sort("order");
        Logger.d("newspapers in db " + newspaperRealmResults.size());
    }

    /**
     * Reads newspapersgo.json as a JSON array of Newspaper, writes it through a separate default
     * Realm instance, closes that instance and returns how many objects were stored.
     */
    private int loadNewspapersFromAssets() {
        Locale currentLocale = getResources().getConfiguration().locale;
        Logger.d("locale " + currentLocale);
        Realm mRealm = Realm.getDefaultInstance();
        InputStream is = null;
        try {
            is = getAssets().open("newspapersgo.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips fields declared on RealmObject itself, so Gson fills only the
                        // fields that Newspaper declares.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(new InputStreamReader(is));
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<Newspaper> newspapers = gson.fromJson(jsonElement, new TypeToken<List<Newspaper>>() {
        }.getType());
        // Store the parsed newspapers in Realm
        mRealm.beginTransaction();
        // Must run inside the transaction; it inserts each newspaper, or updates a stored one with
        // the same primary key. The returned collection's size is the count reported to the
        // caller.
        Collection<Newspaper> realmNewspapers = mRealm.copyToRealmOrUpdate(newspapers);
        // Read before the commit and close below, so the size comes from the open instance.
        int newspapersLoaded = realmNewspapers.size();
        mRealm.commitTransaction();
        mRealm.close();
        return newspapersLoaded;
    }

    private void setAdapter() {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);                        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);    // Creating a layout Manager
        mRecyclerView.setLayoutManager(mLayoutManager);                 // Setting the layout Manager
        // The adapter gets the live sorted results, so position n in the list matches
        // newspaperRealmResults.get(n) in the click handler.
        mAdapter = new NewspaperAdapter(this, newspaperRealmResults);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the website is passed on; the title extra is sent as an empty string.
                loadNewsPaper("", newspaperRealmResults.get(position).getWebsite());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        // Stops the parallax sensor while the screen is hidden; onResume registers it again.
        imgBackground.unregisterSensorManager();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        imgBackground.registerSensorManager();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Closes the instance opened in loadNewspapers; the adapter's results cannot be read after
        // this.
        realm.close();
        super.onDestroy();
    }

}
