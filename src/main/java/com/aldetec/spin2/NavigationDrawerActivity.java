/*
 * The main screen: a navigation drawer, a toolbar and a content area where fragments are swapped
 * in. onCreate sets up the ad providers, shows the home fragment under the tag "main", runs the
 * once-a-day reset of task counters on the shared user, and adds a banner ad to the content
 * layout. The static fields coinsTab and ll give other classes the coin label and the content
 * container; the daily task fragments, for example, change ll's background. Back presses return to
 * home before leaving the app.
 */
package com.aldetec.spin2;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.aldetec.spin2.ads.applovin.InitializeApplovinAd;
import com.aldetec.spin2.ads.leadbolt.InitializeLeadBolt;
import com.aldetec.spin2.ads.startApp.InitializeStartApp;
import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.MailHelper;
import com.aldetec.spin2.util.StaticValueHolder;

import org.joda.time.DateTime;

public class NavigationDrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the menu exists, and
     * updateCoins checks for that.
     */
    static TextView coinsTab;
    static LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        InitializeApplovinAd.init(this);
        new InitializeStartApp(this);
        InitializeStartApp.init();
        new InitializeLeadBolt(this).init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        getFragmentManager().beginTransaction().replace(R.id.content, HomeFragment.newInstance("s","ss"),"main").commit();
        updateCoins();
        initializeData();
        // The banner is inserted as child index 1 of the content layout with weight 0, so it takes
        // only its own height and is centred horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight=0f;
        params.gravity= Gravity.CENTER_HORIZONTAL;
        ll = findViewById(R.id.contentll);
        AppLovinAdView adView =new AppLovinAdView(AppLovinAdSize.BANNER,this);
        adView.setLayoutParams(params);
        ll.addView(adView,1,params);
        adView.loadNextAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }

    }

    /**
     * Static so any class can refresh the label after changing coins; it does nothing until the
     * options menu has been created.
     */
    public static void  updateCoins(){
        if(coinsTab!=null){
            coinsTab.setText("Coins: " + StaticValueHolder.user.coins);
        }
    }
    public void initializeData(){
        // Finds the end of the day of the last reset, 23:59:59.000 on that date in the default
        // time zone; a reset at 10:00 gives 23:59:59 the same day.
        long next24HoursLastReInitialize = new DateTime(StaticValueHolder.user.lastReInitializeDate).withTime(23,59,59,0).getMillis();
        // This only happens when the last reset fell in the final second of a day, such as
        // 23:59:59.500; the deadline then moves to the next day's 23:59:59.
        if(next24HoursLastReInitialize < StaticValueHolder.user.lastReInitializeDate){
            next24HoursLastReInitialize = new DateTime(next24HoursLastReInitialize).plusDays(1).getMillis();
        }

        // Once that deadline has passed, all daily counters and click flags are cleared, the
        // current time becomes the new reset point, and the user is saved; otherwise nothing
        // changes.
        if(next24HoursLastReInitialize <= System.currentTimeMillis()){
            StaticValueHolder.user.d1Used=0;
            StaticValueHolder.user.isD1Clicked=false;
            StaticValueHolder.user.d2Used=0;
            StaticValueHolder.user.isD2Clicked=false;
            StaticValueHolder.user.spinUsed=0;
            StaticValueHolder.user.watchUsed=0;
            StaticValueHolder.user.lastReInitializeDate = System.currentTimeMillis();
            User.saveWithMask(StaticValueHolder.user);
        }
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back presses work in order: close an open drawer first, then leave the activity if home
        // is visible, otherwise show home.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Fragment homeFragment =  getFragmentManager().findFragmentByTag("main");
            if(homeFragment!=null && homeFragment.isVisible()){
                super.onBackPressed();//kill if on main block
            }else{
                getFragmentManager().beginTransaction().replace(R.id.content, HomeFragment.newInstance("s","ss"),"main").commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation_drawer, menu);
        // The coin label sits inside the action view of the coinsTabMenu item and is kept
        // statically so updateCoins can reach it.
        coinsTab = menu.findItem(R.id.coinsTabMenu).getActionView().findViewById(R.id.textCoinTabs);
        coinsTab.setText("Coins: " + StaticValueHolder.user.coins);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Only the home fragment gets the "main" tag, and onBackPressed uses that tag to decide
        // whether to leave.
        if (id == R.id.navPlay) {
            getFragmentManager().beginTransaction().replace(R.id.content,HomeFragment.newInstance("s","ss"),"main").commit();
        } else if (id == R.id.navProfile) {
            getFragmentManager().beginTransaction().replace(R.id.content,ProfileFragment.newInstance("s","ss")).commit();
        } else if (id == R.id.navBalance) {
            getFragmentManager().beginTransaction().replace(R.id.content,BalanceFragment.newInstance("s","ss")).commit();
        } else if (id == R.id.navRedeem) {
            getFragmentManager().beginTransaction().replace(R.id.content, RedeemFragment.newInstance("s","ss")).commit();
        }  else if (id == R.id.navSupport) {
            // Support opens an email with a preset subject and body and does not change the
            // current fragment.
            MailHelper.sendMail(getApplication(),"I want support for Earn Money","Enter your Query here:\n",null);
        } else if (id == R.id.navRefer) {
            getFragmentManager().beginTransaction().replace(R.id.content, ReferAndEarnFragment.newInstance("s","ss")).commit();
        }else if (id == R.id.navPrivacy) {
            // open the privacy policy in a browser
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://privacypolicies.com/privacy/view/8d8a88a2294dd2601cbd367574d8ac56"));
            startActivity(i);
        }

        // The drawer closes after every choice, including support and privacy, which leave the
        // shown fragment in place.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
