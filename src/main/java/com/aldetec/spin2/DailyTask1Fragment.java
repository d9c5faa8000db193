/*
 * Shows a daily ad task: the view shows how many of its 15 daily uses remain, and each button tap
 * plays an interstitial ad if one has loaded. Two callbacks on the ad helper are set just before
 * the ad is shown. They add coins to the shared user object in StaticValueHolder and save it
 * through User.saveWithMask. This fragment only reads and raises the d1Used and isD1Clicked values
 * on that user, and NavigationDrawerActivity.initializeData sets them back to zero each day.
 * StaticValueHolder.user and NavigationDrawerActivity.ll must both be set before the view is
 * created.
 */
package com.aldetec.spin2;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldetec.spin2.ads.applovin.InitializeApplovinAd;
import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.StaticValueHolder;

import java.util.concurrent.Callable;

public class DailyTask1Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View fragmentView;
    /**
     * Daily cap for this task: the label shows max minus d1Used, so after 4 uses it reads
     * "Remaining: 11".
     */
    int max = 15;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public DailyTask1Fragment() {
    }

    /**
     * Both strings go into the arguments bundle so they survive when the fragment is re-created;
     * onCreate reads them back.
     */
    public static DailyTask1Fragment newInstance(String param1, String param2) {
        DailyTask1Fragment fragment = new DailyTask1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment comes from the empty constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_daily_task1, container, false);
        // setBackground only exists from API 16, so older devices keep the container's current
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }
        // Each view creation gets its own ad helper, and loading starts now so that an ad may be
        // ready by the time the button is tapped.
        final InitializeApplovinAd initializeApplovinAd = new InitializeApplovinAd(getActivity());
        initializeApplovinAd.loadInit();
        final TextView remaining = fragmentView.findViewById(R.id.d1Remaining);
        remaining.setText("Remaining: " + (max - StaticValueHolder.user.d1Used));
        Button button = fragmentView.findViewById(R.id.d1Task);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap is checked before any ad is shown, so once 15 uses are reached no ad
                // plays and no coins are added.
                if (StaticValueHolder.user.d1Used >= max) {
                    Toast.makeText(getActivity(), R.string.quotaFinished, Toast.LENGTH_LONG).show();
                    return;
                }
                if (initializeApplovinAd.isInterstitialLoaded()) {

                    // Both callbacks are set again on every tap, just before the ad is shown, so
                    // they always update this view's remaining label.
                    initializeApplovinAd.onAdShownCallback = new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // A shown ad uses up one slot and adds 10 coins: 3 used becomes 4, the
                            // label drops to 11, and the whole user is saved.
                            StaticValueHolder.user.d1Used++;
                            remaining.setText("Remaining: " + (max - StaticValueHolder.user.d1Used));
                            StaticValueHolder.user.coins+=10;
                            ShowMoneyEarned.show(getActivity(),10);
                            User.saveWithMask(StaticValueHolder.user);
                            return null;
                        }
                    };

                    initializeApplovinAd.onAdClickedListener = new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // The 100-coin click bonus is paid at most once per daily cycle,
                            // because the flag stays true until the daily reset clears it.
                            if(StaticValueHolder.user.isD1Clicked==false){
                                StaticValueHolder.user.isD1Clicked=true;
                                StaticValueHolder.user.coins+=100;
                                ShowMoneyEarned.show(getActivity(),100);
                                User.saveWithMask(StaticValueHolder.user);
                            }
                            return null;
                        }
                    };

                    initializeApplovinAd.showInterstitialAd();
                } else {
                    // When no ad is ready, the user is told so and a new load is requested, so a
                    // later tap may succeed.
                    Toast.makeText(getActivity(), R.string.noAdAvailable, Toast.LENGTH_LONG).show();
                    initializeApplovinAd.loadInit();
                }
            }
        });

        return fragmentView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
