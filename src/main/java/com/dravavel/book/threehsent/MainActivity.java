/*
 * Hosts the four main screens as tabs. It also offers one menu item that asks for search words and
 * opens a list of matches.
 */
package com.dravavel.book.threehsent;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TabHost;

import com.dravavel.book.model.SearchShow;

public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTab(R.string.home, HomeActivity.class);
		addTab(R.string.collect, CollectActivity.class);
		addTab(R.string.setting, SettingActivity.class);
		addTab(R.string.help, HelpActivity.class);
	}

	private void addTab(int label, Class<?> cls) {
		TabHost tabHost = getTabHost();
		// Each tab's tag is the screen's simple class name, which is how the tests look the tabs
		// up.
		tabHost.addTab(tabHost.newTabSpec(cls.getSimpleName()).setIndicator(getText(label))
				.setContent(new Intent(this, cls)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.search);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item opens the search dialog, because the menu holds only the one entry
		// added above.
		final EditText editText = new EditText(this);
		new AlertDialog.Builder(this).setTitle(R.string.search).setView(editText)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String words = editText.getText().toString();
						Intent intent = new Intent(MainActivity.this, ListActivity.class);
						// The words reach the list screen twice: inside a title, and on their own
						// as the search name.
						intent.putExtra("mode", 2);
						intent.putExtra("search", new SearchShow(getText(R.string.search) + " " + words, words));
						startActivity(intent);
					}
				}).setNegativeButton(R.string.cancel, null).show();
		return true;
	}
}
