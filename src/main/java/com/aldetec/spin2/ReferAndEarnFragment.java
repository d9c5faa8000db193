/*
 * Referral screen: shows the user's own referral id and lets them enter a friend's id. That id is
 * passed to User.updateCoinsByReferralId, which credits the user who owns it. UserTest shows that
 * a matching id adds 300 coins to its stored owner and runs the callback, while an id nobody owns
 * runs nothing, so no message appears.
 */
package com.aldetec.spin2;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.StaticValueHolder;

import java.util.concurrent.Callable;

public class ReferAndEarnFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View fragmentView;

    public ReferAndEarnFragment() {
    }

    public static ReferAndEarnFragment newInstance(String param1, String param2) {
        ReferAndEarnFragment fragment = new ReferAndEarnFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_refer_and_earn, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }
        ((TextView) fragmentView.findViewById(R.id.referId)).setText("Your referral id: " + StaticValueHolder.user.referralId);
        // Declared final so that the anonymous click listener below can read it.
        final EditText friendId = fragmentView.findViewById(R.id.referFriendId);
        fragmentView.findViewById(R.id.referApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; an id with spaces around it
                // is looked up without them.
                String id = friendId.getText().toString().trim();
                // Empty input is the only case rejected here; any other string goes to the lookup,
                // whether or not such an id exists.
                if (id.equals("")) {
                    Toast.makeText(getActivity(), "Enter valid data", Toast.LENGTH_LONG).show();
                    return;
                }
                // The callback runs later, once the lookup and credit finish. The toast therefore
                // follows the credit, and getActivity() is read at that later moment.
                User.updateCoinsByReferralId(id, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Toast.makeText(getActivity(), "Referral id applied", Toast.LENGTH_LONG).show();
                        return null;
                    }
                });
            }
        });
        return fragmentView;
    }
}
