/*
 * Builds two alert dialogs on a given Context: a tip with a single dismiss button, and an exit
 * prompt that finishes the game activity when Yes is tapped.
 */
package com.draveria.game.g10206;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class FTAADlg {
	
	public static void DisplayDlg(Context context) { 		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);		
    	builder.setTitle(R.string.tipTitle);
    	builder.setMessage(R.string.msgTip);
    	// A null listener means the button only dismisses the dialog.
    	builder.setPositiveButton(R.string.btn_Sure, null);
    	builder.show();
	}


public static void ExitDlg(final Context context) { 
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
    	builder.setTitle(R.string.tipTitle);
    	builder.setMessage(R.string.exitTip);    	
    	builder.setPositiveButton(R.string.btn_Yes, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {			
			// Only a GameMain context is finished; for any other context, Yes just closes the
			// dialog.
			if (context instanceof GameMain) {
				((GameMain)context).finish();
			}
		}});
    	
    	builder.setNegativeButton(R.string.btn_No, null);
    	
    	builder.show();
	}

}
