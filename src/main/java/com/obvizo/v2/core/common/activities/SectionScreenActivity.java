/*
 * Base of the section screens opened by a link. start puts the section id into the intent.
 * onCreate reads the id back, or finishes when it is missing, then sets the section title and the
 * rows container. Subclasses add rows with addRow, which needs onCreate to have set mRows. They
 * can also call load, which fetches a JSON answer on a new thread and comes back to the main
 * thread with an error row, the empty text, or a call to onItemsLoaded.
 */
package com.obvizo.v2.core.common.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * A screen of a section that a link opens (push history, gifts, ...): the section's title over rows that the screen
 * adds, loaded off the main thread from an API when it has data.
 */
public class SectionScreenActivity extends FragmentActivity {

    /**
     * This key is written by start and read back by onCreate.
     */
    protected static final String EXTRA_SECTION_ID = "EXTRA_SECTION_ID";

    protected String mSectionId;
    protected LinearLayout mRows;

    /** Starts intent for sectionId; nothing happens without a context or section. */
    protected static void start(Context context, Intent intent, String sectionId) {
        if (context != null && sectionId != null) {
            intent.putExtra(EXTRA_SECTION_ID, sectionId);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK. Only an Activity can override the transition afterwards.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        // Without a section there is no title to show, so the screen finishes before inflating its
        // layout, and mRows stays null.
        if (mSectionId == null) {
            finish();
            return;
        }
        setContentView(R.layout.section_screen_activity);
        ((TextView) findViewById(R.id.section_screen_title)).setText(Settings.getGbsettingsSectionsTitle(mSectionId));
        mRows = (LinearLayout) findViewById(R.id.section_screen_rows);
    }

    protected TextView addRow(CharSequence text) {
        // The row is inflated against mRows so it gets that parent's layout params. attachToRoot
        // is false because the row is added explicitly on the next lines.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.section_screen_row, mRows, false);
        row.setText(text);
        mRows.addView(row);
        return row;
    }

    /** GETs url and hands the "items" of its answer to onItemsLoaded on the main thread, or shows the error. */
    protected void load(final String url, final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray items = null;
                HttpResult result = GBNetworkManager.instance().get(url, params);
                // A non-2XX answer, an exception, or an answer without an "items" array
                // (optJSONArray gives null) all leave items null.
                try {
                    if (result.is2XX()) {
                        items = new JSONObject(Utils.getTextFromStream(result.getDownloadStream())).optJSONArray("items");
                    }
                } catch (Exception e) {
                    items = null;
                }
                final JSONArray loaded = items;
                // The rows are views, so the result is handled only on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result shows the error text, an empty array shows the section's
                        // empty text, and only a non-empty array reaches onItemsLoaded.
                        if (loaded == null) {
                            addRow(Languages.getSomethingWrongHappened());
                        } else if (loaded.length() == 0) {
                            addRow(Settings.getGbsettingsSectionsEmptytext(mSectionId));
                        } else {
                            onItemsLoaded(loaded);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The default ignores the items, so subclasses that call load override this to add their rows.
     */
    protected void onItemsLoaded(JSONArray items) {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }
}
