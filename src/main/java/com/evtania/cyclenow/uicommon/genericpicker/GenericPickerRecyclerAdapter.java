/*
 * Backs a RecyclerView picker list that mixes header rows and pickable rows, using two lists:
 * allItems holds the full set loaded by initCurrentItemList, and currentItems holds what is shown.
 * For a search, filterList builds a subset from allItems, and animateTo then turns currentItems
 * into that subset through removals, additions and moves, each followed by its own notify call so
 * the RecyclerView can animate the change. The view type comes from each item's class, and both
 * onCreateViewHolder and onBindViewHolder switch on it, with regular rows bound through the
 * injected binder. The click listener is handed to each row holder when it is created, so
 * setItemClickListener must run before rows are built for them to receive it.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.uicommon.ItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GenericPickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

	/**
	 * View type values returned by getItemViewType and switched on when holders are created and
	 * bound.
	 */
	public static final int ITEM_GENERIC_PICKER = 0;
	public static final int ITEM_GENERIC_PICKER_HEADER = 1;
	/**
	 * Adapter positions index into this list, and removeItem, addItem and moveItem change it
	 * directly.
	 */
	private final List<PickeableItem> currentItems = new ArrayList<>();
	/**
	 * A copy of the initial list so that it can easily be reset when needed
	 */
	private final List<PickeableItem> allItems = new ArrayList<>();
	/**
	 * Null until setItemClickListener is called, and the reference itself (not its target) is
	 * passed to each new row holder.
	 */
	private WeakReference<ItemClickListener> itemClickListener;
	private final GenericPickerListItemViewHolderBinder genericPickerListItemViewHolderBinder;

	public GenericPickerRecyclerAdapter(final GenericPickerListItemViewHolderBinder genericPickerListItemViewHolderBinder) {
		this.genericPickerListItemViewHolderBinder = genericPickerListItemViewHolderBinder;
	}
	
	/**
	 * Fills both lists with the same items, and a null argument leaves both empty. It makes no
	 * notify call itself.
	 */
	public void initCurrentItemList(final List<PickeableItem> items) {
		currentItems.clear();
		allItems.clear();
		if (items != null) {
			currentItems.addAll(items);
			allItems.addAll(items);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
	    // The viewType comes from getItemViewType, and any value other than the two constants
	    // returns null.
	    switch (viewType) {
			case ITEM_GENERIC_PICKER_HEADER: {
				ViewGroup v = (ViewGroup) inflater.inflate(R.layout.list_item_generic_picker_header, parent, false);
				return new GenericPickerHeaderListItemViewHolder(v);
			}
			case ITEM_GENERIC_PICKER: {
				ViewGroup v = (ViewGroup) inflater.inflate(R.layout.list_item_generic_picker, parent, false);
				return new GenericPickerListItemViewHolder(v, itemClickListener);
			}
			default:
				return null;
	    }
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Switching on the holder's own type keeps each cast below in line with the class test
		// already made in getItemViewType.
		switch (holder.getItemViewType()) {
			case ITEM_GENERIC_PICKER: {
				final GenericPickerListItem genericPickerListItem = (GenericPickerListItem) getItem(position);
				final GenericPickerListItemViewHolder genericPickerListItemViewHolder = (GenericPickerListItemViewHolder) holder;
				genericPickerListItemViewHolderBinder.bind(genericPickerListItemViewHolder, genericPickerListItem);
				break;
			}
			case ITEM_GENERIC_PICKER_HEADER: {
				final GenericPickerHeaderListItem genericPickerHeaderListItem = (GenericPickerHeaderListItem) getItem(position);
				final GenericPickerHeaderListItemViewHolder genericPickerHeaderListItemViewHolderViewHolder = (GenericPickerHeaderListItemViewHolder) holder;
				genericPickerHeaderListItemViewHolderViewHolder.title.setText(genericPickerHeaderListItem.getTitle());
				break;
			}
		}
	}

	@Override
	public int getItemCount() {
		if (currentItems == null) {
			return 0;
		} else {
			return currentItems.size();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// getItem returns null for an out-of-range position, and null fails both instanceof tests,
		// so it reaches the exception.
		PickeableItem item = getItem(position);
		if (item instanceof GenericPickerHeaderListItem) {
			 return ITEM_GENERIC_PICKER_HEADER;
		} else if (item instanceof GenericPickerListItem) {
			 return ITEM_GENERIC_PICKER;
		} else {
			throw new IllegalStateException("Not a proper list item subclass type");
		}
	}

	@Override
	public Object[] getSections() {
		if (currentItems != null && ! currentItems.isEmpty()) {
			return currentItems.toArray();
		}
		return new Object[0];
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Clamps one past the end to the last index, so with 5 items position 5 gives 4, while
		// other positions come back unchanged and an empty list gives 0.
		if (currentItems != null && ! currentItems.isEmpty()) {
			if (position == currentItems.size()) {
				return currentItems.size() - 1;
			} else {
				return position;
			}
		}
		return 0;
	}

	public List<PickeableItem> getCurrentItems() {
		return currentItems;
	}

	// Remove the RecyclerView item at the given position
	public PickeableItem removeItem(int position) {
		// List.remove throws for an index outside the list, and each later item shifts down one
		// position.
		final PickeableItem model = currentItems.remove(position);
		notifyItemChanged(position);
		notifyItemRemoved(position);
		return model;
	}

	public void addItem(int position, PickeableItem model) {
		// The position may equal the list size, which appends the model.
		currentItems.add(position, model);
		notifyItemChanged(position);
		notifyItemInserted(position);
	}

	public void moveItem(int fromPosition, int toPosition) {
		// Removing first then inserting means toPosition refers to the list after the removal, so
		// moving 1 to 3 in [A,B,C,D] gives [A,C,D,B].
		final PickeableItem model = currentItems.remove(fromPosition);
		currentItems.add(toPosition, model);
		notifyItemChanged(fromPosition);
		notifyItemChanged(toPosition);
		notifyItemMoved(fromPosition, toPosition);
		
	}

	public void animateTo(List<PickeableItem> models) {
		// The order matters: current [A,B,C] with new [C,A,D] loses B, giving [A,C], then gains D
		// at 2, giving [A,C,D], then moves A from 0 to 1, giving [C,A,D].
		applyAndAnimateRemovals(models);
		applyAndAnimateAdditions(models);
		applyAndAnimateMovedItems(models);
	}

	private void applyAndAnimateRemovals(List<PickeableItem> newModels) {
		// Walking backwards means a removal never shifts an index the loop has not yet visited.
		for (int i = currentItems.size() - 1; i >= 0; i--) {
			final PickeableItem model = currentItems.get(i);
			if (!newModels.contains(model)) {
				removeItem(i);
			}
		}
	}

	private void applyAndAnimateAdditions(List<PickeableItem> newModels) {
		for (int i = 0, count = newModels.size(); i < count; i++) {
			final PickeableItem model = newModels.get(i);
			// contains compares with equals, so an equal item already shown is not inserted again.
			if (!currentItems.contains(model)) {
				addItem(i, model);
			}
		}
	}

	private void applyAndAnimateMovedItems(List<PickeableItem> newModels) {
		for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
			final PickeableItem model = newModels.get(toPosition);
			// indexOf finds the first equal item, and an item absent from currentItems gives -1
			// and is skipped.
			final int fromPosition = currentItems.indexOf(model);
			if (fromPosition >= 0 && fromPosition != toPosition) {
				moveItem(fromPosition, toPosition);
			}
		}
	}

	public List<PickeableItem> getAllItems() {
		return allItems;
	}
	
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = new WeakReference<>(itemClickListener); 
	}	
	
	public PickeableItem getItem(int position) {
		// Returns null rather than throwing for negative or too-large positions.
		if ( position < currentItems.size() && position > -1) {
			return currentItems.get(position);
		} else {
			return null;
		}
	}

	public void notifyFirstNonHeaderItemChanged(List<PickeableItem> items) {
		// The index found in the given list is used as an adapter position, so the list is
		// expected to be in the same order as currentItems.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof GenericPickerListItem) {
				final GenericPickerListItem item = (GenericPickerListItem) items.get(i);
				//Prevent headers from being selected
				if (item.getPickedType() != GenericPickerListItem.PickedType.HEADER) {
					notifyItemChanged(i);
					break;
				}
			}
		}
	}

	public List<PickeableItem> filterList(CharSequence charSequence) {
		// Lowercases with the default locale. An empty term matches every title, because
		// contains("") is true.
		String searchTerm = charSequence.toString().toLowerCase();
		List<PickeableItem> filteredList = new ArrayList<>();
		for (PickeableItem item : allItems) {
			// A title match is checked first, then a non-blank subtitle, and headers are kept
			// whatever the term, so "bi" keeps "Bike" along with every header.
			if (item.getTitle().toLowerCase().contains(searchTerm)) {
				filteredList.add(item);
			} else if (item instanceof GenericPickerListItem
					&& StringUtils.isNotBlank(((GenericPickerListItem) item).getSubTitle())
					&& ((GenericPickerListItem) item).getSubTitle().toLowerCase().contains(searchTerm)) {
				filteredList.add(item);
			} else if (item instanceof GenericPickerHeaderListItem) {
				filteredList.add(item);
			}
			// Clears the cursor flag on every regular item in allItems, not just the matched ones,
			// so selectFirstNonHeaderItem starts from a clean state.
			if (item instanceof GenericPickerListItem) {
				((GenericPickerListItem) item).setCursorSelected(false);
			}
		}
		// currentItems is left unchanged, and the result is meant for animateTo.
		return filteredList;
	}

	public void selectFirstNonHeaderItem(final List<PickeableItem> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof GenericPickerListItem) {
				final GenericPickerListItem item = (GenericPickerListItem) items.get(i);
				//Prevent headers from being selected, and prevent search selection if nothing actually changed.
				if (item.getPickedType() != GenericPickerListItem.PickedType.HEADER
						&& items.size() != allItems.size()) {
					item.setCursorSelected(true);
					break;
				}
			}
		}
	}

	public void setHighlightEnabled(final boolean highlightOn) {
		genericPickerListItemViewHolderBinder.setHighlightEnabled(highlightOn);
	}

	public int findIndexOfNextClickableItem() {
		// Scans from index 0 each time and returns the first regular, non-header item in
		// currentItems, or -1 when there is none.
		for (int indexToMove = 0; indexToMove < getCurrentItems().size(); indexToMove++) {
			PickeableItem nextPickeableItem = getItem(indexToMove);
			if (nextPickeableItem != null
					&& nextPickeableItem instanceof GenericPickerListItem
					&& ((GenericPickerListItem) nextPickeableItem).getPickedType() != GenericPickerListItem.PickedType.HEADER) {
				return indexToMove;
			}
		}
		return -1;
	}
}
