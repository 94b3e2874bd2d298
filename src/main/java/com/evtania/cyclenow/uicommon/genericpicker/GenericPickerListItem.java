/*
 * Model for one picker row: an immutable title and tag, a type, an optional subtitle, and two
 * flags the view holder binder reads to choose the row background. The two-argument constructor
 * leaves the type null and accepts any tag object, while the three-argument one takes only a
 * String tag.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

public class GenericPickerListItem implements PickeableItem {

    private final String title;
    private final Object tag;
    private PickedType pickedType;
    /**
     * Shown with the highlight color only while the binder's highlighting is enabled.
     */
    private boolean highlighted;
    private boolean cursorSelected; //item currently selected by the cursor, shown with the highlight color
    private String subTitle;


    public enum PickedType {ROUTE, DIRECTION, STOP, HEADER, OTHER}

    public GenericPickerListItem(String title, String tag, PickedType pickedType) {
        this.title = title;
        this.tag = tag;
        this.pickedType = pickedType;
    }

    public GenericPickerListItem(String title, Object tag) {
        this.title = title;
        this.tag = tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public PickedType getPickedType() {
        return pickedType;
    }


    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isCursorSelected() {
        return cursorSelected;
    }

    public void setCursorSelected(boolean cursorSelected) {
        this.cursorSelected = cursorSelected;
    }
}
