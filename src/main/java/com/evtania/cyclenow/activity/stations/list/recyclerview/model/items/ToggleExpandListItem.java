/*
 * Models the expand or collapse toggle row of a collapsible list section. The expanded state and
 * the helper-message flag can change after construction, while the id, type and visibility stay
 * fixed. getTitle picks the expanded or collapsed text from the CollapsibleType constant on each
 * call. The title therefore follows toggle and setIsExpanded without being stored in the item.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.model.items;

public class ToggleExpandListItem implements ListItem {

    private final long id;

    private boolean isExpanded;

    private final CollapsibleType collapsibleType;

    private boolean helperMsgDisplayed = false;

    private final boolean isVisible;

    public ToggleExpandListItem(long id, boolean isExpanded, CollapsibleType collapsibleType) {
        this.id = id;
        this.isExpanded = isExpanded;
        this.collapsibleType = collapsibleType;
        // The three-argument form always makes the row visible.
        isVisible = true;
    }

    public ToggleExpandListItem(long id, boolean isExpanded, CollapsibleType collapsibleType, boolean isVisible) {
        this.id = id;
        this.isExpanded = isExpanded;
        this.collapsibleType = collapsibleType;
        this.isVisible = isVisible;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void toggle() {
        isExpanded = !isExpanded;
    }

    public String getTitle() {
        // Reads from the enum constant, whose descriptions stay null until their setters are
        // called, so the title is null before then.
        return isExpanded ? collapsibleType.getExpandedDescription() : collapsibleType.getCollapsedDescription();
    }

    @Override
    public long getId() {
        return id;
    }

    public CollapsibleType getCollapsibleType() {
        return collapsibleType;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean isHelperMsgDisplayed() {
        return helperMsgDisplayed;
    }

    public void setHelperMsgDisplayed(boolean helperMsgDisplayed) {
        this.helperMsgDisplayed = helperMsgDisplayed;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * The description fields live on the enum constants, so setting them once changes the title of
     * every toggle item of that type in all lists.
     */
    public enum CollapsibleType {
        FAVOURITE, MORE;

        private String expandedDescription;
        private String collapsedDescription;

        public String getExpandedDescription() {
            return expandedDescription;
        }

        public String getCollapsedDescription() {
            return collapsedDescription;
        }

        public void setExpandedDescription(String expandedDescription) {
            this.expandedDescription = expandedDescription;
        }

        public void setCollapsedDescription(String collapsedDescription) {
            this.collapsedDescription = collapsedDescription;
        }
    }
}
