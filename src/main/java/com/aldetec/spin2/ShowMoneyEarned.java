package com.aldetec.spin2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class ShowMoneyEarned {
    public static void show(Activity activity,int coins){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View uploadPaperView = activity.getLayoutInflater().inflate(R.layout.layout_money_earned, null);
        TextView question = ((TextView) uploadPaperView.findViewById(R.id.moneyEarnedText));
        NavigationDrawerActivity.updateCoins();
        if(coins==0)
            question.setText("Oops, Try Again");
        else
            question.setText("Hurray, You earned "+coins+" Coins");
        builder.setView(uploadPaperView);
        AlertDialog alertDialog  = builder.show();
        alertDialog.setCancelable(false);
         final AlertDialog finalAlertDialog = alertDialog;
        uploadPaperView.findViewById(R.id.moneyEarnedOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });
    }


}
