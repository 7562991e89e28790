/*
 * Full-screen rating dialog. The chosen stars drive the emoji, its tint and which of two footer
 * layouts is visible, and the rate button turns active once the rating is at least 1. Tapping it
 * with 1 to 3 stars opens an email chooser for feedback, and with 4 or more it opens the app's
 * store page. Both paths store REVIEW_FIRST as 1 in PreferenceStore. The cancel footer is routed
 * to ClickDispatcher with code 2.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RatingBar;

import app.alarm.ClickDispatcher;

import java.util.Locale;

import app.prefs.PreferenceStore;

public final class RateDialog extends Dialog {
    /**
     * The views below are filled in onCreate and read later by the rating listener and the button
     * handler, so they are null until then.
     */
    public ImageView emojiImage;
    public ImageView shiningImage;
    public RatingBar ratingBar;
    public AppCompatTextView rateButton;
    public AppCompatTextView resultTitle;
    public AppCompatTextView resultTip;

    public RelativeLayout suggestLayout;
    public RelativeLayout cancelLayout;

    public final String TAG = RateDialog.class.getSimpleName();
    /**
     * Chooses the title text in onCreate, so it only takes effect if set before the dialog is
     * first shown.
     */
    public boolean isNormal = true;


    public RateDialog(final Context context) {
        super(context, R.style.BottomSheetSetting);
    }

    public static void close(final RateDialog dialog) {
        dialog.dismiss();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_rate);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        emojiImage = findViewById(R.id.mImgEmoji);
        shiningImage = findViewById(R.id.mImgShinning);
        ratingBar = findViewById(R.id.mRatingBar);
        rateButton = findViewById(R.id.mButtonRate);
        resultTitle = findViewById(R.id.mTvResultTitle);
        resultTip = findViewById(R.id.mTvResultTip);
        suggestLayout = findViewById(R.id.mViewRateSuggest);
        cancelLayout = findViewById(R.id.mViewCancel);

        // The button starts unselected and gray; the rating listener changes both once a rating
        // above zero is given.
        rateButton.setSelected(false);
        rateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));

        AppCompatTextView suggestText = findViewById(R.id.mTvHand);
        suggestText.setText(String.format(Locale.getDefault(), "%s %s", getContext().getString(R.string.string_review_suggest), ":)"));
        suggestText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_yellow_handler));

        resultTitle.setText(getContext().getString((isNormal ? R.string.string_review_normal : R.string.dialog_like_app)));

        // Choose emoji
        ratingBar.setOnRatingChangedListener(new RatingBar.OnRatingChangedListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating) {
                // The tint uses the raw float while the emoji below uses the truncated int. For
                // example, 3.5 counts as below 4 and gets the progress color, yet shows the 3-star
                // emoji.
                boolean lessRateBadge = 4 > rating;

                if (lessRateBadge) {
                    ImageViewCompat.setImageTintList(emojiImage, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_progress)));
                    ImageViewCompat.setImageTintList(shiningImage, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_progress)));
                } else {
                    ImageViewCompat.setImageTintList(emojiImage, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_yellow)));
                    ImageViewCompat.setImageTintList(shiningImage, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_yellow)));
                }

                // The cast truncates toward zero: 4.7 becomes 4 and 0.5 becomes 0.
                int ratingValue = (int) ratingBar.getRating();

                // 4 and up shows the first smile and the suggest footer, and 3 shows the second
                // smile with the same footer. 2 and below, including 0, show the tear and the
                // cancel footer.
                if (ratingValue > 3) {
                    emojiImage.setImageResource(R.drawable.emoji_smile_1);
                    suggestLayout.setVisibility(View.VISIBLE);
                    cancelLayout.setVisibility(View.GONE);
                } else if (ratingValue == 3) {
                    emojiImage.setImageResource(R.drawable.emoji_smile_2);
                    suggestLayout.setVisibility(View.VISIBLE);
                    cancelLayout.setVisibility(View.GONE);
                } else if (ratingValue == 2) {
                    emojiImage.setImageResource(R.drawable.emoji_tear);
                    suggestLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);
                } else {
                    emojiImage.setImageResource(R.drawable.emoji_tear);
                    suggestLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);
                }

                // A rating that truncates to 0 keeps the button unselected and gray, matching the
                // early return in its click handler.
                rateButton.setSelected(ratingValue > 0);
                if (ratingValue > 0) {
                    rateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_header));
                } else {
                    rateButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating is truncated again here, so 0.5 is treated as no rating and the tap
                // is ignored.
                int ratingValue = (int) ratingBar.getRating();
                if (ratingValue == 0 ) return;
                dismiss();
                // Ratings 1 to 3 lead to email feedback, and 4 and above lead to the store page.
                if (ratingValue < 4) {
                    // Written before any activity starts, so the flag is stored even when no app
                    // can handle the intent.
                    PreferenceStore.getInstance(getContext()).putInt("REVIEW_FIRST", 1);
                    // ACTION_SENDTO with a mailto URI narrows the chooser to email apps. The
                    // subject joins the app name, the version label and a fixed version string.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@example.com",null));
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getContext().getString(R.string.app_name) + " - " + getContext().getString(R.string.app_version) + " 2.0.4");
                    intent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.string_review_send_email_write_problem));
                    try {
                        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.string_review_send_email)));
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    PreferenceStore.getInstance(getContext()).putInt("REVIEW_FIRST", 1);
                    // The market scheme targets the store app. NO_HISTORY keeps it off the back
                    // stack, and MULTIPLE_TASK with NEW_DOCUMENT opens it in its own task.
                    final Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        getContext().startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles the market scheme, the same details page is opened
                        // over http in whatever app handles web links.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                    }
                }
            }
        });

        // The cancel footer uses the shared ClickDispatcher with code 2, while HeartRateDialog
        // uses code 3.
        cancelLayout.setOnClickListener(new ClickDispatcher(this, 2));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
