/*
 * Shows a modal result dialog for a coin reward and refreshes the drawer's coin display first, so
 * a caller should update the balance before calling show.
 */
package com.aldetec.spin2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class ShowMoneyEarned {
    public static void show(Activity activity,int coins){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_money_earned, null);
        TextView message = dialogView.findViewById(R.id.moneyEarnedText);
        NavigationDrawerActivity.updateCoins();
        // A zero reward shows the retry message and any other value shows the amount.
        if(coins==0)
            message.setText("Oops, Try Again");
        else
            message.setText("Hurray, You earned "+coins+" Coins");
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.show();
        // Back and outside taps are disabled, so only the OK button closes the dialog.
        alertDialog.setCancelable(false);
        dialogView.findViewById(R.id.moneyEarnedOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


}
