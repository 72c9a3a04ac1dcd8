/*
 * Home screen showing a grid of the top-level types from TypeDao. A tap routes on the GridShow's
 * desc: an empty desc opens ListActivity in mode 0 with the GridShow as the "grid" extra.
 * Otherwise a connection check runs first and then PlayListActivity opens. onCreate also applies
 * the wake-lock setting, and onResume reapplies the background color setting.
 */
package com.dravavel.book.threehsent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavel.book.adapter.GridAdapter;
import com.dravavel.book.dao.TypeDao;
import com.dravavel.book.model.GridShow;
import com.dravavel.book.model.Type;
import com.dravavel.book.util.Utils;

import java.util.List;

public class HomeActivity extends Activity {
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
		setContentView(R.layout.home_grid);
		
		// Acquires or releases the wake lock on each create, so turning the setting off takes
		// effect the next time this screen is created.
		if(SettingActivity.getAcquireWakeLock(this)){
			Utils.acquireWakeLock(this);
		}else{
			Utils.releaseWakeLock();
		}
		
		layout = (LinearLayout) findViewById(R.id.layout);
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setText(R.string.app_name);

		GridView gvSum = (GridView) findViewById(R.id.gvSum);

		List<Type> listType = TypeDao.getInstance().selectParentNodes();

		GridAdapter gridViewAdapter = new GridAdapter(this,Utils.type2Grid(listType));
		gvSum.setAdapter(gridViewAdapter);

		gvSum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				GridShow gridShow = (GridShow) parent.getItemAtPosition(position);
				// A GridShow without a desc is treated as a category and opens the nested list.
				if(Utils.isEmpty(gridShow.getDesc())){
					Intent intent = new Intent(HomeActivity.this,ListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("grid",gridShow);
					// Mode 0 tells ListActivity the item came from the home grid and to read the
					// "grid" extra.
					intent.putExtra("mode", 0);
					intent.putExtras(bundle);
					HomeActivity.this.startActivity(intent);
				}else{
					
					// When the connection type equals "2", only a please_connect message is shown
					// and no player opens.
					if("2" == Utils.getConnectType(HomeActivity.this)){
						Utils.showMsg(HomeActivity.this, R.string.please_connect);
					}else{
						Intent intent = new Intent(HomeActivity.this,PlayListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("grid",gridShow);
						intent.putExtra("mode", 0);
						intent.putExtras(bundle);
						HomeActivity.this.startActivity(intent);
					}
					
				}
				
			}

		});

	}

}
