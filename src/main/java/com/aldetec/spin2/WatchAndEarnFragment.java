/*
 * Rewards the user with coins for watching AppLovin video ads, up to a fixed number of views. The
 * ad is preloaded when the view is created, and a "Remaining" label shows how many views are left.
 * On click, the quota and the ad's readiness are checked before the ad is shown. A callback set
 * just before showing updates the shared StaticValueHolder.user: it increments watchUsed, adds
 * coins, shows the reward dialog and saves.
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
import com.aldetec.spin2.ads.startApp.InitializeStartApp;
import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.StaticValueHolder;

import java.util.concurrent.Callable;

/**
 * Fragment that rewards the user with coins for watching video ads.
 * Use the {@link WatchAndEarnFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WatchAndEarnFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View fragmentView;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * The view limit compared against user.watchUsed; the label shows max minus watchUsed.
     */
    int max=5;
    public WatchAndEarnFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WatchAndEarnFragment.
     */
    public static WatchAndEarnFragment newInstance(String param1, String param2) {
        WatchAndEarnFragment fragment = new WatchAndEarnFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView=inflater.inflate(R.layout.fragment_watch_and_earn, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }

        // Loading starts on view creation so that an ad may already be ready by the first click.
        final InitializeApplovinAd initializeApplovinAd = new InitializeApplovinAd(InitializeStartApp.activity);
        initializeApplovinAd.loadVideo();
        final TextView remaining=fragmentView.findViewById(R.id.watchRemaining);
        // For example, watchUsed 2 displays "Remaining: 3".
        remaining.setText("Remaining: "+(max-StaticValueHolder.user.watchUsed));
        Button button=fragmentView.findViewById(R.id.watchTask);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count above max is clamped down to max on click, so the quota check below
                // treats it as exactly used up.
                if(StaticValueHolder.user.watchUsed>max){
                    StaticValueHolder.user.watchUsed=max;
                }
                if(StaticValueHolder.user.watchUsed>=max){
                    Toast.makeText(getActivity(),R.string.quotaFinished,Toast.LENGTH_LONG).show();
                }else if(initializeApplovinAd.isVideoAdLoaded()){
                    // Assigned again on every click, which replaces the callback from any earlier
                    // click before the new ad is shown.
                    initializeApplovinAd.onAdShownCallback=new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            StaticValueHolder.user.watchUsed++;
                            remaining.setText("Remaining: "+(max-StaticValueHolder.user.watchUsed));
                            // Coins are added before ShowMoneyEarned.show, because that method
                            // refreshes the displayed balance.
                            StaticValueHolder.user.coins+=30;
                            ShowMoneyEarned.show(getActivity(),30);
                            User.saveWithMask(StaticValueHolder.user);
                            return null;
                        }
                    };
                    initializeApplovinAd.showVideoAd();
                }else{
                    Toast.makeText(getActivity(), R.string.noAdAvailable, Toast.LENGTH_LONG).show();
                    // Requests a new ad so that a later click may find one loaded.
                    initializeApplovinAd.loadVideo();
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
