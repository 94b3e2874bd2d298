package com.evtania.cyclenow.dagger.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.frankdu.dagger.DaggerApplication;
import com.evtania.cyclenow.frankdu.dagger.Injector;

import dagger.ObjectGraph;

/**
 * Base of the app's activities. Each activity gets its own graph: the application graph plus a
 * GenericActivityScopeModule built with this activity. Its fragments inject themselves from the
 * same graph, so they share the activity's scoped objects.
 */
public abstract class CycleNowBaseActionBarActivity extends AppCompatActivity implements Injector {

    /**
     * Exists from the start of onCreate until onDestroy.
     */
    private ObjectGraph activityGraph;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, which re-attaches fragments restored from a saved state;
        // they inject themselves from this graph when attached.
        activityGraph = ((DaggerApplication) getApplication()).getObjectGraph()
                .plus(new GenericActivityScopeModule(this));
        super.onCreate(savedInstanceState);
        activityGraph.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped so the activity-scoped objects, which hold this activity, can be collected.
        activityGraph = null;
    }

    /**
     * Makes the layout's R.id.toolbar the action bar, with the given title and the home button
     * shown. Call after setContentView.
     */
    protected void initToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button leaves the screen; activities that use it otherwise handle it first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Inject the supplied {@code object} using the activity's graph. */
    @Override
    public void inject(Object object) {
        activityGraph.inject(object);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return activityGraph;
    }
}
