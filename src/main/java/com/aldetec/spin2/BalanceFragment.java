/*
 * Builds the balance screen from the shared StaticValueHolder.user each time the view is created.
 * It shows the coins, the total money earned and, only while a redeem request is pending, that
 * request's coin amount and method. It also sets the coins picture as the background of
 * NavigationDrawerActivity.ll, a layout that every drawer screen shares.
 */
package com.aldetec.spin2;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.StaticValueHolder;

public class BalanceFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View fragmentView;

    public BalanceFragment() {
    }

    public static BalanceFragment newInstance(String param1, String param2) {
        BalanceFragment fragment = new BalanceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_balance, container, false);
        // View.setBackground exists only from API 16 (Jelly Bean), so on older devices ll keeps
        // whatever background it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.coins));
        }
        // StaticValueHolder.user must be assigned before this screen opens; if it is null, the
        // next line throws a NullPointerException.
        User user = StaticValueHolder.user;
        ((TextView) fragmentView.findViewById(R.id.balanceCoins)).setText("Coins: " + user.coins);
        ((TextView) fragmentView.findViewById(R.id.balanceMoneyEarned)).setText("Total money earned: " + user.totalMoneyEarned);
        // With no pending request, balanceRedeem keeps its layout text; with one it reads, for
        // example, "Pending request: 2500 coins by redeemPaytm".
        if (user.isRedeemRequested) {
            ((TextView) fragmentView.findViewById(R.id.balanceRedeem)).setText("Pending request: " + user.redeemCoins + " coins by " + user.redeemMethod);
        }
        return fragmentView;
    }
}
