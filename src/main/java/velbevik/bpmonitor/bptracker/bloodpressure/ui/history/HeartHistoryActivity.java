/*
 * Shows a heart rate history screen built like the blood pressure one: it reuses the
 * ActivityBpHistoryBinding layout, and a HeartRecordAdapter fills its RecyclerView from records.
 * setupToolbar must run before setupViews and setupListeners, which read the toolbar and list it
 * assigns. setupListeners starts a TaskRunner, attaches the adapter and then executes
 * HeartHistoryLoadCallback. Back and the home arrow finish the screen with RESULT_OK only when
 * dataChanged is set.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.history;

import listeners.HeartHistoryItemListener;
import listeners.HeartHistoryLoadCallback;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.heart.HeartRecordAdapter;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.ActivityBpHistoryBinding;

import tasks.TaskRunner;

import util.ViewUtils;

public class HeartHistoryActivity extends BaseActivity {
	
	public HeartRecordAdapter adapter;
	public RecyclerView recyclerView;
	public TaskRunner presenter;
	/**
	 * Passed to the adapter by reference, not copied, so entries put into this list are what the
	 * rows display.
	 */
	public final ArrayList records;
	public boolean dataChanged;
	public Toolbar toolbar;
	
	public HeartHistoryActivity() {
		this.records = new ArrayList();
	}
	
	@Override
	public void loadData() {
	
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = this.getIntent();
		// The starting intent is returned unchanged as the result data; only the code reflects
		// dataChanged.
		int result = this.dataChanged ? RESULT_OK : RESULT_CANCELED;
		this.setResult(result, intent);
		this.finish();
	}
	
	/**
	 * Thiết lập listenner cho từng thành phần.
	 */
	@Override
	public void setupListeners() {
		
		this.presenter = new TaskRunner(this);
		this.presenter.start();
		// khởi tạo và thích nghi adapter cho recycler view
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.setHasFixedSize(true);
		// Passing false for showEdit makes every row show the delete icon rather than the edit
		// icon.
		this.adapter = new HeartRecordAdapter(this, records, false, new HeartHistoryItemListener(this));
		this.recyclerView.setAdapter(this.adapter);
		
		// Executed after the adapter is attached, so the list it works with is already bound to
		// the view.
		this.presenter.execute(new HeartHistoryLoadCallback(this));
	}
	
	@Override
	public void onDestroy() {
		
		// The runner exists only if setupListeners ran, so the check covers a screen destroyed
		// earlier.
		if (this.presenter != null)
			this.presenter.active = (false);
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Treats the home arrow as back and consumes every menu item by returning true.
		if (item.getItemId() == android.R.id.home) {
			this.onBackPressed();
		}
		return true;
	}
	
	@Override
	public ViewBinding createBinding() {
		return ActivityBpHistoryBinding.inflate(this.getLayoutInflater());
	}
	
	@Override
	public void setupViews() {
		ViewUtils.setupActionBar(this.toolbar, this);
		// The history word is lowercased with Locale.ROOT so the result does not depend on the
		// device locale's casing rules, giving the heart label followed by a lowercase history
		// word.
		String title = String.format(Locale.getDefault(), "%s %s", getString(R.string.string_home_heart), getString(R.string.string_home_history).toLowerCase(Locale.ROOT));
		this.toolbar.setTitle(title);
	}
	
	@Override
	public void setupToolbar() {
		// Both the toolbar and the list come from the shared history binding, so this cast relies
		// on createBinding inflating that type.
		this.toolbar = (Toolbar) ((ActivityBpHistoryBinding) binding).toolbarBinding.toolbar;
		this.recyclerView = ((ActivityBpHistoryBinding) this.binding).historyList;
	}
	
	@Override
	public void onPermissionGranted() {
	
	}
}
