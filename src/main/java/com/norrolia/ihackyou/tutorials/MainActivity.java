/*
 * Shows a list of tutorials for one topic, or the bookmarked ones, read from the local database,
 * and lets the user open, share, bookmark, search and refresh them. onCreate reads the topic from
 * the launching intent, builds the list through setTutorialsListAdapter and wires up the toolbar
 * and pull-to-refresh, which calls ServerMessages.HookRequest. Only setTutorialsListAdapter
 * rebuilds the list, so fetched tutorials appear once it runs again. The search box filters
 * whichever adapter that method built last.
 */
package com.norrolia.ihackyou.tutorials;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolia.ihackyou.AppRater;
import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.adapter.CustomAdapter;
import com.norrolia.ihackyou.db.DatabaseAccess;
import com.norrolia.ihackyou.model.Json_Model;
import com.norrolia.ihackyou.notification.ServerMessages;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.listviewTutorials)
    ListView listviewTutorials;
    @BindView(R.id.contentMain)
    RelativeLayout contentMain;
    @BindView(R.id.noContent_text)
    TextView no_content_textview;
    @BindView(R.id.noContent_linear)
    LinearLayout no_content;
    /**
     * Replaced, not refilled, on each rebuild. The click listeners read this field at click time,
     * so they index the list loaded most recently.
     */
    ArrayList<Json_Model> tutorialsArraylist = new ArrayList<>();
    MenuItem myActionMenuItem;
    /**
     * Stays null until a list with rows has been shown, which the search listener checks for.
     */
    CustomAdapter tutorialsAdapter;
    SearchView searchView = null;
    String topic;
    DatabaseAccess databaseAccess;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // views use it.
        setTheme(R.style.LibAppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorials_main);

        AppRater.app_launched(MainActivity.this);
        databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
        // Opened before the list is built, since setTutorialsListAdapter reads from this database.
        databaseAccess.open();
        // Binds the annotated view fields, which are null until this runs, so it has to come
        // before the list is built.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // With no extras, getExtras returns null and this call throws, so the topic falls back to
        // Windows.
        try {
            topic = extras.getString("Topic");

        } catch (Exception e) {
            topic = "Windows";
        }

        try {
            setTutorialsListAdapter(false, topic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up button, and the navigation click below treats it like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(topic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a fetch and hides the spinner at once, without waiting for the reply or
                // reloading the list.
                ServerMessages.HookRequest(MainActivity.this);
                swipeRefresh.setRefreshing(false);
            }
        });
        // When the stored last id is below 2, for example 0 or 1, a fetch starts right away and
        // the user is told how to fetch again later.
        if (databaseAccess.getLastId() < 2) {
            Toast.makeText(this, "Swipe down to update tutorials", Toast.LENGTH_SHORT).show();
            ServerMessages.HookRequest(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tutorialsmenu, menu);
        myActionMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView
                .setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Submitting closes and collapses the search view, and returning false
                        // leaves the default submit handling in place.
                        if (!searchView.isIconified()) {
                            searchView.setIconified(true);
                        }
                        myActionMenuItem.collapseActionView();
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        // Filtering works on the adapter built for the current list, topic or
                        // bookmarks. With no rows yet there is no adapter and nothing to filter.
                        if (tutorialsAdapter != null) {
                            tutorialsAdapter.getFilter().filter(s);
                        }
                        return false;
                    }
                });
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean itemReturn;
        int id = item.getItemId();
        // Each handled item returns true to mark the selection as consumed, and any other id falls
        // through to the superclass.
        if (id == R.id.req_tutorials) {
            Utilities.shareToGMail(this);
            itemReturn = true;
        } else if (id == R.id.more_app) {
            Utilities.moreApps(this);
            itemReturn = true;
        } else if (id == R.id.share_app) {
            String shareBody = "Linux commands and tutorials: ";
            Utilities.shareString(this, shareBody);
            itemReturn = true;
        } else if (id == R.id.bookmark) {
            itemReturn = true;
            // With isBookmark true the second argument is never read, so any text works here.
            setTutorialsListAdapter(true, "doesnt_matter");
        } else {
            itemReturn = super.onOptionsItemSelected(item);
        }
        return itemReturn;
    }

    /**
     * Builds and shows a dialog with three buttons. BOOKMARK sets flag 1 for row_id and offers an
     * undo that sets it back to 0, SHARE sends the title and description as text, and OK closes
     * the dialog.
     */
    public void alertOneButton(String Title, String Description, final int row_id, final String command) {
        // creating alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting title for dialog box
        builder.setTitle(Title);
        //setting description to show in alert dialog
        builder.setMessage(Description)
                .setNeutralButton("BOOKMARK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The Snackbar appears only when the database reports success, and the
                        // undo toast likewise only when resetting succeeds.
                        if (databaseAccess.addBookMarksCommands(row_id, 1)) {
                            Snackbar.make(contentMain, "Bookmark added.", Snackbar.LENGTH_LONG)
                                    .setAction("Undo", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (databaseAccess.addBookMarksCommands(row_id, 0)) {
                                                Toast.makeText(MainActivity.this, "Bookmark removed", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }).show();
                        }
                    }
                })
                .setPositiveButton("SHARE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String shareBody = "Command name: " + Title + "\n\nDescription: " + Description;
                        Utilities.shareString(MainActivity.this, shareBody);
                    }
                })
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /*
     * setting tutorials listview adapter
     **/
    private void setTutorialsListAdapter(boolean isBookmark, String where) {
        try {
            // Visibility is reset first so an earlier empty state does not linger when the new
            // list has rows.
            listviewTutorials.setVisibility(View.VISIBLE);
            no_content.setVisibility(View.GONE);
            if (isBookmark) {
                tutorialsArraylist = databaseAccess.getAllBookmarktutorials();
            } else {
                tutorialsArraylist = databaseAccess.getAlltutorials(where);
            }
            // On an empty result the placeholder replaces the list. Its text is changed only for
            // bookmarks; otherwise the layout's own text stays.
            if (tutorialsArraylist.size() == 0) {
                no_content.setVisibility(View.VISIBLE);
                listviewTutorials.setVisibility(View.GONE);
                if (isBookmark)
                    no_content_textview.setText("No bookmarks Added");

            } else {
                // The adapter gets the Volley queue kept in Min's static field.
                tutorialsAdapter = new CustomAdapter(this, tutorialsArraylist, Min.mRequestQueue);
                listviewTutorials.setAdapter(tutorialsAdapter);
                listviewTutorials.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                        try {
                            // Every field of the clicked model is passed as an extra, keyed by
                            // Json_Model's constants.
                            startActivity(new Intent(MainActivity.this, DetailsActivity.class)
                                    .putExtra(Json_Model._ID, tutorialsArraylist.get(position).getId())
                                    .putExtra(Json_Model._TITLE, tutorialsArraylist.get(position).getTitle())
                                    .putExtra(Json_Model._DESCRIPTION, tutorialsArraylist.get(position).getDescription())
                                    .putExtra(Json_Model._DATE, tutorialsArraylist.get(position).getDate())
                                    .putExtra(Json_Model._TITLE_ICON, tutorialsArraylist.get(position).getTitle_icon())
                                    .putExtra(Json_Model._CATEGORY, tutorialsArraylist.get(position).getCategory()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                listviewTutorials.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
                        // A long press shares the title and description as text instead of opening
                        // the details.
                        Utilities.shareString(MainActivity.this, "Title: " + tutorialsArraylist.get(position).getTitle() + "\n\n Description: " + tutorialsArraylist.get(position).getDescription());
                        // Returning true consumes the long press, so the item click does not also
                        // fire and open the details.
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
