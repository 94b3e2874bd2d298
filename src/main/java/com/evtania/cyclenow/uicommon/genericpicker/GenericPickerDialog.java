/*
 * Shows a searchable, scrollable picker in an AlertDialog and reports the chosen item through the
 * config's click listener. showDialog stores the config and builds the dialog, wiring the inflated
 * RecyclerView to the shared adapter, the fast scroller and the filter EditText. updateDialog
 * later swaps a new config into the same open dialog, so it depends on showDialog having run
 * first. Typing in the filter goes through onTextChanged into the adapter's filter. Taps and the
 * keyboard's done action both go through onItemClick, which delays and debounces the callback.
 * Dismissal detaches the listeners and clears the dialog reference.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.uicommon.ItemClickListener;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public abstract class GenericPickerDialog implements TextWatcher, ItemClickListener {

    private static final String TAG = GenericPickerDialog.class.getSimpleName();

    protected final Activity activity;
    /**
     * Supplied by the subclass and reused across dialogs: each new dialog and each config update
     * reloads this adapter instead of creating one.
     */
    private final GenericPickerRecyclerAdapter recylerAdapter;
    protected final AppConfig appConfig;

    /**
     * Null before the first showDialog and again after dismissal, because cleanUpDialog clears it;
     * dismissDialog and the delayed click runnable check it for that reason.
     */
    private AlertDialog dialog;
    private VerticalRecyclerViewFastScroller fastScroller;
    private RecyclerView recyclerView;
    /**
     * Looked up only when the config passed to createGenericPickerDialog enabled the item
     * indicator, since only that layout is inflated then; otherwise it stays null.
     */
    private SectionTitleIndicator sectionTitleIndicator;
    private EditText filterText;
    /**
     * The config currently shown; updateDialog replaces it, and the dismiss listener, the text
     * watcher and the click runnable each read it at the moment they run.
     */
    private GenericPickerDialogConfig genericPickerDialogConfig;

    public GenericPickerDialog(Activity activity, GenericPickerRecyclerAdapter recyclerAdapter, AppConfig appConfig) {
        this.activity = activity;
        this.appConfig = appConfig;
        this.recylerAdapter = recyclerAdapter;
    }

    /**
     * The dialog field is assigned inside createGenericPickerDialog, so dismissDialog and
     * updateDialog can act on it once this returns.
     */
    public void showDialog(GenericPickerDialogConfig dialogConfig) {
        genericPickerDialogConfig = dialogConfig;
        AlertDialog genericPickerDialog = createGenericPickerDialog();
        genericPickerDialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reuses the open dialog's views instead of inflating new ones, so it needs showDialog to have
     * run and the dialog not yet dismissed. The layout chosen from the indicator flag and the
     * fast-scroll visibility are not revisited here.
     */
    protected void updateDialog(GenericPickerDialogConfig dialogConfig) {
        // Read before the config is replaced, so the switch from numeric back to text input can be
        // detected below.
        boolean previousDialogConfigNumericInput = genericPickerDialogConfig.isNumericInput();
        genericPickerDialogConfig = dialogConfig;

        // Clearing while this class is still the text watcher runs onTextChanged against the
        // adapter's current list, before the new items are loaded below.
        clearFilterInputTextField(); //Reset any previous text that might be there.

        if (!dialogConfig.isItemIndicatorEnabled()) {
            fastScroller.setSectionIndicator(null);
        } else {
            fastScroller.setSectionIndicator(sectionTitleIndicator);
        }

        dialog.setTitle(dialogConfig.getTitle());
        toggleFilterVisibility(dialogConfig);

        recylerAdapter.setHighlightEnabled(dialogConfig.isHighlightItemEnabled());
        recylerAdapter.initCurrentItemList(dialogConfig.getItems());
        // Every row is refreshed because the whole item list was replaced.
        recylerAdapter.notifyDataSetChanged();

		//if we toggled off numeric input switch back to regular input
        if (previousDialogConfigNumericInput && !dialogConfig.isNumericInput()) {
            setToRegularInputIfApplicable();
        }

        // The two input checks can both run in turn, but only one changes the field, because the
        // first needs the new config to be non-numeric.
        if (dialogConfig.isNumericInput()) {
            setToNumericInputIfApplicable();
        }

        if (appConfig.isAutoPopupKeyboardEnabled() && !dialogConfig.isDisabledAutoPopup()) {
            if (filterText != null) {
                filterText.requestFocus();
            }
            // Asks for the keyboard to be shown whenever the dialog window takes focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Filter visibility follows the config each time, because updateDialog can turn filtering on
     * or off on the same EditText.
     */
    private void toggleFilterVisibility(GenericPickerDialogConfig dialogConfig) {
        if (dialogConfig.isFilteringEnabled()) {
            filterText.requestFocus();
            filterText.setVisibility(View.VISIBLE);
        } else
            filterText.setVisibility(View.GONE);
    }

    /**
     * Builds the dialog but does not show it. Every view is looked up in the freshly inflated
     * layout and stored in fields that cleanUpDialog and updateDialog use later.
     */
    private AlertDialog createGenericPickerDialog() {
        int viewId;
        if (genericPickerDialogConfig.isItemIndicatorEnabled()) {
            viewId = R.layout.dialog_item_selector;
        } else {
            viewId = R.layout.dialog_item_selector_no_indicator;
        }

        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = activity.getLayoutInflater()
                .inflate(viewId, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(genericPickerDialogConfig.getTitle())
                .setView(view);
        dialog = builder.create();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        if (genericPickerDialogConfig.isBottomPaddingEnabled()) {
            int paddingBottom = recyclerView.getResources().getDimensionPixelOffset(R.dimen.vehicle_selector_dialog_bottom_padding);
            recyclerView.setPadding(0, 0, 0, paddingBottom);
        }

        //construct initial recycler adapter
        recylerAdapter.setHighlightEnabled(genericPickerDialogConfig.isHighlightItemEnabled());
        // The adapter is filled before setAdapter below, so the first layout already shows the
        // config's items; this class receives its clicks.
        recylerAdapter.initCurrentItemList(genericPickerDialogConfig.getItems());
        recylerAdapter.setItemClickListener(this);

        fastScroller = (VerticalRecyclerViewFastScroller) view.findViewById(R.id.fast_scroller);
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setVisibility(genericPickerDialogConfig.isFastScrollEnabled() ? View.VISIBLE : View.GONE);

        if (genericPickerDialogConfig.isItemIndicatorEnabled()) {
            sectionTitleIndicator = (SectionTitleIndicator) view.findViewById(R.id.fast_scroller_section_title_indicator);
            fastScroller.setSectionIndicator(sectionTitleIndicator);
        }

        //Setup search user input
        filterText = (EditText) view.findViewById(R.id.search_box);
        filterText.addTextChangedListener(this);
        filterText.setOnEditorActionListener(onEditorActionListener);
        toggleFilterVisibility(genericPickerDialogConfig);

        // cleanUpDialog removes the listener fetched from this same fast scroller.
        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        recyclerView.setAdapter(recylerAdapter);

        if (genericPickerDialogConfig.getOnCancelListener() != null) {
            dialog.setOnCancelListener(genericPickerDialogConfig.getOnCancelListener());
        }

        // With cancelable false, back presses and outside taps do not close the dialog, so the
        // cancel listener is not reached that way.
        dialog.setCancelable(genericPickerDialogConfig.isCancelable());

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleanup runs before the caller's listener, so the dialog field is already null
                // when that listener runs.
                cleanUpDialog();

                if (genericPickerDialogConfig.getOnDismissListener() != null) {
                    genericPickerDialogConfig.getOnDismissListener().onDismiss(dialog);
                }
            }
        });

        //Pops up keyboard on screen if popup keyboard is configured and not disabled
        if (appConfig.isAutoPopupKeyboardEnabled() && !genericPickerDialogConfig.isDisabledAutoPopup()) {
            filterText.requestFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Only the switch to numeric input happens here. The switch back exists only in
        // updateDialog, because a new dialog starts with the layout's own input type.
        if (genericPickerDialogConfig.isNumericInput()) {
            setToNumericInputIfApplicable();
        }

        return dialog;
    }

    /**
     * Undoes the wiring made in createGenericPickerDialog so the dismissed dialog's views no
     * longer call into this object. The other view fields keep their references until the next
     * showDialog replaces them.
     */
    private void cleanUpDialog() {
        recyclerView.removeOnScrollListener(fastScroller.getOnScrollListener());
        fastScroller.setRecyclerView(null);
        filterText.removeTextChangedListener(this);
        filterText.setOnEditorActionListener(null);

        dialog = null;
        Log.d(TAG, "Dialog dismissed");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		//Not used do nothing but provide implementation
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Filters against the typed text and marks the first non-header match as the cursor item.
        // It then animates the visible list to the result and redraws that item so its highlight
        // shows.
        List<PickeableItem> filteredItemList = recylerAdapter.filterList(charSequence);
        recylerAdapter.selectFirstNonHeaderItem(filteredItemList);

        recylerAdapter.animateTo(filteredItemList);
        recylerAdapter.notifyFirstNonHeaderItemChanged(filteredItemList);

        // With no matches the section indicator is removed. It is restored only when the config
        // enables it, so typing never adds an indicator the config turned off.
        if (filteredItemList.isEmpty()) {
            fastScroller.setSectionIndicator(null);
        } else if (genericPickerDialogConfig.isItemIndicatorEnabled()) {
            fastScroller.setSectionIndicator(sectionTitleIndicator);
        }

        // Jumps to the top so the first match is in view.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
		//not used do nothing but provide implementation
    }


    /**
     * Counts clicks since the last one was processed. The first click takes it to 1 and is posted;
     * a second click before the 250 ms delay ends takes it to 2 and is dropped; the runnable then
     * resets it to 0.
     */
    private int requestsForClick = 0;

    @Override
    public void onItemClick(final int position, View view) {
        requestsForClick++;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The position is read when the runnable runs, 250 ms after the tap, so it refers
                // to the adapter's list at that moment.
                PickeableItem pickeableItem = recylerAdapter.getItem(position);

                // Header items extend GenericPickerListItem, so they also pass this check and
                // reach the listener.
                if (pickeableItem instanceof GenericPickerListItem) {
                    genericPickerDialogConfig.getGenericPickerOnItemClickedListener().onItemClick(position, (GenericPickerListItem) pickeableItem);

                    if (dialog != null) {
                        // Hides the keyboard from whichever view has focus, after the listener has
                        // acted on the choice.
                        View focusedEditText = dialog.getCurrentFocus();
                        if (focusedEditText != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
                        }
                    }
                }

                // Reset even when nothing was forwarded, so the next click is accepted.
                requestsForClick = 0;
            }
        };

        if (requestsForClick <= 1) {    // Prevent clicking on the same item twice at "about" the same time.
            // The no-argument Handler posts to the calling thread's looper, which here is the UI
            // thread that delivered the click or editor action.
            new Handler().postDelayed(runnable, 250);
        } else {
            Log.d(TAG, "Ignoring click request since one is already processing.");
        }
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }

    private void clearFilterInputTextField() {
        filterText.setText("");
    }

    /**
     * Only takes effect when the app setting for numeric route input is on; setRawInputType
     * changes the keyboard type the EditText requests.
     */
    private void setToNumericInputIfApplicable() {
        if (appConfig.isNumericInputForRoutesEnabled()) {
            filterText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void setToRegularInputIfApplicable() {
        if (appConfig.isNumericInputForRoutesEnabled()) {
            filterText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Lets the keyboard's done action pick an item. With non-blank text and a clickable item
     * found, it takes the same debounced onItemClick path with no view and consumes the action;
     * otherwise it returns false and leaves default handling.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (StringUtils.isNotBlank(textView.getText())) {
                    int indexOfNextClickableItem = recylerAdapter.findIndexOfNextClickableItem();

                    // A result of -1 means the adapter found nothing clickable.
                    if (indexOfNextClickableItem > -1) {
                        onItemClick(indexOfNextClickableItem, null);
                        return true;

                    }
                }
            }

            return false;
        }
    };
}
