/*
 * Full-screen dialog listing six blood pressure categories in a RecyclerView, each built from a
 * name, a range string, a color and a background drawable. A tap on any row starts
 * KnowledgeActivity through the listener's Activity and then dismisses the dialog. OK and cancel
 * go to BpTypeClickListener with actions 0 and 1.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BpCategoryAdapter;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge.KnowledgeActivity;

import java.util.ArrayList;
import java.util.List;

import model.BpCategory;
import model.TopicItem;

public final class BpTypeDialog extends Dialog {
    public RecyclerView recyclerView;
    /**
     * May be null; then a row tap only closes the dialog, and OK does nothing.
     */
    public BpTypeListener listener;

    public BpTypeDialog(final Context context, final BpTypeListener listener) {
        super(context, R.style.DialogTransparentFAB);
        this.listener = listener;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_type_bp);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Rows appear in the order they are added here, and the adapter receives this list as is.
        List<BpCategory> list = new ArrayList<>();
        list.add(new BpCategory(getContext().getString(R.string.string_bp_category_hypotension), getContext().getString(R.string.string_bp_range_hypotension), R.color.color_category_hypotension, R.drawable.bg_category_hypotension));
        list.add(new BpCategory(getContext().getString(R.string.string_bp_category_normal), getContext().getString(R.string.string_bp_range_normal), R.color.color_category_normal, R.drawable.bg_category_normal));
        list.add(new BpCategory(getContext().getString(R.string.string_bp_category_elevated), getContext().getString(R.string.string_bp_range_elevated), R.color.color_category_elevate, R.drawable.bg_category_elevated));
        list.add(new BpCategory(getContext().getString(R.string.string_bp_category_hypertension_1), getContext().getString(R.string.string_bp_range_hypertension1), R.color.color_category_hypertension_stage_1, R.drawable.bg_category_hypertension1));
        list.add(new BpCategory(getContext().getString(R.string.string_bp_category_hypertension_2), getContext().getString(R.string.string_bp_range_hypertension2), R.color.color_category_hypertension_stage_2, R.drawable.bg_category_hypertension2));
        list.add(new BpCategory(getContext().getString(R.string.string_bp_category_hypertensive), getContext().getString(R.string.string_bp_range_hypertensive), R.color.color_category_hypertensive, R.drawable.bg_category_hypertensive));

        recyclerView = findViewById(R.id.mRecyclerView);
        AppCompatTextView title = findViewById(R.id.mTvTitle);
        AppCompatTextView cancelTv = findViewById(R.id.mTvCancel);
        AppCompatTextView confirmTv = findViewById(R.id.mTvOK);

        LinearLayoutManager layoutManager  = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size is valid because the list is built once in this method and never changes
        // afterwards.
        recyclerView.setHasFixedSize(true);
        BpCategoryAdapter adapter = new BpCategoryAdapter(getContext(), list, new BpCategoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (listener != null) {
                    // Every row builds the same TopicItem, with id 0 and the first topic's string,
                    // color and icon, whatever position was tapped.
                    TopicItem topicValue = new TopicItem(0, listener.getActivity().getString(R.string.topic_1), R.color.color_topic_1, R.drawable.ic_topic_1);
                    Intent newActivity = new Intent(listener.getActivity(), KnowledgeActivity.class);
                    // The receiving activity has to look up the extra under the key "topic_value";
                    // putExtra only accepts TopicItem if it is Parcelable or Serializable.
                    newActivity.putExtra("topic_value", topicValue);
                    listener.getActivity().startActivity(newActivity);
                }

                // Runs whether or not a listener exists, so a row tap always closes the dialog.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        confirmTv.setOnClickListener(new BpTypeClickListener(this, 0));
        cancelTv.setOnClickListener(new BpTypeClickListener(this, 1));
    }

    public interface BpTypeListener {
        /**
         * Used both to read the topic string and to start KnowledgeActivity, so it must return a
         * live, non-null Activity.
         */
        Activity getActivity();
    }
}
