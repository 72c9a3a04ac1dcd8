/*
 * One MediaPlayer lives as long as the screen. A tap resets it, points it at the tapped row and
 * prepares it off the main thread, and onPrepared then starts playback.
 */
package com.dravavel.book.threehsent;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavel.book.adapter.GridAdapter;
import com.dravavel.book.dao.TypeDao;
import com.dravavel.book.log.Logger;
import com.dravavel.book.model.GridShow;
import com.dravavel.book.util.Utils;

import java.io.IOException;

/** The tracks of an online entry: its child types, whose descriptions are audio URLs. */
public class PlayListActivity extends Activity implements MediaPlayer.OnPreparedListener,
		AdapterView.OnItemClickListener {
	private static final Logger logger = Logger.getLogger(PlayListActivity.class);
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_list);

		// The extra must be present, because a missing one makes getName throw
		// NullPointerException.
		GridShow gridShow = (GridShow) getIntent().getSerializableExtra("grid");
		((TextView) findViewById(R.id.tvTitle)).setText(gridShow.getName());

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);

		ListView lvSum = (ListView) findViewById(R.id.lvSum);
		lvSum.setAdapter(new GridAdapter(this,
				Utils.type2Grid(TypeDao.getInstance().selectChildrenNodesByTypeId(gridShow.getId()))));
		lvSum.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GridShow track = (GridShow) parent.getItemAtPosition(position);
		// reset returns the player to its idle state, the only state in which setDataSource is
		// allowed, so tapping during playback switches tracks.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(track.getDesc());
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// A failed source is only logged. The player stays idle, and a later tap tries again.
			logger.error(e.toString());
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	protected void onDestroy() {
		// Releasing frees the native player, which must not be used afterwards.
		mediaPlayer.release();
		super.onDestroy();
	}
}
