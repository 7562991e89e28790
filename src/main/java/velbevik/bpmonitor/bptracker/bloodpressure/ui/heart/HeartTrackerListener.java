/*
 * Routes heart record row callbacks to HeartTrackerActivity: the item-click and edit callbacks
 * both look up the record at the given position in the activity's recentRecords and run an
 * EditRecordAction with code 2 through runAfterAd, while the delete callback does nothing.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.heart;

import android.view.View;

import app.callbacks.EditRecordAction;

import model.HeartRecord;

public final class HeartTrackerListener implements HeartRecordAdapter.HeartRecordListener {
	
	public final HeartTrackerActivity activity;
	
	public HeartTrackerListener(HeartTrackerActivity mActivity) {
		this.activity = mActivity;
	}
	
	@Override
	public void onItemClick(int pos, View view) {
		// pos indexes recentRecords, which must match the list given to the adapter.
		HeartRecord record = (HeartRecord) this.activity.recentRecords.get(pos);
		this.activity.runAfterAd(new EditRecordAction(this.activity, record, 2));
	}
	
	/**
	 * Delete callbacks have no effect here.
	 */
	@Override
	public void onDeleteClick(int pos) {
	
	}
	
	@Override
	public void onEditClick(int pos) {
		// This does the same as onItemClick, so both callbacks open the same action for the record
		// at pos.
		HeartRecord record = (HeartRecord) this.activity.recentRecords.get(pos);
		this.activity.runAfterAd(new EditRecordAction(this.activity, record, 2));
	}
}
