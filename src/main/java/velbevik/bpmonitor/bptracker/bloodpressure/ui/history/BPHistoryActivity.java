/*
 * Shows a blood pressure history screen: a toolbar and a vertical RecyclerView that a BPAdapter
 * fills from records. setupToolbar takes the toolbar and list from the binding, and setupViews and
 * setupListeners use them, so both need setupToolbar to have run first. setupListeners starts a
 * TaskRunner, attaches the adapter and then executes BPHistoryLoadCallback. On back or the home
 * arrow, the screen finishes with a result code that depends on dataChanged.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.history;

import listeners.BPHistoryItemListener;
import listeners.BPHistoryLoadCallback;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPAdapter;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.ActivityBpHistoryBinding;

import tasks.TaskRunner;

import util.ViewUtils;

public class BPHistoryActivity extends BaseActivity {
	
	public BPAdapter adapter;
	public RecyclerView recyclerView;
	public TaskRunner presenter;
	/**
	 * Created once in the constructor and handed to the adapter by reference, so the adapter shows
	 * whatever this list holds.
	 */
	public final ArrayList records;
	public boolean dataChanged;
	public Toolbar toolbar;
	
	public BPHistoryActivity() {
		this.records = new ArrayList();
	}
	
	@Override
	public void loadData() {
	
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = this.getIntent();
		// RESULT_OK is returned only when dataChanged is set, otherwise RESULT_CANCELED, with the
		// starting intent passed back as the data.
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
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		this.recyclerView.setLayoutManager(layoutManager);
		this.recyclerView.setHasFixedSize(true);
		// The adapter is attached before the load task is executed below, so records already backs
		// a live adapter when loading begins.
		this.adapter = new BPAdapter(this, records, false, new BPHistoryItemListener(this));
		this.recyclerView.setAdapter(this.adapter);
		
		this.presenter.execute(new BPHistoryLoadCallback(this));
	}
	
	@Override
	public void onDestroy() {
		
		// The flag is cleared only if setupListeners created the runner; the null check covers a
		// screen destroyed before that point.
		if (this.presenter != null)
			this.presenter.active = (false);
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow goes through onBackPressed, so it returns the same result as back. True
		// is returned for every item, so every menu selection counts as handled.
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
		// The title is the literal prefix followed by the localized history string.
		String title = String.format(Locale.getDefault(), "%s %s", "BP", getString(R.string.string_home_history));
		this.toolbar.setTitle(title);
	}
	
	@Override
	public void setupToolbar() {
		// The cast holds because createBinding always inflates ActivityBpHistoryBinding.
		this.toolbar = (Toolbar) ((ActivityBpHistoryBinding) binding).toolbarBinding.toolbar;
		this.recyclerView = ((ActivityBpHistoryBinding) this.binding).historyList;
	}
	
	@Override
	public void onPermissionGranted() {
	
	}
}
