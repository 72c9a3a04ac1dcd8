/*
 * Help screen whose button opens a dialog for typing a suggestion and hands the text to a mail
 * app. onCreate labels the button with the app name, version and suggest text. contect builds an
 * AlertDialog around an inflated input layout. Confirm launches an ACTION_SEND chooser with the
 * recipient and subject taken from string resources and the typed text as the body, and cancel
 * just dismisses the dialog. onResume applies the background color setting to the layout bound in
 * onCreate.
 */
package com.dravavel.book.threehsent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class HelpActivity extends Activity {
	LinearLayout layout;

	@Override
	protected void onResume() {
		super.onResume();
		layout.setBackgroundColor(Color.parseColor(SettingActivity
				.getContentBackColor(this)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		layout = (LinearLayout) findViewById(R.id.layout);
		Button sendMsg = (Button) findViewById(R.id.sendMsg);
		StringBuilder sb = new StringBuilder();
		sb.append(this.getText(R.string.app_name).toString())
		  .append(this.getText(R.string.app_version).toString())
		  .append(this.getText(R.string.suggest));
		
		sendMsg.setText(sb.toString());
		
		sendMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				contect();
			}
		});

	}

	private void contect() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent because the dialog hosts it; this local variable hides the
		// activity's layout field inside this method.
		final LinearLayout layout = (LinearLayout) factory.inflate(
				R.layout.help_contect_input, null);

		dialog.setView(layout);
		dialog.setTitle(new StringBuilder(this.getText(R.string.app_name)
				.toString()).append(this.getText(R.string.app_version).toString())
				.append(this.getText(R.string.suggest_title).toString())
				.toString());

		// Declared final so the confirm listener reads the text at the moment the button is
		// pressed, not when the dialog is built.
		final EditText editTextSuggest = (EditText) layout
				.findViewById(R.id.editTextContect);

		dialog.setPositiveButton(R.string.confirm,

		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent mailIntent = new Intent(Intent.ACTION_SEND);

				// A one-element array because EXTRA_EMAIL takes a String array of recipients.
				String[] tos = { HelpActivity.this.getText(R.string.mail_addr)
						.toString() };

				mailIntent.putExtra(Intent.EXTRA_EMAIL, tos);
				mailIntent.putExtra(Intent.EXTRA_TEXT, editTextSuggest.getText());
				mailIntent
						.putExtra(
								Intent.EXTRA_SUBJECT,
								new StringBuilder(HelpActivity.this.getText(
										R.string.app_name).toString())
										.append(HelpActivity.this.getText(
												R.string.app_version)
												.toString())
										.append(HelpActivity.this.getText(
												R.string.suggest_title)
												.toString()).toString());
				// The message/rfc822 type makes the chooser offer apps that handle email.
				mailIntent.setType("message/rfc822");
				HelpActivity.this.startActivity(Intent.createChooser(mailIntent,
						HelpActivity.this.getText(R.string.send)));
			}
		});

		dialog.setNegativeButton(R.string.cancel,

		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

			}
		});

		dialog.show();

	}
}
