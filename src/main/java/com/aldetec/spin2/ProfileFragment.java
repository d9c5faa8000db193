/*
 * Profile screen that shows the name and email of StaticValueHolder.user. It reads them from that
 * shared object each time the view is created, so changes to the user show the next time the
 * screen opens. Like the other drawer screens, it also puts the coins picture on
 * NavigationDrawerActivity.ll, on API 16 and up only.
 */
package com.aldetec.spin2;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldetec.spin2.util.StaticValueHolder;

public class ProfileFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View fragmentView;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_profile, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }
        ((TextView) fragmentView.findViewById(R.id.profileName)).setText("Name: " + StaticValueHolder.user.name);
        ((TextView) fragmentView.findViewById(R.id.profileEmail)).setText("Email: " + StaticValueHolder.user.email);
        return fragmentView;
    }
}
