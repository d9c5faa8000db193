/*
 * Lets the user trade coins for a payout through Paytm, PayPal, Google Play or Amazon. Each button
 * checks the shared StaticValueHolder.user for a large enough balance and for no pending request,
 * then opens an input dialog. In that dialog, the Withdraw click deducts the method's fixed
 * amount, stores the entered account detail and marks a request as pending. It then refreshes the
 * coin display in NavigationDrawerActivity and saves the user. All state changes go to that single
 * static user object, not to fields of the fragment.
 */
package com.aldetec.spin2;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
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

/**
 * Fragment that lets the user redeem coins through one of the payout methods.
 * Use the {@link RedeemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RedeemFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View fragmentView;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Per-method coin amounts, each used twice: as the minimum balance needed to open the dialog
     * and as the exact amount deducted on withdrawal. For example, 3000 coins minus the Paytm
     * amount of 2500 leaves 500.
     */
    int paytmMinimum=2500;
    int payPalMinimum=90000;
    int googleMinimum=12500;
    int amazonMinimun=12500;
    /**
     * The dialog most recently shown by showDialogBox, kept so the Withdraw handler can dismiss
     * it; null until the first dialog is shown.
     */
    AlertDialog alertDialog=null;
    public RedeemFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RedeemFragment.
     */
    public static RedeemFragment newInstance(String param1, String param2) {
        RedeemFragment fragment = new RedeemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are absent when the fragment comes from the public constructor rather than
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView=inflater.inflate(R.layout.fragment_redeem, container, false);
        // View.setBackground needs API 16, so on older devices the shared layout keeps its current
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NavigationDrawerActivity.ll.setBackground(getResources().getDrawable(R.mipmap.redeem));
        }

        fragmentView.findViewById(R.id.redeemPaytm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance check runs before the pending check, so a user with a pending
                // request and too few coins is told "Not enough Coins".
                if(StaticValueHolder.user.coins >= paytmMinimum){
                    if(!StaticValueHolder.user.isRedeemRequested){
                        showDialogBox("Enter Paytm No",R.id.redeemPaytm);
                    }else {
                        Toast.makeText(getActivity(), "Can't submit your request as previous withdrawal is pending", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"Not enough Coins",Toast.LENGTH_LONG).show();
                }
            }
        });
        fragmentView.findViewById(R.id.redeemPayPal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StaticValueHolder.user.coins >= payPalMinimum){
                    if(!StaticValueHolder.user.isRedeemRequested){
                        showDialogBox("Enter email id",R.id.redeemPayPal);
                    }else {
                        Toast.makeText(getActivity(), "Can't submit your request as previous withdrawal is pending", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"Not enough Coins",Toast.LENGTH_LONG).show();
                }
            }
        });
        fragmentView.findViewById(R.id.redeemGoogle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StaticValueHolder.user.coins >= googleMinimum){
                    if(!StaticValueHolder.user.isRedeemRequested){
                        showDialogBox("Enter email id",R.id.redeemGoogle);
                    }else {
                        Toast.makeText(getActivity(), "Can't submit your request as previous withdrawal is pending", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"Not enough Coins",Toast.LENGTH_LONG).show();
                }
            }
        });
        fragmentView.findViewById(R.id.redeemAmazon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StaticValueHolder.user.coins >= amazonMinimun){
                    if(!StaticValueHolder.user.isRedeemRequested){
                        showDialogBox("Enter email id",R.id.redeemAmazon);
                    }else {
                        Toast.makeText(getActivity(), "Can't submit your request as previous withdrawal is pending", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"Not enough Coins",Toast.LENGTH_LONG).show();
                }
            }
        });
        return fragmentView;
    }
    /**
     * Builds and shows a dialog with the prompt ques and a text field; id is the clicked button's
     * view id and selects which payout is applied. The user is saved with saveWithMask as soon as
     * the dialog is built, before anything is entered.
     */
    public void showDialogBox(String ques,final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_redeem_info, null);

        TextView question = dialogView.findViewById(R.id.redeemInfoQuestion);
        User.saveWithMask(StaticValueHolder.user);
        question.setText(ques);
        final EditText answer=dialogView.findViewById(R.id.redeemInfoText);
        dialogView.findViewById(R.id.redeemInfoWithdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ans=answer.getText().toString().trim();
                // Input that is blank after trimming only closes the dialog with a toast; no coins
                // or fields change.
                if(ans.equals("")){
                    Toast.makeText(getActivity(), "Enter valid data", Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();
                }else {
                    try {
                        // If id matches none of the four buttons, no coins are deducted, but the
                        // code below still sets the pending flag and saves.
                        if(id==R.id.redeemPaytm){
                            StaticValueHolder.user.coins-=paytmMinimum;
                            StaticValueHolder.user.redeemMethod="redeemPaytm";
                            StaticValueHolder.user.redeemCoins=paytmMinimum;
                            StaticValueHolder.user.payTmNo=ans;
                        }else if(id==R.id.redeemPayPal){
                            StaticValueHolder.user.coins-=payPalMinimum;
                            StaticValueHolder.user.redeemMethod="redeemPayPal";
                            StaticValueHolder.user.redeemCoins=payPalMinimum;
                            StaticValueHolder.user.paypalEmail=ans;
                        }else if(id==R.id.redeemGoogle){
                            StaticValueHolder.user.coins-=googleMinimum;
                            StaticValueHolder.user.redeemMethod="redeemGoogle";
                            StaticValueHolder.user.redeemCoins=googleMinimum;
                            StaticValueHolder.user.googlePlayEmail=ans;
                        }else if(id==R.id.redeemAmazon){
                            StaticValueHolder.user.coins-=amazonMinimun;
                            StaticValueHolder.user.redeemMethod="redeemAmazon";
                            StaticValueHolder.user.redeemCoins=amazonMinimun;
                            StaticValueHolder.user.amazonEmail=ans;
                        }
                        Toast.makeText(getActivity(), "We have registered your request, you will get money shortly", Toast.LENGTH_LONG).show();
                        // While this flag stays true, every button's handler shows the
                        // pending-withdrawal toast instead of opening a dialog.
                        StaticValueHolder.user.isRedeemRequested=true;
                        // The displayed balance is refreshed only after the coins have been
                        // reduced above, and saveWithoutMask then persists the deduction, the
                        // method and the entered account detail.
                        NavigationDrawerActivity.updateCoins();
                        User.saveWithoutMask(StaticValueHolder.user);
                        alertDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.setView(dialogView);
        // builder.show() both creates and displays the dialog, and the result is stored in the
        // field because the Withdraw handler dismisses it through alertDialog.
        alertDialog = builder.show();

    }
    /**
     * Does nothing while mListener is null; onDetach resets it to null.
     */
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
