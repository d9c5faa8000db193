/*
 * Home screen with three buttons, each of which swaps the activity's R.id.content container for a
 * task screen: daily task 1, daily task 2 or watch-and-earn. onCreateView first inflates the
 * layout into fragmentView and then wires the buttons through open. That order matters, because
 * open looks the buttons up in fragmentView.
 */
package com.aldetec.spin2;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HomeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View fragmentView;

    public HomeFragment() {
    }

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }
        // Each task fragment is created once per onCreateView, so repeated taps on the same button
        // hand the same instance to replace until the home view is built again.
        open(R.id.homeDailyTask1, DailyTask1Fragment.newInstance("s", "ss"));
        open(R.id.homeDailyTask2, DailyTask2Fragment.newInstance("s", "ss"));
        open(R.id.homeWatchAndEarn, WatchAndEarnFragment.newInstance("s", "ss"));
        return fragmentView;
    }

    private void open(int buttonId, final Fragment task) {
        fragmentView.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit is asynchronous: the task screen appears only once the main looper runs.
                // This is why the tests call executePendingTransactions or idle after a tap.
                getFragmentManager().beginTransaction().replace(R.id.content, task).commit();
            }
        });
    }
}
